/*
 * Behaves exactly like DialPhoneOneListener but accepts only an AboutActivity.
 */
package com.soldenia.patient;

/**
 * AboutActivity.java 拨打第二个客服电话的确定按钮
 */
class DialPhoneTwoListener extends DialPhoneOneListener {

	DialPhoneTwoListener(AboutActivity activity, String num) {
		super(activity, num);
	}
}
