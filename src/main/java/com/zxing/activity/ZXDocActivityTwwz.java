/*
 * Lists specialists under a pager of three tabs, with a search box that offers saved history and
 * opens a separate results screen. onCreate reads the intent extras and wires listeners that are
 * built from this activity, then fills the tab titles and pager adapter before binding them to the
 * indicator. doNetWork posts a JSON body holding the search text, a page size of Len and a page
 * number. Page 1 goes out as request code 1 and later pages as code 2, so networkCallBack either
 * replaces or appends the adapter rows. The list footer moves between loading, tap-to-load and
 * removed states, and allLoad turns false once a page comes back short.
 */
package com.zxing.activity;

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
import android.text.TextUtils;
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
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.domain.ZhuanjiaTitle;
import com.soldenia.patient.domain.ZxTitle;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.search.SearchAutoAdapter;
import com.soldenia.patient.ui.base.BaseNetWorkFragmentActivity;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.zxing.newui.ZhuanjiaKeshiListViewZxthActivityZenneLor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Suppresses lint's warning about inflating with a null parent, which the footer and the row
 * layouts below both do.
 */
@SuppressLint("InflateParams")
public class ZXDocActivityTwwz extends BaseNetWorkFragmentActivity implements View.OnClickListener {
    public static final String TAG = ZXDocActivityTwwz.class.getSimpleName();

	/**
	 * Stays true while more pages may exist; networkCallBack clears it when a response holds fewer
	 * than Len items.
	 */
	boolean allLoad = true;
	boolean mLastItemVisible = false;
	int which_page = 1;
	private ZhuanjiaTitle zhuanjiaTitle;

	/**
	 * Sent as "Size" in every request and also used as the last-page test: for example, a page of
	 * 7 items (7 < 10) means nothing is left to load.
	 */
	private static final int Len = 10;
	ListView listView;
	private ZhuanjiaItemAdapter adaptor;
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	private RelativeLayout tailView;
	RelativeLayout nodata;
	ListView mAutoListView;
	private Button btn_fanhui;
	int hosid;
	private ViewPager mViewPager;
	
	private FrameLayout ff;
	private List<Fragment> mTabContents = new ArrayList<Fragment>();

	private FragmentPagerAdapter mAdapter;
	
	private ViewPagerIndicator mIndicator;
	/**
	 * Static, so the value read from extra "i7" is shared by every instance; onClick forwards it
	 * unchanged to the search results screen.
	 */
	public static String from;
	private FromUser patient;
	// 搜索
	EditText search_text3;
	private ImageButton img_search3;
	/** 智能搜索的adapter */
	SearchAutoAdapter mSearchAutoAdapter;
	// 搜索历史的SharedPreferences名称及键
	
	public static final String SEARCH_HISTORY = "search_history";
	private int Id;
	int cooSpId;
	private String queryString;

	private int MaxAutoSearchItem = -1;// 搜索出的自动补全总个数
	int scanType;
	private int isInDetail = 0;
	/**
	 * Created with this activity; onResume registers it once for the "ZXDocActivityHave" action
	 * and onDestroy unregisters it.
	 */
	private BroadcastReceiver broadcastReceiver1 = new ZXDocActivityTwwzFinishReceiver(this);

