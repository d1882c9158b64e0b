/*
 * Result message with three integer fields: captcha, max and flag. Because they are primitives, a
 * value missing from the response reads as 0, not null.
 */
package com.welsatra.vcjob.entity;

public class LoginRegisterEntity extends ResultMessage {
	
	private int captcha;
	private int max;
	private int flag;
	
	
	public int getCaptcha() {
		return captcha;
	}
	public void setCaptcha(int captcha) {
		this.captcha = captcha;
	}
	public int getMax() {
		return max;
	}
	public void setMax(int max) {
		this.max = max;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
}
