/*
 * Delegates to java.util.Base64's basic encoder; null data throws NullPointerException.
 */
package com.welsatra.vcjob.tools;

/**
 * Base64编码（标准字母表，不换行）。
 */
public class Base64 {

	/**
	 * 把字节编码成Base64文本。
	 */
	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
