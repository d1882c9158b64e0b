/*
 * Plain serializable bean with getters and setters only. id and name describe one college, and
 * sortLetters holds its pinyin initial, which is used to sort lists locally.
 */
package com.welsatra.vcjob.entity;

import java.io.Serializable;

/**
 * 学校列表项
 */
public class CollegeListEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id; // 学校id
	private String name; // 学校名称
	private String sortLetters; // 拼音首字母（本地排序用）

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

}
