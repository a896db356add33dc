/*
 * Shows an order detail screen for the specialist item passed in the launching Intent under the
 * key "i1". onCreate inflates the layout, and initUI then reads the item, fills the specialist
 * name and department labels, and stamps the current time as the submission time. It also builds
 * the highlighted tip text and makes the title bar's right button close the screen.
 */
package com.zxing.newui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VpDingDanDetail extends BaseNetWorkActivity implements View.OnClickListener {

	private TextView tv_yyzj,tv_yyks,tv_tjsj,tv_zxcontent;
	private Button bar_right_btn;
	/**
	 * Set once in initUI from the Intent extras. If the Intent has no extras, getExtras() returns
	 * null and initUI throws.
	 */
	private ZhuanjiaListItem listItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vpdingdan);
		// initUI must run after setContentView, because its findViewById calls need the inflated
		// layout.
		initUI();
	}

	private void doNetWork(){
		try {
			JsonObject all = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("Id", listItem.getId());
			all.add("body", body);
			all.add("header", MainActivity.headerString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initUI() {
		listItem = (ZhuanjiaListItem) getIntent().getExtras().get("i1");
		initTitleBarWithStringBtn(getString(R.string.ddxq),"关闭");
		bar_right_btn = (Button) findViewById(R.id.bar_right_btn);
		tv_yyzj = (TextView) findViewById(R.id.tv_yyzj);
		tv_yyks = (TextView) findViewById(R.id.tv_yyks);
		tv_tjsj = (TextView) findViewById(R.id.tv_tjsj);
		tv_zxcontent = (TextView) findViewById(R.id.tv_zxcontent);
		// Html.fromHtml shows the leading asterisk and both inserted literals in the accent
		// colour, with the three tip strings placed between them.
		tv_zxcontent.setText(Html.fromHtml("<font color='#FA8945'>*</font>"+
											getResources().getString(R.string.zx_tips1)+
											"<font color='#FA8945'>"+
											"123456"+
											"</font>"+
											getResources().getString(R.string.zx_tips2)+
											"<font color='#FA8945'>"+
											"666666"+
											"</font>"+
											getResources().getString(R.string.zx_tips3)));
		tv_yyzj.setText("预约专家："+listItem.getDisplayName());
		tv_yyks.setText("医院科室："+listItem.getDepName());
		// The submission time is the moment this screen is built, not a value taken from listItem.
		// It uses a 24-hour clock in the device's default time zone.
		SimpleDateFormat   formatter=new   SimpleDateFormat("yyyy.MM.dd HH:mm");
		java.util.Date now=new Date(); 
		String   str=formatter.format(now); 
		tv_tjsj.setText("订单提交时间："+str);
		bar_right_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_right_btn:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		switch (message.requestCode) {
		case 1:
			if(message.what ==1){

			}
			break;
		default:
			break;
		}
	}

}
