/*
 * Both public methods encode the text as UTF-8 and pass it to DESUtils.encode with
 * Constant.DES_KEY; any exception, including one from a null argument, yields an empty string.
 */
package com.welsatra.vcjob.utils;

/**
 * 登录串中用到的加密。
 */
public class AppUtil {

	/**
	 * 用户pin的加密形式：以 Constant.DES_KEY 做DES加密后的Base64文本，失败时为空串。
	 */
	public static String getDesPin(String pin) {
		return desEncode(pin);
	}

	/**
	 * 文本的加密形式：以 Constant.DES_KEY 做DES加密后的Base64文本，失败时为空串。
	 */
	public static String getDesStr(String str) {
		return desEncode(str);
	}

	private static String desEncode(String text) {
		try {
			return DESUtils.encode(Constant.DES_KEY, text.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
