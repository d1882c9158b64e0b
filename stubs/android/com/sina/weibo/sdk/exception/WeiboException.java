/*
 * Stand-in for the Sina Weibo SDK: the SDK's error. This is a stand-in, not the vendor library.
 */
package com.sina.weibo.sdk.exception;

/**
 * An error of the Weibo SDK.
 */
public class WeiboException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
