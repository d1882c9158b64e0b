/*
 * Serializable bean for the company half of a job detail, reached through
 * JobDetailEntity.getList2. Every value is a string, the coordinates included, so callers must
 * parse lat and lon before using them as numbers.
 */
package com.welsatra.vcjob.entity;

import java.io.Serializable;

/**
 * 职位详情：公司信息（JobDetailEntity.list2）
 */
public class JobDetailCompanyEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String title; // 公司名称
	private String industry; // 行业
	private String scale; // 规模
	/**
	 * This field and highlight hold HTML text, so setting either one on a plain text view shows
	 * the tags.
	 */
	private String introduce; // 公司介绍(HTML)
	private String highlight; // 公司亮点(HTML)
	private String address; // 地址
	/**
	 * Several picture addresses joined into one string; splitting on ',' gives each address.
	 */
	private String pics; // 公司图片，逗号分隔
	private String lat; // 纬度
	private String lon; // 经度

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getHighlight() {
		return highlight;
	}

	public void setHighlight(String highlight) {
		this.highlight = highlight;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPics() {
		return pics;
	}

	public void setPics(String pics) {
		this.pics = pics;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

}
