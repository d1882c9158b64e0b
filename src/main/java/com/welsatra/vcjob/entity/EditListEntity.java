package com.welsatra.vcjob.entity;

import java.io.Serializable;

/**
 * Serializable entry holding a date and content as plain strings, plus integer moduleID, nkey and
 * flag. Fields are public and also have getters and setters, so both paths read and write the same
 * values. Unset integers read as 0, and unset strings read as null.
 */
public class EditListEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String date;
	public String content;
	public int moduleID;
	public int nkey;
	public int flag;
	
	
	
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getNkey() {
		return nkey;
	}

	public void setNkey(int nkey) {
		this.nkey = nkey;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getModuleID() {
		return moduleID;
	}

	public void setModuleID(int moduleID) {
		this.moduleID = moduleID;
	}
	
	
}
