/*
 * Lets the user choose whether an unanswered question may be answered by another doctor in the
 * same department, then continues to FastWzActivity. onCreate reads the doctor id from extra "i1"
 * in initUI and then requests that specialist's detail. networkCallBack stores the detail for
 * request code 1 and the same-department doctor list for code 2 in a static list. The two option
 * rows toggle which of two check images is visible, and that visibility is what the next-step
 * button reads as the choice.
 */
package com.zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.dao.JiahaoDao;
import com.soldenia.patient.dao.PatientImageDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.SameKeshiDocItem;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.zennelor.FastWzActivity;

import java.util.ArrayList;
import java.util.List;

public class ZXDocActivityTwwzConfig extends BaseNetWorkActivity implements View.OnClickListener{  
    
	private ZhuanjiaDetailItem detailItem;//专家详细信息
	private int cooSpId;
	private String from;
	private JiahaoDao jdservice;
	private PatientImageDao pidservice;
	private LinearLayout lay_jsqtys_yes,lay_jsqtys_no;
	private TextView tv_jsqtys_yes;
	private ImageView img_jsqtys_no,img_jsqtys_yes;
	private ZhuanjiaListItem listItem;
	private String path = "";
	private int times = 1;
	/**
	 * Static so that other classes can read it. Each initUI resets it to an empty list, and a
	 * successful code-2 response replaces it.
	 */
	public static List<SameKeshiDocItem> sameKeshiDocItemList;//同科室医生列表
	private int scanType;
	TextView mbar_title;
	Button btn_left;
	private Button btn_right;
	private int doctroId;//医生Id
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zxdoc_activity_twwz_config);
    	jdservice = JiahaoDao.getInstance();
    	pidservice = PatientImageDao.getInstance();
		// initUI must run first because it sets doctorId, which doNetWork sends.
		initUI();

		doNetWork();
		
	}
	private void initUI(){
		initTitleBarWithStringBtn(getString(R.string.hfsz), null);
		sameKeshiDocItemList = new ArrayList<SameKeshiDocItem>();
		btn_left = (Button) findViewById(R.id.image_back);
		btn_left.setText(getResources().getString(R.string.fh));
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		
		btn_right = (Button) findViewById(R.id.bar_right_btn);
		btn_right.setText(getResources().getString(R.string.xyb));
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);

		img_jsqtys_yes = (ImageView) findViewById(R.id.img_jsqtys_yes);
		img_jsqtys_no = (ImageView) findViewById(R.id.img_jsqtys_no);
		tv_jsqtys_yes = (TextView) findViewById(R.id.tv_jsqtys_yes);

		lay_jsqtys_yes= (LinearLayout) findViewById(R.id.lay_jsqtys_yes);
		lay_jsqtys_no= (LinearLayout) findViewById(R.id.lay_jsqtys_no);

		
		// The default choice is to accept replies from other doctors in the department.
		img_jsqtys_no.setVisibility(View.INVISIBLE);
		img_jsqtys_yes.setVisibility(View.VISIBLE);
		
		
		lay_jsqtys_yes.setOnClickListener(this);
		lay_jsqtys_no.setOnClickListener(this);
		tv_jsqtys_yes.setText(Html.fromHtml("如该医生未及时回复，接受同科室其他医生回复。"+"<font color='#43C2B6'> (推荐)</font>"));
		
		doctorId = this.getIntent().getExtras().getInt("i1");
	
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			if (msg.what == 1) {
				detailItem = JsonUtils.getBean(msg.result,ZhuanjiaDetailItem.class);
			}
			break;
		case 2:
			if (msg.what == 1) {
				sameKeshiDocItemList = JsonUtils.getBeanList(msg.result, "Items",SameKeshiDocItem.class);
			}
			break;
		}
	}

	/**
	 * Read from extra "i1" in initUI, so it is 0 if that key is missing.
	 */
	private int doctorId;
	private void doNetWork() {
		try {
			JsonObject object = new JsonObject();
			JsonObject object1 = new JsonObject();
			if(Integer.valueOf(doctorId).toString().equals(null)){
				object1.addProperty("Id", "");
			}else{
				object1.addProperty("Id", doctorId);
			}
			object.add("body", object1);
			object.add("header", MainActivity.headerString);
			// Request code 1, whose success stores detailItem in networkCallBack.
			requestPostAsyncRequest(1,getString(R.string.progress_loading),"https://dev.clinic.example:9000/AppApI3/api/Specialist/GetSpecialistDetail",object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/*
	 * 点击事件
	 * */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_right_btn:
			// Acts only while the right button shows the R.string.xyb text set in initUI.
			if(btn_right.getText().toString().equals(getResources().getString(R.string.xyb))){
				Intent iii = new Intent(this,FastWzActivity.class);
				// Accepting passes "i1" = 1 alone; declining passes "i1" = 0 plus the doctor id as
				// "i9".
				if(img_jsqtys_yes.getVisibility() == View.VISIBLE){//接受同科室回复
					iii.putExtra("i1", 1);
					startActivity(iii);
				}else if(img_jsqtys_no.getVisibility() == View.VISIBLE){//不接
					iii.putExtra("i1", 0);
					iii.putExtra("i9", doctorId);//配置到下一界面直接传具体ID
					startActivity(iii);
				}
				// The screen closes after this branch even if neither check image is visible.
				finish();
			}
			break;
		case R.id.image_back://返回
			// If the left button shows R.string.syb text, the title update runs on the UI thread;
			// otherwise this is a plain back press. initUI sets the text to R.string.fh.
			if(btn_left.getText().toString().equals(getResources().getString(R.string.syb))){
				this.runOnUiThread(new ZXDocActivityTwwzConfigTitleUpdater(this));
			}else{
				onBackPressed();
			}
			break;
		case R.id.lay_jsqtys_yes://接受同科室医生回复
			// Exactly one check image is visible after each tap, keeping the choice unambiguous.
			img_jsqtys_no.setVisibility(View.INVISIBLE);
			img_jsqtys_yes.setVisibility(View.VISIBLE);
			break;
		case R.id.lay_jsqtys_no://不接受同科室医生哦回复
			img_jsqtys_yes.setVisibility(View.INVISIBLE);
			img_jsqtys_no.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	
	
	/*
	 * 
	 * 同科室医生列表
	 * */
	private void doNetWork_more() {
		try {
			JsonObject object = new JsonObject();
			JsonObject object1 = new JsonObject();
			object1.addProperty("Id", doctorId);
			object.add("body", object1);
			object.add("header", MainActivity.headerString);
			// Request code 2, whose success replaces sameKeshiDocItemList in networkCallBack.
			requestPostAsyncRequest(2,getString(R.string.progress_loading),"https://dev.clinic.example:9000/AppApI3/api/CooHospital/GetOtherAskDoc",object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
}