	/**
	 * -1 means unset, and then both request builders leave "ServiceEnum" out of the body; initUI
	 * reads it from extra "i12" with -1 as the default.
	 */
	int current_tag = -1;//当前选中专家类型  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zx_doc_have_twwz);
		// Keys the activity does not handle itself start a local search.
		setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
		// initUI needs the layout set above, and initDatas must fill mDatas before the indicator
		// reads the titles; the adapter is attached before the indicator binds to page 0.
		initUI();
		initView();
		initDatas();
		mIndicator.setTabItemTitles(mDatas);
		mViewPager.setAdapter(mAdapter);
		mIndicator.setViewPager(mViewPager, 0);
	}

	/**
	 * Tab titles in display order; a title's index is its tab position.
	 */
	List<ZxTitle> mDatas = new ArrayList<ZxTitle>();

	/**
	 * Appends the three tab entries. A second call would duplicate them, which is why initDatas is
	 * the only caller.
	 */
	private void FestivalLab() {
		mDatas.add(new ZxTitle(7, "好评度"));
		mDatas.add(new ZxTitle(5, "职称"));
		mDatas.add(new ZxTitle(6, "科室"));
	}

	private void initDatas() {
		FestivalLab();
		// The pager adapter gets this activity and the support fragment manager.
		mAdapter = new ZXDocActivityTwwzPagerAdapter(this,
				getSupportFragmentManager());
	}

	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.id_vp);
		mIndicator = (ViewPagerIndicator) findViewById(R.id.id_indicator);
	}

	private void initUI() {
		// Needs the launching intent to carry extras. Missing int keys read as 0, except "i14",
		// which defaults to 0 explicitly, and "i12", which defaults to -1.
		scanType = this.getIntent().getExtras().getInt("i13");
		isInDetail = this.getIntent().getExtras().getInt("i14",0);
		cooSpId = this.getIntent().getExtras().getInt("i10");
		from = this.getIntent().getExtras().getString("i7");
		hosid = this.getIntent().getExtras().getInt("i1");
		current_tag = this.getIntent().getExtras().getInt("i12",-1);
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		btn_fanhui = (Button) findViewById(R.id.image_back);
	    btn_fanhui.setOnClickListener(this);
		
		// 搜索
		search_text3 = (EditText) findViewById(R.id.search_text3);
		search_text3.setOnFocusChangeListener(new ZXDocActivityTwwzFocusListener(this));
		search_text3.addTextChangedListener(new ZXDocActivityTwwzTextWatcher(this));
		img_search3 = (ImageButton) findViewById(R.id.img_search3);
		img_search3.setOnClickListener(this);

		mSearchAutoAdapter = new SearchAutoAdapter(this, MaxAutoSearchItem,this);
		mAutoListView = (ListView) findViewById(R.id.auto_listview2);
		ff=(FrameLayout)findViewById(R.id.ff);
		mAutoListView.setAdapter(mSearchAutoAdapter);
		mAutoListView.setOnItemClickListener(new ZXDocActivityTwwzItemClickListener(this));

		listView = (ListView) findViewById(R.id.zhuanjia_keshi_list);
		// Inflated without a parent and added before setAdapter, which older ListView versions
		// require for footers.
		tailView = (RelativeLayout) View.inflate(mContext,R.layout.activity_pull_down_foot, null);
		listView.addFooterView(tailView);
		// Hidden until a page load starts.
		tailView.setVisibility(View.GONE);
		adaptor = new ZhuanjiaItemAdapter(this);
		listView.setAdapter(adaptor);
		
		tailView.setOnClickListener(new ZXDocActivityTwwzFooterClickListener(this));
		
		listView.setOnScrollListener(new ZXDocActivityTwwzScrollListener(this));

	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		List<ZhuanjiaListItem> itemTemp;

		switch (msg.requestCode) {
		// First page: the fetched rows replace whatever the adapter showed.
		case 1:
			// A fresh list each time; the adapter keeps this reference, so later appends from case
			// 2 land in it.
			zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			if (msg.what == 1) {
				zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result, "Items", ZhuanjiaListItem.class));	
					// If the first page is empty, nothing changes: the adapter keeps its old rows
					// and the nodata view keeps its visibility.
					if (zhuanjiaListItem != null&& zhuanjiaListItem.size() > 0) {
						nodata.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						adaptor.setItems(zhuanjiaListItem);
						adaptor.notifyDataSetChanged();
						// A short first page, for example 4 rows, means there is no second page,
						// so the footer is removed at once.
						if (zhuanjiaListItem.size() < Len) {
							allLoad = false;
							hideListFooter();
						}
					}
			} else {
				// Any msg.what other than 1 counts as failure and only shows a toast.
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
			}
			break;
		// Later pages: rows are appended to the adapter's current list.
		case 2:
			if (msg.what == 1) {
				itemTemp = new ArrayList<ZhuanjiaListItem>();
				itemTemp.addAll(JsonUtils.getBeanList(msg.result, "Items", ZhuanjiaListItem.class));	
					adaptor.addItems(itemTemp);
					adaptor.notifyDataSetChanged();
					// 加载的不足一页说明到了最后
					if (itemTemp.size() < Len) {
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
			// Whitespace-only input counts as empty and is rejected with a toast.
			if(search_text3.getText().toString().trim()==null||search_text3.getText().toString().trim().equals("")){
				ToastUtil.showToastLong(R.string.bnwk);
			}else{
				// The history is saved before initSearchHistory, so the suggestion list reloads
				// with the new entry included.
				saveSearchHistory();
				mSearchAutoAdapter.initSearchHistory();
				Intent intent_searchxx = new Intent(mContext,ZhuanjiaKeshiListViewZxthActivityZenneLor.class);
				// The untrimmed text goes as "i14". Note that isInDetail, read from "i14", is sent
				// here as "i11".
				intent_searchxx.putExtra("i14", String.valueOf(search_text3.getEditableText().toString()));
				intent_searchxx.putExtra("i7", from);
				intent_searchxx.putExtra("i10", cooSpId);
				intent_searchxx.putExtra("i13", scanType);
				intent_searchxx.putExtra("i11", isInDetail);
				startActivity(intent_searchxx);
				// Clears the box and hides both the suggestion list and its frame after leaving
				// for the results screen.
				search_text3.getEditableText().clear();
				mAutoListView.setVisibility(View.GONE);
				ff.setVisibility(View.GONE);
			}
			
			break;
		}
	}

	/** 保存搜索历史到SharedPreferences */
	private void saveSearchHistory() {
		String text = search_text3.getText().toString().trim();
		if (text.length() >= 1) {
			// 已缓存的话先删除
			SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY,MODE_PRIVATE);
			String longhistory = sp.getString(SEARCH_HISTORY, "");
			String[] tmpHistroy = longhistory.split(",");
			ArrayList<String> history = new ArrayList<String>(Arrays.asList(tmpHistroy));
			if (history.size() > 0) {
				for (int i = 0; i < history.size(); i++) {
					if (text.equals(history.get(i))) {
						history.remove(i);
						break;
					}
				}
				history.add(0, text);
			}

			if (history.size() > 0) {
				StringBuilder tmp = new StringBuilder();
				for (int i = 0; i < history.size(); i++) {
					tmp.append(history.get(i) + ",");
				}
				// commit writes synchronously before the next screen starts.
				sp.edit().putString(SEARCH_HISTORY, tmp.toString()).commit();
			} else {
				sp.edit().putString(SEARCH_HISTORY, text + ",").commit();
			}
		}
	}

	/** 隐藏ListView的footer */
	private void hideListFooter() {
		// Removes the footer from the list entirely, not just hides it, so no further tap-to-load
		// is offered.
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}

	/** 显示ListView的footer为正在加载状态 */
	final void setListFooterLoading() {
		// 处理加载前的状态
		tailView.setVisibility(View.VISIBLE);
		// Shows the loading indicator and hides the tap-to-load prompt inside the footer.
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	/** 显示ListView的footer为可点击加载状态 */
	private void resetListFooter() {
		tailView.setVisibility(View.VISIBLE);
		// The opposite state: the prompt is visible and the loading indicator is hidden, so the
		// footer can be tapped again.
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	/** 专家列表的适配器 */
	private class ZhuanjiaItemAdapter extends BaseAdapter {

		protected Context context;
		protected LayoutInflater inflater;
		/**
		 * Starts empty. setItems replaces this reference without copying, so addItems then appends
		 * into the list the activity passed in.
		 */
		private List<ZhuanjiaListItem> items;

		public ZhuanjiaItemAdapter(Context context) {
			super();
			this.context = context;
			inflater = LayoutInflater.from(context);
			items = new ArrayList<ZhuanjiaListItem>();
		}

		public void setItems(List<ZhuanjiaListItem> items) {
			this.items = items;

		}

		public void addItems(List<ZhuanjiaListItem> items) {
			this.items.addAll(items);

		}

		@Override
		public int getCount() {
			// Guards against setItems having been given null.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions; they carry no item identity.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Uses the view-holder pattern: a new row is inflated once and tagged with its holder,
			// and a recycled row reuses that tag.
			ZhuanjiaItemHolder holder = null;
			ZhuanjiaListItem item = items.get(position);

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_zhuanjia_list_item2, null);
				holder = new ZhuanjiaItemHolder();

				holder.nameText = (TextView) convertView.findViewById(R.id.tv_zhuanjianame);
				holder.specialtyText = (TextView) convertView.findViewById(R.id.tv_specialty);
				holder.departmentText = (TextView) convertView.findViewById(R.id.tv_department);
				holder.headPicture = (ImageView) convertView.findViewById(R.id.iv_sd_picture);
				holder.openAskIcon = (ImageView) convertView.findViewById(R.id.iv_one);
				holder.iconTwo = (ImageView) convertView.findViewById(R.id.iv_two);
				holder.iconThree = (ImageView) convertView.findViewById(R.id.iv_three);
				holder.iconFour = (ImageView) convertView.findViewById(R.id.iv_four);
				holder.openVideoIcon = (ImageView) convertView.findViewById(R.id.iv_five);
				holder.iconSix = (ImageView) convertView.findViewById(R.id.iv_six);
				holder.iconSeven = (ImageView) convertView.findViewById(R.id.iv_seven);
				convertView.setTag(holder);
			} else {
				holder = (ZhuanjiaItemHolder) convertView.getTag();
			}
			// Every icon's visibility is set on each call, because recycled rows would otherwise
			// keep icons from an earlier item.
			if (item.getOpenAsk() == 1) {

				holder.openAskIcon.setVisibility(View.VISIBLE);
			} else {
				holder.openAskIcon.setVisibility(View.GONE);
			}
			holder.iconTwo.setVisibility(View.GONE);
			holder.iconThree.setVisibility(View.GONE);
			holder.iconFour.setVisibility(View.GONE);
			if (item.getOpenVedio() == 1) {
				holder.openVideoIcon.setVisibility(View.VISIBLE);
			} else {
				holder.openVideoIcon.setVisibility(View.GONE);
			}
			holder.iconSix.setVisibility(View.GONE);
			// Name, department and duty are HTML-encoded before being wrapped in markup, so
			// characters such as < in the data stay text. String.valueOf turns a null field into
			// "null".
			holder.nameText.setText(Html.fromHtml("<font color='#000000'><big>"+ TextUtils.htmlEncode(String.valueOf(item.getDisplayName())) + "</big></font> " + TextUtils.htmlEncode(String.valueOf(item.getDepName()))+ " " + TextUtils.htmlEncode(String.valueOf(item.getDuty()))));
			holder.departmentText.setText(item.getHospitalName());
			holder.specialtyText.setText(context.getResources().getString(R.string.sc2) + item.getSpeciality());
			// Loads the head picture through the app-wide image loader with its shared display
			// options.
			GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl(),holder.headPicture,GlobalApplication.getLoaderOptionsheadmeal23());
			return convertView;
		}

		private class ZhuanjiaItemHolder {
			ImageView headPicture;
			TextView nameText;
			TextView departmentText;
			TextView specialtyText;
			ImageView openAskIcon;
			ImageView iconTwo;
			ImageView iconThree;
			ImageView iconFour;
			ImageView openVideoIcon;
			ImageView iconSix;
			ImageView iconSeven;
		}

	}

	/**
	 * Prevents a second registration on repeated onResume. It is never reset, so the receiver
	 * stays registered from the first resume until onDestroy.
	 */
	private boolean receiverRegistered = false;

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter myFilter = new IntentFilter();
		myFilter.addAction("ZXDocActivityHave");
		if (!receiverRegistered) {
			registerReceiver(broadcastReceiver1, myFilter);
			receiverRegistered = true;
		}
	}

	@Override
	protected void onDestroy() {
		MyLogUtil.i("onDestroy");
		super.onDestroy();
		// Pairs with the single registration done in onResume.
		unregisterReceiver(broadcastReceiver1);
	}
	
	/**
	 * Package-private so the listener classes can request a given page using the current search
	 * text.
	 */
	final void doNetWork(final int page) {
		try {
			JsonObject object = new JsonObject();
			JsonObject object1 = new JsonObject();
			object1.addProperty("SearchStr", search_text3.getText().toString().trim());
			object1.addProperty("Size", Len);
			object1.addProperty("Page", page);
			if(current_tag != -1){
				object1.addProperty("ServiceEnum", current_tag);
			}
			
			object.add("body", object1);
			object.add("header", MainActivity.headerString);
			// Page 1 shows a progress message and uses code 1 (replace); other pages pass an empty
			// message and use code 2 (append).
			if (page == 1) {
				requestPostAsyncRequest(1,getString(R.string.progress_loading),"https://dev.clinic.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",object.toString());
			} else {
				requestPostAsyncRequest(2,"","https://dev.clinic.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",object.toString());
			}

		} catch (Exception e) {
			// A failure here is only printed, and no callback arrives for that page.
			e.printStackTrace();
		}

	}
	
	/**
	 * 网络请求(搜索词为空)
	 * 
	 * @param page
	 */
	private void doNetWork1(final int page) {
		// Same request as doNetWork, except that the search string is always blank.
		try {
			JsonObject object = new JsonObject();
			JsonObject object1 = new JsonObject();
			object1.addProperty("SearchStr", "");
			object1.addProperty("Size", Len);
			object1.addProperty("Page", page);
			if(current_tag != -1){
				object1.addProperty("ServiceEnum", current_tag);
			}
			
			object.add("body", object1);
			object.add("header", MainActivity.headerString);
			if (page == 1) {
				requestPostAsyncRequest(1,getString(R.string.progress_loading),"https://dev.clinic.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",object.toString());
			} else {
				requestPostAsyncRequest(2,"","https://dev.clinic.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",object.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
