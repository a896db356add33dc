/*
 * Home screen activity that fills a swipe-refreshable page from POST requests, each tagged with a
 * request code (1 recommended specialists, 3 partner hospital and banner, 5 recent consultations,
 * 6 recommendation lookup), whose results all come back through networkCallBack and are dispatched
 * on that code. Recommended specialists are shown two per page in a four-page pager with indicator
 * dots. A thread started in onResume sends a message every 3 seconds to a weak-referenced Handler,
 * which posts ShowTask to advance the pager; onPause stops the loop by clearing autoScroll. Most
 * click targets first check for a cached user and open the login screen without one, and the
 * hospitalId set by the banner response is passed to the feature screens.
 */
package com.zennelor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.soldenia.patient.LoginActivity;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.ZhuanjiaDetailActivity1;
import com.soldenia.patient.activity.HospitalGuideActivity;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CooHospitalBean;
import com.soldenia.patient.domain.HomePageFlipper;
import com.soldenia.patient.domain.MessagePanDuan;
import com.soldenia.patient.domain.ViewPagerBean;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.message.MessageView;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.module.LBSUtils;
import com.soldenia.patient.pull.to.refresh.PullToRefreshView;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.ImageLoader;
import com.soldenia.patient.utils.MyViewFlipper;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.ViewUtils;
import com.soldenia.patient.utils.VolleyUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.soldenia.patient.views.CustomViewPager;
import com.umeng.analytics.MobclickAgent;
import com.zxing.activity.CaActivityCapture;
import com.zxing.activity.YuYueGuaHaoActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@TargetApi(16)
public class HomePage extends BaseNetWorkActivity implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener  {
	//ptr
		private static final int Len = 9999;  
		private static final int Len2 = 10; 
		SwipeRefreshLayout mSwipeLayout;
		public static final int REFRESH_DELAY = 2000;
		PullToRefreshView mPullToRefreshView;

	private View inflate;
	// viewpager
	private ArrayList<View> dotViewsList;
	private ArrayList<ViewPagerBean> listItem;
	private ViewPagerBean zhuanjiaListItem, zhuanjiaListItem2;
	private LinearLayout vp1, vp2;
	private ImageView icon, icon2;
	private TextView name, name2, location, location2,
			specialty, specialty2;
	/**
	 * Indices into listItem of the two specialists shown on the selected page: page i shows items
	 * 2i and 2i+1.
	 */
	private int index1, index2;
	CustomViewPager viewPager;
	private int currentItem = 0;
	private int currenttab = -1;
	ArrayList<View> lists;
	// 广告轮播
	private ImageView homepage_ivline;
	private TextView tv_quanbu;
	private TextView tv_sys;
	private RelativeLayout rl_jzzn; // 就诊指南
	private TextView tv_yygh;// 预约挂号
	private TextView tv_kswz; // 快速问诊
	private TextView tv_cbgd; // 查报告单
	private TextView tv_hzfz; // 重复问诊
	private TextView tv_jzzn; // 就诊指南
	private RelativeLayout rl_hz;
	private RelativeLayout rl_zjhz;
	private TextView tv_level, tv_level2;
	private View viewFindId;
	private LinearLayout tv_yqss;
	private TextView tv_location;
	private Button bar_right_btn_kefu;
	
	//猜你喜欢轮播
	 private RelativeLayout relativeLayoutLB;
	 private MyViewFlipper mFlipper; // 猜你喜欢
		ArrayList<HomePageFlipper> list;
	private CooHospitalBean bean;
	private Button img_search;
	/**
	 * Static and also copied to GlobalApplication.hospitalId; it keeps the int default 0 until the
	 * code 3 response arrives, and click handlers pass whatever value it holds at that moment.
	 */
	public static int hospitalId;
	private MessagePanDuan messagePanDuan;

