/*
 * Holds one works item as a uri, a nativePath and an int id, each stored and returned unchanged.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;

/**
 * 作品集合类
 */
public class worksEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String uri;

	/**
	 * Set independently of uri; nothing here links the two.
	 */
	private String nativePath;

	/**
	 * Defaults to 0 until setId is called.
	 */
	private int id;


	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getNativePath() {
		return nativePath;
	}

	public void setNativePath(String nativePath) {
		this.nativePath = nativePath;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
