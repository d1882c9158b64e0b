package com.welsatra.vcjob.entity;

import android.R;

import com.welsatra.vcjob.resume.entity.LabelEntity;

import java.io.Serializable;
import java.util.List;

/**
 * R here refers to android.R from the import, not the app's R.
 */
public class LaberListEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private R.string title;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public R.string getTitle() {
		return title;
	}
	public void setTitle(R.string title) {
		this.title = title;
	}

	/**
	 * Nested labels of this group, null until setData.
	 */
	private List<LabelEntity> data;

	public List<LabelEntity> getData() {
		return data;
	}

	public void setData(List<LabelEntity> data) {
		this.data = data;
	}
}
