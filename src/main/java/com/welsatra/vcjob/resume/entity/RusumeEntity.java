/*
 * Result message whose list field carries a single ResumeDetailEntity, not a collection; getList
 * may return null.
 */
package com.welsatra.vcjob.resume.entity;

import com.welsatra.vcjob.entity.ResultMessage;

/**
 * 简历信息
 */
public class RusumeEntity extends ResultMessage {

	private ResumeDetailEntity list;

	public ResumeDetailEntity getList() {
		return list;
	}

	public void setList(ResumeDetailEntity list) {
		this.list = list;
	}

}
