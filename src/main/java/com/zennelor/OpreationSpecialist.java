/*
 * Shows a screen of specialist doctors with a tab strip over a fragment pager, a search box with a
 * saved-history dropdown, and a paged result list. onCreate runs initUI (reads the intent extras
 * and wires the search widgets and the list with its footer), then initView and initDatas (builds
 * the six tab titles and the pager adapter), and only then binds the indicator to the pager.
 * Searching saves the term to a comma-joined SharedPreferences string, newest first, and opens a
 * result activity for a result. That result is either handed back to this screen's caller or opens
 * a detail screen. Network replies land in networkCallBack: request code 1 replaces the list rows,
 * and request code 2 appends a page.
 */
package com.zennelor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.ZhuanjiaKeshiListView4Activity;
import com.soldenia.patient.domain.AsyncTaskMessage;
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
 * Lint's inflate warning is suppressed because the footer and the list rows are inflated with a
 * null parent.
 */
@SuppressLint("InflateParams")
public class OpreationSpecialist extends BaseNetWorkFragmentActivity implements View.OnClickListener {

	private static final String	TAG					= "ZXDocActivityHaveZxth";
	private int					which_page			= 1;
	public String				serviceEnum;
	public String				tag2;																	// 标记
	/**
	 * Request code for the search activity started in onClick; onActivityResult matches it.
	 */
	public static final int		SELECT_ZHUANJIA		= 4;													// 选择专家
	/**
	 * Extra key read into tag2; when tag2 equals SELETE_ITEM_TAG, the picked result is passed back
	 * to this activity's caller instead of opening a detail screen.
	 */
	public static final String	FROM_TAG			= "frome_tag";
	public static final String	SELETE_ITEM_TAG		= "select.item.result";
	/**
	 * Used both as the SharedPreferences file name and as the key inside it.
	 */
	public static final String	SEARCH_HISTORY		= "search_history";
	private ViewPagerIndicator	mIndicator;
	private ViewPager			mViewPager;
	private FragmentPagerAdapter	mAdapter;
	EditText				search_text3;
	private ImageButton		img_search3;
	private int				MaxAutoSearchItem	= -1;
	ListView				mAutoListView;
	SearchAutoAdapter		mSearchAutoAdapter;
	FrameLayout				ff;
	RelativeLayout			nodata;																				// 没有数据的界面
	private RelativeLayout			tailView;
	ListView						listView;
	private ZhuanjiaListAdapter		adaptor;
	private List<ZhuanjiaListItem>	zhuanjiaListItem;
	/**
	 * Cleared once any reply page holds fewer than Len items; the footer is removed at the same
	 * time.
	 */
	boolean					allLoad				= true;
	boolean					mLastItemVisible	= false;
	private String			queryString;
	/**
	 * A reply shorter than this is taken as the last page.
	 */
	private static final int		Len					= 10;												// 每次请求个数

	private ZhuanjiaTitle			zhuanjiaTitle;

	private ZxDoc					listItemDoc;
	private Button					btn_fanhui;
	private int						Id;

	/**
	 * While this is -1, no ServiceEnum property is sent in the request body.
	 */
	private int						current_tag			= -1;
	private List<Fragment>			mTabContents		= new ArrayList<Fragment>();
	private String from;
	/**
	 * Tab titles, filled by FestivalLab and handed to the indicator in onCreate.
	 */
	List<ZxTitle> mDatas = new ArrayList<ZxTitle>();

