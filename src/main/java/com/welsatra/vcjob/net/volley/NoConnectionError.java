package com.welsatra.vcjob.net.volley;

/**
 * Indicates that there was no connection.
 */
@SuppressWarnings("serial")
public class NoConnectionError extends NetworkError {

	public NoConnectionError() {
		super();
	}

	public NoConnectionError(Throwable e) {
		super(e);
	}
}
