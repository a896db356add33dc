/*
 * Builds one case-list row from the caseitem layout and fills it, through setData, with the case's
 * submission time and description; the public view field is what callers add to their lists.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.utils.DateUtil;

import java.util.Date;

public class CaseItemMgr implements View.OnClickListener {
	public View view;
	CaseModelD model;
	TextView txtSubmitTime;
	TextView txtDesc;
	Context context;

	@Override
	public void onClick(View v) {
		if (v == this.view) {
		}
	}

	public CaseItemMgr(Context context) {
		this.context = context;
		this.view = LayoutInflater.from(context).inflate(R.layout.caseitem,
				null);
		txtSubmitTime = (TextView) this.view.findViewById(R.id.txtSubmitTime);
		txtDesc = (TextView) this.view.findViewById(R.id.txtDesc);

	}

	public void setData(CaseModelD model) {
		this.model = model;
		// The long literal makes the product a long, so seconds such as 1400000000 become
		// 1400000000000 milliseconds without int overflow before DateUtil formats them.
		txtSubmitTime.setText("提交时间: "
				+ DateUtil.format(new Date(this.model.getCreateTime()*1000L),
						"yyyy年MM月dd日  HH:mm"));
		txtDesc.setText("病情描述: " + model.getDesc());

	}
}
