/*
 * Extends ResultMessage with two address strings, which Gson fills from the keys url and
 * video_url. A key that is absent leaves its field null.
 */
package com.welsatra.vcjob.entity;

/**
 * 上传图片/视频的返回
 */
public class PictureMovieEntity extends ResultMessage {

	private String url; // 文件地址
	private String video_url; // 视频截图地址

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

}
