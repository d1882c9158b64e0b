/*
 * Stand-in for the Sina Weibo SDK: the app's authorisation settings. This is a stand-in, not the
 * vendor library.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * App key, redirect URL and permission scope used to authorise the user.
 */
public class AuthInfo {
	private String appKey;
	private String redirectUrl;
	private String scope;

	public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public String getScope() {
		return scope;
	}
}
