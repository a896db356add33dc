/*
 * Shows one specialist's detail screen: their profile, tags, prices and which services are open,
 * above a paged list of other patients' ratings. onCreate reads the specialist id from the intent
 * and then sends the detail request and the first ratings page. Each request carries a request
 * code, and networkCallBack fills the header views by that code. The service entries and the two
 * bottom buttons check login and display name, then start a consultation request (codes 10 and
 * 11). Its reply either asks the user to confirm, opens the pay screen, or closes this screen and
 * the lists the user came from. Several fields (the service flags, detailItem, Id, tailView) are
 * written by one callback and read by later clicks or callbacks.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.Biaoqian;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.MyConsultation;
import com.soldenia.patient.domain.MyRatings;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.module.Zhifu;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.ui.view.adapter.MyRatingsAdaptor2;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.DoubleUtil;
import com.soldenia.patient.utils.FlowLayout;
import com.soldenia.patient.utils.MyVersionTool;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家详情
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ZhuanjiaDetailActivity2 extends BaseNetWorkActivity implements OnClickListener {
	/**
	 * Passed as the "i6" extra to the login screen and as the activity name to the pay screen; its
	 * value differs from the class name.
	 */
	public static final String TAG = "ZhuanjiaDetailActivity1";
	public static final String TAG_NEW = "ZhuanjiaDetailActivityNew";
	public static final String TAG_PHONE = "ZhuanjiaDetailActivityPhone";
	public static final String TAG_JH = "ZhuanjiaDetailActivityJH";
	public static final String TAG_JZ = "ZhuanjiaDetailActivityJZ";
	public static final String TAG_VIDEO = "ZhuanjiaDetailActivityVideo";
	public static final String TAG_GROUP = "ZhuanjiaDetailActivityGroup";
	/**
	 * Read from the "i6" extra; after a consultation is created it is compared with two screen
	 * names to decide which list screens to close.
	 */
	private String from;//来源界面，Intent的值
	/**
	 * Page size sent as "Size" in every ratings request; a returned page shorter than this marks
	 * the last page.
	 */
	private static final int Len = 10;//每页显示评论的数量
	private MessagePanDuan2 messagePanDuan2;//全局变量,判断价格及一些操作
	/**
	 * Read from the "i1" extra; sent as "Id" in the detail, ratings and tag requests and as the
	 * doctor id in both consultation requests.
	 */
	int docId;//专家ID
	private List<MyRatings> myRatingsListItem;
	private MyConsultation myConsultation;
	/**
	 * Set only by a successful detail response (request code 1); the consultation replies with
	 * what == 4 read its name, id and picture.
	 */
	ZhuanjiaDetailItem detailItem;//获取专家详情
	/**
	 * Starts true and is set to false once a ratings page comes back with fewer than Len items.
	 */
	boolean allLoad = true;//是否全部加载标签
	boolean mLastItemVisible = false;//是否已加载到底部
	int which_page = 1;//查看哪一页
	private List<Biaoqian> biaoqian;//标签
	
	private TextView tvNav,tv_mswz,tv_jzjh,tv_majh,tv_dhyy,tv_spwz,tv_hz;//标签：展示
	private ImageView ivqd;
	private LinearLayout ll_spwz;//视频问诊
	private LinearLayout llopenup,llopenup2,ll_hz;//展开、收起
	TextView tv_zjdetail_grjs,tv_zjdetail_grjs2,zhankai,zhankai2;//个人介绍
	TextView tv_zjdetail_zc,tv_zjdetail_zc2;//从业履历
	private float scale;//屏幕密度
	private LinearLayout llfree,llfree1,llfree2,llfree3,llfree4,llfree5,llfree6,llfree7;//价格（隐藏字样的布局）
	private TextView tv_money,tv_money2,tv_money3,tv_money4,tv_money5,tv_money6,tv_money7;//价格
	private ImageView iv_zjdetail_img;//头像
	private Button zjdetail_btn_ans;//立即问诊
	private Button zjdetail_btn_addnum;//加号问诊
	private TextView tv_zjdetail_name,tv_tv_zjdetail_title,tv_tv_zjdetail_addre;//专家名字、职称、医院
	private TextView tv_zjdetail_keshi;//专家科室
	private RelativeLayout ll_header2,rl_down;//第二个headview（标签、销售问诊等）
	private ListView zhuanjia_xq_list;
	private RelativeLayout tailView;
	private ScrollView myscroll;
	private MyRatingsAdaptor2 mAdaptor;
	private int Id;//问诊单ID
	private FromUser patient;//患者对象
	/**
	 * All default to true until the detail response sets each one from its service's flag, so a
	 * click that arrives before that response sees the service as open.
	 */
	private Boolean isEnableOpenAsk = true,isEnableOpenTel = true,isEnableOpenEmergency= true,isEnableOpenAddNum = true,isEnableOpenVideo = true,isEnableOpenGroupCon = true,isEnableOpenFirstGroup = true;//各服务是否开通
	private KeshiActivity keshiActivity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanjia_detail2);
		// initUI must run first: it reads docId, which both requests send, and creates the list
		// footer and adapter that the responses use.
		initUI();
		// The two requests are independent and their replies can arrive in either order; both
		// reach networkCallBack, with codes 1 and 4.
		doNetWork();//专家详情数据
		doNetWork(1);//他人评论
	}

	//专家标签
	private void doNetWork2() {
		// Sends request code 2, whose reply case 2 turns into tag chips inside the layout with id
		// layou23.
		try {
			JsonObject request = new JsonObject();
			JsonObject body = new JsonObject();
			if (!Integer.valueOf(docId).toString().equals(null)) {
				body.addProperty("Id", docId);
			} else {
				body.addProperty("Id", "");
			}
			request.add("body", body);
			request.add("header", MainActivity.headerString);

			requestPostAsyncRequest(2, "","https://dev.example:9000/AppApI3/api/Specialist/GetSpecialistImpressions",request.toString());//专家标签
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//他人评论，p为页码
	final void doNetWork(int p) {
		try {
			JsonObject request = new JsonObject();
			JsonObject body = new JsonObject();
			if (!Integer.valueOf(docId).toString().equals(null)) {
				body.addProperty("Id", docId);
			} else {
				body.addProperty("Id", "");
			}
			body.addProperty("Size", Len);
			body.addProperty("Page", p);
			request.add("body", body);
			request.add("header", MainActivity.headerString);
			// The first page goes out as code 4, whose reply replaces the adapter's list; any
			// other page goes out as code 5, whose reply is appended. For example, p = 3 sends
			// Page 3 with Size 10 and the items are appended.
			if(p == 1){
				requestPostAsyncRequest(4, "","https://dev.example:9000/AppApI3/api/Rating/GetSpecialistRatings",request.toString());//他人评论
			}else{
				requestPostAsyncRequest(5, "","https://dev.example:9000/AppApI3/api/Rating/GetSpecialistRatings",request.toString());//他人评论
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi") private void initUI() {
		// getExtras() must be non-null, so the starting intent has to carry extras; a missing "i1"
		// leaves docId at 0.
		from = this.getIntent().getExtras().getString("i6");
		initTitleBarWithImgBtn(getString(R.string.zjxq), null);
		docId = this.getIntent().getExtras().getInt("i1");
		scale = this.getResources().getDisplayMetrics().density;//屏幕密度
		//整个ListView
		zhuanjia_xq_list  = (ListView) findViewById(R.id.zhuanjia_xq_list);
		//最后底部的
		tailView=(RelativeLayout)View.inflate(mContext, R.layout.activity_pull_down_foot, null);
		// The footer and the header are both added before setAdapter, which list views on older
		// platform versions require.
		zhuanjia_xq_list.addFooterView(tailView);
		//专家资料展示的部分header
		ll_header2 = (RelativeLayout)View.inflate(mContext, R.layout.activity_addfooter3, null);
		zhuanjia_xq_list.addHeaderView(ll_header2);
		
		tv_mswz = (TextView) ll_header2.findViewById(R.id.tv_mswz);//免费问诊
		tv_jzjh = (TextView) ll_header2.findViewById(R.id.tv_jzjh);//急诊加号
		tv_dhyy = (TextView) ll_header2.findViewById(R.id.tv_dhyy);//电话预约
		tv_majh = (TextView) ll_header2.findViewById(R.id.tv_majh);//门诊加号
		tv_spwz = (TextView) ll_header2.findViewById(R.id.tv_spwz);//视频问诊
		tv_hz = (TextView) ll_header2.findViewById(R.id.tv_hz);//会诊
		ll_spwz=(LinearLayout) ll_header2.findViewById(R.id.ll_spwz);//视频问诊点击事件
		ll_hz=(LinearLayout) ll_header2.findViewById(R.id.ll_hz);//会诊
		ll_spwz.setOnClickListener(this);
		ll_hz.setOnClickListener(this);
		tv_zjdetail_keshi = (TextView) ll_header2.findViewById(R.id.tv_zjdetail_keshi);//专家科室
		iv_zjdetail_img = (ImageView) ll_header2.findViewById(R.id.iv_zjdetail_img);//专家头像
		ivqd = (ImageView) ll_header2.findViewById(R.id.ivqd);//专家二维码
		rl_down=(RelativeLayout) ll_header2.findViewById(R.id.rl_down);//下拉
		llopenup=(LinearLayout)ll_header2.findViewById(R.id.llopenup);
		llopenup2=(LinearLayout)ll_header2.findViewById(R.id.llopenup2);
		tv_zjdetail_name  = (TextView) ll_header2.findViewById(R.id.tv_zjdetail_name);//专家名字
		zhankai = (TextView) ll_header2.findViewById(R.id.zhankai);//展开
		zhankai2 = (TextView) ll_header2.findViewById(R.id.zhankai2);//展开
		tv_tv_zjdetail_title  = (TextView) ll_header2.findViewById(R.id.tv_tv_zjdetail_title);//专家职称
		tv_tv_zjdetail_addre = (TextView) ll_header2.findViewById(R.id.tv_tv_zjdetail_addre);//专家医院
		tv_zjdetail_zc = (TextView) ll_header2.findViewById(R.id.tv_zjdetail_zcshort2);//从业履历
		tv_zjdetail_zc2 = (TextView) ll_header2.findViewById(R.id.tv_zjdetail_grjslong2);//从业履历
		tv_zjdetail_grjs = (TextView) ll_header2.findViewById(R.id.tv_zjdetail_grjsshort);//个人介绍
		tv_zjdetail_grjs2 = (TextView) ll_header2.findViewById(R.id.tv_zjdetail_grjslong);//个人介绍

		llfree = (LinearLayout) ll_header2.findViewById(R.id.llfree);//价格部分
		llfree1= (LinearLayout) ll_header2.findViewById(R.id.llfree1);//免费问诊的价格部分
		llfree2 = (LinearLayout) ll_header2.findViewById(R.id.llfree2);//门诊加号的价格部分
		llfree3 = (LinearLayout) ll_header2.findViewById(R.id.llfree3);//电话预约的价格部分
		llfree4 = (LinearLayout) ll_header2.findViewById(R.id.llfree4);//急诊加号的价格部分
		llfree5 = (LinearLayout) ll_header2.findViewById(R.id.llfree5);//视频问诊的价格部分
		llfree6 = (LinearLayout) ll_header2.findViewById(R.id.llfree6);//初诊分组的价格部分
		llfree7  = (LinearLayout) ll_header2.findViewById(R.id.llfree7);//分组会诊的价格部分
		
		tv_money = (TextView) ll_header2.findViewById(R.id.tv_money);//免费问诊的价格
		tv_money2 = (TextView) ll_header2.findViewById(R.id.tv_money2);//门诊加号的价格
		tv_money3= (TextView) ll_header2.findViewById(R.id.tv_money3);//电话预约的价格
		tv_money4 = (TextView) ll_header2.findViewById(R.id.tv_money4);//急诊加号的价格
		tv_money5 = (TextView) ll_header2.findViewById(R.id.tv_money5);//视频问诊的价格
		tv_money6  = (TextView) ll_header2.findViewById(R.id.tv_money6);//初诊分组的价格
		tv_money7 = (TextView) ll_header2.findViewById(R.id.tv_money7);//分组会诊的价格

		// The two buttons are looked up on the activity layout, so they sit outside the scrolling
		// list.
		zjdetail_btn_ans = (Button) findViewById(R.id.zjdetail_btn_ans);//立即问诊
		zjdetail_btn_addnum = (Button) findViewById(R.id.zjdetail_btn_addnum);//加号问诊
		
		//默认
		tv_zjdetail_zc.setVisibility(View.VISIBLE);
		tv_zjdetail_zc2.setVisibility(View.GONE);
		tv_zjdetail_grjs.setVisibility(View.VISIBLE);
		tv_zjdetail_grjs2.setVisibility(View.GONE);
		
		// The expand, load-more and scroll handlers are separate objects, each given this
		// activity.
		llopenup.setOnClickListener(new ZhuanjiaDetail2ExpandListener(this));
		llopenup2.setOnClickListener(new ZhuanjiaDetail2ZcExpandListener(this));
		mAdaptor = new MyRatingsAdaptor2(this);
		zjdetail_btn_ans.setOnClickListener(this);
		zjdetail_btn_addnum.setOnClickListener(this);

		// The footer starts hidden and is shown only by the loading or retry helpers.
		tailView.setVisibility(View.GONE);
		zhuanjia_xq_list.setAdapter(mAdaptor);
		//ListView监听
		tailView.setOnClickListener(new ZhuanjiaDetail2LoadMoreListener(this));
		zhuanjia_xq_list.setOnScrollListener(new ZhuanjiaDetail2ScrollListener(this));
	}
	
	//获取专家详情
	private void doNetWork() {
		try {
			JsonObject request = new JsonObject();
			JsonObject body = new JsonObject();
			if (!Integer.valueOf(docId).toString().equals(null)) {
				body.addProperty("Id", docId);
			} else {
				body.addProperty("Id", "");
			}
			request.add("body", body);
			request.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, getString(R.string.progress_loading),"https://dev.example:9000/AppApI3/api/Specialist/GetSpecialistDetail",request.toString());//获取专家详情
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//设置有无功能
	private void fourpicture(TextView tv, int id) {
		// setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
		// from its minimum size first. Registering this activity as the click listener here means
		// the four text entries built with this helper respond to taps only after the detail
		// response has arrived.
		Drawable drawable = getResources().getDrawable(id);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv.setCompoundDrawables(null, drawable, null, null);
		tv.setOnClickListener(this);
	}
	
	/**
	 * Same top-icon setup without a click listener; the video and group entries get their clicks
	 * from the ll_spwz and ll_hz containers registered in initUI.
	 */
	private void fourpicture1(TextView tv, int id) {
		Drawable drawable = getResources().getDrawable(id);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv.setCompoundDrawables(null, drawable, null, null);
	}
	
	/**
	 * Also clears the background; View.setBackground needs API 16, which matches the JELLY_BEAN
	 * target on the class.
	 */
	private void fourpicture2(TextView tv, int id) {
		Drawable drawable = getResources().getDrawable(id);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv.setCompoundDrawables(null, drawable, null, null);
		tv.setBackground(null);
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		// requestCode is the code passed to requestPostAsyncRequest. For codes 1, 2, 4 and 5, what
		// == 1 is the success path; for 10 and 11, what picks between a price prompt (3), paying
		// (4) and direct start (2).
		switch (msg.requestCode) {
		case 1://获取专家详情
			biaoqian = new ArrayList<Biaoqian>();
			if (msg.what == 1) {
				// If parsing gives null, nothing on the header changes and every service flag
				// keeps its default of true.
				detailItem = JsonUtils.getBean(msg.result, ZhuanjiaDetailItem.class);
				if (detailItem != null) {
					//头像显示
					GlobalApplication.getImageLoader().displayImage(detailItem.getDetailsProfilePicture(), iv_zjdetail_img, GlobalApplication.getLoaderOptionsFace_round213());
					//二维码
					GlobalApplication.getImageLoader().displayImage(detailItem.getQRCodeUrl(), ivqd,GlobalApplication.getLoaderOptionsImage1());
					// The same rule applies to each service: only the exact string "1" opens it,
					// and any other value or null shows the greyed icon and clears the flag.
					if(detailItem.getOpenAsk()!=null){
						if(detailItem.getOpenAsk().equals("1")){//你点免费问诊
							fourpicture(tv_mswz, R.drawable.sy_mswz);
							isEnableOpenAsk = true;
						}else{
							fourpicture(tv_mswz,R.drawable.sy_mswzen);//没有
							isEnableOpenAsk = false;
						}	
					}else{
							fourpicture(tv_mswz,R.drawable.sy_mswzen);//没有
							isEnableOpenAsk = false;
						}
					if(detailItem.getOpenEmergency()!=null){
						if(detailItem.getOpenEmergency().equals("1")){//你点急诊加号
							fourpicture(tv_jzjh, R.drawable.sy_jzdh);
							isEnableOpenEmergency = true;
						}else{
							fourpicture(tv_jzjh,R.drawable.sy_jzdhen);//没有
							isEnableOpenEmergency = false;
						}	
					}else{
						fourpicture(tv_jzjh,R.drawable.sy_jzdhen);//没有
						isEnableOpenEmergency = false;
					}
					if(detailItem.getOpenTel()!=null){
						if(detailItem.getOpenTel().equals("1")){//你点电话预约
							fourpicture(tv_dhyy, R.drawable.sy_dhyy);
							isEnableOpenTel = true;
						}else{
							fourpicture(tv_dhyy,R.drawable.sy_dhyyen);//没有
							isEnableOpenTel = false;
						}	
					}else{
						fourpicture(tv_dhyy,R.drawable.sy_dhyyen);//没有
						isEnableOpenTel = false;
					}
					if(detailItem.getOpenAddNum()!=null){
						if(detailItem.getOpenAddNum().equals("1")){//你点免费加号
							fourpicture(tv_majh, R.drawable.sy_msjh);
							isEnableOpenAddNum = true;
						}else{
							fourpicture(tv_majh,R.drawable.sy_msjhen);//没有
							isEnableOpenAddNum = false;
						}	
					}else{
						fourpicture(tv_majh,R.drawable.sy_msjhen);//没有
						isEnableOpenAddNum = false;
					}
					if(detailItem.getOpenVideo()!=null){
						if(detailItem.getOpenVideo().equals("1")){//你点视频问诊
							fourpicture1(tv_spwz, R.drawable.sy_spwz);
							isEnableOpenVideo = true;
						}else{
							fourpicture1(tv_spwz,R.drawable.sy_spwzen);//没有
							isEnableOpenVideo = false;
						}	
					}else{
						fourpicture1(tv_spwz,R.drawable.sy_spwzen);//没有
						isEnableOpenVideo = false;
					}
					// First-visit grouping has no icon of its own; its flag is used only by the
					// group entry below and the llfree6 price row.
					if(detailItem.getOpenFirstCon()!=null){
						if(detailItem.getOpenFirstCon().equals("1")){//初诊分组会诊
							isEnableOpenFirstGroup = true;
						}else{
							isEnableOpenFirstGroup = false;
						}	
					}else{
						isEnableOpenFirstGroup = false;
					}
					// && binds tighter than ||, so the group entry is open when either the group
					// flag or the first-visit flag is "1". For example, group "0" and first-visit
					// "1" still shows the open icon and sets isEnableOpenGroupCon.
					if(detailItem.getOpenGroupCon()!=null && detailItem.getOpenGroupCon().equals("1")||detailItem.getOpenFirstCon()!=null && detailItem.getOpenFirstCon().equals("1")){//分组会诊
						fourpicture1(tv_hz, R.drawable.sy_hz);
						isEnableOpenGroupCon = true;
					}else{
						fourpicture1(tv_hz,R.drawable.sy_hzzen);//没有
						isEnableOpenGroupCon = false;
					}
			
					
					
					tv_zjdetail_name.setText(detailItem.getSpecialistName());
					
					// The department name stays empty when the detail has no department object.
					String keshi = "";
					if (detailItem.HospitalDepartment!=null) {
						keshi = detailItem.HospitalDepartment.DisplayName;
					}
					tv_zjdetail_keshi.setText(keshi);
					
					tv_tv_zjdetail_title.setText(detailItem.getTitle());
					tv_tv_zjdetail_addre.setText(detailItem.getHospitalName());
					// Both the short and long views get the same text; the layout decides how much
					// of it the short one shows.
					tv_zjdetail_zc.setText(detailItem.getSpecialty());
					tv_zjdetail_zc2.setText(detailItem.getSpecialty());
					// The expander appears only when the short view wraps to more than three
					// lines.
					if (tv_zjdetail_zc.getLineCount()>3) {
						zhankai2.setVisibility(View.VISIBLE);
					}
					tv_zjdetail_grjs.setText(detailItem.getProfile());
					tv_zjdetail_grjs2.setText(detailItem.getProfile());
					if (tv_zjdetail_grjs.getLineCount()>3) {
						zhankai.setVisibility(View.VISIBLE);
					}
					//免费问诊
					if(detailItem.getAskAmount()!=null&&!detailItem.getAskAmount().equals("")){
						if(isEnableOpenAsk){//你点免费问诊
							if(detailItem.getAskAmount()==0){
								tv_money.setText(getResources().getString(R.string.free));
							}else{
								tv_money.setText(DoubleUtil.double2StrPoint2FreeYuanPerTime(detailItem.getAskAmount())+getResources().getString(R.string.tips21));
							}
						}else{
							tv_money.setText(getResources().getString(R.string.wkt));
							tv_money.setTextColor(getResources().getColor(R.color.black));
						}	
					}else{
						llfree1.setVisibility(View.GONE);
					}
					//门诊加号
					if(detailItem.getAddNumAmount()!=null&&!detailItem.getAddNumAmount().equals("")){
						if(isEnableOpenAddNum){//你点门诊加号
							tv_money2.setText(DoubleUtil.double2StrPoint2FreeYuanPerTime(detailItem.getAddNumAmount()));
						}else{
							tv_money2.setText(getResources().getString(R.string.wkt));
							tv_money2.setTextColor(getResources().getColor(R.color.black));
						}	
					}else{
						llfree2.setVisibility(View.GONE);
					}
					//电话预约
					if(detailItem.getTelAmount()!=null&&!detailItem.getTelAmount().equals("")){
						if(isEnableOpenTel){//你点电话预约
							tv_money3.setText(DoubleUtil.double2StrPoint2FreeYuanPerTime(detailItem.getTelAmount()));
						}else{
							tv_money3.setText(getResources().getString(R.string.wkt));
							tv_money3.setTextColor(getResources().getColor(R.color.black));
						}	
					}else{
						llfree3.setVisibility(View.GONE);
					}
					//急诊加号
					if(detailItem.getEmergencyAmount()!=null&&!detailItem.getEmergencyAmount().equals("")){
						if(isEnableOpenEmergency){//你点急诊加号
							tv_money4.setText(DoubleUtil.double2StrPoint2FreeYuanPerTime(detailItem.getEmergencyAmount()));
						}else{
							tv_money4.setText(getResources().getString(R.string.wkt));
							tv_money4.setTextColor(getResources().getColor(R.color.black));
						}	
					}else{
						llfree4.setVisibility(View.GONE);
					}
					//视频问诊
					if(detailItem.getVideoAmount()!=null&&!detailItem.getVideoAmount().equals("")){
						if(isEnableOpenVideo){//你点视频问诊
							tv_money5.setText(DoubleUtil.double2StrPoint2FreeYuanPerTime(detailItem.getVideoAmount()));
						}else{
							tv_money5.setText(getResources().getString(R.string.wkt));
							tv_money5.setTextColor(getResources().getColor(R.color.black));
						}	
					}else{
						llfree5.setVisibility(View.GONE);
					}
					//初诊分组
					if(detailItem.getFirstConAmount()!=null&&!detailItem.getFirstConAmount().equals("")){
						if(isEnableOpenFirstGroup){//初诊分组会诊
							tv_money6.setText(DoubleUtil.double2StrPoint2FreeYuanPerTime(detailItem.getFirstConAmount()));
						}else{
							tv_money6.setText(getResources().getString(R.string.wkt));
							tv_money6.setTextColor(getResources().getColor(R.color.black));
						}	
					}else{
						llfree6.setVisibility(View.GONE);
					}
					//分组会诊
					if(detailItem.getGroupConAmount()!=null&&!detailItem.getGroupConAmount().equals("")){
						if(isEnableOpenGroupCon){//你点会诊
							tv_money7.setText(DoubleUtil.double2StrPoint2FreeYuanPerTime(detailItem.getGroupConAmount()));
						}else{
							tv_money7.setText(getResources().getString(R.string.wkt));
							tv_money7.setTextColor(getResources().getColor(R.color.black));
						}	
					}else{
						llfree7.setVisibility(View.GONE);
					}
					
					MyVersionTool.showORnot(llfree5);
					//专家标签
					biaoqian = detailItem.getImpressions();
					// Chips are added without clearing the layout first, so a repeated detail
					// response would add a second set.
					if (biaoqian!=null) {
						FlowLayout fl = (FlowLayout) ll_header2.findViewById(R.id.layou2345);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.gravity = Gravity.CENTER_VERTICAL;
						for (int i = 0; i < biaoqian.size(); i++) {
							Biaoqian biaoqian_theitem = biaoqian.get(i);
							tvNav = new TextView(this);
							tvNav.setTextSize(13);
							// Each chip reads as the impression text followed by its count in
							// parentheses.
							tvNav.setText(biaoqian_theitem.getImpression()+"("+biaoqian_theitem.getCount()+")");
							tvNav.setBackgroundResource(R.anim.flag_0444);
							tvNav.setTag(false);
							tvNav.setTextColor(getResources().getColor(R.color.red2));
							tvNav.setGravity(Gravity.CENTER_HORIZONTAL);
							fl.addView(tvNav, lp);
						}
					}
				}
			}
			break;
		case 2://专家标签
			// The list is rebuilt for every tag reply; on failure it stays empty and no chips are
			// added.
			biaoqian = new ArrayList<Biaoqian>();
			if (msg.what == 1) {
				biaoqian.addAll(JsonUtils.getBeanList(msg.result, "Items", Biaoqian.class));
				if (biaoqian!=null) {
					// Found on the activity layout, not through ll_header2 as in case 1.
					FlowLayout fl = (FlowLayout) findViewById(R.id.layou23);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.gravity = Gravity.CENTER_VERTICAL;
					for (int i = 0; i < biaoqian.size(); i++) {
						Biaoqian biaoqian_theitem = biaoqian.get(i);
						tvNav = new TextView(this);
						tvNav.setTextSize(15);
						tvNav.setText(biaoqian_theitem.getImpression()+"("+biaoqian_theitem.getCount()+")");
						tvNav.setBackgroundResource(R.anim.flag_0444);
						tvNav.setTag(false);
						tvNav.setTextColor(getResources().getColor(R.color.red2));
						tvNav.setGravity(Gravity.CENTER_HORIZONTAL);
						fl.addView(tvNav, lp);
					}
				}
			}
			break;
		case 4://他人评论
			// On failure this new empty list is not passed to the adapter, so the adapter keeps
			// whatever it showed before.
			myRatingsListItem = new ArrayList<MyRatings>();
			if (msg.what == 1) {
				myRatingsListItem.addAll(JsonUtils.getBeanList(msg.result, "Items", MyRatings.class));
				mAdaptor.setContacts(myRatingsListItem);
				mAdaptor.notifyDataSetChanged();
				// A short first page ends paging. For example, 7 ratings (fewer than 10) clear
				// allLoad and remove the footer. Exactly 10 keeps the footer even if no more
				// ratings exist.
				if(myRatingsListItem.size() < Len){
					allLoad = false;
					hideListFooter();
				}
			}
			break;
		case 5://他人评论加载更多
			// Load-more appends the new page to the adapter instead of replacing the list.
			if (msg.what == 1) {
				List<MyRatings> data=new ArrayList<MyRatings>();
				data.addAll(JsonUtils.getBeanList(msg.result, "Items", MyRatings.class));
				mAdaptor.addConstacts(data);
				mAdaptor.notifyDataSetChanged();
				if(data.size()<Len){
					allLoad = false;
					hideListFooter();
				}
			} else {
				// A failed load-more switches the footer to its click-to-load state so the user
				// can try again.
				resetListFooter();
			}
			break;
		case 10://立即问诊
			// what == 3 asks the user to confirm the price; the continue and cancel buttons are
			// handled by separate listener objects.
			if (msg.what == 3) {//提示价格
				new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.common_dialog))
				.setTitle(R.string.dialog_tips)
				.setMessage(getString(R.string.answerdess))
				.setPositiveButton(R.string.dialog_continue, new ZhuanjiaDetail2GoToWhereListener(this))
				.setNegativeButton(R.string.dialog_cancle, new ZhuanjiaDetail2CloseDialogListener(this))
				.show();
			}else {//问诊单ID
				// Both the bean and the raw "Id" field are read from the same reply; if "Id" is
				// missing, the exception is printed and Id keeps its previous value, which starts
				// at 0.
				messagePanDuan2 = JsonUtils.getBean(msg.result, MessagePanDuan2.class);
				try {
					Id = new JSONObject(msg.result).getInt("Id");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Requires detailItem from the detail reply. The FromUser object is filled with
				// the specialist's name, id and picture, with gender fixed at 0, and is saved with
				// the new consultation before the pay screen opens with the tips_two label.
				if (msg.what == 4) {
					//创建患者对象，向聊天界面传参
					patient = new FromUser();
					patient.setDisplayName(detailItem.getSpecialistName());
					patient.setGender(0);
					patient.setId(detailItem.getId());
					patient.setProfilePicture(detailItem.getDetailsProfilePicture());
					
					//【创建问诊】并保存
					Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(), patient);
					//判断价格，进入问诊或是支付宝界面
					intentToPay(Id, messagePanDuan2,detailItem, getResources().getString(R.string.tips_two), TAG);
				}
				if (msg.what == 1) {

				}
				// what == 2 starts the consultation directly: it broadcasts the open action,
				// closes the list screens the user came through, and then finishes this screen.
				if (msg.what == 2) {//问诊单ID
					//发送广播，打开问诊
					Intent mIntent_open_wenzhen_start = new Intent("Open_WenZhen_FromLookAdd");
					this.sendBroadcast(mIntent_open_wenzhen_start);
					//从科室专家列表跳过来的
					if ("ZhuanjiaKeshiListViewActivity".equals(from)) {
						//发送广播关闭科室专家列表
						Intent mIntent_close_, mIntent_close_keshilistview;
						mIntent_close_keshilistview = new Intent("close_ZhuanjiaKeshiListViewActivity");
						this.sendBroadcast(mIntent_close_keshilistview);
						mIntent_close_ = new Intent();
						mIntent_close_.setClassName("com.soldenia.patient", "com.soldenia.patient.KeshiActivity");
						// The close_keshi_GridView broadcast is sent only if the KeshiActivity
						// class name resolves to an activity in this package.
						if(mIntent_close_.resolveActivity(getPackageManager()) != null){
							Intent mintent_close_two = new Intent("close_keshi_GridView");
							this.sendBroadcast(mintent_close_two);
						}
					}
					//在搜索界面跳过来的
					if ("ZhuanjiaSearchActivity".equals(from)) {
						//发送广播关闭专家列表2
						Intent mIntent_close = new Intent("close_ZhuanjiaKeshiListView2Activity");
						this.sendBroadcast(mIntent_close);
					}
					//关闭当前界面
					finish();
					ToastUtil.showToastLong(getResources().getString(R.string.ts));
				} 
			}
			break;
		// Mirrors case 10 except for its dialog listeners and the tips_three label passed to the
		// pay screen.
		case 11://加号问诊
			if (msg.what == 3) {//提示价格
				new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.common_dialog))
				.setTitle(R.string.dialog_tips)
				.setMessage(getString(R.string.answerdess))
				.setPositiveButton(R.string.dialog_continue, new ZhuanjiaDetail2GoToWhere2Listener(this))
				.setNegativeButton(R.string.dialog_cancle, new ZhuanjiaDetail2CancelDialogListener(this))
				.show();
			}else {//问诊单ID
				messagePanDuan2 = JsonUtils.getBean(msg.result, MessagePanDuan2.class);
				try {
					Id = new JSONObject(msg.result).getInt("Id");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (msg.what == 4) {
					//创建患者对象，向聊天界面传参
					patient = new FromUser();
					patient.setDisplayName(detailItem.getSpecialistName());
					patient.setGender(0);
					patient.setId(detailItem.getId());
					patient.setProfilePicture(detailItem.getDetailsProfilePicture());
					
					//【创建问诊】并保存
					Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(), patient);
					//判断价格，进入问诊或是支付宝界面
					intentToPay(Id, messagePanDuan2,detailItem, getResources().getString(R.string.tips_three), TAG);
				}
				if (msg.what == 1) {

				}
				if (msg.what == 2) {//问诊单ID
					//发送广播，打开问诊
					Intent mIntent_open_wenzhen_start = new Intent("Open_WenZhen_FromLookAdd");
					this.sendBroadcast(mIntent_open_wenzhen_start);
					//从科室专家列表跳过来的
					if ("ZhuanjiaKeshiListViewActivity".equals(from)) {
						//发送广播关闭科室专家列表
						Intent mIntent_close_, mIntent_close_keshilistview;
						mIntent_close_keshilistview = new Intent("close_ZhuanjiaKeshiListViewActivity");
						this.sendBroadcast(mIntent_close_keshilistview);
						mIntent_close_ = new Intent();
						mIntent_close_.setClassName("com.soldenia.patient", "com.soldenia.patient.KeshiActivity");
						if(mIntent_close_.resolveActivity(getPackageManager()) != null){
							Intent mintent_close_two = new Intent("close_keshi_GridView");
							this.sendBroadcast(mintent_close_two);
						}
					}
					//在搜索界面跳过来的
					if ("ZhuanjiaSearchActivity".equals(from)) {
						//发送广播关闭专家列表2
						Intent mIntent_close = new Intent("close_ZhuanjiaKeshiListView2Activity");
						this.sendBroadcast(mIntent_close);
					}
					//关闭当前界面
					finish();
					ToastUtil.showToastLong(getResources().getString(R.string.ts));
				} 
			}
			break;
		}
	}
	
	/**
	 * 各服务入口及问诊按钮的点击
	 */
	@Override
	public void onClick(View v) {
		// The four text entries reach this method only after fourpicture has registered them,
		// while the video and group containers are registered in initUI and can be tapped before
		// the detail reply arrives.
		switch (v.getId()) {
		case R.id.tv_mswz://免费问诊
			if(!isEnableOpenAsk){
				ToastUtil.showToastLong(getResources().getString(R.string.tips11));
			}else{
			// Breaking here leaves the switch after PanDuanToInfo has already sent the user to
			// login or profile editing, so no dialog is shown.
			if (!PanDuanToInfo()) break;
			DialogUtil.showDialogTelephone2AddNum(mContext, -1, getResources().getString(R.string.tips133), getResources().getString(R.string.wzsm), new ZhuanjiaDetail2NewConsultListener(this));
			}
			break;
		case R.id.tv_jzjh://急诊加号
			if(!isEnableOpenEmergency){
				ToastUtil.showToastLong(getResources().getString(R.string.tips19));
			}else{
			if (!PanDuanToInfo()) break;
			DialogUtil.showDialogTelephone2AddNum(mContext, -1,getResources().getString(R.string.tips131), getResources().getString(R.string.jzsm), new ZhuanjiaDetail2JzListener(this));
			}
			break;
		case R.id.tv_dhyy://电话预约
			if(!isEnableOpenTel){
				ToastUtil.showToastLong(getResources().getString(R.string.tips17));
			}else{
			if (!PanDuanToInfo()) break;
			DialogUtil.showDialogTelephone2AddNum(mContext, -1,getResources().getString(R.string.tips132), getResources().getString(R.string.dhsm), new ZhuanjiaDetail2PhoneListener(this));
			}
			break;
		case R.id.tv_majh://门诊加号
			if(!isEnableOpenAddNum){
				ToastUtil.showToastLong(getResources().getString(R.string.tips18));
			}else{
			if (!PanDuanToInfo()) break;
			DialogUtil.showDialogTelephone2AddNum(mContext,-1, getResources().getString(R.string.tips130), getResources().getString(R.string.jhjzlc), new ZhuanjiaDetail2JhListener(this));
			}
			break;
		case R.id.ll_spwz://视频问诊
			if(!isEnableOpenVideo){
				ToastUtil.showToastLong(getResources().getString(R.string.tips20));
			}else{
				if (!PanDuanToInfo()) break;
				DialogUtil.showDialogTelephone2AddNum(mContext, -1, getResources().getString(R.string.tips134), getResources().getString(R.string.spsm), new ZhuanjiaDetail2VideoListener(this));
			}
			break;
		case R.id.ll_hz://会诊
			if(!isEnableOpenGroupCon){
				ToastUtil.showToastLong(getResources().getString(R.string.tips211));
			}else{
				if (!PanDuanToInfo()) break;
				DialogUtil.showDialogTelephone2AddNum(mContext, -1, getResources().getString(R.string.tips135), getResources().getString(R.string.hzsm), new ZhuanjiaDetail2GroupListener(this));
			}
			break;
		case R.id.zjdetail_btn_ans://立即问诊
			// Repeats the checks from PanDuanToInfo inline and then asks the server with
			// validation on (1); the reply comes back as request code 10.
			if (CacheUtil.getUser()==null) {
				Intent intent_login = new Intent(this,LoginActivity.class);
				intent_login.putExtra("i6",TAG);
				startActivity(intent_login);
			}else{
				String displayName = CacheUtil.getUser().getDisplayName();//名字
				if(CacheUtil.getUser() != null && (displayName==null || displayName.equals(""))){
					Intent intent = new Intent(this,DataEditActivity.class);
					intent.putExtra("i6", "ZhuanjiaActivity");
					startActivity(intent);
					ToastUtil.showToastLong(getResources().getString(R.string.zcxxbwz));
				}else{
					doNetWorkGoToWhere(CacheUtil.getUser().getId(), docId, Integer.valueOf(1));
				}
			}
			break;
		case R.id.zjdetail_btn_addnum://加号问诊
			// Same checks as the button above, but the request goes out with code 11 and
			// IsAddNumber 0.
			if (CacheUtil.getUser()==null) {//未登陆
				Intent intent_login = new Intent(this,LoginActivity.class);
				intent_login.putExtra("i6",TAG);
				startActivity(intent_login);
			}else{
				String displayName = CacheUtil.getUser().getDisplayName();//名字
				if(CacheUtil.getUser() != null && (displayName==null || displayName.equals(""))){
					Intent intent = new Intent(this,DataEditActivity.class);
					intent.putExtra("i6", "ZhuanjiaActivity");
					startActivity(intent);
					ToastUtil.showToastLong(getResources().getString(R.string.zcxxbwz));
				}else{
					doNetWorkGoToWhere2(CacheUtil.getUser().getId(), docId, Integer.valueOf(1));
				}
			}
			break;
		}
	}
	
	//判断是否登录及名字是否为空
	private boolean PanDuanToInfo() {
		// A false result means this method has already started another screen (login with "i6" =
		// TAG, or profile editing with a toast), and the caller must stop.
		if (CacheUtil.getUser()==null) {//未登陆
			Intent intent_login = new Intent(this,LoginActivity.class);
			intent_login.putExtra("i6",TAG);
			startActivity(intent_login);
			return false;
		}else{//登陆了
			String displayName = CacheUtil.getUser().getDisplayName();//名字
			if(CacheUtil.getUser() != null && (displayName==null || displayName.equals(""))){//登陆了，名字为空，
				Intent intent = new Intent(this,DataEditActivity.class);
				intent.putExtra("i6", "ZhuanjiaActivity");
				startActivity(intent);
				ToastUtil.showToastLong(getResources().getString(R.string.zcxxbwz));
				return false;
			}
		}
		return true;
	}

	/**
	 * 立即问诊请求（IsAddNumber为1）
	 * @param userId 用户ID
	 * @param doctorId 专家ID
	 * @param validatePatientCount 1验证，0不验证
	 */
	final void doNetWorkGoToWhere(int userId, int doctorId,int validatePatientCount) {
		// Request code 10 sends the reply to case 10 of networkCallBack. This request differs from
		// doNetWorkGoToWhere2 only in IsAddNumber and the request code; both use the same
		// endpoint.
		try {
			JsonObject request = new JsonObject();
			JsonObject body = new JsonObject();
				body.addProperty("IsAddNumber", 1);
				body.addProperty("doctroId",doctorId);
				body.addProperty("isValidatePatientCount",validatePatientCount);//1验证，0不验证
			request.add("body", body);
			request.add("header", MainActivity.headerString);
			requestPostAsyncRequest(10, getString(R.string.progress_loading),"https://dev.example:9000/AppApI3/api/Consultation/ToAsk",request.toString());//获取价格
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加号问诊请求（IsAddNumber为0）
	 * @param userId 用户ID
	 * @param doctorId 专家ID
	 * @param validatePatientCount 1验证，0不验证
	 */
	final void doNetWorkGoToWhere2(int userId, int doctorId,int validatePatientCount) {
		try {
			JsonObject request = new JsonObject();
			JsonObject body = new JsonObject();
				body.addProperty("IsAddNumber", 0);
				body.addProperty("doctroId",doctorId);
				body.addProperty("isValidatePatientCount",validatePatientCount);//1验证，0不验证
			request.add("body", body);
			request.add("header", MainActivity.headerString);
			requestPostAsyncRequest(11, getString(R.string.progress_loading),"https://dev.example:9000/AppApI3/api/Consultation/ToAsk",request.toString());//获取价格
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 去收起Footer
	 */
	private void hideListFooter() {
		// Removing the footer from the list, not just hiding it, keeps it gone once the last page
		// has loaded.
		tailView.setVisibility(View.GONE);
		zhuanjia_xq_list.removeFooterView(tailView);
	}

	/**
	 * 去加载更多
	 */
	final void setListFooterLoading() {
		// Loading state: the spinner is shown and the click-to-load text is hidden.
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	/**
	 * 显示点击加载
	 */
	private void resetListFooter() {
		// Retry state after a failed load-more: the spinner is hidden and the click-to-load text
		// is shown.
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}
	
	private void intentToPay(int id, MessagePanDuan2 messagePanDuan2,
			ZhuanjiaDetailItem zhuanjiaDetailItem, String fenlei, String activityname) {
		Intent mintent_to_wenzhen;
		// Carries the reply bean ("i1"), the specialist detail ("i9"), the service label ("i10"),
		// the caller's tag ("i7") and the consultation id ("i11"); it is started with
		// startActivity and not for a result.
		mintent_to_wenzhen = new Intent(ZhuanjiaDetailActivity2.this,PayActivity.class);
		mintent_to_wenzhen.putExtra("i1", messagePanDuan2);
		mintent_to_wenzhen.putExtra("i9", zhuanjiaDetailItem);
		mintent_to_wenzhen.putExtra("i10", fenlei);
		mintent_to_wenzhen.putExtra("i7", activityname);
		mintent_to_wenzhen.putExtra("i11", id);
		startActivity(mintent_to_wenzhen);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each pay request code is matched with its own success code. On success it opens
		// MainActivity with a per-service action string, sets the global default flag and order
		// tag, and then leaves this screen through onBackPressed. Any other result code does
		// nothing here.
		if (requestCode == ConstantUtil.REQUEST_JH_PAY) {
			if (resultCode == ConstantUtil.REQUEST_JH_PAY_SUCCESS) {
				Intent intent = new Intent(this,MainActivity.class);
				intent.setAction("j3");
				GlobalApplication.is_bl_jhfw_default = true;
				GlobalApplication.currentOrderTag=GlobalApplication.ORDER_JH;
				startActivity(intent);
				this.onBackPressed();
			}
		}else if (requestCode == ConstantUtil.REQUEST_PHONE_PAY) {
			if (resultCode == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
				Intent intent = new Intent(this,MainActivity.class);
				intent.setAction("j5");
				GlobalApplication.is_bl_jhfw_default = true;
				GlobalApplication.currentOrderTag=GlobalApplication.ORDER_PHONE;
				startActivity(intent);
				this.onBackPressed();
			}
		}else if (requestCode == ConstantUtil.REQUEST_JZ_PAY) {
			if (resultCode == ConstantUtil.REQUEST_JZ_PAY_SUCCESS) {
				Intent intent = new Intent(this,MainActivity.class);
				intent.setAction("j6");
				GlobalApplication.is_bl_jhfw_default = true;
				GlobalApplication.currentOrderTag=GlobalApplication.ORDER_JZ;
				startActivity(intent);
				this.onBackPressed();
			}
		}else if (requestCode == ConstantUtil.REQUEST_VIDEO_PAY) {
			if (resultCode == ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS) {
				Intent intent = new Intent(this,MainActivity.class);
				intent.setAction("j7");
				GlobalApplication.is_bl_jhfw_default = true;
				GlobalApplication.currentOrderTag=GlobalApplication.ORDER_VIDEO;
				startActivity(intent);
				this.onBackPressed();
			}
		}else if (requestCode == ConstantUtil.REQUEST_GROUP_PAY) {
			if (resultCode == ConstantUtil.REQUEST_GROUP_PAY_SUCCESS) {
				Intent intent = new Intent(this,MainActivity.class);
				intent.setAction("j8");
				GlobalApplication.is_bl_jhfw_default = true;
				GlobalApplication.currentOrderTag=GlobalApplication.ORDER_GROUP;
				startActivity(intent);
				this.onBackPressed();
			}
		}else if (requestCode == ConstantUtil.REQUEST_WZ_PAY) {
			// The consultation payment opens MainActivity with "j4" but, unlike the other
			// branches, leaves the global order flags unchanged.
			if (resultCode == ConstantUtil.REQUEST_WZ_PAY_SUCCESS) {
				Intent intent = new Intent(this,MainActivity.class);
				intent.setAction("j4");
				startActivity(intent);
				this.onBackPressed();
			}
		}
		// The superclass is called for every result, including those handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
