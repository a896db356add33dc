/*
 * Lists customer-service phone numbers for one hospital. The hospital id comes from saved state
 * after a recreation, otherwise from HomePage.hospitalId, and is sent once in a POST from
 * onCreate. The reply's "Items" array replaces kefuPhoneList, and the inner adapter, which reads
 * that field on every call, is told to redraw. Item clicks go to a KefuPhoneItemClickListener
 * built with this activity.
 */
package com.zennelor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.KefuPhoneInfo;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class KefuPhoneListActivity extends BaseNetWorkActivity {
	private ListView kfphone_listView;
	private KefuPhoneAdapter adapter;
	/**
	 * Replaced by a new list on each successful reply, so readers must go through the field, as
	 * the adapter does, rather than keep an earlier reference.
	 */
	List<KefuPhoneInfo> kefuPhoneList;
	private int hosId;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 将自身的数据保存在 Bundle 类型的对象 outState 中
		outState.putInt("hosId", hosId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Saved state takes precedence over HomePage.hospitalId, so a recreated screen asks for
		// the same hospital it showed before.
		if (savedInstanceState != null) {
			// 恢复自身的状态
			hosId = savedInstanceState.getInt("hosId");
		} else {
			hosId = HomePage.hospitalId;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kefu_phone);
		initUI();
		doNetWork();
	}

	private void initUI() {
		initTitleBarWithStringBtn(
				getString(R.string.homepage_hjkf),null);
		
		kfphone_listView = (ListView) findViewById(R.id.kfphone_listView);
		// Starts empty so the adapter reports zero rows until the reply arrives.
		kefuPhoneList = new ArrayList<KefuPhoneInfo>();

		adapter = new KefuPhoneAdapter();
		kfphone_listView.setAdapter(adapter);
		kfphone_listView
				.setOnItemClickListener(new KefuPhoneItemClickListener(this));
	}

	private void doNetWork() {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonObject2 = new JsonObject();

			// The request body carries only the hospital id.
			jsonObject2.addProperty("Id", hosId);

			jsonObject.add("body", jsonObject2);

			jsonObject.add("header", MainActivity.headerString);

			requestPostAsyncRequest(1,
					getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/System/GetCustomerTelephoneList",
					jsonObject.toString());

		} catch (Exception e1) {
			e1.printStackTrace();

		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			if (msg.what == 1) {
				// The parsed list replaces the old one instead of being appended to, so each reply
				// shows exactly the returned items.
				kefuPhoneList = JsonUtils.getBeanList(msg.result, "Items",
						KefuPhoneInfo.class);
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToastShort(msg.error);
			}
			break;
		}
	}

	class KefuPhoneAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return kefuPhoneList.size();
		}

		@Override
		public Object getItem(int position) {

			return kefuPhoneList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			KefuPhoneHolder holder = null;
			if (convertView == null) {
				holder = new KefuPhoneHolder();
				// The inflater comes from the base activity; with a null parent the row's root
				// layout parameters are not applied.
				convertView = inflater.inflate(R.layout.kefu_phone_list_item,
						null);
				holder.typeView = (TextView) convertView
						.findViewById(R.id.tv_kefuphone_type);
				holder.numView = (TextView) convertView
						.findViewById(R.id.tv_kefuphone_num);
				convertView.setTag(holder);
			} else {
				holder = (KefuPhoneHolder) convertView.getTag();
			}
			KefuPhoneInfo info = kefuPhoneList.get(position);
			// An IsPlatform value of 1 gets the kx_kefuphone label; any other value gets the
			// hzyy_kefuphone label.
			if (info.getIsPlatform() == 1) {
				holder.typeView.setText(getResources().getString(
						R.string.kx_kefuphone));
			} else {
				holder.typeView.setText(getResources().getString(
						R.string.hzyy_kefuphone));
			}
			holder.numView.setText(info.getPhone());
			return convertView;
		}

		class KefuPhoneHolder {
			private TextView typeView;
			private TextView numView;
		}

	}

}
