/*
 * Result message with public uid, icon and pin strings. Each @SerializedName fixes the Gson JSON
 * key to the field's own name.
 */
package com.welsatra.vcjob.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * @description 用户实体
 */
public class UserEntity extends ResultMessage {

	private static final long serialVersionUID = 1L;
	
	@SerializedName("uid")
	public String uid;
	
	@SerializedName("icon")
	public String icon;
	
	@SerializedName("pin")
	public String pin;

	
}
