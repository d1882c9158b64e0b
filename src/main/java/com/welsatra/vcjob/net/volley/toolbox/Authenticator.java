package com.welsatra.vcjob.net.volley.toolbox;

import com.welsatra.vcjob.net.volley.AuthFailureError;

/**
 * An interface for retrieving auth tokens. Used for servers that require
 * authentication for access.
 * 
 */
public interface Authenticator {

	/** Synchronously retrieves an auth token. */
	public String getAuthToken() throws AuthFailureError;

	/**
	 * Invalidates the provided auth token.
	 * 
	 * @param authToken
	 */
	public void invalidateAuthToken(String authToken);

}
