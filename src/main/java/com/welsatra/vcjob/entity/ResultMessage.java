/*
 * Holds the status pair that every other response entity inherits. A reply without a code key
 * parses to 0, and 0 reads as success.
 */
package com.welsatra.vcjob.entity;

import java.io.Serializable;

/**
 * 接口返回的基础信息，所有返回实体的父类。
 * code 为 0 表示成功，message 为服务器给出的提示。
 * 字段为 public，调用方也会直接读取 message。
 */
public class ResultMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	public int code; // 0 成功
	public String message; // 提示信息

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
