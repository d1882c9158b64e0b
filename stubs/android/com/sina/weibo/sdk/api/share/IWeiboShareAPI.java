/*
 * Stand-in for the Sina Weibo SDK: the share API. This is a stand-in, not the vendor library.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Share API made by WeiboShareSDK.createWeiboAPI.
 */
public interface IWeiboShareAPI {

	/** Registers the app key; required before sendRequest. */
	public boolean registerApp();

	/**
	 * Reads a response Weibo handed back in an intent and passes it to handler. Returns false,
	 * calling nothing, when the intent holds no response.
	 */
	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

	/**
	 * Sends request from activity. With an empty token the user is authorised first and the new
	 * token goes to listener.onComplete. The result comes back to activity in a new intent.
	 */
	public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo,
			String token, WeiboAuthListener listener);
}
