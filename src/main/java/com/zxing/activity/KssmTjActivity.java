/*
 * Collects a patient's details, a written description of the illness and photos, checks them,
 * stores them locally and posts them as a visit request, then opens the order detail screen with
 * the ids the server returns. initUI fills the form from the case and images cached through
 * JiahaoDao and PatientImageDao, or else from the user profile fetched with request code 2. The
 * photo grid, the popup and the camera flow all work on the static lists Bimp.drr (paths) and
 * Bimp.bmp (bitmaps), which the code here keeps index-aligned. Tapping next runs canConnectTwo and
 * then canConnectOne, which also copy the field values into fields that onClick and doNetWorkKssm
 * read, so validation must come before submitting. Network responses come back through
 * networkCallBack, keyed by request code; results from the camera, the patient picker and the
 * payment screens come back through onActivityResult.
 */
package com.zxing.activity;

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
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseImagesModel;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.CaseModelDoctorId;
import com.soldenia.patient.domain.MyData;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.IDCardCheckout;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.soldenia.patient.views.QuoteCaseMgr2;
import com.zennelor.OrderDetailActivity;
import com.zennelor.PatientManagement;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("CutPasteId")
public class KssmTjActivity extends BaseNetWorkActivity implements TextWatcher, View.OnClickListener {
	/**
	 * The tag is built from SmzlTjActivity's simple name plus "_SMZL", so log lines use that tag
	 * rather than this class's name.
	 */
	public static final String TAG_SMZL = SmzlTjActivity.class.getSimpleName().toString() + "_SMZL";// 日志标识
	/**
	 * The request code for the PatientManagement pick. It must differ from TAKE_PICTURE (0),
	 * TAKE_PHOTO (1), PHOTO_ACTIVITY (2) and the ConstantUtil pay codes, because onActivityResult
	 * handles all of them in one switch.
	 */
	private static final int ADD_PATIENT_CODE = 5;
	private TextView
	/**
	 * 标题
	 */
	mbar_title;
	/**
	 * 点击生成预览
	 */
	GridView noScrollgridview;
	GridAdapter adapter;
	/**
	 * This is static, so the value written by the case 9 response outlives the instance and can be
	 * read from other classes without a reference to this activity.
	 */
	public static int OrderId;

	/**
	 * canConnectTwo fills these on every check; onClick and doNetWorkKssm then read them, so they
	 * only hold current form values right after a check has run.
	 */
	private String xmString, nlString, phoneString, worklocation, idNumber;
	ArrayList<String> moneyList;

