/*
 * Lists the user's patient contacts and acts on a tap according to the "TAG" extra. With FROM_TAG,
 * a tap opens PatientInfo for that contact. Without it, the tapped contact is returned to the
 * caller and the screen closes. The list is fetched again on every onResume, so edits, deletions
 * and additions made on other screens show up when the user comes back. The adapter reads the
 * shared list field directly, so the callback only has to replace list and notify.
 */
package com.zennelor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.UserContactInfo;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.List;

/**
 * 就诊人管理
 */
public class PatientManagement extends BaseNetWorkActivity2 implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Callers pass this value as the "TAG" extra to get the browse-and-edit behaviour instead of
	 * pick-and-return.
	 */
	public static final String FROM_TAG = "PATIENT_MANAGMENT";
	private String tag;
	private PatientAdapter myAdapter;
	private LinearLayout ll_add_patient;
	private List<UserContactInfo> list;
	private ListView lv_nameListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_management);
		tag = getIntent().getStringExtra("TAG");
		initUi();
		initAction();
	}

	/** 获取网络请求数据 */
	@Override
	protected void onResume() {
		super.onResume();
		// Fetching in onResume instead of onCreate reloads after returning from AddPatient or
		// PatientInfo.
		doNetWork();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/************************************* 网络请求区 ***************************************/
	private void doNetWork() {
		try {
			JsonObject jsonObject = new JsonObject();
			// The list request carries only the header, with no body object.
			jsonObject.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://api.clinic-app.example/v1/user/linkman/list", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initUi() {
		initTitleBarWithImgBtn(getString(R.string.hzgl),
				null);
		ll_add_patient = (LinearLayout) findViewById(R.id.ll_add_patient);
		lv_nameListView = (ListView) findViewById(R.id.lv_name);
	}

	private void initAction() {
		ll_add_patient.setOnClickListener(this);
		lv_nameListView.setOnItemClickListener(this);
	}

	/**
	 * 单击响应
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		case R.id.ll_add_patient:
			startActivity(new Intent(GlobalApplication.mContext,AddPatient.class));
			break;

		default:
			break;

		}
	}

	/**
	 * 相应子项点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Any other tag, including none, is treated as picking a patient.
		if (!TextUtils.isEmpty(tag) && FROM_TAG.equals(tag)) {
			Intent intent = new Intent(this, PatientInfo.class);
			intent.putExtra("Id", list.get(position).getId());
			startActivity(intent);
		} else {
			Intent i = new Intent();
			Bundle b = new Bundle();
			// The chosen contact goes back under "Item". The result code is RESULT_CANCELED, so
			// callers must read the data without checking for RESULT_OK.
			b.putSerializable("Item", list.get(position));
			i.putExtras(b);
			setResult(RESULT_CANCELED, i);
			finish();
		}
	}

	/** 数据适配器 */
	private class PatientAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Before the first successful load, list is null and the adapter reports zero rows.
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				// Inflates a row only when there is no recycled view. Reused rows keep their
				// ViewHolder in the tag, so findViewById runs once per row view.
				convertView = View.inflate(	PatientManagement.this.getApplicationContext(),R.layout.patient_list_item,	null);
				viewHolder = new ViewHolder();
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.nameView.setText(list.get(position).getContactName());
			viewHolder.nameView.setTextColor(getResources().getColor(R.color.black));
			return convertView;
		}
	}

	/***************************** 优化listView **********************************/
	private class ViewHolder {
		public TextView nameView;
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			if (msg.what == 1) {
				list = JsonUtils.getBeanList(msg.result,"userContactInfoList",UserContactInfo.class);
				// The adapter is created and attached on the first successful load. Later loads
				// only notify it, since it reads the newly assigned list.
				if (myAdapter == null) {
					myAdapter = new PatientAdapter();
					lv_nameListView.setAdapter(myAdapter);
				} else {
					myAdapter.notifyDataSetChanged();
				}
			}else{
				ToastUtil.showToastLong(msg.error);
			}
			break;
		
		default:
			break;
		}
	}
}
