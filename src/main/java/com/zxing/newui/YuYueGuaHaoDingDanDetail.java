/*
 * Shows an order summary for a specialist appointment. The specialist comes from the Intent extra
 * "i1" and supplies the name and department lines, next to a fixed submission-time label and a
 * tips line. The right title-bar button, labelled for closing, starts ShouyeActivity.
 */
package com.zxing.newui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.ShouyeActivity;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;

public class YuYueGuaHaoDingDanDetail extends BaseNetWorkActivity implements
		View.OnClickListener {

	private Button bar_right_btn;
	private ZhuanjiaListItem listItem;
	private TextView tv_yyzj;
	private TextView tv_yyks;
	private TextView tv_tjsj;
	private TextView tv_zxcontent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yygh_dingdan);
		initUI();
	}

	private void doNetWork() {

		try {

			JsonObject jsonObject = new JsonObject();
			JsonObject bodyObject = new JsonObject();
			JsonObject headerObject = MainActivity.headerString;// 头部

			bodyObject.addProperty("Id", listItem.getId());

			jsonObject.add("body", bodyObject);
			jsonObject.add("header", headerObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initUI() {
		// Requires the extras to be present and to hold a ZhuanjiaListItem under "i1". If the
		// extras are absent, getExtras returns null and this line throws.
		this.listItem=(ZhuanjiaListItem)this.getIntent().getExtras().get("i1");
		initTitleBarWithStringBtn(getString(R.string.ddxq),"关闭");
		bar_right_btn = (Button) findViewById(R.id.bar_right_btn);
		tv_yyzj = (TextView)findViewById(R.id.tv_yyzj);
		tv_yyks= (TextView)findViewById(R.id.tv_yyks);
		tv_tjsj= (TextView)findViewById(R.id.tv_tjsj);
		tv_zxcontent= (TextView)findViewById(R.id.tv_zxcontent);
		// Joins three tip string resources, with the leading asterisk and the two fixed numbers in
		// orange.
		tv_zxcontent.setText(Html.fromHtml("<font color='#FA8945'>*</font>"+getResources().getString(R.string.zx_tips1)+"<font color='#FA8945'>"+"123456"+"</font>"+getResources().getString(R.string.zx_tips2)
				+"<font color='#FA8945'>"+"666666"+"</font>"+getResources().getString(R.string.zx_tips3)));
		tv_yyzj.setText("预约专家:"+listItem.getDisplayName());
		tv_yyks.setText("医院科室:"+listItem.getDepName());
		tv_tjsj.setText("订单提交时间:");
		// The click is routed to onClick, which matches the button by its id.
		bar_right_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.bar_right_btn:
			Intent zx_intent = new Intent(mContext, ShouyeActivity.class);
			startActivity(zx_intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {

		case 1:
			if (msg.what == 1) {
			} else {
			}
			break;
		default:
			break;
		}
	}
}
