/*
 * A VolleyError subtype with no state of its own; its constructors pass either nothing or a cause
 * on to VolleyError.
 */
package com.welsatra.vcjob.net.volley;

/**
 * 请求过程中发生网络错误。
 */
@SuppressWarnings("serial")
public class NetworkError extends VolleyError {

	public NetworkError() {
		super();
	}

	public NetworkError(Throwable cause) {
		super(cause);
	}
}
