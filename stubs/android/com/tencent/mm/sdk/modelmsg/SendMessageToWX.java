/*
 * Stand-in for the Tencent WeChat SDK: the share request. This is a stand-in, not the vendor
 * library.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Holder of the share request.
 */
public class SendMessageToWX {

	private SendMessageToWX() {
	}

	/**
	 * Asks WeChat to send message to a chat (WXSceneSession) or to the timeline (WXSceneTimeline).
	 */
	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		public Req() {
		}

		@Override
		public boolean checkArgs() {
			if (message == null) {
				return false;
			}
			if (scene != WXSceneSession && scene != WXSceneTimeline) {
				return false;
			}
			return message.checkArgs();
		}
	}
}