	/**
	 * 基本信息
	 */
	private EditText login_xm_edit, login_nl_edit, login_sjh_edit;
	PatientImageDao pidservice;
	private RadioGroup rg_12;
	/**
	 * rb_12_content is the value onClick stores as the sex. Nothing in this class assigns it; the
	 * radio group's checked id is used only for the not-empty check.
	 */
	int rb_1_content, rb_12_content;
	private RadioButton rb_12, rb_22;
	private MyData myData;
	/**
	 * One instance is reused across submits. Each tap on next overwrites its fields, saves it
	 * through jdservice and wraps it in CaseModelDoctorId for the request.
	 */
	CaseModelD cmbean = new CaseModelD();
	/**
	 * Holds the district name from the profile response; it becomes "" when the name is null or
	 * the literal text "null".
	 */
	String strDist = "";
	private EditText login_sfz;
	/**
	 * 病情描述
	 */
	EditText ed_ms;
	String ed_msString;
	private Spinner sp_kssm_money;
	private EditText login_worklocation;
	JiahaoDao jdservice;
	private Button btn_add_patient;
	private ImageView iv_smzl_sfz_line;
	private LinearLayout ll_smzl_sfz;
	private int hosId;
	private LinearLayout layou3;
	private ImageView iv_smzl_line;
	private LinearLayout ll_kssm_money;
	private LinearLayout ll_smzl_worklocation;
	private int ddId;
	private List<PatientImg> listcimss;
	private int deptmentId;
	/**
	 * 拍照返回
	 */
	public static final int TAKE_PICTURE = 0;
	/**
	 * 相册返回
	 */
	public static final int PHOTO_ACTIVITY = 2;
	/**
	 * 拍照回复
	 */
	public static final int TAKE_PHOTO = 1;
	/**
	 * The camera output path chosen in photo(). It is saved under "fileUrl" and restored because
	 * the activity can be recreated while the camera app is in front; the TAKE_PICTURE result
	 * appends this path to Bimp.drr.
	 */
	private String path = "";
	Boolean istwo = false;
	private Boolean isone = false;
	Button btn_left, btn_right;
	private ConsultationApi consultationApi;
	/**
	 * In landscape, the orientation field of the incoming config is rewritten to portrait before
	 * it reaches super; in portrait the method only logs.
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
		super.onCreate(savedInstanceState);

		// The bundle is non-null only on recreation. Restoring path here, as well as in
		// onRestoreInstanceState, makes it available before initUI runs.
		if (savedInstanceState != null) {
			path = savedInstanceState.getString("fileUrl");
		}
		setContentView(R.layout.activity_smzl);
		jdservice = JiahaoDao.getInstance();
		pidservice = PatientImageDao.getInstance();
		// initUI must run after setContentView, because it looks up every view by id.
		initUI();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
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
	 * 根据传进来的数据，动态设置下拉框的内容
	 */
	private void spinerSetting(String[] spinerInfos, int[] preSelected) {
		// Each string becomes one spinner entry using the spiner_item layout. Both selection
		// callbacks are empty, so no selection is read in this class.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(KssmTjActivity.this, R.layout.spiner_item, spinerInfos);
		sp_kssm_money.setAdapter(adapter);
		sp_kssm_money.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_right_btn:
			// canConnectTwo runs first. If it fails, && skips canConnectOne, so only one toast
			// appears. Both checks must pass before anything is stored or sent.
			if (canConnectTwo() && canConnectOne()) {
				// onClick runs on the UI thread, and runOnUiThread executes at once when called
				// from that thread, so the task has finished before the query below reads the
				// pictures back.
				runOnUiThread(new KssmTjUploadTask(this)); // stores this form's pictures, read back below
				listcimss = pidservice.getPatientImgByPatientId(CacheUtil.getUser().getId());
				List<CaseImagesModel> listCIM = new ArrayList<>();
				if (listcimss != null && listcimss.size() > 0) {
					for (int i = 0; i < listcimss.size(); i++) {
						CaseImagesModel cim = new CaseImagesModel();
						cim.setUrl(listcimss.get(i).getImgpath());
						cim.setExtension(".jpg");
						// Each stored picture becomes a CaseImagesModel with its path, a fixed
						// ".jpg" extension and its bitmap encoded at quality 100. A null or empty
						// list gives an empty listCIM, and the request is still sent.
						cim.setBytes(BitMapUtils.GetBitMapStr(listcimss.get(i).getImgbitmap(), 100));
						listCIM.add(cim);
					}
				}
				// FileUtils.deleteDir() runs only after every bitmap has been encoded into
				// listCIM.
				FileUtils.deleteDir();
				cmbean.setIDNumber(idNumber);
				cmbean.setPatientName(xmString);
				// Integer.valueOf cannot throw here, because canConnectTwo accepted only 1 to 9
				// digits. The largest such value, 999999999, fits in an int.
				cmbean.setAge(Integer.valueOf(nlString));
				cmbean.setSex(rb_12_content);
				cmbean.setPhone(phoneString);
				cmbean.setWorkLocation(worklocation);
				cmbean.setCaseImages(listCIM);
				// The case is stored through jdservice before the request goes out, so the local
				// copy exists whatever the request's outcome.
				jdservice.save(cmbean);
				doNetWorkKssm();
			}
			break;
		case R.id.image_back:
			FileUtils.deleteDir();
			// The back button removes the picture files before the normal back behaviour.
			KssmTjActivity.this.onBackPressed();
			break;
		case R.id.btn_add_patient: // 添加就诊人
			Intent intent1 = new Intent(KssmTjActivity.this, PatientManagement.class);
			// The chosen patient is handled in the ADD_PATIENT_CODE branch of onActivityResult.
			startActivityForResult(intent1, ADD_PATIENT_CODE);
			break;
		default:
			break;
		}
	}
	private void doNetWorkKssm() {
		try {
			JsonObject admin = new JsonObject();
			// cmbean is wrapped together with 0, worklocation, hosId, idNumber, deptmentId and two
			// 100.0 values. hosId and deptmentId come from the launch extras "i1" and "i10".
			CaseModelDoctorId cmbean2 = new CaseModelDoctorId(cmbean, 0, worklocation, hosId, idNumber, deptmentId, 100.0, 100.0);
			JsonElement pm = new Gson().toJsonTree(cmbean2);
			// The request JSON has the shape {"body": ..., "header": ...}, with the shared
			// MainActivity.headerString as the header.
			admin.add("body", pm);
			admin.add("header", MainActivity.headerString);
			// Request code 9 sends the response to case 9 of networkCallBack.
			requestPostAsyncRequest(9, getString(R.string.progress_loading), "https://dev.example:9000/AppApI3/api/Consultation/AddComeVisit",
					admin.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void initUI() {
		initTitleBarWithStringBtn(getString(R.string.bqms), null);
		// getExtras() is null when the launching intent carries no extras, so callers must supply
		// extras here. A missing "i1" or "i10" key reads as 0.
		hosId = getIntent().getExtras().getInt("i1");
		deptmentId = getIntent().getExtras().getInt("i10");
		btn_left = (Button) findViewById(R.id.image_back);
		btn_left.setText(getResources().getString(R.string.syb));
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		btn_right = (Button) findViewById(R.id.bar_right_btn);
		btn_right.setText(getResources().getString(R.string.xyb));
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);
		mbar_title = (TextView) findViewById(R.id.bar_title);//标题
		layou3 = (LinearLayout) findViewById(R.id.layou3);
		btn_add_patient = (Button) findViewById(R.id.btn_add_patient);
		btn_add_patient.setOnClickListener(this);
		btn_add_patient.setVisibility(View.VISIBLE);
		ll_kssm_money = (LinearLayout) findViewById(R.id.ll_kssm_money);
		ll_kssm_money.setVisibility(View.GONE);
		sp_kssm_money = (Spinner) findViewById(R.id.et_kssm_money);
		ll_smzl_worklocation = (LinearLayout) findViewById(R.id.ll_smzl_worklocation);
		iv_smzl_line = (ImageView) findViewById(R.id.iv_smzl_line);
		iv_smzl_line.setVisibility(View.VISIBLE);
		ll_smzl_worklocation.setVisibility(View.VISIBLE);
		ll_smzl_sfz = (LinearLayout) findViewById(R.id.ll_smzl_sfz);
		iv_smzl_sfz_line = (ImageView) findViewById(R.id.iv_smzl_sfz_line);
		ll_smzl_sfz.setVisibility(View.VISIBLE);
		iv_smzl_sfz_line.setVisibility(View.VISIBLE);
		layou3.setVisibility(View.GONE);
		((LinearLayout) findViewById(R.id.ll_diqu)).setVisibility(View.GONE);
		ed_ms = (EditText) findViewById(R.id.ed_ms);
		// The hint is built from HTML: a grey heading, then an orange note about the 20-character
		// minimum that canConnectOne enforces.
		ed_ms.setHint(Html.fromHtml("<font color='#8E8A98'><big>症状和问题：</big></font>" + "请准确详细描述病情，并提出想问的问题，以便医生为您对症解答。" + "<font color='#FA8945'> "
				+ "(必填，不少于20个字)" + "</font>"));
		TextView tv_tip = (TextView) findViewById(R.id.tv_tip);
		tv_tip.setText(getResources().getString(R.string.scjcbg));
		//生成预览
		noScrollgridview = (GridView) findViewById(R.id.at_tjwz_noScrollgridview);//预览图
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// update() only posts a what == 1 message to the adapter's handler, so the grid refresh
		// happens later, not inside initUI.
		adapter = new GridAdapter(this);
		adapter.update();
		noScrollgridview.setAdapter(adapter);
		login_xm_edit = (EditText) findViewById(R.id.login_xm_edit);
		login_nl_edit = (EditText) findViewById(R.id.login_nl_edit);
		login_sjh_edit = (EditText) findViewById(R.id.login_sjh_edit);
		login_worklocation = (EditText) findViewById(R.id.login_worklocation);
		login_sfz = (EditText) findViewById(R.id.login_sfz);
		login_xm_edit.setText("");
		rg_12 = (RadioGroup) findViewById(R.id.rg_12);
		rb_12 = (RadioButton) findViewById(R.id.rb_12);
		rb_22 = (RadioButton) findViewById(R.id.rb_22);
		rg_12.setOnCheckedChangeListener(new RadioCheckListener(this));
		// The cached case and images are looked up by the logged-in user's id, as a string for the
		// case and as a number for the images.
		CaseModelD cmbean2 = jdservice.getCaseModelDByPatientId(CacheUtil.getUser().getId() + "");
		listcimss = pidservice.getPatientImgByPatientId(CacheUtil.getUser().getId());
		// Bimp's static lists are cleared and refilled in step only when at least one image is
		// cached. With no cached images, whatever Bimp already holds stays and appears in the
		// grid.
		if (listcimss != null && listcimss.size() >= 1) {
			Bimp.drr.clear();
			Bimp.bmp.clear();
			Bimp.max = 0;
			for (int i = 0; i < listcimss.size(); i++) {
				Bimp.drr.add(listcimss.get(i).getImgpath());
				Bimp.bmp.add(listcimss.get(i).getImgbitmap());
			}
		}
		if (cmbean2 != null) {
			// The description is restored only when the cached case has a non-empty case name,
			// even though the text itself comes from getDesc.
			if (cmbean2.getCaseName() != null && cmbean2.getCaseName().length() > 0) {
				ed_ms.setText(cmbean2.getDesc());
			}
			if (cmbean2.getPatientName() != null && cmbean2.getPatientName().length() > 0) {
				login_xm_edit.setText(cmbean2.getPatientName());
				login_nl_edit.setText(cmbean2.getAge() + "");
				// Sex codes: 0 unchecks both buttons, 1 checks rb_12 and 2 checks rb_22. Any other
				// value leaves the group unchanged.
				if (cmbean2.getSex() == 0) {
					rb_12.setChecked(false);
					rb_22.setChecked(false);
				}
				if (cmbean2.getSex() == 1) {
					rb_12.setChecked(true);
				}
				if (cmbean2.getSex() == 2) {
					rb_22.setChecked(true);
				}
				login_sfz.setText(cmbean2.getIDNumber());
				login_worklocation.setText(cmbean2.getWorkLocation());
				login_sjh_edit.setText(cmbean2.getPhone());
			} else {
				// Without a cached patient name, the form is filled from the server profile
				// instead.
				doNetWork1();
			}
		} else {
			doNetWork1();
		}

		// 下拉框数据准备
		String[] spinerInfos = { "100-100"};
		int[] preSelected = new int[spinerInfos.length];
		for (int i = 0; i < spinerInfos.length; i++) {
			preSelected[i] = i;
		}
		spinerSetting(spinerInfos, preSelected);
		TextView tips = (TextView) findViewById(R.id.tips);
		tips.setVisibility(View.GONE);
		LinearLayout ll_bl = (LinearLayout) findViewById(R.id.ll_bl);
		QuoteCaseMgr2 quoteCaseMgr = new QuoteCaseMgr2(this);
		ll_bl.addView(quoteCaseMgr.view);
		// The case view is attached and its listener set before the patients' cases are requested,
		// so a selection works as soon as CaseListCallback delivers the list.
		quoteCaseMgr.quoteCaseLisenter = new CaseQuoteListener(this);
		consultationApi = new ConsultationApi(this);
		consultationApi.getPatientCases(new CaseListCallback(this,quoteCaseMgr));
	}

	/**
	 * 把你个人中心的资料反填
	 */
	private void doNetWork1() {
		try {
			// This request sends only the header. Request code 2 sends the response to case 2 of
			// networkCallBack.
			JsonObject admin = new JsonObject();
			admin.add("header", MainActivity.headerString);
			requestPostAsyncRequest(2, getString(R.string.progress_login), "https://api.example/v1/user/Detail", admin.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		// Responses are dispatched on the request code given to requestPostAsyncRequest. msg.what
		// == 1 means success; on failure, codes 2 and 9 show msg.error in a toast, and code 1 does
		// nothing.
		switch (msg.requestCode) {
		case 1:
			if (msg.what == 1) {
			}
			break;
		case 2:
			if (msg.what == 1) {
				myData = JsonUtils.getBean(msg.result, MyData.class);
				// The phone is first set from the cached user and then replaced by the profile's
				// number. If parsing yields null, the cached number stays.
				login_sjh_edit.setText(CacheUtil.getUser().getMobileNumber());
				if (myData != null) {
					myData = JsonUtils.getBean(msg.result, MyData.class);
					login_sjh_edit.setText(CacheUtil.getUser().getMobileNumber());
					if (myData != null) {
						login_xm_edit.setText(myData.getDisplayName());
						// Sex 1 checks rb_12; any other value checks rb_22. Both buttons are set
						// explicitly so that only one stays checked.
						if (myData.getSex() == 1) {
							rb_12.setChecked(true);//性别
							rb_22.setChecked(false);
						} else {
							rb_22.setChecked(true);
							rb_12.setChecked(false);
						}
						// The age field is always cleared here, because this response does not
						// fill it.
						login_nl_edit.setText("");//年龄
						String str3 = myData.getDistName();
						// A missing district and the text "null" are both turned into "".
						if (str3 == null || str3.equals("null")) {
							strDist = "";
						} else {
							strDist = myData.getDistName();
						}
						login_sjh_edit.setText(myData.getMobileNumber());
					}
				}
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 9:
			// 病情描述
			if (msg.what == 1) {
				try {
					// Success expects a JSON object with integer Id and OrderId. For example,
					// {"Id":12,"OrderId":34} stores ddId 12 and OrderId 34 and opens the detail
					// screen. A missing key or non-JSON text shows "提交失败" and stays on this
					// screen.
					JSONObject ss = new JSONObject(msg.result);
					ddId = ss.getInt("Id");
					OrderId = ss.getInt("OrderId");
					inToNewDetailActivity();
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToastLong("提交失败");
				}

			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		}
	}

	private void inToNewDetailActivity() {
		// The detail screen receives i7=10, i9=ddId and i1=OrderId. This activity is not finished,
		// so it stays on the back stack.
		Intent intent = new Intent(this, OrderDetailActivity.class);
		intent.putExtra("i7", 10);
		intent.putExtra("i9", ddId);
		intent.putExtra("i1", OrderId);
		startActivity(intent);
	}
	/**
	 * This overloads Context.getString(int); calls that pass R.string ids still get the resource
	 * lookup. It returns "" for null input, and because the loop only reads characters, result
	 * stays null for any other input.
	 */
	public String getString(String str) {
		String result = null;
		if (str == null) {
			result = "";
		} else {
			for (int i = str.length() - 1; i > 0; i--) {
				char c = str.charAt(i);
			}
		}
		return result;
	}
	/**
	 * Shows one thumbnail per Bimp.bmp entry plus a trailing add tile. It reads the static Bimp
	 * lists directly, so any change to them appears on the next refresh.
	 */
	public class GridAdapter extends BaseAdapter {
		final KssmTjActivity activity = KssmTjActivity.this;
		private Context context;
		private LayoutInflater inflater;
		/**
		 * -1 means no position is selected; the value is only read and written through the two
		 * accessors below.
		 */
		private int selectedPosition = -1;
		private boolean shape;
		PopupWindows p;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		/**
		 * The context is used only to get the inflater; the context field stays null.
		 */
		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void update() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}

		@Override
		public int getCount() {
			// One tile per bitmap plus the add tile. For example, 3 pictures give 4 positions,
			// with the add tile at position 3; no pictures gives 1.
			return (Bimp.bmp.size() + 1);
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			final ViewHolder holder;
			// Each recycled row's views are looked up once and cached in a ViewHolder stored as
			// the view's tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_item_published_grida, arg2, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				holder.imagex = (Button) convertView.findViewById(R.id.item_grida_image2);
				holder.tv_tjtp = (TextView) convertView.findViewById(R.id.tv_tjtp);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final Button btnbtn = (Button) convertView.findViewById(R.id.item_grida_image2);
			final TextView tv_tjtp = (TextView) convertView.findViewById(R.id.tv_tjtp);
			MyLogUtil.i("------Bimp.drr.size()-------", Bimp.drr.size() + "");
			MyLogUtil.i("------Bimp.bmp.size()-------", Bimp.bmp.size() + "");
			holder.image.setVisibility(View.VISIBLE);
			// The layout depends on drr: any photo gives 4 columns with the tip hidden, and no
			// photo gives one column with the tip and only the add icon.
			if (Bimp.drr.size() > 0) {
				noScrollgridview.setNumColumns(4);
				tv_tjtp.setVisibility(View.GONE);
				// The position equal to bmp.size() is the add tile, with its delete button hidden.
				// At position 9, meaning nine pictures are already shown (the cap also used in
				// onActivityResult), the add icon is hidden.
				if (position == Bimp.bmp.size()) {
					btnbtn.setVisibility(View.GONE);
					holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));

					if (position == 9) {
						holder.image.setVisibility(View.GONE);
					}
				} else {
					btnbtn.setVisibility(View.VISIBLE);
					holder.image.setImageBitmap(Bimp.bmp.get(position));
				}
			} else {
				noScrollgridview.setNumColumns(1);
				tv_tjtp.setVisibility(View.VISIBLE);
				btnbtn.setVisibility(View.GONE);
				holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));

			}
			// Listeners are rebuilt on every getView, so a recycled view's listeners always carry
			// its current position.
			holder.image.setOnClickListener(new KssmTjPhotoClickListener(this, position, btnbtn));

			btnbtn.setOnClickListener(new KssmTjDeleteClickListener(this, position));
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public Button imagex;
			public TextView tv_tjtp;
		}

		/**
		 * Field initializers run before the constructor body, so update() finds handler set when
		 * called right after construction.
		 */
		Handler handler = new KssmTjGridHandler(this);

		public void loading() {
			// The image work runs on a new background thread rather than the UI thread.
			new Thread(new KssmTjLoadImagesRunnable(this)).start();
		}
	}
	/**
	 * The constructor itself shows the popup, so creating an instance is enough to display the
	 * full-screen sheet at the bottom of parent.
	 */
	public class PopupWindows extends PopupWindow {
		final KssmTjActivity activity = KssmTjActivity.this;
		public PopupWindows(Context mContext, View parent) {
			View view = View.inflate(mContext, R.layout.activity_item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.qqfade_ins));
			LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.qqpush_bottom_in_2));
			setWidth(LayoutParams.MATCH_PARENT);
			setHeight(LayoutParams.MATCH_PARENT);
			// A non-null background lets the popup react to outside touches and the back key on
			// older platform versions; with the focus and outside-touch settings, tapping outside
			// dismisses it.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();
			Button btn_take_photo = (Button) view.findViewById(R.id.item_popupwindows_camera);
			Button btn_pick_photo = (Button) view.findViewById(R.id.item_popupwindows_Photo);
			Button btn_cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
			// Each button listener receives both the popup and the activity, so it can dismiss the
			// sheet and call activity methods such as photo().
			btn_take_photo.setOnClickListener(new KssmTjPopupTakePhotoListener(this, KssmTjActivity.this));
			btn_pick_photo.setOnClickListener(new KssmTjPopupPickPicListener(this, KssmTjActivity.this));
			btn_cancel.setOnClickListener(new KssmTjPopupCancelListener(this, KssmTjActivity.this));
		}
	}
	@Override
	protected void onRestart() {
		// Refreshes the grid each time the activity comes back from being stopped, for example
		// after another screen was in front.
		adapter.update();
		super.onRestart();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void photo() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			// The directory is created when missing. A FileNotFoundException or IOException is
			// only printed, and the camera is not started.
			if (!FileUtils.isFileExist("")) {
				FileUtils.createSDDir("");
			}
			// The file is named by the current time in milliseconds plus ".JPEG". path is set
			// before the camera starts, so the TAKE_PICTURE result knows where the image was
			// written.
			File file = new File(FileUtils.SDPATH, String.valueOf(System.currentTimeMillis()) + ".JPEG");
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
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		MyLogUtil.i("------requestCode-------", requestCode + "");
		MyLogUtil.i("------resultCode-------", resultCode + "");
		MyLogUtil.i("------ConstantUtil.REQUEST_PHONE_PAY-------", "150");
		switch (requestCode) {
		case TAKE_PICTURE:
			// A picture is added only when fewer than 9 are stored and the result is RESULT_OK;
			// cancelled captures and a tenth picture are ignored.
			if (Bimp.drr.size() < 9 && resultCode == RESULT_OK) {
				Bimp.drr.add(path);
				try {
					// A reduced bitmap is decoded from the path just added. On IOException that
					// path is removed again, so drr and bmp keep equal lengths for getView's
					// indexing.
					Bitmap bm = Bimp.revitionImageSize(Bimp.drr.get(Bimp.drr.size() - 1));
					Bimp.bmp.add(bm);
				} catch (IOException e1) {
					Bimp.drr.remove(Bimp.drr.size() - 1);
					e1.printStackTrace();
				}
			}
			if (Bimp.drr.size() > 0) {
				noScrollgridview.setNumColumns(4);
			} else {
				noScrollgridview.setNumColumns(1);
			}
			// Sends the same what == 1 message that GridAdapter.update() sends to its handler.
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
			break;
		case TAKE_PHOTO:
			if (Bimp.drr.size() > 0) {
				noScrollgridview.setNumColumns(4);
			} else {
				noScrollgridview.setNumColumns(1);
			}
			Message msg2 = new Message();
			msg2.what = 1;
			handler.sendMessage(msg2);
			break;
		case PHOTO_ACTIVITY:
			// Only an empty list is handled: the grid falls back to one column and is redrawn.
			if (Bimp.drr == null || Bimp.drr.size() == 0) {

				noScrollgridview.setNumColumns(1);
				adapter.notifyDataSetChanged();
			}
			break;
		case ADD_PATIENT_CODE: // 添加患者跳转回调
			if (data != null) {
				// The picked patient arrives as a CaseModelD under "Item". Null data, as when the
				// picker returns without a result, leaves the form unchanged.
				CaseModelD patient = (CaseModelD) data.getExtras().get("Item");
				if (patient != null) {
					login_xm_edit.setText(patient.getDisplayName());
					login_sfz.setText(patient.getIdNumber());
					login_nl_edit.setText(patient.getAge() + "");
					login_sjh_edit.setText(patient.getMobileNumber());
					// Sex 1 checks rb_12; any other value checks rb_22.
					if (patient.getSex() == 1) {
						rb_12.setChecked(true);//性别
					} else {
						rb_22.setChecked(true);
					}
				}
			}
			break;
		case ConstantUtil.REQUEST_JH_PAY: {
			// Pay branches pass the same result code on through setResult and close this screen
			// with onBackPressed, so the caller sees the outcome. Unlisted result codes leave the
			// screen open.
			if (resultCode == ConstantUtil.REQUEST_JH_PAY_SUCCESS) {

				setResult(ConstantUtil.REQUEST_JH_PAY_SUCCESS);
				onBackPressed();
			} else if (resultCode == ConstantUtil.REQUEST_JH_PAY_FAILED) {
				setResult(ConstantUtil.REQUEST_JH_PAY_FAILED);
				onBackPressed();
			}
		}
		break;
		case ConstantUtil.REQUEST_JZ_PAY: {
			if (resultCode == ConstantUtil.REQUEST_JZ_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_JZ_PAY_SUCCESS);
				onBackPressed();
			}
		}
		break;
		case ConstantUtil.REQUEST_PHONE_PAY:
			if (resultCode == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_PHONE_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		case ConstantUtil.REQUEST_VIDEO_PAY: {
			if (resultCode == ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS);
				onBackPressed();
			}
		}
		break;
		case ConstantUtil.REQUEST_GROUP_PAY: {
			if (resultCode == ConstantUtil.REQUEST_GROUP_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_GROUP_PAY_SUCCESS);
				onBackPressed();
			}
		}
		break;
		case ConstantUtil.REQUEST_SMZL_PAY: {
			if (resultCode == ConstantUtil.REQUEST_SMZL_PAY_SUCCESS) {
				// On success, GlobalApplication flags are set and MainActivity is opened with
				// action "j10" before this screen closes; on failure the screen just closes.
				Intent i = new Intent(this, MainActivity.class);
				i.setAction("j10");
				GlobalApplication.is_bl_jhfw_default = true;
				GlobalApplication.currentOrderTag = GlobalApplication.ORDER_SMZL;
				startActivity(i);
				onBackPressed();
			} else if (resultCode == ConstantUtil.REQUEST_SMZL_PAY_FAILED) {
				onBackPressed();
			}
		}
		break;
		default:
			break;
		}
	}
	/**
	 * 验证病情描述
	 */
	private boolean canConnectOne() {
		// The text is trimmed before the length check, so it needs at least 20 characters after
		// trimming. A 19-character text padded with spaces still fails.
		ed_msString = ed_ms.getEditableText().toString().trim();
		if (StringUtil.isEmpty(ed_msString) || ed_msString.length() < 20) {
			ToastUtil.showToastLong(R.string.bqmsbnwk2);
			return false;
		}
		return true;
	}
	/**
	 * 验证基本信息
	 */
	private boolean canConnectTwo() {
		// Besides checking, this caches every field for onClick. Name and age are trimmed; phone,
		// address and id number are not.
		xmString = login_xm_edit.getEditableText().toString().trim();
		nlString = login_nl_edit.getEditableText().toString().trim();
		int checkedId = rg_12.getCheckedRadioButtonId();
		phoneString = login_sjh_edit.getEditableText().toString();
		worklocation = login_worklocation.getEditableText().toString();
		idNumber = login_sfz.getEditableText().toString();
		boolean isMobile = VerificationUtils.isMobilePhoneNumber(phoneString);
		String error = "";
		try {
			// IDCardValidate returning "" counts as valid, and any other text is rejected first.
			// If it throws, error stays "" and the checks continue.
			error = IDCardCheckout.IDCardValidate(idNumber);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The first failing check shows its toast and returns false. The order is: id, empty or
		// invalid name, empty or non-numeric age, no sex checked (-1), phone, address, empty id.
		if (!"".equals(error)) {
			ToastUtil.showToastLong(R.string.sfzbnwk);
			return false;
		} else if (StringUtil.isEmpty(xmString)) {
			ToastUtil.showToastLong(R.string.xmbnwk);
			return false;
		} else if (!StringUtil.personNameValidation(xmString)) {
			ToastUtil.showToastLong(R.string.qsrzqdxm);
			return false;
		} else if (StringUtil.isEmpty(nlString)) {
			ToastUtil.showToastLong(R.string.nlbnwk);
			return false;
		} else if (!nlString.matches("\\d{1,9}")) {
			ToastUtil.showToastLong(R.string.toast_input_nl_error);
			return false;
		} else if (checkedId == -1) {
			ToastUtil.showToastShort(R.string.xbbnwk);
			return false;
		} else if (StringUtil.isEmpty(phoneString) || !isMobile) {
			ToastUtil.showToastLong(R.string.qsrsjh);
			return false;
		} else if (StringUtil.isEmpty(worklocation)) {
			ToastUtil.showToastLong(R.string.qsrsdz);
			return false;
		} else if (StringUtil.isEmpty(idNumber)) {
			ToastUtil.showToastLong("身份证不能为空.");
			return false;
		}
		return true;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Non-empty text runs KssmTjShowXybRunnable and empty text runs KssmTjShowSybRunnable,
		// each through runOnUiThread.
		if (s.length() > 0) {
			runOnUiThread(new KssmTjShowXybRunnable(this));
		} else {
			runOnUiThread(new KssmTjShowSybRunnable(this));
		}
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
	/**
	 * The receiver is created once with the activity and listens for the "close_JhTjwzActivity1"
	 * action.
	 */
	private BroadcastReceiver broadcastReceiver1 = new KssmTjFinishReceiver(this);
	private boolean receiverRegistered = false;

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter intentFilter1 = new IntentFilter();
		intentFilter1.addAction("close_JhTjwzActivity1");
		// onResume runs on every return to the foreground; the flag stops the same receiver from
		// being registered twice.
		if (!receiverRegistered) {
			registerReceiver(broadcastReceiver1, intentFilter1);
			receiverRegistered = true;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyLogUtil.e("-----onDestroy---", "onDestroy");
		// The receiver is unregistered only in onDestroy, so it stays active while the activity is
		// paused or stopped.
		unregisterReceiver(broadcastReceiver1);
	}
	private void intentToPay(final int type, final int orderId, final String orderTitle, final int requestCode) {
		// Opens PayActivity for a result, passing the title as i7, the type as i11 and the order
		// id as i1. requestCode decides which ConstantUtil branch of onActivityResult handles the
		// outcome.
		Intent intent = new Intent(this, PayActivity.class);
		intent.putExtra("i7", orderTitle);
		intent.putExtra("i11", type);
		intent.putExtra("i1", orderId);
		startActivityForResult(intent, requestCode);
	}
}
