/*
 * Reuses DialPhoneOneListener unchanged, passing the rating screen and num straight to it.
 */
package com.soldenia.patient;

/**
 * PingjiaActivity.java 拨打客服电话的确定按钮（与 AboutActivity 的拨号确定按钮相同）
 */
class PingjiaCallClickListener extends DialPhoneOneListener {

	PingjiaCallClickListener(PingjiaActivity activity, String num) {
		super(activity, num);
	}
}
