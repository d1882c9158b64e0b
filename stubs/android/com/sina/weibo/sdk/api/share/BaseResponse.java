/*
 * Stand-in for the Sina Weibo SDK: the result Weibo hands back after a share. This is a stand-in,
 * not the vendor library.
 */
package com.sina.weibo.sdk.api.share;

/**
 * Result of a request: errCode 0 shared, 1 cancelled, 2 failed (errMsg says why); transaction is
 * the request's.
 */
public class BaseResponse {
	public int errCode;
	public String errMsg;
	public String transaction;
}
