/*
 * A VolleyError subtype with no state of its own; its constructors pass either nothing or a
 * message on to VolleyError.
 */
package com.welsatra.vcjob.net.volley;

/**
 * 请求需要的认证信息无法提供。
 */
@SuppressWarnings("serial")
public class AuthFailureError extends VolleyError {

	public AuthFailureError() {
		super();
	}

	public AuthFailureError(String message) {
		super(message);
	}
}
