/*
 * Serializable bean of the signed-in user with three strings and no logic. pin is the login
 * credential; GetDataManager sends a pin header on each request, taking its value from
 * VcjobApplication.getPin.
 */
package com.welsatra.vcjob.entity;

import java.io.Serializable;

/**
 * 当前登录用户（登录时由 UserEntity 复制，UserManager 保存）
 */
public class Ser1UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String uid; // 用户id
	private String pin; // 登录凭证
	private String icon; // 头像

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

}
