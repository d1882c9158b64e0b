/*
 * Stand-in for the Baidu location SDK: the listener LocationClient reports to. This is a stand-in,
 * not the vendor library.
 */
package com.baidu.location;

/**
 * Receives each location fix.
 */
public interface BDLocationListener {
	public void onReceiveLocation(BDLocation location);
}
