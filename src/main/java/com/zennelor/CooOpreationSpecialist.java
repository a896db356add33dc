/*
 * Shows a paged list of cooperating specialists under three tabs, with a search field that has
 * history suggestions. onCreate runs initUI, initView and initDatas to wire the views, the tab
 * titles and the pager adapter. doNetWork posts a paged search, and networkCallBack puts each
 * reply into SpecialistAdapter, replacing the rows for page 1 and appending them for later pages.
 * A page shorter than Len removes the load-more footer. Starting a search saves the query to
 * SharedPreferences and opens a results activity with the query and the intent extras this screen
 * received.
 */
package com.zennelor;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.zxing.activity.ViewPagerIndicator;
import com.zxing.newui.ZhuanjiaKeshiListViewZxthActivity_yqss;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("InflateParams")
@SuppressWarnings("deprecation")
public class CooOpreationSpecialist extends BaseNetWorkFragmentActivity implements View.OnClickListener {
	/**
	 * Sent as "Size". networkCallBack compares page length with it to detect the last page.
	 */
	private static final int Len = 10; /*每页条数*/

	public static final String TAG = "CooOpreationSpecialist";
	private List<Fragment> mTabContents = new ArrayList<Fragment>();

	private ViewPager mViewPager;
	private FragmentPagerAdapter mAdapter;
	private ViewPagerIndicator mIndicator;
	List<ZxTitle> mDatas = new ArrayList<ZxTitle>();
	
