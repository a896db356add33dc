/*
 * Shows a specialist's bookable days on a calendar, submits an appointment for the chosen day, and
 * hands off to payment. onCreate reads the specialist id and case data from the launching Intent
 * and the static transfreData. It then sends two posts with the same body: request 9 quietly fills
 * calendarTypeTime, and request 1 fills the header views and calendarTime, which initData turns
 * into calendar marks. The title-bar button forwards a chosen day to JhZhuanjiaApplyActivity,
 * while btn_jxjh posts the booking as request 2, whose returned ids open PayActivity. Payment
 * results come back through onActivityResult and are passed to this screen's caller before it
 * closes.
 */
package com.soldenia.patient.jiahao;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.dao.JiahaoDao;
import com.soldenia.patient.dao.PatientImageDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModel;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.JhLimitDateTime;
import com.soldenia.patient.domain.JhSpecialist;
import com.soldenia.patient.domain.LimitDateTime;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.L;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约单
 * 
 */
@SuppressLint("SimpleDateFormat")
public class JhZhuanjiadetail extends BaseNetWorkActivity2 implements
		View.OnClickListener {

	private JiahaoDao jdservice;
	private PatientImageDao pidservice;
	/** title */
	private TextView mTitleTextView;
	private Button btn_right;

	/**
	 * Specialist id from the "Id" extra; it is sent as Id in both lookup requests and as
	 * SpecialistId when booking.
	 */
	private int fromId;
	/**
	 * Read from the "cooSpId" extra and passed unchanged into CaseModel and to the apply screen.
	 */
	private int cooSpId;

	private ImageView iv_tou;// 头像
	private TextView tv_name;
	private TextView tv_keshi;
	private TextView tv_zjdetail;
	private Drawable drawable;

	private ScrollView ll_cengone;
	KCalendar calendar;
	private TextView tv;// 向右滑动提示
	LinearLayout ll_popup;
	TextView ajz_shijian_tv;
	TextView ajz_didian_tv;
	TextView ajz_calendar_left;
	TextView ajz_calendar_center;
	TextView ajz_calendar_right;
	Calendar mCalendar;

	private ScrollView ll_cengtwo;
	private ImageView ivqd;
	private TextView tv_jhxq;
	private TextView tv_starqxjh;
	private TextView tv_starjxjh;
	private Button btn_qxjh;
	private Button btn_jxjh;

	private LinearLayout ll_cengthree;
	private ImageView iv_duihao;
	private AnimationDrawable ad;
	private TextView tv_jhcg;

	LinearLayout guojihao;
	LinearLayout menzhenhao;
	LinearLayout texuhao;
	EditText et_menzhenhao_jine;
	EditText et_guojihao_jine;
	EditText et_texuhao_jine;
	// 选中状态
	private int calendarYear;// 年
	private int calendarMonth;// 月
	private int calendarCurrentYear;// 当前年
	private int calendarCurrentMonth;// 当前月
	private Date calendarday;
	/**
	 * Selected day as yyyy-MM-dd; no method of this class assigns it, and doNetWork2 parses it, so
	 * a null value ends that request in its catch.
	 */
	String date = null;
	SimpleDateFormat centerFormat = new SimpleDateFormat("yyyy年MM月");
	SimpleDateFormat monthFormat = new SimpleDateFormat("MM月");
	private SimpleDateFormat ft1;
	private SimpleDateFormat normalFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat ft;
	SimpleDateFormat allFormat = new SimpleDateFormat("yyyy年MM月dd日");
	/**
	 * Chosen appointment day; null means nothing is chosen, which blocks the title-bar button and
	 * makes doNetWork2 end in its catch.
	 */
	JhLimitDateTime selectedItem = null;
	private Date thisday = new Date();
	private Date maxDate;
	private List<JhLimitDateTime> calendarTime;
	List<LimitDateTime> calendarTypeTime;
	/**
	 * Static handoff that init copies into cmbean, replacing the freshly built one (null
	 * included), so the launching code has to set it before starting this screen.
	 */
	public static CaseModelD transfreData = null; // 病历描述和病历图片

	private JhSpecialist zhuanjiahead;
	private ZhuanjiaDetailItem detailItem;
	private ZhuanjiaListItem listItem;
	private CaseModelD cmbean = new CaseModelD();
	private String tips_content;
	private String wenzhentime = "";// 当前预约时间
	private Button bt;
	private String curdatestrString;
	private MessagePanDuan2 messagePanDuan2;
	/**
	 * Static copy of the TAG extra, shared by every instance of this screen.
	 */
	public static String from;
	private int ConsulationId2;
	private int OrderId;
	private String ConsulationId1;
	public static final String TAG = JhZhuanjiadetail.class.getSimpleName()
			+ "JhZhuanjiadetail";
	public static int ConversationId ;
	/**
	 * Posts {body:{Id:fromId}, header} as request 9 with no progress text; the reply only fills
	 * calendarTypeTime, and an exception while building the body is printed with no request sent.
	 */
	private void doNetWorkGH() {
		try {
			JsonObject header = MainActivity.headerString;
			JsonObject jobj = new JsonObject();
			JsonObject cmd = new JsonObject();
			cmd.addProperty("Id", fromId);
			jobj.add("body", cmd);
			jobj.add("header", header);
			requestPostAsyncRequest(9, null, "https://dev.example:9000/AppApI3/api/Consultation/GetFaceDiagnoseInfo",
					jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same body as doNetWorkGH but sent as request 1 with a loading message; networkCallBack uses
	 * the reply to fill the header views and the calendar.
	 */
	private void doNetWork1() {
		try {
			JsonObject header = MainActivity.headerString;
			JsonObject jobj = new JsonObject();
			JsonObject cmd = new JsonObject();
			cmd.addProperty("Id", fromId);
			jobj.add("body", cmd);
			jobj.add("header", header);
			requestPostAsyncRequest(1,
					getString(R.string.progress_loading),
					"https://dev.example:9000/AppApI3/api/Consultation/GetFaceDiagnoseInfo", jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 提交预约
	private void doNetWork2() {
		try {
			JsonObject header = MainActivity.headerString;
			JsonObject jobj = new JsonObject();
			JsonObject cmd = new JsonObject();
			cmd.addProperty("SpecialistId", fromId);
			SimpleDateFormat sss = new SimpleDateFormat("yyyy-MM-dd");
			Date d = sss.parse(date);
			// Slot code sent with the booking: afternoon wins (2), then evening (3), then morning
			// (1), and with every flag 0 it stays -1. Example: morning=1 and afternoon=1 gives 2,
			// whereas initData labels that same day as morning.
			int weekDay = -1;
			if (selectedItem.getCanAfternoon() == 0) {
				if (selectedItem.getCanEvening() == 0) {
					if (selectedItem.getCanMorning() != 0) {
						weekDay = 1;
					}
				} else {
					weekDay = 3;
				}
			} else {
				weekDay = 2;
			}
			// The appoint date is turned into a String by concatenation, and Gson then serialises
			// the whole CaseModel as the request body.
			CaseModel cfd = new CaseModel(cmbean,fromId,cooSpId,selectedItem.getAppointDate()+"", weekDay);
			Gson gson = new Gson();	
			JsonElement el=gson.toJsonTree(cfd);
			jobj.add("body", el);
			jobj.add("header", header);
			requestPostAsyncRequest(2, getString(R.string.progress_loading),
					"https://dev.example:9000/AppApI3/api/Consultation/AddFaceDiagnose", jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_jh_zjxq2);
		jdservice = JiahaoDao.getInstance();
		pidservice = PatientImageDao.getInstance();
		// init has to run before the requests because it reads fromId from the Intent extras.
		init();
		doNetWorkGH();
		addlisteners();
		LinelayoutVis();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("j1");
		// The receiver for action j1 stays registered until onDestroy unregisters it.
		registerReceiver(broadcastReceiver1, intentFilter);
		// Created before any touch can reach dispatchTouchEvent, which calls it without a null
		// check.
		mGestureDetector = new GestureDetector(this, new GestureListener(this));
		doNetWork1();// 获取医生头像，姓名，科室，简介和可预约时间等相关信息
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 2:
			if (msg.what == 1) {
				try {
					JSONObject jobj=new JSONObject(msg.result);
					 // If the reply can't be parsed, both ids keep their previous values (0 on
					 // first use) and intentToPay still runs with them.
					 ConsulationId2 = jobj.getInt("Id");
					 OrderId = jobj.getInt("OrderId");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				intentToPay(ConsulationId2, OrderId, TAG);
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 1:
			if (msg.what == 1) {
				// A new list is made for each reply, so a repeated request 1 replaces the days
				// instead of appending to them.
				calendarTime = new ArrayList<JhLimitDateTime>();
				zhuanjiahead = JsonUtils.getBean(msg.result, "Specialist",JhSpecialist.class);
				calendarTime.addAll(JsonUtils.getBeanList(msg.result,"LimitDateTime", JhLimitDateTime.class));// 可预约时间信息
				MyLogUtil.i("dizhi------------",zhuanjiahead.getDetailsProfilePicture());
				GlobalApplication.getImageLoader().displayImage(zhuanjiahead.getDetailsProfilePicture(), iv_tou,GlobalApplication.getLoaderOptionsheadmeal222());
				GlobalApplication.getImageLoader().displayImage(zhuanjiahead.getQRCodeUrl(), ivqd,GlobalApplication.getLoaderOptionsImage1());
				tv_name.setText(zhuanjiahead.getSpecialistName());
				tv_keshi.setText(zhuanjiahead.getDepartment());
				tv_zjdetail.setText(zhuanjiahead.getTitle());
				// initData needs calendarTime filled first; check runs afterwards, once the marks
				// are in place.
				initData(calendarTime);
				check();
			}
			break;
		case 9:
			if (msg.what == 1) {
				calendarTypeTime = new ArrayList<LimitDateTime>();
				calendarTypeTime.addAll(JsonUtils.getBeanList(msg.result,"LimitDateTime", LimitDateTime.class));

			}
			break;
		}
	}

	private BroadcastReceiver broadcastReceiver1 = new ZhuanjiaFinishReceiver(this);

	/**
	 * On the last day of the current month, this simulates a click on the next-month control.
	 * Example: on day 30 of a 30-day month, f is set to 30, the days match and the click fires; on
	 * day 29 nothing happens.
	 */
	private void check() {
		Calendar c = Calendar.getInstance();
		Calendar f = Calendar.getInstance();
		f.set(Calendar.DATE, f.getActualMaximum(Calendar.DATE));
		if (c.get(Calendar.DATE) == f.get(Calendar.DATE)) {
			ajz_calendar_right.performClick();
		}
	}

	/**
	 * Builds the calendar from the bookable days: it caps the calendar at today, marks each
	 * appointment day with its first free slot, and wires the touch and day-click listeners before
	 * showing the first layer.
	 */
	private void initData(List<JhLimitDateTime> calendarTimelist) {

		ft1 = new SimpleDateFormat("yyyy-MM-dd");

		maxDate = null;
		// Formatting and then parsing today drops the time of day, so maxDate is today at
		// midnight.
		curdatestrString =  DateUtil.format(new Date(System.currentTimeMillis()),"yyyy-MM-dd");
		try {
			maxDate = ft1.parse(curdatestrString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calendar.setMaxDay(maxDate);

		ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_bottom_in_1));
		// The slide-in animation starts, but the popup is hidden straight away, and this method
		// never shows it again.
		ll_popup.setVisibility(View.GONE);

		ft = new SimpleDateFormat("yyyy-MM-dd");
		// Date.getYear() counts from 1900 and getMonth() from 0, hence the +1900 here and the
		// -1900 when building calendarday.
		calendarYear = thisday.getYear() + 1900;
		calendarCurrentYear = thisday.getYear() + 1900;
		calendarMonth = thisday.getMonth();
		calendarCurrentMonth = thisday.getMonth();
		calendarday = new Date(calendarYear - 1900, calendarMonth, 1);
		calendarday = new Date(calendarYear - 1900, calendarMonth, 1);
		int MonthNum = getDateNum(calendarday.getYear(), calendarday.getMonth());
		List<String> markDataList = new ArrayList<String>();
		Map<String, String> marksString = new HashMap<String, String>();
		L.i(TAG, "calendarTimelist.size():"+calendarTimelist.size());
		for (int i = 0; i < calendarTimelist.size(); i++) {
			JhLimitDateTime jdt = calendarTimelist.get(i);

			// AppointDate is in seconds; multiplying by 1000L keeps the millisecond value in long
			// arithmetic.
			Date d = new Date(jdt.getAppointDate() * 1000L);
			markDataList.add(ft.format(d));
			L.i(TAG, ("ft.format(d):"+ft.format(d)));
			L.i(TAG, ("jdt:"+jdt.toString()));
			// Only the first free slot of a day gets a label, checked in the order morning,
			// afternoon, evening. A day listed twice appears twice in markDataList, and a later
			// entry with a free slot overwrites its label.
			if (jdt.getCanMorning() == 1) {
				marksString.put(ft.format(d), "上午");
			} else if (jdt.getCanAfternoon() == 1) {
				marksString.put(ft.format(d), "下午");
			} else if (jdt.getCanEvening() == 1) {
				marksString.put(ft.format(d), "晚上");
			}
		}
		calendar.setMarksString(marksString);
		calendar.setMarkedClickOnly(true);
		calendar.addMarks(markDataList, 0);
		calendar.setFlingLeftEnbled(true);
		calendar.setOnTouchListener(new CalendarTouchListener(this));
		calendar.setOnCalendarClickListener(new CalendarDayClickListener(this,
				calendarTimelist));
		// The first layer becomes visible only here, after LinelayoutVis hid it in onCreate.
		ll_cengone.setVisibility(View.VISIBLE);
	}

	@SuppressLint("ShowToast")
	private void init() {
		initTitleBarWithImgBtn(getString(R.string.yyrq), null);
		mTitleTextView = (TextView) findViewById(R.id.bar_title);
		// getExtras() must be non-null; a missing int extra reads as 0, and a missing TAG reads as
		// null.
		fromId = getIntent().getExtras().getInt("Id");
		cooSpId = getIntent().getExtras().getInt("cooSpId");
		cmbean = transfreData;
		from = getIntent().getExtras().getString("TAG");
		ConversationId = getIntent().getExtras().getInt("ConversationId");
		btn_right = (Button) findViewById(R.id.bar_right_btn);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText(getResources().getString(R.string.xyb));
		btn_right.setOnClickListener(this);
		iv_tou = (ImageView) findViewById(R.id.iv_tou2);
		ivqd = (ImageView) findViewById(R.id.ivqd);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_keshi = (TextView) findViewById(R.id.tv_keshi);
		tv_zjdetail = (TextView) findViewById(R.id.tv_zjdetail);

		ll_cengone = (ScrollView) findViewById(R.id.ll_cengone);
		calendar = (KCalendar) findViewById(R.id.popupwindow_calendar);
		calendar.setmContext(this);
		tv = (TextView) findViewById(R.id.tv);
		ll_popup = (LinearLayout) findViewById(R.id.ll_popup);
		ajz_shijian_tv = (TextView) findViewById(R.id.ajz_shijian_tv);

		ajz_didian_tv = (TextView) findViewById(R.id.ajz_didian_tv);

		ajz_calendar_left = (TextView) findViewById(R.id.ajz_calendar_left);
		ajz_calendar_center = (TextView) findViewById(R.id.ajz_calendar_center);
		ajz_calendar_right = (TextView) findViewById(R.id.ajz_calendar_right);
		mCalendar = Calendar.getInstance();
		// The center control shows this month as year and month; mCalendar is then moved on one
		// month so the right control names next month.
		ajz_calendar_center.setText(centerFormat.format(mCalendar.getTime()));
		mCalendar.add(Calendar.MONTH, 1);
		ajz_calendar_right.setText(monthFormat.format(mCalendar.getTime()));

		ll_cengtwo = (ScrollView) findViewById(R.id.ll_cengtwo);
		ivqd = (ImageView) findViewById(R.id.ivqd);
		tv_jhxq = (TextView) findViewById(R.id.tv_jhxq);
		tv_starqxjh = (TextView) findViewById(R.id.tv_starqxjh);
		// Html.fromHtml prefixes the tip with a large orange asterisk.
		tv_starqxjh.setText(Html.fromHtml("<font color='#ff7900'><big>*</big></font>"+getResources().getString(R.string.qxjhtips)));
		tv_starjxjh = (TextView) findViewById(R.id.tv_starjxjh);
		tv_starjxjh.setText(Html.fromHtml("<font color='#ff7900'><big>*</big></font>"+getResources().getString(R.string.jxjhtips)));
		btn_qxjh = (Button) findViewById(R.id.btn_qxjh);
		btn_jxjh = (Button) findViewById(R.id.btn_jxjh);
		btn_qxjh.setOnClickListener(this);
		btn_jxjh.setOnClickListener(this);

		ll_cengthree = (LinearLayout) findViewById(R.id.ll_cengthree);
		iv_duihao = (ImageView) findViewById(R.id.iv_duihao);
		// The image's background must be an AnimationDrawable or this cast fails; onPause stops
		// it.
		ad = (AnimationDrawable) iv_duihao.getBackground();
		tv_jhcg = (TextView) findViewById(R.id.tv_jhcg);
		tv_jhcg.setText("");
		guojihao = (LinearLayout) findViewById(R.id.amj_llguojihao);
		menzhenhao = (LinearLayout) findViewById(R.id.amj_llmenzhenhao);
		texuhao = (LinearLayout) findViewById(R.id.amj_lltexuhao);
		et_menzhenhao_jine = (EditText) findViewById(R.id.et_menzhenhao_jine);
		et_guojihao_jine = (EditText) findViewById(R.id.et_guojihao_jine);
		et_texuhao_jine = (EditText) findViewById(R.id.et_texuhao_jine);
	}

	private void addlisteners() {
		ajz_calendar_left.setOnClickListener(new LastMonthClickListener(this));
		ajz_calendar_right.setOnClickListener(new NextMonthClickListener(this));
	}

	private GestureDetector mGestureDetector;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event goes to the gesture detector first and is then dispatched normally, so the
		// detector sees swipes even when a child view consumes them.
		mGestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onPause() {
		super.onPause();
		ad.stop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_right_btn:

			// Without a chosen day only a toast appears; with one, the apply screen opens for a
			// result under REQUEST_JH_PAY, which onActivityResult handles.
			if (selectedItem!=null) {
				Intent intent = new Intent(this, JhZhuanjiaApplyActivity.class);
				intent.putExtra("Id", fromId);
				intent.putExtra("TAG", "ZhuanjiaDetailActivity1");
				intent.putExtra("selectedItem", selectedItem);
				intent.putExtra("date", date);
				intent.putExtra("zhuanjiahead", zhuanjiahead);
				intent.putExtra("cooSpId", cooSpId);
				startActivityForResult(intent, ConstantUtil.REQUEST_JH_PAY);
			}else {
				ToastUtil.showToastLong(getResources().getString(R.string.tips12));
			}

			break;
		case R.id.btn_qxjh:
			// Cancelling reports REQUEST_JH_PAY_FAILED to the caller before this screen closes.
			setResult(ConstantUtil.REQUEST_JH_PAY_FAILED);
			this.finish();
			break;
		case R.id.btn_jxjh:
			doNetWork2();
			break;
		}
	}

	private void wenzhenduihao() {
		// Bounds are set to the drawable's minimum size because a Drawable has empty bounds until
		// they are given.
		drawable = getResources().getDrawable(R.drawable.duihaowenzhen);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
	}

	private void wenzhenduihaoOnclick() {
	}

	private void wenzhendh() {
		wenzhenduihao();
		wenzhenduihaoOnclick();
	}

	private void LinelayoutVis() {
		// Hides all three layers and the previous-month control; initData reveals the first layer
		// later.
		ll_cengone.setVisibility(View.GONE);
		ll_cengtwo.setVisibility(View.GONE);
		ll_cengthree.setVisibility(View.GONE);
		ajz_calendar_left.setVisibility(View.GONE);

	}

	/**
	 * 得到某年某月的天数
	 */
	private int getDateNum(int year, int month) {
		// year is 1900-based and month is 0-based, as Date returns them, and clear() drops today's
		// day of month so setting the month can't roll over. Example: year 100 and month 1 is
		// February 2000, giving 29.
		Calendar a = Calendar.getInstance();
		a.clear();
		a.set(Calendar.YEAR, year + 1900);
		a.set(Calendar.MONTH, month);
		return a.getActualMaximum(Calendar.DATE);
	}

	/**
	 * 跳转到支付界面
	 * 
	 * @param Id
	 *            //预约id
	 * @param TAG
	 *            //哪来的请求
	 */
	private void intentToPay(int Id, String TAG) {
		// Starts payment without waiting for a result; extra i7 carries the caller tag and i11 the
		// id.
		Intent intent = new Intent(this, PayActivity.class);
		intent.putExtra("i7", TAG);
		intent.putExtra("i11", Id);
		startActivity(intent);

	}
	private void intentToPay(int Id,int OrderId, String TAG) {
		// Adds the order id as i1 and waits for a result under REQUEST_JH_PAY, so onActivityResult
		// can pass the outcome on.
		Intent intent = new Intent(this, PayActivity.class);
		intent.putExtra("i7", TAG);
		intent.putExtra("i11", Id);
		intent.putExtra("i1", OrderId);
		startActivityForResult(intent, ConstantUtil.REQUEST_JH_PAY);

	}

	/**
	 * Exposes the month controls to code that holds this activity.
	 */
	public TextView getAjz_calendar_left() {
		return ajz_calendar_left;
	}

	public TextView getAjz_calendar_right() {
		return ajz_calendar_right;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Success is passed on only for REQUEST_JH_PAY, while a failed result closes the screen
		// whatever the request code; any other result leaves it open.
		if (requestCode == ConstantUtil.REQUEST_JH_PAY && resultCode == ConstantUtil.REQUEST_JH_PAY_SUCCESS) {
			setResult(ConstantUtil.REQUEST_JH_PAY_SUCCESS);
			JhZhuanjiadetail.this.onBackPressed();
		} else if (resultCode == ConstantUtil.REQUEST_JH_PAY_FAILED) {
			setResult(ConstantUtil.REQUEST_JH_PAY_FAILED);
			JhZhuanjiadetail.this.onBackPressed();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(broadcastReceiver1);
		super.onDestroy();
	}

}
