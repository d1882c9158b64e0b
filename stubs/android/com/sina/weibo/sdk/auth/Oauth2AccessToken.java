/*
 * Stand-in for the Sina Weibo SDK: an OAuth 2 access token. This is a stand-in, not the vendor
 * library.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * An access token: the user's uid, the token, and the time it expires (milliseconds since the
 * epoch).
 */
public class Oauth2AccessToken {
	private String uid = "";
	private String token = "";
	private long expiresTime;

	public Oauth2AccessToken() {
	}

	/**
	 * Reads the values of an authorisation: "access_token", "uid" and "expires_in" (seconds from
	 * now). Returns null for a null bundle.
	 */
	public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
		if (bundle == null) {
			return null;
		}
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		accessToken.setToken(bundle.getString("access_token", ""));
		accessToken.setUid(bundle.getString("uid", ""));
		String expiresIn = bundle.getString("expires_in");
		if (expiresIn != null && expiresIn.length() > 0) {
			accessToken.setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
		}
		return accessToken;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
