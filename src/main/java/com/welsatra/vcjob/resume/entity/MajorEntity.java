/*
 * Result message that carries a list of MajorListEntity items.
 */
package com.welsatra.vcjob.resume.entity;

import com.welsatra.vcjob.entity.ResultMessage;

import java.io.Serializable;
import java.util.List;

/**
 * 专业列表
 */
public class MajorEntity extends ResultMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<MajorListEntity> list;

	/**
	 * There is no default here, so this returns null until setList is called.
	 */
	public List<MajorListEntity> getList() {
		return list;
	}

	public void setList(List<MajorListEntity> list) {
		this.list = list;
	}

}
