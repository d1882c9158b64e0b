/*
 * Wraps one request outcome as either a parsed result with its cache entry or a VolleyError. The
 * private constructors allow only success and error to build instances. The error path leaves
 * result and cacheEntry null, and the success path leaves error null.
 */
package com.welsatra.vcjob.net.volley;

/**
 * 响应包装类
 * 
 */
public class Response<T> {

	public interface Listener<T> {
		public void onResponse(T response);
	}

	public interface ErrorListener {
		public void onErrorResponse(VolleyError error);
	}

	/** 解析后的结果，错误响应时为空。 */
	public final T result;

	/** HTTP缓存的元数据，错误响应时为空。 */
	public final Cache.Entry cacheEntry;

	/** 错误响应时的详细错误。 */
	public final VolleyError error;

	/** 是否为中间响应（之后还有最终响应）。 */
	 public boolean intermediate = false;

	/** 返回一个成功的响应。 */
	public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
		return new Response<T>(result, cacheEntry);
	}

	/** 返回一个失败的响应。 */
	public static <T> Response<T> error(VolleyError error) {
		return new Response<T>(error);
	}

	/** 构造成功的响应。 **/
	private Response(T result, Cache.Entry cacheEntry) {
		this.result = result;
		this.cacheEntry = cacheEntry;
		this.error = null;
	}

	/** 构造错误的响应。 **/
	private Response(VolleyError error) {
		this.result = null;
		this.cacheEntry = null;
		this.error = error;
	}

	/** 是否为成功的响应。 */
	public boolean isSuccess() {
		// Decided only by error, so a success with a null result still counts as success.
		return error == null;
	}

}
