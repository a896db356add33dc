/*
 * Runs a two-page consultation form: page one (scrollOne) takes a case name, hospital, first-visit
 * choice, a description and up to nine images, and page two (scrollTwo) takes the patient's name,
 * age, area, sex, phone and ID number. The two title-bar buttons move between the pages, and their
 * current label texts serve as the page state. On start the form is prefilled from a locally
 * stored case record and stored patient images, or from a server patient-detail request (code 2).
 * On final submit, the validated fields and the images held in ImageBucket's static lists are
 * copied into caseModel and saved through caseDao, and then, depending on the suffix of the static
 * source string, either JhZhuanjiadetail opens or one of three consultation requests is posted
 * whose replies (codes 6, 8, 7) open PayActivity. Payment outcomes come back through
 * onActivityResult, are passed up with setResult, and close the screen.
 */
package com.soldenia.patient.jiahao;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.dao.JiahaoDao;
import com.soldenia.patient.dao.PatientImageDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseImagesModel;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.CaseModelDoctorId;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.MyData;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.uppic.ImageBucket;
import com.soldenia.patient.uppic.ImageStore;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.ImageCompressor;
import com.soldenia.patient.utils.LogUtils;
import com.soldenia.patient.utils.PhoneUtils;
import com.soldenia.patient.utils.StringUtils;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.UserSession;
import com.soldenia.patient.utils.jsonParserUtils.GsonParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 病情描述
 */
