/*
 * Shows a paged history of broadcasts. Each doNetWork call posts the cursor begin with a page size
 * of 20, and a successful reply's "Items" are appended to broadcastList. begin is then moved to
 * the id of the last card held, so the next call continues from there. doNetWork is
 * package-visible and the scroll listener is built with this activity. The inner adapter renders
 * each card's creation time, specialist name and content.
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
import com.soldenia.patient.domain.BroadcastCard;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.DateUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoadBroadCastActivity extends BaseNetWorkActivity {

	private ListView lv_history;
	/**
	 * Cursor for the first request; after each successful reply it holds the id of the last loaded
	 * card.
	 */
	private int begin = 99999;
	private BroadcastAdapter adapter;
	List<BroadcastCard> broadcastList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_load_broakcast);

		initUI();
		doNetWork();
	}

	private void initUI() {
		initTitleBarWithImgBtn(getResources().getString(R.string.sdgb),
				null);
		lv_history = (ListView) findViewById(R.id.lv_history);
		broadcastList = new ArrayList<BroadcastCard>();
		adapter = new BroadcastAdapter();
		lv_history.setAdapter(adapter);
		lv_history.setOnScrollListener(new LoadBroadCastScrollListener(this));
	}

	final void doNetWork() {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonObject2 = new JsonObject();

			jsonObject2.addProperty("Begin", begin);
			// Count asks for 20 cards per page; Begin and Mode are sent as they stand.
			jsonObject2.addProperty("Count", 20);
			jsonObject2.addProperty("Mode", 0);
			jsonObject.add("body", jsonObject2);

			jsonObject.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1,
					getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Specialist/GetMyBroadcastList",
					jsonObject.toString());

		} catch (Exception e1) {
			e1.printStackTrace();

		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {

		switch (msg.requestCode) {
		case 1:
			// A failed reply changes nothing and shows no message.
			if (msg.what == 1) {
				// Results are appended, so the list grows page by page rather than being replaced.
				broadcastList.addAll(JsonUtils.getBeanList(msg.result,
						"Items", BroadcastCard.class));
				// The check is on the whole list, so the "暂无数据" toast appears only while nothing
				// at all is loaded. With 20 cards held and an empty later page, the size is still
				// 20, so the first branch runs and sets begin to the same last id again.
				if (broadcastList.size() > 0) {
					adapter.notifyDataSetChanged();
					begin = broadcastList.get(broadcastList.size() - 1)
							.getId();
				} else {
					ToastUtil.showToastShort("暂无数据");
				}

			}
			break;
		}
	}

	class BroadcastAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return broadcastList.size();
		}

		@Override
		public Object getItem(int position) {
			return broadcastList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BroadcastHolder holder = null;
			if (convertView == null) {
				holder = new BroadcastHolder();
				// Passing the parent with false applies the row's layout parameters without
				// attaching it; ListView attaches the row itself.
				convertView = inflater.inflate(R.layout.broadcast_list_item,
						parent, false);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.broad_item_date);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.broad_item_name);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.broad_item_content);
				convertView.setTag(holder);
			} else {
				holder = (BroadcastHolder) convertView.getTag();
			}

			// CreateTime is multiplied by 1000 because Date takes milliseconds, and the l suffix
			// makes the product a long. For example, 86,400 becomes 86,400,000 ms.
			Date date = new Date(broadcastList.get(position).getCreateTime()*1000l);
			holder.dateView.setText(DateUtil
					.format_ymdhms(date));
			holder.nameView.setText(broadcastList.get(position)
					.getSpecialistName());
			holder.contentView.setText(broadcastList.get(position)
					.getContent());

			return convertView;
		}

		class BroadcastHolder {
			private TextView dateView;
			private TextView nameView;
			private TextView contentView;
		}

	}

}
