package com.soldenia.patient;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.domain.ZhuanjiaTitle;

/**
 * ZhuanjiaKeshiListView4Activity.java 问诊确认框：确定后向该专家发起问诊（IsAddNumber 0）
 */
public class ZhuanjiaDialogWenzheng extends Dialog implements View.OnClickListener {
	private ZhuanjiaKeshiListView4Activity activity;
	private int position;
	private ZhuanjiaTitle zhuanjiaTitle;
	private ZhuanjiaListItem item;

	/**
	 * position is the doctor's row in the list; the reply handler reads that row again.
	 */
	public ZhuanjiaDialogWenzheng(ZhuanjiaKeshiListView4Activity activity, int position) {
		super(activity);
		this.activity = activity;
		this.position = position;
	}

	public void setParams(ZhuanjiaTitle zhuanjiaTitle, ZhuanjiaListItem item) {
		this.zhuanjiaTitle = zhuanjiaTitle;
		this.item = item;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_zhuanjia_ask);
		((TextView) findViewById(R.id.zhuanjia_dialog_title)).setText(R.string.zhuanjia_wenzhen_title);
		((TextView) findViewById(R.id.zhuanjia_dialog_message)).setText(activity.getString(
				R.string.zhuanjia_wenzhen_message, item.getDisplayName(), zhuanjiaTitle.getDisplayName()));
		findViewById(R.id.zhuanjia_dialog_ok).setOnClickListener(this);
		findViewById(R.id.zhuanjia_dialog_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.zhuanjia_dialog_ok) {
			activity.doctroId = item.getId();
			// The patient count is not checked on the first request; a reply of 3 asks again.
			activity.doNetWorkGoToWhere2(1, item.getId(), position, 0);
		}
	}
}
