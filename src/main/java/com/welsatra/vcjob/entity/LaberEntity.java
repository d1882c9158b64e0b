/*
 * Result message that carries a list of LaberListEntity groups. Each group in turn holds
 * LabelEntity items, so the data forms two levels.
 */
package com.welsatra.vcjob.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @description 简历定制：标签
 */
public class LaberEntity extends ResultMessage implements Serializable{

	private static final long serialVersionUID = 1L;
	
	
	private List<LaberListEntity> list;

	public List<LaberListEntity> getList() {
		return list;
	}

	public void setList(List<LaberListEntity> list) {
		this.list = list;
	} 

}
