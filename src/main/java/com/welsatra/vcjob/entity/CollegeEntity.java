/*
 * Result message that adds a list of CollegeListEntity items. The list stays null until it is set
 * or filled by deserialization.
 */
package com.welsatra.vcjob.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 学校
 */
public class CollegeEntity extends ResultMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<CollegeListEntity> list;

	public List<CollegeListEntity> getList() {
		return list;
	}

	public void setList(List<CollegeListEntity> list) {
		this.list = list;
	}

}
