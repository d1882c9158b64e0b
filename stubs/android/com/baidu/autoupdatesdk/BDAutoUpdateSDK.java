/*
 * Stand-in for the Baidu auto-update SDK: BDAutoUpdateSDK. This is a stand-in, not the vendor
 * library; there is no update service here, so it does nothing.
 */
package com.baidu.autoupdatesdk;

import android.content.Context;

/**
 * Update checks of the Baidu app store.
 */
public class BDAutoUpdateSDK {

	private BDAutoUpdateSDK() {
	}

	/**
	 * Would check for a new version and install it silently; the stand-in does nothing.
	 */
	public static void silenceUpdateAction(Context context) {
	}
}