	/**
	 * Adds the three tab titles to mDatas in tab order, each a ZxTitle pairing an integer with a
	 * label; onCreate needs this done before it calls setTabItemTitles.
	 */
	private void FestivalLab(){
		mDatas.add(new ZxTitle(7, "好评度"));
		mDatas.add(new ZxTitle(5, "职称"));
		mDatas.add(new ZxTitle(6, "科室"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zx_doc_have_twwz);
		setDefaultKeyMode(Activity.DEFAULT_KEYS_SEARCH_LOCAL);
		
		
		// The order matters: initView must find mViewPager and mIndicator and initDatas must fill
		// mDatas and build mAdapter before the lines below use them.
		initUI();

		initView();

		initDatas();
		
		mIndicator.setTabItemTitles(mDatas);
		
		mViewPager.setAdapter(mAdapter);
		
		// Binds the indicator to the pager with the first tab selected.
		mIndicator.setViewPager(mViewPager, 0);
	}

	private void initDatas()
	{
		FestivalLab();

		mAdapter = new CooperationPagerAdapter(this,
				getSupportFragmentManager());

	}

	private void initView()
	{
		mViewPager = (ViewPager) findViewById(R.id.id_vp);
		mIndicator = (ViewPagerIndicator) findViewById(R.id.id_indicator);
	}

	
	/**
	 * 判断是否需要无限 上拉加载
	 */
	boolean allLoad = true;
	private FromUser patient;
	private int Id;

	boolean mLastItemVisible = false;
	int which_page = 1;

	EditText search_text3;
	private Button btn_fanhui;

	RelativeLayout nodata;

	private String queryString;
	
	private ImageButton img_search3;
	
	/**
	 * Auto Complete View
	 */
	ListView mAutoListView; 
	SearchAutoAdapter mSearchAutoAdapter;
	private FrameLayout searchResultLayout;
	private int MaxAutoSearchItem = -1;
	
	ListView listView;
	int scanType;
	int cooSpId;
	int hosid;
	/**
	 * Set from extra i12; -1, which is also the default when the extra is absent, makes doNetWork
	 * send no ServiceEnum.
	 */
	int current_tag = -1;
	
	private void initUI() {
		
		// Every extra is read through getExtras(), which returns null when the intent has none, so
		// the launching intent must carry a bundle. isInDetail is read from i14 here, but onClick
		// passes it on under i11.
		scanType = getIntent().getExtras().getInt("i13");
		isInDetail = getIntent().getExtras().getInt("i14",
				0);
		
		cooSpId = getIntent().getExtras().getInt("i10");
		hosid = getIntent().getExtras().getInt("i1");
		current_tag = getIntent().getExtras().getInt("i12", -1);
		
		nodata = (RelativeLayout) findViewById(R.id.nodata);

		btn_fanhui = (Button) findViewById(R.id.image_back);
		btn_fanhui.setOnClickListener(this);

		search_text3 = (EditText) findViewById(R.id.search_text3);
		search_text3.setOnFocusChangeListener(new CooperationFocusListener(this));
		search_text3.addTextChangedListener(new CooperationTextWatcher(this));

		img_search3 = (ImageButton) findViewById(R.id.img_search3);
		img_search3.setOnClickListener(this);
		
		mSearchAutoAdapter = new SearchAutoAdapter(CooOpreationSpecialist.this,MaxAutoSearchItem,this);
		
		mAutoListView = (ListView) findViewById(R.id.auto_listview2);
		searchResultLayout = (FrameLayout) findViewById(R.id.ff);
		mAutoListView.setAdapter(mSearchAutoAdapter);
		
		mAutoListView.setOnItemClickListener(new CooperationItemClickListener(this));
		
		listView = (ListView) findViewById(R.id.zhuanjia_keshi_list);
		tailView = (RelativeLayout) View.inflate(mContext,R.layout.activity_pull_down_foot,null);
		/* 将加载栏作为listview的最下端 */
		listView.addFooterView(tailView);
		// The footer is added before setAdapter because older Android versions require that order,
		// and it starts hidden.
		tailView.setVisibility(View.GONE);
		// The adapter starts with an empty list; rows arrive only through networkCallBack.
		adaptor = new SpecialistAdapter(this);
		listView.setAdapter(adaptor);
		tailView.setOnClickListener(new CooperationLoadMoreClickListener(this));
		/* 注册上拉加载 */
		listView.setOnScrollListener(new CooperationLoadMoreScrollListener(this));
	}
	
	private int isInDetail = 0; 

	/**
	 * Request code 1 is a first-page reply and replaces the rows, and code 2 is a later page that
	 * is appended; doNetWork picks the code from the page number. A page shorter than Len marks
	 * the end: with Len 10, a reply of 7 items sets allLoad false and removes the footer, while
	 * exactly 10 items keep the footer for another load.
	 */
	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		switch (message.requestCode) {
		case 1: {
			// A new list is made for each first-page reply and handed to the adapter by reference,
			// so later appendItems calls grow this same object.
			zhuanjiaListItem=new ArrayList<ZhuanjiaListItem>();
			if (message.what == 1) {
				zhuanjiaListItem.addAll(JsonUtils.getBeanList(message.result, "Items", ZhuanjiaListItem.class));

				if (zhuanjiaListItem != null) {
					// An empty first page changes neither nodata nor listView, so whatever was
					// visible before stays visible.
					if (zhuanjiaListItem.size() > 0) {
						nodata.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);

						adaptor.setItems(zhuanjiaListItem);
						adaptor.notifyDataSetChanged();
						
						if(zhuanjiaListItem.size()<Len){
							allLoad = false;
							hideListFooter();
						}

					}
					
				}
			}else{
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
			}

		}
		break;
		
		case 2: {
			if (message.what == 1) {
				List<ZhuanjiaListItem> list=new ArrayList<ZhuanjiaListItem>();
				list.addAll(JsonUtils.getBeanList(message.result, "Items", ZhuanjiaListItem.class));
				adaptor.appendItems(list);
				adaptor.notifyDataSetChanged();

				if(list.size()<Len){
					allLoad = false;
					hideListFooter();
				}
				
			}else{
				// A failed later page puts the footer back into its click-to-load state in place
				// of the spinner.
				resetListFooter();
			}
		}
		break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back: {
			onBackPressed();

		}
			break;
		// A blank or all-space query only shows a toast. Otherwise the history is saved while the
		// text is still in the field, and the query is read again into the intent extras. Only
		// after startActivity is the field cleared and the suggestion views hidden.
		case R.id.img_search3:
			if(search_text3.getText().toString().trim()==null||search_text3.getText().toString().trim().equals("")){
				ToastUtil.showToastLong(R.string.bnwk);
			}else{
				saveSearchHistory();
				mSearchAutoAdapter.initSearchHistory();
	
				Intent i = new Intent(mContext, ZhuanjiaKeshiListViewZxthActivity_yqss.class);
				i.putExtra("i14", search_text3.getEditableText()
						.toString());
				i.putExtra("i7", from);
				i.putExtra("i10", cooSpId);
				i.putExtra("i13", scanType);
				i.putExtra("i11", isInDetail);
	
				startActivity(i);
				search_text3.getEditableText().clear();
				
				mAutoListView.setVisibility(View.GONE);
				searchResultLayout.setVisibility(View.GONE);
			}
			
			break;
		default:
			break;
		}
	}
	
	public final static String SEARCH_HISTORY = "search_history";
	
	/**
	 * Keeps the history as one comma-joined string, newest first, under the key SEARCH_HISTORY in
	 * a preferences file of the same name. Each entry is followed by a comma.
	 */
	private void saveSearchHistory() {
		String text = search_text3.getText().toString().trim();

		if (text.length() < 1)
			return;

		SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
		String longhistory = sp.getString(SEARCH_HISTORY, "");
		// split drops trailing empty strings but returns one empty string for an empty stored
		// value, so the list has at least one element. Example: stored "a,b," and text "b" give
		// [a, b], then [a], then [b, a], saved as "b,a,". A first save of "x" gives [x, ""], saved
		// as "x,,".
		String[] tmpHistory = longhistory.split(",");
		ArrayList<String> history = new ArrayList<String>(
				Arrays.asList(tmpHistory));
		if (history.size() > 0) {
			int i = 0;
			for (; i < history.size(); i++) {
				// Only the first match is removed before the text is put in front, so a repeated
				// query moves to the top and is not stored twice.
				if (text.equals(history.get(i))) {
					history.remove(i);
					break;
				}
			}

			history.add(0, text); // 插入到第一个位置
		}

		if (history.size() > 0) {
			StringBuilder stringBuilder = new StringBuilder();

			for (int i = 0; i < history.size(); i++) {
				stringBuilder.append(history.get(i) + ",");
			}

			sp.edit().putString(SEARCH_HISTORY, stringBuilder.toString())
					.commit();
		} else {
			sp.edit().putString(SEARCH_HISTORY, text + ",").commit();
		}
	}
	
	/**
	 * 加载更多，listview加载头
	 */
	private RelativeLayout tailView;

	/**
	 * The footer is removed from the list, not only hidden. Nothing in this class adds it back, so
	 * after the last page there is no footer to tap.
	 */
	private void hideListFooter() {
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}
	/**
	 * Loading state: the footer is shown with the spinner view and without the click-to-load
	 * label.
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

	private List<ZhuanjiaListItem> zhuanjiaListItem;

	private SpecialistAdapter adaptor;

	private ZhuanjiaTitle zhuanjiaTitle;
	
	private BroadcastReceiver broadcastReceiver1 = new CooperationFinishReceiver(this);
	
	@Override
	public void onResume() {
		super.onResume();

		// The receiver is registered for the ZXDocActivityHave action on every onResume and
		// unregistered in onDestroy.
		IntentFilter intentFilter2 = new IntentFilter();
		intentFilter2.addAction("ZXDocActivityHave");
		registerReceiver(broadcastReceiver1, intentFilter2);
	}

	@Override
	protected void onDestroy() {
		MyLogUtil.i("onDestroy");
		super.onDestroy();

		unregisterReceiver(broadcastReceiver1);
	}

	/**
	 * Sends body {SearchStr, Size, Page[, ServiceEnum]} together with the shared header, using the
	 * trimmed field text as the search string. Page 1 goes out as request 1 with a loading
	 * message, and any other page, for example 3, as request 2 with an empty message.
	 * networkCallBack uses that code to choose between replacing and appending.
	 */
	final void doNetWork(int currentPage) {
		try {
			JsonObject que = new JsonObject();
			JsonObject zhuanjia = new JsonObject();
			
			zhuanjia.addProperty("SearchStr", search_text3.getText().toString().trim());
			/**每页条数*/
			zhuanjia.addProperty("Size", Len);
			zhuanjia.addProperty("Page", currentPage);
			
			// ServiceEnum is sent only when the screen was opened with a tag from extra i12.
			if(current_tag!=-1){
				zhuanjia.addProperty("ServiceEnum", current_tag);
			}
				
			

			que.add("body", zhuanjia);
			que.add("header", MainActivity.headerString);
			if (currentPage == 1) {
				requestPostAsyncRequest(1, getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", que.toString());
			} else {
				requestPostAsyncRequest(2, "", "https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						que.toString()); /*上拉 */
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same paged request as doNetWork, with the same request codes, but always sends an
	 * empty SearchStr, so the field text plays no part.
	 */
	private void doNetWork1(int currentPage) {
		try {
			JsonObject que = new JsonObject();
			JsonObject zhuanjia = new JsonObject();
			
			zhuanjia.addProperty("SearchStr", "");
			/**每页条数*/
			zhuanjia.addProperty("Size", Len);
			zhuanjia.addProperty("Page", currentPage);
			
			if(current_tag!=-1){
				zhuanjia.addProperty("ServiceEnum", current_tag);
			}
				
			

			que.add("body", zhuanjia);
			que.add("header", MainActivity.headerString);
			if (currentPage == 1) {
				requestPostAsyncRequest(1, getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", que.toString());
			} else {
				requestPostAsyncRequest(2, "", "https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						que.toString()); /*上拉 */
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 专家医生在线 */
	private class SpecialistAdapter extends BaseAdapter {
		protected Context mContext;

		protected LayoutInflater inflater;
		/**
		 * Starts as an empty list. setItems swaps in the caller's list object itself, and
		 * appendItems adds to whichever list is current.
		 */
		private List<ZhuanjiaListItem> items;

		public SpecialistAdapter(Context context) {
			this.mContext = context;
			this.inflater = LayoutInflater.from(context);
			this.items = new ArrayList<ZhuanjiaListItem>();
		}

		public void setItems(List<ZhuanjiaListItem> items) {
			this.items = items;
		}

		public void appendItems(List<ZhuanjiaListItem> items) {
			this.items.addAll(items);
		}

		@Override
		public int getCount() {
			// setItems does not reject null, so a null list counts as zero rows.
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
			// Uses the view-holder pattern: child views are looked up once, when a row is
			// inflated, and a recycled row gets them back from its tag.
			ZhuanjiaListItem item = items.get(position);
			SpecialistViewHolder holder;
			if (convertView == null) {
				/*获取Listview的item*/
				convertView = inflater.inflate(R.layout.activity_zhuanjia_list_item2,
						null);

				holder = new SpecialistViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_zhuanjianame);
				holder.specialtyText = (TextView) convertView
						.findViewById(R.id.tv_specialty);
				holder.departmentText = (TextView) convertView
						.findViewById(R.id.tv_department);
				
				holder.headImage = (ImageView) convertView.findViewById(R.id.iv_sd_picture);
				
				holder.openAskIcon = (ImageView) convertView.findViewById(R.id.iv_one);
				
				holder.secondIcon = (ImageView) convertView.findViewById(R.id.iv_two);
				
				holder.thirdIcon = (ImageView) convertView.findViewById(R.id.iv_three);
				
				holder.fourthIcon = (ImageView) convertView.findViewById(R.id.iv_four);
				
				holder.openVideoIcon = (ImageView) convertView.findViewById(R.id.iv_five);
				
				holder.sixthIcon = (ImageView) convertView.findViewById(R.id.iv_six);
				
				holder.seventhIcon = (ImageView) convertView.findViewById(R.id.iv_seven);

				convertView.setTag(holder);
			} else {
				holder = (SpecialistViewHolder) convertView.getTag();
			}

			// Every icon's visibility is set on every bind because rows are recycled, and a reused
			// row would otherwise keep the previous item's icons. Only icons one and five depend
			// on the item, through OpenAsk and OpenVedio equal to 1. Two, three, four and six are
			// always hidden, and seven keeps whatever the layout gives it.
			if(item.getOpenAsk()==1){
				holder.openAskIcon.setVisibility(View.VISIBLE);
			}else{
				holder.openAskIcon.setVisibility(View.GONE);
			}
			
			holder.secondIcon.setVisibility(View.GONE);
			holder.thirdIcon.setVisibility(View.GONE);
			holder.fourthIcon.setVisibility(View.GONE);
			
			if(item.getOpenVedio()==1){
				holder.openVideoIcon.setVisibility(View.VISIBLE);
			}else{
				holder.openVideoIcon.setVisibility(View.GONE);
			}
			
			holder.sixthIcon.setVisibility(View.GONE);

			// Builds one styled line: the display name in black, enlarged, followed by the
			// department and the duty separated by spaces.
			holder.nameText.setText(Html.fromHtml("<font color='"+"#000000"+"'><big>"+item.getDisplayName()+"</big></font> "+item.getDepName()+" "+item.getDuty()));
			holder.departmentText.setText(item.getHospitalName());

			holder.specialtyText.setText(mContext.getResources().getString(R.string.sc2)
					+ item.getSpeciality());
			
			GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl(), holder.headImage,
					GlobalApplication.getLoaderOptionsheadmeal23());

			return convertView;
		}

		private class SpecialistViewHolder {
			TextView nameText;
			TextView specialtyText;
			TextView departmentText;
			
			ImageView headImage;
			
			ImageView openAskIcon;
			ImageView secondIcon;
			ImageView thirdIcon;
			ImageView fourthIcon;
			
			ImageView openVideoIcon;
			ImageView sixthIcon;
			ImageView seventhIcon;
		}
	}

    
    /**
     * Static, so every instance shares it. It is forwarded as extra i7 when a search starts and is
     * empty unless other code assigns it.
     */
    public static String from = "";

}
