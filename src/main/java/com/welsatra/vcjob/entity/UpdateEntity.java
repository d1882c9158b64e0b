/*
 * Update-check response: the ResultMessage status plus three strings. version is kept as text, so
 * comparing it with the installed version needs the caller's own parsing.
 */
package com.welsatra.vcjob.entity;

/**
 * 版本更新信息
 */
public class UpdateEntity extends ResultMessage {

	private String version; // 最新版本号
	private String content; // 更新内容
	private String downloadUrl; // 安装包地址

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

}
