package com.welsatra.vcjob.net.volley;

/**
 * 将请求的响应或错误分发出去。
 * 
 */
public interface ResponseDelivery {
	/**分发成功或错误的结果。 */
	public void postResponse(Request<?> request, Response<?> response);

	/**分发响应，分发后执行runnable。 */
	public void postResponse(Request<?> request, Response<?> response,
			Runnable runnable);

	/**分发一个错误响应。 */
	public void postError(Request<?> request, VolleyError error);
}
