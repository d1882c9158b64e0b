/*
 * Stand-in for the Sina Weibo SDK: its utilities. This is a stand-in, not the vendor library.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

/**
 * Helpers of the Weibo SDK.
 */
public class Utility {

	private Utility() {
	}

	/** Returns a new random identifier (32 hex digits). */
	public static String generateGUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
