/*
 * Result message for a resume-management summary. It holds six counts, an icon, a tip, completion
 * fields and a list of EditListEntity entries. All six counts are stored as strings, not numbers,
 * so callers must parse them before doing arithmetic. Any field that is never set stays null. No
 * accessor does more than read or replace its field.
 */
package com.welsatra.vcjob.entity;

import java.util.List;

public class JobManagerEntity extends ResultMessage {


	/**
	 * 编辑中的简历数
	 */
	private String editNum;
	/**
	 * 推荐过简历数
	 */
	private String recommendNum;
	/**
	 * 发出的简历数
	 */
	private String recordNum;
	/**
	 * 申请中简历数
	 */
	private String applyNum;
	/**
	 * 面试中的简历数
	 */
	private String interviewNum;
	/**
	 * 收藏的简历数
	 */
	private String collectNum;
	/**
	 * 图标
	 */
	private String icon;
	
	/**
	 * Same entry type that EditNoticeEntity holds in its list.
	 */
	private List<EditListEntity> editList;
	

	private String tip;
	/**
	 * complete and completeness are separate strings with independent accessors. Nothing here
	 * derives one from the other.
	 */
	private String complete;
	private String completeness;
	
	
	public String getComplete() {
		return complete;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getCompleteness() {
		return completeness;
	}

	public void setCompleteness(String completeness) {
		this.completeness = completeness;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getEditNum() {
		return editNum;
	}

	public void setEditNum(String editNum) {
		this.editNum = editNum;
	}

	public String getRecommendNum() {
		return recommendNum;
	}

	public void setRecommendNum(String recommendNum) {
		this.recommendNum = recommendNum;
	}

	public String getRecordNum() {
		return recordNum;
	}

	public void setRecordNum(String recordNum) {
		this.recordNum = recordNum;
	}

	public String getApplyNum() {
		return applyNum;
	}

	public void setApplyNum(String applyNum) {
		this.applyNum = applyNum;
	}

	public String getInterviewNum() {
		return interviewNum;
	}

	public void setInterviewNum(String interviewNum) {
		this.interviewNum = interviewNum;
	}

	public String getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(String collectNum) {
		this.collectNum = collectNum;
	}

	public List<EditListEntity> getEditList() {
		return editList;
	}

	public void setEditList(List<EditListEntity> editList) {
		this.editList = editList;
	}
	
	
}
