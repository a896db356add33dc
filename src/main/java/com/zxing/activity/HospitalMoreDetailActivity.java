/*
 * Shows further hospital details: honours and equipment in two grids plus three text sections.
 * onCreate builds the views and attaches an empty adapter to each grid before sending one POST
 * under request code 1. networkCallBack hands the parsed lists to the adapters, notifies both and
 * fills the texts.
 */
package com.zxing.activity;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.YyjsMoreDetailBean;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.List;

/**
 * 医院更多详情
 */
public class HospitalMoreDetailActivity extends BaseNetWorkActivity {

	private GridView equipsGridView;
	private GridView honorsGridView;
	private EquipsGridAdapter equipsGridAdapter;
	private HonorsGridAdapter honorsGridAdapter;
	private TextView tv_hospitaldes;
	private TextView tv_News;
	private TextView tv_moredetial;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_hospitalmoredetial);
		initUI();
		doNetWork();
	}

	private void doNetWork() {
		JsonObject params = new JsonObject();
		JsonObject object = new JsonObject();

		// The id is fixed at 1, so this screen asks for the same record whichever hospital opened
		// it.
		object.addProperty("Id",1);
		params.add("body",object);
		params.add("header", MainActivity.headerString);

		requestPostAsyncRequest(1,getString(R.string.progress_loading),
				"https://dev.example:9000/AppApI3/api/CooHospital/GetCooHospitalMoreDetail",params.toString());

	}

	private void initUI() {
		String name = getString(R.string.sy_yyjs);
		initTitleBarWithImgBtn(name, null);

		tv_hospitaldes = (TextView) findViewById(R.id.tv_hospitaldes);
		tv_News = (TextView) findViewById(R.id.tv_News);
		tv_moredetial = (TextView) findViewById(R.id.tv_moredetial);

		// grid1 holds honours and grid2 equipment, each with its own adapter.
		honorsGridView = (GridView) findViewById(R.id.grid1);
		equipsGridView = (GridView) findViewById(R.id.grid2);
		equipsGridAdapter = new EquipsGridAdapter(mContext, this);
		honorsGridAdapter = new HonorsGridAdapter(mContext,this);
		honorsGridView.setAdapter(honorsGridAdapter);
		equipsGridView.setAdapter(equipsGridAdapter);




	}
	
	@Override
	protected void networkCallBack(AsyncTaskMessage asyncTaskMessage) {
		switch (asyncTaskMessage.requestCode) {
		case 1:
			// what == 1 marks success; otherwise the request's error text is shown and the grids
			// stay empty.
			if (asyncTaskMessage.what==1) {
				YyjsMoreDetailBean moreDetailBean = JsonUtils.getBean(asyncTaskMessage.result, YyjsMoreDetailBean.class);
				List<YyjsMoreDetailBean.EquipsEntity> equips = moreDetailBean.getEquips();
				List<YyjsMoreDetailBean.HonorsEntity> honors = moreDetailBean.getHonors();
				// seteList keeps these lists themselves and does not refresh the grid, hence the
				// two notify calls that follow.
				equipsGridAdapter.seteList(equips);
				honorsGridAdapter.seteList(honors);
				equipsGridAdapter.notifyDataSetChanged();
				honorsGridAdapter.notifyDataSetChanged();
				tv_hospitaldes.setText(moreDetailBean.getGoodDeptment());
				tv_News.setText(moreDetailBean.getNews());
				tv_moredetial.setText(moreDetailBean.getMoreDetails());
			}else {
				ToastUtil.showToastLong(asyncTaskMessage.error);
			}
			break;
		default:
			break;
		}
		
	}

	
}
