/*
 * A VolleyError subtype with no state of its own; GsonRequest uses the cause constructor to wrap
 * charset and JSON failures.
 */
package com.welsatra.vcjob.net.volley;

/**
 * 服务器的响应无法解析。
 */
@SuppressWarnings("serial")
public class ParseError extends VolleyError {

	public ParseError() {
		super();
	}

	public ParseError(Throwable cause) {
		super(cause);
	}
}
