/*
 * Result message with a package-private list of JobListEntity items, exposed through public
 * accessors.
 */
package com.welsatra.vcjob.entity;

import java.util.List;

public class JobEntity extends ResultMessage {

	
	List<JobListEntity> list;

	public List<JobListEntity> getList() {
		return list;
	}

	public void setList(List<JobListEntity> list) {
		this.list = list;
	}
	
	

	
}
