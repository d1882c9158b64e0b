/*
 * Stand-in for the Tencent WeChat SDK: the WeChat API. This is a stand-in, not the vendor library.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * WeChat API made by WXAPIFactory.createWXAPI.
 */
public interface IWXAPI {

	/** Registers the app id with WeChat; required before sendReq. */
	boolean registerApp(String appId);

	/** Sends a request; returns whether WeChat took it. */
	boolean sendReq(BaseReq req);
}
