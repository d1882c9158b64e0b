/*
 * Middle level of the label tree: a label_id, a title and a list of LabelEntity leaves. It matches
 * LaberListEntity in shape, except that its identifier is named label_id instead of id.
 */
package com.welsatra.vcjob.entity;

import com.welsatra.vcjob.resume.entity.LabelEntity;

import java.io.Serializable;
import java.util.List;

public class ZhinengLaberListEntity implements Serializable {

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
	private List<LabelEntity> data;
	public List<LabelEntity> getData() {
		return data;
	}
	public void setData(List<LabelEntity> data) {
		this.data = data;
	}
}
