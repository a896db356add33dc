/*
 * Lets a patient choose a home-visit appointment day on a calendar, submit the request and go on
 * to payment. The steps run in this order. onCreate reads the intent extras in init, then requests
 * availability with request code 1. networkCallBack passes the returned slots to initData, which
 * marks the calendar and shows the first layer. The continue button sends the application with
 * request code 2, and a successful reply opens PayActivity for a result. onActivityResult passes
 * the payment outcome back through setResult and closes the screen. A broadcast receiver for
 * action "j1" stays registered from onCreate until onDestroy.
 */
package com.zxing.activity;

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
import com.soldenia.patient.domain.CaseImagesModel;
import com.soldenia.patient.domain.CaseModel;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.JhLimitDateTime;
import com.soldenia.patient.domain.JhSpecialist;
import com.soldenia.patient.domain.LimitDateTime;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.jiahao.DateUtil;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.L;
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

@SuppressWarnings("deprecation")
public class XzrqShangmen extends BaseNetWorkActivity2 implements View.OnClickListener {
	/**
	 * The simple class name is joined to the same literal, so the value is
	 * "XzrqShangmenXzrqShangmen". It is sent as the "i7" extra to SmzlTjActivity and PayActivity.
	 */
	public static final String TAG = XzrqShangmen.class.getSimpleName() + "XzrqShangmen";
	/**
	 * Both fields are static, so each new instance's init overwrites them, and they are shared by
	 * every instance of this screen.
	 */
	public static String from;
	public static int ConversationId;
	/**
	 * Holds the "Id" from the submit reply and is passed to PayActivity as "i11".
	 */
	private int ConsulationId2;
	private ZhuanjiaDetailItem detailItem;
	TextView iv_shangwu, iv_xiawu, iv_wanshang, ajz_calendar_left, ajz_calendar_center, ajz_calendar_right;
	LinearLayout ll_popup;
	/**
	 * doNetWork2 parses this as a yyyy-MM-dd string. A null or malformed value throws inside its
	 * try block, so no request is sent.
	 */
	String date = null;
	private Button bt, btn_right, btn_qxjh, btn_jxjh;
	private TextView tv;
	// 上午、下午、晚上三个时段的布局
	private LinearLayout llshangwu, llxiawu, llwanshang, ll_cengthree;
	// 第一层、第二层布局
	private ScrollView ll_cengone, ll_cengtwo;
	private TextView tv_jhxq, tv_starqxjh, tv_starjxjh, mTitleTextView;
	/**
	 * Replaced with a new list each time request 1 succeeds, and handed to initData and to the
	 * calendar click listener.
	 */
	private List<JhLimitDateTime> calendarTime;
	/**
	 * Filled only by replies that carry request code 9.
	 */
	private List<LimitDateTime> calendarTypeTime;
	private JhSpecialist zhuanjiahead;
	// 对号图片
	private ImageView iv_duihao;
	private TextView tv_jhcg;
	// 对号动画
	private AnimationDrawable animDrawable;
	// 日历布局
	SmzlCalendar calendar;
	// 小对号图标
	Drawable drawable;
	private Date maxDate;
	private String curdatestrString;
	/**
	 * dateTime and times are read only when building the SmzlTjActivity intent, and are 0 until
	 * assigned.
	 */
	long dateTime;
	private SimpleDateFormat parseFormat;
	SimpleDateFormat ft;
	int times;
	Calendar mCalendar;
	SimpleDateFormat centerFormat = new SimpleDateFormat("yyyy年MM月");
	SimpleDateFormat monthFormat = new SimpleDateFormat("MM月");

	private String smzlTag, tips_content;
	/**
	 * Months are 0-based, as Date.getMonth returns them. Years are full years, because 1900 is
	 * added to Date.getYear.
	 */
	private int calendarMonth, calendarYear, calendarCurrentMonth, calendarCurrentYear;
	private SimpleDateFormat normalFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat allFormat = new SimpleDateFormat("yyyy年MM月dd日");
	private GestureDetector mGestureDetector;

	private Date calendarday;
	/**
	 * Captured when the activity is constructed. If the screen stays open past midnight, initData
	 * still counts months from the old day.
	 */
	private Date thisday = new Date(System.currentTimeMillis());
	private ZhuanjiaListItem listItem;
	private JiahaoDao jdservice;
	/**
	 * The default instance is replaced in init by the DAO lookup for the cached user.
	 */
	private CaseModelD cmbean = new CaseModelD();

