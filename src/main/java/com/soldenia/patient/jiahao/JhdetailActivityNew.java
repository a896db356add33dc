/*
 * Shows one case's details. initUI reads the case id and the time text from the launching intent
 * and binds the views, then doNetWork posts the id under request code 5. networkCallBack fills the
 * patient fields, the description and the picture section. initUI must run before doNetWork
 * because the id travels through the fromId field.
 */
package com.soldenia.patient.jiahao;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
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

/**
 * 订单详情：患者信息、病情描述与图片资料
 */
public class JhdetailActivityNew extends BaseNetWorkActivity{
	private TextView tv_hzxm,tv_xb,tv_hznl,tv_ddh,tv_yysj;//患者相关信息
	private TextView tv_detail;//订单详情
	private TextView tv_bqmss;//病情描述
	private List<CaseImagesModel> caseImages;
	private TextView ajn_tpzl;//图片资料
	private LinearLayout ajn_tpzl_ll,ajn_tpzl_grid_ll;
	private View ajn_tpzl_divider;//分隔线
	private GridView keshi_grid;
	private JhdetailAdapter adaptor;
	
	/**
	 * Set from the intent extra "i1"; sent as the request's Id and appended to the order-number
	 * label.
	 */
	private int fromId;//订单编号
	/**
	 * Comes from the intent extra "i9" and is shown unchanged once the detail arrives.
	 */
	private String yysj;
	private JhDetail jhDetail;
	private String sexString;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_jhxq_new);
		initUI();
		doNetWork(fromId);
	}
	/*初始化UI*/
	private void initUI() {
		
		initTitleBarWithImgBtn(getString(R.string.blxq), null);
		
		// getExtras() must be non-null, so the activity has to be started with extras; a missing
		// "i1" reads as 0, and that id is still requested.
		fromId=getIntent().getExtras().getInt("i1");
		yysj=getIntent().getExtras().getString("i9");
		
		tv_hzxm=(TextView) findViewById(R.id.tv_hzxm);
		tv_xb=(TextView) findViewById(R.id.tv_xb);
		tv_hznl=(TextView) findViewById(R.id.tv_hznl);
		tv_ddh=(TextView) findViewById(R.id.tv_ddh);
		tv_yysj=(TextView) findViewById(R.id.tv_yysj);
		tv_detail=(TextView) findViewById(R.id.tv_detail);
		tv_bqmss=(TextView) findViewById(R.id.tv_bqmss);
		ajn_tpzl=(TextView) findViewById(R.id.ajn_tpzl);
		ajn_tpzl_ll=(LinearLayout) findViewById(R.id.ajn_tpzl_ll);
		ajn_tpzl_grid_ll=(LinearLayout) findViewById(R.id.ajn_tpzl_grid_ll);
		ajn_tpzl_divider=findViewById(R.id.ajn_tpzl_divider);
		keshi_grid=(GridView) findViewById(R.id.keshi_grid);
		keshi_grid.setSelector(new ColorDrawable(getResources().getColor(R.color.white)));
		adaptor = new JhdetailAdapter(JhdetailActivityNew.this, JhdetailActivityNew.this);
		keshi_grid.setAdapter(adaptor);
	}
	private void doNetWork(int fromId){
		try {
			// Builds {"body":{"Id":fromId},"header":MainActivity.headerString}; any exception
			// while building or posting is only printed.
			JsonObject json = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("Id",fromId);
			json.add("body", body);
			json.add("header", MainActivity.headerString);
			super.requestPostAsyncRequest(5, getString(R.string.progress_loading), "https://api.example:9000/AppApI3/api/Consultation/GetCase",json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		// count stays 0 when the response has no image list, and that sends control to
		// hideTpzlCeng.
		int count=0;
		switch (msg.requestCode) {
		case 5:
			if (msg.what == 1) {
				// If JsonUtils.getBean yields null, no view is updated and no message appears.
				jhDetail=JsonUtils.getBean(msg.result,JhDetail.class);
				if (jhDetail!=null) {
					//订单号
					tv_ddh.setText(getResources().getString(R.string.ddbh)+fromId);
					//患者相关信息
					tv_yysj.setText(yysj);
					// Sex code 1 maps to R.string.femal, 2 to R.string.meal, and any other value
					// to an empty string after the label.
					if (jhDetail.getSex()==1) {
						sexString=getResources().getString(R.string.femal);
					}else if (jhDetail.getSex()==2) {
						sexString=getResources().getString(R.string.meal);
					}else {
						sexString="";
					}
					tv_hzxm.setText(getResources().getString(R.string.jh_hzxm)+jhDetail.getPatientName());
					tv_xb.setText(getResources().getString(R.string.xb)+sexString);
					tv_hznl.setText(getResources().getString(R.string.nl)+jhDetail.getAge());
					//疾病文字描述
					tv_bqmss.setText(jhDetail.getDesc());
					//病史照片
					caseImages=jhDetail.getCaseImages();
					if (caseImages!=null) {
						count=caseImages.size();
					}
					if (count>0) {
						// With 3 images the label reads the R.string.tpzl text followed by （3）,
						// using full-width parentheses.
						ajn_tpzl.setText(getResources().getString(R.string.tpzl)+"（"+count+"）");
						adaptor.notifyDataSetChanged();
					}else {
						//隐藏整个病史照片图层
						hideTpzlCeng();
					}
				}
			}else {
				// Any msg.what other than 1 counts as failure; the error text is shown as a long
				// toast and the views stay empty.
				ToastUtil.showToastLong(msg.error);
			}
			break;
		default:
			break;
		}
	}
	/*返回*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// When request code 1008 comes back, this screen closes as well, whatever the resultCode.
		case 1008:
			onBackPressed();
			break;

		default:
			break;
		}
	}
	/**
	 * 隐藏整个病史照片图层
	 */
	private void hideTpzlCeng(){
		// Both layouts and the divider are hidden together so no part of the picture block stays
		// visible.
		ajn_tpzl_ll.setVisibility(View.GONE);
		ajn_tpzl_grid_ll.setVisibility(View.GONE);
		ajn_tpzl_divider.setVisibility(View.GONE);
	}
}
