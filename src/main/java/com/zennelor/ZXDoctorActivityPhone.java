/*
 * Search-entry screen for doctors, with a search box, a suggestion list backed by
 * SearchAutoAdapter, a paged doctor list and a ViewPager with three titled tabs. onCreate must run
 * initUI, initView and initDatas before it hands mDatas and mAdapter to the indicator and pager.
 * Tapping search stores the query in SharedPreferences history and opens
 * ZhuanjiaKeshiListViewZxthActivity for a result, which is passed straight back to this screen's
 * caller. doNetWork posts a paged request whose reply reaches networkCallBack under request code 1
 * (replace the list) or 2 (append), and allLoad plus the footer view record whether more pages
 * remain.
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
import com.zxing.newui.ZhuanjiaKeshiListViewZxthActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Suppresses the lint warning about inflating with a null parent, which both initUI and getView
 * do.
 */
@SuppressLint("InflateParams")
public class ZXDoctorActivityPhone extends BaseNetWorkFragmentActivity implements View.OnClickListener{
	RelativeLayout nodata;
	/**
	 * hosid, scanType and cooSpId come from extras "i1", "i13" and "i10" in initUI; the last two
	 * are forwarded under the same keys when a search starts.
	 */
	int hosid ;
	int scanType;
	int cooSpId;
	private Button btn_fanhui;
	EditText search_text3;
	private ImageButton img_search3;
	ListView mAutoListView;
	SearchAutoAdapter mSearchAutoAdapter;
	ListView listView;
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	private DoctorListAdapter adaptor;
	private RelativeLayout tailView;
	/**
	 * Set to false once a page shorter than Len arrives; nothing in this class sets it back to
	 * true.
	 */
	boolean allLoad = true;
	boolean mLastItemVisible = false;
	int which_page = 1;// 分页的起始页
	private static final int Len = 10;// 每次获取搜索列表的最大长度
	private String queryString;// 搜索的热词
	public static final String TAG = "ZXDocActivityTwwz";// 日志标记
	public static final String SEARCH_HISTORY = "search_history";// 已搜索的历史记录
	private int MaxAutoSearchItem = -1;
	/**
	 * Static, so the value read by the most recent initUI is shared by every instance; it is
	 * forwarded as extra "i7".
	 */
	public static String from="";
	private ZhuanjiaTitle zhuanjiaTitle;
	private int Id;
	private FromUser patient;
	/**
	 * -1 means no ServiceEnum property is sent; any other value read from extra "i12" is added to
	 * each request body.
	 */
	int current_tag=-1;
	/**
	 * Request code for the search-result screen; onActivityResult acts only on this code.
	 */
	public static final int CODE1 = 1;

	private FrameLayout ff;
	private List<Fragment> mTabContents = new ArrayList<Fragment>();
	private FragmentPagerAdapter mAdapter;
	/**
	 * Tab titles for the indicator, filled by FestivalLab; their order in this list is the tab
	 * order.
	 */
	List<ZxTitle> mDatas = new ArrayList<ZxTitle>();

	private ViewPagerIndicator mIndicator;
// 切换的ViewPager
	private ViewPager mViewPager;
	 
	/**
	 * Each loop runs exactly once, so mDatas gets three titles with ids 7, 5 and 6 in that order;
	 * a second call would append another set, because mDatas is never cleared.
	 */
	private void FestivalLab() {
	for (int i = 7; i < 8; i++) {
	ZxTitle mTitleItem =new ZxTitle(i,"好评度");
	mDatas.add(mTitleItem);
	}
	for (int i = 5; i < 6; i++) {
	ZxTitle mTitleItem =new ZxTitle(i,"职称");
	mDatas.add(mTitleItem);
	}
	for (int i = 6; i < 7; i++) {
	ZxTitle mTitleItem =new ZxTitle(i,"科室");
	mDatas.add(mTitleItem);
	}
	}
	

	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_zx_doc_have_twwz);
			setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
			initUI();// 初始化UI
			initView();
			// initDatas has to run before the indicator gets its titles, since it fills mDatas and
			// creates mAdapter; initView must precede both, because it looks up mIndicator and
			// mViewPager. onCreate itself sends no request, so the doctor list stays empty until
			// doNetWork runs.
			initDatas();
