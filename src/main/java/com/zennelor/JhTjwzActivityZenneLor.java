/*
 * Collects a consultation case in two scroll views and submits it. sv_one holds the case text and
 * images, and sv_two holds patient identity. Pressing the right title button checks the visible
 * view, saves a CaseModelD through JiahaoDao, and then branches on the static `from` to a POST
 * request, a ConsultationApi call or another activity. POST replies reach networkCallBack, which
 * opens PayActivity. Pay and picker results come back through onActivityResult, and a pay success
 * ends the screen with a matching result code. Images live in the static parallel lists Bimp.drr
 * (paths) and Bimp.bmp (bitmaps), which GridAdapter renders and onDestroy clears.
 */
package com.zennelor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.dao.JiahaoDao;
import com.soldenia.patient.dao.PatientImageDao;
import com.soldenia.patient.dao.ProDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseImagesModel;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.CaseModelDoctorId;
import com.soldenia.patient.domain.CaseModelDoctorInfoHz;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.MyData;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.domain.Specialists;
import com.soldenia.patient.domain.ToAskReq;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.huizhen.HzAddDoctorActivity;
import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.jiahao.JhZhuanjiadetail;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.message.MessageActivity2;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.GetFoucsUtil;
import com.soldenia.patient.utils.IDCardCheckout;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.soldenia.patient.views.QuoteCaseMgr2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交名字年龄等信息，跳转到支付页面。
 */
