/*
 * Serializable row of a job list. The position and company titles, address, date and logo are
 * strings, and status is an int. Gson fills each field from the key of the same name.
 */
package com.welsatra.vcjob.entity;

import java.io.Serializable;

/**
 * 职位列表项
 */
public class JobListEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String positionID; // 职位id
	private String positionTitle; // 职位名称
	private String companyTitle; // 公司名称
	private String address; // 地址
	private String date; // 日期
	/**
	 * Only 1 and 2 have a stated meaning. 0, the int default, is what the field holds when the
	 * response has no status key.
	 */
	private int status; // 状态 1 成功 2 失败
	private String logo; // 公司logo

	public String getPositionID() {
		return positionID;
	}

	public void setPositionID(String positionID) {
		this.positionID = positionID;
	}

	public String getPositionTitle() {
		return positionTitle;
	}

	public void setPositionTitle(String positionTitle) {
		this.positionTitle = positionTitle;
	}

	public String getCompanyTitle() {
		return companyTitle;
	}

	public void setCompanyTitle(String companyTitle) {
		this.companyTitle = companyTitle;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

}
