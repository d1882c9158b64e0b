/*
 * Serializable bean for the position half of a job detail, reached through
 * JobDetailEntity.getList1. Every field, the deadline and salary included, is kept as the text the
 * server sent. Formatting or comparing dates and amounts is therefore left to the caller.
 */
package com.welsatra.vcjob.entity;

import java.io.Serializable;

/**
 * 职位详情：职位信息（JobDetailEntity.list1）
 */
public class JobDetailPositionEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String positionID; // 职位id
	private String title; // 职位名称
	private String address; // 工作地点
	private String endDate; // 截止日期
	private String salary; // 薪资
	private String request; // 职位要求
	private String introduce; // 职位介绍
	private String memo; // 备注

	public String getPositionID() {
		return positionID;
	}

	public void setPositionID(String positionID) {
		this.positionID = positionID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getRequest() {
		return request;
	}

	public void setRequest(String request) {
		this.request = request;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

}
