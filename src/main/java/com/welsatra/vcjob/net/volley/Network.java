/*
 * Runs a Request and returns its NetworkResponse, or throws VolleyError on failure.
 */
package com.welsatra.vcjob.net.volley;

/**
 * 执行HTTP请求并返回服务器的响应。
 * 
 */
public interface Network {
	public NetworkResponse performRequest(Request<?> request)
			throws VolleyError;
}
