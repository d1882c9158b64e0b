/*
 * Executes a Request with HttpURLConnection and repackages the result as an Apache HttpResponse.
 * The order inside performRequest matters. Headers are added first, then the method is set and any
 * body written, then the status is read. Finally the whole body is copied into a byte array before
 * the finally block disconnects. The returned entity therefore no longer depends on the open
 * connection.
 */
package com.welsatra.vcjob.net.volley.toolbox;

import com.welsatra.vcjob.net.volley.AuthFailureError;
import com.welsatra.vcjob.net.volley.Request;
import com.welsatra.vcjob.net.volley.Request.Method;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;

/**
 * 基于 HttpURLConnection 的 HttpStack。
 * 响应体在这里读完，返回的 HttpResponse 带一个 ByteArrayEntity，连接随即关闭。
 */
public class HurlStack implements HttpStack {

	private static final String HEADER_CONTENT_TYPE = "Content-Type";

	@Override
	public HttpResponse performRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws IOException,
			AuthFailureError {
		Map<String, String> map = new HashMap<String, String>();
		map.putAll(request.getHeaders());
		// additionalHeaders are applied second, so they override request headers with the exact
		// same key. Keys that differ only in case are both kept.
		map.putAll(additionalHeaders);

		HttpURLConnection connection = openConnection(new URL(request.getUrl()),
				request);
		try {
			// Request properties must be set before the body is written, because HttpURLConnection
			// rejects them once connected.
			for (Map.Entry<String, String> header : map.entrySet()) {
				connection.addRequestProperty(header.getKey(), header.getValue());
			}
			setConnectionParametersForRequest(connection, request);

			int responseCode = connection.getResponseCode();
			if (responseCode == -1) {
				// 无法取得响应码，说明连接出错
				throw new IOException("Could not retrieve response code from HttpUrlConnection.");
			}
			// The version is fixed at HTTP/1.1 whatever the server actually used.
			ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
			BasicHttpResponse response = new BasicHttpResponse(protocolVersion,
					responseCode, connection.getResponseMessage());

			// The body is read here, before the disconnect in the finally block makes the stream
			// unusable.
			ByteArrayEntity entity = new ByteArrayEntity(readBody(connection));
			entity.setContentType(connection.getContentType());
			entity.setContentEncoding(connection.getContentEncoding());
			response.setEntity(entity);

			for (Map.Entry<String, List<String>> header : connection
					.getHeaderFields().entrySet()) {
				// 状态行的key为空
				if (header.getKey() != null) {
					for (String value : header.getValue()) {
						response.addHeader(new BasicHeader(header.getKey(), value));
					}
				}
			}
			return response;
		} finally {
			connection.disconnect();
		}
	}

	/** 打开连接并设置超时。 */
	private HttpURLConnection openConnection(URL url, Request<?> request)
			throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		// One value serves as both the connect and the read timeout; expiry surfaces as
		// SocketTimeoutException.
		int timeoutMs = request.getTimeoutMs();
		connection.setConnectTimeout(timeoutMs);
		connection.setReadTimeout(timeoutMs);
		connection.setUseCaches(false);
		connection.setDoInput(true);
		return connection;
	}

	/** 设置请求方式，有请求体时写出请求体。 */
	private static void setConnectionParametersForRequest(
			HttpURLConnection connection, Request<?> request)
			throws IOException, AuthFailureError {
		switch (request.getMethod()) {
		case Method.GET:
			// GET never sends a body, even when the request supplies one.
			connection.setRequestMethod("GET");
			break;
		case Method.POST:
			connection.setRequestMethod("POST");
			addBodyIfExists(connection, request);
			break;
		case Method.PUT:
			connection.setRequestMethod("PUT");
			addBodyIfExists(connection, request);
			break;
		// Only GET, POST and PUT are handled. Any other method fails with an unchecked exception
		// before anything is sent.
		default:
			throw new IllegalStateException("Unknown method type.");
		}
	}

	private static void addBodyIfExists(HttpURLConnection connection,
			Request<?> request) throws IOException, AuthFailureError {
		byte[] body = request.getBody();
		if (body != null) {
			connection.setDoOutput(true);
			// Fixed-length streaming sends the body with a known Content-Length instead of
			// buffering it inside the connection.
			connection.setFixedLengthStreamingMode(body.length);
			// Content-Type is added only when a body exists, and before getOutputStream, after
			// which headers can no longer change.
			connection.addRequestProperty(HEADER_CONTENT_TYPE,
					request.getBodyContentType());
			OutputStream out = connection.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
		}
	}

	/** 读出全部响应体；错误响应读错误流，没有响应体时为空数组。 */
	private static byte[] readBody(HttpURLConnection connection)
			throws IOException {
		InputStream in;
		// getInputStream throws for error statuses such as 404, and the error stream then supplies
		// that body. The error stream may be null when there is no body.
		try {
			in = connection.getInputStream();
		} catch (IOException e) {
			in = connection.getErrorStream();
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in == null) {
			return bytes.toByteArray();
		}
		try {
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
		} finally {
			in.close();
		}
		return bytes.toByteArray();
	}
}
