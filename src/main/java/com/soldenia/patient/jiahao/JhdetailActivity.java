/*
 * Shows one case's details: the record id from the i1 extra is posted to the case endpoint as
 * request 5, and the reply fills the patient name, sex, age, description and the grid of case
 * images. The appointment time comes straight from the i9 extra, not from the reply.
 */
package com.soldenia.patient.jiahao;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseImagesModel;
import com.soldenia.patient.domain.JhDetail;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.ui.view.adapter.JhdetailAdapter;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.List;

/*
 * 病历详情页面
 */
public class JhdetailActivity extends BaseNetWorkActivity {

	private TextView tv_hzxm;
	private TextView tv_xb;
	private TextView tv_hznl;
	private TextView tv_ddh;
	private TextView tv_yysj;
	private TextView tv_detail;
	private TextView tv_bqmss;

	private GridView keshi_grid;
	private JhdetailAdapter adaptor;

	private List<CaseImagesModel> caseImages;

	private String sexString;// 性别
	private int fromId;
	private String yysj;

	private JhDetail jhDetail;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_jhxq);
		initUI();
		// initUI must run first, because it sets fromId from the Intent.
		doNetWork(fromId);
	}

	private void initUI() {
		initTitleBarWithImgBtn(getString(R.string.blxq), null);
		// getExtras() must be non-null; a missing i1 reads as 0.
		fromId = getIntent().getExtras().getInt("i1");
		yysj = getIntent().getExtras().getString("i9");

		tv_hzxm = (TextView) findViewById(R.id.tv_hzxm);
		tv_xb = (TextView) findViewById(R.id.tv_xb);
		tv_hznl = (TextView) findViewById(R.id.tv_hznl);
		tv_ddh = (TextView) findViewById(R.id.tv_ddh);
		tv_yysj = (TextView) findViewById(R.id.tv_yysj);
		tv_detail = (TextView) findViewById(R.id.tv_detail);
		tv_bqmss = (TextView) findViewById(R.id.tv_bqmss);

		keshi_grid = (GridView) findViewById(R.id.keshi_grid);
		// A white selector replaces the grid's default press highlight.
		keshi_grid.setSelector(new ColorDrawable(getResources().getColor(R.color.white)));
		adaptor = new JhdetailAdapter(this, this);
		keshi_grid.setAdapter(adaptor);

	}

	/**
	 * 获取病历详情
	 */
	private void doNetWork(int fromId) {
		try {

			JsonObject header = MainActivity.headerString;
			JsonObject jobj = new JsonObject();
			JsonObject cmd = new JsonObject();
			cmd.addProperty("Id", fromId);
			jobj.add("body", cmd);
			jobj.add("header", header);
			// The body is {body:{Id}, header}; an exception while building it is printed and no
			// request is sent.
			this.requestPostAsyncRequest(5,
					getString(R.string.progress_loading),
					"https://dev.example:9000/AppApI3/api/Consultation/GetCase", jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 5:
			if (msg.what == 1) {
				jhDetail = JsonUtils.getBean(msg.result, JhDetail.class);
				if (jhDetail != null) {
					// The order-number label is written twice and the second call wins, so it
					// shows fromId rather than jhDetail.getId().
					tv_ddh.setText(getResources().getString(R.string.ddh)
							+ jhDetail.getId());
					tv_ddh.setText(getResources().getString(R.string.ddh)
							+ fromId);
					tv_yysj.setText(yysj);
					//性别
					if (jhDetail.getSex() == 1) {
						sexString = getResources().getString(R.string.femal);
					} else if (jhDetail.getSex() == 2) {
						sexString = getResources().getString(R.string.meal);
					} else {
						sexString = "";
					}
					tv_hzxm.setText(getResources().getString(R.string.jh_hzxm)
							+ jhDetail.getPatientName());
					tv_xb.setText(getResources().getString(R.string.jh_xb)
							+ sexString);
					tv_hznl.setText(getResources().getString(R.string.jh_hznl)
							+ jhDetail.getAge());
					tv_bqmss.setText(jhDetail.getDesc());
					// caseImages is stored and the adapter is told to refresh; a null bean from
					// parsing leaves every view unchanged.
					caseImages = jhDetail.getCaseImages();
					adaptor.notifyDataSetChanged();
				}

			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request 1008 closes this screen too, whatever its result code.
		if (requestCode == 1008) {
			JhdetailActivity.this.onBackPressed();
		}
	}
}
