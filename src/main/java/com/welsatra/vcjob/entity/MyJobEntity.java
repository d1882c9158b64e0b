/*
 * Result message holding four JobListEntity lists side by side, list1 through list4. Each list has
 * its own getter and setter, and the comment on each field names its bucket. Any list that is
 * never set stays null, so callers must check each one separately. The class is Serializable with
 * serialVersionUID 1.
 */
package com.welsatra.vcjob.entity;

import java.io.Serializable;
import java.util.List;

public class MyJobEntity extends ResultMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	List<JobListEntity> list1;//申请中
	List<JobListEntity> list2;//面试中
	List<JobListEntity> list3;//意向
	List<JobListEntity> list4;//不合适
	
	public List<JobListEntity> getList1() {
		return list1;
	}
	public void setList1(List<JobListEntity> list1) {
		this.list1 = list1;
	}
	public List<JobListEntity> getList2() {
		return list2;
	}
	public void setList2(List<JobListEntity> list2) {
		this.list2 = list2;
	}
	public List<JobListEntity> getList3() {
		return list3;
	}
	public void setList3(List<JobListEntity> list3) {
		this.list3 = list3;
	}
	public List<JobListEntity> getList4() {
		return list4;
	}
	public void setList4(List<JobListEntity> list4) {
		this.list4 = list4;
	}
	
	
}
