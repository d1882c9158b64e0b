/*
 * Stand-in for the Baidu location SDK: the options of a LocationClient. This is a stand-in, not
 * the vendor library.
 */
package com.baidu.location;

/**
 * Location options; the stand-in only holds them.
 */
public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	private LocationMode locationMode;
	private String coorType;
	private int scanSpan;
	private boolean isNeedAddress;
	private boolean needDeviceDirect;

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}

	public LocationMode getLocationMode() {
		return locationMode;
	}

	/** Coordinate system of the results, e.g. "gcj02". */
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public String getCoorType() {
		return coorType;
	}

	/** Interval between fixes in milliseconds. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public int getScanSpan() {
		return scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public boolean isNeedAddress() {
		return isNeedAddress;
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
		this.needDeviceDirect = needDeviceDirect;
	}

	public boolean isNeedDeviceDirect() {
		return needDeviceDirect;
	}
}
