/*
 * Shows a paged list of JhddhItem orders loaded from the server, with a two-tab header above it.
 * onCreate builds the views and then calls doNetWorkJh(1). Page 1 is posted with request code 1,
 * and later pages with code 2. networkCallBack replaces the adapter's list for code 1 and appends
 * to it for code 2. A page shorter than Len clears allLoad and removes the list footer. The header
 * tabs go through chushihuaBar, which resets both tabs before one is highlighted, and
 * jiantouUpDown, which sets the overlay frame's visibility and the arrow on tv_fwlx together.
 */
package com.soldenia.patient.jiahao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.JhddhItem;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongViewCast")
public class JhFuwucenterActivity3 extends BaseNetWorkActivity implements View.OnClickListener {

	public static final String TAG = "JhFuwucenterActivity";
	private String from;
	private RelativeLayout nodata;
	private ListView listView;
	private TextView tv_wezfw;
	private View view1;
	private TextView tv_fwlx;
	private View view2;
	private TextView tv_jhfw;
	private TextView tv_dhfw;
	private LinearLayout fwzx_ll_list;
	private FrameLayout lljhdhfw;

	private JhddhAdapter adaptorJh;
	private Drawable drawable;
	private RelativeLayout tailView;

	/**
	 * Page size: sent as "Size" in each request and compared against each response's item count to
	 * detect the last page.
	 */
	private static final int Len = 10;

