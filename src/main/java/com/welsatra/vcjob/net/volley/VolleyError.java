/*
 * Base exception for request failures; only the NetworkResponse constructor keeps a server
 * response, so every other constructor leaves networkResponse null for callers to check.
 */
package com.welsatra.vcjob.net.volley;

/**
 * 所有请求错误的父类。
 * 服务器有响应时 networkResponse 为该响应，否则为空。
 */
@SuppressWarnings("serial")
public class VolleyError extends Exception {

	public final NetworkResponse networkResponse;

	public VolleyError() {
		networkResponse = null;
	}

	public VolleyError(NetworkResponse response) {
		networkResponse = response;
	}

	public VolleyError(String exceptionMessage) {
		super(exceptionMessage);
		networkResponse = null;
	}

	public VolleyError(Throwable cause) {
		super(cause);
		networkResponse = null;
	}
}
