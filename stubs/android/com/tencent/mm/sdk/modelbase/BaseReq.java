/*
 * Stand-in for the Tencent WeChat SDK: the base of the requests sent to WeChat. This is a
 * stand-in, not the vendor library.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * A request to WeChat; transaction identifies it.
 */
public abstract class BaseReq {
	public String transaction;

	/**
	 * Whether WeChat would accept the request's content.
	 */
	public abstract boolean checkArgs();
}
