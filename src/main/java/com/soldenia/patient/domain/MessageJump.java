/*
 * Bundles a MessagePanDuan2, a ZhuanjiaDetailItem, and two strings, tips_content and from. Field
 * initializers give fresh empty objects and empty strings, so after the no-arg constructor every
 * getter returns non-null. That holds until a setter or the four-argument constructor passes null.
 */
package com.soldenia.patient.domain;

import com.soldenia.patient.utils.ToStringUtil;

import java.io.Serializable;

public class MessageJump implements Serializable {
	private static final long serialVersionUID = 1L;
	private MessagePanDuan2 messagePanDuan2 = new MessagePanDuan2();
	private ZhuanjiaDetailItem detailItem = new ZhuanjiaDetailItem();
	private String tips_content = "";
	private String from = "";

	public MessageJump() {
	}

	/**
	 * The field initializers run before this body, so the fresh default objects are created and
	 * then replaced by the arguments, which may be null.
	 */
	public MessageJump(
			com.soldenia.patient.domain.MessagePanDuan2 messagePanDuan2,
			ZhuanjiaDetailItem detailItem, String tips_content, String from) {
		super();
		this.messagePanDuan2 = messagePanDuan2;
		this.detailItem = detailItem;
		this.tips_content = tips_content;
		this.from = from;
	}

	public MessagePanDuan2 getMessagePanDuan2() {
		return messagePanDuan2;
	}

	public void setMessagePanDuan2(MessagePanDuan2 messagePanDuan2) {
		this.messagePanDuan2 = messagePanDuan2;
	}

	public ZhuanjiaDetailItem getDetailItem() {
		return detailItem;
	}

	public void setDetailItem(ZhuanjiaDetailItem detailItem) {
		this.detailItem = detailItem;
	}

	public String getTips_content() {
		return tips_content;
	}

	public void setTips_content(String tips_content) {
		this.tips_content = tips_content;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * The text comes from ToStringUtil.getString applied to this object.
	 */
	@Override
	public String toString() {
		return ToStringUtil.getString(this);
	}

}
