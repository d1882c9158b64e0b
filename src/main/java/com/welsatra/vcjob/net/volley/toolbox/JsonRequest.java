/*
 * Base for requests that send a JSON string as a UTF-8 body and hand the parsed result to a
 * success listener. Subclasses decide how the raw NetworkResponse becomes T.
 */
package com.welsatra.vcjob.net.volley.toolbox;

import com.welsatra.vcjob.net.volley.NetworkResponse;
import com.welsatra.vcjob.net.volley.Request;
import com.welsatra.vcjob.net.volley.Response;

import java.io.UnsupportedEncodingException;

/**
 * 以JSON字符串作为请求体的请求，响应由子类解析。
 *
 * @param <T> 解析后的响应类型
 */
public abstract class JsonRequest<T> extends Request<T> {

	/** 请求体的编码 */
	protected static final String PROTOCOL_CHARSET = "utf-8";

	/** 请求体的Content-Type */
	private static final String PROTOCOL_CONTENT_TYPE = String.format(
			"application/json; charset=%s", PROTOCOL_CHARSET);

	private final Response.Listener<T> mListener;

	private final String mRequestBody;

	public JsonRequest(int method, String url, String requestBody,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mListener = listener;
		mRequestBody = requestBody;
	}

	@Override
	protected void deliverResponse(T response) {
		// A null listener makes delivery a no-op.
		if (mListener != null) {
			mListener.onResponse(response);
		}
	}

	@Override
	protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

	@Override
	public String getBodyContentType() {
		// Always "application/json; charset=utf-8", built from PROTOCOL_CHARSET.
		return PROTOCOL_CONTENT_TYPE;
	}

	@Override
	public byte[] getBody() {
		try {
			// A null body makes this return null, so HurlStack writes no body and adds no
			// Content-Type.
			return mRequestBody == null ? null : mRequestBody
					.getBytes(PROTOCOL_CHARSET);
		} catch (UnsupportedEncodingException e) {
			// utf-8 总是可用
			throw new IllegalStateException(e);
		}
	}
}
