package com.welsatra.vcjob.imgcache;

import android.content.Context;

/**
 * 按指定大小取图。Only created and handed back by BaseAct.getImageFetcher; images are loaded
 * with Universal Image Loader.
 */
public class ImageFetcher {

	public ImageFetcher(Context context, int imageWidth, int imageHeight) {
	}
}
