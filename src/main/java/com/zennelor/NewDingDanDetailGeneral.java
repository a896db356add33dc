/*
 * Displays one case record, which arrives as the serializable CaseModelD extra "i1". initUI fills
 * the patient, sex, age, family history, question and description fields from that object, shows
 * an extra section only when family history is non-empty, and hides the image section when there
 * are no images. doNetWork posts a case request with code 5, whose failures networkCallBack
 * reports as a toast. Returning from request 1008 closes this screen.
 */
package com.zennelor;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseImagesModel;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.ui.view.adapter.JhdetailAdapter;
import com.soldenia.patient.utils.ToastUtil;

import java.util.List;

/**
 * 病例详情
 * 
 * 
 */
public class NewDingDanDetailGeneral extends BaseNetWorkActivity {
	private JhdetailAdapter adaptor;// 图片Adaptor
	private String sexString;
	private TextView ab_czfz, tv_hzxm, tv_xb, tv_hznl, tv_bqmss, tv_bqmc,
			tv_jts, tv_xwdwt, tv_yjzyy;
	private CaseModelD cma;
	private LinearLayout ajn_tpzl_ll, ajn_tpzl_grid_ll;// 图片总布局
	private View ajn_tpzl_divider;// 图片总布局下面的横线
	private TextView ajn_tpzl;// 图片
	private GridView keshi_grid;
	ScrollView sv_middle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_blxq);
		
		initUI();
	}

	private void initUI() {

		initTitleBarWithImgBtn(getString(R.string.blxq), null);
		// If the extra is missing or not set, cma is null and every field-filling step below is
		// skipped.
		cma = (CaseModelD) this.getIntent().getExtras().getSerializable("i1");
		tv_hzxm = (TextView) findViewById(R.id.tv_hzxm);
		tv_xb = (TextView) findViewById(R.id.tv_xb);
		tv_hznl = (TextView) findViewById(R.id.tv_hznl);
		tv_bqmss = (TextView) findViewById(R.id.tv_bqmss);
		tv_bqmc = (TextView) findViewById(R.id.tv_bqmc);
		tv_jts = (TextView) findViewById(R.id.tv_jts);
		tv_xwdwt = (TextView) findViewById(R.id.tv_xwdwt);
		sv_middle = (ScrollView) findViewById(R.id.sv_middle);

		// The section stays in its layout state unless family history is both non-null and not the
		// empty string.
		if (cma != null && cma.getFamilyHistory() != null && !"".equals(cma.getFamilyHistory())) {
			((LinearLayout) findViewById(R.id.lay_moredetail)).setVisibility(View.VISIBLE);
		}
		ajn_tpzl = (TextView) findViewById(R.id.ajn_tpzl);
		ajn_tpzl_ll = (LinearLayout) findViewById(R.id.ajn_tpzl_ll);
		ajn_tpzl_grid_ll = (LinearLayout) findViewById(R.id.ajn_tpzl_grid_ll);
		ajn_tpzl_divider = findViewById(R.id.ajn_tpzl_divider);
		// 以下是病历详情
		keshi_grid = (GridView) findViewById(R.id.keshi_grid);
		keshi_grid.setSelector(new ColorDrawable(getResources().getColor(R.color.white)));// 去掉点击时缺省背影黄色

		// The grid is given its adapter before the image count is known, and notifyDataSetChanged
		// later refreshes it.
		adaptor = new JhdetailAdapter(NewDingDanDetailGeneral.this,
				NewDingDanDetailGeneral.this);
		keshi_grid.setAdapter(adaptor);

		if (cma != null) {
			tv_hzxm.setText(getResources().getString(R.string.jh_hzxm)
					+ cma.getPatientName());
			// Only sex 1 picks R.string.femal; 0 or any other value falls through to
			// R.string.meal.
			if (cma.getSex() == 1) {
				sexString = getResources().getString(R.string.femal);
			} else {
				sexString = getResources().getString(R.string.meal);
			}
			tv_xb.setText(getResources().getString(R.string.jh_xb) + sexString);
			tv_hznl.setText(getResources().getString(R.string.jh_hznl)
					+ cma.getAge());
			tv_jts.setText(cma.getFamilyHistory()
					);

			tv_xwdwt.setText(cma.getAskProblem());

			tv_bqmss.setText(cma.getDesc());
			// A null image list counts as zero and hides the image section.
			int tpzl_count = 0;
			List<CaseImagesModel> cmList = cma.getCaseImages();
			if (cmList != null) {
				tpzl_count = cmList.size();
			}
			if (tpzl_count > 0) {
				// With 3 images the heading becomes the label followed by "（3）".
				ajn_tpzl.setText(getResources().getString(R.string.tpzl) + "（"
						+ tpzl_count + "）");
				adaptor.notifyDataSetChanged();
			} else {// 没有图片时隐藏图片资料区
				hideTpzlCeng();
			}

		}
		// Posted to the handler instead of run inline, so it runs after initUI has returned.
		handler.post(new ScrollToBottomTask(this));
	}

	/**
	 * 隐藏调整后的div区域的-图片资料
	 */
	private void hideTpzlCeng() {
		ajn_tpzl_ll.setVisibility(View.GONE);
		ajn_tpzl_grid_ll.setVisibility(View.GONE);
		ajn_tpzl_divider.setVisibility(View.GONE);
	}

	/**
	 * 获取病例
	 */
	private void doNetWork(int patientId) {
		try {
			JsonObject param = new JsonObject();
			JsonObject body = new JsonObject();
			// patientId is sent as "Id", and request code 5 ties the reply to the case in
			// networkCallBack.
			body.addProperty("Id",patientId);
			param.add("body", body);
			param.add("header", MainActivity.headerString);
			requestPostAsyncRequest(5,
					getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Consultation/GetCase",
					param.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		switch (message.requestCode) {
		case 5:
			// A successful reply is ignored; only a failure produces output, as a long toast with
			// the error.
			if (message.what != 1) {
				ToastUtil.showToastLong(message.error);
			}
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result for request 1008 closes this screen, whatever the resultCode.
		if (requestCode == 1008) {
			this.onBackPressed();
		}

	}

}
