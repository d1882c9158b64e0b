/*
 * Serializable group made of an integer id, a title and a list of LabelEntity items from the
 * resume package. The list is null until set, while an unset id reads as 0.
 */
package com.welsatra.vcjob.entity;

import com.welsatra.vcjob.resume.entity.LabelEntity;

import java.io.Serializable;
import java.util.List;

public class LaberListEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private String title;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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
