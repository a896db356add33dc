/*
 * Shows a paged list of doctors from a search request, using the service id and keyword passed in
 * the launching intent. onCreate reads the extras, builds the list with a footer and requests page
 * 1. networkCallBack then fills or appends to DoctorAdapter depending on the request code, and
 * drops the footer once a page brings fewer than Len items. which_page, allLoad and the adapter's
 * list are the state shared between requests and callbacks. A receiver for the close action is
 * registered in onResume and removed in onDestroy, and several success results from started
 * screens close this one with RESULT_OK.
 */
package com.zennelor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Welvivex.Bean.KeyWithPagingBody;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.bean.SimpleDoctor;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class SpeciaListViewActivity extends BaseNetWorkActivity2 implements View.OnClickListener {

	public static final String TAG = "SpeciaListViewActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanjia_keshi);
		// Key presses the screen does not handle start a local search, as
		// Activity.setDefaultKeyMode defines.
		setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);

		// Must run before the first request, because it reads serviceEnum and condtion from the
		// extras, and doNetWork puts them in the request body.
		initUI();

		//初始化title
		initTitleBarWithImgBtn("专家", null);

		// The post-increment sends page 1 and leaves which_page at 2, the next page to ask for.
		doNetWork(which_page++);
	}
	
	/**
	 * Builds a JSON object with a body holding service id, keyword, page index and page size Len,
	 * plus the shared header, and posts it; the result comes back through networkCallBack.
	 */
	final void doNetWork(int page) {
		try {
			JsonObject job = new JsonObject();
			JsonObject jBody=new JsonObject();
			jBody.addProperty(KeyWithPagingBody.id, serviceEnum);
			jBody.addProperty(KeyWithPagingBody.key, condtion);
			jBody.addProperty(KeyWithPagingBody.pageIndex, page);
			jBody.addProperty(KeyWithPagingBody.pageSize, Len);
			job.add("body",jBody);
			job.add("header", MainActivity.headerString);
			job.add("body",jBody);
			job.add("header", MainActivity.headerString);
			// Page 1 uses request code 1 and shows a loading message, while later pages use code 2
			// with no message; networkCallBack uses the code to choose between replacing and
			// appending.
			if(page==1) {
				requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://api.specialist.example/v1/specialist/list/search", job.toString());
			}else {
				requestPostAsyncRequest(2, "", "https://api.specialist.example/v1/specialist/list/search", job.toString());
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private ListView listView;
	private RelativeLayout tailView;
	int serviceEnum;
	private String condtion;
	/**
	 * Page size sent with each request, and also the test for the last page: any page shorter than
	 * this ends loading.
	 */
	private static final int Len = 10;
	String from;
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {

		switch (msg.requestCode) {
		// First page: a new list replaces whatever the adapter held, so a repeated page-1 request
		// never duplicates rows.
		case 1:
			zhuanjiaListItem = new ArrayList<SimpleDoctor>();
			if (msg.what == 1) {
				zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result, "doctorInfoCommonList", SimpleDoctor.class));
				if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adaptor.setDoctors(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
					// Example: 7 doctors is fewer than 10, so allLoad is set and the footer
					// removed; exactly 10 keeps the footer, and a later empty page then hides it.
					if (zhuanjiaListItem.size() < Len) {
						allLoad = true;
						hideListFooter();
					}
				} else {
					// An empty first page shows the no-data view; the list's visibility is not
					// changed here.
					nodata.setVisibility(View.VISIBLE);
				}

			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
			
		// Later pages are appended; on failure the footer goes back to its click-to-load state so
		// the page can be asked for again.
		case 2:
			if (msg.what == 1) {
				List<SimpleDoctor> dcList = new ArrayList<SimpleDoctor> ();
				dcList.addAll(JsonUtils.getBeanList(msg.result, "doctorInfoCommonList", SimpleDoctor.class));
				// setDoctors stored zhuanjiaListItem itself, so appended doctors also land in that
				// same list.
				adaptor.addDoctors(dcList);
				adaptor.notifyDataSetChanged();
				if (dcList.size() < Len) {
					allLoad = true;
					hideListFooter();
				}
			} else {
				resetListFooter();
			}
			break;
		default:
			break;
		}
	}
	
	private RelativeLayout nodata;
	private DoctorAdapter adaptor;
	private void initUI() {
		// The intent must carry extras; if getExtras() returns null, the chained calls throw.
		from   = getIntent().getExtras().getString("i7");
		serviceEnum = getIntent().getExtras().getInt("i1");
		condtion = getIntent().getExtras().getString("i9");

		nodata = (RelativeLayout) findViewById(R.id.nodata);

		findViewById(R.id.bar_right_btn).setVisibility(View.GONE);
		findViewById(R.id.bar_right_btn).setOnClickListener(this);

		listView = (ListView) findViewById(R.id.zhuanjia_keshi_list);
		tailView = (RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
		// The footer is added before setAdapter, since older platform versions reject
		// addFooterView after an adapter is set.
		listView.addFooterView(tailView);

		adaptor = new DoctorAdapter(SpeciaListViewActivity.this);
		listView.setAdapter(adaptor);
		tailView.setOnClickListener(new LoadMoreClickListener(this));
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
	}
	
	/**
	 * Set once a short page arrives; callbacks use it, with hideListFooter, to stop paging.
	 */
	boolean allLoad = false;
	boolean mLastItemVisible = false;
	int which_page = 1;

	public final static int SELECT_ZHUANJIA = 4;//选择专家
	private List<SimpleDoctor>	zhuanjiaListItem;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_right_btn:
			break;
		default:
			break;
		}
	}

	/**
	 * Adapter over the activity's doctor list; rows are recycled through DoctorViewHolder, and the
	 * activity's from value decides whether the consult button shows.
	 */
	class DoctorAdapter extends BaseAdapter {
		final SpeciaListViewActivity activity = SpeciaListViewActivity.this;
		protected LayoutInflater	inflater;

		protected Context			context;
		private List<SimpleDoctor>	doctors;

		public DoctorAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.doctors = new ArrayList<SimpleDoctor>();
		}

		/**
		 * Keeps the given list itself, not a copy, so later addDoctors calls change the caller's
		 * list too.
		 */
		public void setDoctors(List<SimpleDoctor> doctors) {
			this.doctors = doctors;
		}
		
		public void addDoctors (List<SimpleDoctor> sdoctors) {
			doctors.addAll(sdoctors);
		}

		@Override
		public int getCount() {
			return doctors == null ? 0 : doctors.size();
		}

		@Override
		public Object getItem(int position) {
			return doctors.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position is the id, so ids shift whenever the list is replaced.
			return position;
		}
		
		
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final SimpleDoctor doctor = doctors.get(position);
			DoctorViewHolder viewHolder;
			// Only a fresh row is inflated and looked up; recycled rows reuse the holder stored in
			// their tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_zhuanjia_list_item3, null);
				
				viewHolder = new DoctorViewHolder();
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_zhuanjianame);
				viewHolder.specialtyView = (TextView) convertView.findViewById(R.id.tv_specialty);
				viewHolder.departmentView = (TextView) convertView.findViewById(R.id.tv_department);
				viewHolder.picture = (ImageView) convertView.findViewById(R.id.iv_sd_picture);
				viewHolder.imgOne = (ImageView) convertView.findViewById(R.id.iv_one);
				viewHolder.imgTwo = (ImageView) convertView.findViewById(R.id.iv_two);
				viewHolder.imgThree = (ImageView) convertView.findViewById(R.id.iv_three);
				viewHolder.imgFour = (ImageView) convertView.findViewById(R.id.iv_four);
				viewHolder.imgFive = (ImageView) convertView.findViewById(R.id.iv_five);
				viewHolder.imgSix = (ImageView) convertView.findViewById(R.id.iv_six);
				viewHolder.consultButton = (Button) convertView.findViewById(R.id.btn_xd);

				// Decided once per inflated row; from is fixed for the activity, so recycled rows
				// always agree.
				if (SearchActivity.TAG.equalsIgnoreCase(from)) {
					viewHolder.consultButton.setVisibility(View.GONE);
				}
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (DoctorViewHolder) convertView.getTag();
			}
			// All six icons are hidden first, because a recycled row would otherwise keep icons
			// from the doctor it last showed.
			viewHolder.imgOne.setVisibility(View.GONE);
			viewHolder.imgTwo.setVisibility(View.GONE);
			viewHolder.imgThree.setVisibility(View.GONE);
			viewHolder.imgFour.setVisibility(View.GONE);
			viewHolder.imgFive.setVisibility(View.GONE);
			viewHolder.imgSix.setVisibility(View.GONE);
			if(doctor!=null){
				// A null or zero flag counts as off; only the first, third and sixth icons are
				// driven, and the others stay hidden.
				if(doctor.getOpenAsk()!=null&&doctor.getOpenAsk()!=0){
					viewHolder.imgOne.setVisibility(View.VISIBLE);
				}
				if(doctor.getOpenTel()!=null&&doctor.getOpenTel()!=0){
					viewHolder.imgThree.setVisibility(View.VISIBLE);
				}
				if(doctor.getOpenVedio()!=null&&doctor.getOpenVedio()!=0){
					viewHolder.imgSix.setVisibility(View.VISIBLE);
				}
				viewHolder.nameView.setText(Html.fromHtml("<font color='#000000'><big>"+doctor.getDisplayName()+"</big></font> "+doctor.getDepName()+" "+doctor.getDuty()));
				viewHolder.departmentView.setText(""+doctor.getHospitalName());
				viewHolder.specialtyView.setText(context.getResources().getString(R.string.sc2)+doctor.getSpeciality());
	     		GlobalApplication.getImageLoader().displayImage(doctor.getHeadImageUrl(), viewHolder.picture, GlobalApplication.getLoaderOptionsheadmeal23());
			}
			 viewHolder.consultButton.setOnClickListener(new SpecialistOrderClickListener(this, doctor));
			//网络图片
			GlobalApplication.getImageLoader().displayImage(doctor.getHeadImageUrl(), viewHolder.picture, GlobalApplication.getLoaderOptionsheadmeal23());
			// Listeners are rebuilt on every bind with the current doctor, so a recycled row never
			// acts on its previous doctor.
			convertView.setOnClickListener(new SpecialistDetailClickListener(this, doctor));
			return convertView;
		}
	    private class DoctorViewHolder {
	        ImageView picture;
	        ImageView imgOne, imgTwo, imgThree, imgFour, imgFive, imgSix;
	        TextView nameView;
	        TextView specialtyView;
	        TextView departmentView;
	        Button consultButton;
	    }
	}

	private BroadcastReceiver broadcastReceiver1 = new SpecialistListFinishReceiver(this);

	private boolean receiverRegistered = false;

	@Override
	public void onResume() {
		//注册广播接收器
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("close_SpeciaListViewActivity");
		// The flag stops a second registration when onResume runs again after a pause.
		if (!receiverRegistered) {
			registerReceiver(broadcastReceiver1, filter);
			receiverRegistered = true;
		}
	}

	@Override
	protected void onDestroy() {
		//注销广播接收器
		super.onDestroy();
		unregisterReceiver(broadcastReceiver1);
	}

	/**
	 * Removing the footer, not just hiding it, leaves nothing at the end of the list to tap or
	 * show loading.
	 */
	private void hideListFooter() {
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}

	/**
	 * Footer state while a page loads: spinner shown, click-to-load text hidden.
	 */
	final void setListFooterLoading() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	/**
	 * Footer state after a failed page: spinner hidden, click-to-load text shown.
	 */
	private void resetListFooter() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each of these four request and success pairs passes RESULT_OK to this screen's caller
		// and closes the screen.
		if (requestCode == SELECT_ZHUANJIA && resultCode == RESULT_OK) {//专家
			setResult(RESULT_OK);
			onBackPressed();
		}
		// 下级页面返回完成结果时一并关闭本页
		if(requestCode == ConstantUtil.REQUEST_PHONE_PAY && resultCode==ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
			setResult(RESULT_OK);
			onBackPressed();
		}
		if(requestCode==ConstantUtil.REQUEST_VIDEO_PAY&&resultCode==ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS) {
			setResult(RESULT_OK);
			onBackPressed();
		}
		if( requestCode==ConstantUtil.REQUEST_WZ_PAY && resultCode == ConstantUtil.REQUEST_WZ_PAY_SUCCESS) {
			setResult(RESULT_OK);
			onBackPressed();
		}
		
		
		
		
		// The base class gets every result after the checks, whether or not one of them matched.
		super.onActivityResult(requestCode, resultCode, data);
	}


}
