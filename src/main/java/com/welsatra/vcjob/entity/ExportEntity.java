/*
 * Adds one string to ResultMessage's code and message, filled by Gson from the response key
 * stream.
 */
package com.welsatra.vcjob.entity;

/**
 * 导出简历的返回
 */
public class ExportEntity extends ResultMessage {

	private String stream; // 导出文件地址

	public String getStream() {
		return stream;
	}

	public void setStream(String stream) {
		this.stream = stream;
	}

}
