/*
 * Keeps the logged-in user as Gson JSON under one key in a private SharedPreferences file and
 * parses it again on each getUserInfo call; setUserInfo with null removes the key, so later reads
 * return null.
 */
package com.welsatra.vcjob.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welsatra.vcjob.VcjobApplication;
import com.welsatra.vcjob.entity.Ser1UserInfo;

/**
 * 当前登录用户的管理。
 * 用户以JSON保存在配置文件 "vcjob" 中，重启应用后仍然有效；
 * 读取走 SharedPreferences 自身的内存缓存。
 */
public class UserManager {

	private static final String VCJOB = "vcjob";// 配置文件名称

	private static final String KEY_USER_INFO = "user_info";

	private static final Gson gson = new Gson();

	/**
	 * 获取当前登录用户，未登录时为空。
	 */
	public static Ser1UserInfo getUserInfo() {
		String json = getSharedPreferences().getString(KEY_USER_INFO, null);
		if (json == null) {
			return null;
		}
		// Each call builds a new Ser1UserInfo, so changes to it are not kept until passed back to
		// setUserInfo.
		return gson.fromJson(json, Ser1UserInfo.class);
	}

	/**
	 * 保存当前登录用户，为空时表示退出登录。
	 */
	public static void setUserInfo(Ser1UserInfo userInfo) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		if (userInfo == null) {
			editor.remove(KEY_USER_INFO);
		} else {
			editor.putString(KEY_USER_INFO, gson.toJson(userInfo));
		}
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	private static SharedPreferences getSharedPreferences() {
		return VcjobApplication.getContext().getSharedPreferences(VCJOB,
				Context.MODE_PRIVATE);
	}
}
