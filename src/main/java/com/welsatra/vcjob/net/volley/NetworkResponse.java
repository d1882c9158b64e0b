/*
 * Carries one server reply from Network.performRequest to Request.parseNetworkResponse. The
 * constructor stores the given array and map by reference, so changing them later changes this
 * response.
 */
package com.welsatra.vcjob.net.volley;

import java.util.Map;

/**
 * Network.performRequest 返回的服务器响应：状态码、响应体和响应头。
 */
public class NetworkResponse {

	/** HTTP状态码 */
	public final int statusCode;

	/** 响应体 */
	public final byte[] data;

	/** 响应头（同名的头只保留最后一个） */
	public final Map<String, String> headers;

	public NetworkResponse(int statusCode, byte[] data,
			Map<String, String> headers) {
		this.statusCode = statusCode;
		this.data = data;
		this.headers = headers;
	}
}
