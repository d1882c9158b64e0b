/*
 * Stand-in for the Sina Weibo SDK: the share API's implementation. This is a stand-in, not the
 * vendor library.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.utils.Utility;

/**
 * sendRequest records the request, then on the main thread: authorises when the token is empty
 * (listener.onComplete with access_token, uid and expires_in), checks the message, and starts the
 * calling activity again (FLAG_ACTIVITY_SINGLE_TOP, so it arrives in onNewIntent) with the
 * response in the intent's extras. handleWeiboResponse reads those extras.
 */
class WeiboShareAPIImpl implements IWeiboShareAPI {
	static final String EXTRA_ERR_CODE = "com.sina.weibo.sdk.response.errCode";
	static final String EXTRA_ERR_MSG = "com.sina.weibo.sdk.response.errMsg";
	static final String EXTRA_TRANSACTION = "com.sina.weibo.sdk.response.transaction";

	/** Lifetime of a token issued by the stand-in's authorisation, in seconds (30 days). */
	private static final long TOKEN_EXPIRES_IN = 30L * 24 * 60 * 60;

	private Context context;
	private String appKey;
	private boolean registered;

	WeiboShareAPIImpl(Context context, String appKey) {
		this.context = context;
		this.appKey = appKey;
	}

	@Override
	public boolean registerApp() {
		registered = true;
		return true;
	}

	@Override
	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
		if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
			return false;
		}
		BaseResponse response = new BaseResponse();
		response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 2);
		response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
		response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
		handler.onResponse(response);
		return true;
	}

	@Override
	public boolean sendRequest(final Activity activity, final BaseRequest request, AuthInfo authInfo,
			final String token, final WeiboAuthListener listener) {
		if (!registered) {
			return false;
		}
		WeiboShareSDK.lastRequest = request;
		WeiboShareSDK.lastToken = token;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (token == null || token.length() == 0) {
					// The user authorises the app, and the new token goes to the listener.
					Bundle values = new Bundle();
					values.putString("access_token", Utility.generateGUID());
					values.putString("uid", "1000000001");
					values.putString("expires_in", String.valueOf(TOKEN_EXPIRES_IN));
					listener.onComplete(values);
				}
				String error = check(request);
				Intent intent = new Intent(activity, activity.getClass());
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra(EXTRA_ERR_CODE, error == null ? 0 : 2);
				intent.putExtra(EXTRA_ERR_MSG, error == null ? "" : error);
				intent.putExtra(EXTRA_TRANSACTION, request.transaction);
				activity.startActivity(intent);
			}
		});
		return true;
	}

	/**
	 * Returns null when Weibo would post the request, else the reason it fails.
	 */
	private static String check(BaseRequest request) {
		if (!(request instanceof SendMultiMessageToWeiboRequest)) {
			return "unsupported request";
		}
		WeiboMultiMessage message = ((SendMultiMessageToWeiboRequest) request).multiMessage;
		if (message == null || message.mediaObject == null) {
			return "message is empty";
		}
		return message.mediaObject.check();
	}
}
