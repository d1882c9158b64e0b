/*
 * Per-request retry state; retry takes the last error and may throw VolleyError.
 */
package com.welsatra.vcjob.net.volley;

/**
 * 为请求定义重试策略的实例。
 * 
 */
public interface RetryPolicy {

	public int getCurrentTimeout();

	public int getCurrentRetryCount();

	public void retry(VolleyError error) throws VolleyError;

}
