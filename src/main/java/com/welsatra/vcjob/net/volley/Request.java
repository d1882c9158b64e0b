/*
 * Holds what a worker needs to send one call: the method code, URL, headers, body and timeout. The
 * defaults are no headers, no body and 30 seconds, and subclasses override them. RequestQueue
 * calls parseNetworkResponse on a worker thread. ExecutorDelivery later calls deliverResponse or
 * deliverError on the delivery thread.
 */
package com.welsatra.vcjob.net.volley;

import java.util.Collections;
import java.util.Map;

/**
 * 所有请求的基类。
 * 子类负责把原始响应解析成 T（parseNetworkResponse，在工作线程执行），
 * 以及把结果交给监听者（deliverResponse，由 ResponseDelivery 调用）。
 *
 * @param <T> 解析后的响应类型
 */
public abstract class Request<T> {

	/** 支持的请求方式 */
	public interface Method {
		int GET = 0;
		int POST = 1;
		int PUT = 2;
	}

	/** 连接和读取的超时时间(毫秒) */
	private static final int DEFAULT_TIMEOUT_MS = 30000;

	private final int mMethod;

	private final String mUrl;

	private final Response.ErrorListener mErrorListener;

	private Object mTag;

	public Request(int method, String url, Response.ErrorListener listener) {
		mMethod = method;
		mUrl = url;
		mErrorListener = listener;
	}

	public int getMethod() {
		return mMethod;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setTag(Object tag) {
		mTag = tag;
	}

	public Object getTag() {
		return mTag;
	}

	public int getTimeoutMs() {
		return DEFAULT_TIMEOUT_MS;
	}

	/** 请求要带上的HTTP头。 */
	public Map<String, String> getHeaders() throws AuthFailureError {
		return Collections.emptyMap();
	}

	/** 请求体的Content-Type。 */
	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	/** 请求体，为空时不发送请求体。 */
	public byte[] getBody() throws AuthFailureError {
		return null;
	}

	/** 在工作线程中解析服务器的响应。 */
	protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

	/** 把解析后的结果交给监听者。 */
	protected abstract void deliverResponse(T response);

	/** 把错误交给错误监听者。 */
	public void deliverError(VolleyError error) {
		// A request built with a null error listener drops its errors without any callback.
		if (mErrorListener != null) {
			mErrorListener.onErrorResponse(error);
		}
	}
}
