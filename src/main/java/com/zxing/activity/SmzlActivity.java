/*
 * Shows three filter tabs over a ViewPager, a search box with saved-history suggestions, and a
 * paged list of specialists fetched from the SearchCooSpecialists endpoint. doNetWork posts page
 * requests of Len items: page 1 goes out as request code 1, whose reply replaces the adapter's
 * list, and later pages go out as code 2, whose replies are appended; networkCallBack routes each
 * reply by that code. The list footer tracks paging by showing a spinner while loading and a
 * tap-to-load prompt after a failed page, and it is removed once a page returns fewer than Len
 * items. onCreate must run initUI, initView and initDatas before it wires the indicator to the
 * pager.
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
import com.zxing.newui.ZhuanjiaKeshiListViewZxthActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("InflateParams")
public class SmzlActivity extends BaseNetWorkFragmentActivity implements
		View.OnClickListener {
	/**
	 * This tag is sent as extra "i15" when a search opens the result screen.
	 */
	public static final String TAG = "SmzlActivity";
	private Button btn_fanhui;
	private String from;
	private FromUser patient;
	private int Id;
	private ZhuanjiaTitle zhuanjiaTitle;
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	/**
	 * Starts true and is set to false once a page shorter than Len arrives.
	 */
	boolean allLoad = true;
	private ZhuanjiaAdapter adaptor;
	private RelativeLayout tailView;
	ListView listView;
	// 发起问诊医院id
	int hosId;
	boolean mLastItemVisible = false;
	// 每页查询条目数
	private static final int Len = 10;
	/**
	 * Read from intent extra "i9".
	 */
	int mode;
	// 查询列表的页数
	int which_page = 1;
	RelativeLayout nodata;
	// 标签控件
	private ViewPager mViewPager;
	private FragmentPagerAdapter mAdapter;
	// 标签下划线控件
	private ViewPagerIndicator mIndicator;
	private List<Fragment> mTabContents = new ArrayList<Fragment>();
	private FrameLayout ff;
	private String queryString;
	// 科室搜索框
	EditText search_text3;
	// 搜索提示列表
	ListView mAutoListView;
	/**
	 * Used both as the SharedPreferences file name and as the key inside it for the comma-joined
	 * history.
	 */
	public static final String SEARCH_HISTORY = "search_history";
	// 搜索按钮
	private ImageButton img_search3;
	SearchAutoAdapter mSearchAutoAdapter;
	// 搜索提示最大条目数
	private int MaxAutoSearchItem = -1;
	List<ZxTitle> mDatas = new ArrayList<ZxTitle>();

	/**
	 * Each call appends another set of titles, so this must run only once. List order fixes the
	 * tab positions 0 to 2, and onCreate selects position 0.
	 */
	private void FestivalLab() {
		// 初始化标签标题
		mDatas.add(new ZxTitle(7, "好评度"));
		mDatas.add(new ZxTitle(5, "职称"));
		mDatas.add(new ZxTitle(6, "科室"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: initUI binds the list and search views, initView binds the pager and
		// indicator, and initDatas fills mDatas and builds mAdapter. Both must exist before the
		// indicator receives the titles and the pager receives its adapter.
		setContentView(R.layout.activity_zx_doc_have_twwz);
		// With this key mode, typing while no view takes the keys starts a local search.
		this.setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);// 按键启动本地搜索
		initUI();
		initView();
		initDatas();
		mIndicator.setTabItemTitles(mDatas);
		mViewPager.setAdapter(mAdapter);
		// 默认选中第一个标签
		mIndicator.setViewPager(mViewPager, 0);
	}

	// 初始化标签数据和分页适配器
	private void initDatas() {
		FestivalLab();
		mAdapter = new SmzlPagerAdapter(this, getSupportFragmentManager());
	}

	// 实例化控件
	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.id_vp);
		mIndicator = (ViewPagerIndicator) findViewById(R.id.id_indicator);
	}

	/**
	 * While this is -1, requests omit the ServiceEnum field.
	 */
	private int current_tag = -1;

	private void initUI() {
		// Assumes the launching intent carries extras; getExtras() returning null would throw
		// here.
		from = getIntent().getExtras().getString("i7");
		mode = getIntent().getExtras().getInt("i9");
		//hosId 医院id
		hosId = getIntent().getExtras().getInt("i1");
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		btn_fanhui = (Button) findViewById(R.id.image_back);
		btn_fanhui.setOnClickListener(this);
		search_text3 = (EditText) findViewById(R.id.search_text3);
		search_text3.setOnFocusChangeListener(new SmzlSearchFocusListener(this));
		
		search_text3.addTextChangedListener(new SmzlSearchTextWatcher(this));
		img_search3 = (ImageButton) findViewById(R.id.img_search3);
		img_search3.setOnClickListener(this);
		mSearchAutoAdapter = new SearchAutoAdapter(this, MaxAutoSearchItem,this);
		mAutoListView = (ListView) findViewById(R.id.auto_listview2);
		//搜索提示控件
		ff = (FrameLayout) findViewById(R.id.ff);
		mAutoListView.setAdapter(mSearchAutoAdapter);
		mAutoListView.setOnItemClickListener(new SmzlSearchItemClickListener(this));
		listView = (ListView) findViewById(R.id.zhuanjia_keshi_list);
		// The footer is added before setAdapter, which older ListView versions require. It is
		// hidden until paging needs it.
		tailView = (RelativeLayout) View.inflate(mContext,
				R.layout.activity_pull_down_foot, null);// 尾部view对象
		listView.addFooterView(tailView);
		tailView.setVisibility(View.GONE);
		adaptor = new ZhuanjiaAdapter(SmzlActivity.this);
		listView.setAdapter(adaptor);
		tailView.setOnClickListener(new SmzlLoadMoreClickListener(this));
		listView.setOnScrollListener(new SmzlScrollListener(this));
	}

	/**
	 * Registered in onResume for the action "ZXDocActivityHave" and unregistered in onDestroy.
	 */
	private BroadcastReceiver broadcastReceiver1 = new SmzlFinishReceiver(
			this);

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		// 首次查询
		case 1:
			
			// A fresh list is made for every first-page reply. The adapter only receives it when
			// the reply succeeds and holds at least one item; otherwise the rows already on screen
			// stay as they were.
			zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			if (msg.what == 1) {
				zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result,
						"Items", ZhuanjiaListItem.class));
				if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					// setItems keeps this same list reference, so later case 2 appends also grow
					// zhuanjiaListItem.
					adaptor.setItems(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
					// For example, a first page of 7 items is below Len (10), so no further page
					// exists and the footer is removed.
					if (zhuanjiaListItem.size() < Len) {
						// 全部加载完毕
						allLoad = false;
						hideListFooter();
					}
				}
			} else {// 失败
				ToastUtil.showToastLong(getResources()
						.getString(R.string.zwsj));
			}
			break;
		// 加载更多按钮查询
		case 2:
			if (msg.what == 1) {
				// Parsed items go into a fresh list so they can be counted before being appended
				// to the adapter's list.
				List<ZhuanjiaListItem> ls = new ArrayList<ZhuanjiaListItem>();
				ls.addAll(JsonUtils.getBeanList(msg.result,
						"Items", ZhuanjiaListItem.class));
				adaptor.addItems(ls);
				adaptor.notifyDataSetChanged();
				// A full page of 10 keeps the footer for another page. A page of 3 marks the end
				// and removes the footer.
				if (ls.size() < Len) {
					// 全部加载完毕
					allLoad = false;
					hideListFooter();
				}
			} else {// 失败
				// A failed page puts the tap-to-load prompt back so the user can retry.
				resetListFooter();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 科室查询
		case R.id.img_search3:
			// A blank or whitespace-only query only shows a toast. Nothing is saved or launched.
			if (search_text3.getText().toString().trim() == null
					|| search_text3.getText().toString().trim().equals("")) {
				ToastUtil.showToastLong(R.string.bnwk);
			} else {
				//保存搜索历史
				saveSearchHistory();
				mSearchAutoAdapter.initSearchHistory();
				 // The result screen receives the raw query text as "i14", this activity's TAG as
				 // "i15" and the hospital id as "i10".
				 Intent intent=new Intent(mContext,
				 ZhuanjiaKeshiListViewZxthActivity.class);
				 intent.putExtra("i14", search_text3.getEditableText().toString());
				 intent.putExtra("i15", SmzlActivity.TAG);
				 intent.putExtra("i10", hosId);
				 startActivity(intent);
				 
				 // The box is cleared and the suggestion list hidden only after the intent has
				 // read the text.
				 search_text3.getEditableText().clear();
				 mAutoListView.setVisibility(View.GONE);
			}
			break;
		case R.id.image_back:
			onBackPressed();
			break;
		}
	}
	// 将本次搜索词移到历史记录最前面并保存
	private void saveSearchHistory() {
		String text = search_text3.getText().toString().trim();
		if (text.length() >= 1) {
			SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY,
					Context.MODE_PRIVATE);
			String longhistory = sp.getString(SEARCH_HISTORY, "");
			String[] tmphistory = longhistory.split(",");
			ArrayList<String> history = new ArrayList<String>(
					Arrays.asList(tmphistory));
			if (history.size() > 0) {
				int i;
				// Only the first matching entry is removed, because the loop breaks on that match.
				for ( i = 0; i < history.size(); i++) {
					if (text.equals(history.get(i))) {
						history.remove(i);
						break;
					}
				}
				history.add(0, text);
			}
			// The else branch covers a stored value that splits into no entries at all. It then
			// saves just the query followed by a comma.
			if (history.size() > 0) {
				StringBuilder tmpBuilder = new StringBuilder();
				for (int i = 0; i < history.size(); i++) {
					tmpBuilder.append(history.get(i) + ",");
				}
				SharedPreferences.Editor editor = sp.edit();
				// commit writes synchronously on the calling thread.
				editor.putString(SEARCH_HISTORY, tmpBuilder.toString()).commit();
			} else {
				SharedPreferences.Editor editor = sp.edit();
				editor.putString(SEARCH_HISTORY, text + ",").commit();
			}
		}
	}
	/**
	 * Hides the footer and also detaches it from the ListView. No code in this class adds it back,
	 * so the two methods below only change its contents while it is still attached.
	 */
	private void hideListFooter() {
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}

	/**
	 * Shows the "loding" spinner and hides the "clicktoload" prompt inside the footer.
	 */
	final void setListFooterLoading() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	private void resetListFooter() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	private boolean receiverRegistered = false;

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("ZXDocActivityHave");
		// The flag keeps repeated onResume calls from registering the same receiver more than
		// once.
		if (!receiverRegistered) {
			registerReceiver(broadcastReceiver1, filter);
			receiverRegistered = true;
		}
	}

	@Override
	protected void onDestroy() {
		MyLogUtil.i("onDestroy");
		super.onDestroy();
		unregisterReceiver(broadcastReceiver1);
	}

	/**
	 * 按搜索框内容分页请求专家列表，第1页为首次查询
	 */
	final void doNetWork(int tag) {
		try {
			// 发起联网请求
			JsonObject json = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("SearchStr", search_text3.getText().toString()
					.trim());
			body.addProperty("Size", Len);
			body.addProperty("Page", tag);
			// ServiceEnum is added only after current_tag has been set away from -1.
			if (current_tag != -1) {
				body.addProperty("ServiceEnum", current_tag);
			}
			json.add("body", body);
			json.add("header", MainActivity.headerString);
			// Page 1 shows the loading message as progress text, while later pages pass an empty
			// string.
			if (tag == 1) {
				requestPostAsyncRequest(1, getString(R.string.progress_loading),
						"https://backend.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						json.toString());
			} else {
				requestPostAsyncRequest(2, "",
						"https://backend.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						json.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 不带搜索词分页请求专家列表
	 */
	private void doNetWork1(int tag) {
		try {
			// 发起联网请求
			JsonObject json = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("SearchStr", "");
			body.addProperty("Size", Len);
			body.addProperty("Page", tag);
			if (current_tag != -1) {
				body.addProperty("ServiceEnum", current_tag);
			}
			json.add("body", body);
			json.add("header", MainActivity.headerString);
			if (tag == 1) {
				requestPostAsyncRequest(1, getString(R.string.progress_loading),
						"https://backend.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						json.toString());
			} else {
				requestPostAsyncRequest(2, "",
						"https://backend.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						json.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	/**
	 * Binds the same row layout and fields as MyAdapter, but holds its own list that
	 * networkCallBack replaces or extends.
	 */
	private class ZhuanjiaAdapter extends BaseAdapter {
		private List<ZhuanjiaListItem> items;
		protected Context context;
		protected LayoutInflater inflater;

		public ZhuanjiaAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.items = new ArrayList<ZhuanjiaListItem>();
		}

		/**
		 * Keeps the passed list reference, so later addItems appends go into the caller's list.
		 */
		public void setItems(List<ZhuanjiaListItem> zhuanjias) {
			this.items = zhuanjias;
		}

		public void addItems(List<ZhuanjiaListItem> docs) {
			this.items.addAll(docs);
		}


		@Override
		public int getCount() {
			// A null list, which setItems allows, counts as zero rows.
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
			ViewHolder holder;
			ZhuanjiaListItem item = items.get(position);
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_zhuanjia_list_item2, null);
				holder = new ViewHolder();
				holder.nameText = ((TextView) convertView
						.findViewById(R.id.tv_zhuanjianame));
				holder.specialtyText = ((TextView) convertView
						.findViewById(R.id.tv_specialty));

				holder.departmentText = ((TextView) convertView
						.findViewById(R.id.tv_department));
				holder.headImage = ((ImageView) convertView
						.findViewById(R.id.iv_sd_picture));
				
				holder.askIcon = ((ImageView) convertView.findViewById(R.id.iv_one));
				holder.iconTwo = ((ImageView) convertView.findViewById(R.id.iv_two));
				holder.iconThree = ((ImageView) convertView.findViewById(R.id.iv_three));
				holder.iconSeven = ((ImageView) convertView.findViewById(R.id.iv_seven));
				holder.vedioIcon = ((ImageView) convertView.findViewById(R.id.iv_five));
				holder.iconSix = ((ImageView) convertView.findViewById(R.id.iv_six));
				holder.iconFour = ((ImageView) convertView.findViewById(R.id.iv_four));

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Each icon's visibility is reset on every bind, because a recycled row keeps its
			// previous item's state. Only a value of exactly 1 shows the icon.
			if (item.getOpenAsk() == 1){
				holder.askIcon.setVisibility(View.VISIBLE);
			}else{
				holder.askIcon.setVisibility(View.GONE);
			}
			holder.iconTwo.setVisibility(View.GONE);
			holder.iconThree.setVisibility(View.GONE);
			holder.iconFour.setVisibility(View.GONE);
			if (item.getOpenVedio() == 1){
				// 视频
				holder.vedioIcon.setVisibility(View.VISIBLE);
			}else{
				holder.vedioIcon.setVisibility(View.GONE);
			}
			holder.iconSix.setVisibility(View.GONE);
			

			// Each field is HTML-escaped before concatenation, so characters such as "<" or "&" in
			// names render literally. A null field shows as the text "null".
			holder.nameText.setText(Html
					.fromHtml("<font color='#000000'><big>" + TextUtils.htmlEncode(String.valueOf(item.getDisplayName()))
							+ "</big></font>" + " " + TextUtils.htmlEncode(String.valueOf(item.getDepName()))
							+ " " + TextUtils.htmlEncode(String.valueOf(item.getDuty()))));
			holder.departmentText.setText(item.getHospitalName());
			holder.specialtyText.setText(context.getResources().getString(R.string.sc2) + item.getSpeciality());
			// 图片头像
			GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl(),
					holder.headImage, GlobalApplication.getLoaderOptionsheadmeal23());
			return convertView;
		}

		private class ViewHolder {
			TextView nameText;
			TextView departmentText;
			TextView specialtyText;
			ImageView headImage;
			ImageView askIcon;
			ImageView vedioIcon;
			ImageView iconTwo;
			ImageView iconThree;
			ImageView iconFour;
			ImageView iconSix;
			ImageView iconSeven;
		}

	}
}
