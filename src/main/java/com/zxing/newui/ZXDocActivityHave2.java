/*
 * Shows a searchable, paged list of specialists under a six-tab pager, with a search box, a
 * search-history dropdown and a list whose footer drives loading of further pages. onCreate wires
 * the views, then builds the tab titles and pager adapter. A search or page request posts a JSON
 * body (search text, page size, page number and an optional ServiceEnum) and returns through
 * networkCallBack. Request code 1 replaces the list and code 2 appends to it; a page shorter than
 * Len marks the end and removes the footer. Search terms are kept in SharedPreferences as one
 * comma-joined string, and a broadcast receiver is registered in onResume and unregistered in
 * onDestroy.
 */
package com.zxing.newui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.domain.ZhuanjiaTitle;
import com.soldenia.patient.domain.ZxDoc;
import com.soldenia.patient.domain.ZxTitle;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.search.SearchAutoAdapter;
import com.soldenia.patient.ui.base.BaseNetWorkFragmentActivity;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.zxing.activity.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 专家列表页
 */
@SuppressLint("InflateParams")
public class ZXDocActivityHave2 extends BaseNetWorkFragmentActivity implements
		View.OnClickListener {
	/**
	 * Page size, sent as "Size" in each request and also the threshold in networkCallBack: any
	 * page with fewer items than this is treated as the last one.
	 */
	private static final int Len = 10;// 每页数量
	private Button btn_fanhui;
	private int Id;
	
	private String from;
	private ZxDoc listItemDoc;
	ListView listView;
	private ZhuanjiaTitle zhuanjiaTitle;
	/**
	 * Starts true and is set false once a short page arrives, i.e. when there is nothing more to
	 * load.
	 */
	boolean allLoad = true;
	boolean mLastItemVisible = false;
	private ZhuanjiaAdapter adaptor;
	private RelativeLayout tailView;
	/**
	 * List handed to the adapter on a first-page load; the adapter keeps this same list, so later
	 * appended pages also land in it.
	 */
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	RelativeLayout nodata;
	EditText search_text3;// 输入框
	private ImageButton img_search3;// 搜索按钮
	ListView mAutoListView;
	SearchAutoAdapter mSearchAutoAdapter;

	private ViewPager mViewPager;
	private FragmentPagerAdapter mAdapter;
	private ViewPagerIndicator mIndicator;
	
	public static final String TAG = "ZXDocActivityHave";
	public static final String SEARCH_HISTORY = "search_history";
	int which_page = 1;// 第一页

	private String queryString;
	private FromUser patient;
	/**
	 * Passed unchanged to SearchAutoAdapter.
	 */
	private int MaxAutoSearchItem = -1;

	/**
	 * While -1, doNetWork omits "ServiceEnum" from the request body.
	 */
	private int current_tag = -1;

	private List<Fragment> mTabContents = new ArrayList<Fragment>();
	/**
	 * Receives broadcasts whose action is TAG; registration is tracked by receiverRegistered.
	 */
	private BroadcastReceiver broadcastReceiver1 = new DocActivityReceiver(this);

	List<ZxTitle> mDatas = new ArrayList<ZxTitle>();

	/**
	 * Appends the six tab titles with ids 1 to 6; called once from initDatas, so calling it again
	 * would duplicate the tabs.
	 */
	private void FestivalLab() {
		mDatas.add(new ZxTitle(1, "信赖度"));
		mDatas.add(new ZxTitle(2, "地区"));
		mDatas.add(new ZxTitle(3, "医院"));
		mDatas.add(new ZxTitle(4, "科室"));
		mDatas.add(new ZxTitle(5, "职称"));
		mDatas.add(new ZxTitle(6, "价格"));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_zx_doc_have);
		
		this.setDefaultKeyMode(Activity.DEFAULT_KEYS_SEARCH_LOCAL);
		
		// initUI and initView must run before the indicator and pager calls below, which would hit
		// null fields otherwise; initDatas must run before setAdapter because it creates mAdapter.
		initUI();// 初始化控件
		
		initView();

		initDatas();
		// Titles go to the indicator before it is bound to the pager at tab 0.
		mIndicator.setTabItemTitles(mDatas);
		mViewPager.setAdapter(mAdapter);
		mIndicator.setViewPager(mViewPager, 0);

	}

	private void initDatas() {
		FestivalLab();
		mAdapter = new ZXDocActivityHave2PagerAdapter(ZXDocActivityHave2.this, getSupportFragmentManager());

	}

	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.id_vp);
		mIndicator = (ViewPagerIndicator) findViewById(R.id.id_indicator);
	}


	private void initUI() {

		// Requires the launching intent to carry extras; without them getExtras() is null and this
		// line throws.
		from = this.getIntent().getExtras().getString("i7");

		nodata = (RelativeLayout) this.findViewById(R.id.nodata);

		btn_fanhui = (Button) findViewById(R.id.image_back);
		btn_fanhui.setOnClickListener(this);

		search_text3 = (EditText) findViewById(R.id.search_text3);
		search_text3
				.setOnFocusChangeListener(new ZXDocActivityHave2FocusListener(
						this));// 获得焦点
		search_text3.addTextChangedListener(new ZXDocActivityHave2TextWatcher(
				this));

		img_search3 = (ImageButton) findViewById(R.id.img_search3);
		img_search3.setOnClickListener(this);

		mSearchAutoAdapter = new SearchAutoAdapter(this, MaxAutoSearchItem,
				this);
		mAutoListView = (ListView) findViewById(R.id.auto_listview2);
		mAutoListView.setAdapter(mSearchAutoAdapter);
		// 设置点击事件
		mAutoListView// 搜索关键词
				.setOnItemClickListener(new ZXDocActivityHave2SearchItemClick(
						this));

		listView = (ListView) this.findViewById(R.id.zhuanjia_keshi_list);

		tailView = (RelativeLayout) View.inflate(mContext,
				R.layout.activity_pull_down_foot, null);

		// The footer is added before setAdapter, as older ListView versions require, and then
		// hidden until a load starts.
		listView.addFooterView(tailView);
		tailView.setVisibility(View.GONE);

		// The adapter starts with an empty list, so the ListView is empty until the first
		// response.
		adaptor = new ZhuanjiaAdapter(this);
		listView.setAdapter(adaptor);

		tailView.setOnClickListener(new ZXDocActivityHave2FooterClick(this));
		listView.setOnScrollListener(new ListScrollListener(this));

	}

	@Override
	protected void networkCallBack(final AsyncTaskMessage msg) {

		// The request code chosen in doNetWork selects the branch: 1 for page one, 2 for later
		// pages.
		switch (msg.requestCode) {
		case 1:// 加载列表
			// Replaced even when the request fails, although the adapter keeps showing its
			// previous list in that case.
			zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			if (msg.what == 1) {

				zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result,
						"Items", ZhuanjiaListItem.class));

				if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
					// 有数据
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);

					adaptor.setItems(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
					// For example, 7 items with Len 10 means no further page, so the footer is
					// removed; exactly 10 keeps it so another page can be asked for.
					if (zhuanjiaListItem.size() < Len) {
						// 显示加载到底部
						allLoad = false;
						hideListFooter();
					}
				} else {
					adaptor.setItems(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
					nodata.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}

			} else {

				// On failure only a toast is shown; the current list and footer stay as they were.
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));

			}
			break;
		case 2:// 下拉加载列表
			if (msg.what == 1) {
				List<ZhuanjiaListItem> item = new ArrayList<ZhuanjiaListItem>();
				item.addAll(JsonUtils.getBeanList(msg.result,
						"Items", ZhuanjiaListItem.class));

				// Appends into the adapter's existing list, which is the list stored by the last
				// page-one load.
				adaptor.addItems(item);
				adaptor.notifyDataSetChanged();

				// 如果返回的数据不足一页，则显示所有的数据加载完了，最后的foot view也不需要了
				if (item.size() < Len) {

					// 显示加载到底部
					allLoad = false;
					hideListFooter();
				}
			} else {
				// A failed page load puts the footer back into its click-to-load state so the user
				// can retry.
				resetListFooter();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// 开始搜索 点击关键词
		case R.id.img_search3:

			// Only a non-blank query triggers a search; it is saved first so the history dropdown
			// refreshed on the next line includes it.
			if (search_text3.getText().toString().trim() != null
					&& !search_text3.getText().toString().trim().equals("")) {
				// 发出搜索指令
				saveSearchHistory();
				mSearchAutoAdapter.initSearchHistory();
				mAutoListView.setVisibility(View.GONE);
				// A new search always restarts at page one, so the response replaces the list.
				doNetWork(1);
			} else {
				ToastUtil.showToastLong(R.string.bnwk);
			}

			break;
		case R.id.image_back:// 返回
			onBackPressed();
			break;

		default:
			break;
		}

	}

	/**
	 * 保存搜索关键字
	 */
	private void saveSearchHistory() {
		// Blank input is rejected here as well, so an empty string never enters the history.
		String newHis = search_text3.getText().toString().trim();
		if (newHis.length() < 1) {
			return;
		}
		SharedPreferences mSharedPreferences = getSharedPreferences(
				SEARCH_HISTORY, 0);
		String histories = mSharedPreferences.getString(SEARCH_HISTORY, "");
		// Stored form is a comma-terminated list; split drops the trailing empty piece, so "a,b,"
		// gives [a, b].
		List<String> hisArrays = new ArrayList<String>(Arrays.asList(histories
				.split(",")));
		// 移除重复item
		if (hisArrays.size() > 0) {
			// Removes at most one earlier copy of the term, then puts it first, so the newest
			// search is always at the front; saving "b" over "a,b," yields "b,a,".
			for (int i = 0; i < hisArrays.size(); i++) {
				if (newHis.equals(hisArrays.get(i))) {
					hisArrays.remove(i);
					break;
				}
			}
			hisArrays.add(0, newHis);
		}

		if (hisArrays.size() > 0) {
			StringBuilder sbHistories = new StringBuilder();
			for (int i = 0; i < hisArrays.size(); i++) {
				sbHistories.append(hisArrays.get(i) + ",");
			}
			mSharedPreferences.edit()
					.putString(SEARCH_HISTORY, sbHistories.toString()).commit();
		} else {
			mSharedPreferences.edit().putString(SEARCH_HISTORY, newHis + ",")
					.commit();
		}

	}

	/**
	 * Removing the footer view as well as hiding it stops the list from showing or scrolling into
	 * it.
	 */
	private void hideListFooter() {
		tailView.setVisibility(View.GONE);// 隐藏footer
		listView.removeFooterView(tailView);
	}

	/**
	 * This and resetListFooter toggle the footer's two children in opposite ways: spinner visible
	 * with prompt hidden here, prompt visible with spinner hidden there.
	 */
	final void setListFooterLoading() {
		tailView.setVisibility(View.VISIBLE);// 显示footer
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	private void resetListFooter() {
		tailView.setVisibility(View.VISIBLE);// 显示footer
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	private boolean receiverRegistered = false;

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction(TAG);
		// The flag keeps repeated onResume calls from registering the same receiver more than
		// once.
		if (!receiverRegistered) {
			this.registerReceiver(broadcastReceiver1, filter);
			receiverRegistered = true;
		}
	}

	@Override
	protected void onDestroy() {

		MyLogUtil.i("onDestroy");

		super.onDestroy();
		// Balances the single registration made in onResume.
		this.unregisterReceiver(broadcastReceiver1);
	}

	/**
	 * The parameter shadows the which_page field, so the value passed in, not the field, decides
	 * the page and request code.
	 */
	final void doNetWork(int which_page) {

		try {
			JsonObject main = new JsonObject();
			JsonObject query = new JsonObject();

			// Uses the current text of the box, so a later-page request repeats whatever query is
			// in it at that moment.
			query.addProperty("SearchStr", search_text3.getText().toString()
					.trim());
			query.addProperty("Size", Len);
			query.addProperty("Page", which_page);
			if (current_tag != -1) {
				query.addProperty("ServiceEnum", current_tag);
			}

			main.add("body", query);
			// The shared header object from MainActivity is attached alongside the body.
			main.add("header", MainActivity.headerString);

			// Page one uses request code 1 with a progress message; other pages use code 2 with an
			// empty message, which networkCallBack treats as an append.
			if (which_page == 1) {
				requestPostAsyncRequest(
						1,
						getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists",
						main.toString());
			} else {
				requestPostAsyncRequest(2, "",
						"https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists",
						main.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void doNetWork1(int which_page) {

		try {
			JsonObject main = new JsonObject();
			JsonObject query = new JsonObject();

			query.addProperty("SearchStr", "");
			query.addProperty("Size", Len);
			query.addProperty("Page", which_page);
			if (current_tag != -1) {
				query.addProperty("ServiceEnum", current_tag);
			}

			main.add("body", query);
			main.add("header", MainActivity.headerString);

			if (which_page == 1) {
				requestPostAsyncRequest(
						1,
						getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists",
						main.toString());
			} else {
				requestPostAsyncRequest(2, "",
						"https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists",
						main.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 专家列表adapter
	 *
	 */
	class ZhuanjiaAdapter extends BaseAdapter {
		protected Context context;
		private List<ZhuanjiaListItem> items;
		protected LayoutInflater inflater;

		public ZhuanjiaAdapter(Context context) {

			this.context = context;
			inflater = LayoutInflater.from(context);
			items = new ArrayList<ZhuanjiaListItem>();
		}

		/**
		 * Stores the caller's list itself, not a copy, so later addItems calls write into that
		 * list.
		 */
		public void setItems(List<ZhuanjiaListItem> items) {
			this.items = items;
		}

		public void addItems(List<ZhuanjiaListItem> items) {
			this.items.addAll(items);
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so they are not stable across list replacement.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			final ZhuanjiaListItem item = items.get(position);
			// Holder pattern: child views are looked up once per inflated row and reused when the
			// ListView recycles a row.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_zhuanjia_list_item2, null);

				holder = new ViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_zhuanjianame);
				holder.specialtyView = (TextView) convertView
						.findViewById(R.id.tv_specialty);
				holder.departmentView = (TextView) convertView
						.findViewById(R.id.tv_department);

				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_sd_picture);

				holder.iconAsk = (ImageView) convertView
						.findViewById(R.id.iv_one);
				holder.iconTwo = (ImageView) convertView
						.findViewById(R.id.iv_two);
				holder.iconThree = (ImageView) convertView
						.findViewById(R.id.iv_three);
				holder.iconFour = (ImageView) convertView
						.findViewById(R.id.iv_four);
				holder.iconVideo = (ImageView) convertView
						.findViewById(R.id.iv_five);

				holder.iconSix = (ImageView) convertView
						.findViewById(R.id.iv_six);

				holder.iconSeven = (ImageView) convertView
						.findViewById(R.id.iv_seven);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Each icon's visibility is set on every bind because recycled rows keep the state of
			// the item they showed last.
			if (item.getOpenAsk() == 1) {
				holder.iconAsk.setVisibility(View.VISIBLE);
			} else {
				holder.iconAsk.setVisibility(View.GONE);
			}

			// These three icons and iconSix are hidden for every item; iconSeven is looked up but
			// its visibility is never set here.
			holder.iconTwo.setVisibility(View.GONE);
			holder.iconThree.setVisibility(View.GONE);
			holder.iconFour.setVisibility(View.GONE);

			if (item.getOpenVedio() == 1) {
				holder.iconVideo.setVisibility(View.VISIBLE);
			} else {
				holder.iconVideo.setVisibility(View.GONE);
			}

			holder.iconSix.setVisibility(View.GONE);

			// Builds one line: the display name in black and a larger font, then the department
			// and duty separated by spaces.
			holder.nameView
					.setText(Html
							.fromHtml("<font color='#000000'><big>"
									+ item.getDisplayName()
									+ "</big></font> "
									+ item.getDepName()
									+ " "
									+ item.getDuty()

							));
			holder.departmentView.setText(item.getHospitalName());
			holder.specialtyView
					.setText(context.getResources().getString(R.string.sc2)
							+ item.getSpeciality());
			GlobalApplication.getImageLoader().displayImage(
					item.getHeadImageUrl(), holder.headImage,
					GlobalApplication.getLoaderOptionsheadmeal23());
			// A fresh click listener is attached on each bind, replacing the one left by the row's
			// previous item.
			convertView.setOnClickListener(new ItemClickListener(this));
			return convertView;
		}

		private class ViewHolder {
			TextView nameView, specialtyView, departmentView;
			ImageView iconAsk, iconTwo, iconThree, iconFour, iconVideo,
					headImage, iconSix,iconSeven;

		}
	}
}