	/**
	 * Starts true; networkCallBack sets it to false once a page returns fewer than Len items.
	 */
	boolean allLoad = true;
	boolean mLastItemVisible = false;
	int which_page = 1;
	private List<JhddhItem> DingdanItem;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_referral32);
		initUI();
		doNetWorkJh(1);
	}

	/** 网络请求  加号服务 */
	final void doNetWorkJh(int what) {
		// Any exception while building or sending the request is printed, and no request goes out.
		try {
			JsonObject gsonObject = new JsonObject();
			JsonObject bodyObj = new JsonObject();
			bodyObj.addProperty("Id", CacheUtil.getUser().getId());// 病人ID
			bodyObj.addProperty("Page", what);
			bodyObj.addProperty("Size", Len);
			gsonObject.add("body", bodyObj);
			gsonObject.add("header", MainActivity.headerString);
			// The page number picks the request code. For example, doNetWorkJh(1) sends Page 1,
			// Size 10 with code 1 and the progress_loading text, while doNetWorkJh(3) sends Page 3
			// with code 2 and empty progress text, so the callback appends instead of replacing.
			if (what == 1) {
				requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://dev.example:9000/AppApI3/api/Consultation/GetPatientFaceDiagnoseList", gsonObject.toString());
			} else {
				requestPostAsyncRequest(2, "", "https://dev.example:9000/AppApI3/api/Consultation/GetPatientFaceDiagnoseList", gsonObject.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initUI() {
		initTitleBarWithStringBtn(getString(R.string.fwzx), null);

		tv_wezfw = (TextView) findViewById(R.id.tv_wezfw);
		view1 = findViewById(R.id.view1);
		tv_fwlx = (TextView) findViewById(R.id.tv_fwlx);
		view2 = findViewById(R.id.view2);
		lljhdhfw = (FrameLayout) findViewById(R.id.lljhdhfw);
		// 这里来设置Framelayout的背景透明度 0为完全透明，255为不透明
		lljhdhfw.getBackground().setAlpha(215);
		tv_jhfw = (TextView) findViewById(R.id.tv_jhfw);
		tv_dhfw = (TextView) findViewById(R.id.tv_dhfw);
		fwzx_ll_list = (LinearLayout) findViewById(R.id.fwzx_ll_list);
		listView = (ListView) findViewById(R.id.hide_list);
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		// The footer is added before the setAdapter call below, an order that older Android
		// releases require for ListView footers.
		tailView = (RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
		listView.addFooterView(tailView);
		tv_wezfw.setOnClickListener(this);
		tv_fwlx.setOnClickListener(this);
		tv_jhfw.setOnClickListener(this);
		tv_dhfw.setOnClickListener(this);
		chushihuaBar();
		// 设置箭头
		drawable = getResources().getDrawable(R.drawable.fwzxxiatouen);
		// setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to
		// the drawable's minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv_fwlx.setCompoundDrawables(null, null, drawable, null);
		// 字体颜色设置
		tv_wezfw.setTextColor(getResources().getColor(R.color.qingse));
		// 问诊服务下显示横线
		view1.setVisibility(View.VISIBLE);
		// list 适配器
		adaptorJh = new JhddhAdapter(this);
		listView.setAdapter(adaptorJh);
		tailView.setOnClickListener(new LoadMoreClickListener(this));
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
	}

	@Override
	protected void networkCallBack(final AsyncTaskMessage message) {
		// The request code is the one chosen in doNetWorkJh: 1 for the first page, 2 for every
		// later page.
		switch (message.requestCode) {
		case 1:
			if (message.what == 1) {
				// 成功
				DingdanItem = new ArrayList<JhddhItem>();
				if (message.what == 1) {
					DingdanItem.addAll(JsonUtils.getBeanList(message.result, "Items", JhddhItem.class));
					// The empty-state view is swapped for the list only when at least one item
					// arrived; with zero items both views keep their current visibility.
					if (DingdanItem != null && DingdanItem.size() > 0) {
						nodata.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
					}
					adaptorJh.setItems(DingdanItem);
					adaptorJh.notifyDataSetChanged();
					// Example: 7 items < 10 means there is no next page, so the footer goes away.
					// A full page of exactly 10 keeps the footer, and a later page with 0 items
					// removes it then.
					if (DingdanItem.size() < Len) {
						allLoad = false;
						hideListFooter();
					}
				} else {
					ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
				}
			}
			break;
		case 2:
			if (message.what == 1) {
				List<JhddhItem> items = new ArrayList<JhddhItem>();
				items.addAll(JsonUtils.getBeanList(message.result, "Items", JhddhItem.class));
				// Appends into the adapter's current list, which after setItems is the same
				// DingdanItem object, so DingdanItem grows too.
				adaptorJh.addItems(items);
				adaptorJh.notifyDataSetChanged();
				if (items.size() < Len) {
					allLoad = false;
					hideListFooter();
				}
			} else {
				// On a failed later page, the footer switches from the loading view back to the
				// clicktoload view.
				resetListFooter();
			}
			break;
		}
	}

	/**
	 * 适配器
	 */
	class JhddhAdapter extends BaseAdapter {
		protected Context context;
		protected LayoutInflater inflater;
		private List<JhddhItem> items;

		public JhddhAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.items = new ArrayList<JhddhItem>();
		}

		/**
		 * Stores the given list by reference, not a copy; later addItems calls modify that
		 * caller-owned list.
		 */
		public void setItems(List<JhddhItem> items) {
			this.items = items;
		}

		public void addItems(List<JhddhItem> items) {
			this.items.addAll(items);
		}

		@Override
		public int getCount() {
			// A null list from setItems counts as empty rather than failing.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so they change when rows are inserted before them.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			final JhddhItem item = items.get(position);
			// Rows are recycled: a new view is inflated and its child views cached in a ViewHolder
			// tag only when convertView is null.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_referral32_item, null);
				holder = new ViewHolder();
				holder.idView = ((TextView) convertView.findViewById(R.id.tv_ddh));
				holder.statusView = ((TextView) convertView.findViewById(R.id.tv_ddsh));
				holder.specialistView = ((TextView) convertView.findViewById(R.id.tv_fwys));
				holder.timeView = ((TextView) convertView.findViewById(R.id.tv_yysj));
				holder.itemLayout = ((LinearLayout) convertView.findViewById(R.id.llcengitem));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 赋值
			holder.idView.setText(getResources().getString(R.string.jhddh) + item.getId());
			// Status codes 0 to 3 each map to one label string; any other value leaves the status
			// text as it was.
			if (item.getStatus() == 0) {
				holder.statusView.setText(getResources().getString(R.string.jhddsh));
			} else if (item.getStatus() == 1) {
				holder.statusView.setText(getResources().getString(R.string.jhqr));
			} else if (item.getStatus() == 2) {
				holder.statusView.setText(getResources().getString(R.string.jhywc));
			} else if (item.getStatus() == 3) {
				holder.statusView.setText(getResources().getString(R.string.jhqx1));
			}
			holder.specialistView.setText(getResources().getString(R.string.jhfwys) + item.getSpecialistName() + "（" + item.getHospital() + "）");
			holder.timeView.setText(getResources().getString(R.string.jhyysj) + item.getDatetime());
			// A new listener carrying this row's item id is attached on every bind, replacing the
			// one from the row's previous use.
			holder.itemLayout.setOnClickListener(new OrderDetailClickListener(this, item.getId()));
			return convertView;
		}

		private class ViewHolder {
			TextView idView, statusView, specialistView, timeView;
			LinearLayout itemLayout;
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		// 问诊服务
		case R.id.tv_wezfw:
			// 横线改变颜色
			chushihuaBar();
			tv_wezfw.setTextColor(getResources().getColor(R.color.qingse));
			view1.setVisibility(View.VISIBLE);
			// The arrow and overlay are reset only if the overlay is currently showing.
			if (lljhdhfw.getVisibility() == View.VISIBLE) {
				// 箭头改变颜色
				jiantouUpDown(R.drawable.fwzxxiatouen, View.GONE);
			}
			break;
		// 服务类型
		case R.id.tv_fwlx:
			chushihuaBar();
			tv_fwlx.setTextColor(getResources().getColor(R.color.qingse));
			view2.setVisibility(View.VISIBLE);
			// 箭头改变方向
			jiantouUpDown(R.drawable.fwzxxiatou, View.VISIBLE);
			break;
		// 加号
		case R.id.tv_jhfw:
			ToastUtil.showToastLong("层 - 加号服务");
			// 箭头改变方向
			jiantouUpDown(R.drawable.fwzxxiatouen, View.GONE);
			break;
		// 电话
		case R.id.tv_dhfw:
			ToastUtil.showToastLong("层 - 电话服务");
			// 箭头改变方向
			jiantouUpDown(R.drawable.fwzxxiatouen, View.GONE);
			break;
		}
	}

	/** 改变按钮的状态（颜色） */
	private void chushihuaBar() {
		// Sets both tabs to gray with no underline; callers then highlight the selected tab.
		tv_wezfw.setTextColor(getResources().getColor(R.color.gray3));
		view1.setVisibility(View.GONE);
		tv_fwlx.setTextColor(getResources().getColor(R.color.gray3));
		view2.setVisibility(View.GONE);
	}

	/** 设置FramLayout按钮向上还是向下,是否显示 */
	private void jiantouUpDown(int id, int jhdh) {
		// Overlay visibility and arrow image are set in one place, so the two stay in step.
		lljhdhfw.setVisibility(jhdh);
		drawable = getResources().getDrawable(id);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv_fwlx.setCompoundDrawables(null, null, drawable, null);
	}

	private void hideListFooter() {
		// The footer is both hidden and detached, so it takes no space and no longer receives
		// clicks.
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}

	final void setListFooterLoading() {
		// Loading state: shows the loding view and hides clicktoload, the reverse of
		// resetListFooter.
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	private void resetListFooter() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

}
