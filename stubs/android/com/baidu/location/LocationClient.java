/*
 * Stand-in for the Baidu location SDK: LocationClient. This is a stand-in, not the vendor library;
 * there is no device to locate, so it holds the option and the listener and tracks whether it is
 * started. No fix is ever produced by the stand-in itself.
 */
package com.baidu.location;

import android.content.Context;

/**
 * Location client. start/stop switch the started state; requestLocation asks for a fix while
 * started.
 */
public class LocationClient {
	private Context context;
	private BDLocationListener listener;
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	public BDLocationListener getLocationListener() {
		return listener;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * Returns 0 when the request is taken (client started), 1 when the client is not started.
	 */
	public int requestLocation() {
		return started ? 0 : 1;
	}
}
