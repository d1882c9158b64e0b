/*
 * Stand-in for the Sina Weibo SDK: WeiboShareSDK, the factory of the share API. This is a
 * stand-in, not the vendor library; there is no Weibo client or server here, so the stand-in
 * authorises and "shares" itself and answers the way Weibo does.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;

/**
 * Factory of the share API.
 */
public class WeiboShareSDK {

	/**
	 * The stand-in's record of what was sent: the last request passed to sendRequest and the
	 * token it was sent with (before any authorisation).
	 */
	public static BaseRequest lastRequest;
	public static String lastToken;

	private WeiboShareSDK() {
	}

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new WeiboShareAPIImpl(context, appKey);
	}
}
