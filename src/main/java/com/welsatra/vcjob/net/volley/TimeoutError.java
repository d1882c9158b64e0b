package com.welsatra.vcjob.net.volley;

/**
 * Indicates that the server (or proxy) timed out when making a request.
 */
@SuppressWarnings("serial")
public class TimeoutError extends VolleyError {

}
