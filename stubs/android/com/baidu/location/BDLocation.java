/*
 * Stand-in for the Baidu location SDK: one location fix. This is a stand-in, not the vendor
 * library; the setters let a fix be made without a device.
 */
package com.baidu.location;

/**
 * A location fix: coordinates, accuracy radius in metres (0 = no fix) and the address parts.
 */
public class BDLocation {
	private double latitude;
	private double longitude;
	private float radius;
	private String province;
	private String city;
	private String district;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}
}
