/*
 * Stand-in for the Sina Weibo SDK: the handlers of what Weibo hands back. This is a stand-in, not
 * the vendor library.
 */
package com.sina.weibo.sdk.api.share;

/**
 * Container of the handler interfaces.
 */
public interface IWeiboHandler {

	/**
	 * Receives the result of a request sent to Weibo.
	 */
	public interface Response {
		public void onResponse(BaseResponse baseResp);
	}
}
