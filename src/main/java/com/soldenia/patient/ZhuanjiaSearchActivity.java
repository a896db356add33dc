/*
 * Screen that lists specialists found either by a free-text condition or by a department, ten per
 * page. onCreate reads the intent extras in initUI, sets up the list with a footer view and an
 * adapter, then requests page 1 with request code 1 and a progress message. Later pages are sent
 * with request code 2, and networkCallBack treats the two codes differently: code 1 replaces the
 * adapter's rows or shows the no-data view, and code 2 appends rows or returns the footer to
 * click-to-load on failure. A receiver for the close ZhuanjiaSearchActivity action is registered
 * in onResume and removed in onDestroy.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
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
import com.soldenia.patient.bean.SimpleDoctor;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**搜索结果*/
@SuppressLint("InflateParams")
public class ZhuanjiaSearchActivity extends BaseNetWorkActivity implements
		View.OnClickListener{
	/**
	 * Read from extra i7 in initUI; it decides which extras are read, what the title shows and
	 * which request method onCreate calls.
	 */
	int searchType;
	/**
	 * Sent as pageSize on every request and used as the last-page test: a page with fewer than 10
	 * doctors removes the footer.
	 */
	private static final int Len = 10;

	/**
	 * condition is filled only for condition searches, and departmentId and departmentName only
	 * for department searches; the unused ones keep their default values.
	 */
	private String condition;
	private int departmentId;
	private String departmentName;
	private ListView listView;

	private RelativeLayout nodata;

	/**底部刷新布局*/
	private RelativeLayout tailView;

	/**列表数据源*/
	private List<SimpleDoctor> zhuanjiaListItem;

	private DoctorAdapter adaptor;

	/**
	 * Starts true; networkCallBack sets it false when a page returns fewer than Len rows, the same
	 * moment the footer is removed.
	 */
	boolean allLoad = true;

	/**
	 * Left package-private, like allLoad and which_page, so listener classes in this package can
	 * read and change it.
	 */
	boolean mLastItemVisible = false;

	/**加载页数*/
	int which_page = 2;
	public final static String TAG = "ZhuanjiaSearchActivity";

	/**按科室搜索专家-标志*/
	public static int SEARCH_BY_DEPARTMENT = 1;
	/**按条件搜索专家-标志*/
	public static int SEARCH_BY_CONDITION = 0;

	//以下是分类讨论时对应的域
	//(1)按科室搜索时i1为科室id，标题上显示科室名称
	//(2)按条件搜索时i1为条件内容

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanjia_keshi);
		// With this key mode, typing while no text field has focus starts a local search, the same
		// search that onClick opens from the title bar button.
		setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
		// initUI must run before either request: it fills searchType, condition and departmentId,
		// which onCreate and the request builders read.
		initUI();
		//按条件搜索时
		if(searchType == SEARCH_BY_CONDITION){
			// Both paths begin at page 1, the only page whose response replaces the adapter's
			// rows.
			doNetWorkByCondition(1);
		}else{
			doNetWorkByDepartment(1);
		}
	}

	/**网络访问-按条件搜索*/
	final void doNetWorkByCondition(int which_page){
		// Builds a Gson object of the form body with key, pageIndex and pageSize, plus header, and
		// posts it; any exception is only printed, and the caller gets no signal.
		try {
			JsonObject param = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty(KeyWithPagingBody.key, condition);
			body.addProperty(KeyWithPagingBody.pageIndex, which_page);
			body.addProperty(KeyWithPagingBody.pageSize, Len);
			param.add("body", body);
			// MainActivity.headerString is a static JSON element, and the same element is added to
			// every request.
			param.add("header", MainActivity.headerString);
			// Page 1 uses request code 1 with a progress message; the which_page field starts at 2
			// because onCreate has already fetched page 1.
			if(which_page == 1){
				this.requestPostAsyncRequest(1, getString(R.string.progress_loading),
						"https://api.specialist.example/v1/specialist/list/search", param.toString());
			}else{
				// Later pages use request code 2, whose response networkCallBack appends instead
				// of replacing the rows.
				this.requestPostAsyncRequest(2,"",
						"https://api.specialist.example/v1/specialist/list/search", param.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**网络访问-按科室搜索*/
	final void doNetWorkByDepartment(int which_page){
		try {
			JsonObject param = new JsonObject();
			JsonObject body = new JsonObject();

			// Same body as the condition search, except that the department id is sent under
			// KeyWithPagingBody.id instead of the key field.
			body.addProperty(KeyWithPagingBody.id, departmentId);
			body.addProperty(KeyWithPagingBody.pageIndex, which_page);
			body.addProperty(KeyWithPagingBody.pageSize, Len);
			param.add("body", body);
			param.add("header", MainActivity.headerString);
			if(which_page == 1){
				this.requestPostAsyncRequest(1, getString(R.string.progress_loading),
						"https://api.specialist.example/v1/specialist/list/ByDepartment", param.toString());
			}else{
				this.requestPostAsyncRequest(2,"", "https://api.specialist.example/v1/specialist/list/ByDepartment",
						param.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**初始化控件*/
	private void initUI(){
		
		
		// getExtras() must be non-null, so starting this screen without extras throws here; a
		// missing i7 reads as 0, which equals SEARCH_BY_CONDITION.
		searchType = getIntent().getExtras().getInt("i7");

		String title = getString(R.string.zhuanjia);

		if(searchType == SEARCH_BY_DEPARTMENT){
			departmentId = getIntent().getExtras().getInt("i1");
			departmentName = getIntent().getExtras().getString("i9");
			title = ""+departmentName;
		}else{
			condition = getIntent().getExtras().getString("i1");
		}

		initTitleBarWithImgBtn(title,R.drawable.img_patien_des);
		nodata = (RelativeLayout)findViewById(R.id.nodata);
		// The right title button, which onClick would route to onSearchRequested, is hidden here.
		findViewById(R.id.bar_right_btn).setVisibility(View.GONE);

		listView = (ListView)findViewById(R.id.zhuanjia_keshi_list);
		// The footer is added before setAdapter, which older Android versions require for
		// addFooterView to take effect.
		tailView =(RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
		listView.addFooterView(tailView);
		adaptor = new DoctorAdapter(this);
		listView.setAdapter(adaptor);

		tailView.setOnClickListener(new SearchLoadMoreListener(this));
		
		listView.setOnScrollListener(new SearchScrollListener(this));

	}

	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		// Request code 1 means the first page and 2 a later page, matching the codes passed by the
		// two request methods.
		switch(message.requestCode){
		case 1:
			// The first page always builds a fresh list, so a repeated first load replaces the
			// rows instead of adding to them; setDoctors then keeps this same list, and later
			// pages are appended into it.
			zhuanjiaListItem = new ArrayList<SimpleDoctor>();
			if(message.what == 1){
				// addAll needs getBeanList to return a list; a null result throws here.
				zhuanjiaListItem.addAll(JsonUtils.getBeanList(message.result, "doctorInfoCommonList", SimpleDoctor.class));
				if (zhuanjiaListItem!=null && zhuanjiaListItem.size()>0) {
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adaptor.setDoctors(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
					// Fewer than Len rows ends paging: 7 doctors is less than 10, so the footer is
					// removed and allLoad set false, while exactly 10 keeps the footer for another
					// load.
					if(zhuanjiaListItem.size()<Len){
						allLoad = false;
						hideListFooter();
					}
				} else {
					// On an empty first page only nodata is shown; the list's visibility is left
					// unchanged.
					nodata.setVisibility(View.VISIBLE);
				}
			}else{
				// A failed first page only shows a toast; nodata, the list and the footer keep
				// their current state.
				ToastUtil.showToastLong(message.error);
			}
			break;
		case 2:
			if(message.what == 1){
				// A later page is appended to the adapter's list, so rows already shown stay in
				// place.
				List<SimpleDoctor> doctors = new ArrayList<SimpleDoctor>();
				doctors.addAll(JsonUtils.getBeanList(message.result, "doctorInfoCommonList", SimpleDoctor.class));
				adaptor.addDoctors(doctors);
				adaptor.notifyDataSetChanged();
				if(doctors.size()<Len){
					allLoad = false;
					hideListFooter();
				}
			}else{
				// On failure the footer switches back to its click-to-load prompt instead of the
				// loading indicator.
				resetListFooter();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Prevents a second registration of broadcastReceiver1, because onResume runs on every return
	 * to this screen while onDestroy unregisters only once.
	 */
	private boolean receiverRegistered = false;

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("close ZhuanjiaSearchActivity");
		if (!receiverRegistered) {
			registerReceiver(broadcastReceiver1, mIntentFilter);
			receiverRegistered = true;
		}
	}
	@Override
	protected void onDestroy() {
	super.onDestroy();
	// Unregisters without checking receiverRegistered, so this depends on onResume having run at
	// least once; unregistering a receiver that was never registered throws
	// IllegalArgumentException.
	unregisterReceiver(broadcastReceiver1);
	}

	/**
	 * Created as a field initializer, so the same receiver instance is the one registered in
	 * onResume and unregistered in onDestroy.
	 */
	private BroadcastReceiver broadcastReceiver1 = new SearchFinishReceiver(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_right_btn:
			// Opens the search UI through onSearchRequested; initUI hides this button.
			ZhuanjiaSearchActivity.this.onSearchRequested();
			break;

		default:
			break;
		}
	}


	/**
	 * Adapter over SimpleDoctor rows: the activity sets its list on the first page and appends to
	 * it on later ones, and each row is built with a cached view holder and a click listener bound
	 * to that row's doctor.
	 */
	class DoctorAdapter extends BaseAdapter {

		private List<SimpleDoctor> doctors;

		protected Context context;

		protected LayoutInflater inflater;

		public DoctorAdapter(Context context){
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.doctors = new ArrayList<SimpleDoctor>();
		}

		/**
		 * Keeps the given list by reference, so later addDoctors calls write into the list that
		 * networkCallBack created.
		 */
		public void setDoctors(List<SimpleDoctor> doctors) {
			this.doctors = doctors;
		}

		public void addDoctors(List<SimpleDoctor> doctors) {
			this.doctors.addAll(doctors);
		}

		@Override
		public int getCount() {
			// doctors can be null only after setDoctors(null); the constructor starts with an
			// empty list.
			if (doctors != null){
				return doctors.size();
			}else{
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			return doctors.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is its position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// getView and getItem assume position is below the list size; ListView keeps the
			// footer row outside this adapter, so the footer is never passed here.
			SimpleDoctor doctor = doctors.get(position);

			DoctorViewHolder viewHolder;
			// A recycled row reuses the holder stored as its tag, so findViewById runs only when a
			// row is first inflated.
			if (convertView == null){
				convertView = inflater.inflate(R.layout.activity_zhuanjia_list_item2, null);
				viewHolder = new DoctorViewHolder();
				viewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_zhuanjianame);
				
				viewHolder.specialtyView = (TextView)convertView.findViewById(R.id.tv_specialty);
				viewHolder.departmentView = (TextView)convertView.findViewById(R.id.tv_department);
				viewHolder.headImage = (ImageView)convertView.findViewById(R.id.iv_sd_picture);

				viewHolder.askIcon = (ImageView)convertView.findViewById(R.id.iv_one);
				viewHolder.iconTwo = (ImageView)convertView.findViewById(R.id.iv_two);
				viewHolder.telIcon = (ImageView)convertView.findViewById(R.id.iv_three);
				viewHolder.iconFour = (ImageView)convertView.findViewById(R.id.iv_four);
				viewHolder.iconFive = (ImageView)convertView.findViewById(R.id.iv_five);
				viewHolder.videoIcon = (ImageView)convertView.findViewById(R.id.iv_six);
				
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (DoctorViewHolder)convertView.getTag();
			}
			
			// All six icons are hidden first because a recycled row may still show the icons of
			// the doctor it showed before; only three are turned back on below.
			viewHolder.askIcon.setVisibility(View.GONE);
			viewHolder.iconTwo.setVisibility(View.GONE);
			viewHolder.telIcon.setVisibility(View.GONE);
			viewHolder.iconFour.setVisibility(View.GONE);
			viewHolder.iconFive.setVisibility(View.GONE);
			viewHolder.videoIcon.setVisibility(View.GONE);
			
			if (doctor!=null){
				// Each service flag is a nullable boxed number: null or 0 keeps the icon hidden,
				// and any other value shows it.
				if(null!=doctor.getOpenAsk()&&doctor.getOpenAsk()!=0){//图文问诊
					viewHolder.askIcon.setVisibility(View.VISIBLE);
				}
				if(null!=doctor.getOpenTel()&&doctor.getOpenTel()!=0){//电话问诊
					viewHolder.telIcon.setVisibility(View.VISIBLE);
				}
				if(null!=doctor.getOpenVedio()&&doctor.getOpenVedio()!=0){//视频问诊
					viewHolder.videoIcon.setVisibility(View.VISIBLE);
				}
				
				// Html.fromHtml renders the display name in black, larger text, followed by the
				// department name and duty as plain text; a null field appears as the word null.
				viewHolder.nameView.setText(Html.fromHtml("<font color='#000000'><big>"+doctor.getDisplayName()+"</big></font> "+doctor.getDepName()+" "+doctor.getDuty()));
				viewHolder.departmentView.setText(doctor.getHospitalName()+"");
				viewHolder.specialtyView.setText(context.getResources().getString(R.string.sc2)+doctor.getSpeciality());

				GlobalApplication.getImageLoader().displayImage(doctor.getHeadImageUrl(),
						viewHolder.headImage, GlobalApplication
						.getLoaderOptionsheadmeal23());
			}
			// A new listener is attached on every bind, so a recycled row always opens the doctor
			// now at its position; a null doctor is passed on as it is.
			convertView.setOnClickListener(new SpecialistClickListener(this, doctor));
			return convertView;
		}

		/**
		 * Caches a row's child views; getView always hides the iconTwo, iconFour and iconFive
		 * slots and never shows them.
		 */
		private class DoctorViewHolder{
			TextView nameView;
			TextView departmentView;
			TextView specialtyView;

			ImageView headImage;

			ImageView askIcon;
			ImageView iconTwo;
			ImageView telIcon;
			ImageView iconFour;
			ImageView iconFive;
			ImageView videoIcon;
		}
	}

	/**隐藏列表尾布局*/
	private void hideListFooter(){
		// The footer is removed as well as hidden, so ListView no longer counts it in
		// totalItemCount.
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}

	/**设置列表底部布局为加载中*/
	final void setListFooterLoading(){
		// Package-private so listener classes can switch the footer to loading before they start a
		// request.
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	/**重置列表尾布局*/
	private void resetListFooter(){
		// Used after a failed later page. Once hideListFooter has removed the footer, making it
		// visible here does not add it back to the list.
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

}
