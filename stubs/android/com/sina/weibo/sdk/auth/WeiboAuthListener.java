/*
 * Stand-in for the Sina Weibo SDK: the listener of an authorisation. This is a stand-in, not the
 * vendor library.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Result of an authorisation: onComplete gets the token values (see
 * Oauth2AccessToken.parseAccessToken).
 */
public interface WeiboAuthListener {
	public void onComplete(Bundle values);

	public void onWeiboException(WeiboException e);

	public void onCancel();
}
