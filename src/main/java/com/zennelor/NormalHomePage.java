/*
 * Shows the everyday home screen: a pager of recommended specialists two per page, a grid of hot
 * departments, a banner image, and entry points for consultations, scanning and search. onCreate
 * wires the views and sends three POST requests for specialists, departments and the banner.
 * networkCallBack routes each reply by request code into initService, the grid adapter or the
 * image loader. initService builds four page views and four dots, and PageChangeListener rebinds
 * the selected page's pair through mFindViewById. The fields specialistItem1 and specialistItem2
 * hold the pair that the detail clicks open. onResume and onPause set and clear autoScroll around
 * an AutoScrollThread, and back must be pressed twice within three seconds to leave.
 */
package com.zennelor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.LoginActivity;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.activity.SpecialistDetailActivity;
import com.soldenia.patient.activity.VedioOrderFirstActivity;
import com.soldenia.patient.bean.SimpleDepartment;
import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.ViewPagerBean;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ImageLoader;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.ViewUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.soldenia.patient.views.CustomViewPager;
import com.umeng.analytics.MobclickAgent;
import com.zxing.activity.CaActivityCapture;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平时首页
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class NormalHomePage extends BaseNetWorkActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	// 关闭时间 
	long firstTime;
	// 三个导航入口
	private RelativeLayout rl_dhwz,rl_twwz;
	private LinearLayout ll_ycmz;
	// 公告栏
	private ImageView homepage_ivline;
	// 查看全部
	private TextView tv_quanbu, title;
	// 热门科室
	private GridView gv_hotserach;
	// 所有科室
	private TextView tv_qbks, tv_sys;
	// 搜索
	private Button img_search;
	// 下拉刷新
	SwipeRefreshLayout mSwipeLayout;
	/**
	 * The same text is passed literally as the i6 extra when onClick opens a specialist's detail
	 * page.
	 */
	public static final String TAG = "ShouyeActivity";
	// 热门科室的适配器
	private HotSerachAdapter hotSerachAdapter;
	/**
	 * Recommended specialists from the latest reply to request code 1. Page i of the pager shows
	 * entries 2i and 2i+1, so the 8 requested specialists exactly fill the four pages.
	 */
	private ArrayList<ViewPagerBean> listItem;
	/**
	 * Set in initService and onPageSelected just before mFindViewById binds them. The detail
	 * clicks read these fields, so they open the pair of the page most recently bound.
	 */
	private ViewPagerBean specialistItem1, specialistItem2;
	private View viewFindId;

	// 判断轮播
	boolean autoScroll;
	// 当前所在页
	int current;
	// ViewPager的ArrayList集合
	ArrayList<View> lists;
	// 四个小圆点的ArrayList集合
	private ArrayList<View> dotViewsList;
	// 做轮播
	CustomViewPager viewPager;

	/**
	 * Built around this activity; onBackPressed posts HomeCloseAppTask to it after
	 * super.onBackPressed has run.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new AutoScrollHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normal_homepage);
		((GlobalApplication) getApplication()).setNormalHomePage(this);
		// initUI must run before the requests, because networkCallBack writes into
		// hotSerachAdapter and gv_hotserach, which initUI creates.
		initUI();
		showSwipe();
		// The three requests use codes 2, 1 and 3 and are answered asynchronously through
		// networkCallBack. Their order is not fixed here, and only the specialist request shows a
		// loading message.
		doNetWorkDepartment();
		doNetWorkSpecialist();
		doNetWorkBigImg();
	}

	/**
	 * Called from networkCallBack once the specialist list has arrived. The dots and pages are
	 * built before the size check, so dotViewsList exists even for a short list. With fewer than
	 * two specialists the method returns before the pager gets an adapter or a listener.
	 */
	private void initService() {

		// 四个小圆点
		dotViewsList = new ArrayList<View>();
		dotViewsList.add(findViewById(R.id.v_dot1));
		dotViewsList.add(findViewById(R.id.v_dot2));
		dotViewsList.add(findViewById(R.id.v_dot3));
		dotViewsList.add(findViewById(R.id.v_dot4));
		// 四个轮播页面
		lists = new ArrayList<View>();
		// All four pages inflate the same layout; mFindViewById later fills each one with its own
		// pair.
		LayoutInflater inflater = LayoutInflater.from(mContext);
		lists.add(inflater.inflate(R.layout.activity_vp_item, null));
		lists.add(inflater.inflate(R.layout.activity_vp_item, null));
		lists.add(inflater.inflate(R.layout.activity_vp_item, null));
		lists.add(inflater.inflate(R.layout.activity_vp_item, null));
		
		// 将listItem里第一和第二个推荐医生取出来
		if (listItem.size() < 2) {
			return;
		}
		// Page 0 shows entries 0 and 1; the other pages get their pair only when they are
		// selected.
		specialistItem1 = listItem.get(0);
		specialistItem2 = listItem.get(1);

		mFindViewById(0);
		
		// 把ViewPager设置为自定义的
		viewPager = (CustomViewPager) findViewById(R.id.viewPager);
		// 显示第一页
		viewPager.setCurrentItem(0);
		// 给ViewPager设置适配器
		viewPager.setAdapter(new ViewPagerAdapter(lists));
		// 当前页面发生改变时触发
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	/**
	 * 把当前的两位专家显示到指定页面上
	 * 
	 * @param index
	 *            页面的索引
	 */
	private void mFindViewById(int index) {
		// Finds the two card views inside the page at index and writes specialistItem1 and
		// specialistItem2 into them, so callers must set both fields first. The adapter reuses
		// these same page views, so filled text stays on a page after it scrolls away.
		viewFindId = lists.get(index);
		ImageView iv_pagehome_picture = (ImageView) viewFindId
				.findViewById(R.id.iv_pagehome_picture);
		ImageView iv_pagehome_picture2 = (ImageView) viewFindId
				.findViewById(R.id.iv_pagehome_picture2);
		// 放姓名
		TextView tv_name = (TextView) viewFindId.findViewById(R.id.tv_name);
		TextView tv_name2 = (TextView) viewFindId.findViewById(R.id.tv_name2);
		// 放职称
		TextView tv_level = (TextView) viewFindId.findViewById(R.id.tv_level);
		TextView tv_level2 = (TextView) viewFindId.findViewById(R.id.tv_level2);
		// 医生所属医院
		TextView tv_location = (TextView) viewFindId
				.findViewById(R.id.tv_location);
		TextView tv_location2 = (TextView) viewFindId
				.findViewById(R.id.tv_location2);
		// 医生的擅长
		TextView tv_specialty = (TextView) viewFindId
				.findViewById(R.id.tv_specialty);
		TextView tv_specialty2 = (TextView) viewFindId
				.findViewById(R.id.tv_specialty2);
		// 点击进详情的区域
		LinearLayout ll_detail1 = (LinearLayout) viewFindId
				.findViewById(R.id.ll_detail1);
		LinearLayout ll_detail2 = (LinearLayout) viewFindId
				.findViewById(R.id.ll_detail2);

		// 姓名
		tv_name.setText(specialistItem1.getDisplayName());
		tv_name2.setText(specialistItem2.getDisplayName());
		// 医院
		tv_location.setText(specialistItem1.getHospitalName());
		tv_location2.setText(specialistItem2.getHospitalName());
		// 特长
		tv_specialty.setText(Html.fromHtml("擅长:<font color='#1FB4AE'>"
				+ specialistItem1.getSpeciality() + "</font>"));
		// As in the line above, the speciality is wrapped in a font tag and parsed by
		// Html.fromHtml, so any markup inside the speciality text is interpreted too.
		tv_specialty2.setText(Html.fromHtml("擅长:<font color='#1FB4AE'>"
				+ specialistItem2.getSpeciality() + "</font>"));

		// 职务
		tv_level.setText("" + specialistItem1.getDuty());
		// Prefixing an empty string turns whatever getDuty returns into text for setText.
		tv_level2.setText("" + specialistItem2.getDuty());

		// 头像
		GlobalApplication.getImageLoader().displayImage(
				specialistItem1.getHeadImageUrl(), iv_pagehome_picture,
				GlobalApplication.getLoaderOptionsFace());
		GlobalApplication.getImageLoader().displayImage(
				specialistItem2.getHeadImageUrl(), iv_pagehome_picture2,
				GlobalApplication.getLoaderOptionsFace());

		// Both cards go to onClick, which tells them apart by view id.
		ll_detail1.setOnClickListener(this);
		ll_detail2.setOnClickListener(this);
	}

	/**
	 * Makes this activity the click listener for the navigation entries, the scan text and the
	 * search button. The grid adapter is created here but attached only when department data
	 * arrives.
	 */
	private void initUI() {
		rl_twwz = (RelativeLayout) findViewById(R.id.rl_twwz);
		rl_twwz.setOnClickListener(this);
		rl_dhwz = (RelativeLayout) findViewById(R.id.rl_dhwz);
		rl_dhwz.setOnClickListener(this);
		ll_ycmz = (LinearLayout) findViewById(R.id.ll_ycmz);
		ll_ycmz.setOnClickListener(this);
		
		// 添加公告栏
		homepage_ivline = (ImageView) findViewById(R.id.homepage_ivline);
		tv_quanbu = (TextView) findViewById(R.id.tv_quanbu);
		// 所有科室
		tv_qbks = (TextView) findViewById(R.id.tv_qbks);
		tv_qbks.setOnClickListener(this);
		tv_quanbu.setOnClickListener(this);
		tv_sys = (TextView) findViewById(R.id.tv_sys);
		tv_sys.setOnClickListener(this);
		gv_hotserach = (GridView) findViewById(R.id.gv_hotserach);
		// A transparent selector hides the grid's pressed highlight.
		gv_hotserach.setSelector(new ColorDrawable(Color.TRANSPARENT));
		hotSerachAdapter = new HotSerachAdapter(this);
		title = (TextView) findViewById(R.id.tv_title);
		title.setText("专家号");
		img_search = (Button) findViewById(R.id.img_search);
		img_search.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		// HomeRefreshTask runs after a fixed 1000 ms delay, on a Handler bound to the thread that
		// calls onRefresh.
		new Handler().postDelayed(new HomeRefreshTask(this), 1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		((GlobalApplication) getApplication()).clearNotify();
		// autoScroll is set before a new AutoScrollThread starts on each resume; onPause clears it
		// again.
		autoScroll = true;
		new AutoScrollThread(this).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		autoScroll = false;

	}

	/**
	 * 获取后台的图片
	 */
	final void doNetWorkBigImg() {
		try {

			JsonObject json = new JsonObject();
			json.add("header", MainActivity.headerString);
			// Request code 3 with an empty progress text; networkCallBack loads the reply's url
			// field into the banner.
			requestPostAsyncRequest(3, "",
					"https://api.clinic.example/v1/common/GetPatientSettingImgUrl",
					json.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取热门科室数据
	 */
	final void doNetWorkDepartment() {
		try {

			JsonObject json = new JsonObject();
			JsonObject body = new JsonObject();
			// Asks for page 1 with 8 entries, and the reply fills the hot-department grid in one
			// go.
			body.addProperty("pageIndex", 1);
			body.addProperty("pageSize", 8);
			json.add("body", body);
			json.add("header", MainActivity.headerString);

			requestPostAsyncRequest(2, "",
					"https://api.clinic.example/v1/hospital/GetHotDepartment",
					json.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取专家的数据
	 */
	final void doNetWorkSpecialist() {
		try {

			JsonObject body = new JsonObject();
			body.addProperty("pageIndex", 1);
			body.addProperty("pageSize", 8);
			JsonObject json = new JsonObject();
			json.add("body", body);
			json.add("header", MainActivity.headerString);

			// Of the three requests, this is the only one that passes a loading message.
			requestPostAsyncRequest(1, getString(R.string.progress_loading),
					"https://api.clinic.example/v1/specialist/list/recommed",
					json.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		// Dispatches on requestCode to the request that produced the reply. Within each code only
		// what equal to 1 is acted on; other values just break.
		switch (msg.requestCode) {
		case 1:
			// listItem is replaced before msg.what is checked, so a reply whose what is not 1
			// leaves an empty list and no pager setup.
			listItem = new ArrayList<ViewPagerBean>();
			switch (msg.what) {
			case 1:
				List<ViewPagerBean> list = JsonUtils.getBeanList(msg.result,
						"doctorInfoCommonList", ViewPagerBean.class);
				listItem.addAll(list);
				initService();
				break;
			default:
				break;
			}
			break;
		case 2:
			switch (msg.what) {
			case 1:
				ArrayList<SimpleDepartment> list2 = new ArrayList<SimpleDepartment>();
				list2.addAll(JsonUtils.getBeanList(msg.result,
						"depatrmentInfoCommonList", SimpleDepartment.class));
				// An empty department list leaves the grid and its adapter as they were.
				if (list2.size() > 0) {
					hotSerachAdapter.setList(list2);
					gv_hotserach.setAdapter(hotSerachAdapter);
					hotSerachAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
			break;
		case 3:
			switch (msg.what) {
			case 1:
				try {
					// A reply without a url string raises JSONException, which is caught and
					// printed, and the banner stays unchanged.
					JSONObject json = new JSONObject(msg.result);
					String str = json.getString("url");
					ImageLoader.getInstance().loadImage(str, homepage_ivline,
							true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Entries that need an account check CacheUtil.getUser() first. With no user they open
		// LoginActivity with the extra i6 instead of their target.
		switch (v.getId()) {

		case R.id.tv_qbks:
		case R.id.tv_quanbu:
			// Both the all-departments text and the view-all text open MainActivity with the
			// action k10.
			Intent intent = new Intent(NormalHomePage.this, MainActivity.class);
			intent.setAction("k10");
			startActivity(intent);
			break;
		case R.id.tv_sys://点我扫一扫
			if (CacheUtil.getUser() == null) {
				Intent i = new Intent(NormalHomePage.this, LoginActivity.class);
				i.putExtra("i6", "MyActivity");
				startActivity(i);
				break;
			}else {
				Intent intent2 = new Intent();
				intent2.setClass(this, CaActivityCapture.class);
				// With FLAG_ACTIVITY_CLEAR_TOP, if a scanner activity is already in the task, the
				// activities above it are finished rather than another scanner being stacked on
				// top.
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent2);
			}
			break;
		// 搜索按钮
		case R.id.img_search://搜索功能
			ViewUtils
					.startActivity(NormalHomePage.this, SearchActivity.class);
			break;
		case R.id.rl_dhwz://点我电话
			if (CacheUtil.getUser() == null) {
				Intent i = new Intent(NormalHomePage.this, LoginActivity.class);
				i.putExtra("i6", "MyActivity");
				startActivity(i);
				break;
			}else {
			Intent tv = new Intent(NormalHomePage.this,
					SelectSpecialist.class);
			// The phone and text-image entries both open SelectSpecialist and differ only in the
			// ServiceEnum key passed as i1.
			tv.putExtra("i1",
					ServiceEnum.TEL.getKey());
			startActivity(tv);
				break;
			}
		case R.id.rl_twwz://点我图文
			if (CacheUtil.getUser() == null) {
				Intent i = new Intent(NormalHomePage.this, LoginActivity.class);
				i.putExtra("i6", "MyActivity");
				startActivity(i);
				break;
			}else {
			Intent r = new Intent(NormalHomePage.this, SelectSpecialist.class);
			r.putExtra("i1",
					ServiceEnum.TUWEN.getKey());
			startActivity(r);
			break;
			}
		case R.id.ll_ycmz://点我约诊
			if (CacheUtil.getUser() == null) {
				Intent i = new Intent(NormalHomePage.this, LoginActivity.class);
				i.putExtra("i6", "MyActivity");
				startActivity(i);
				break;
			}else {
				Intent s=new Intent(NormalHomePage.this,VedioOrderFirstActivity.class);
				startActivity(s);
			}
			break;
		case R.id.ll_detail1://每个头像的详情点击事件
			Intent intent1 = new Intent(NormalHomePage.this,
					SpecialistDetailActivity.class);
			// i1 carries the first specialist's id; the second card below sends specialistItem2's
			// id with the same i9 and i6 extras.
			intent1.putExtra("i1",
					specialistItem1.getId());
			intent1.putExtra("i9", 0);
			intent1.putExtra("i6",
					"ShouyeActivity");
			startActivity(intent1);
			break;
		case R.id.ll_detail2://每个头像的详情点击事件
			Intent intent2 = new Intent(NormalHomePage.this,
					SpecialistDetailActivity.class);
			intent2.putExtra("i1",
					specialistItem2.getId());
			intent2.putExtra("i9", 0);
			intent2.putExtra("i6",
					"ShouyeActivity");
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// firstTime starts at 0, so the first press always shows the toast and records the time. A
		// second press within 3000 ms, for example 2000 ms later, cancels pending requests,
		// finishes through super and posts HomeCloseAppTask. A press 4000 ms later only restarts
		// the window.
		if ((System.currentTimeMillis() - firstTime) < 3000) {
			// 取消所有网络请求
			cancelAll();
			super.onBackPressed();
			handler.post(new HomeCloseAppTask(this));
		} else {
			firstTime = System.currentTimeMillis();
			ToastUtil.showToastLong(getString(R.string.toast_back));
		}
	}

	private void showSwipe() {
		// 下拉刷新
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		mSwipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new HomeSwipeLayoutListener(this));
	}

	// 页面切换监听
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		// 循环图片发生变化时执行
		@Override
		public void onPageSelected(int index) {
			// 2.循环判断哪个图片被选中
			// 2.1如果被选中, 当前页面等于图片对应的索引, 就把图片设置为绿色, 否则, 就设置为白色
			for (int i = 0; i < dotViewsList.size(); i++) {
				// Only the selected index is rebound, and page i needs entries 2i and 2i+1. With 8
				// specialists, selecting page 3 binds entries 6 and 7. With 5 specialists, page 3
				// fails the check and keeps what it showed before, while its dot still turns green
				// and the others turn white.
				if (i == index) {
					// 2.2对选中页面的专家重新赋值
					if (i * 2 + 1 < listItem.size()) {
						specialistItem1 = listItem.get(i * 2);
						specialistItem2 = listItem.get(i * 2 + 1);
						// 3.把listItem里内容重新赋值给上面icon上
						mFindViewById(i);
					}
					// 2.3把选中的图片设置为绿色背景
					dotViewsList.get(index).setBackgroundResource(R.drawable.dot_green);
				} else {
					// 2.4如果不是选中图片, 把图片设置为白色背景
					dotViewsList.get(i).setBackgroundResource(R.drawable.dot_white);
				}
			}
		}
	}

	// ViewPager、CustomViewPager的适配器
	public class ViewPagerAdapter extends PagerAdapter {
		/**
		 * Replaced by the constructor's list, so the pager works directly on the activity's four
		 * page views.
		 */
		List<View> viewLists = new ArrayList<View>();

		// 通过构造方法的单参得到页面集合
		public ViewPagerAdapter(ArrayList<View> lists2) {
			viewLists = lists2;
		}

		// 返回ViewPager的item个数
		@Override
		public int getCount() {
			return viewLists.size();
		}

		// 判断将要显示的界面是否是最开始从PagerAdapter创建的那个
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// the key.
			return view == object;
		}

		// 从当前container中删除指定位置的position的View
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(viewLists.get(position));

		}

		// 把指定位置的View加入container
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(viewLists.get(position), 0);
			// The view is added at child index 0 and returned as the key that isViewFromObject
			// compares.
			return viewLists.get(position);
		}
	}
}