@SuppressLint("CutPasteId")
public class JhTjwzActivityJH extends BaseNetWorkActivity implements
		TextWatcher, View.OnClickListener {

	/**
	 * scrollOne is page one and scrollTwo is page two; isScrollTwoVisible reads scrollTwo's
	 * visibility to decide whether the right button advances or submits.
	 */
	ScrollView scrollOne, scrollTwo;
	private RadioGroup firstVisitGroup, sexGroup;
	private RadioButton firstVisitYes, firstVisitNo, maleButton, femaleButton;
	GridView imageGrid;
	private EditText caseNameEdit, idNumberEdit, hospitalEdit, nameEdit,
			ageEdit, areaEdit, phoneEdit, descriptionEdit;
	private int orderType;
	private String conversationTag;
	private MessagePanDuan2 messageInfo;
	private ZhuanjiaDetailItem expertDetail;
	/**
	 * Static, so every instance shares it; it is overwritten from extra "i7" in each initViews,
	 * and its suffix selects the submit path in onClick.
	 */
	public static String source;
	/**
	 * Static value read from extra "i11" and forwarded unchanged to JhZhuanjiadetail as
	 * "ConversationId".
	 */
	public static int conversationId;
	/**
	 * Set to 1 when the yes button is checked and 2 otherwise, by the group listener; it stays 0
	 * until a check change fires.
	 */
	int firstVisit;
	/**
	 * Filled with trimmed text only when validateConsult runs, so these hold page-one values from
	 * the last time the user tried to advance.
	 */
	String caseName, hospital, description;
	private String patientName;
	private String ageText;
	private String area;
	/**
	 * Set to 1 for male and 2 for female by the sex group listener; it stays 0 until one is
	 * checked.
	 */
	int sex;
	private String phone;
	private String idNumber;
	TextView titleView;
	ImageGridAdapter imageAdapter;
	Button backButton, rightButton;
	/**
	 * Cache written by isScrollTwoVisible each time it is called; nothing else sets it.
	 */
	Boolean scrollTwoVisible = false;
	JiahaoDao caseDao;
	PatientImageDao patientImgDao;
	private List<PatientImg> patientImgs;
	/**
	 * Read from extra "i12" and sent as "Id" when the JH branch opens JhZhuanjiadetail.
	 */
	private String recordId;
	private MyData profile;
	/**
	 * Path of the file the camera app is asked to write; set in openCamera and read by the
	 * request-code-0 branch of onActivityResult, so it must be set before that result arrives.
	 */
	private String photoPath = "";
	/**
	 * A single instance reused for every submit; each submit overwrites all fields it sets, then
	 * hands it to caseDao.save and, for three branches, to the request body.
	 */
	CaseModelD caseModel = new CaseModelD();

	/**
	 * Hides both pages; each caller then makes exactly one page visible, so the two pages never
	 * show together.
	 */
	final void hideScrollViews() {
		scrollOne.setVisibility(View.GONE);
		scrollTwo.setVisibility(View.GONE);
	}

	/**
	 * Each tag is the simple class name plus a suffix, e.g. "JhTjwzActivityJH_PHONE";
	 * startPayActivity passes it to PayActivity as "i7".
	 */
	public static final String phoneTag = JhTjwzActivityJH.class
			.getSimpleName().toString() + "_PHONE";
	public static final String jzTag = JhTjwzActivityJH.class.getSimpleName()
			.toString() + "_JZ";
	public static final String videoTag = JhTjwzActivityJH.class
			.getSimpleName().toString() + "_VIDEO";

	/**
	 * The DAO singletons must be fetched before initViews, because initViews reads the stored case
	 * and stored images through them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msjh);
		caseDao = JiahaoDao.getInstance();
		patientImgDao = PatientImageDao.getInstance();
		initViews();
	}

	/**
	 * Both buttons branch on their current label text, which is set only in this method and in
	 * initViews, so the labels must stay in step with the visible page.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			// The back button shows syb only while page two is visible; in that case it returns to
			// page one and restores the page-one labels instead of leaving.
			if (backButton.getText().toString()
					.equals(getResources().getString(R.string.syb))) {
				runOnUiThread(new Runnable() {
					public void run() {
						hideScrollViews();
						scrollOne.setVisibility(View.VISIBLE);
						backButton.setText(getResources().getString(
								R.string.fh));
						rightButton.setText(getResources().getString(
								R.string.xyb));
					}
				});
			} else {
				// Clears the image store's cache before leaving the screen through the normal back
				// path.
				ImageStore.clearCache();
				onBackPressed();
			}
			break;
		case R.id.bar_right_btn:
			// The right button acts on the xyb label (page one) and the tjdd label (page two); the
			// submit branch runs only when scrollTwo is visible, otherwise page one is validated
			// and page two shown.
			if (rightButton.getText().toString()
					.equals(getResources().getString(R.string.xyb))
					|| rightButton.getText().toString()
							.equals(getResources().getString(R.string.tjdd))) {
				if (!isScrollTwoVisible()) {
					if (validateConsult()) {
						runOnUiThread(new Runnable() {
							public void run() {
								hideScrollViews();
								scrollTwo.setVisibility(View.VISIBLE);
								titleView.setText("完善个人信息");
								backButton.setText(getResources().getString(
										R.string.syb));
								rightButton.setText(getResources().getString(
										R.string.tjdd));
							}
						});
					}
				} else {
					if (validateProfile()) {
						// Only a source ending in one of the four suffixes submits; a source
						// exactly equal to "ZhuanjiaDetailActivity" matches none of them, so
						// validation passes and nothing further happens.
						if (source.endsWith("ZhuanjiaDetailActivityJH")) {
							patientImgs = patientImgDao
							.getPatientImgByPatientId(UserSession.getInstance()
									.getProfile().getId());
					// Builds one CaseImagesModel per index i, pairing imagePaths[i] with
					// imageBitmaps[i], so both static lists must have the same length and order.
					List<CaseImagesModel> caseImages = new ArrayList<CaseImagesModel>();
					for (int i = 0; i < ImageBucket.imagePaths.size(); i++) {
						CaseImagesModel caseImage = new CaseImagesModel();
						caseImage.setUrl(ImageBucket.imagePaths.get(i));
						caseImage.setExtension(".jpg");
						// Quality 100 is passed to the compressor, and the extension is always
						// ".jpg" whatever the source file was.
						caseImage.setBytes(ImageCompressor.compress(
								ImageBucket.imageBitmaps.get(i), 100));
						caseImages.add(caseImage);
					}
					// Runs after the bytes have been taken from the bitmaps, so the images are
					// already copied into caseImages when the cache is cleared.
					ImageStore.clearCache();
					caseModel.setCaseName(caseName);
					caseModel.setHospital(hospital);
					caseModel.setDesc(description);
					caseModel.setFirstVisit(firstVisit);
					caseModel.setPatientName(patientName);
					// Parsing cannot fail here because validateProfile only accepts 1 to 9 digits:
					// the largest value, 999999999, is below Integer.MAX_VALUE, 2147483647.
					caseModel.setAge(Integer.valueOf(ageText));
					caseModel.setSex(sex);
					caseModel.setArea(area);
					caseModel.setPhone(phone);
					caseModel.setIDNumber(idNumber);
					caseModel.setCaseImages(caseImages);
					// The model is stored locally before any navigation or network call, so it is
					// saved even if the later step fails.
					caseDao.save(caseModel);
					// The JH branch posts nothing itself; it opens JhZhuanjiadetail with
					// REQUEST_JH_PAY, and the result comes back through onActivityResult.
					Intent intent = new Intent(this, JhZhuanjiadetail.class);
					intent.putExtra("Id", recordId);
					intent.putExtra("TAG", "ZhuanjiaDetailActivity");
					intent.putExtra("ConversationId", conversationId);
					startActivityForResult(intent, ConstantUtil.REQUEST_JH_PAY);
						} else if (source.endsWith("ZhuanjiaDetailActivityPhone")) {
							patientImgs = patientImgDao
							.getPatientImgByPatientId(UserSession.getInstance()
									.getProfile().getId());
					List<CaseImagesModel> caseImages = new ArrayList<CaseImagesModel>();
					if (ImageBucket.imagePaths.size() > 0) {
						for (int i = 0; i < ImageBucket.imagePaths.size(); i++) {
							CaseImagesModel caseImage = new CaseImagesModel();
							caseImage.setUrl(ImageBucket.imagePaths.get(i));
							caseImage.setExtension(".jpg");
							caseImage.setBytes(ImageCompressor.compress(
									ImageBucket.imageBitmaps.get(i), 100));
							caseImages.add(caseImage);
						}
					}
					ImageStore.clearCache();
					caseModel.setCaseName(caseName);
					caseModel.setHospital(hospital);
					caseModel.setDesc(description);
					caseModel.setFirstVisit(firstVisit);
					caseModel.setPatientName(patientName);
					caseModel.setAge(Integer.valueOf(ageText));
					caseModel.setSex(sex);
					caseModel.setArea(area);
					caseModel.setPhone(phone);
					caseModel.setIDNumber(idNumber);
					caseModel.setCaseImages(caseImages);
					caseDao.save(caseModel);
					// Posts the case with request code 6; networkCallBack case 6 turns the reply
					// into a payment screen.
					submitTelInquiry();
						} else if (source
								.endsWith("ZhuanjiaDetailActivityJZ")) {
							patientImgs = patientImgDao
									.getPatientImgByPatientId(UserSession.getInstance()
											.getProfile().getId());
							List<CaseImagesModel> caseImages = new ArrayList<CaseImagesModel>();
							if (ImageBucket.imagePaths.size() > 0) {
								for (int i = 0; i < ImageBucket.imagePaths.size(); i++) {
									CaseImagesModel caseImage = new CaseImagesModel();
									caseImage.setUrl(ImageBucket.imagePaths
											.get(i));
									caseImage.setExtension(".jpg");
									caseImage.setBytes(ImageCompressor
											.compress(ImageBucket.imageBitmaps
													.get(i), 100));
									caseImages.add(caseImage);
								}
							}
							ImageStore.clearCache();
							caseModel.setCaseName(caseName);
							caseModel.setHospital(hospital);
							caseModel.setDesc(description);
							caseModel.setFirstVisit(firstVisit);
							caseModel.setPatientName(patientName);
							caseModel.setAge(Integer.valueOf(ageText));
							caseModel.setSex(sex);
							caseModel.setArea(area);
							caseModel.setPhone(phone);
							caseModel.setIDNumber(idNumber);
							caseModel.setCaseImages(caseImages);
							caseDao.save(caseModel);
							// Posts the case with request code 8; the reply is handled in
							// networkCallBack case 8.
							submitEmergency();
						} else if (source
								.endsWith("ZhuanjiaDetailActivityVideo")) {
							patientImgs = patientImgDao
									.getPatientImgByPatientId(UserSession.getInstance()
											.getProfile().getId());
							List<CaseImagesModel> caseImages = new ArrayList<CaseImagesModel>();
							if (ImageBucket.imagePaths.size() > 0) {
								for (int i = 0; i < ImageBucket.imagePaths.size(); i++) {
									CaseImagesModel caseImage = new CaseImagesModel();
									caseImage.setUrl(ImageBucket.imagePaths
											.get(i));
									caseImage.setExtension(".jpg");
									caseImage.setBytes(ImageCompressor
											.compress(ImageBucket.imageBitmaps
													.get(i), 100));
									caseImages.add(caseImage);
								}
							}
							ImageStore.clearCache();
							caseModel.setCaseName(caseName);
							caseModel.setHospital(hospital);
							caseModel.setDesc(description);
							caseModel.setFirstVisit(firstVisit);
							caseModel.setPatientName(patientName);
							caseModel.setAge(Integer.valueOf(ageText));
							caseModel.setSex(sex);
							caseModel.setArea(area);
							caseModel.setPhone(phone);
							caseModel.setIDNumber(idNumber);
							caseModel.setCaseImages(caseImages);
							caseDao.save(caseModel);
							// Posts the case with request code 7; the reply is handled in
							// networkCallBack case 7.
							submitVideo();
						}
					}
				}
			} else if (rightButton.getText().toString()
					.equals(getResources().getString(R.string.syb))) {
				// Reached when the right button reads syb; it goes back to page one with the
				// page-one labels.
				runOnUiThread(new Runnable() {
					public void run() {
						hideScrollViews();
						scrollOne.setVisibility(View.VISIBLE);
						backButton.setText(getResources().getString(
								R.string.fh));
						rightButton.setText(getResources().getString(
								R.string.xyb));
					}
				});
			}
			break;
		}
	}

	private void initViews() {
		initTitleBarWithImgBtn(getString(R.string.bqms), null);
		// getExtras() is dereferenced directly, so this screen expects the starting intent to
		// carry extras.
		recordId = getIntent().getExtras().getString("i12");
		source = getIntent().getExtras().getString("i7");
		// Passed as the first argument of CaseModelDoctorId in all three consultation submits.
		orderType = getIntent().getExtras().getInt("i1");
		conversationId = getIntent().getExtras().getInt("i11");

		// The extra objects and the "i10" string are loaded only when source equals this exact
		// value.
		if ("ZhuanjiaDetailActivity".equals(source)) {
			messageInfo = (MessagePanDuan2) getIntent().getExtras()
					.getSerializable("i1");
			expertDetail = (ZhuanjiaDetailItem) getIntent().getExtras()
					.getSerializable("i9");
			conversationTag = getIntent().getExtras().getString("i10");
		}
		backButton = (Button) findViewById(R.id.image_back);
		backButton.setText(getResources().getString(R.string.fh));
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		rightButton = (Button) findViewById(R.id.bar_right_btn);
		rightButton.setText(getResources().getString(R.string.xyb));
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.bar_title);
		scrollOne = (ScrollView) findViewById(R.id.sv_one);
		idNumberEdit = (EditText) findViewById(R.id.edt_sfz);
		caseNameEdit = (EditText) findViewById(R.id.ed_bqmc);
		hospitalEdit = (EditText) findViewById(R.id.ed_jzyy);
		descriptionEdit = (EditText) findViewById(R.id.ed_ms);
		firstVisitGroup = (RadioGroup) findViewById(R.id.rg_1);
		// The callback uses firstVisitYes and firstVisitNo, which are assigned a few lines below;
		// it runs only when a check changes, and that happens after they are assigned.
		firstVisitGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Any checked id other than the yes button maps to 2.
						if (firstVisitYes.getId() == checkedId) {
							firstVisit = 1;
							firstVisitYes.setChecked(true);
							firstVisitNo.setChecked(false);
						} else {
							firstVisit = 2;
							firstVisitYes.setChecked(false);
							firstVisitNo.setChecked(true);
						}
					}
				});
		firstVisitYes = (RadioButton) findViewById(R.id.rb_1);
		firstVisitNo = (RadioButton) findViewById(R.id.rb_2);
		imageGrid = (GridView) findViewById(R.id.at_tjwz_noScrollgridview);
		// A transparent selector means a pressed grid cell shows no highlight.
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 1、新建适配器
		imageAdapter = new ImageGridAdapter(this);
		// refresh posts a message instead of notifying directly, so the redraw runs on a later
		// pass of the message loop, after setAdapter on the next lines.
		imageAdapter.refresh();
		// 3、为GridView添加适配器
		imageGrid.setAdapter(imageAdapter);
		scrollTwo = (ScrollView) findViewById(R.id.sv_two);
		nameEdit = (EditText) findViewById(R.id.login_xm_edit);
		ageEdit = (EditText) findViewById(R.id.login_nl_edit);
		areaEdit = (EditText) findViewById(R.id.login_dq_edit);
		phoneEdit = (EditText) findViewById(R.id.login_sjh_edit);
		// These session values can be overwritten later by the stored case record or by the server
		// reply to request 2.
		nameEdit.setText(UserSession.getInstance().getProfile().getDisplayName());
		phoneEdit.setText(UserSession.getInstance().getProfile().getMobileNumber());
		sexGroup = (RadioGroup) findViewById(R.id.rg_12);
		maleButton = (RadioButton) findViewById(R.id.rb_12);
		femaleButton = (RadioButton) findViewById(R.id.rb_22);
		sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (maleButton.getId() == checkedId) {
							sex = 1;
							maleButton.setChecked(true);
							femaleButton.setChecked(false);
						} else {
							sex = 2;
							maleButton.setChecked(false);
							femaleButton.setChecked(true);
						}
					}
				});

		// Page one is the starting page, matching the fh and xyb labels set above.
		hideScrollViews();
		scrollOne.setVisibility(View.VISIBLE);
		// The patient id is turned into a string by appending "" before the lookup.
		CaseModelD caseDetail = caseDao.getCaseModelDByPatientId(UserSession.getInstance()
				.getProfile().getId() + "");
		patientImgs = patientImgDao.getPatientImgByPatientId(UserSession.getInstance()
				.getProfile().getId());

		// Stored images replace ImageBucket's contents and reset selectedIndex to 0; with no
		// stored images the static lists keep what earlier screens left, and the grid shows that.
		if (patientImgs != null && patientImgs.size() >= 1) {
			ImageBucket.imagePaths.clear();
			ImageBucket.imageBitmaps.clear();
			ImageBucket.selectedIndex = 0;
			for (int i = 0; i < patientImgs.size(); i++) {
				ImageBucket.imagePaths.add(patientImgs.get(i).getImgpath());
				ImageBucket.imageBitmaps.add(patientImgs.get(i).getImgbitmap());
			}
		}
		// Page one is prefilled only when the stored case name is non-empty; page two is prefilled
		// when the stored patient name is non-empty, and otherwise it is fetched from the server.
		if (caseDetail != null) {

			if (caseDetail.getCaseName() != null
					&& caseDetail.getCaseName().length() > 0) {
				caseNameEdit.setText(caseDetail.getCaseName());
				hospitalEdit.setText(caseDetail.getHospital());
				// 0 clears both buttons; 1 or 2 checks one button, which fires the group listener
				// and so also sets firstVisit.
				if (caseDetail.getFirstVisit() == 0) {
					firstVisitYes.setChecked(false);
					firstVisitNo.setChecked(false);
				}
				if (caseDetail.getFirstVisit() == 1) {
					firstVisitYes.setChecked(true);
				}
				if (caseDetail.getFirstVisit() == 2) {
					firstVisitNo.setChecked(true);
				}
				descriptionEdit.setText(caseDetail.getDesc());
			}
			if (caseDetail.getPatientName() != null
					&& caseDetail.getPatientName().length() > 0) {
				nameEdit.setText(caseDetail.getPatientName());
				// The stored int age is shown as text, e.g. 35 becomes "35".
				ageEdit.setText(caseDetail.getAge() + "");
				if (caseDetail.getSex() == 0) {
					maleButton.setChecked(false);
					femaleButton.setChecked(false);
				}
				if (caseDetail.getSex() == 1) {
					maleButton.setChecked(true);
				}
				if (caseDetail.getSex() == 2) {
					femaleButton.setChecked(true);
				}
				areaEdit.setText(caseDetail.getArea());
				phoneEdit.setText(caseDetail.getPhone());
				idNumberEdit.setText(caseDetail.getIDNumber());
			} else {
				// Request code 2 sends the reply to networkCallBack case 2; the body has the form
				// {"Body":{"Id":<patient id>},"Header":<headerInfo>}.
				try {
					JsonObject json = new JsonObject();
					JsonObject patientId = new JsonObject();
					patientId.addProperty("Id", UserSession.getInstance()
							.getProfile().getId());
					json.add("Body", patientId);
					json.add("Header", MainActivity.headerInfo);
					requestPostAsyncRequest(2,getString(R.string.progress_login),
							"https://api.clinic.example/AppApi2/api/Patient/GetPatientDetail",
							json.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// With no stored case at all, page two is filled from the same request-2 call.
			try {
				JsonObject json = new JsonObject();
				JsonObject patientId = new JsonObject();
				patientId.addProperty("Id", UserSession.getInstance()
						.getProfile().getId());
				json.add("Body", patientId);
				json.add("Header", MainActivity.headerInfo);
				requestPostAsyncRequest(2, getString(R.string.progress_login),
						"https://api.clinic.example/AppApi2/api/Patient/GetPatientDetail",
						json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		// Each request code matches one of the posts in this class; msg.what == 1 means success,
		// and any other value shows msg.error as a toast.
		switch (msg.requestCode) {
		case 1:
			int what = msg.what;
			break;
		case 2:
			if (msg.what == 1) {
				// The phone field is reset from the session even when parsing yields null; the
				// other fields change only when a profile was parsed.
				profile = GsonParser.fromJson(msg.result, MyData.class);
				phoneEdit.setText(UserSession.getInstance().getProfile().getMobileNumber());
				if(profile!=null){
					nameEdit.setText(profile.getDisplayName());
					ageEdit.setText(profile.getAge()+"");
				    areaEdit.setText(profile.getRegion());
					// This local sex hides the field; the field is updated only through the sex
					// group listener when a button gets checked below.
					int sex = profile.getGender();
					if (sex == 0) {
						maleButton.setChecked(false);
						femaleButton.setChecked(false);
					}
					if (sex == 1) {
						maleButton.setChecked(true);
					}
					if (sex == 2) {
						femaleButton.setChecked(true);
					}				
				}
			} else {
				ToastUtil.showToastShort(msg.error);
			}
			break;
		case 6:
			// A successful reply must carry integer "Id" and "OrderId"; if either is missing, the
			// JSONException is printed and no payment screen opens.
			if (msg.what == 1) {
				try {
					JSONObject jsonObject = new JSONObject(msg.result);
					startPayActivity(jsonObject.getInt("Id"),
							jsonObject.getInt("OrderId"), phoneTag,
							ConstantUtil.REQUEST_PHONE_PAY);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showToastShort(msg.error);
			}
			break;
		case 8:
			// Emergency reply: same parsing as case 6, but the payment screen gets jzTag and
			// REQUEST_JZ_PAY.
			if (msg.what == 1) {
				try {
					JSONObject jsonObject = new JSONObject(msg.result);
					startPayActivity(jsonObject.getInt("Id"),
							jsonObject.getInt("OrderId"), jzTag,
							ConstantUtil.REQUEST_JZ_PAY);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				ToastUtil.showToastShort(msg.error);
			}
			break;
		case 7:
			// Video reply: same parsing, with videoTag and REQUEST_VIDEO_PAY.
			if (msg.what == 1) {
				try {
					JSONObject jsonObject = new JSONObject(msg.result);
					startPayActivity(jsonObject.getInt("Id"),
							jsonObject.getInt("OrderId"), videoTag,
							ConstantUtil.REQUEST_VIDEO_PAY);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showToastShort(msg.error);
			}
			break;
		}
	}

	/**
	 * 提交电话问诊
	 */
	private void submitTelInquiry() {
		// The body is the Gson tree of CaseModelDoctorId built from orderType and caseModel, so
		// caseModel must be filled before this call, as onClick does.
		try {
			JsonObject json = new JsonObject();
			json.add(
					"Body",
					new Gson().toJsonTree(new CaseModelDoctorId(orderType,
							caseModel)));
			json.add("Header", MainActivity.headerInfo);
			requestPostAsyncRequest(6, getString(R.string.progress_loading),
					"https://api.clinic.example/AppApi2/api/Consultation/AddTelInquiry",
					json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same body as the telephone submit, sent with request code 8 to the emergency endpoint.
	 */
	private void submitEmergency() {
		try {
			JsonObject json = new JsonObject();
			json.add(
					"Body",
					new Gson().toJsonTree(new CaseModelDoctorId(orderType,
							caseModel)));
			json.add("Header", MainActivity.headerInfo);
			requestPostAsyncRequest(8, getString(R.string.progress_loading),
					"https://api.clinic.example/AppApi2/api/Consultation/AddEmergency",
					json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same body again, sent with request code 7 to the video endpoint.
	 */
	private void submitVideo() {
		try {
			JsonObject json = new JsonObject();
			json.add(
					"Body",
					new Gson().toJsonTree(new CaseModelDoctorId(orderType,
							caseModel)));
			json.add("Header", MainActivity.headerInfo);
			requestPostAsyncRequest(7, getString(R.string.progress_loading),
					"https://api.clinic.example/AppApi2/api/Consultation/AddVideo",
					json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestart() {
		// Redraws the grid when the user returns from another screen, such as the camera or the
		// album, which may have changed ImageBucket.
		imageAdapter.refresh();
		super.onRestart();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 照相获取图片
	 */
	public void openCamera() {
		// Creates the image directory if needed, names the file after the current millisecond
		// count with a ".JPEG" suffix, and records its path in photoPath before starting the
		// camera with request code 0.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			if (!ImageStore.dirExists("")) {
				ImageStore.createDir("");
			}
			File target = new File(ImageStore.imageDir, (String.valueOf(System
					.currentTimeMillis())) + ".JPEG");
			photoPath = target.getPath();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(target));
			startActivityForResult(intent, 0);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one cell for each bitmap in ImageBucket plus one trailing add cell, and reads the
	 * static lists directly on every bind.
	 */
	public class ImageGridAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		private int selectedPos = -1;
		PhotoPopupWindow popup;

		/**
		 * A message whose what is 1 triggers notifyDataSetChanged; other values are ignored.
		 */
		Handler refreshHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					notifyDataSetChanged();
					break;
				}
			}

		};

		public ImageGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * 刷新GRIDVIEW
		 */
		public void refresh() {
			// Posts what 1 to refreshHandler, so the data-set change is reported on a later
			// message-loop pass.
			android.os.Message message = new android.os.Message();
			message.what = 1;
			refreshHandler.sendMessage(message);
		}

		@Override
		public int getCount() {
			// With 3 bitmaps the grid has 4 cells, indexes 0 to 2 for the images and 3 for the add
			// cell; with none it has only the add cell.
			return (ImageBucket.imageBitmaps.size() + 1);
		}

		@Override
		public Object getItem(int position) {
			// The grid uses only getView, so item lookup and ids are not backed by data.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder = null;

			// Inflated cells keep their views in a ViewHolder tag so recycled cells skip the
			// findViewById lookups.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_item_published_grida, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
				viewHolder.addButton = (Button) convertView.findViewById(R.id.item_grida_image2);
				viewHolder.tipView = (TextView) convertView.findViewById(R.id.tv_tjtp);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			// delete is final so the click listeners below can capture it; it is the same view as
			// viewHolder.addButton.
			final Button delete = (Button) convertView.findViewById(R.id.item_grida_image2);
			TextView tipView = (TextView) convertView.findViewById(R.id.tv_tjtp);
			LogUtils.logDebug("------Bimp.drr.size()-------",
					ImageBucket.imagePaths.size() + "");
			LogUtils.logDebug("------Bimp.bmp.size()-------",
					ImageBucket.imageBitmaps.size() + "");
			viewHolder.imageView.setVisibility(View.VISIBLE);
			// With at least one image the grid uses 4 columns and hides the tip; the cell at index
			// size is the add icon, and at index 9 (nine images already) its image is hidden,
			// which caps the grid at nine photos.
			if (ImageBucket.imagePaths.size() > 0) {
				imageGrid.setNumColumns(4);
				tipView.setVisibility(View.GONE);
				if (position == ImageBucket.imageBitmaps.size()) {
					delete.setVisibility(View.GONE);
					viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));
					if (position == 9) {
						viewHolder.imageView.setVisibility(View.GONE);
					}
				} else {
					delete.setVisibility(View.VISIBLE);
					viewHolder.imageView.setImageBitmap(ImageBucket.imageBitmaps
							.get(position));
				}
			} else {
				// With no images the grid collapses to one column that shows only the add icon and
				// the tip text.
				imageGrid.setNumColumns(1);
				tipView.setVisibility(View.VISIBLE);
				delete.setVisibility(View.GONE);
				viewHolder.imageView.setImageBitmap(BitmapFactory
						.decodeResource(getResources(),
								R.drawable.icon_addpic_unfocused));
			}

			viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A tap on the add cell shows the photo popup unless there are already 9
					// paths; a tap on an image cell toggles that image's delete button.
					if (position == ImageBucket.imageBitmaps.size()) {
						if (ImageBucket.imagePaths.size() == 9) {
							ToastUtil.showToastShort(R.string.max_photo);
							return;
						}
						popup = new PhotoPopupWindow(
								JhTjwzActivityJH.this, imageGrid);
					} else {
						if (delete.getVisibility() != View.VISIBLE) {
							delete.setVisibility(View.VISIBLE);
						} else {
							delete.setVisibility(View.GONE);
						}
					}
				}
			});

			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position was captured when the cell was bound; removing it from both lists
					// at once keeps the paths and bitmaps aligned by index.
					ImageBucket.imagePaths.remove(position);
					ImageBucket.imageBitmaps.remove(position);
					ImageGridAdapter.this.notifyDataSetChanged();
				}
			});

			return convertView;
		}

		/**
		 * addButton and tipView hold the views found at inflation; getView also looks up the same
		 * two views again on each bind.
		 */
		public class ViewHolder {
			public ImageView imageView;
			public Button addButton;
			public TextView tipView;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.logDebug("------requestCode-------", requestCode + "");
		LogUtils.logDebug("------resultCode-------", resultCode + "");
		LogUtils.logDebug("------ConstantUtil.REQUEST_PHONE_PAY-------",
				"150");
		// Request code 0 is the camera, 1 the album, 2 only relayouts an empty grid, and the
		// ConstantUtil codes are payment results.
		switch (requestCode) {
		case 0:
			// A photo is added only when there are fewer than 9 paths and the camera returned
			// RESULT_OK; if loading throws, neither list grows, so they stay the same length.
			if (ImageBucket.imagePaths.size() < 9) {
				if (resultCode == RESULT_OK) {
					try {
						// 获取照片,并显示
						Bitmap bitmap = ImageBucket
								.loadBitmap(photoPath);
						// 添加到缓存bitmap中
						ImageBucket.imageBitmaps.add(bitmap);
						ImageBucket.imagePaths.add(photoPath);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// The column count is 4 with images and 1 without, the same rule getView applies.
			if (ImageBucket.imagePaths.size() > 0) {
				imageGrid.setNumColumns(4);
			} else {
				imageGrid.setNumColumns(1);
			}
			// Sends a message with what 1 to handler after the lists change.
			android.os.Message message = new android.os.Message();
			message.what = 1;
			handler.sendMessage(message);
			break;
		case 1:
			// Nothing is added here; the grid is only laid out again and a what-1 message is sent
			// to handler.
			if (ImageBucket.imagePaths.size() > 0) {
				imageGrid.setNumColumns(4);
			} else {
				imageGrid.setNumColumns(1);
			}
			android.os.Message message2 = new android.os.Message();
			message2.what = 1;
			handler.sendMessage(message2);
			break;
		case 2:
			// Only an empty or null path list causes a change: one column and an adapter refresh.
			if (ImageBucket.imagePaths == null
					|| ImageBucket.imagePaths.size() == 0) {
				imageGrid.setNumColumns(1);
				imageAdapter.notifyDataSetChanged();
			}
			break;
		case ConstantUtil.REQUEST_JH_PAY:
			// Both success and failure from the JH flow are passed to the caller before closing;
			// any other result code leaves the screen open.
			if (resultCode == ConstantUtil.REQUEST_JH_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_JH_PAY_SUCCESS);
				onBackPressed();
			} else if (resultCode == ConstantUtil.REQUEST_JH_PAY_FAILED) {
				setResult(ConstantUtil.REQUEST_JH_PAY_FAILED);
			    onBackPressed();
			}
			break;
		case ConstantUtil.REQUEST_PHONE_PAY:
			// The phone, emergency and video flows pass on and close only on their success codes;
			// other results keep the form open.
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
		default:
			break;
		}
	}

	/**
	 * The constructor builds, shows and wires the popup at once, so creating the object is what
	 * displays it.
	 */
	public class PhotoPopupWindow extends PopupWindow {

		public PhotoPopupWindow(Context context, View v) {

			View view = View.inflate(context, R.layout.activity_item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.qqfade_ins));
			LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.qqpush_bottom_in_2));

			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// A PopupWindow needs a background drawable for outside touches to dismiss it on older
			// Android versions, which is why an empty BitmapDrawable is set.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(v, Gravity.BOTTOM, 0, 0);
			update();

			Button bt1 = (Button) view
					.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view
					.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);
			// The camera button calls openCamera without dismissing the popup, while the album
			// button dismisses it and opens AlbumActivity with request code 1.
			bt1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					openCamera();
				}
			});
			bt2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
					Intent intent = new Intent(JhTjwzActivityJH.this,
							AlbumActivity.class);
					startActivityForResult(intent, 1);
				}
			});
			bt3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	/**
	 * Stores trimmed page-one values in the fields, then checks them in order; the first failure
	 * shows its toast and returns false.
	 */
	private boolean validateConsult() {

		caseName = caseNameEdit.getEditableText().toString().trim();
		hospital = hospitalEdit.getEditableText().toString().trim();
		description = descriptionEdit.getEditableText().toString().trim();
		// getCheckedRadioButtonId returns -1 when neither first-visit button is checked.
		int firstVisitYesId = firstVisitGroup.getCheckedRadioButtonId();

		if (StringUtils.isEmpty(hospital)) {
			hospital = "";
		}
		if (StringUtils.isEmpty(caseName)) {
			ToastUtil.showToastShort(R.string.bqmcbnwk);
			return false;
		} else if (StringUtils.isEmpty(description) || description.length() < 20) {
			ToastUtil.showToastShort(R.string.bqmsbnwk2);
			return false;
		} else if (firstVisitYesId == -1) {
			ToastUtil.showToastShort(R.string.czfzbnwk);
			return false;
		} else if (!StringUtils.isEmpty(hospital)
				&& ImageBucket.imagePaths.size() <= 0) {
			ToastUtil.showToastShort(R.string.qsctp);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Stores trimmed page-two values, except the phone, which is read untrimmed, and checks name,
	 * age, area, sex, phone and ID number in that order, stopping at the first failure.
	 */
	private boolean validateProfile() {
		idNumber = idNumberEdit.getEditableText().toString().trim();
		patientName = nameEdit.getEditableText().toString().trim();
		ageText = ageEdit.getEditableText().toString().trim();
		area = areaEdit.getEditableText().toString().trim();
		int sexId = sexGroup.getCheckedRadioButtonId();
		phone = phoneEdit.getEditableText().toString();
		boolean validPhone = PhoneUtils.isValidPhone(phone);
		if (StringUtils.isEmpty(patientName)) {
			ToastUtil.showToastShort(R.string.xmbnwk);
			return false;
		} else if (StringUtils.isEmpty(ageText)) {
			ToastUtil.showToastShort(R.string.nlbnwk);
			return false;
		} else if (!ageText.matches("\\d{1,9}")) {
			ToastUtil.showToastShort(R.string.toast_input_nl_error);
			return false;
		} else if (StringUtils.isEmpty(area)) {
			ToastUtil.showToastShort(R.string.dqbnwk);
			return false;
		} else if (sexId == -1) {
			ToastUtil.showToastShort(R.string.xbbnwk);
			return false;
		} else if (StringUtils.isEmpty(phone) || !validPhone) {
			ToastUtil.showToastShort(R.string.qsrsjh);
			return false;
		} else if (StringUtils.isEmpty(idNumber)
				|| !StringUtils.isValidIdCard(idNumber)) {
			ToastUtil.showToastShort(R.string.sfzbnwk);
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Shows the right button when the changed text is non-empty and makes it invisible,
		// keeping its space, when the text is empty.
		if (s.length() > 0) {
			runOnUiThread(new Runnable() {
				public void run() {
					rightButton.setVisibility(View.VISIBLE);
				}
			});
		} else {
			runOnUiThread(new Runnable() {
				public void run() {
					rightButton.setVisibility(View.INVISIBLE);
				}
			});
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * Its onReceive body is empty, so the broadcast has no effect on this screen.
	 */
	private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	@Override
	protected void onResume() {
		// Registers closeReceiver for the "close_JhTjwzActivity1" action on each resume; onDestroy
		// unregisters it.
		super.onResume();
		final IntentFilter filter = new IntentFilter();
		filter.addAction("close_JhTjwzActivity1");
		registerReceiver(closeReceiver, filter);
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(closeReceiver);
	}

	private void startPayActivity(int Id, int orderId, String tag,
			int requestCode) {
		// PayActivity gets the tag under "i7", the reply Id under "i11" and the OrderId under
		// "i1"; requestCode picks which onActivityResult branch handles the outcome.
		Intent intent = new Intent(this, PayActivity.class);
		intent.putExtra("i7", tag);
		intent.putExtra("i11", Id);
		intent.putExtra("i1", orderId);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 判断第二页是否可见
	 */
	final Boolean isScrollTwoVisible() {
		// Reads scrollTwo's visibility, stores the answer in scrollTwoVisible and returns it.
		if (scrollTwo.getVisibility() == View.VISIBLE) {
			scrollTwoVisible = true;
		} else {
			scrollTwoVisible = false;
		}
		return scrollTwoVisible;
	}
}
