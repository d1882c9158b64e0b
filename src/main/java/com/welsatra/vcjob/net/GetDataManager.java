/*
 * Wraps the shared request queue for the app's API calls. get, post and put each build a
 * GsonRequest for Urls.URL_HOST plus cmd, tag it, and hand it to the queue that init created. Each
 * GsonRequest reads the pin header value when it is constructed. On a worker thread it turns the
 * response bytes into cls with Gson. init must run before the first request; otherwise add fails
 * on a null queue.
 */
package com.welsatra.vcjob.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.welsatra.vcjob.VcjobApplication;
import com.welsatra.vcjob.net.volley.ExecutorDelivery;
import com.welsatra.vcjob.net.volley.NetworkResponse;
import com.welsatra.vcjob.net.volley.ParseError;
import com.welsatra.vcjob.net.volley.Request;
import com.welsatra.vcjob.net.volley.RequestQueue;
import com.welsatra.vcjob.net.volley.Response;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.net.volley.toolbox.BasicNetwork;
import com.welsatra.vcjob.net.volley.toolbox.HttpHeaderParser;
import com.welsatra.vcjob.net.volley.toolbox.HurlStack;
import com.welsatra.vcjob.net.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求入口。
 * 地址为 Urls.URL_HOST + cmd；get 把参数逐个作为URL参数发送，post/put 把JSON字符串作为请求体发送。
 * 每个请求都在头 "pin" 中带上 VcjobApplication.getPin()。
 * 返回的JSON用Gson解析成 cls，结果和错误都在主线程回调。
 */
public class GetDataManager {

	private static final String HEADER_PIN = "pin";

	private static final String PARAM_CHARSET = "UTF-8";

	/**
	 * A single Gson instance is shared by all worker threads, which is possible because Gson
	 * instances are thread-safe.
	 */
	private static final Gson gson = new Gson();

	/**
	 * Set by init; every add uses it.
	 */
	private static RequestQueue requestQueue;

	/**
	 * 创建请求队列，在 Application.onCreate 中调用。
	 */
	public static void init(Context app) {
		// Delivery posts to a Handler on the main looper, so IVolleyResponse callbacks may update
		// views directly.
		requestQueue = new RequestQueue(new BasicNetwork(new HurlStack()),
				new ExecutorDelivery(new Handler(Looper.getMainLooper())));
	}

	/**
	 * GET请求，params 的每个成员作为URL参数（值为null的成员不发送）。
	 */
	public static <T> void get(String cmd, JsonObject params,
			IVolleyResponse<T> l, Class<T> cls, String tag) {
		String url = Urls.URL_HOST + cmd + toQuery(params);
		// GET carries its data only in the URL, so the body is null.
		add(new GsonRequest<T>(Request.Method.GET, url, null, l, cls), tag);
	}

	/**
	 * POST请求，jsonBody 为请求体。
	 */
	public static <T> void post(String cmd, String jsonBody,
			IVolleyResponse<T> l, Class<T> cls, String tag) {
		// jsonBody is sent as given, with no checking or reformatting.
		add(new GsonRequest<T>(Request.Method.POST, Urls.URL_HOST + cmd,
				jsonBody, l, cls), tag);
	}

	/**
	 * PUT请求，jsonBody 为请求体。
	 */
	public static <T> void put(String cmd, String jsonBody,
			IVolleyResponse<T> l, Class<T> cls, String tag) {
		add(new GsonRequest<T>(Request.Method.PUT, Urls.URL_HOST + cmd,
				jsonBody, l, cls), tag);
	}

	private static <T> void add(GsonRequest<T> request, String tag) {
		request.setTag(tag);
		requestQueue.add(request);
	}

	/**
	 * 把参数拼成 "?a=1&b=2"，值做URL编码；没有参数时为空串。
	 */
	private static String toQuery(JsonObject params) {
		// Null params add nothing to the URL.
		if (params == null) {
			return "";
		}
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
				JsonElement value = entry.getValue();
				// Members that are JSON null are skipped entirely rather than sent as empty
				// values.
				if (value == null || value.isJsonNull()) {
					continue;
				}
				// Primitives use their plain text, so the string "a" is sent as a, without quotes.
				// Arrays and objects are sent as their JSON text.
				String text = value.isJsonPrimitive() ? value.getAsString()
						: value.toString();
				// The first pair gets '?' and later pairs get '&'. For example, {"page":1,"key":"a
				// b"} becomes ?page=1&key=a+b, since URLEncoder turns a space into '+'.
				query.append(query.length() == 0 ? "?" : "&")
						.append(URLEncoder.encode(entry.getKey(), PARAM_CHARSET))
						.append("=")
						.append(URLEncoder.encode(text, PARAM_CHARSET));
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 总是可用
			throw new IllegalStateException(e);
		}
		return query.toString();
	}

	/**
	 * 返回用Gson解析成 cls 的请求，回调交给 IVolleyResponse。
	 */
	private static class GsonRequest<T> extends JsonRequest<T> {

		/**
		 * Taken as a Class, so a generic type such as List<X> cannot be the parse target.
		 */
		private final Class<T> cls;

		private final Map<String, String> headers;

		public GsonRequest(int method, String url, String requestBody,
				final IVolleyResponse<T> l, Class<T> cls) {
			super(method, url, requestBody, new Response.Listener<T>() {
				@Override
				public void onResponse(T response) {
					l.onResponse(response);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					l.onErrorListener(error);
				}
			});
			this.cls = cls;
			// The pin is read once, when the request is built, so a later pin change does not
			// reach requests that already exist.
			headers = new HashMap<String, String>();
			headers.put(HEADER_PIN, VcjobApplication.getPin());
		}

		@Override
		public Map<String, String> getHeaders() {
			return headers;
		}

		@Override
		protected Response<T> parseNetworkResponse(NetworkResponse response) {
			try {
				// The charset comes from the response headers through
				// HttpHeaderParser.parseCharset.
				String json = new String(response.data,
						HttpHeaderParser.parseCharset(response.headers));
				// Runs on a queue worker thread; only the finished object crosses to the main
				// thread.
				return Response.success(gson.fromJson(json, cls),
						HttpHeaderParser.parseCacheHeaders(response));
			} catch (UnsupportedEncodingException e) {
				// Both an unknown charset and malformed JSON become ParseError, so callers see one
				// error type for unreadable bodies.
				return Response.error(new ParseError(e));
			} catch (JsonParseException e) {
				return Response.error(new ParseError(e));
			}
		}
	}
}
