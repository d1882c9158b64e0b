package com.welsatra.vcjob;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 新浪微博 Token 的保存与读取
 * The token is kept in its own SharedPreferences file. readAccessToken returns null while no
 * token is stored, so the caller then shares with an empty token and Weibo authorises first.
 */
public class AccessTokenKeeper {

	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";// 配置文件名称
	private static final String KEY_UID = "uid";
	private static final String KEY_ACCESS_TOKEN = "access_token";
	private static final String KEY_EXPIRES_TIME = "expires_time";

	/**
	 * 保存 Token，覆盖之前保存的
	 */
	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString(KEY_UID, token.getUid());
		editor.putString(KEY_ACCESS_TOKEN, token.getToken());
		editor.putLong(KEY_EXPIRES_TIME, token.getExpiresTime());
		editor.commit();
	}

	/**
	 * 读取 Token；没有保存过（或 token 为空）时返回 null
	 */
	public static Oauth2AccessToken readAccessToken(Context context) {
		SharedPreferences spf = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		String accessToken = spf.getString(KEY_ACCESS_TOKEN, "");
		if (accessToken.length() == 0) {
			return null;
		}
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setUid(spf.getString(KEY_UID, ""));
		token.setToken(accessToken);
		token.setExpiresTime(spf.getLong(KEY_EXPIRES_TIME, 0));
		return token;
	}
}
