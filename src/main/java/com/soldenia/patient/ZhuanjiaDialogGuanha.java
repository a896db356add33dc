package com.soldenia.patient;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.domain.ZhuanjiaTitle;

/**
 * ZhuanjiaKeshiListView4Activity.java 挂号确认框：确定后以加号方式（IsAddNumber 1）向该专家取号
 */
public class ZhuanjiaDialogGuanha extends Dialog implements View.OnClickListener {
	final ZhuanjiaKeshiListView4Activity activity;
	final int position;
	private final int titleRes;
	private final int messageRes;
	private ZhuanjiaTitle zhuanjiaTitle;
	ZhuanjiaListItem item;

	/**
	 * The screen passes 1 here, not the doctor's row: request() finds the row from the doctor given
	 * to setParams.
	 */
	public ZhuanjiaDialogGuanha(ZhuanjiaKeshiListView4Activity activity, int which) {
		this(activity, -1, R.string.zhuanjia_guahao_title, R.string.zhuanjia_guahao_message);
	}

	/**
	 * position is the doctor's row in the list; the reply handler reads that row again.
	 */
	ZhuanjiaDialogGuanha(ZhuanjiaKeshiListView4Activity activity, int position, int titleRes, int messageRes) {
		super(activity);
		this.activity = activity;
		this.position = position;
		this.titleRes = titleRes;
		this.messageRes = messageRes;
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
		((TextView) findViewById(R.id.zhuanjia_dialog_title)).setText(titleRes);
		((TextView) findViewById(R.id.zhuanjia_dialog_message)).setText(activity.getString(
				messageRes, item.getDisplayName(), zhuanjiaTitle.getDisplayName()));
		findViewById(R.id.zhuanjia_dialog_ok).setOnClickListener(this);
		findViewById(R.id.zhuanjia_dialog_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.zhuanjia_dialog_ok) {
			activity.doctroId = item.getId();
			request();
		}
	}

	/** 确定后的请求 */
	void request() {
		// The patient count is not checked on the first request; a reply of 3 asks again.
		activity.doNetWorkGoToWhere(1, item.getId(), row(), 0);
	}

	/** The row of the screen's list that shows the doctor given to setParams. */
	private int row() {
		ListView list = (ListView) activity.findViewById(R.id.zhuanjia_keshi_list);
		int row = 0;
		while (row < list.getCount() && list.getItemAtPosition(row) != item) {
			row++;
		}
		return row;
	}
}
