/*
 * Stand-in for the Tencent WeChat SDK: a web page to share. This is a stand-in, not the vendor
 * library.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * A web page share, opened in WeChat's browser.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	/** Longest URL WeChat accepts, in characters. */
	private static final int URL_LENGTH_LIMIT = 10 * 1024;

	public String webpageUrl;

	public WXWebpageObject() {
	}

	@Override
	public boolean checkArgs() {
		return webpageUrl != null && webpageUrl.length() > 0
				&& webpageUrl.length() <= URL_LENGTH_LIMIT;
	}
}