	/**
	 * Appends six titles with ids 1 to 6; it runs once, from initDatas, and a second call would
	 * add a duplicate set of tabs.
	 */
	private void FestivalLab() {
		// 头部的名称
		mDatas.add(new ZxTitle(1, "\u597d\u8bc4\u5ea6"));
		mDatas.add(new ZxTitle(2, "\u5730\u533a"));
		mDatas.add(new ZxTitle(3, "\u533b\u9662"));
		mDatas.add(new ZxTitle(4, "\u79d1\u5ba4"));
		mDatas.add(new ZxTitle(5, "\u804c\u79f0"));
		mDatas.add(new ZxTitle(6, "\u4ef7\u683c"));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zx_doc_have);
		// With this mode, keys the activity doesn't handle start a local search.
		setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
		initUI();
		initView();
		initDatas();
		// 将界面绑定到每个tab的上面
		mIndicator.setTabItemTitles(mDatas);
		mViewPager.setAdapter(mAdapter);
		// Starts on the first tab, index 0.
		mIndicator.setViewPager(mViewPager, 0);

	}

	private void initDatas() {

		FestivalLab();
		mAdapter = new DoctorPagerAdapter(this, getSupportFragmentManager());

	}

	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.id_vp);
		mIndicator = (ViewPagerIndicator) findViewById(R.id.id_indicator);
	}

	private void initUI() {
		// Goes through getExtras(), so the launching intent must carry an extras bundle.
		from = getIntent().getExtras().getString("i7");
		tag2 = getIntent().getStringExtra(FROM_TAG);
		serviceEnum = getIntent().getStringExtra("i17");
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		btn_fanhui = (Button) findViewById(R.id.image_back);
		btn_fanhui.setOnClickListener(this);
		search_text3 = (EditText) findViewById(R.id.search_text3); // 搜索框
		search_text3.addTextChangedListener(new SearchTextWatcher(this));
		search_text3.setOnTouchListener(new SearchTouchListener(this));
		img_search3 = (ImageButton) findViewById(R.id.img_search3); // 搜索按钮
		img_search3.setOnClickListener(this);
		mSearchAutoAdapter = new SearchAutoAdapter(this, MaxAutoSearchItem, this); // 搜索列表
		mAutoListView = (ListView) findViewById(R.id.auto_listview2);
		ff = (FrameLayout) findViewById(R.id.ff);
		ff.setOnClickListener(new SearchHideClickListener(this));
		mAutoListView.setAdapter(mSearchAutoAdapter);
		mAutoListView.setOnItemClickListener(new SearchItemClickListener(this));
		listView = (ListView) findViewById(R.id.zhuanjia_keshi_list);
		// The footer is added before setAdapter, and hideListFooter then takes it off at once; the
		// footer helpers below add it back when the footer count is zero.
		tailView = (RelativeLayout) View.inflate(mContext, R.layout.pull_down_foot, null);
		listView.addFooterView(tailView);
		adaptor = new ZhuanjiaListAdapter(this);
		listView.setAdapter(adaptor);
		hideListFooter();
		tailView.setOnClickListener(new SpecialistLoadMoreClickListener(this));
		listView.setOnScrollListener(new SpecialistScrollListener(this));
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		// Code 1 is the first page, requested with a progress message; code 2 is any later page.
		switch (message.requestCode) {
			case 1:
				// A fresh list is made each time, so a first page replaces the old rows; if what
				// isn't 1 or the page is empty, the adapter and nodata are left unchanged.
				zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
				if (message.what == 1) {
					zhuanjiaListItem.addAll(JsonUtils.getBeanList(message.result, "Items", ZhuanjiaListItem.class));
					if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
						nodata.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						// The adapter keeps this same list object, so later addItems calls append
						// to it.
						adaptor.setItems(zhuanjiaListItem);
						adaptor.notifyDataSetChanged();

						// With Len 10, a page of 7 items removes the footer for good; exactly 10
						// keeps it so another page can be fetched.
						if (zhuanjiaListItem.size() < Len) {
							allLoad = false;
							hideListFooter(); // 去掉加载更多
						}
					}
				}
				break;
			case 2:
				if (message.what == 1) {
					List<ZhuanjiaListItem> SdListItems = new ArrayList<ZhuanjiaListItem>();
					SdListItems.addAll(JsonUtils.getBeanList(message.result, "Items", ZhuanjiaListItem.class));
					adaptor.addItems(SdListItems);
					adaptor.notifyDataSetChanged();

					if (SdListItems.size() < Len) {
						allLoad = false;
						hideListFooter();
					}
				} else {
					// 加载失败
					resetListFooter();
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.image_back:
				onBackPressed();
				break;
			case R.id.img_search3:
				// A blank query only shows a toast.
				if (search_text3.getText().toString().trim() == null || search_text3.getText().toString().trim().equals("")) {
					ToastUtil.showToastLong(R.string.bnwk);
					break;
				}
				saveSearchHistory();
				mSearchAutoAdapter.initSearchHistory();
				Intent listIntent = new Intent(mContext, ZhuanjiaKeshiListView4Activity.class);
				// The text is read before the clear below, so the extra holds the typed query.
				listIntent.putExtra("i14", search_text3.getEditableText().toString());
				listIntent.putExtra("i17", serviceEnum);
				startActivityForResult(listIntent, SELECT_ZHUANJIA);
				search_text3.getEditableText().clear();
				mAutoListView.setVisibility(View.GONE);
				ff.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Nothing is done when the child returns no data, for example after pressing back there.
		if (data == null) {
			return;
		}
		switch (requestCode) {
			case SELECT_ZHUANJIA:
				// In selection mode, the child's intent is forwarded unchanged with result code 0
				// and this screen closes.
				if (SELETE_ITEM_TAG != null && SELETE_ITEM_TAG.equals(tag2)) {
					setResult(0, data);
					finish();
					return;
				}
				// Reads the chosen item under "Item" and passes its id to the detail screen as i1,
				// with i7 set to 110.
				ZhuanjiaListItem zhuanjiaListItem = (ZhuanjiaListItem) data.getExtras().getSerializable("Item");
				Intent intent = new Intent(this, OpreationPatientDetail.class);
				intent.putExtra("i7", 110);
				intent.putExtra("i1", zhuanjiaListItem.getId());
				startActivity(intent);

				break;
		}
	}

	/**
	 * @Title: saveSearchHistory
	 * @Description: 保存搜索关键字
	 */
	private void saveSearchHistory() {
		String text = search_text3.getText().toString().trim();
		// An empty trimmed term is never stored.
		if (text.length() < 1) {
			return;
		}
		SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
		String long_history = sp.getString(SEARCH_HISTORY, "");
		// The stored value is comma-terminated, and split drops trailing empty strings, so "b,a,"
		// becomes [b, a].
		String[] tmp = long_history.split(",");
		ArrayList<String> search_history = new ArrayList<String>(Arrays.asList(tmp));
		// A repeated term is moved to the front instead of being stored twice: with [b, a] and
		// "a", the result is [a, b], saved as "a,b,".
		if (search_history.size() > 0) {
			for (int i = 0; i < search_history.size(); i++) {
				if (text.equals(search_history.get(i))) {
					search_history.remove(i);
					break;
				}
			}
			search_history.add(0, text);
		}

		if (search_history.size() > 0) {
			StringBuilder stringBuilder = new StringBuilder();
			for (int i = 0; i < search_history.size(); i++) {
				// Each entry is followed by a comma, so the saved string always ends with one.
				stringBuilder.append(search_history.get(i) + ",");
			}
			String longHistory = stringBuilder.toString();
			sp.edit().putString(SEARCH_HISTORY, longHistory).commit();
		} else {
			text += ",";
			sp.edit().putString(SEARCH_HISTORY, text).commit();
		}
	}

	/**
	 * @Description: 隐藏加载更多
	 */
	private void hideListFooter() {
		// Hides the footer and also detaches it, so the list stops reserving a row for it.
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}

	/**
	 * @Description: 开始加载并一直在loading
	 */
	final void setListFooterLoading() {
		// The footer is re-added only when it was removed, so it never appears twice.
		if (listView.getFooterViewsCount() == 0) listView.addFooterView(tailView);
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	/**
	 * @Description: loading结束后，让界面切换到载入完毕，点击可提示加载更多
	 */
	private void resetListFooter() {
		// Same re-add guard as setListFooterLoading, but this shows the tap-to-load view instead
		// of the spinner.
		if (listView.getFooterViewsCount() == 0) listView.addFooterView(tailView);
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		/**
		 * 如果要添加其他的Action，在这里添加即可
		 */
		filter.addAction("ZXDocActivityHave");
		registerReceiver(broadcastReceiver1, filter);
	}

	@Override
	protected void onDestroy() {
		MyLogUtil.i("onDestroy");
		super.onDestroy();
		// Pairs with the registration in onResume.
		unregisterReceiver(broadcastReceiver1);
	}

	/**
	 * Built when the activity object is created, so it exists before onResume registers it.
	 */
	private BroadcastReceiver broadcastReceiver1 = new FinishReceiver(this);

	/**
	 * Posts a search for the box's trimmed text with Size Len and the given Page; page 1 uses
	 * request code 1 with a loading message, and other pages use code 2 with an empty message. The
	 * reply is handled in networkCallBack.
	 */
	private void doNetWork(int page) {
		try {

			JsonObject jsonObject = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("SearchStr", search_text3.getText().toString().trim());
			body.addProperty("Size", Len);
			body.addProperty("Page", page);
			if (current_tag != -1) {
				body.addProperty("ServiceEnum", current_tag);
			}
			jsonObject.add("body", body);
			jsonObject.add("header", MainActivity.headerString);

			if (page == 1) {
				requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists",
						jsonObject.toString());
			} else {
				requestPostAsyncRequest(2, "", "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", jsonObject.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same request as doNetWork, but SearchStr is always empty instead of the box's text.
	 */
	private void doNetWork1(int page) {
		try {

			JsonObject jsonObject = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("SearchStr", "");
			body.addProperty("Size", Len);
			body.addProperty("Page", page);
			if (current_tag != -1) {
				body.addProperty("ServiceEnum", current_tag);
			}
			jsonObject.add("body", body);
			jsonObject.add("header", MainActivity.headerString);

			if (page == 1) {
				requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists",
						jsonObject.toString());
			} else {
				requestPostAsyncRequest(2, "", "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", jsonObject.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rows come from setItems or addItems, and callers must call notifyDataSetChanged afterwards.
	 */
	private class ZhuanjiaListAdapter extends BaseAdapter {
		protected Context				context;
		protected LayoutInflater		inflater;
		private List<ZhuanjiaListItem>	items;

		public ZhuanjiaListAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			items = new ArrayList<ZhuanjiaListItem>();
		}

		public void setItems(List<ZhuanjiaListItem> lis) {
			this.items = lis;
		}

		public void addItems(List<ZhuanjiaListItem> lis) {
			items.addAll(lis);
		}

		@Override
		public int getCount() {
			// Returns 0 while items is null.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			final ZhuanjiaListItem acItem = items.get(position);
			// New rows are inflated once and keep their ViewHolder in the view tag; recycled views
			// reuse it.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_zhuanjia_list_item3, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_zhuanjianame);
				holder.specialtyText = (TextView) convertView.findViewById(R.id.tv_specialty);
				holder.departmentText = (TextView) convertView.findViewById(R.id.tv_department);
				holder.picture = (ImageView) convertView.findViewById(R.id.iv_sd_picture);
				holder.one = (ImageView) convertView.findViewById(R.id.iv_one);
				holder.two = (ImageView) convertView.findViewById(R.id.iv_two);
				holder.three = (ImageView) convertView.findViewById(R.id.iv_three);
				holder.four = (ImageView) convertView.findViewById(R.id.iv_four);
				holder.five = (ImageView) convertView.findViewById(R.id.iv_five);
				holder.six = (ImageView) convertView.findViewById(R.id.iv_six);
				holder.seven = (ImageView) convertView.findViewById(R.id.iv_seven);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Every badge's visibility is set on each bind because recycled rows keep their old
			// state: one follows OpenAsk == 1, five follows OpenVedio == 1, and two, three, four
			// and six are always hidden.
			if (acItem.getOpenAsk() == 1) {
				holder.one.setVisibility(View.VISIBLE);
			} else {
				holder.one.setVisibility(View.GONE);
			}
			holder.two.setVisibility(View.GONE);
			holder.three.setVisibility(View.GONE);
			holder.four.setVisibility(View.GONE);

			if (acItem.getOpenVedio() == 1) {
				holder.five.setVisibility(View.VISIBLE);
			} else {
				holder.five.setVisibility(View.GONE);
			}
			holder.six.setVisibility(View.GONE);

			// The display name is drawn large in black through HTML, followed by the department
			// and duty as plain text.
			holder.nameText.setText(Html.fromHtml("<font color='#000000'><big>" + acItem.getDisplayName() + "</big></font> "
					+ acItem.getDepName() + " " + acItem.getDuty()));
			holder.departmentText.setText(acItem.getHospitalName());

			// The specialty text is prefixed with the string resource sc2.
			holder.specialtyText.setText(context.getResources().getString(R.string.sc2) + acItem.getSpeciality());
			// The head image loads through the application's shared image loader using its
			// head-image options.
			GlobalApplication.getImageLoader().displayImage(acItem.getHeadImageUrl(), holder.picture, GlobalApplication.getLoaderOptionsheadmeal23());
			return convertView;
		}

		private class ViewHolder {
			ImageView	one;
			ImageView	two;
			ImageView	three;
			ImageView	four;
			ImageView	five;
			ImageView	six;
			ImageView	seven;
			TextView	specialtyText;
			TextView	nameText;
			TextView	departmentText;
			ImageView	picture;
		}
	}

}
