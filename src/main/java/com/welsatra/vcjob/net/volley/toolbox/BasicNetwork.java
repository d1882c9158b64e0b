/*
 * Runs one request through the injected HttpStack and reads the status, headers and whole body
 * into a NetworkResponse. Transport failures become VolleyError subclasses. Those are mapped
 * inside the try, while the status check runs after it on the finished response, so a non-2xx
 * reply still reaches the caller with its body inside ServerError. Each call makes exactly one
 * attempt.
 */
package com.welsatra.vcjob.net.volley.toolbox;

import com.welsatra.vcjob.net.volley.Network;
import com.welsatra.vcjob.net.volley.NetworkResponse;
import com.welsatra.vcjob.net.volley.NoConnectionError;
import com.welsatra.vcjob.net.volley.Request;
import com.welsatra.vcjob.net.volley.ServerError;
import com.welsatra.vcjob.net.volley.TimeoutError;
import com.welsatra.vcjob.net.volley.VolleyError;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * 通过 HttpStack 执行请求的 Network。
 * 2xx 的响应作为 NetworkResponse 返回；其余状态码抛出 ServerError，
 * 超时抛出 TimeoutError，其他连接错误抛出 NoConnectionError。不重试。
 */
public class BasicNetwork implements Network {

	private final HttpStack mHttpStack;

	public BasicNetwork(HttpStack httpStack) {
		mHttpStack = httpStack;
	}

	@Override
	public NetworkResponse performRequest(Request<?> request) throws VolleyError {
		NetworkResponse networkResponse;
		try {
			// No extra headers are passed; the stack sends only what the request itself supplies.
			HttpResponse httpResponse = mHttpStack.performRequest(request,
					Collections.<String, String> emptyMap());
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			Map<String, String> responseHeaders = convertHeaders(httpResponse
					.getAllHeaders());
			HttpEntity entity = httpResponse.getEntity();
			// An absent entity yields an empty array, so data is never null.
			byte[] responseContents = entity != null ? EntityUtils
					.toByteArray(entity) : new byte[0];
			networkResponse = new NetworkResponse(statusCode,
					responseContents, responseHeaders);
		} catch (SocketTimeoutException e) {
			// This clause must stay before the IOException one, because SocketTimeoutException is
			// a subclass of it.
			throw new TimeoutError();
		} catch (IOException e) {
			throw new NoConnectionError(e);
		}
		// Example: 204 passes with an empty body, while 304 or 404 throws ServerError.
		if (networkResponse.statusCode < 200 || networkResponse.statusCode > 299) {
			throw new ServerError(networkResponse);
		}
		return networkResponse;
	}

	/** 把响应头转成不区分大小写的Map，同名的头保留最后一个。 */
	private static Map<String, String> convertHeaders(Header[] headers) {
		Map<String, String> result = new TreeMap<String, String>(
				String.CASE_INSENSITIVE_ORDER);
		for (Header header : headers) {
			// The TreeMap compares keys case-insensitively, so "content-type" and "Content-Type"
			// land on one entry.
			result.put(header.getName(), header.getValue());
		}
		return result;
	}
}
