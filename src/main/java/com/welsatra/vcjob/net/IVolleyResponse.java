/*
 * Callback pair for one request: onResponse gets the result of type T, onErrorListener gets a
 * VolleyError.
 */
package com.welsatra.vcjob.net;

import com.welsatra.vcjob.net.volley.VolleyError;

public interface IVolleyResponse<T> {

	 void onResponse(T response);

	 void  onErrorListener(VolleyError error);
}