@SuppressLint("CutPasteId")
public class JhTjwzActivityZenneLor extends BaseNetWorkActivity implements
		TextWatcher, View.OnClickListener {

	/**
	 * Sent as the "i7" extra to PayActivity when a request with code 3 succeeds, so the pay screen
	 * can tell which kind of order it is handling.
	 */
	private final String HZ_PAY_TAG = HzAddDoctorActivity.class
			.getSimpleName().toString();
	private final String VIDEO_BEAN = "video_noTime_bean";
	public static final String TAG = "ShouyeActivity_wenzhen";
	/**
	 * The tags below are passed to PayActivity by intentToPay, one per kind: phone (code 6),
	 * emergency (code 8) and video (code 7); TAG_VIDEO is built from JhTjwzActivityNew's simple
	 * name.
	 */
	public static final String TAG_PHONE = JhTjwzActivityZenneLor.class
			.getSimpleName().toString() + "_PHONE";
	public static final String TAG_JZ = JhTjwzActivityZenneLor.class
			.getSimpleName().toString() + "_JZ";
	public static final String TAG_VIDEO = JhTjwzActivityNew.class
			.getSimpleName().toString() + "_VIDEO";
	public static final String TAG_GROUP = JhTjwzActivityZenneLor.class
			.getSimpleName().toString() + "_GROUP";
	public static final String TAG_wenzhen = "Phone_wenzhen";
	/**
	 * Request codes for startActivityForResult; onActivityResult matches TAKE_PICTURE by name and
	 * the values 1 and 2 as literals.
	 */
	public static final int TAKE_PICTURE = 0;
	public static final int TAKE_PHOTO = 1;
	public static final int PHOTO_ACTIVITY = 2;
	public static final int SELECT_DOCTOR = 3;
	public static final int SELECT_ZHUANJIA = 4;
	private static final int ADD_PATIENT_CODE = 16;

	/**
	 * FROM_TAG and SELETE_ITEM_TAG go to OpreationSpecialist as a key/value pair; GETDOCTOR is the
	 * extras key under which the doctor picker returns its ZhuanjiaListItem.
	 */
	public static final String FROM_TAG = "frome_tag";
	public static final String SELETE_ITEM_TAG = "select.item.result";
	public static final String GETDOCTOR = "getDoctor";
	Button btn_right;
	TextView mbar_title;
	EditText login_nl_edit;
	EditText login_sfz_edit;
	private EditText login_sjh_edit, //
			login_xm_edit;
	Button btn_left;
	QuoteCaseMgr2 quoteCaseMgr;
	RelativeLayout quoteLayout;

	private EditText ed_xwdwt, ed_jzs, ed_ms, ed_bqmc;
	private String ed_msString, ed_jzsString, ed_bqmcString, ed_xwdwtString;
	private String xmString, nlString, phoneString, sfzString, strContent;
	/**
	 * Sex code written into cmbean on submit and compared with the quoted case's getSex() in
	 * checkIsModify.
	 */
	int rb_12_content;
	private RadioGroup rg_12;
	RadioButton rb_12, rb_22;
	GridAdapter adapter;
	GridView noScrollgridview;

	/**
	 * zhuanjianMode is set by a SELECT_ZHUANJIA result and item by a SELECT_DOCTOR result;
	 * canConnectOne treats null as "nothing chosen" while the matching picker label is visible.
	 */
	private ZhuanjiaListItem zhuanjianMode, item, listItem;

	private ZhuanjiaDetailItem detailItem;
	/**
	 * Read from "i11" only when `from` is "ZhuanjiaDetailActivityJH", then forwarded by
	 * doNetWorkJH; being static, it keeps its value after this activity is gone.
	 */
	public static int ConversationId;
	private Button btn_add_patient;

	/**
	 * Service code sent to OpreationSpecialist as "i17": "10" for video, "1" for the new, group
	 * and query-report callers, and null for any other caller.
	 */
	private String ServiceEnum;

	private int hosId;

	/**
	 * doctroId starts from extra "i1" and is overwritten by doctor selections; zhuanjiaId comes
	 * only from a specialist selection; cooSpId and times come from extras "i10" and "i14".
	 */
	private int doctroId, scanType, zhuanjiaId, cooSpId, times;

	private TextView tv_select_doctor, shuoming, tipsnew, tv_select_doctor_2;

	ScrollView sv_one, sv_two;

	/**
	 * Static and set in initUI from extra "i7"; almost every branch in this class keys off it, and
	 * a later instance overwrites it.
	 */
	public static String from;

	MessagePanDuan2 messagePanDuan2;

	private String tips_content;

	private MyData myData;

	ConsultationApi consultationApi;

	PatientImageDao pidservice;
	JiahaoDao jdservice;
	/**
	 * Case picked from the quote list; initUI(CaseModelD) sets it, its id is copied into cmbean on
	 * submit, and checkIsModify compares against it.
	 */
	public CaseModelD quotecmBean;
	/**
	 * Model filled and saved on submit; it is replaced by QueryReportActivity.cmbean when `from`
	 * is that activity.
	 */
	CaseModelD cmbean = new CaseModelD();

	/**
	 * Images downloaded from the quoted case, kept only where the download returned bytes.
	 */
	private List<PatientImg> listcimss;

	/**
	 * Hides both form pages; callers then make exactly one of them visible.
	 */
	final void visgonelayout() {
		sv_one.setVisibility(View.GONE);
		sv_two.setVisibility(View.GONE);
	}

	/**
	 * A landscape configuration has its orientation field rewritten to portrait before it is
	 * handed to the superclass; portrait is only logged.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("UserInfoActivity", "onConfigurationChanged");

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.i("UserInfoActivity", "横屏");
			newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
			newConfig.setTo(newConfig);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.i("UserInfoActivity", "竖屏");
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The photo path is restored before the UI is built, so a camera result that arrives after
		// the activity was recreated still finds its file.
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			path = savedInstanceState.getString("fileUrl");
		}
		setContentView(R.layout.activity_jh_tjwz_activity_zennelor);
		// hosId defaults to -1 when absent and is forwarded to the doctor picker.
		hosId = getIntent().getIntExtra("hosId", -1);

		jdservice = JiahaoDao.getInstance();
		pidservice = PatientImageDao.getInstance();
		// initUI must run before the lines below, because it assigns quoteLayout, sv_one, sv_two
		// and reads `from`.
		initUI();

		// Both receivers registered here are unregistered in onDestroy; removing either side alone
		// would leak a receiver or throw on unregister.
		IntentFilter filter = new IntentFilter();
		filter.addAction("j4");
		registerReceiver(broadcastReceiver2, filter);
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction("close_JhTjwzActivity1");
		registerReceiver(broadcastReceiver1, filter1);

		// Added to both message activities' waitClosedActivity lists; onDestroy removes it from
		// both.
		MessageActivity.waitClosedActivity.add(this);
		MessageActivity2.waitClosedActivity.add(this);

		// The quote-case manager's view is appended to ll_btn, and the quote area stays hidden
		// until the identity page is shown.
		quoteCaseMgr = new QuoteCaseMgr2((BaseNetWorkActivity) this);
		quoteCaseMgr.quoteCaseLisenter = new JhTjwzCaseSelectListener(this);
		((LinearLayout) findViewById(R.id.ll_btn))
				.addView(quoteCaseMgr.view);
		quoteLayout.setVisibility(View.GONE);

		consultationApi = new ConsultationApi((BaseNetWorkActivity) this);
		// Loads the patient's existing cases through ConsultationApi, with JhTjwzPostListener
		// receiving the reply.
		consultationApi.getPatientCases(new JhTjwzPostListener(this));

		// A caller from the query report already has its case model, so it is saved right away and
		// the screen opens straight on the identity page with the quote area shown.
		if ("QueryReportActivity".equals(from)) {
			jdservice.save(QueryReportActivity.cmbean);

			visgonelayout();
			sv_two.setVisibility(View.VISIBLE);
			quoteLayout.setVisibility(View.VISIBLE);
			issv_two();
			mbar_title.setText(R.string.bqms);
			btn_left.setText(R.string.fh);

		}

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Mirrors onSaveInstanceState so the pending camera file path survives recreation.
		path = savedInstanceState.getString("fileUrl");
		MyLogUtil.e("----onRestoreInstanceState----", path);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("fileUrl", path);
		MyLogUtil.e("---onSaveInstanceState-----", path);
	}

	/**
	 * Returns true when there is no quoted case, or when any cached text field, age, sex, phone,
	 * ID or image list differs from it. It reads the strings cached by canConnectOne and
	 * canConnectTwo, so both must have run first, and nlString must parse as an integer. Images
	 * are compared in order by URL, and only when Bimp.drr is non-empty. For example, a quoted
	 * case with 2 images against 3 paths returns true at the size check, while an empty image list
	 * reports no change for images.
	 */
	public boolean checkIsModify() {
		if (quotecmBean == null) {
			return true;
		}
		if (!quotecmBean.getKeywords().toString().equals(ed_bqmcString)) {
			return true;
		}
		if (!quotecmBean.getDesc().toString().equals(ed_msString)) {
			return true;
		}
		if (!quotecmBean.getFamilyHistory().toString().equals(ed_jzsString)) {
			return true;
		}
		if (!quotecmBean.getAskProblem().toString().equals(ed_xwdwtString)) {
			return true;
		}
		if (!quotecmBean.getPatientName().toString().equals(xmString)) {
			return true;
		}
		if (quotecmBean.getAge() != Integer.valueOf(nlString)) {
			return true;
		}
		if (quotecmBean.getSex() != rb_12_content) {
			return true;
		}
		if (!quotecmBean.getPhone().toString().equals(phoneString)) {
			return true;
		}
		if (!quotecmBean.getIDNumber().toString().equals(sfzString)) {
			return true;
		}
		if (Bimp.drr != null && Bimp.drr.size() > 0) {
			if (quotecmBean.getCaseImages() == null) {
				return true;
			}
			if (quotecmBean.getCaseImages().size() != Bimp.drr.size()) {
				return true;
			}
			for (int i = 0; i < Bimp.drr.size(); i++) {
				if (!quotecmBean.getCaseImages().get(i)
						.getUrl().equals(Bimp.drr.get(i))) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id: the next button, the doctor and specialist pickers, back, and the
		// add-patient screen.
		switch (v.getId()) {
		case R.id.bar_right_btn:
			// Acts only while the right button's text equals the xyb string.
			if (btn_right.getText().toString()
					.equals(getResources().getString(R.string.xyb))) {
				// With sv_two not visible, the identity fields are checked and JhTjwzSaveTask
				// runs; with sv_two visible, the case fields and images are checked and the case
				// is submitted. onClick runs on the UI thread, so runOnUiThread runs the task at
				// once.
				if (!issv_two()) {
					boolean istwo = canConnectTwo();
					if (istwo) {
						runOnUiThread(new JhTjwzSaveTask(this));
					}
				} else {
					boolean isone = canConnectOne();
					if (isone) {
						// Bimp.drr and Bimp.bmp are indexed together, so path i and bitmap i
						// describe the same image; each becomes a CaseImagesModel with the bitmap
						// encoded by ConvertBitmapToStr.
						List<CaseImagesModel> cms = new ArrayList<CaseImagesModel>();
						if (Bimp.drr != null && Bimp.drr.size() > 0) {
							for (int i = 0; i < Bimp.drr.size(); i++) {
								CaseImagesModel cm = new CaseImagesModel();
								cm.setUrl(Bimp.drr.get(i));
								cm.setExtension(".jpg");
								cm.setBytes(BitMapUtils
										.ConvertBitmapToStr(Bimp.bmp.get(i)));
								cms.add(cm);
							}
						}
						// Identity comes from the query report's model for that caller; otherwise
						// it comes from the strings cached by canConnectTwo, with age parsed by
						// Integer.valueOf.
						if ("QueryReportActivity".equals(from)) {
							cmbean = QueryReportActivity.cmbean;
						} else {
							cmbean.setPatientName(xmString);
							cmbean.setAge(Integer.valueOf(nlString));
							cmbean.setSex(rb_12_content);
							cmbean.setPhone(phoneString);
							cmbean.setIDNumber(sfzString);
						}

						// Called only after cms holds the encoded bytes of every image.
						FileUtils.deleteDir();
						// Keeping the quoted case's id ties the submission to that existing case.
						if (quotecmBean != null) {
							cmbean.setId(quotecmBean.getId());
						}
						cmbean.setCaseImages(cms);
						cmbean.setPatientId(CacheUtil.getUser().getId());
						cmbean.setKeywords(ed_bqmcString);
						cmbean.setDesc(ed_msString);
						cmbean.setFamilyHistory(ed_jzsString);
						cmbean.setAskProblem(ed_xwdwtString);
						// The model is stored locally before the branch below; doNetWorkHztj later
						// reads it back through JiahaoDao.
						jdservice.save(cmbean);
						// The JH branch tests whether `from` ends with the literal; the others
						// test whether `from` is a suffix of the literal, so an exact match
						// selects them. The video branch posts nothing and instead hands a
						// CaseModelDoctorId built with zhuanjiaId and times 0 to
						// VideoSetTimeActivity.
						if (from.endsWith("ZhuanjiaDetailActivityJH")) {
							doNetWorkJH();
						} else if (("ZhuanjiaDetailActivityPhone")
								.endsWith(from)) {
							// 语音预约请求网络接口
							doNetWorkPhone();
						} else if (("ZhuanjiaDetailActivityJZ").endsWith(from)) {
							doNetWorkJzjh();
						} else if (("ZhuanjiaDetailActivityVideo")
								.endsWith(from)) {
							Intent i = new Intent(this,
									VideoSetTimeActivity.class);
							Bundle extra = new Bundle();
							CaseModelDoctorId cbMode = new CaseModelDoctorId(
									zhuanjiaId, cmbean, cooSpId, 0);
							extra.putSerializable("video_noTime_bean", cbMode);
							i.putExtras(extra);
							startActivity(i);
						} else if (("ZhuanjiaDetailActivityGroup")
								.endsWith(from)
								|| ("QueryReportActivity").endsWith(from)) {
							doNetWorkTwwzMore();
						} else if (("ZhuanjiaDetailActivityNew").endsWith(from)) {
							// 预约图文问诊请求。
							doNetWorkTwwz();
						}
					}
				}

			}
			break;
		case R.id.tv_select_doctor_2:
			// hosId is sent under both "i1" and "i10", and the pick comes back at SELECT_DOCTOR.
			Intent i_doctor = new Intent(this, ZXDoctorActivityPhone.class);
			i_doctor.putExtra("i7", TAG);
			i_doctor.putExtra("i1", hosId);
			i_doctor.putExtra("i10", hosId);
			i_doctor.putExtra("i12", 8);
			startActivityForResult(i_doctor, SELECT_DOCTOR);
			break;
		case R.id.tv_select_doctor:
			// The specialist picker gets the ServiceEnum chosen in initUI, and the pick comes back
			// at SELECT_ZHUANJIA.
			Intent i_zhuanjia = new Intent(this, OpreationSpecialist.class);
			i_zhuanjia.putExtra(FROM_TAG, SELETE_ITEM_TAG);
			i_zhuanjia.putExtra("i17", ServiceEnum);
			startActivityForResult(i_zhuanjia, SELECT_ZHUANJIA);
			break;
		case R.id.image_back:
			// On the identity page, back is handled by JhTjwzBackRunnable; otherwise the photo
			// directory is deleted before leaving.
			if (sv_two.getVisibility() == View.VISIBLE) {
				runOnUiThread(new JhTjwzBackRunnable(this));
			} else {
				FileUtils.deleteDir();
				this.onBackPressed();
			}
			break;
		case R.id.btn_add_patient:
			// The chosen patient comes back at ADD_PATIENT_CODE and fills the identity fields.
			Intent i_pm = new Intent(this, PatientManagement.class);
			startActivityForResult(i_pm, ADD_PATIENT_CODE);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a group consultation body from the locally saved case and two specialists: doctroId
	 * with flag 1 and zhuanjiaId with flag 0. It posts with request code 3, whose success in
	 * networkCallBack opens PayActivity with HZ_PAY_TAG.
	 */
	private void doNetWorkHztj() {
		String url = "https://dev-api.example:9000/AppApI3/api/GroupConsultation/AddGroupConsultation";
		try {
			JsonObject json = new JsonObject();
			List<Specialists> sps = new ArrayList<Specialists>();
			Specialists sps1 = new Specialists(doctroId, 1);
			sps.add(sps1);
			sps1 = new Specialists(zhuanjiaId, 0);
			sps.add(sps1);
			JiahaoDao hdservice = JiahaoDao.getInstance();
			List<PatientImg> listcims = PatientImageDao.getInstance()
					.getPatientImgByPatientId(CacheUtil.getUser().getId());
			CaseModelD cb = hdservice.getCaseModelDByPatientId(""
					+ CacheUtil.getUser().getId());
			List<CaseImagesModel> cms = new ArrayList<CaseImagesModel>();
			if (listcims != null && listcims.size() > 0) {
				for (int i = 0; i < listcims.size(); i++) {
					CaseImagesModel cm = new CaseImagesModel();
					cm.setUrl(listcims.get(i).getImgpath());
					cm.setExtension(".jpg");
					cm.setBytes(BitMapUtils.GetBitMapStr(listcims.get(i)
							.getImgbitmap(), 100));
					cms.add(cm);
				}
			}

			// The body is the Gson tree of CaseModelDoctorInfoHz, placed beside the shared header
			// under "body".
			CaseModelDoctorInfoHz cdihz = new CaseModelDoctorInfoHz(cb, sps, 0);

			Gson gs = new Gson();
			JsonElement e = gs.toJsonTree(cdihz);
			json.add("body", e);
			json.add("header", MainActivity.headerString);
			String loadingMessage = getString(R.string.progress_login);
			requestPostAsyncRequest(3, loadingMessage, url, json.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the caller's extras, so the starting intent must carry a non-null extras bundle. It
	 * then wires the title buttons, both form pages and the image grid, and leaves sv_one visible.
	 */
	private void initUI() {
		initTitleBarWithStringBtn(
				getString(R.string.tjbq1), null);
		from = getIntent().getExtras().getString("i7");
		doctroId = getIntent().getExtras().getInt("i1");
		cooSpId = getIntent().getExtras().getInt("i10");
		times = getIntent().getExtras().getInt("i14");

		shuoming = (TextView) findViewById(R.id.shuo_ming);
		// Only the video caller shows the explanation text.
		if (("ZhuanjiaDetailActivityVideo").equals(from)) {
			shuoming.setVisibility(View.VISIBLE);
			ServiceEnum = "10";
		} else if ("ZhuanjiaDetailActivityNew".equals(from)) {
			ServiceEnum = "1";
		}

		// For this caller, the same keys "i1" and "i10" are read as a serializable and a string
		// rather than as ints.
		if (("ZhuanjiaDetailActivity1").equals(from)) {
			messagePanDuan2 = (MessagePanDuan2) getIntent().getExtras()
					.getSerializable("i1");
			detailItem = (ZhuanjiaDetailItem) getIntent().getExtras()
					.getSerializable("i9");
			tips_content = getIntent().getExtras().getString("i10");
		}

		tv_select_doctor_2 = (TextView) findViewById(R.id.tv_select_doctor_2);
		tv_select_doctor_2.setOnClickListener(this);
		// The group and query-report callers must pick a doctor, so the doctor picker label is
		// shown; canConnectOne then requires `item`.
		if (("ZhuanjiaDetailActivityGroup").equals(from)
				|| ("QueryReportActivity").equals(from)) {
			detailItem = (ZhuanjiaDetailItem) getIntent().getExtras()
					.getSerializable("i9");
			ServiceEnum = "1";
			tv_select_doctor_2.setVisibility(View.VISIBLE);
		}

		if (("ZhuanjiaDetailActivityNew").equals(from)) {
			scanType = getIntent().getExtras().getInt("i13");
			detailItem = (ZhuanjiaDetailItem) getIntent().getExtras()
					.getSerializable("i9");
		}

		if (("ZhuanjiaDetailActivityJH").equals(from)) {
			ConversationId = getIntent().getExtras().getInt("i11");
		}

		btn_left = (Button) findViewById(R.id.image_back);
		btn_left.setText(getResources().getString(R.string.fh));
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);

		btn_right = (Button) findViewById(R.id.bar_right_btn);
		btn_right.setText(getResources().getString(R.string.xyb));
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);

		mbar_title = (TextView) findViewById(R.id.bar_title);
		mbar_title.setText(getResources().getString(R.string.basezl));

		sv_one = (ScrollView) findViewById(R.id.sv_one);
		ed_bqmc = (EditText) findViewById(R.id.ed_bqmc);
		ed_ms = (EditText) findViewById(R.id.ed_ms);
		ed_jzs = (EditText) findViewById(R.id.ed_jzs);
		ed_xwdwt = (EditText) findViewById(R.id.ed_xwdwt);

		quoteLayout = (RelativeLayout) findViewById(R.id.quoteLayout);

		noScrollgridview = (GridView) findViewById(R.id.tjwz_noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GridAdapter(this);
		// The first grid refresh is posted before the adapter is attached.
		adapter.update();
		noScrollgridview.setAdapter(adapter);

		btn_add_patient = (Button) findViewById(R.id.btn_add_patient);
		btn_add_patient.setOnClickListener(this);
		btn_add_patient.setVisibility(View.VISIBLE);
		sv_two = (ScrollView) findViewById(R.id.sv_two);
		login_xm_edit = (EditText) findViewById(R.id.login_xm_edit);
		login_nl_edit = (EditText) findViewById(R.id.login_nl_edit);
		login_sjh_edit = (EditText) findViewById(R.id.login_sjh_edit);
		// The phone field starts with the stored profile's number and may be overwritten by a
		// quoted case, a chosen patient or the user-detail reply.
		login_sjh_edit.setText(ProDao.getInstance().getProfile()
				.getMobileNumber());
		login_sfz_edit = (EditText) findViewById(R.id.login_sfz_edit);
		tipsnew = (TextView) findViewById(R.id.tipsnew);
		tipsnew.setVisibility(View.VISIBLE);
		login_xm_edit.setText("");
		tv_select_doctor = (TextView) findViewById(R.id.tv_select_doctor);
		tv_select_doctor.setOnClickListener(this);

		rg_12 = (RadioGroup) findViewById(R.id.rg_12);
		rb_12 = (RadioButton) findViewById(R.id.rb_12);
		rb_22 = (RadioButton) findViewById(R.id.rb_22);

		rg_12.setOnCheckedChangeListener(new JhTjwzRadioGroupListener(this));

		visgonelayout();
		sv_one.setVisibility(View.VISIBLE);
		// textWatcher is a field initializer, so it was already built when the activity was
		// constructed, even though it is declared further down.
		login_sfz_edit.addTextChangedListener(textWatcher);
	}

	/**
	 * Loads a quoted case into the form; cmbean and its image list must be non-null, since the
	 * loop reads them first. Each image is fetched with FileUtils.readHttpToBytes and decoded, and
	 * URLs that return no bytes are skipped. Text and identity fields are then copied; when the
	 * case has no patient name, the user's own details are requested instead.
	 */
	public void initUI(CaseModelD cmbean) {
		this.quotecmBean = cmbean;
		listcimss = new ArrayList<PatientImg>();
		for (int i = 0; i < cmbean.getCaseImages().size(); i++) {
			PatientImg img = new PatientImg();
			img.setImgpath(cmbean.getCaseImages().get(i)
					.getUrl());
			byte[] b = FileUtils.readHttpToBytes(cmbean
					.getCaseImages().get(i).getUrl());
			if (b != null) {
				img.setImgbitmap(BitmapFactory.decodeByteArray(b, 0, b.length));
				listcimss.add(img);
			}
		}
		// The count before appending is kept for the overflow check. For example, with 7 paths and
		// 4 quoted images, two are appended; on the next step the size is 9 and 4 + 7 > 9, so the
		// toast shows and the loop stops.
		int size = Bimp.drr.size();
		if (listcimss != null && listcimss.size() >= 1) {
			for (int i = 0; i < listcimss.size(); i++) {
				if (Bimp.drr.size() == 9) {
					if (listcimss.size() + size > 9) {
						ToastUtil.showToastShort("最多上传9张图片资料");
					}
					break;
				}
				Bimp.drr.add(listcimss.get(i).getImgpath());
				Bimp.bmp.add(listcimss.get(i).getImgbitmap());
			}
		}

		if (this.quotecmBean != null) {
			ed_ms.setText(this.quotecmBean.getDesc());
			// Family history and question are copied only when the keywords are non-empty, while
			// the description is copied in every case.
			if (this.quotecmBean.getKeywords() != null
					&& this.quotecmBean.getKeywords().length() > 0) {
				ed_bqmc.setText(this.quotecmBean.getKeywords());
				ed_jzs.setText(this.quotecmBean.getFamilyHistory());
				ed_xwdwt.setText(this.quotecmBean.getAskProblem());
			}
			if (this.quotecmBean.getPatientName() != null
					&& this.quotecmBean.getPatientName().length() > 0) {
				login_xm_edit.setText(this.quotecmBean.getPatientName());
				login_nl_edit.setText("" + this.quotecmBean.getAge());
				// Sex 0 unchecks both buttons, while 1 and 2 check one button each.
				if (this.quotecmBean.getSex() == 0) {
					rb_12.setChecked(false);
					rb_22.setChecked(false);
				}
				if (this.quotecmBean.getSex() == 1) {
					rb_12.setChecked(true);
				}
				if (this.quotecmBean.getSex() == 2) {
					rb_22.setChecked(true);
				}
				login_sjh_edit.setText(this.quotecmBean.getPhone());
				login_sfz_edit.setText(this.quotecmBean.getIDNumber());
			} else {
				doNetWork1();
			}
		} else {
			doNetWork1();
		}
	}

	/**
	 * Posts only the shared header to the user-detail endpoint with request code 2; the reply
	 * fills the identity fields in networkCallBack.
	 */
	private void doNetWork1() {
		String url = "https://api.example/v1/user/Detail";
		try {
			JsonObject json = new JsonObject();
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(2, getString(R.string.progress_login), url,
					json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds the user's district name, with a missing value or the text "null" stored as empty.
	 */
	String strDist = "";

	@Override
	protected void networkCallBack(AsyncTaskMessage resultMsg) {
		// requestCode matches the code given to requestPostAsyncRequest: 2 user detail, 3 group, 6
		// phone, 7 video, 8 emergency. what == 1 means success; any other value toasts
		// resultMsg.error.
		switch (resultMsg.requestCode) {
		case 1:
			if (resultMsg.what == 1) {

			} else {

			}
			break;
		case 2:
			if (resultMsg.what == 1) {

				myData = JsonUtils.getBean(resultMsg.result, MyData.class);
				// The cached user's number is set first and then replaced by the reply's number
				// when the reply parses.
				login_sjh_edit.setText(CacheUtil.getUser().getMobileNumber());
				if (myData != null) {
					login_xm_edit.setText(myData.getDisplayName());
					// Sex 1 checks rb_12; any other value, including 0, checks rb_22.
					if (myData.getSex() == 1) {
						rb_12.setChecked(true);
						rb_22.setChecked(false);
					} else {
						rb_22.setChecked(true);
						rb_12.setChecked(false);

					}
					// Age is cleared, so the user must enter it before canConnectTwo passes.
					login_nl_edit.setText("");
					String dist = myData.getDistName();
					if (dist == null || dist.equals("null")) {
						strDist = "";
					} else {
						strDist = myData.getDistName();
					}
					login_sjh_edit.setText(myData.getMobileNumber());
				}
			} else {
				ToastUtil.showToastLong(resultMsg.error);
			}
			break;
		case 3:
			if (resultMsg.what == 1) {
				try {
					ToastUtil.showToastShort("提交成功");
					// Reads "Id" and "OrderId" from the reply and hands them to intentToPay; a
					// JSON error is printed and payment is not opened.
					JSONObject json = new JSONObject(resultMsg.result);
					int doctorId = json.getInt("Id");
					int orderId = json.getInt("OrderId");
					intentToPay(doctorId, orderId, HZ_PAY_TAG, ConstantUtil.REQUEST_GROUP_PAY);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showToastLong(resultMsg.error);
			}
			break;
		case 6:
			if (resultMsg.what == 1) {
				try {
					JSONObject json = new JSONObject(resultMsg.result);
					int doctorId = json.getInt("Id");
					int orderId = json.getInt("OrderId");
					intentToPay(doctorId, orderId, TAG_PHONE, ConstantUtil.REQUEST_PHONE_PAY);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showToastLong(resultMsg.error);
			}

			break;
		case 7:
			if (resultMsg.what == 1) {

				try {
					JSONObject json = new JSONObject(resultMsg.result);
					int doctorId = json.getInt("Id");
					int orderId = json.getInt("OrderId");
					intentToPay(doctorId, orderId, TAG_VIDEO, ConstantUtil.REQUEST_VIDEO_PAY);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showToastLong(resultMsg.error);
			}

			break;
		case 8:
			if (resultMsg.what == 1) {

				try {
					JSONObject json = new JSONObject(resultMsg.result);
					int doctorId = json.getInt("Id");
					int orderId = json.getInt("OrderId");
					intentToPay(doctorId, orderId, TAG_JZ, ConstantUtil.REQUEST_JZ_PAY);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showToastLong(resultMsg.error);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Phone booking body: CaseModelDoctorId with doctroId, cmbean, cooSpId and times, posted with
	 * code 6, whose success pays under TAG_PHONE.
	 */
	private void doNetWorkPhone() {
		String url = "https://dev-api.example:9000/AppApI3/api/Consultation/AddTelInquiry";
		try {
			JsonObject json = new JsonObject();

			CaseModelDoctorId cb = new CaseModelDoctorId(doctroId, cmbean,
					cooSpId, times);
			Gson gs = new Gson();
			JsonElement e = gs.toJsonTree(cb);
			json.add("body", e);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(6, getString(R.string.progress_loading),
					url, json.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same body as the phone booking, posted with code 8, whose success pays under TAG_JZ.
	 */
	private void doNetWorkJzjh() {
		String url = "https://dev-api.example:9000/AppApI3/api/Consultation/AddEmergency";
		try {
			JsonObject json = new JsonObject();

			CaseModelDoctorId cb = new CaseModelDoctorId(doctroId, cmbean,
					cooSpId, times);
			Gson gs = new Gson();
			JsonElement e = gs.toJsonTree(cb);
			json.add("body", e);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(8, getString(R.string.progress_loading),
					url, json.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses zhuanjiaId rather than doctroId as the doctor, and posts with code 7, whose success
	 * pays under TAG_VIDEO.
	 */
	private void doNetWorkSpwz() {
		String url = "https://dev-api.example:9000/AppApI3/api/Consultation/AddVideo";
		try {
			JsonObject json = new JsonObject();
			CaseModelDoctorId cb = new CaseModelDoctorId(zhuanjiaId, cmbean,
					cooSpId, times);
			Gson gs = new Gson();
			JsonElement e = gs.toJsonTree(cb);
			json.add("body", e);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(7, getString(R.string.progress_loading),
					url, json.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the request with ask type 4, not seen, and cooperating hospital; scan type and value
	 * come from GlobalApplication's static fields.
	 */
	private void doNetWorkTwwz() {
		ConsultationApi consultationApi = new ConsultationApi(mContext);
		ToAskReq xkf = new ToAskReq();
		xkf.setDoctorId(doctroId);
		xkf.setScanType(GlobalApplication.ScanType);
		xkf.setScanValue(GlobalApplication.ScanValue);
		xkf.setAsktype(4);
		xkf.setIsSeen(0);
		xkf.setIsCooHospital(1);
		xkf.setCaseModel(cmbean);
		consultationApi.toAsk(xkf);

	}

	/**
	 * The selected specialist is the target doctor and doctroId is the main doctor; ask type is 3
	 * when `from` is a suffix of "QueryReportActivity" and 4 otherwise.
	 */
	private void doNetWorkTwwzMore() {
		ConsultationApi consultationApi = new ConsultationApi(mContext);
		ToAskReq xkf = new ToAskReq();
		xkf.setDoctorId(zhuanjiaId);
		xkf.setMainDoctorId(doctroId);
		if (("QueryReportActivity").endsWith(from)) {
			xkf.setAsktype(3);
		} else {
			xkf.setAsktype(4);
		}
		xkf.setCaseModel(cmbean);
		xkf.setIsCooHospital(1);
		xkf.setIsNationDoc(1);
		xkf.setIsSeen(1);
		consultationApi.toAskTwo(xkf);
	}

	/**
	 * The case model passes through the static JhZhuanjiadetail.transfreData rather than the
	 * intent, and the outcome returns at REQUEST_JH_PAY.
	 */
	private void doNetWorkJH() {
		JhZhuanjiadetail.transfreData = cmbean;
		Intent i = new Intent(this, JhZhuanjiadetail.class);
		i.putExtra("Id", doctroId);
		i.putExtra("cooSpId", cooSpId);
		i.putExtra("TAG", "ZhuanjiaDetailActivity1");
		i.putExtra("ConversationId", ConversationId);
		startActivityForResult(i, ConstantUtil.REQUEST_JH_PAY);
	}

	/**
	 * Returns an empty string for null and null for any other input. Because its parameter is a
	 * String, calls that pass R.string ids elsewhere in this class resolve to
	 * Context.getString(int), not to this method.
	 */
	public String getString(String res) {
		if (res == null) {
			return "";
		}
		for (int i = res.length() - 1; i > 0; i--) {
			char c = res.charAt(i);
		}
		return null;
	}

	@Override
	protected void onRestart() {
		// Refreshes the grid on return, since images may have been added or removed while the
		// activity was stopped.
		adapter.update();
		super.onRestart();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Makes sure the photo directory exists and names the file by the current millisecond, e.g.
	 * 12345 gives "12345.JPEG". The path is kept so the TAKE_PICTURE result can add it and
	 * onSaveInstanceState can persist it. If the directory setup throws, the exception is printed
	 * and the camera is not launched.
	 */
	public void photo() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			if (!FileUtils.isFileExist("")) {
				FileUtils.createSDDir("");
			}
			File file = new File(FileUtils.SDPATH, String.valueOf(System
					.currentTimeMillis()) + ".JPEG");
			path = file.getPath();
			Uri imageUri = Uri.fromFile(file);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(openCameraIntent, TAKE_PICTURE);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private String path = "";

	/**
	 * Grid of the images in Bimp.bmp plus one trailing "add" tile. For example, 3 bitmaps give 4
	 * cells, with the add icon at position 3.
	 */
	public class GridAdapter extends BaseAdapter {
		final JhTjwzActivityZenneLor activity = JhTjwzActivityZenneLor.this;
		private Context context;
		PopupWindows p;
		private LayoutInflater inflater; // 视图容器
		/**
		 * -1 means no cell is selected.
		 */
		private int selectedPosition = -1;// 选中的位置
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Posts a what=1 message to the adapter's handler; the handler is a field initializer, so
		 * it exists as soon as the constructor returns.
		 */
		public void update() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}

		public int getCount() {
			// The extra cell is the add tile, drawn when position equals the bitmap count.
			return (Bimp.bmp.size() + 1);
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		/**
		 * GridView Item设置
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses inflated rows through ViewHolder and then rebinds image, delete button and
			// hint for this position.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				holder.imagex = (Button) convertView
						.findViewById(R.id.item_grida_image2);
				holder.tv_tjtp = (TextView) convertView
						.findViewById(R.id.tv_tjtp);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final Button btn = (Button) convertView
					.findViewById(R.id.item_grida_image2);
			final TextView tv_tjtp = (TextView) convertView
					.findViewById(R.id.tv_tjtp);

			MyLogUtil.i("------Bimp.drr.size()-------", "" + Bimp.drr.size());
			MyLogUtil.i("------Bimp.bmp.size()-------", "" + Bimp.bmp.size());
			holder.image.setVisibility(View.VISIBLE);
			// With any image present, the grid uses 4 columns and hides the hint. The add tile is
			// hidden at position 9, i.e. when 9 images are already shown, which matches the
			// 9-image limit used elsewhere.
			if (Bimp.drr.size() > 0) {
				noScrollgridview.setNumColumns(4);
				tv_tjtp.setVisibility(View.GONE);
				if (position == Bimp.bmp.size()) {
					btn.setVisibility(View.GONE);
					holder.image.setImageBitmap(BitmapFactory.decodeResource(
							getResources(), R.drawable.icon_addpic_unfocused));
					if (position == 9) {
						holder.image.setVisibility(View.GONE);
					}
				} else {
					btn.setVisibility(View.VISIBLE);
					holder.image.setImageBitmap(Bimp.bmp.get(position));
				}
			} else {
				// With no images, the grid shows one column holding the add icon and the hint
				// text.
				noScrollgridview.setNumColumns(1);
				tv_tjtp.setVisibility(View.VISIBLE);
				btn.setVisibility(View.GONE);
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.icon_addpic_unfocused));
			}
			// Click listeners are rebuilt on every bind so they carry the current position.
			holder.image.setOnClickListener(new ImageGridItemClickListener(
					this, position, btn));
			btn.setOnClickListener(new ImageDeleteClickListener(this, position));
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public Button imagex;
			public TextView tv_tjtp;
		}

		Handler handler = new GridAdapterHandler(this);

	}

	/**
	 * Bottom sheet with camera, gallery and cancel buttons; constructing it also shows it.
	 */
	@SuppressWarnings("deprecation")
	public class PopupWindows extends PopupWindow {
		final JhTjwzActivityZenneLor activity = JhTjwzActivityZenneLor.this;

		@SuppressWarnings("deprecation")
		public PopupWindows(Context mContext, View parent) {

			View view = View.inflate(mContext,
					R.layout.activity_item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.qqfade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.qqpush_bottom_in_2));

			setWidth(LayoutParams.MATCH_PARENT);
			setHeight(LayoutParams.MATCH_PARENT);
			// A background drawable together with focusable and outside-touchable is the usual
			// PopupWindow setup for dismissing on outside touches and on back.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button bt1 = (Button) view
					.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view
					.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);
			bt1.setOnClickListener(new PopupPhotoClickListener(this, JhTjwzActivityZenneLor.this));
			bt2.setOnClickListener(new PopupPickImageClickListener(this, JhTjwzActivityZenneLor.this));
			bt3.setOnClickListener(new PopupCancelClickListener(this, JhTjwzActivityZenneLor.this));
		}

	}

	@SuppressLint("ShowToast")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		MyLogUtil.i("------requestCode-------", "" + requestCode);
		MyLogUtil.i("------resultCode-------", "" + resultCode);
		MyLogUtil.i("------ConstantUtil.REQUEST_PHONE_PAY-------", "150");
		switch (requestCode) {
		case TAKE_PICTURE:
			// A captured photo is added only while fewer than 9 are stored and the camera returned
			// RESULT_OK, and its bitmap is decoded through Bimp.revitionImageSize.
			if (Bimp.drr.size() < 9 && resultCode == RESULT_OK) {
				Bimp.drr.add(path);
				try {
					String bitStr = Bimp.drr.get(Bimp.drr.size() - 1);
					Bitmap bitmap = Bimp.revitionImageSize(bitStr);
					Bimp.bmp.add(bitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (Bimp.drr.size() > 0) {
				noScrollgridview.setNumColumns(4);
			} else {
				noScrollgridview.setNumColumns(1);
			}
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
			break;
		// Codes 1 and 2 equal TAKE_PHOTO and PHOTO_ACTIVITY; both only resize the grid, and case 2
		// refreshes only when no image is left.
		case 1:
			if (Bimp.drr.size() > 0) {
				noScrollgridview.setNumColumns(4);
			} else {
				noScrollgridview.setNumColumns(1);
			}
			Message message2 = new Message();
			message2.what = 1;
			handler.sendMessage(message2);
			break;
		case 2:
			if (Bimp.drr == null || Bimp.drr.size() == 0) {
				noScrollgridview.setNumColumns(1);
				adapter.notifyDataSetChanged();
			}
			break;
		case SELECT_DOCTOR:
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					item = (ZhuanjiaListItem) extras.getSerializable(GETDOCTOR);
					tv_select_doctor_2.setText(getResources().getString(
							R.string.select_doctor)
							+ ":  " + item.getDisplayName());
					// A picked doctor replaces the doctroId that came in through the intent.
					doctroId = item.getId();
				}
			}
			break;
		case ADD_PATIENT_CODE:
			if (data != null) {
				CaseModelD cmb = (CaseModelD) data.getExtras().get("Item");
				if (cmb != null) {
					login_xm_edit.setText(cmb.getDisplayName());
					login_sfz_edit.setText(cmb.getIdNumber());
					login_nl_edit.setText("" + cmb.getAge());
					login_sjh_edit.setText(cmb.getMobileNumber());
					// Sex codes other than 1 and 2 leave the radio buttons unchanged.
					switch (cmb.getSex()) {
					case 1:
						rb_12.setChecked(true);
						break;
					case 2:
						rb_22.setChecked(true);
						break;
					}
				}
			}
			break;
		case SELECT_ZHUANJIA:
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					zhuanjianMode = (ZhuanjiaListItem) extras
							.getSerializable("Item");
					tv_select_doctor.setText(getResources().getString(
							R.string.gh_select_doctor)
							+ "  " + zhuanjianMode.getDisplayName());
					zhuanjiaId = zhuanjianMode.getId();
					// For the new consultation caller, the specialist is also the doctor that
					// doNetWorkTwwz sends.
					if ("ZhuanjiaDetailActivityNew".endsWith(from)) {
						doctroId = zhuanjianMode.getId();
					}
				}
			}
			break;
		case ConstantUtil.REQUEST_WZ_PAY:
			// A free order counts as success, so the caller sees the same result either way.
			if (resultCode == ConstantUtil.REQUEST_WZ_PAY_SUCCESS || resultCode == ConstantUtil.REQUEST_WZ_PAY_FREE) {
				setResult(ConstantUtil.REQUEST_WZ_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		case ConstantUtil.REQUEST_WZ_PAY_FREE:
			setResult(ConstantUtil.REQUEST_WZ_PAY_SUCCESS);
			onBackPressed();
			break;
		case ConstantUtil.REQUEST_JH_PAY:
			// The JH flow passes both success and failure back up; the other pay codes react only
			// to success.
			if (resultCode == ConstantUtil.REQUEST_JH_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_JH_PAY_SUCCESS);
				onBackPressed();
			} else if (resultCode == ConstantUtil.REQUEST_JH_PAY_FAILED) {
				setResult(ConstantUtil.REQUEST_JH_PAY_FAILED);
				onBackPressed();
			}
			break;
		case ConstantUtil.REQUEST_PHONE_PAY:
			if (resultCode == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_PHONE_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		case ConstantUtil.REQUEST_JZ_PAY:
			if (resultCode == ConstantUtil.REQUEST_JZ_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_JZ_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		case ConstantUtil.REQUEST_VIDEO_PAY:
			if (resultCode == ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		case ConstantUtil.REQUEST_GROUP_PAY:
			if (resultCode == ConstantUtil.REQUEST_GROUP_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_GROUP_PAY_SUCCESS);
				onBackPressed();
				// After a group payment succeeds, finish is called as well as onBackPressed.
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Caches the four case fields trimmed and checks them in order: doctor picked when its label
	 * is visible, specialist picked when its label is visible, keywords, description of at least
	 * 20 characters, question, family history, and at least one image. The first failure toasts
	 * and usually moves focus; for example, a 15-character description focuses ed_ms and returns
	 * false.
	 */
	private boolean canConnectOne() {
		boolean isOk = false;
		ed_bqmcString = ed_bqmc.getEditableText().toString().trim();
		ed_msString = ed_ms.getEditableText().toString().trim();
		ed_jzsString = ed_jzs.getEditableText().toString().trim();
		ed_xwdwtString = ed_xwdwt.getEditableText().toString().trim();

		if (item == null && tv_select_doctor_2.getVisibility() == View.VISIBLE) {
			ToastUtil.showToastLong(R.string.qxzys);
		} else if (zhuanjianMode == null
				&& tv_select_doctor.getVisibility() == View.VISIBLE) {
			ToastUtil.showToastLong(R.string.qxzzj);
		} else if (StringUtil.isEmpty(ed_bqmcString)) {
			ToastUtil.showToastLong(R.string.bqgjcbnwk);
			GetFoucsUtil.setFocus(ed_bqmc);
		} else {
			if (StringUtil.isEmpty(ed_msString) || ed_msString.length() < 20) {
				ToastUtil.showToastLong(R.string.bqmsbnwk2);
				GetFoucsUtil.setFocus(ed_ms);
			} else if (StringUtil.isEmpty(ed_xwdwtString)) {
				GetFoucsUtil.setFocus(ed_xwdwt);
				ToastUtil.showToastLong(R.string.xwdwtbnwk);
			} else if (StringUtil.isEmpty(ed_jzsString)) {
				GetFoucsUtil.setFocus(ed_jzs);
				ToastUtil.showToastLong(R.string.jzsbnwk);
			} else if (Bimp.drr != null && Bimp.drr.size() > 0) {
				isOk = true;
			} else {
				ToastUtil.showToastShort(R.string.qsctp);
			}
		}
		return isOk;
	}

	/**
	 * Caches the identity fields trimmed and checks them in order: ID validity, name present and
	 * well formed, age present and a non-negative integer, sex chosen, and phone present and
	 * valid. The first failure toasts and returns false.
	 */
	private boolean canConnectTwo() {
		boolean isOk = true;
		xmString = login_xm_edit.getEditableText().toString().trim();
		nlString = login_nl_edit.getEditableText().toString().trim();
		int checkedId = rg_12.getCheckedRadioButtonId();
		phoneString = login_sjh_edit.getEditableText().toString().trim();
		sfzString = login_sfz_edit.getEditableText().toString().trim();

		boolean phoneFlag = VerificationUtils
				.isMobilePhoneNumber(phoneString);

		String result = "";
		try {
			// IDCardValidate returns an empty string for an accepted number and a non-empty
			// message otherwise.
			result = IDCardCheckout.IDCardValidate(sfzString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!"".equals(result)) {
			ToastUtil.showToastLong(R.string.sfzbnwk);
			isOk = false;
		} else if (StringUtil.isEmpty(xmString)) {
			ToastUtil.showToastLong(R.string.xmbnwk);
			isOk = false;
		} else if (!StringUtil.personNameValidation(xmString)) {
			ToastUtil.showToastLong(R.string.qsrzqdxm);
			isOk = false;
		} else if (StringUtil.isEmpty(nlString)) {
			ToastUtil.showToastLong(R.string.nlbnwk);
			isOk = false;
		} else if (!isValidAge(nlString)) {
			ToastUtil.showToastLong(R.string.toast_input_nl_error);
			isOk = false;
		} else if (checkedId == -1) {
			ToastUtil.showToastShort(R.string.xbbnwk);
			isOk = false;
		} else if (StringUtil.isEmpty(phoneString) || !phoneFlag) {
			ToastUtil.showToastLong(R.string.qsrsjh);
			isOk = false;
		} else if (StringUtil.isEmpty(sfzString)) {
			ToastUtil.showToastLong(R.string.sfzbnwk);
			isOk = false;
		}
		return isOk;
	}

	/**
	 * Accepts any non-negative int, e.g. "007" becomes 7; "-3" or "abc" is rejected.
	 */
	private boolean isValidAge(String s) {
		try {
			return Integer.parseInt(s) >= 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		// Switches to the two-page mode while the text is non-empty and back to one-page mode when
		// it is cleared.
		if (arg0.length() > 0) {
			runOnUiThread(new JhTjwzSetTwoModeRunnable(this));
		} else {
			runOnUiThread(new JhTjwzSetOneModeRunnable(this));
		}
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	protected void onResume() {
		// Publishes this instance through GlobalApplication; onDestroy sets it back to null.
		super.onResume();

		((GlobalApplication) this.getApplication())
				.setJhTjwzActivityZenneLor(this);
	}

	/**
	 * Attached to the ID-number field in initUI, separately from the activity's own TextWatcher
	 * methods.
	 */
	private TextWatcher textWatcher = new JhTjwzIdCardWatcher(this) ;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The image lists are static, so clearing them here lets the next instance start with an
		// empty grid.
		Bimp.drr.clear();
		Bimp.bmp.clear();
		Bimp.max = 0;

		((GlobalApplication) this.getApplication()).setJhTjwzActivityZenneLor(null);
		MyLogUtil.e("-----onDestroy---", "onDestroy");
		// Pairs with the registrations in onCreate.
		unregisterReceiver(broadcastReceiver1);
		unregisterReceiver(broadcastReceiver2);
		if (MessageActivity.waitClosedActivity.contains(this)) {
			MessageActivity.waitClosedActivity.remove(this);
		}
		if (MessageActivity2.waitClosedActivity.contains(this)) {
			MessageActivity2.waitClosedActivity.remove(this);
		}
	}

	/** 基本资料 界面关闭 完毕 */
	private BroadcastReceiver broadcastReceiver1 = new JhTjwzFinishReceiver(this);

	/**
	 * Registered in onCreate for the "j4" action.
	 */
	private BroadcastReceiver broadcastReceiver2 = new JhTjwzMessageReceiver(this) ;

	/**
	 * The order id goes out as "i1" and the doctor id as "i11"; requestCode picks the
	 * onActivityResult branch that handles the outcome.
	 */
	private void intentToPay(int doctorId, int orderId, String tag,
			int requestCode) {
		Intent i = new Intent(this, PayActivity.class);
		i.putExtra("i7", tag);
		i.putExtra("i11", doctorId);
		i.putExtra("i1", orderId);
		startActivityForResult(i, requestCode);
	}

	/**
	 * Hold the answers of the last issv_two and issv_one calls.
	 */
	Boolean istwo = false;
	private Boolean isone = false;

	/**
	 * Reports whether the identity page is showing and stores the answer in istwo; onClick uses it
	 * to decide which validation runs.
	 */
	final Boolean issv_two() {
		if (sv_two.getVisibility() == View.VISIBLE) {
			istwo = true;
		} else {
			istwo = false;
		}
		return istwo;
	}

	/**
	 * Reports whether the case page is showing and stores the answer in isone.
	 */
	final Boolean issv_one() {
		if (sv_one.getVisibility() == View.VISIBLE) {
			isone = true;
		} else {
			isone = false;
		}
		return isone;
	}
}
