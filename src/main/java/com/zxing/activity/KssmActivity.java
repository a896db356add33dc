/*
 * Lists the departments of one hospital and opens KssmTjActivity for the selected one. The
 * hospital id from extra "i1" is posted with request code 1; the reply's "Items" fill smzlList, or
 * the no-data view shows when it is empty. Selection lives in two places: map holds the check
 * state shown per row and currentID holds the index the confirm button uses. The confirm button
 * passes the hospital id and the chosen department's id on.
 */
package com.zxing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.SmzlBean;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KssmActivity extends BaseNetWorkActivity implements
		View.OnClickListener {
	private int hosId;
	public static final String TAG = "KssmlActivity";
	private int mode;
	private ListView lv_kssm;
	private RelativeLayout nodata_smzl;
	ArrayList<SmzlBean> smzlList;
	MyAdapter myAdapter;
	/**
	 * Index into smzlList of the chosen department; as an int field it starts at 0, which matches
	 * the first row being checked after loading.
	 */
	int currentID;
	/**
	 * Row index to checked flag; getView unboxes map.get(position), so every row index must have
	 * an entry before the list is drawn.
	 */
	Map<Integer, Boolean> map;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kssm);
		initUI();
		doNetWork();

	}

	/**
	 * Sends {"Id": hosId} in "body" with the shared header; any exception is ignored, so the
	 * screen then stays empty with no message.
	 */
	private void doNetWork() {
		try {
			JsonObject ob = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("Id", hosId);
			ob.add("body", body);
			ob.add("header", MainActivity.headerString);
			requestPostAsyncRequest(
					1,
					getString(R.string.progress_loading),
					"https://dev.server.example:9000/AppApI3/api/CooHospital/GetCooHospitalDepartmentByHospitalId",
					ob.toString());
		} catch (Exception e) {
			/* nothing to do */
		}
	}

	private void initUI() {
		initTitleBarWithImgBtn("选择科室", null);
		Button btn_right = (Button) findViewById(R.id.bar_right_btn);
		btn_right.setText("确定");
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);
		// initUI reads the extras before doNetWork runs, so hosId is set by the time the request
		// is built.
		hosId = this.getIntent().getExtras().getInt("i1");
		mode = this.getIntent().getExtras().getInt("i9");
		lv_kssm = (ListView) findViewById(R.id.lv_kssm);
		nodata_smzl = (RelativeLayout) findViewById(R.id.nodata_smzl);
		map = new HashMap<Integer, Boolean>();
		myAdapter = new MyAdapter(mContext);
		lv_kssm.setAdapter(myAdapter);
		lv_kssm.setOnItemClickListener(new KssmItemClickListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_right_btn:

			// Ignores the click until data has loaded and currentID is a valid index, e.g. with 3
			// departments only 0 to 2 pass.
			if (smzlList == null || currentID < 0 || currentID >= smzlList.size()) {
				break;
			}
			Intent intent = new Intent(KssmActivity.this, KssmTjActivity.class);
			intent.putExtra("i1",hosId);
			intent.putExtra("i10",smzlList.get(currentID).getId());
			startActivity(intent);
			break;

		}
	}

	/**
	 * Only success (what == 1) is handled; a failed request leaves the list unchanged and shows
	 * nothing.
	 */
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			if (msg.what == 1) {
				smzlList = new ArrayList<SmzlBean>();
				ArrayList<SmzlBean> smzlList1 = new ArrayList<SmzlBean>();
				smzlList1.addAll(JsonUtils.getBeanList(msg.result, "Items",
						SmzlBean.class));
				smzlList.addAll(smzlList1);

				// An empty Items array hides the list and shows the no-data layout instead.
				if (smzlList.size() <= 0) {
					lv_kssm.setVisibility(View.GONE);
					nodata_smzl.setVisibility(View.VISIBLE);
				} else {

					myAdapter.setList(smzlList);
					// Resets the check marks so only row 0 is checked, e.g. 3 items give {0: true,
					// 1: false, 2: false}.
					for (int i = 0; i < smzlList.size(); i++) {
						if (i == 0) {
							map.put(0, true);
						} else {
							map.put(i, false);
						}

					}

					myAdapter.notifyDataSetChanged();
				}

			}

			break;
		default:
			break;
		}
	}

	/**
	 * Draws each department's display name with a check image whose visibility follows the
	 * activity's map.
	 */
	public class MyAdapter extends BaseAdapter {
		private int myPosition = -1;
		private Context context;
		private ArrayList<SmzlBean> list;

		public MyAdapter() {
		}
		public MyAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			list = new ArrayList<SmzlBean>();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Keeps the caller's list itself, so later changes to smzlList appear after
		 * notifyDataSetChanged.
		 */
		public void setList(ArrayList<SmzlBean> list) {
			this.list = list;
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
			String displayName = list.get(position).getDisplayName();
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.kswz_list_item, null);
				viewHolder.tv_kssm = (TextView) convertView
						.findViewById(R.id.tv_kssm);
				viewHolder.imageviwe = (ImageView) convertView
						.findViewById(R.id.imageviwe);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tv_kssm.setText(displayName);
			
			// The check image is shown or hidden on every call, because a recycled row may still
			// carry the previous row's state.
			if (map.get(position)) {
				viewHolder.imageviwe.setVisibility(View.VISIBLE);
			} else {
			
				viewHolder.imageviwe.setVisibility(View.GONE);
			}
			return convertView;
		}

		public class ViewHolder {
			TextView tv_kssm;
			ImageView imageviwe;
		}
	}

}
