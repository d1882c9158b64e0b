/*
 * Serializable top level of a label tree: a label_id, a title and a list of ZhinengLaberListEntity
 * children. Each child in turn holds LabelEntity items. Unset lists are null, and an unset
 * label_id reads as 0.
 */
package com.welsatra.vcjob.entity;

import java.io.Serializable;
import java.util.List;

public class ZhinengLaberEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	
	private int label_id;
	private String title;
	public int getLabel_id() {
		return label_id;
	}
	public void setLabel_id(int label_id) {
		this.label_id = label_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	private List<ZhinengLaberListEntity> data;
	public List<ZhinengLaberListEntity> getData() {
		return data;
	}
	public void setData(List<ZhinengLaberListEntity> data) {
		this.data = data;
	}
}
