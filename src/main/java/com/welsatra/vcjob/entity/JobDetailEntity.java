/*
 * Job detail response. Because it extends ResultMessage, code and message sit beside the nested
 * position and company objects. list1 and list2 each hold a single object, not a list. isCollect
 * and isApply stay 0 when the response omits them.
 */
package com.welsatra.vcjob.entity;

import java.io.Serializable;

/**
 * 职位详情
 */
public class JobDetailEntity extends ResultMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	private JobDetailPositionEntity list1; // 职位
	private JobDetailCompanyEntity list2; // 公司
	private int isCollect; // 1 已收藏
	private int isApply; // 1 已申请
	private String shareTitle; // 分享标题
	private String shareUrl; // 分享地址

	public JobDetailPositionEntity getList1() {
		return list1;
	}

	public void setList1(JobDetailPositionEntity list1) {
		this.list1 = list1;
	}

	public JobDetailCompanyEntity getList2() {
		return list2;
	}

	public void setList2(JobDetailCompanyEntity list2) {
		this.list2 = list2;
	}

	public int getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}

	public int getIsApply() {
		return isApply;
	}

	public void setIsApply(int isApply) {
		this.isApply = isApply;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

}