	private TextView title;
	private RelativeLayout rl_smzl;
	private ImageView iv_picture;
	private RelativeLayout rl_dhwz;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homepage);
		((GlobalApplication) getApplication()).setHomePage(this);
		
		initUI();
		fetchServerData();
		onAction(); 
		// networkCallBack calls setRefreshing on mSwipeLayout in its branches, so this assignment
		// has to happen before any response is delivered.
		showSwipe();
		doNetWorkService(); // 加载数据服务端
		doNetWorkImgLunbo();

		doNetWorkMyFlipper(); // 猜你喜欢
	}

	private void fetchServerData() {

		// Plain GET whose body or error is only printed to standard output; nothing on the page
		// depends on it.
		VolleyUtils.get("http://203.0.113.10:8888", new VolleyUtils.VolleyCallBlackGet() {

			@Override
			public void onResponse(String json) {
				System.out.println("服务端返回json" + json);

			}

			@Override
			public void onErrorResponse(VolleyError error) {

				System.out.println("服务端返回error:" + error.toString());

			}
		});
	}
	// 初始化viewPager 专家推荐
	private void initService() {
		// Page 0 needs items 0 and 1, so with fewer than two specialists the pager is left unset
		// and lists stays null, which makes ShowTask return early.
		if (listItem.size() < 2) return;
		// Four dots and four pages are fixed here regardless of how many specialists came back;
		// pages 1 to 3 are filled only later in onPageSelected.
		dotViewsList = new ArrayList<>();
		dotViewsList.add(findViewById(R.id.v_dot1));
		dotViewsList.add(findViewById(R.id.v_dot2));
		dotViewsList.add(findViewById(R.id.v_dot3));
		dotViewsList.add(findViewById(R.id.v_dot4));
		lists = new ArrayList<>();
		LayoutInflater lf = LayoutInflater.from(mContext);
		lists.add(lf.inflate(R.layout.activity_vp_item, null));
		lists.add(lf.inflate(R.layout.activity_vp_item, null));
		lists.add(lf.inflate(R.layout.activity_vp_item, null));
		lists.add(lf.inflate(R.layout.activity_vp_item, null));
		zhuanjiaListItem = listItem.get(0);
		zhuanjiaListItem2 = listItem.get(1);
		// Only page 0 is populated now; the shared view fields end up pointing at page 0's
		// children.
		mFindViewById(0);

		viewPager = (CustomViewPager) findViewById(R.id.viewPager);
		viewPager.setCurrentItem(0);
		viewPager.setAdapter(new ViewPagerAdapter(lists));
		viewPager.setOnPageChangeListener(new PageChangeListener()); // 切换监听器
	}

	/**
	 * Rebinds the shared view fields to the children of page position and fills them from
	 * zhuanjiaListItem and zhuanjiaListItem2, so callers must set those two items first. After the
	 * call the fields refer to the page most recently filled.
	 */
	private void mFindViewById(int position) { // 找组件ID
		viewFindId = lists.get(position);
		icon = (ImageView) viewFindId.findViewById(R.id.iv_pagehome_picture);
		icon2 = (ImageView) viewFindId.findViewById(R.id.iv_pagehome_picture2);
		name = (TextView) viewFindId.findViewById(R.id.tv_name);
		name2 = (TextView) viewFindId.findViewById(R.id.tv_name2);
		tv_level = (TextView) viewFindId.findViewById(R.id.tv_level);
		tv_level2 = (TextView) viewFindId.findViewById(R.id.tv_level2);
		location = (TextView) viewFindId.findViewById(R.id.tv_location);
		location2 = (TextView) viewFindId.findViewById(R.id.tv_location2);
		specialty = (TextView) viewFindId.findViewById(R.id.tv_specialty);
		specialty2 = (TextView) viewFindId.findViewById(R.id.tv_specialty2);
		vp1 = (LinearLayout) viewFindId.findViewById(R.id.ll_detail1);
		vp2 = (LinearLayout) viewFindId.findViewById(R.id.ll_detail2);
		name.setText(zhuanjiaListItem.getDisplayName());
		name2.setText(zhuanjiaListItem2.getDisplayName());

		location.setText(zhuanjiaListItem.getHospitalName());// 医院
		location2.setText(zhuanjiaListItem2.getHospitalName());// 医院

		specialty.setText(Html.fromHtml("擅长:<font color='#1FB4AE'>"
				+ zhuanjiaListItem.getSpeciality() + "</font>"));
		specialty2.setText(Html.fromHtml("擅长:<font color='#1FB4AE'>"
				+ zhuanjiaListItem2.getSpeciality() + "</font>"));
		// Duty and profession are joined with one space and subString keeps only the text before
		// the first space, so the label shows just the duty: "Chief Professor" becomes "Chief".
		tv_level.setText(subString(zhuanjiaListItem.getDuty() + " "
				+ zhuanjiaListItem.getProfession()));
		tv_level2.setText(subString(zhuanjiaListItem2.getDuty() + " "
				+ zhuanjiaListItem2.getProfession()));
		GlobalApplication.getImageLoader().displayImage(
				zhuanjiaListItem.getHeadImageUrl(), icon,
				GlobalApplication.getLoaderOptionsFace());

		GlobalApplication.getImageLoader().displayImage(
				zhuanjiaListItem2.getHeadImageUrl(), icon2,
				GlobalApplication.getLoaderOptionsFace());
		vp1.setOnClickListener(this);
		vp2.setOnClickListener(this);
	}

	/**
	 * A leading space yields an empty result, because split gives an empty first element for " x".
	 */
	private String subString(String str) {
		str = str.split(" ")[0];// 中间用1个空格
		return str;
	}
	private void initUI() {
		rl_jzzn = (RelativeLayout) findViewById(R.id.rl_jzzn);
		rl_jzzn.setOnClickListener(this);
		tv_sys = (TextView) findViewById(R.id.tv_sys);
		tv_sys.setOnClickListener(this);
		homepage_ivline = (ImageView) findViewById(R.id.homepage_ivline);
		homepage_ivline.setOnClickListener(this);
		mFlipper = (MyViewFlipper) findViewById(R.id.view_flipper);
		tv_quanbu = (TextView) findViewById(R.id.tv_quanbu);
		tv_quanbu.setOnClickListener(this);
		rl_hz = (RelativeLayout) findViewById(R.id.rl_hz);
		rl_hz.setOnClickListener(this);
		tv_yygh = (TextView) findViewById(R.id.tv_yygh);
		tv_yygh.setOnClickListener(this);
		tv_kswz = (TextView) findViewById(R.id.tv_kswz);
		tv_kswz.setOnClickListener(this);
		tv_cbgd = (TextView) findViewById(R.id.tv_cbgd);
		tv_cbgd.setOnClickListener(this);
		tv_hzfz = (TextView) findViewById(R.id.tv_hzfz);
		tv_yqss = (LinearLayout) findViewById(R.id.ll_yqss);
		tv_yqss.setOnClickListener(this);

		rl_zjhz = (RelativeLayout) findViewById(R.id.rl_zjhz);
		tv_location = (TextView) findViewById(R.id.tv_location);
		tv_location.setOnClickListener(this);
		tv_location.setText("六安");
		title = (TextView) findViewById(R.id.tv_title);
		title.setText("示例诊所");
		img_search = (Button) findViewById(R.id.img_search);
		img_search.setOnClickListener(this);

	}

	// 事件处理
	private void onAction() {
		tv_hzfz.setOnClickListener(this);
		rl_zjhz.setOnClickListener(this);
	}

	/**
	 * Posts to the UI thread so the refresh indicator can be stopped from any thread.
	 */
	private void CloseScrollView() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mSwipeLayout.setRefreshing(false);
			}
		});
	}

	@Override
	public void onRefresh() {
		// The Handler is bound to the calling thread's looper, which is the main thread for this
		// callback, so the task runs there 3000 ms later.
		new Handler().postDelayed(new HomePageRefreshTask(this), 3000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 友盟统计页面用户跳转,加在每一个Activity OnResume：
										// 记录页面的起始

		((GlobalApplication) getApplication()).clearNotify();
		 // A new thread is started on every resume; an older thread still sleeping then sees
		 // scrollThread no longer equal to itself and leaves its loop, so only the newest one
		 // keeps sending messages.
		 autoScroll = true;
		 scrollThread = new AutoScrollThread();
		 scrollThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);// 友盟页面跳转。加在每一个的onPause：记录页面的结束
		// The scroll thread checks this flag after each 3 second sleep, so it can send at most one
		// more message before stopping.
		autoScroll = false;
	}

	// 猜你喜欢
	final void doNetWorkMyFlipper() {
		try {
			JsonObject body = new JsonObject();
			body.add("header", MainActivity.headerString);
			// Request code 5 is handled by the case 5 branch of networkCallBack.
			requestPostAsyncRequest(5,
					getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Consultation/GetRecentConsultations",
					body.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 广告轮播
	final void doNetWorkImgLunbo() {
		try {
			JsonObject body = new JsonObject();
			JsonObject body_body = new JsonObject();
			// Coordinates come from the static fields of LBSUtils as they stand at call time; the
			// empty progress text is passed for this request.
			body_body.addProperty("Lat",LBSUtils.mlatitude);
			body_body.addProperty("Lng",LBSUtils.mlongitude);
			body.add("body", body_body);
			body.add("header", MainActivity.headerString);
			requestPostAsyncRequest(3, "",
					"https://api.example:9000/AppApI3/api/CooHospital/GetCooHospital", body.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 针对特定的 id跳转到相应的界面
	 */
	public void doNetWorkGoToWhere(int SpeciaListId) {
		try {

			JsonObject body = new JsonObject();
			JsonObject body_body = new JsonObject();
			// Request code 6; on success networkCallBack opens the message screen, and on status 2
			// it shows a toast and sends a broadcast.
			body_body.addProperty("Id", SpeciaListId);
			body.add("body", body_body);

			body.add("header", MainActivity.headerString);
			requestPostAsyncRequest(6,
					getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Consultation/Recomend",
					body.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	// 专家推荐
	final void doNetWorkService() {
		try {

			JsonObject body = new JsonObject();
			body.add("header", MainActivity.headerString);
			// Request code 1; the response fills listItem and builds the specialist pager.
			requestPostAsyncRequest(1,
					getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Specialist/GetStarSpecialists",
					body.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		// msg.what == 1 is treated as success in every branch; other values leave the page data as
		// it was, except in case 1.
		switch (msg.requestCode) {
		//  专家推荐
		case 1:
			// The list is replaced before the status is checked, so a failed refresh leaves it
			// empty; onPageSelected then finds no pair to show and leaves the pages as they are.
			listItem = new ArrayList<ViewPagerBean>();
			if (msg.what == 1) {
				listItem.addAll(JsonUtils.getBeanList(msg.result, "Items",
						ViewPagerBean.class));
				// 刷新管理列表
				initService();
			}
			// Cases 1 and 3 stop the refresh indicator whatever the outcome, while case 5 stops it
			// only on success.
			mSwipeLayout.setRefreshing(false);
			break;
		// 广告轮播
		case 3:
			if (msg.what == 1) {
				System.out.println("返回："+msg.result);
				bean = JsonUtils.getBean(msg.result, CooHospitalBean.class);
				// The hospital id is stored in two static places, this class and
				// GlobalApplication, for other screens to read.
				hospitalId = bean.getId();
				GlobalApplication.hospitalId=bean.getId();
				// Only the first image of the array is shown; a null or empty array leaves the
				// banner unchanged.
				if (bean.getImages() != null && bean.getImages().length > 0) {
					String Str = bean.getImages()[0];
		 			ImageLoader.getInstance().loadImage(Str, homepage_ivline, true);
				}

			}
			mSwipeLayout.setRefreshing(false);
			break;
		case 5:
			if (msg.what == 1) {
				list = new ArrayList<HomePageFlipper>();
				list.addAll(JsonUtils.getBeanList(msg.result, "Items",
						HomePageFlipper.class));
				mFlipper.setAdapter(new HomePageFlipperAdapter(this));
				mFlipper.startFlipping();
				mSwipeLayout.setRefreshing(false);
			}
			break;
		case 6:
			if (msg.what == 1) {
				messagePanDuan = JsonUtils.getBean(msg.result,
						MessagePanDuan.class);

				// The id arrives as a string and is parsed to int for MessageView before the
				// message screen is opened.
				DataUtils.setTransferData(new MessageView(Integer
						.parseInt(messagePanDuan.getId())));
				ViewUtils.startActivity(HomePage.this, MessageActivity.class);

			}
			// Status 2 shows a toast and sends the "Open_WenZhen_ASK" broadcast instead of
			// navigating.
			if (msg.what == 2) {
				ToastUtil.showToastLong(getResources().getString(R.string.ts));
				sendBroadcast(new Intent("Open_WenZhen_ASK"));
			}

			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// Without a cached user, branches open LoginActivity with i6 = "MyActivity"; some also
		// finish this activity (tv_yygh, tv_kswz, rl_zjhz, ll_yqss, tv_cbgd, tv_hzfz, tv_spwz)
		// while the others leave it on the stack.
		switch (v.getId()) {

		case R.id.tv_yygh:
			if (CacheUtil.getUser() == null) {
				Intent intent = new Intent(HomePage.this,LoginActivity.class);
				intent.putExtra("i6", "MyActivity");
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent();
				intent.setClass(HomePage.this, YuYueGuaHaoActivity.class);
				intent.putExtra("i7", TAG);
				// The target screen receives this activity's TAG under "i7" and the current
				// hospitalId under "i1".
				intent.putExtra("i1", hospitalId);
				startActivity(intent);
			}
			break;
	   // 快速问诊
		case R.id.tv_kswz:
			if (CacheUtil.getUser() == null) {
				Intent intent = new Intent(HomePage.this, LoginActivity.class);
				intent.putExtra("i6", "MyActivity");
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(HomePage.this, FastWzActivity.class);
				intent.putExtra("i1", 1);
				startActivity(intent);
			}
			break;
		case R.id.homepage_ivline:
			if (CacheUtil.getUser() == null) {
				Intent intent = new Intent(HomePage.this, LoginActivity.class);
				intent.putExtra("i6", "MyActivity");
				startActivity(intent);
			} else {   // 后台返回的图片链接
				// Clicks on the banner do nothing until the code 3 response has set bean.
				if (bean != null) {
					Intent intent = new Intent(HomePage.this, BannerActivity.class);
					intent.putExtra("i1", bean.getBannerUrl());
					startActivity(intent);

				}
			}
			break;

		// Opens MainActivity with action "k10"; unlike most entries, there is no login check.
		case R.id.tv_quanbu:
			Intent intent = new Intent(HomePage.this, MainActivity.class);
			intent.setAction("k10");
			startActivity(intent);// 开启全部专家
			break;
			// 扫码转诊
		case R.id.tv_sys:
			if (CacheUtil.getUser() == null) {
				Intent intent1 = new Intent(HomePage.this, LoginActivity.class);
				intent1.putExtra("i6", "MyActivity");
				startActivity(intent1);
			} else {
				Intent caActivityCapture = new Intent();
				caActivityCapture.setClass(HomePage.this, CaActivityCapture.class);
				// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing scanner instance
				// instead of stacking another one.
				caActivityCapture.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(caActivityCapture);// 开启扫一扫（转换成跳转到某一个界面）
			}
			break;
		case R.id.tv_location: // 地区
			startActivity(new Intent(HomePage.this, LocationCitysActivity.class));
			break;
		case R.id.img_search: // 搜索一切
			ViewUtils.startActivity(HomePage.this, SearchActivity.class);
			break;
		case R.id.rl_hz:
            ToastUtil.showToastLong("敬请期待");
			break;
		case R.id.rl_zjhz:
			if (CacheUtil.getUser() == null) {
				Intent intent2 = new Intent(HomePage.this, LoginActivity.class);
				intent2.putExtra("i6", "MyActivity");
				startActivity(intent2);
				finish();
			} else {
				// Logged-in users get a yes/no dialog; the choice is handled by the listener
				// passed in.
				DialogUtil.showDialogTz(mContext,
						getResources().getString(R.string.dialog_tips),
						getResources().getString(R.string.sfjzg),
						getResources().getString(R.string.dialog_yes),
						getResources().getString(R.string.dialog_no),
						new com.zennelor.HomePageHzPromptListener(this));
			}
			break;
		case R.id.ll_yqss: // 邀请手术
			if (CacheUtil.getUser() == null) {
				Intent intent2 = new Intent(HomePage.this, LoginActivity.class);
				intent2.putExtra("i6", "MyActivity");
				startActivity(intent2);
				finish();
			} else {
				Intent intent2 = new Intent(HomePage.this,InviteOperationActivity.class);
				startActivity(intent2);
			}
			break;

		case R.id.rl_jzzn: // 就诊指南
			if (CacheUtil.getUser() == null) {
				Intent intent2 = new Intent(HomePage.this, LoginActivity.class);
				intent2.putExtra("i6", "MyActivity");
				startActivity(intent2);
			} else {
				Intent intent2 = new Intent(mContext, HospitalGuideActivity.class);
				intent2.putExtra("i1",hospitalId);
				startActivity(intent2);
			}
			break;
		
		case R.id.tv_cbgd: // 查报告单
			if (CacheUtil.getUser() == null) {
				Intent intent2 = new Intent(HomePage.this, LoginActivity.class);
				intent2.putExtra("i6", "MyActivity");
				startActivity(intent2);
				finish();
			} else {
				Intent intent2 = new Intent();
				intent2.setClass(HomePage.this, QueryReportActivity.class);
				intent2.putExtra("i1", hospitalId);
				startActivity(intent2);// 开启阅读报告
			}
			break;
		
               // 重复问诊
		case R.id.tv_hzfz:
			if (CacheUtil.getUser() == null) {
				Intent intent2 = new Intent(HomePage.this, LoginActivity.class);
				intent2.putExtra("i6", "MyActivity");
				startActivity(intent2);
				finish();
			} else {
				Intent intent2 = new Intent(HomePage.this, RepeatWenZen.class);
				intent2.putExtra("hosId", hospitalId);
				startActivity(intent2);// 开启重复问诊
			}
			break;
		case R.id.tv_spwz:
			if (CacheUtil.getUser() == null) {
				Intent intent2 = new Intent(HomePage.this, LoginActivity.class);
				intent2.putExtra("i6", "MyActivity");
				startActivity(intent2);
				finish();
			} else {
				ToastUtil.showToastShort("敬请期待");
			}
			break;
		case R.id.rl_dhwz:
			if (CacheUtil.getUser() == null) {
				Intent intent2 = new Intent(HomePage.this, LoginActivity.class);
				intent2.putExtra("i6", "MyActivity");
				startActivity(intent2);
			} else {
				ToastUtil.showToastShort("敬请期待");
				
			}
			break;
		case R.id.ll_detail1:
			Intent intentZhuanjiaDetailActivity = new Intent(HomePage.this,ZhuanjiaDetailActivity1.class);
			// zhuanjiaListItem tracks the selected pager page, so the click opens the left
			// specialist currently shown, with TAG as the "i6" extra.
			intentZhuanjiaDetailActivity.putExtra("i1", zhuanjiaListItem.getId());
			intentZhuanjiaDetailActivity.putExtra("i6", TAG);
			startActivity(intentZhuanjiaDetailActivity);
			break;
		case R.id.ll_detail2:
			Intent intentZhuanjiaDetailActivity2 = new Intent(HomePage.this,ZhuanjiaDetailActivity1.class);
			// Same as ll_detail1, but for the right-hand specialist of the selected page.
			intentZhuanjiaDetailActivity2.putExtra("i1", zhuanjiaListItem2.getId());
			intentZhuanjiaDetailActivity2.putExtra("i6", TAG);
			startActivity(intentZhuanjiaDetailActivity2);
			break;
		default:
			break;
		}
	}

	/**
	 * Starts at 0, so the first back press always lands in the else branch and just records its
	 * time.
	 */
	long firstTime;

	@Override
	public void onBackPressed() {
		long secondTime = System.currentTimeMillis();
		// Example: a press at time t then another at t+2000 exits; a second press at t+3500 only
		// resets firstTime and shows the toast again.
		if (secondTime - firstTime < 3000) { // 两次按下的时间，如果<3000 那么退出
			cancelAll();
			super.onBackPressed();
			handler.post(new HomePageCloseAppTask(this));
		} else { // 将第二次按下的时间赋值给firstTime
			firstTime = secondTime;
			ToastUtil.showToastLong(getString(R.string.toast_back));
		}
	}

	 // 猜你喜欢
	 private MyViewFlipper.Adapter mAdapter = new MyViewFlipper.Adapter() {
	
	  @Override
	  public View getView(LayoutInflater inflater, View convertView, int index) {
		if (list.size() == 0)
		  return null;	
		  View v = inflater.inflate(R.layout.item_view_flipper,null);
		  ((TextView) v.findViewById(R.id.click1))
		.setText(list.get(index).getDisplayName());
		 ((TextView) v.findViewById(R.id.click))
		.setText(list.get(index).getDisease());
		 ((TextView) v.findViewById(R.id.click2))
		.setText(list.get(index).getHospitalName());
		 ((TextView) v.findViewById(R.id.click3))
		.setText(list.get(index).getProfession()); // 专家级别
		 ((TextView) v.findViewById(R.id.click4))
		.setText(list.get(index).getDays()); // 天数
		
		 GlobalApplication
				.getImageLoader()
				.displayImage(
						list.get(index).getHeadImageUrl(),
						((ImageView) v.findViewById(R.id.click_image)),
						GlobalApplication.getLoaderOptionsFace());
		
		 return v;
	  	}
	 };
	
	// 调整界面
	private void showSwipe() {
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		mSwipeLayout.setOnRefreshListener(this);

		// Scheme colors for animation
		mSwipeLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		
		// The offset depends on the progress circle size, which is known only after layout, so it
		// is set from a one-shot global layout listener.
		mSwipeLayout.getViewTreeObserver()
				.addOnGlobalLayoutListener(new MyGlobalListener());

	}

	/**
	 * 调整位置
	 */
	class MyGlobalListener implements OnGlobalLayoutListener {

		@SuppressWarnings({ "unused", "deprecation" })
		@SuppressLint("NewApi")
		@Override
		public void onGlobalLayout() {

			// Start offset is half the diameter and end offset adds 38 px to that: with a 40 px
			// circle the spinner travels from 20 to 58.
			mSwipeLayout.setProgressViewOffset(false,
					mSwipeLayout.getProgressCircleDiameter() / 2,
					30 + mSwipeLayout.getProgressCircleDiameter() / 2
							+ 8);

			// Remove the listener after the first layout
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				mSwipeLayout.getViewTreeObserver()
						.removeOnGlobalLayoutListener(this);
			} else {
				mSwipeLayout
						.getViewTreeObserver()
						.removeGlobalOnLayoutListener(
								(OnGlobalLayoutListener) this);
			}

		}

	}

				/**
				 * On each page selection it loads the matching pair of specialists into that page
				 * and colours its dot green, turning all the other dots white.
				 */
				private class PageChangeListener implements ViewPager.OnPageChangeListener {

				@Override
				public void onPageScrollStateChanged(int arg0) {}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {}

				@Override
				public void onPageSelected(int id) { // id=是每次滑动指示点
					// 根据viewPager当前显示的view改变查看点
					for (int i = 0; i < dotViewsList.size(); i++) {
						if (i == id) {
							index1 = 2 * i;
							index2 = 2 * i + 1;
							// Both items must exist: with five specialists, page 2 would need
							// indices 4 and 5, so that page keeps its previous content while its
							// dot still turns green.
							if (index2 < listItem.size()) {
								zhuanjiaListItem = listItem.get(index1);
								zhuanjiaListItem2 = listItem.get(index2);
								mFindViewById(i);
							}
							dotViewsList.get(id).setBackgroundResource(
									R.drawable.dot_green);
						} else {
							dotViewsList.get(i).setBackgroundResource(
									R.drawable.dot_white);
						}
					}
				}
			}

	// 专家推荐
	public class ViewPagerAdapter extends PagerAdapter {

		List<View> viewLists = new ArrayList<View>();

		public ViewPagerAdapter(ArrayList<View> viewLists) {
			this.viewLists = viewLists;
		}

		@Override
		public int getCount() {
			return viewLists.size();// 返回页卡的数量
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			ViewPager view = ((ViewPager) container);
			view.removeView(viewLists.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// getCount equals the list size, so the modulo leaves valid positions unchanged; the
			// negative branch only matters for a negative position.
			position = position % viewLists.size();
			if (position < 0) {
				position = viewLists.size() + position;
			}
			View view = viewLists.get(position);
			// A View can have just one parent, and addView would throw if the page were still
			// attached elsewhere, so it is detached first.
			if (view.getParent() != null) {
				ViewGroup parent = (ViewGroup) view.getParent();
				parent.removeView(view);
			}
			container.addView(view);
			return view;
		}
	}

	// viewpager 专家推荐
	int current;
	boolean autoScroll;
	/**
	 * volatile so each thread sees the latest assignment made in onResume when it compares
	 * scrollThread against itself.
	 */
	volatile AutoScrollThread scrollThread;

				/**
				 * Every 3 seconds sends message 0 to handler, which moves the pager on the main
				 * thread; an interrupt only cuts one sleep short.
				 */
				class AutoScrollThread extends Thread {
				@Override
				public void run() {
					while (autoScroll && scrollThread == this) {
						handler.sendEmptyMessage(0);
						try {
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}

	/**
	 * Holds the activity weakly so queued messages do not keep it alive; every message, whatever
	 * its what value, posts a new ShowTask.
	 */
	public static class HomePageScrollHandler extends Handler {
		private final WeakReference<HomePage> activity;
		
		public HomePageScrollHandler(HomePage activity) {
			this.activity = (new WeakReference<HomePage>(activity));
		}		
		
		@Override
		public void handleMessage(Message msg) {
			post(activity.get().new ShowTask());
		}	
	}

	/**
	 * Created during construction on the main thread, so messages from the scroll thread are
	 * handled on the main looper.
	 */
	Handler handler = new HomePageScrollHandler(this);

	/**
	 * Passed as an extra to the registration and specialist detail screens.
	 */
	public static final String TAG = "ShouyeActivity";
	public static final String TAG_search = "ShouyeActivity_search";
	public static final String TAG_wenzhen = "ShouyeActivity_wenzhen";
	public static final String TAG_VIDEO = "ZhuanjiaDetailActivityVideo";
	
	/**
	 * Cancels pending requests, opens LoginActivity and notifies the analytics library that the
	 * process is ending.
	 */
	class CloseAppTask implements Runnable {

		@Override
		public void run() {
			cancelAll();
			Intent intent = new Intent(HomePage.this,LoginActivity.class);
			startActivity(intent);
			MobclickAgent.onKillProcess(HomePage.this);
		}

	}

	/**
	 * Advances the pager by one page, animating, using the ever-growing counter current taken
	 * modulo the page count.
	 */
	class ShowTask implements Runnable {
				@Override
				public void run() {
					if (lists == null) return; // 推荐专家未到，翻页还没有页面
					// Example with four pages: at 39996 the counter is reset to 19998 and the
					// pager jumps to page 2 without animation, then the increment moves it to
					// 19999, which is page 3.
					if (current >= lists.size() * Len) {
						current = lists.size() * Len / 2;
						viewPager.setCurrentItem(current % lists.size(), false);
					} 
									current++;
									viewPager.setCurrentItem(current % lists.size(), true);
								}
							}
			/**
			 * Handles the dialog shown for rl_zjhz: the positive button opens
			 * HoverTransferActivity only for a logged-in doctor and otherwise shows a toast; the
			 * negative button only closes the dialog.
			 */
			class HomePageHzPromptListener implements DialogInterface.OnClickListener {

				private HomePage homePage;
				
				HomePageHzPromptListener(HomePage homePage) {
					this.homePage = homePage;
				}
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case Dialog.BUTTON_POSITIVE:
						if (CacheUtil.getUser() == null || !CacheUtil.getUser().isDoctor()) {
							ToastUtil.showToastShort(R.string.nsfyszgbnczkctc);     
						} else {
							Intent intent2 = new Intent(homePage.mContext,HoverTransferActivity.class);
							startActivity(intent2);
						}
						break;
					case Dialog.BUTTON_NEGATIVE:
						break;
					}
				}
			}
			
	}
