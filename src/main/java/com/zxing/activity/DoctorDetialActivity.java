/*
 * Shows a specialist's detail page as a ListView: the header holds the profile, the follow button
 * and service entries, and the rows are patient ratings fetched ten per page. initUI reads the
 * doctor and hospital ids from the launching intent, and only then can onCreate send the detail
 * request and the first ratings request. Each request wraps a body object and the shared
 * MainActivity header in one JSON envelope and goes through requestPostAsyncRequest with a request
 * code. networkCallBack dispatches on that code to fill the profile (1), flip the follow button (3
 * and 7) or replace or extend the ratings (4 and 5). The follow button's current text picks
 * between the add and delete calls, and the list footer is dropped once a page comes back short.
 */
package com.zxing.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.JsonObject;
import com.soldenia.patient.KeshiActivity;
import com.soldenia.patient.LoginActivity;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.Biaoqian;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.MyConsultation;
import com.soldenia.patient.domain.MyRatings;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.message.MessageActivity2;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.ui.view.adapter.MyRatingsAdaptor2;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.FlowLayout;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.zennelor.QueryReportActivity;
import com.zennelor.RepeatWenZen;

import java.util.ArrayList;
import java.util.List;

/**
 * Every click handled by this activity first requires a cached user, and the ratings list depends
 * on doctorId, which is set once in initUI.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DoctorDetialActivity extends BaseNetWorkActivity implements View.OnClickListener {
	public static final String TAG_VIDEO = "DoctorDetialActivityVideo";
	public static final String TAG_JZ = "DoctorDetialActivityJZ";
	public static final String TAG_JH = "DoctorDetialActivityJH";
	public static final String TAG = "DoctorDetialActivity";
	public static final String TAG_GROUP = "DoctorDetialActivityGroup";
	public static final String TAG_NEW = "DoctorDetialActivityNew";
	public static final String TAG_PHONE = "DoctorDetialActivityPhone";

	private int Id;
	private int doctorId;
	private int hospitalId;
	private String from;
	private KeshiActivity keshiActivity;
	private float scale;
	
	private ImageView iv_zjdetail_img;
	/**科室*/
	private TextView tv_zjdetail_keshi;
	/**姓名*/
	private TextView tv_zjdetail_name;
	/**职称*/
	private TextView tv_tv_zjdetail_title;
	/**医院*/
	private TextView tv_tv_zjdetail_addre;
	private TextView tv_tv_zjdetail_hosptial;
	private LinearLayout llfree;
	private LinearLayout llfree1;
	private LinearLayout llfree2;
	private LinearLayout llfree3;
	private LinearLayout llfree4;
	private LinearLayout llfree5;
	private LinearLayout llfree6;
	private LinearLayout llfree7;
	private TextView tv_money;
	private TextView tv_money2;
	private TextView tv_money3;
	private TextView tv_money4;
	private TextView tv_money5;
	private TextView tv_money6;
	private TextView tv_money7;
	private ImageView ivqd;
	private Button bar_right_share;
	/**zhuanjia_xq_list头部控件*/
	private TextView tv_yygh;
	private TextView tv_kswz;
	private TextView tv_smzl;
	private TextView tv_bgcx;
	private TextView tv_zhbd;
	private TextView tv_dhwz;
	private TextView tvNav;


	private FromUser patient;
	private MessagePanDuan2 messagePanDuan2;
	private ScrollView myscroll;
	/** 页脚 */
	private RelativeLayout tailView;
	/**
	 * Cleared when a ratings page returns fewer than Len items; no code in this class sets it back
	 * to true.
	 */
	boolean allLoad = true;
	private ZhuanjiaDetailItem detailItem;
	private ZhuanjiaListItem listItem;
	private int isFollow;
	private int scanType;
	private List<Biaoqian> biaoqian;
	private List<MyRatings> myRatingsListItem;
	/**
	 * Page size sent as Size with every ratings request; a page shorter than this is treated as
	 * the last one.
	 */
	private static final int Len = 10;
	boolean mLastItemVisible = false;
	int which_page = 1;
	/** 是否允许发起问诊 */
	private Boolean isEnableOpenAsk = true;
	/** 是否允许电话咨询 */
	private Boolean isEnableOpenTel = true;
	/** 是否允许急诊咨询 */
	private Boolean isEnableOpenEmergency = true;
	/** 是否允许添加号源 */
	private Boolean isEnableOpenAddNum = true;
	/** 是否允许视频咨询 */
	private Boolean isEnableOpenVideo = true;
	/** 是否允许多人会诊 */
	private Boolean isEnableOpenGroupCon = true;
	/**
	 * Set together with isEnableOpenGroupCon from the detail response: true only when the server
	 * field is the string "1", false for null or any other value. The other isEnableOpen flags
	 * keep their initial true in this class.
	 */
	private Boolean isEnableOpenFirstGroup = true;
	private MyRatingsAdaptor2 mAdaptor;
	private ListView zhuanjia_xq_list;
	private RelativeLayout rl_down;
	TextView zhankai;
	TextView zhankai2;
	private MyConsultation myConsultation;
	TextView tv_zjdetail_zc;
	TextView tv_zjdetail_zc2;
	private LinearLayout llopenup;
	private LinearLayout llopenup2;
	TextView tv_zjdetail_grjs;
	TextView tv_zjdetail_grjs2;
	private RelativeLayout ll_header2;
	
	//功能区
	private LinearLayout asfi_main_content;
	private Button zjdetail_guanzhu;
	/**
	 * Read from extra i11 with default 0; the value 1 hides the service-entry area in the list
	 * header.
	 */
	private int isHide;
	/**
	 * Request code 3 deletes the follow for the given id; on success case 3 puts the R.string.gz
	 * text on the button, so the next tap takes the add path in onClick.
	 */
	public void doNetWork5(int zjId){
		try {
			JsonObject mJsonObject = new JsonObject();
			JsonObject mJsonObject1 = new JsonObject();
			mJsonObject1.addProperty("Id", zjId);
			mJsonObject.add("body", mJsonObject1);
			mJsonObject.add("header", MainActivity.headerString);
			requestPostAsyncRequest(3, "",
					"https://api.example/v1/user/Attention/delete", mJsonObject.toString());
		} catch (Exception mException) {
			mException.printStackTrace();
		}
	}
	/**
	 * Request code 7 adds a follow; on success case 7 sets the R.string.zx_qxguanzhu text, so the
	 * next tap in onClick takes the delete path instead.
	 */
	private void doNetWork2(int zjId) {
		try {
			JsonObject mJsonObject = new JsonObject();
			JsonObject mJsonObject1 = new JsonObject();
			mJsonObject1.addProperty("Id", zjId);
			mJsonObject.add("body", mJsonObject1);
			mJsonObject.add("header", MainActivity.headerString);
			requestPostAsyncRequest(7, "",
					"https://api.example/v1/user/Attention/add", mJsonObject.toString());
		} catch (Exception mException) {
			mException.printStackTrace();
		}
	}
	/**
	 * Page 1 uses code 4, which replaces the adaptor's rows; any later page uses code 5, which
	 * appends. For example, doNetWork(2) posts Size 10, Page 2 under code 5. Exceptions are only
	 * printed, so a failed build sends nothing and leaves the footer as it was.
	 */
	final void doNetWork(int page) {
		try {
			JsonObject mJsonObject = new JsonObject();
			JsonObject mJsonObject1 = new JsonObject();
			if (!Integer.valueOf(doctorId).toString().equals(null)) {
				mJsonObject1.addProperty("Id", doctorId);
			} else {
				mJsonObject1.addProperty("Id", "");
			}
			mJsonObject1.addProperty("Size", Len);
			mJsonObject1.addProperty("Page", page);
			mJsonObject.add("body", mJsonObject1);
			mJsonObject.add("header", MainActivity.headerString);
			if (page == 1) {
				requestPostAsyncRequest(4, "", "https://dev.example:9000/AppApI3/api/Rating/GetSpecialistRatings",
						mJsonObject.toString());
			} else {
				requestPostAsyncRequest(5, "", "https://dev.example:9000/AppApI3/api/Rating/GetSpecialistRatings",
						mJsonObject.toString());
			}
		} catch (Exception mException) {
			mException.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initUI, which looks up every view in this layout and in the inflated
		// header.
		setContentView(R.layout.activity_zhuanjia_detail2);
		// Initialised here so that showShare can use OnekeyShare later.
		ShareSDK.initSDK(this); // 初始化分享SDK
		initUI();
		// Both requests send doctorId, so they must run after initUI has read it from the intent.
		doNetWork();
		doNetWork(1);
		
		//为关闭界面添加
		MessageActivity.waitClosedActivity.add(this);
		MessageActivity2.waitClosedActivity.add(this);
	}

	private void initUI() {
		// 这里的isHide可以用来做-是否隐藏掉asfi_main_content
		this.scanType = getIntent().getExtras().getInt("i13");
		this.hospitalId = getIntent().getExtras().getInt("i10");
		this.from = getIntent().getExtras().getString("i6");
		isHide = getIntent().getExtras().getInt("i11", 0);
		initTitleBarWithImgBtn(getString(R.string.ysxq), null);																	
		// From these two callers i1 is a plain int id. From any other caller, including one with
		// no i6, i1 must be a serialized ZhuanjiaListItem, or the cast or getId fails.
		if ("WenzhenActivity".equals(from) || "ZXDocActivity".equals(from)) {
			this.doctorId = getIntent().getExtras().getInt("i1");
		} else {
			listItem = (ZhuanjiaListItem) getIntent().getExtras()
					.getSerializable("i1");
			doctorId = listItem.getId();
		}
		scale = this.getResources().getDisplayMetrics().density;
		zhuanjia_xq_list = (ListView) findViewById(R.id.zhuanjia_xq_list);
		// 显示更多
		// 加个最底下的加载更多
		tailView = (RelativeLayout) View.inflate(mContext,
				R.layout.activity_pull_down_foot, null);
		// Header and footer are attached before setAdapter, which older ListView versions require.
		// hideListFooter below removes the footer again at once, and only resetListFooter adds it
		// back.
		zhuanjia_xq_list.addFooterView(tailView);
		zhuanjia_xq_list.addHeaderView((ll_header2 = (RelativeLayout) View.inflate(mContext,
				R.layout.activity_addfooter_coo, null)));
		tv_yygh = (TextView)ll_header2.findViewById(R.id.tv_yygh);
		tv_kswz = (TextView)ll_header2.findViewById(R.id.tv_kswz);
		tv_smzl = (TextView)ll_header2.findViewById(R.id.tv_smzl);
		tv_bgcx = (TextView)ll_header2.findViewById(R.id.tv_bgcx);
		tv_zhbd = (TextView)ll_header2.findViewById(R.id.tv_zhbd);
		tv_dhwz = (TextView)ll_header2.findViewById(R.id.tv_dhwz);
		asfi_main_content = (LinearLayout) ll_header2.findViewById(R.id.asfi_main_content);
		if(isHide == 1){
			asfi_main_content.setVisibility(View.GONE);
		}
		tv_yygh.setOnClickListener(this);
		tv_kswz.setOnClickListener(this);
		tv_smzl.setOnClickListener(this);
		tv_bgcx.setOnClickListener(this);
		tv_zhbd.setOnClickListener(this);
		tv_dhwz.setOnClickListener(this);
		tv_zjdetail_keshi = (TextView)ll_header2.findViewById(R.id.tv_zjdetail_keshi);

		iv_zjdetail_img = (ImageView)ll_header2.findViewById(R.id.iv_zjdetail_img);
		ivqd = (ImageView)ll_header2.findViewById(R.id.ivqd);
		rl_down = (RelativeLayout)ll_header2.findViewById(R.id.rl_down);
		llopenup = (LinearLayout)ll_header2.findViewById(R.id.llopenup);
		llopenup2 = (LinearLayout)ll_header2.findViewById(R.id.llopenup2);
		tv_zjdetail_name = (TextView)ll_header2.findViewById(R.id.tv_zjdetail_name);
		zhankai = (TextView)ll_header2.findViewById(R.id.zhankai);
		zhankai2 = (TextView)ll_header2.findViewById(R.id.zhankai2);
		tv_tv_zjdetail_title = (TextView)ll_header2.findViewById(R.id.tv_tv_zjdetail_title);
		tv_tv_zjdetail_addre = (TextView)ll_header2.findViewById(R.id.tv_tv_zjdetail_addre);
		tv_tv_zjdetail_hosptial = (TextView)ll_header2.findViewById(R.id.tv_tv_zjdetail_hosptial);
		tv_zjdetail_zc = (TextView)ll_header2.findViewById(R.id.tv_zjdetail_zcshort2);
		tv_zjdetail_zc2 = (TextView)ll_header2.findViewById(R.id.tv_zjdetail_grjslong2);
		tv_zjdetail_grjs = (TextView)ll_header2.findViewById(R.id.tv_zjdetail_grjsshort);
		tv_zjdetail_grjs2 = (TextView)ll_header2.findViewById(R.id.tv_zjdetail_grjslong);
		llfree = (LinearLayout)ll_header2.findViewById(R.id.llfree);
		llfree1 = (LinearLayout)ll_header2.findViewById(R.id.llfree1);
		llfree2 = (LinearLayout)ll_header2.findViewById(R.id.llfree2);
		llfree3 = (LinearLayout)ll_header2.findViewById(R.id.llfree3);
		llfree4 = (LinearLayout)ll_header2.findViewById(R.id.llfree4);
		llfree5 = (LinearLayout)ll_header2.findViewById(R.id.llfree5);
		llfree6 = (LinearLayout)ll_header2.findViewById(R.id.llfree6);
		llfree7 = (LinearLayout)ll_header2.findViewById(R.id.llfree7);
		tv_money = (TextView)ll_header2.findViewById(R.id.tv_money);
		tv_money2 = (TextView)ll_header2.findViewById(R.id.tv_money2);
		tv_money3 = (TextView)ll_header2.findViewById(R.id.tv_money3);
		tv_money4 = (TextView)ll_header2.findViewById(R.id.tv_money4);
		tv_money5 = (TextView)ll_header2.findViewById(R.id.tv_money5);
		tv_money6 = (TextView)ll_header2.findViewById(R.id.tv_money6);
		tv_money7 = (TextView)ll_header2.findViewById(R.id.tv_money7);
		
		//关注
		zjdetail_guanzhu = (Button)ll_header2.findViewById(R.id.zjdetail_guanzhu);
		zjdetail_guanzhu.setOnClickListener(this);
		
		// Both expandable texts start collapsed: the short view is shown and the long view is
		// hidden until its open-up area is tapped.
		tv_zjdetail_zc.setVisibility(View.VISIBLE);
		tv_zjdetail_zc2.setVisibility(View.GONE);
		
		tv_zjdetail_grjs.setVisibility(View.VISIBLE);
		tv_zjdetail_grjs2.setVisibility(View.GONE);
		llopenup.setOnClickListener(new DoctorDetialExpandGrjsClickListener(this));
		llopenup2.setOnClickListener(new DoctorDetialExpandZcClickListener(this));
		
		// 初始化完成时，没有更多内容，隐藏空间
		hideListFooter();
		// 适配器
		mAdaptor = new MyRatingsAdaptor2(this);
		zhuanjia_xq_list.setAdapter(mAdaptor);
		tailView.setOnClickListener(new DoctorDetialFooterClickListener(this));
		zhuanjia_xq_list.setOnScrollListener(new DoctorDetialScrollListener(this));
		// The share button reuses the bar_right_btnGuanzhu id, and onClick routes that id to
		// showShare.
		bar_right_share = (Button) findViewById(R.id.bar_right_btnGuanzhu);
		bar_right_share.setVisibility(View.VISIBLE);
		bar_right_share.setText("分享");
		bar_right_share.setOnClickListener(this);
	}

	/**
	 * Request code 1 fetches the specialist detail with the loading text as progress message; case
	 * 1 of networkCallBack consumes it.
	 */
	private void doNetWork() {
		try {
			JsonObject mJsonObject = new JsonObject();
			JsonObject mJsonObject1 = new JsonObject();
			if (!Integer.valueOf(doctorId).toString().equals(null)) {
				mJsonObject1.addProperty("Id", doctorId);
			} else {
				mJsonObject1.addProperty("Id", "");
			}
			mJsonObject.add("body", mJsonObject1);
			mJsonObject.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, getString(R.string.progress_loading),
					"https://dev.example:9000/AppApI3/api/Specialist/GetSpecialistDetail", mJsonObject.toString());
		} catch (Exception mException) {
			mException.printStackTrace();
		}
	}
	/**
	 * setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
	 * minimum size first. Unlike fourpicture1, this variant also makes the view clickable through
	 * onClick.
	 */
	private void fourpicture(TextView textView,int drawable1){
		Drawable zhi = getResources().getDrawable(drawable1);
		zhi.setBounds(0, 0,zhi.getMinimumWidth(), zhi.getMinimumHeight());
		textView.setCompoundDrawables(null,zhi, null, null);
		textView.setOnClickListener(this);
	}
	private void fourpicture1(TextView textView,int drawable1){
		Drawable zhi = getResources().getDrawable(drawable1);
		zhi.setBounds(0, 0,zhi.getMinimumWidth(), zhi.getMinimumHeight());
		textView.setCompoundDrawables(null,zhi, null, null);
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		// message.what == 1 is the success test in every case. On any other value, only code 5
		// changes the UI, by restoring the click-to-load footer.
		switch (message.requestCode) {
		case 1:
			biaoqian = new ArrayList<Biaoqian>();
			if (message.what == 1) {
				detailItem = JsonUtils.getBean(message.result,
						ZhuanjiaDetailItem.class);
				if (detailItem != null) {
					isFollow = detailItem.getIsFollow();
					// Any isFollow value other than 0 or 1 leaves the button text unchanged.
					if (isFollow == 1) {
						zjdetail_guanzhu.setText("已关注");
					} else if (isFollow == 0) {
						zjdetail_guanzhu.setText("关注");
					}
					GlobalApplication.getImageLoader().displayImage(
							detailItem.getDetailsProfilePicture(),
							iv_zjdetail_img, GlobalApplication
									.getLoaderOptionsFace_round213());
					// 二维码的图片
					GlobalApplication.getImageLoader().displayImage(
							detailItem.getQRCodeUrl(), ivqd,
							GlobalApplication.getLoaderOptionsImage1());
					// The flags are derived from string fields, so "1" enables and null, "0" or
					// anything else disables.
					if (detailItem.getOpenFirstCon() != null
							&& detailItem.getOpenFirstCon().equals("1")) {
						isEnableOpenFirstGroup = true;
					} else {
						isEnableOpenFirstGroup = false;
					}
					if (detailItem.getOpenGroupCon() != null
							&& detailItem.getOpenGroupCon().equals("1")) {
						isEnableOpenGroupCon = true;
					} else {
						isEnableOpenGroupCon = false;
					}
					// 基本信息的加载
					tv_zjdetail_name.setText(detailItem.getSpecialistName());
					// A missing department shows as empty text rather than failing.
					String temp ="";
					if(detailItem.HospitalDepartment!=null){
						temp = detailItem.HospitalDepartment.DisplayName;
					}
					tv_zjdetail_keshi.setText(temp);
					tv_tv_zjdetail_title.setText(detailItem.getTitle());
					tv_tv_zjdetail_addre.setText(detailItem.getHospitalName());
					tv_tv_zjdetail_hosptial.setText(detailItem.getHospitalName());
					tv_zjdetail_zc.setText(detailItem.getSpecialty());
					tv_zjdetail_zc2.setText(detailItem.getSpecialty());
					// More than three lines in the short view reveals the expand label. The
					// profile text below follows the same rule with zhankai.
					if(tv_zjdetail_zc.getLineCount()>3){
						zhankai2.setVisibility(View.VISIBLE);
					}
					tv_zjdetail_grjs.setText(detailItem.getProfile());
					tv_zjdetail_grjs2.setText(detailItem.getProfile());
					if(tv_zjdetail_grjs.getLineCount()>3){
						zhankai.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		case 2:
			// 标签
			biaoqian = new ArrayList<Biaoqian>();
			if (message.what == 1) {
				biaoqian.addAll(JsonUtils.getBeanList(message.result, "Items",
						Biaoqian.class));
				if (biaoqian != null) {
					FlowLayout layout = (FlowLayout) findViewById(R.id.layou23);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.gravity = Gravity.CENTER_VERTICAL;
					for (int i = 0; i < biaoqian.size(); i++) {
						Biaoqian item = biaoqian.get(i);
						tvNav = new TextView(this);
						tvNav.setTextSize(15);
						tvNav.setText(item.getImpression() + "(" + item.getCount()
								+ ")");
						tvNav.setBackgroundResource(R.anim.flag_0444);
						tvNav.setTag(false);
						tvNav.setTextColor(getResources().getColor(R.color.red2));
						tvNav.setGravity(Gravity.CENTER_HORIZONTAL);
						layout.addView(tvNav, layoutParams);
					}
				}
			}
			break;
		case 3:
			if (message.what == 1) {
				zjdetail_guanzhu.setText(this.getResources().getString(R.string.gz));
			}
			break;
		case 4:
			// 评论 第一页
			myRatingsListItem = new ArrayList<MyRatings>();
			if (message.what == 1) {
				myRatingsListItem.addAll(JsonUtils.getBeanList(message.result,
						"Items", MyRatings.class));
				mAdaptor.setContacts(myRatingsListItem);
				mAdaptor.notifyDataSetChanged();
				// With Len 10, a first page of 7 ratings gives 7 < 10, so allLoad becomes false
				// and the footer is removed. A full page of 10 keeps it.
				if(myRatingsListItem.size()<Len){
					allLoad = false;
					hideListFooter();
				}
			}
			break;
		case 5:
			if (message.what == 1) {
				// 评论
				List<MyRatings> listItem = new ArrayList<MyRatings>();
				listItem.addAll(JsonUtils.getBeanList(message.result,
						"Items", MyRatings.class));
				mAdaptor.addConstacts(listItem);
				mAdaptor.notifyDataSetChanged();
				if(listItem.size()<Len){
					allLoad = false;
					hideListFooter();
				}
			} else {
				// A failed later page restores the click-to-load footer so the user can retry. A
				// failed first page (code 4) does not.
				resetListFooter();
			}

			break;
		case 7:
			if (message.what == 1) {
				zjdetail_guanzhu.setText(this.getResources().getString(R.string.zx_qxguanzhu));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Without a cached user every click, whatever the view, only opens LoginActivity with i6
		// set to "MyActivity".
		if (CacheUtil.getUser() == null) {
			Intent i2 = new Intent(this, LoginActivity.class);
			i2.putExtra("i6", "MyActivity");
			startActivity(i2);
		}else{
			switch (v.getId()) {
			case R.id.zjdetail_guanzhu:
				if (CacheUtil.getUser() == null) {
					Intent i2 = new Intent(this, LoginActivity.class);
					i2.putExtra("i6", "MyActivity");
					startActivity(i2);
				}else{
					// The visible text decides the call. Text matching neither string, such as the
					// literal set in case 1, sends nothing. detailItem must already be filled by
					// request 1.
					if(zjdetail_guanzhu.getText().toString().equals(this.getResources().getString(R.string.zx_qxguanzhu))){
						doNetWork5(detailItem.getId());
					}else if(zjdetail_guanzhu.getText().toString().equals(this.getResources().getString(R.string.gz))){
						doNetWork2(detailItem.getId());
					}
				}
				break;
			case R.id.bar_right_btnGuanzhu:
				// 分享
				if (CacheUtil.getUser() == null) {
					Intent i2 = new Intent(this, LoginActivity.class);
					i2.putExtra("i6", "MyActivity");
					startActivity(i2);
				} else {
					showShare();
				}
				break;
			case R.id.tv_yygh:
				// Passes the hospital id as i1 together with fixed i7 and i9 extras.
				Intent mIntent =new Intent();
				mIntent.setClass(DoctorDetialActivity.this, YuYueGuaHaoActivity.class);
				mIntent.putExtra("i7", "ShouyeActivity");
				mIntent.putExtra("i1",hospitalId);
				mIntent.putExtra("i9", 15);
				startActivity(mIntent);
				break;
			case R.id.tv_kswz:

				// Unlike the hospital-based entries, this screen gets the doctor id.
				Intent mIntent4 = new Intent(this, ZXDocActivityTwwzConfig.class);
				mIntent4.putExtra("i1", doctorId);
				startActivity(mIntent4);
				break;
			case R.id.tv_smzl:
				// This entry, like tv_dhwz, only shows a short toast.
				ToastUtil.showToastShort("敬请期待");
				break;
			case R.id.tv_bgcx:
				Intent mIntent2 =new Intent();
				mIntent2.setClass(DoctorDetialActivity.this, QueryReportActivity.class);
				mIntent2.putExtra("i1", hospitalId);
				startActivity(mIntent2);
				break;
			case R.id.tv_zhbd:
				// 问诊
				Intent mIntent3 = new Intent(this, RepeatWenZen.class);
				mIntent3.putExtra("hosId", hospitalId);
				startActivity(mIntent3);
				break;
			case R.id.tv_dhwz:
				ToastUtil.showToastShort("敬请期待");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Hiding and removing both keep the footer from taking space or clicks until resetListFooter
	 * re-adds it.
	 */
	private void hideListFooter() {
		tailView.setVisibility(View.GONE);// 隐藏列表最后点击部分
		zhuanjia_xq_list.removeFooterView(tailView);
	}

	/**
	 * Shows the progress child and hides the prompt. It does not re-attach the footer, so it only
	 * has an effect while the footer is still in the list.
	 */
	final void setListFooterLoading() {
		tailView.setVisibility(View.VISIBLE);// 显示列表最后点击部分
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	private void resetListFooter() {
		// Re-adds the footer only when none is attached, so repeated failures never stack
		// duplicate footers.
		if (zhuanjia_xq_list.getFooterViewsCount() == 0) {
			zhuanjia_xq_list.addFooterView(tailView);
		}
		tailView.setVisibility(View.VISIBLE);// 显示列表最后点击部分
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	/**
	 * Passes the window's root decor view to OnekeyShare as the content to share, then opens its
	 * share UI on this activity.
	 */
	private void showShare() {
		OnekeyShare oks = new OnekeyShare();
		oks.setViewToShare(this.getWindow().getDecorView()); // 设置分享内容
		// 启动分享GUI
		oks.show(this);
	}
}
