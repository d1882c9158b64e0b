/*
 * Result message that carries a list of EditListEntity entries. The list stays null until it is
 * set or filled by deserialization.
 */
package com.welsatra.vcjob.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 编辑包
 */
public class EditNoticeEntity extends ResultMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<EditListEntity> list;

	public List<EditListEntity> getList() {
		return list;
	}

	public void setList(List<EditListEntity> list) {
		this.list = list;
	}
	
	
	
}
