/*
 * Stand-in for the Sina Weibo SDK: a web page to share. This is a stand-in, not the vendor
 * library.
 */
package com.sina.weibo.sdk.api;

/**
 * A web page share; defaultText is the text of the post.
 */
public class WebpageObject extends BaseMediaObject {
	public String defaultText;
}
