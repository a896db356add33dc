/*
 * Shows the specialists of one consultation in a list. initUI reads the caller tag "i7" and the
 * consultation id "i1", then binds the ListView to its adapter and item-click listener. doNetWork
 * posts the id with request code 1. On a successful reply, the main specialist is placed at the
 * head of the list, ahead of the other specialists; if the request fails, the list keeps its
 * previous contents.
 */
package com.soldenia.patient.huizhen;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.GetGroupPerson;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.ui.view.adapter.HuizhenGroupPersonAdaptor2;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;

/**
 * 会诊专家列表页面
 */
public class HuizhenZhuanjiaDetailActivity extends BaseNetWorkActivity implements View.OnClickListener{
	public static final String TAG = "HuizhenZhuanjiaDetailActivity";
	private GetGroupPerson firstSpecialistModel;// 主专家
	private ArrayList<GetGroupPerson> listItem;

	private HuizhenGroupPersonAdaptor2 adaptor;
	
	/**
	 * 专家显示
	 */
	private ListView zhuanjia_gridview;
	
	/**
	 * 上一个界面传过来的值
	 */
	private String from;
	/**
	 * Consultation id from extra "i1", sent as "Id" in the request body.
	 */
	private int fromId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huizhen_hzjldetail);
		initUI();
		doNetWork();
	}
	
	/**
	 * 界面初始化
	 */
	private void initUI() {
		initTitleBarWithImgBtn(getString(R.string.hz_hzjl), null);
		from = getIntent().getExtras().getString("i7");
		fromId = getIntent().getExtras().getInt("i1");

		zhuanjia_gridview = (ListView) findViewById(R.id.hide_list);
		// The click listener gets a reference to this activity.
		zhuanjia_gridview.setOnItemClickListener(new ZhuanjiaItemClickListener(this));
	
		adaptor = new HuizhenGroupPersonAdaptor2(this);
		zhuanjia_gridview.setAdapter(adaptor);
	}
	
	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		switch (message.requestCode) {
		case 1:// 获取专家列表接口
			// A fresh model and list are created for each reply, so a reload never appends to
			// earlier rows.
			firstSpecialistModel = new GetGroupPerson();
			listItem = new ArrayList<GetGroupPerson>();
			if (message.what == 1) {
				firstSpecialistModel = JsonUtils.getBean(message.result, "FirstSpecialist", GetGroupPerson.class);
				listItem.addAll(JsonUtils.getBeanList(message.result, "WithSpecialists",GetGroupPerson.class));
				// Only the display name, id, picture and status are copied from FirstSpecialist
				// into the new entry the list shows.
				GetGroupPerson gg =  new GetGroupPerson();
				gg.setDisplayName(firstSpecialistModel.getDisplayName());
				gg.setId(firstSpecialistModel.getId());
				gg.setProfilePicture(firstSpecialistModel.getProfilePicture());
				gg.setStatus(firstSpecialistModel.getStatus());
				// Index 0 puts the main specialist first; for example, three "WithSpecialists"
				// entries give four rows, with the main specialist in row 0.
				listItem.add(0, gg);
				adaptor.setContacts(listItem);
				adaptor.notifyDataSetChanged();
			}
			break;
			
		default:
			break;
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		default:
			break;
		}
	}

	
	/**
	 * 获取专家列表数据接口
	 */
	private void doNetWork() {
		try {
			JsonObject request = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("Id", fromId);
			request.add("body", body);
			request.add("header", MainActivity.headerString);
			// Request code 1 routes the reply to case 1 of networkCallBack.
			requestPostAsyncRequest(1, getString(R.string.progress_login),
					"https://patient-api.example:9000/AppApI3/api/GroupConsultation/GetGroupPerson", request.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
