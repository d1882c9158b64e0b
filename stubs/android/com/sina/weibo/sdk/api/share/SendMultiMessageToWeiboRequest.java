/*
 * Stand-in for the Sina Weibo SDK: the share request. This is a stand-in, not the vendor library.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Asks Weibo to post multiMessage.
 */
public class SendMultiMessageToWeiboRequest extends BaseRequest {
	public WeiboMultiMessage multiMessage;
}
