/*
 * Shows a screen with two lists that share one ListView: the user's consultations and the user's
 * face-diagnosis orders. Consultations come from the server in pages under request codes 4 and 5,
 * with a copy kept in ConsultationsDaoNew; orders come under codes 1 to 3 and are shown by
 * OrderAdapter. networkCallBack sends each reply to its branch by request code, and onClick swaps
 * the adapter and starts the matching request. The branches share state through the allLoad flag
 * and the footer view, and orders also through the adaptorJh field.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.dao.ConsultationsDaoNew;
import com.soldenia.patient.domain.AddNum;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.ConsultationNew;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.main.animation.Constant;
import com.soldenia.patient.main.animation.SwitchAnimationUtil;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.ui.view.adapter.ConsultationsAdaptor2;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint warning is suppressed because the footer and the item rows are inflated with a null
 * parent.
 */
@SuppressLint("InflateParams")
public class WenzhenActivity2 extends BaseNetWorkActivity2 implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	/**
	 * Page size sent as "Size" in every list request; a reply with fewer items than this marks the
	 * list as fully loaded.
	 */
	private static final int Len = 9999;
	public static final String TAG = "WenzhenActivity";
	SwipeRefreshLayout mSwipeLayout;
	boolean mLastItemVisible = false;
	private String from;
	private LinearLayout fwzx_ll_list;
	private TextView tv_wezfw;
	private TextView tv_fwlx;
	private LinearLayout lljhdhfw;
	private TextView tv_jhfw;
	private TextView tv_dhfw;
	private Drawable drawable;
	private Object patientId;
	private Object doctroId;
	private View view1;
	private View view2;
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	long firstTime;
	/**
	 * Set to true once a reply returns fewer than Len items; the footer is hidden at that point.
	 */
	boolean allLoad = false;
	ListView listView;
	ConsultationsAdaptor2 adaptor;
	private RelativeLayout tailView;
	RelativeLayout nodata;
	private ArrayList<ConsultationNew> myConsultationDemo;
	ArrayList<ConsultationNew> myConsultation;
	/**
	 * Page number read by doNetWorkClearAll in place of its own argument; page 1 sends request
	 * code 4 and later pages send code 5.
	 */
	int which_page = 1;
	/**
	 * Created anew on each order-tab click, before doNetWork3 runs; callbacks 1 and 2 dereference
	 * it, so it must exist before those replies arrive.
	 */
	OrderAdapter adaptorJh;
	/**
	 * Last order list from callback 1 or 3; after case 1, OrderAdapter holds this same list
	 * object.
	 */
	List<AddNum> DingdanItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_referral32);
		// Sets the shared Constant.mType before the animation starts, so the decor view plays the
		// horizontal cross animation.
		Constant.mType = SwitchAnimationUtil.AnimationType.HORIZON_CROSS;
		SwitchAnimationUtil switchAnimationUtil = new SwitchAnimationUtil();
		switchAnimationUtil.startAnimation(getWindow().getDecorView(),
				Constant.mType);
		initUI();
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		// The layout listener gets this activity, so it can act once the swipe container has been
		// laid out.
		mSwipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new Wenzhen2LayoutListener(this));
	}

	@Override
	public void onRefresh() {
		// The pull-to-refresh gesture does nothing at once; a Wenzhen2ClearAllTask is posted to
		// run 3000 ms later.
		new Handler().postDelayed(new Wenzhen2ClearAllTask(this), 3000);
	}

	@Override
	protected void onPause() {
		((GlobalApplication) getApplication()).setWenzhenActivity(null);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On the first resume, the adapter gets the cached list from the DAO, so rows can appear
		// before the network reply comes back.
		if (myConsultation == null) {
			myConsultation = ConsultationsDaoNew.getInstance()
					.getConsultations();
			adaptor.setMyConsultation(myConsultation);
		}
		// An empty cache asks for all data (PickAllData 1); otherwise doNetWork1 asks with
		// PickAllData 0. Both send page 1, so the reply comes back as code 4.
		if (ConsultationsDaoNew.getInstance().getConsultations().isEmpty()) {
			doNetWorkClearAll(1);
		} else {
			doNetWork1(1);
		}
	}

	private void initUI() {
		initTitleBarWithStringBtn(getString(R.string.fwzx), null);
		findViewById(R.id.image_back).setVisibility(View.GONE);
		tv_wezfw = (TextView) findViewById(R.id.tv_wezfw);
		view1 = findViewById(R.id.view1);
		tv_fwlx = (TextView) findViewById(R.id.tv_fwlx);
		view2 = findViewById(R.id.view2);
		lljhdhfw = (LinearLayout) findViewById(R.id.lljhdhfw);
		// An alpha of 215 out of 255 makes the drop-down panel about 84% opaque.
		lljhdhfw.getBackground().setAlpha(215);
		tv_jhfw = (TextView) findViewById(R.id.tv_jhfw);
		tv_dhfw = (TextView) findViewById(R.id.tv_dhfw);
		fwzx_ll_list = (LinearLayout) findViewById(R.id.fwzx_ll_list);
		tv_wezfw.setOnClickListener(this);
		tv_fwlx.setOnClickListener(this);
		tv_jhfw.setOnClickListener(this);
		tv_dhfw.setOnClickListener(this);

		// Resets both tabs first, then highlights tv_wezfw below, so the consultation tab is
		// selected at start.
		chushihuaBar();
		drawable = getResources().getDrawable(R.drawable.fwzxxiatouen);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		tv_fwlx.setCompoundDrawables(null, null, drawable, null);
		tv_wezfw.setTextColor(getResources().getColor(R.color.qingse));
		view1.setVisibility(View.VISIBLE);

		// listview 初始化
		listView = (ListView) findViewById(R.id.hide_list);
		nodata = (RelativeLayout) findViewById(R.id.nodata);

		// foot
		tailView = (RelativeLayout) View.inflate(mContext,
				R.layout.activity_pull_down_foot, null);
		// The footer is added before setAdapter, as older ListView versions require, and is hidden
		// right away; setListFooterLoading and resetListFooter add it back when needed.
		listView.addFooterView(tailView);
		hideListFooter();

		adaptor = new ConsultationsAdaptor2(this);
		listView.setAdapter(adaptor);

		tailView.setOnClickListener(new Wenzhen2LoadMoreClickListener(this));

		// 上拉加载
		listView.setOnScrollListener(new Wenzhen2ScrollListener(this));
		listView.setOnItemClickListener(new Wenzhen2ItemClickListener(this));
	}

	public void checkDonetWork() {
		if (adaptor == null || adaptor.getCount() <= 0) {
			doNetWork1(1);
		} else {
			doNetWork1(1);
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		// Codes 1 and 2 fill and extend the order list, code 3 is the order fetch from doNetWork3,
		// and codes 4 and 5 are the first and later consultation pages. msg.what == 1 marks
		// success.
		switch (msg.requestCode) {
		case 1:
			if (msg.what == 1) {
				DingdanItem = new ArrayList<AddNum>();
				if (msg.what == 1) {
					DingdanItem.addAll(JsonUtils.getBeanList(msg.result,
							"Items", AddNum.class));
					if (DingdanItem == null || DingdanItem.size() <= 0) {
					} else {
						nodata.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
					}
					// setAdapter is called again after notifyDataSetChanged, so the ListView shows
					// the orders even if it last held the consultation adapter.
					adaptorJh.setItems(DingdanItem);
					adaptorJh.notifyDataSetChanged();
					listView.setAdapter(adaptorJh);

					// For example, 12 orders is fewer than 9999, so allLoad becomes true and the
					// footer is removed.
					if (DingdanItem.size() < Len) {
						allLoad = true;
						hideListFooter();
					}
				} else {
					ToastUtil.showToastLong(getResources().getString(
							R.string.zwsj));
				}
			}
			break;
		case 2:
			List<AddNum> item;
			if (msg.what == 1) {
				item = new ArrayList<AddNum>();
				item.addAll(JsonUtils.getBeanList(msg.result, "Items",
						AddNum.class));
				adaptorJh.addItems(item);
				adaptorJh.notifyDataSetChanged();
				listView.setAdapter(adaptorJh);
				if (item.size() < Len) {
					allLoad = true;
					hideListFooter();
				}
			} else {
				// On failure, the footer switches to its click-to-load state so the user can retry
				// the page.
				resetListFooter();
			}
			break;
		case 3:
			if (msg.what == 1) {
				DingdanItem = new ArrayList<AddNum>();
				DingdanItem.addAll(JsonUtils.getBeanList(msg.result, "Items",
						AddNum.class));
				// An empty order reply hides the whole swipe container and shows the nodata view;
				// the list itself is refreshed later by the posted task.
				if (DingdanItem == null || DingdanItem.size() <= 0) {
					nodata.setVisibility(View.VISIBLE);
					mSwipeLayout.setVisibility(View.GONE);
				} else {
					nodata.setVisibility(View.GONE);
					mSwipeLayout.setVisibility(View.VISIBLE);// 展示界面
				}
				handler.post(new Wenzhen2RefreshOrdersTask(this));
			}
			break;
		case 4:
			if (msg.what == 1) {
				myConsultation = new ArrayList<ConsultationNew>();
				myConsultation.addAll(JsonUtils.getBeanList(msg.result,
						"Items", ConsultationNew.class));
				if (myConsultation != null && myConsultation.size() > 0) {
					nodata.setVisibility(View.GONE);
					mSwipeLayout.setVisibility(View.VISIBLE);// 展示界面

					// The cache is overwritten only when the reply is non-empty, so an empty reply
					// keeps the consultations already stored.
					ConsultationsDaoNew.getInstance().save(myConsultation);
				}
				handler.post(new Wenzhen2LoadConsultationsTask(this));
			}
			// The refresh spinner stops whether the request worked or failed; in case 5 it stops
			// only on success.
			mSwipeLayout.setRefreshing(false);

			break;

		case 5:
			ArrayList<ConsultationNew> consults;
			if (msg.what == 1) {
				consults = new ArrayList<ConsultationNew>();
				consults.addAll(JsonUtils.getBeanList(msg.result, "Items",
						ConsultationNew.class));
				// Parsed items go to a task on the handler instead of being added here, so the
				// adapter changes on the handler's thread.
				handler.post(new Wenzhen2SaveConsultationsTask(this, consults));
				mSwipeLayout.setRefreshing(false);
			} else {
				resetListFooter();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the body { PickAllData 0, Page, Size Len, Mode 0 } and adds the shared header from
	 * MainActivity. Page 1 shows a loading message and replies as code 4; any other page sends no
	 * message and replies as code 5.
	 */
	final void doNetWork1(int page) {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("PickAllData", 0);
			body.addProperty("Page", page);
			body.addProperty("Size", Len);
			body.addProperty("Mode", 0);
			jsonObject.add("body", body);
			jsonObject.add("header", MainActivity.headerString);
			if (page == 1) {
				requestPostAsyncRequest(
						4,
						getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Consultation/GetConsultationList",
						jsonObject.toString());
			} else {
				requestPostAsyncRequest(5, "",
						"https://api.example:9000/AppApI3/api/Consultation/GetConsultationList",
						jsonObject.toString());
			}
		} catch (Exception e) {
			// If building or sending the request throws, only the stack trace is printed and no
			// callback follows.
			e.printStackTrace();
		}
	}

	private void doNetWork3() {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject body = new JsonObject();
			// The only body field is the cached user's id, so CacheUtil.getUser() must return a
			// user before this runs.
			body.addProperty("Id", CacheUtil.getUser().getId());
			jsonObject.add("body", body);
			jsonObject.add("header", MainActivity.headerString);
			requestPostAsyncRequest(3,
					getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Consultation/GetPatientFaceDiagnoseList", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void doNetWorkClearAll(int page) {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("PickAllData", 1);
			body.addProperty("Page", which_page);
			body.addProperty("Size", Len);
			body.addProperty("Mode", 0);
			jsonObject.add("body", body);
			jsonObject.add("header", MainActivity.headerString);
			if (which_page == 1) {
				requestPostAsyncRequest(
						4,
						getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Consultation/GetConsultationList",
						jsonObject.toString());
			} else {
				requestPostAsyncRequest(5, "",
						"https://api.example:9000/AppApI3/api/Consultation/GetConsultationList",
						jsonObject.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void hideListFooter() {
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}

	final void setListFooterLoading() {
		// The footer may have been removed by hideListFooter, so it is added back only when the
		// list has no footer; this avoids adding it twice.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(tailView);
		}
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	/**
	 * 点击刷新更多的下一页
	 */
	private void resetListFooter() {
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(tailView);
		}
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// 返回键判断多逻辑
		if (System.currentTimeMillis() - firstTime < 3000) {
			super.onBackPressed();
			handler.post(new Wenzhen2CloseAppTask(this));
		} else {
			firstTime = System.currentTimeMillis();
			ToastUtil.showToastLong(getString(R.string.toast_back));
		}
	}

	/**
	 * Puts both tabs into gray3 with their underlines hidden; each caller then highlights one tab.
	 */
	private void chushihuaBar() {
		tv_wezfw.setTextColor(getResources().getColor(R.color.gray3));
		view1.setVisibility(View.GONE);
		tv_fwlx.setTextColor(getResources().getColor(R.color.gray3));
		view2.setVisibility(View.GONE);
	}

	/**
	 * Shows or hides the lljhdhfw panel and swaps the arrow on tv_fwlx. Bounds are set first
	 * because setCompoundDrawables draws with the bounds as given.
	 */
	private void jiantouUpDown(int drawableId, int visible) {
		lljhdhfw.setVisibility(visible);
		drawable = getResources().getDrawable(drawableId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		tv_fwlx.setCompoundDrawables(null, null, drawable, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_wezfw:
			chushihuaBar();
			tv_wezfw.setTextColor(getResources().getColor(R.color.qingse));
			view1.setVisibility(View.VISIBLE);
			// Switching to the consultation tab closes the panel only if it is open, then reloads
			// the full consultation list.
			if (lljhdhfw.getVisibility() == View.VISIBLE) {
				jiantouUpDown(R.drawable.fwzxxiatouen, View.GONE);
			}
			doNetWorkClearAll(1);
			break;
		case R.id.tv_fwlx:
			chushihuaBar();
			tv_fwlx.setTextColor(getResources().getColor(R.color.qingse));
			view2.setVisibility(View.VISIBLE);
			// This tab only opens the panel and starts no request; tv_jhfw and tv_dhfw both load
			// the same order list.
			jiantouUpDown(R.drawable.fwzxxiatou, View.VISIBLE);
			break;
		case R.id.tv_jhfw:
			// A new empty adapter is set before the request, so old rows are cleared right away
			// and callback 3 has an adapter to refresh.
			adaptorJh = new OrderAdapter(this);
			listView.setAdapter(adaptorJh);
			jiantouUpDown(R.drawable.fwzxxiatouen, View.GONE);
			doNetWork3();
			break;
		case R.id.tv_dhfw:
			adaptorJh = new OrderAdapter(this);
			listView.setAdapter(adaptorJh);
			jiantouUpDown(R.drawable.fwzxxiatouen, View.GONE);
			doNetWork3();
			break;

		default:
			break;
		}
	}

	/**
	 * Lists the patient's face-diagnosis orders.
	 */
	class OrderAdapter extends BaseAdapter {

		protected Context context;
		protected LayoutInflater inflater;
		private List<AddNum> items;

		public OrderAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.items = new ArrayList<AddNum>();
		}

		/**
		 * Keeps the caller's list object itself, so a later addItems also grows that list.
		 */
		public void setItems(List<AddNum> items) {
			this.items = items;
		}

		public void addItems(List<AddNum> items) {
			this.items.addAll(items);
		}

		@Override
		public int getCount() {
			// getCount treats a null list as empty, but getItem and getView do not check for null.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AddNum item = this.items.get(position);
			OrderViewHolder holder = null;
			// Rows are recycled: a new view is inflated only when none is passed in, and its
			// holder is stored in the tag for reuse.
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.activity_referral32_item, null);
				holder = new OrderViewHolder();
				holder.orderNoView = (TextView) convertView.findViewById(R.id.tv_ddh);
				holder.statusView = (TextView) convertView.findViewById(R.id.tv_ddsh);
				holder.specialistView = (TextView) convertView.findViewById(R.id.tv_fwys);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_yysj);
				holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.llcengitem);
				convertView.setTag(holder);
			} else {
				holder = (OrderViewHolder) convertView.getTag();
			}

			holder.orderNoView.setText(getResources().getString(R.string.jhddh) + item.getId());
			// Status 0 to 3 each choose a string; any other value leaves whatever text the
			// recycled view already held.
			if (item.getStatus() == 0) {
				holder.statusView.setText(getResources().getString(R.string.jhddsh));
			} else if (item.getStatus() == 1) {
				holder.statusView.setText(getResources().getString(R.string.jhqr));
			} else if (item.getStatus() == 2) {
				holder.statusView.setText(getResources().getString(R.string.jhywc));
			} else if (item.getStatus() == 3) {
				holder.statusView.setText(getResources().getString(R.string.jhqx1));
			}
			holder.specialistView.setText(getResources().getString(R.string.jhfwys) + item.getSpecialistName()
					+ "（" + item.getHospital() + "）");
			holder.timeView.setText(getResources().getString(R.string.jhyysj) + item.getDatetime());
			// A new listener with this row's order id is attached on every bind, so a recycled row
			// never keeps the id of the order it showed before.
			holder.itemLayout.setOnClickListener(new Wenzhen2OrderDetailClickListener(this, item.getId()));

			return convertView;
		}

		private class OrderViewHolder {
			TextView orderNoView;
			TextView statusView;
			TextView specialistView;
			TextView timeView;
			LinearLayout itemLayout;
		}
	}
}