// 适配器
			mIndicator.setTabItemTitles(mDatas);
			mViewPager.setAdapter(mAdapter);
// 设置关联的ViewPager
			mIndicator.setViewPager(mViewPager, 0);
 }
    
 
    
    private void initDatas() {
 		
 		FestivalLab();
 		mAdapter = new DoctorPagerAdapter2(this, getSupportFragmentManager());
 	}

     
 	/**
 	 * 初始化控件
 	 */
 	private void initView() {
 		mViewPager = (ViewPager) findViewById(R.id.id_vp);
 		mIndicator = (ViewPagerIndicator) findViewById(R.id.id_indicator);
 	}


	private void initUI(){
		// getExtras() returns null for an Intent without extras, so this screen must be started
		// with a Bundle or these chained calls throw.
		scanType=getIntent().getExtras().getInt("i13");
	
		// Extra "i14" is read here as an int and forwarded as "i11"; the outgoing search text uses
		// the key "i14" instead.
		isInDetail=getIntent().getExtras().getInt("i14", 0);
		cooSpId=getIntent().getExtras().getInt("i10");
		from=getIntent().getExtras().getString("i7");
		hosid=getIntent().getExtras().getInt("i1");
		current_tag=getIntent().getExtras().getInt("i12", -1);
		nodata=(RelativeLayout) findViewById(R.id.nodata);
		
		btn_fanhui = (Button) findViewById(R.id.image_back);
		btn_fanhui.setOnClickListener(this);
		search_text3 = (EditText) findViewById(R.id.search_text3);
		search_text3.setOnFocusChangeListener(new PhoneSearchFocusListener(this));
		search_text3.addTextChangedListener(new PhoneSearchTextWatcher(this));
		img_search3 = (ImageButton) findViewById(R.id.img_search3);
		img_search3.setOnClickListener(this);
		mSearchAutoAdapter = new SearchAutoAdapter(this, MaxAutoSearchItem,this);
		mAutoListView = (ListView) findViewById(R.id.auto_listview2);
		ff=(FrameLayout) findViewById(R.id.ff);
		mAutoListView.setAdapter(mSearchAutoAdapter);
		mAutoListView.setOnItemClickListener(new PhoneSearchItemClickListener(this));

		listView = (ListView) findViewById(R.id.zhuanjia_keshi_list);
		tailView = (RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
		// The footer is added before setAdapter, which older platform versions require, and then
		// removed at once by hideListFooter; resetListFooter attaches it again.
		listView.addFooterView(tailView);
		hideListFooter();

		// The adapter starts with an empty list, so the list shows no rows until a page arrives.
		adaptor = new DoctorListAdapter(this);
		listView.setAdapter(adaptor);

		tailView.setOnClickListener(new PhoneLoadMoreClickListener(this));
		listView.setOnScrollListener(new PhoneLoadMoreScrollListener(this));

		
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage message) {

		switch (message.requestCode) {
		case 1:
			// Case 1 always starts a fresh list; on success this list becomes the adapter's own
			// list, so later addItems calls also append into this field.
			zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			if (message.what == 1) {
				List<ZhuanjiaListItem> list;
				list = JsonUtils.getBeanList( message.result, "Items", ZhuanjiaListItem.class);

				zhuanjiaListItem.addAll(list);
				// An empty first page changes neither nodata nor listView visibility.
				if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
					
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					
					adaptor.setItems(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
					// Len is the page size sent to the server, and a shorter page means there
					// are no further pages.
					if (zhuanjiaListItem.size() < Len) {
						allLoad = false;
						hideListFooter();
					}
				}
			
			} else {
				// Any reply whose what is not 1 only shows the no-data toast; the list, footer and
				// allLoad are left as they were.
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj) );
			}
			break;
		case 2:// 加载更多的回调
			if (message.what == 1) {
				
				// Example: a page of 4 items (4 < 10) ends paging by clearing allLoad and
				// detaching the footer, while a full page of 10 keeps both as they are.
				List<ZhuanjiaListItem> list =new ArrayList<ZhuanjiaListItem>();
				
				list.addAll(JsonUtils.getBeanList( message.result, "Items", ZhuanjiaListItem.class));

				adaptor.addItems( list );
				adaptor.notifyDataSetChanged();
				if (list.size() < Len) {

					allLoad = false;
					hideListFooter();

				}

			} else {

				// A failed page leaves allLoad true and re-attaches the footer in its
				// click-to-load state.
				resetListFooter();
			}

			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Stays 0 when the starting Intent has no "i14" extra.
	 */
	private int isInDetail=0;
	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.image_back:
				onBackPressed();
				break;
			case R.id.img_search3:
				
				// trim() turns whitespace-only input into an empty string, so a blank query is
				// rejected with a toast before anything is saved or launched.
				if(search_text3.getText().toString().trim()==null || search_text3.getText().toString().trim().equals("")){
					ToastUtil.showToastLong(R.string.bnwk);
					return;
				}
				
				// commit inside saveSearchHistory is synchronous, so the write is finished before
				// initSearchHistory is called.
				saveSearchHistory();
			
				mSearchAutoAdapter.initSearchHistory();
				Intent intent=new Intent(mContext,ZhuanjiaKeshiListViewZxthActivity.class);
				
				// The query is copied into the Intent now, because the box is cleared right after
				// the launch.
				intent.putExtra("i14", search_text3.getEditableText().toString());
				intent.putExtra("i7", from);
				intent.putExtra("i10", cooSpId);
				intent.putExtra("i13", scanType);
				
				intent.putExtra("i11", isInDetail);
				
				// Whatever the result screen returns arrives in onActivityResult under CODE1.
				startActivityForResult(intent, CODE1);
				search_text3.getEditableText().clear();
				mAutoListView.setVisibility(View.GONE);
				ff.setVisibility(View.GONE);
				break;

			default:
				break;
			}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case CODE1:
			// Any non-null data is passed up with result code 3 and this screen finishes, whatever
			// resultCode the search screen gave; null data keeps this screen open.
			if (data != null) {
				setResult(3,data);
				finish();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 保存搜索记录
	 */
	private void saveSearchHistory() {
		String text = search_text3.getText().toString().trim();

		if (text.length() < 1)
			return;

		SharedPreferences mSearchHistory = this.getSharedPreferences(
				SEARCH_HISTORY, Context.MODE_PRIVATE);

		// History is one comma-joined string stored under the key SEARCH_HISTORY, in a preferences
		// file of the same name.
		String queryHistory = mSearchHistory.getString(SEARCH_HISTORY, "");

		// split drops trailing empty strings, so a stored "a,b," yields [a, b]; the copy into an
		// ArrayList is needed because the list from Arrays.asList is fixed-size and rejects add
		// and remove.
		List<String> queryHistoryList = new ArrayList<String>(
				Arrays.asList(queryHistory.split(",")));

		if (queryHistoryList.size() > 0) {
			// Removing an earlier copy and inserting at index 0 moves a repeated query to the
			// front without duplicating it: with "a,b," stored, saving b gives "b,a,".
			for (int i = 0; i < queryHistoryList.size(); i++) {
				if (text.equals(queryHistoryList.get(i))) {
					queryHistoryList.remove(i);
					break;
				}
			}
			queryHistoryList.add(0, text);
		}

		if (queryHistoryList.size() > 0) {
			StringBuilder queryHistoryBuilder = new StringBuilder();

			// Every entry, the last included, is followed by a comma, the format that split reads
			// back.
			for (int i = 0; i < queryHistoryList.size(); i++) {
				queryHistoryBuilder.append(queryHistoryList.get(i) + ",");
			}

			mSearchHistory
					.edit()
					.putString(SEARCH_HISTORY, queryHistoryBuilder.toString())
					.commit();
		} else {
			mSearchHistory.edit().putString(SEARCH_HISTORY, text + ",")
					.commit();
		}
	}

	/**
	 * removeFooterView detaches the footer. resetListFooter adds it back; setListFooterLoading
	 * only changes its visibility.
	 */
	private void hideListFooter() {
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}

	final void setListFooterLoading() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	private void resetListFooter() {
		// Checking the count first keeps the footer from being added twice; tailView is the only
		// footer this list gets, so a count of 0 means it is detached.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(tailView);
		}
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	
	private BroadcastReceiver broadcastReceiver1 = new PhoneFinishReceiver(ZXDoctorActivityPhone.this);
	/**
	 * Guards against registering the same receiver again on each onResume; it is never reset, so
	 * the receiver stays registered across pauses until onDestroy unregisters it.
	 */
	private boolean receiverRegistered = false;
	
	@Override
	public void onResume() {
		super.onResume();

		// 注册监听器
		IntentFilter filter = new IntentFilter();
		// The filter is rebuilt on every resume but is used only on the first.
		filter.addAction("ZXDocActivityHave");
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

	
	final void doNetWork(int which) {
		try {

			// Request JSON is {"body": {SearchStr, Size, Page, optional ServiceEnum}, "header":
			// MainActivity.headerString}; for example, page 2 with current_tag -1 sends Size 10,
			// Page 2 and no ServiceEnum.
			JsonObject jsonObjectRoot = new JsonObject();

			JsonObject jsonObjectBody = new JsonObject();
			jsonObjectBody.addProperty("SearchStr", search_text3.getText()
					.toString().trim());
			jsonObjectBody.addProperty("Size", Len);
			jsonObjectBody.addProperty("Page", which);
		if(current_tag!=-1){
			jsonObjectBody.addProperty("ServiceEnum", current_tag);
		}
			jsonObjectRoot.add("body", jsonObjectBody);
			jsonObjectRoot.add("header", MainActivity.headerString);

			// Page 1 goes out as request code 1 with a loading message and replaces the list in
			// networkCallBack; any other page uses code 2 with an empty message and is appended.
			if (which == 1) {
				requestPostAsyncRequest(1, getString(R.string.progress_loading),
						"https://dev.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", jsonObjectRoot.toString());
			} else {
				requestPostAsyncRequest(2, "",
						"https://dev.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", jsonObjectRoot.toString());
			}

		} catch (Exception e) {

			// A failure while building or sending is only printed, so allLoad and the footer keep
			// their current state.
			e.printStackTrace();
		}
	}

 /**
  * Builds the same request as doNetWork, but with an empty SearchStr whatever the search box
  * holds, using the same request codes per page.
  */
 private void doNetWork1(int which) {
	 try {
			JsonObject jsonObjectRoot = new JsonObject();
			JsonObject jsonObjectBody = new JsonObject();

			jsonObjectBody.addProperty("SearchStr", "");
			jsonObjectBody.addProperty("Size", Len);
			jsonObjectBody.addProperty("Page", which);
			if(current_tag!=-1){
				jsonObjectBody.addProperty("ServiceEnum", current_tag);
			}
			
			jsonObjectRoot.add("body", jsonObjectBody);
			jsonObjectRoot.add("header", MainActivity.headerString);

			if (which == 1) {
				requestPostAsyncRequest(1, getString(R.string.progress_loading),
						"https://dev.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", jsonObjectRoot.toString());
			} else {
				requestPostAsyncRequest(2, "",
						"https://dev.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", jsonObjectRoot.toString());
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
 }
 
 /**
  * Rows are recycled through convertView, with a DoctorItemHolder kept in the view's tag; no click
  * listener is set on these rows.
  */
 private class DoctorListAdapter extends BaseAdapter {
		protected Context context;
		protected LayoutInflater inflater;

		private List<ZhuanjiaListItem> items;

		public DoctorListAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			items = new ArrayList<ZhuanjiaListItem>();
		}

		/**
		 * Keeps the given list itself, not a copy, and addItems appends into whatever list is
		 * held, so after setItems the caller's list grows too.
		 */
		public void setItems(List<ZhuanjiaListItem> items) {
			this.items = items;
		}

		public void addItems(List<ZhuanjiaListItem> items) {
			this.items.addAll(items);
		}

		@Override
		public int getCount() {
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
		public View getView(final int position, View convertView,ViewGroup parent) {
			final ZhuanjiaListItem item = items.get(position);
			DoctorItemHolder holder;
			// A row is inflated only when no recycled view is offered; the holder caches the view
			// lookups so recycled rows skip findViewById.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_zhuanjia_list_item2, null);
				holder = new DoctorItemHolder();

				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_zhuanjianame);
				holder.specialtyView = (TextView) convertView
						.findViewById(R.id.tv_specialty);
				holder.departmentView = (TextView) convertView
						.findViewById(R.id.tv_department);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_sd_picture);
				holder.openAskIcon =  (ImageView) convertView
						.findViewById(R.id.iv_one);
				holder.icon2 =  (ImageView) convertView
						.findViewById(R.id.iv_two);
				holder.icon3 =  (ImageView) convertView
						.findViewById(R.id.iv_three);
				holder.icon4 =  (ImageView) convertView
						.findViewById(R.id.iv_four);
				
				holder.openVideoIcon =  (ImageView) convertView
						.findViewById(R.id.iv_five);
				holder.icon6 =  (ImageView) convertView
						.findViewById(R.id.iv_six);
				
				holder.icon7 =  (ImageView) convertView
						.findViewById(R.id.iv_seven);
				
				
				
				convertView.setTag(holder);
			} else {
				holder = (DoctorItemHolder) convertView.getTag();
			}
			// Each visibility is set on every call, in both branches, because a recycled row still
			// shows the previous item's icons.
			if(item.getOpenAsk()==1){
				holder.openAskIcon.setVisibility(View.VISIBLE);
			}else{
				holder.openAskIcon.setVisibility(View.GONE);
			}
			 
			 
			// iv_two, iv_three, iv_four and iv_six are hidden for every item, whatever its data.
			holder.icon2.setVisibility(View.GONE);
			holder.icon3.setVisibility(View.GONE);
			holder.icon4.setVisibility(View.GONE);
			
			if(item.getOpenVedio()==1){
				holder.openVideoIcon.setVisibility(View.VISIBLE);
			}else{
				holder.openVideoIcon.setVisibility(View.GONE);
			}
			
			holder.icon6.setVisibility(View.GONE);
			
			// The display name is drawn black and enlarged, followed by the department and the
			// duty, each separated by one space.
			holder.nameView.setText(Html.fromHtml("<font color='#000000'><big>"+item.getDisplayName()+"</big></font> "+item.getDepName()+" "+ item.getDuty()));
			holder.departmentView.setText(item.getHospitalName());
			
			holder.specialtyView
			.setText(context.getResources().getString(R.string.sc2) + item.getSpeciality());
			
			// The head image loads through the app-wide image loader with shared display options.
			GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl(), holder.headImage, GlobalApplication.getLoaderOptionsheadmeal23());

			return convertView;
		}

		private class DoctorItemHolder {

			ImageView headImage;
			ImageView openAskIcon;
			ImageView icon2;
			ImageView icon3;
			ImageView icon4;
			ImageView openVideoIcon;
			ImageView icon6;
			ImageView icon7;
			TextView nameView;
			TextView specialtyView;
			TextView departmentView;
			
		}

	}
 
 
}
