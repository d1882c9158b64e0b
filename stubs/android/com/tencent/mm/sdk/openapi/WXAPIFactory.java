/*
 * Stand-in for the Tencent WeChat SDK: WXAPIFactory, the factory of the WeChat API. This is a
 * stand-in, not the vendor library; there is no WeChat client here, so sendReq checks the request
 * as WeChat would and records it.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Factory of the WeChat API.
 */
public class WXAPIFactory {

	/**
	 * The stand-in's record of what was sent: the last request passed to sendReq and the answer
	 * sendReq gave for it.
	 */
	public static BaseReq lastReq;
	public static boolean lastResult;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXAPIImpl(appId);
	}

	/**
	 * sendReq answers true only when an app id was registered (the one the API was created with,
	 * when it was given one) and the request's content passes its checks.
	 */
	private static class WXAPIImpl implements IWXAPI {
		private String appId;
		private boolean registered;

		WXAPIImpl(String appId) {
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			if (this.appId != null && this.appId.length() > 0 && !this.appId.equals(appId)) {
				return false;
			}
			this.appId = appId;
			registered = true;
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			boolean result = registered && req != null && req.checkArgs();
			lastReq = req;
			lastResult = result;
			return result;
		}
	}
}
