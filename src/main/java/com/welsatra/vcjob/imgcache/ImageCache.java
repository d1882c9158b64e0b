package com.welsatra.vcjob.imgcache;

/**
 * 图片缓存。Only declared as a field type by the adapters; images are loaded with
 * Universal Image Loader.
 */
public class ImageCache {
}
