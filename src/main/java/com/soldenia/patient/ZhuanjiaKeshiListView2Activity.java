/*
 * Shows a paged list of specialists returned by a POST search whose key comes from the launching
 * intent. The first page is requested with code 1 and replaces the adapter's list. Later pages use
 * code 2 and append to it. A page with fewer than Len items ends paging by removing the footer
 * row. The footer click and scroll listeners receive this activity and can call doNetWork and the
 * footer state methods. A receiver for the close action is registered in onResume and unregistered
 * in onDestroy.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Welvivex.Bean.KeyWithPagingBody;
import com.google.gson.JsonObject;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ZhuanjiaKeshiListView2Activity extends BaseNetWorkActivity implements View.OnClickListener {
	public static final String TAG = "ZhuanjiaKeshiListView2Activity";
	private ListView listView;
	private RelativeLayout tailView;
	private RelativeLayout nodata;
	/**
	 * Page size sent with every request; a response shorter than this is taken as the last page.
	 */
	private final static int Len = 10;
	// 保存专家列表内容并显示
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	private ZhuanjiaListAdapter adaptor;
	/**
	 * Starts true and is set false once a short page arrives, marking that no further pages should
	 * be loaded.
	 */
	boolean allLoad = true;
	boolean mLastItemVisible = false;
	int which_page = 1;
	private String condition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanjia);
		this.setDefaultKeyMode(Activity.DEFAULT_KEYS_SEARCH_LOCAL);
		initUI();
		// The first page is requested only after initUI has read condition, so the request carries
		// the search key.
		doNetWork(1);
	}

	/**
	 * Builds {"body":{key, pageIndex, pageSize}, "header": MainActivity.headerString}. Page 1 uses
	 * request code 1 with a progress text; any other page uses code 2 with an empty text.
	 * networkCallBack switches on that code. If building fails, the exception is printed and no
	 * request is sent.
	 */
	final void doNetWork(final int page) {
		try {
			JsonObject json = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty(KeyWithPagingBody.key, condition);
			body.addProperty(KeyWithPagingBody.pageIndex, page);
			body.addProperty(KeyWithPagingBody.pageSize, Len);
			json.add("body", body);
			json.add("header", MainActivity.headerString);
			if (page == 1) {
				requestPostAsyncRequest(1, getString(R.string.pjnr), "https://203.0.113.10:8080/specialist/list/search", json.toString());
			} else {
				requestPostAsyncRequest(2, "", "https://203.0.113.10:8080/specialist/list/search", json.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initUI() {
		Bundle bundle = getIntent().getExtras();
		// The "i14" extra becomes the key field of every page request.
		condition = bundle.getString("i14");
		initTitleBarWithImgBtn(getString(R.string.yycg_content), R.drawable.img_patien_des);
		nodata = (RelativeLayout) findViewById(R.id.sll);
		findViewById(R.id.bar_right_btn).setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.tv_vedio_text3);
		tailView = (RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
		// The footer is added before setAdapter so the list wraps the adapter with the footer row
		// included.
		listView.addFooterView(tailView);
		adaptor = new ZhuanjiaListAdapter(this);
		listView.setAdapter(adaptor);

		tailView.setOnClickListener(new ZhuanjiaKeshiLoadMoreListener(this));
		listView.setOnScrollListener(new ZhuanjiaKeshiScrollListener(this));
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msgContent) {
		switch (msgContent.requestCode) {
		case 1:
			// A new list is made for every page-1 response, so earlier rows are replaced rather
			// than kept. The adapter then holds this same list, and later pages append to it.
			zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			if (msgContent.what == 1) {
				zhuanjiaListItem.addAll(JsonUtils.getBeanList(msgContent.result, "doctorDetailInfoList", ZhuanjiaListItem.class));
				if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adaptor.setItems(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
					// For example, 7 items is less than 10, so the footer is removed. Exactly 10
					// items keeps the footer, so another page can be requested.
					if (zhuanjiaListItem.size() < Len) {
						allLoad = false;
						hideListFooter();
					}
				} else {
					// An empty first page shows the no-data view and leaves the list's visibility
					// unchanged.
					nodata.setVisibility(View.VISIBLE);

				}
			} else {
				ToastUtil.showToastLong(msgContent.error);
			}
			break;
		case 2:
			if (msgContent.what == 1) {
				List<ZhuanjiaListItem> dot = new ArrayList<ZhuanjiaListItem>();
				dot.addAll(JsonUtils.getBeanList(msgContent.result, "doctorDetailInfoList", ZhuanjiaListItem.class));
				adaptor.addItems(dot);
				adaptor.notifyDataSetChanged();
				if (dot.size() < Len) {
					allLoad = false;
					hideListFooter();
				}
			} else {
				// A failed later page puts the footer back to its idle look so loading can be
				// tried again.
				resetListFooter();
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("close_ZhuanjiaKeshiListView2Activity");
		this.registerReceiver(broadcastReceiver1, intentFilter);
	}

	private BroadcastReceiver broadcastReceiver1 = new ZhuanjiaKeshiFinishReceiver(this);

	class ZhuanjiaListAdapter extends BaseAdapter {
		protected Context context;
		protected LayoutInflater inflater;
		private List<ZhuanjiaListItem> items;

		public ZhuanjiaListAdapter(Context context) {
			super();
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.items = new ArrayList<ZhuanjiaListItem>();
		}

		/**
		 * Keeps a reference to the given list rather than a copy, so addItems writes into the
		 * caller's list.
		 */
		public void setItems(List<ZhuanjiaListItem> items) {
			this.items = items;
		}

		public void addItems(List<ZhuanjiaListItem> items) {
			this.items.addAll(items);
		}

		public int getCount() {
			return items == null ? 0 : items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		private class ViewHolder {
			ImageView topImage, twoImage, threeImage, fourImage, fiveImage, sixImage, sevenImage;
			TextView nameText, specialityText, hospitalText;
		}

		/**
		 * Reuses the row view and its ViewHolder when convertView is given, so the views are
		 * looked up only once per inflated row.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ZhuanjiaListItem item = items.get(position);
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_zhuanjia_detail2, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_ykt);
				holder.specialityText = (TextView) convertView.findViewById(R.id.ll_sys);
				holder.hospitalText = (TextView) convertView.findViewById(R.id.select_dialog_listview);
				holder.topImage = (ImageView) convertView.findViewById(R.id.rl_top);
				holder.twoImage = (ImageView) convertView.findViewById(R.id.iv_two);// 图文
				holder.threeImage = (ImageView) convertView.findViewById(R.id.iv_three);
				holder.fourImage = (ImageView) convertView.findViewById(R.id.iv_four);// 电话
				holder.fiveImage = (ImageView) convertView.findViewById(R.id.iv_five);
				holder.sixImage = (ImageView) convertView.findViewById(R.id.iv_six);
				holder.sevenImage = (ImageView) convertView.findViewById(R.id.iv_seven);// 视频
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Every icon is hidden first, because a recycled row still shows the previous item's
			// icons. Only two, four and seven are turned back on below. Three, five and six stay
			// hidden.
			holder.twoImage.setVisibility(View.GONE); // 图文
			holder.threeImage.setVisibility(View.GONE);
			holder.fourImage.setVisibility(View.GONE); // 电话
			holder.fiveImage.setVisibility(View.GONE);
			holder.sixImage.setVisibility(View.GONE);
			holder.sevenImage.setVisibility(View.GONE); // 视频

			if (item != null) {

				// Each service icon is shown only when its flag is non-zero.
				if (item.getOpenAsk() != 0) {
					holder.twoImage.setVisibility(View.VISIBLE); // 图文
				}
				if (item.getOpenTel() != 0) {
					holder.fourImage.setVisibility(View.VISIBLE); // 电话
				}
				if (item.getOpenVideo() != 0) {
					holder.sevenImage.setVisibility(View.VISIBLE); // 视频
				}

				// The display name is shown in big black text, followed by the department and
				// duty, separated by spaces.
				holder.nameText.setText(Html.fromHtml("<font color='#000000'><big>" + item.getDisplayName() + "</big></font>" + " " + item.getDepName() + " "
						+ item.getDuty()));

				holder.hospitalText.setText(item.getHospitalName() + "");
				holder.specialityText.setText(context.getResources().getString(R.string.qxzyysj) + item.getSpeciality());
				GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl(), holder.topImage, GlobalApplication.getLoaderOptionsheadmeal23());
			}

			// A new listener is set on each bind, so a recycled row opens the item it now shows.
			convertView.setOnClickListener(new ZhuanjiaKeshiListView2ItemClickListener(this, item));
			return convertView;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(broadcastReceiver1);
	}

	@Override
	public void onClick(View v) {
		// Only the title bar's right button is handled. It starts a search, which uses the local
		// search key mode set in onCreate.
		switch (v.getId()) {
		case R.id.bar_right_btn:
			onSearchRequested();
			break;
		}
	}

	private void hideListFooter() {
		tailView.setVisibility(View.GONE);
		// Removing the footer, not only hiding it, stops it from taking up a row at the end of the
		// list.
		listView.removeFooterView(tailView);
	}

	/**
	 * Loading look: the btn_cancel view is shown and imgSelect is hidden. resetListFooter does the
	 * reverse.
	 */
	final void setListFooterLoading() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.imgSelect).setVisibility(View.GONE);
	}

	private void resetListFooter() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
		tailView.findViewById(R.id.imgSelect).setVisibility(View.VISIBLE);
	}
}