	private PatientImageDao pidservice;
	// MessagePanDuan2 bean
	private MessagePanDuan2 messagePanDuan2;
	/**
	 * Null means no day is chosen yet. onClick checks it before moving on, and doNetWork2 reads
	 * its slot flags and appointment time.
	 */
	JhLimitDateTime selectedItem = null;

	private String wenzhentime = "";

	private int cooSpId;
	/**
	 * Sent as SpecialistId and also parsed with Integer.valueOf in doNetWork2. A non-numeric value
	 * throws there, and the catch block stops the submit.
	 */
	private String fromId;
	private String id;

	private int listItemId;

	private String ConsulationId1;

	/**
	 * Built with this activity. It is registered in onCreate and unregistered in onDestroy, so it
	 * only receives broadcasts while the activity exists.
	 */
	private BroadcastReceiver broadcastReceiver1 = new XzrqCloseReceiver(this);
	private int hosId;
	private int mode;
	private int OrderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jh_smzl);
		jdservice = JiahaoDao.getInstance();
		pidservice = PatientImageDao.getInstance();
		// init must run first, because doNetWork1 reads listItemId from the intent and
		// addlisteners uses views that init looks up.
		init();
		doNetWork1();
		addlisteners();
		// Hides every layer until availability arrives; initData later makes the first layer
		// visible.
		LinelayoutVis();
		IntentFilter intentFilter1 = new IntentFilter();
		intentFilter1.addAction("j1");
		this.registerReceiver(broadcastReceiver1, intentFilter1);
		// A new expression is never null, so the ternary always takes the second branch and a
		// detector is always created for dispatchTouchEvent.
		mGestureDetector = new GestureListener(this) == null ? null : new GestureDetector(this, new GestureListener(this));
		doNetWork1();
	}

	/**
	 * 请求上门就诊信息
	 */
	private void doNetWork1() {
		// Sends {"body":{"Id":listItemId},"header":...}. Request code 1 routes the reply to the
		// first case of networkCallBack. Exceptions are only printed.
		try {
			JsonObject js = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("Id", listItemId);
			js.add("body", body);
			js.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Consultation/GetComeVisitInfo", js.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 提交面诊申请
	 */
	private void doNetWork2() {
		try {
			JsonObject js = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("SpecialistId", fromId);
			SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = s.parse(date);
			// Slot code defaults to 2 (afternoon). Afternoon wins over evening, and evening wins
			// over morning. For example, afternoon 0 and evening 1 gives 3; afternoon 0, evening 0
			// and morning 1 gives 1; all 0 gives -1.
			int flag = 2;
			if (selectedItem.getCanAfternoon() == 0) {
				if (selectedItem.getCanEvening() != 0) {
					flag = 3;
				} else {
					if (selectedItem.getCanMorning() != 0) {
						flag = 1;
					} else {
						flag = -1;
					}
				}
			}
			// The appointment time is turned into a string by concatenation, with no formatting.
			// Gson then serialises the whole CaseModel as the request body.
			CaseModel cm = new CaseModel(cmbean, Integer.valueOf(fromId), cooSpId, selectedItem.getAppointDate() + "", flag);
			Gson js1 = new Gson();
			JsonElement je = js1.toJsonTree(cm);
			js.add("body", je);
			js.add("header", MainActivity.headerString);
			requestPostAsyncRequest(2, getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Consultation/AddFaceDiagnose", js.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		switch (message.requestCode) {
		// Only a result with what == 1 is handled. A failed availability request leaves the layers
		// hidden and shows no message.
		case 1:
			if (message.what == 1) {
				calendarTime = new ArrayList<JhLimitDateTime>();
				zhuanjiahead = JsonUtils.getBean(message.result, "Specialist", JhSpecialist.class);
				calendarTime.addAll(JsonUtils.getBeanList(message.result, "LimitDateTime", JhLimitDateTime.class));
				initData(calendarTime);
				// check runs after initData, so the simulated arrow tap happens once the calendar
				// already has its marks and listeners.
				check();

			}
			break;
		case 2:
			if (message.what == 1) {
				try {
					JSONObject js = new JSONObject(message.result);
					// If the reply cannot be parsed, the ids keep their last values (0 on the
					// first attempt), and intentToPay still runs.
					ConsulationId2 = js.getInt("Id");
					OrderId = js.getInt("OrderId");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Uses the three-argument overload, which starts PayActivity for a result under
				// REQUEST_JH_PAY.
				intentToPay(ConsulationId2, OrderId, TAG);
			} else {
				ToastUtil.showToastLong(message.error);
			}
			break;
		case 9:
			if (message.what == 1) {
				calendarTypeTime = new ArrayList<LimitDateTime>();
				calendarTypeTime.addAll(JsonUtils.getBeanList(message.result, "LimitDateTime", LimitDateTime.class));
			}
			break;
		default:
			break;
		}
	}

	// 今天是本月最后一天时切换到下个月
	private void check() {
		// Compares today's day of month with the month's actual maximum. In a 30-day month, day 30
		// matches and the calendar moves forward one month by tapping the right arrow.
		Calendar date = Calendar.getInstance();
		Calendar last = Calendar.getInstance();
		last.set(Calendar.DATE, last.getActualMaximum(Calendar.DATE));
		if (date.get(Calendar.DATE) == last.get(Calendar.DATE)) {
			ajz_calendar_right.performClick();
		}
	}

	/**
	 * 
	 * @param calendarTime
	 *            可预约日期列表
	 */
	private void initData(final List<JhLimitDateTime> calendarTime) {
		// 生成最大日期
		parseFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Today is formatted to yyyy-MM-dd and parsed back, which drops the time of day and leaves
		// midnight as the limit given to setMaxDay.
		maxDate = null;
		curdatestrString = DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
		try {
			maxDate = parseFormat.parse(curdatestrString);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		calendar.setMaxDay(maxDate);
		// 初始化日历
		ll_popup.startAnimation(AnimationUtils.loadAnimation(XzrqShangmen.this, R.anim.push_bottom_in_1));
		ll_popup.setVisibility(View.GONE);
		ft = new SimpleDateFormat("yyyy-MM-dd");
		calendarYear = thisday.getYear() + 1900;
		calendarCurrentYear = thisday.getYear() + 1900;
		calendarMonth = thisday.getMonth();
		calendarCurrentMonth = thisday.getMonth();
		// Both calendar fields are set to the first day of the current month, built from thisday.
		calendarday = new Date(calendarYear - 1900, calendarMonth, 1);
		calendarday = new Date(calendarYear - 1900, calendarMonth, 1);
		getDateNum(calendarday.getYear(), calendarday.getMonth());
		List<String> calendarTimelist = new ArrayList<String>();// 需要标记的日期list
		Map<String, String> markedhashmap = new HashMap<String, String>();// 日期对应的可约时段
		L.i(TAG, "calendarTimelist.size():" + calendarTime.size());

		for (int i = 0; i < calendarTime.size(); i++) {
			JhLimitDateTime jdt = calendarTime.get(i);
			// Multiplying by 1000L makes the product a long, turning the appointment seconds into
			// milliseconds without int overflow.
			Date d = new Date(jdt.getAppointDate() * 1000L);
			calendarTimelist.add(ft.format(d));
			L.i(TAG, "ft.format(d):" + ft.format(d));
			L.i(TAG, "jdt:" + jdt.toString());
			// Each day gets at most one label. Morning is checked first, then afternoon, then
			// evening, and only an exact value of 1 counts. A day with no flag equal to 1 is still
			// marked but has no label. A repeated date overwrites the label and adds a second list
			// entry.
			if (jdt.getCanMorning() == 1) {
				markedhashmap.put(ft.format(d), "上午");
			} else {
				if (jdt.getCanAfternoon() == 1) {
					markedhashmap.put(ft.format(d), "下午");
				} else {
					if (jdt.getCanEvening() == 1) {
						markedhashmap.put(ft.format(d), "晚上");
					}
				}
			}
		}
		calendar.setMarksString(markedhashmap);
		calendar.setMarkedClickOnly(true);
		calendar.addMarks(calendarTimelist, 0);
		calendar.setFlingLeftEnbled(true);
		calendar.setOnTouchListener(new CalendarTouchListener(this));
		calendar.setOnCalendarClickListener(new XzrqCalendarClickListener(this, calendarTime));
		// Shown only after the marks and listeners are set, so the calendar never appears empty.
		ll_cengone.setVisibility(View.VISIBLE);
	}

	/**
	 * 视图控件初始化
	 */
	private void init() {
		// 标题栏初始化
		initTitleBarWithImgBtn(getString(R.string.yyrq), null);
		mTitleTextView = (TextView) findViewById(R.id.bar_title);
		// getExtras is dereferenced with no check, so the screen needs an extras bundle. Both
		// branches read "i1" as a ZhuanjiaListItem; only the second keeps the object itself.
		smzlTag = getIntent().getExtras().getString("i15");
		fromId = getIntent().getExtras().getString("Id");
		cooSpId = getIntent().getExtras().getInt("cooSpId");
		if (smzlTag != null) {
			listItemId = ((ZhuanjiaListItem) getIntent().getExtras().get("i1")).getId();
		} else {
			listItem = (ZhuanjiaListItem) getIntent().getExtras().get("i1");
			listItemId = listItem.getId();
		}
		mode = getIntent().getExtras().getInt("i9");
		hosId = getIntent().getExtras().getInt("i10");
		// The user id is passed as a string to the case lookup, and as a number to the image
		// lookup.
		cmbean = jdservice.getCaseModelDByPatientId(CacheUtil.getUser().getId() + "");
		List<PatientImg> patientImgLists = pidservice.getPatientImgByPatientId(CacheUtil.getUser().getId());
		List<CaseImagesModel> cimodelList = new ArrayList<CaseImagesModel>();
		for (int i = 0; i < patientImgLists.size(); i++) {
			CaseImagesModel cimodel = new CaseImagesModel();
			cimodel.setUrl(patientImgLists.get(i).getImgpath());
			cimodel.setExtension(".jpg");
			cimodel.setBytes(BitMapUtils.GetBitMapStr(patientImgLists.get(i).getImgbitmap(), 100));
			cimodelList.add(cimodel);
		}
		from = getIntent().getExtras().getString("TAG");
		ConversationId = getIntent().getExtras().getInt("ConversationId");
		btn_right = (Button) findViewById(R.id.bar_right_btn);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);
		btn_right.setText(getResources().getString(R.string.xyb));
		// 第一层控件初始化
		ll_cengone = (ScrollView) findViewById(R.id.ll_cengone);
		calendar = (SmzlCalendar) findViewById(R.id.popupwindow_calendar);
		calendar.setmContext(this);
		tv = (TextView) findViewById(R.id.tv);
		ll_popup = (LinearLayout) findViewById(R.id.ll_popup);
		llshangwu = (LinearLayout) findViewById(R.id.llshangwu);
		llxiawu = (LinearLayout) findViewById(R.id.llxiawu);
		llwanshang = (LinearLayout) findViewById(R.id.llwanshang);
		iv_shangwu = (TextView) findViewById(R.id.iv_shangwu);
		iv_xiawu = (TextView) findViewById(R.id.iv_xiawu);
		iv_wanshang = (TextView) findViewById(R.id.iv_wanshang);
		ajz_calendar_left = (TextView) findViewById(R.id.ajz_calendar_left);
		ajz_calendar_center = (TextView) findViewById(R.id.ajz_calendar_center);
		ajz_calendar_right = (TextView) findViewById(R.id.ajz_calendar_right);
		// 显示本月和下个月
		mCalendar = Calendar.getInstance();
		ajz_calendar_center.setText(centerFormat.format(mCalendar.getTime()));
		mCalendar.add(Calendar.MONTH, 1);
		ajz_calendar_right.setText(monthFormat.format(mCalendar.getTime()));
		llshangwu.setOnClickListener(this);
		llxiawu.setOnClickListener(this);
		llwanshang.setOnClickListener(this);
		// 第二层控件初始化
		ll_cengtwo = (ScrollView) findViewById(R.id.ll_cengtwo);
		tv_jhxq = (TextView) findViewById(R.id.tv_jhxq);
		tv_starqxjh = (TextView) findViewById(R.id.tv_starqxjh);
		// Each tip is prefixed with an enlarged orange asterisk, rendered through Html.fromHtml.
		tv_starqxjh.setText(Html.fromHtml("<font color='#ff7900'><big>*</big></font>"
				+ getResources().getString(R.string.qxjhtips)));
		tv_starjxjh = (TextView) findViewById(R.id.tv_starjxjh);
		tv_starjxjh.setText(Html.fromHtml("<font color='#ff7900'><big>*</big></font>"
				+ getResources().getString(R.string.jxjhtips)));

		btn_qxjh = (Button) findViewById(R.id.btn_qxjh);
		btn_jxjh = (Button) findViewById(R.id.btn_jxjh);
		btn_qxjh.setOnClickListener(this);
		btn_jxjh.setOnClickListener(this);

		// 第三层对号View初始化
		ll_cengthree = (LinearLayout) findViewById(R.id.ll_cengthree);
		iv_duihao = (ImageView) findViewById(R.id.iv_duihao);
		// The image's background must be an AnimationDrawable in the layout, or this cast throws.
		// onPause stops it.
		animDrawable = (AnimationDrawable) iv_duihao.getBackground();
		tv_jhcg = (TextView) findViewById(R.id.tv_jhcg);
		tv_jhcg.setText("");
	}

	private void addlisteners() {
		ajz_calendar_left.setOnClickListener(new XzrqLastMonthClickListener(this));
		ajz_calendar_right.setOnClickListener(new XzrqNextMonthClickListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes to the gesture detector before normal dispatch. Its return value is
		// ignored, so gestures never consume events meant for child views.
		mGestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onPause() {
		super.onPause();
		animDrawable.stop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 右侧按钮
		case R.id.bar_right_btn:
			// Without a chosen day the user gets a toast and stays here. With one, the id, slot
			// values, hospital id and mode are forwarded.
			if (selectedItem != null) {
				Intent intent3 = new Intent(this, SmzlTjActivity.class);
				intent3.putExtra("i7", TAG);
				intent3.putExtra("i1", listItemId);// id号
				intent3.putExtra("i12", dateTime);
				intent3.putExtra("i11", hosId);
				intent3.putExtra("i13", mode);
				intent3.putExtra("i14", times);
				startActivity(intent3);
			} else {
				ToastUtil.showToastLong(getResources().getString(R.string.tips12));
			}
			break;
		case R.id.btn_qxjh:
			// Leaving the flow reports REQUEST_JH_PAY_FAILED to the caller before finishing.
			setResult(ConstantUtil.REQUEST_JH_PAY_FAILED);
			finish();
			break;
		case R.id.btn_jxjh:
			doNetWork2();
			break;
		}

	}

	/**
	 * Loads the check-mark drawable into the shared field and sets its bounds to its minimum size.
	 */
	final void wenzhenduihao() {
		drawable = getResources().getDrawable(R.drawable.duihaowenzhen);
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

	}

	private void wenzhenduihaoOnclick() {
	}

	private void wenzhendh() {
		wenzhenduihao();
		wenzhenduihaoOnclick();
	}

	/**
	 * 线性布局隐藏,初始显示
	 */
	private void LinelayoutVis() {
		// Besides the three layers, the previous-month arrow starts hidden, so the user cannot
		// page back before the current month from the start.
		ll_cengone.setVisibility(View.GONE);
		ll_cengtwo.setVisibility(View.GONE);
		ll_cengthree.setVisibility(View.GONE);
		ajz_calendar_left.setVisibility(View.GONE);
	}

	/**
	 * 获取某月天数
	 * 
	 * @param year
	 *            年份(减去1900后的值)
	 * @param months
	 *            月份(从0开始)
	 * @return 该月天数
	 */
	private int getDateNum(int year, int months) {
		// clear resets every field, so only the given year and month decide the result. For
		// example, months = 1 in a leap year returns 29.
		Calendar calender = Calendar.getInstance();// 获取当前日历对象
		calender.clear(); // 将所有字段清空
		calender.set(Calendar.YEAR, year + 1900);// 年
		calender.set(Calendar.MONTH, months);// 月
		int days = calender.getActualMaximum(Calendar.DATE);// 获取年月的字段上的最大值
		return days;
	}

	/**
	 * 跳转支付页面
	 */
	private void intentToPay(int ConsulationId, String TAG) {
		// Starts payment without asking for a result, so onActivityResult never sees its outcome.
		Intent intent = new Intent(this, PayActivity.class);
		intent.putExtra("i7", TAG);
		intent.putExtra("i11", ConsulationId);// 申请表id号
		startActivity(intent);
	}

	/**
	 * Adds the order id as "i1" and waits for a result under REQUEST_JH_PAY.
	 */
	private void intentToPay(int ConsulationId, int OrderId, String TAG) {
		Intent intent = new Intent(this, PayActivity.class);
		intent.putExtra("i7", TAG);
		intent.putExtra("i11", ConsulationId);// 申请表id号
		intent.putExtra("i1", OrderId);
		startActivityForResult(intent, ConstantUtil.REQUEST_JH_PAY);

	}

	/**
	 * 供日历切换月份的监听和手势监听使用
	 */
	public TextView getAjz_calendar_left() {
		return ajz_calendar_left;
	}

	public TextView getAjz_calendar_right() {
		return ajz_calendar_right;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Success counts only when the request code matches. FAILED closes the screen whatever the
		// request code was. In both cases the result is set before onBackPressed finishes the
		// activity, so the caller receives it.
		if (requestCode == ConstantUtil.REQUEST_JH_PAY && resultCode == ConstantUtil.REQUEST_JH_PAY_SUCCESS) {
			setResult(ConstantUtil.REQUEST_JH_PAY_SUCCESS);
			onBackPressed();
		} else if (resultCode == ConstantUtil.REQUEST_JH_PAY_FAILED) {
			setResult(ConstantUtil.REQUEST_JH_PAY_FAILED);
			onBackPressed();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate. The receiver is removed before the base class
		// tears the activity down.
		unregisterReceiver(broadcastReceiver1);
		super.onDestroy();
	}
}
