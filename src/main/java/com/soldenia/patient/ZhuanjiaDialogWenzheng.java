package com.soldenia.patient;

/**
 * ZhuanjiaKeshiListView4Activity.java 问诊确认框：确定后向该专家发起问诊（IsAddNumber 0）
 */
public class ZhuanjiaDialogWenzheng extends ZhuanjiaDialogGuanha {

	/**
	 * position is the doctor's row in the list; the reply handler reads that row again.
	 */
	public ZhuanjiaDialogWenzheng(ZhuanjiaKeshiListView4Activity activity, int position) {
		super(activity, position, R.string.zhuanjia_wenzhen_title, R.string.zhuanjia_wenzhen_message);
	}

	@Override
	void request() {
		// The patient count is not checked on the first request; a reply of 3 asks again.
		activity.doNetWorkGoToWhere2(1, item.getId(), position, 0);
	}
}
