/*
 * Stand-in for the Sina Weibo SDK: the base of the requests sent to Weibo. This is a stand-in,
 * not the vendor library.
 */
package com.sina.weibo.sdk.api.share;

/**
 * A request to Weibo; transaction identifies it and comes back in the response.
 */
public abstract class BaseRequest {
	public String transaction;
}
