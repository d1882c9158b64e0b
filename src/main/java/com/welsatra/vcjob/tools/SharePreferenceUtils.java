package com.welsatra.vcjob.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.welsatra.vcjob.VcjobApplication;

/**
 * SharedPreferences工具类
 *
 */
public class SharePreferenceUtils {


	private static final String VCJOB = "vcjob";// 配置文件名称

	/**
	 * 写入String类型到SharedPreferences
	 * @param key
	 * @param value
	 */
	public static void writeStringToSP(String key, String value) {
		SharedPreferences.Editor editor = VcjobApplication.getContext()
				.getSharedPreferences(VCJOB, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 读取String类型
	 * @param key
	 * @param defValue 默认值
	 * @return
	 */
	public static String getStringFromSP(String key, String defValue) {
		SharedPreferences spf = VcjobApplication.getContext()
				.getSharedPreferences(VCJOB, Context.MODE_PRIVATE);

		return spf.getString(key, defValue);
	}

	/**
	 * 写入boolean类型
	 * @param key
	 * @param value
	 */
	public static void writeBooleanToSP(String key, boolean value) {
		SharedPreferences.Editor editor = VcjobApplication.getContext()
				.getSharedPreferences(VCJOB, Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * 读取boolean类型
	 * @param key
	 * @param defValue 默认值
	 * @return
	 */
	public static boolean getBooleanFromSP(String key, boolean defValue) {
		SharedPreferences spf = VcjobApplication.getContext()
				.getSharedPreferences(VCJOB, Context.MODE_PRIVATE);
		
		return spf.getBoolean(key, defValue);
	}

	/**
	 * 写入int类型
	 * @param key
	 * @param value
	 */
	public static void writeIntToSP(String key, int value) {
		SharedPreferences.Editor editor = VcjobApplication.getContext()
				.getSharedPreferences(VCJOB, Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * 读取int类型
	 * @param key
	 * @param defValue 默认值
	 * @return
	 */
	public static int getIntFromSP(String key, int defValue) {
		SharedPreferences spf = VcjobApplication.getContext()
				.getSharedPreferences(VCJOB, Context.MODE_PRIVATE);
		return spf.getInt(key, defValue);
	}
}
