/*
 * Stand-in for the Sina Weibo SDK: the message of a share. This is a stand-in, not the vendor
 * library.
 */
package com.sina.weibo.sdk.api;

/**
 * Message sent to Weibo; it carries one media object.
 */
public class WeiboMultiMessage {
	public BaseMediaObject mediaObject;
}
