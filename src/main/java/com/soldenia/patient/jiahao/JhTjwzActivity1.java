/*
 * Runs a two-step form: the patient first describes a case (name, hospital, first-visit choice,
 * description and photos), then confirms personal details before the case is sent on for one of
 * several consultation kinds. The kind comes from the suffix of the "i7" intent extra, held in the
 * static sourceActivity. One suffix hands the data to JhZhuanjiadetail, three post the case to the
 * server and open PayActivity from the reply, and one opens HzAddDoctorActivity. Photos live in
 * the static parallel lists of ImageBucket; PhotoGridAdapter draws them, and PhotoPopupWindow and
 * onActivityResult add to them. The form is prefilled from a locally saved CaseModelD, or from the
 * server when no saved patient data exists, and every matching submission saves the model through
 * JiahaoDao.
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
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.soldenia.patient.huizhen.HzAddDoctorActivity;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences lint's CutPasteId check for the whole class; that check flags repeated findViewById
 * lookups of one id, such as those in getView.
 */
@SuppressLint("CutPasteId")
public class JhTjwzActivity1 extends BaseNetWorkActivity implements TextWatcher, OnClickListener {

	/**
	 * Static, so every instance shares it; initViews overwrites it from the "i7" extra, and
	 * onClick tests only its suffix, so "ZhuanjiaDetailActivityPhone" picks the phone branch. If
	 * none of the five suffixes match, the finish button validates and copies the case fields but
	 * saves and sends nothing.
	 */
	public static String sourceActivity;
	/**
	 * Each tag is the simple class name plus a suffix, so this one is "JhTjwzActivity1_PHONE";
	 * openPay forwards a tag to PayActivity under "i7".
	 */
	public static final String phoneTag = JhTjwzActivity1.class.getSimpleName().toString() + "_PHONE";
	public static final String jzTag = JhTjwzActivity1.class.getSimpleName().toString() + "_JZ";
	public static final String videoTag = JhTjwzActivity1.class.getSimpleName().toString() + "_VIDEO";
	public static final String groupTag = JhTjwzActivity1.class.getSimpleName().toString() + "_GROUP";

	/**
	 * Case id from the "i12" extra, forwarded only to JhZhuanjiadetail as "Id".
	 */
	private String caseId;

	/**
	 * Doctor id from the "i1" extra; it is wrapped with the case in CaseModelDoctorId for the
	 * three consultation posts.
	 */
	private int doctorId;
	/**
	 * Static like sourceActivity, read from "i11" and forwarded to JhZhuanjiadetail as
	 * "ConversationId".
	 */
	public static int conversationId;
	private ZhuanjiaDetailItem doctorItem;
	/**
	 * Filled only when the source extra is exactly "ZhuanjiaDetailActivity".
	 */
	private MessagePanDuan2 messageInfo;
	private String extraTag;

	/**
	 * Step one holds the case fields and the photo grid, and step two holds the patient fields;
	 * hideSections followed by one setVisibility call keeps a single step shown.
	 */
	ScrollView scrollOne, scrollTwo;
	private EditText caseNameEdit, hospitalEdit, descEdit;
	private RadioGroup firstVisitGroup;
	private RadioButton firstVisitFirst, firstVisitSecond;
	/**
	 * Set to 1 or 2 by the first-visit radio listener; it stays 0 until a button is checked, and
	 * validateCase refuses that state.
	 */
	int firstVisit;
	/**
	 * Copied from the step-one fields by validateCase and read later when the model is built, so
	 * they hold whatever the last validation saw.
	 */
	String caseName, hospital, description;

	private EditText nameEdit, ageEdit, regionEdit, phoneEdit;
	private RadioGroup genderGroup;
	private RadioButton maleButton, femaleButton;
	/**
	 * Set to 1 for male and 2 for female by the gender listener; it is 0 until one is checked.
	 */
	int sex;
	/**
	 * Filled by validatePatient; patientAge stays a string and is parsed with Integer.valueOf only
	 * after its digit check has passed.
	 */
	private String patientName, patientAge, area, phone;

	/**
	 * One model per screen, filled step by step and saved by JiahaoDao on finish; together with
	 * doctorId it is also the body sent to the consultation endpoints.
	 */
	CaseModelD caseModel = new CaseModelD();
	JiahaoDao caseManager;
	private MyData myData;

	/**
	 * Photo grid that shows one column with a hint tile while there are no photos, and four
	 * columns once any exist.
	 */
	GridView imageGrid;
	JhTjwzActivity1.PhotoGridAdapter imageAdapter;
	/**
	 * Path of the file the camera was told to write, kept from openCamera until onActivityResult
	 * handles request 0.
	 */
	private String photoPath = "";
	
	PatientImageDao imageStore;
	/**
	 * Images stored for the logged-in patient, loaded from PatientImageDao at start and again at
	 * each submission.
	 */
	private List<PatientImg> patientImages;
	TextView titleView;
	Button backButton, rightButton;
	
	/**
	 * Holds the last answer from isPanelVisible.
	 */
	Boolean visible = false;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// JiahaoDao and PatientImageDao must be assigned before initViews, which reads saved cases
		// and images through them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tjwz1);
		caseManager = JiahaoDao.getInstance();
		imageStore = PatientImageDao.getInstance();
		initViews();
	}

	/**
	 * Hides both steps; callers then show the one step they want.
	 */
	final void hideSections() {
		scrollOne.setVisibility(View.GONE);
		scrollTwo.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button doubles as a step control. With the syb label, set when step two opens,
		// it returns to step one and restores the fh and xyb labels; with any other label it
		// clears ImageStore and leaves the screen. runOnUiThread runs the block at once, since
		// clicks arrive on the UI thread.
		case R.id.image_back:
			if(backButton.getText().toString().equals(getResources().getString(R.string.syb))){
				runOnUiThread(new  Runnable() {
					@Override
					public void run() {
						hideSections();
						scrollOne.setVisibility(View.VISIBLE);
						backButton.setText(R.string.fh);
						rightButton.setText(R.string.xyb);
					}
				});
			}else{
				ImageStore.cleanUp();
				onBackPressed();
			}
			break;
		case R.id.bar_right_btn:
			// The right button acts on the xyb label (step one) or the wc label (step two); the
			// step being shown is read from scrollTwo's visibility, not from the label.
			if(rightButton.getText().toString().equals(getResources().getString(R.string.xyb))
					|| rightButton.getText().toString().equals(getResources().getString(R.string.wc))){
				// On step one, a passing validateCase moves to step two and relabels the buttons
				// syb and wc; a failing one keeps the step and leaves the toast it showed.
				if (!isPanelVisible()) {
					if (!validateCase()) {
						return;
					}
					runOnUiThread(new  Runnable() {
						@Override
						public void run() {
							hideSections();
							scrollTwo.setVisibility(View.VISIBLE);
							backButton.setText(R.string.syb);
							rightButton.setText(R.string.wc);
						}
					});
					return;
				}
				// On step two the patient fields must also pass before anything is saved or sent.
				if (!validatePatient()) {
					return;
				}
				// Step-one values are copied into the model only now, after both steps have
				// validated.
				caseModel.setCaseName(caseName);
				caseModel.setHospital(hospital);
				caseModel.setFirstVisit(firstVisit);
				caseModel.setDesc(description);
					// This branch passes the photos to JhZhuanjiadetail as an intent extra instead
					// of setting them on the model, then waits for REQUEST_JH_PAY.
					if (sourceActivity.endsWith("ZhuanjiaDetailActivityJH")){
						patientImages = imageStore.getPatientImgByPatientId(UserSession.getInstance().getProfile().getId());
						List<CaseImagesModel> caseImages_jiahao = new ArrayList<CaseImagesModel>();
						// Each stored image becomes a CaseImagesModel carrying its path, a ".jpg"
						// extension and the bitmap compressed at quality 100.
						for (int i = 0; i < patientImages.size(); i++) {
							CaseImagesModel mm = new CaseImagesModel();
							mm.setUrl(patientImages.get(i).getImgpath());
							mm.setExtension(".jpg");
							mm.setBytes(ImageCompressor.compress(patientImages.get(i).getImgbitmap(), 100));
							caseImages_jiahao.add(mm);
						}
						
						// ImageStore is cleared once the photos have been copied out, before the
						// model is saved.
						ImageStore.cleanUp();
						// The patient fields complete the model. Integer.valueOf cannot overflow
						// here, because validatePatient allows at most nine digits and 999999999
						// is below the int limit of 2147483647.
						caseModel.setPatientName(patientName);
						caseModel.setAge(Integer.valueOf(patientAge));
						caseModel.setSex(sex);
						caseModel.setArea(area);
						caseModel.setPhone(phone);
						caseManager.save(caseModel);
						
						// Every value entered on both steps travels as an extra, with "TAG" fixed
						// to "ZhuanjiaDetailActivity"; the Age extra is the raw string, not the
						// parsed int.
						Intent intent_jiahao = new Intent(this,JhZhuanjiadetail.class);
						//chuan gei JhZhuanjiadetail
						intent_jiahao.putExtra("Id", caseId);
						intent_jiahao.putExtra("CaseName",caseName);
						intent_jiahao.putExtra("Hospital", hospital);
						intent_jiahao.putExtra("FirstVisit", firstVisit);
						intent_jiahao.putExtra("Desc", description);
						intent_jiahao.putExtra("CaseImages", (Serializable)caseImages_jiahao);
						intent_jiahao.putExtra("PatientName", patientName);
						intent_jiahao.putExtra("Age", patientAge);
						intent_jiahao.putExtra("Sex", sex);
						intent_jiahao.putExtra("Area", area);
						intent_jiahao.putExtra("Phone", phone);
						intent_jiahao.putExtra("TAG", "ZhuanjiaDetailActivity");
						intent_jiahao.putExtra("ConversationId", conversationId);
						
						// The result arrives in onActivityResult under REQUEST_JH_PAY.
						startActivityForResult(intent_jiahao, ConstantUtil.REQUEST_JH_PAY);
				}else if(sourceActivity.endsWith("ZhuanjiaDetailActivityPhone")){
					patientImages = imageStore.getPatientImgByPatientId(UserSession.getInstance().getProfile().getId());
					List<CaseImagesModel> caseImages_phone = new ArrayList<CaseImagesModel>();
					// A null or empty image list leaves an empty image list on the model.
					if(patientImages!=null&&patientImages.size()>0){
						for (int i = 0; i < patientImages.size(); i++) {
							CaseImagesModel mm = new CaseImagesModel();
							mm.setUrl(patientImages.get(i).getImgpath());
							mm.setExtension(".jpg");
							mm.setBytes(ImageCompressor.compress(patientImages.get(i).getImgbitmap(), 100));
							caseImages_phone.add(mm);
						}
					}
					
					ImageStore.cleanUp();
					caseModel.setPatientName(patientName);
					caseModel.setAge(Integer.valueOf(patientAge));
					caseModel.setSex(sex);
					caseModel.setArea(area);
					caseModel.setPhone(phone);
					caseModel.setCaseImages(caseImages_phone);
					caseManager.save(caseModel);
					// Posts with request code 6; networkCallBack then opens payment with phoneTag.
					submitTelInquiry();
				}else if(sourceActivity.endsWith("ZhuanjiaDetailActivityJZ")){
					patientImages = imageStore.getPatientImgByPatientId(UserSession.getInstance().getProfile().getId());
					List<CaseImagesModel> caseImages_jz = new ArrayList<CaseImagesModel>();
					if(patientImages!=null&&patientImages.size()>0){
						for (int i = 0; i < patientImages.size(); i++) {
							CaseImagesModel mm = new CaseImagesModel();
							mm.setUrl(patientImages.get(i).getImgpath());
							mm.setExtension(".jpg");
							mm.setBytes(ImageCompressor.compress(patientImages.get(i).getImgbitmap(), 100));
							caseImages_jz.add(mm);
						}
					}
					
					ImageStore.cleanUp();
					caseModel.setPatientName(patientName);
					caseModel.setAge(Integer.valueOf(patientAge));
					caseModel.setSex(sex);
					caseModel.setArea(area);
					caseModel.setPhone(phone);
					caseModel.setCaseImages(caseImages_jz);
					caseManager.save(caseModel);
					// Posts with request code 8; the reply opens payment with jzTag.
					submitEmergency();	
				}else if(sourceActivity.endsWith("ZhuanjiaDetailActivityVideo")){
					patientImages = imageStore.getPatientImgByPatientId(UserSession.getInstance().getProfile().getId());
					List<CaseImagesModel> caseImages_video = new ArrayList<CaseImagesModel>();
					if(patientImages!=null&&patientImages.size()>0){
						for (int i = 0; i < patientImages.size(); i++) {
							CaseImagesModel mm = new CaseImagesModel();
							mm.setUrl(patientImages.get(i).getImgpath());
							mm.setExtension(".jpg");
							mm.setBytes(ImageCompressor.compress(patientImages.get(i).getImgbitmap(), 100));
							caseImages_video.add(mm);
						}
					}
					ImageStore.cleanUp();
					caseModel.setPatientName(patientName);
					caseModel.setAge(Integer.valueOf(patientAge));
					caseModel.setSex(sex);
					caseModel.setArea(area);
					caseModel.setPhone(phone);
					caseModel.setCaseImages(caseImages_video);
					caseManager.save(caseModel);
					// Posts with request code 7; the reply opens payment with videoTag.
					submitVideo();
				}else if (sourceActivity.endsWith("ZhuanjiaDetailActivityGroup")){
					patientImages = imageStore.getPatientImgByPatientId(UserSession.getInstance().getProfile().getId());
					List<CaseImagesModel> caseImages_group = new ArrayList<CaseImagesModel>();
					if(patientImages!=null&&patientImages.size()>0){
						for (int i = 0; i < patientImages.size(); i++) {
							CaseImagesModel mm = new CaseImagesModel();
							mm.setUrl(patientImages.get(i).getImgpath());
							mm.setExtension(".jpg");
							mm.setBytes(ImageCompressor.compress(patientImages.get(i).getImgbitmap(), 100));
							caseImages_group.add(mm);
						}
					}
					
					ImageStore.cleanUp();
					caseModel.setPatientName(patientName);
					caseModel.setAge(Integer.valueOf(patientAge));
					caseModel.setSex(sex);
					caseModel.setArea(area);
					caseModel.setPhone(phone);
					caseModel.setCaseImages(caseImages_group);
					caseManager.save(caseModel);
					Intent intent_group = new Intent(JhTjwzActivity1.this, HzAddDoctorActivity.class);
					intent_group.putExtra("i9", doctorItem);	
					startActivityForResult(intent_group, ConstantUtil.REQUEST_GROUP_PAY);
				}
				break;
			}else if(rightButton.getText().toString().equals(getResources().getString(R.string.syb))){
				runOnUiThread(new  Runnable() {
					@Override
					public void run() {
						hideSections();
						scrollOne.setVisibility(View.VISIBLE);
						backButton.setText(R.string.fh);
						rightButton.setText(R.string.xyb);
					}
				});
			}
		}
			
	}

	private void initViews() {
		initTitleBarWithImgBtn(getString(R.string.bqms), null);


		// getExtras() must be non-null here, since every extra is read through it.
		caseId = getIntent().getExtras().getString("i12");

		sourceActivity = getIntent().getExtras().getString("i7");
		doctorId = getIntent().getExtras().getInt("i1");
		conversationId = getIntent().getExtras().getInt("i11");
		// The doctor item is read only for these two exact source values; with any other source
		// doctorItem stays null.
		if ("ZhuanjiaDetailActivity".equals(sourceActivity)) {
			messageInfo = (MessagePanDuan2) getIntent().getExtras().getSerializable("i1");
			doctorItem = (ZhuanjiaDetailItem) getIntent().getExtras().getSerializable("i9");
			extraTag = getIntent().getExtras().getString("i10");
		}
		if ("ZhuanjiaDetailActivityGroup".equals(sourceActivity)) {
			doctorItem = (ZhuanjiaDetailItem) getIntent().getExtras()
					.getSerializable("i9");
		}
		// Both bar buttons start with the step-one labels fh and xyb and send their clicks to
		// onClick.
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
		caseNameEdit = (EditText) findViewById(R.id.ed_bqmc);
		hospitalEdit = (EditText) findViewById(R.id.ed_jzyy);
		descEdit = (EditText) findViewById(R.id.ed_ms);

		firstVisitGroup = (RadioGroup) findViewById(R.id.rg_1);
		firstVisitFirst = (RadioButton) findViewById(R.id.rb_1);
		firstVisitSecond = (RadioButton) findViewById(R.id.rb_2);
		// Maps the checked radio id to firstVisit 1 or 2; the setChecked calls further down also
		// fire this listener and so set the field.
		firstVisitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				if (arg1 == firstVisitFirst.getId()) {
					firstVisit = 1;
				} else if (arg1 == firstVisitSecond.getId()) {
					firstVisit = 2;
				}
			}
		});
		
		imageGrid = (GridView) findViewById(R.id.at_tjwz_noScrollgridview);
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// refresh posts a message to the adapter's handler, so the first redraw runs after
		// initViews returns.
		imageAdapter = new PhotoGridAdapter(JhTjwzActivity1.this);
		imageAdapter.refresh();
		imageGrid.setAdapter(imageAdapter);

		scrollTwo = (ScrollView) findViewById(R.id.sv_two);
		nameEdit = (EditText) findViewById(R.id.login_xm_edit);
		ageEdit = (EditText) findViewById(R.id.login_nl_edit);
		regionEdit = (EditText) findViewById(R.id.login_dq_edit);
		phoneEdit = (EditText) findViewById(R.id.login_sjh_edit);
		// Name and phone start from the session profile; a saved model or the server reply below
		// overwrites them.
		nameEdit.setText(UserSession.getInstance().getProfile().getDisplayName());
		phoneEdit.setText(UserSession.getInstance().getProfile().getMobileNumber());

		genderGroup = (RadioGroup) findViewById(R.id.rg_12);
		maleButton = (RadioButton) findViewById(R.id.rb_12);
		femaleButton = (RadioButton) findViewById(R.id.rb_22);
		genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				if (arg1 == maleButton.getId()) {
					sex = 1;
				} else if (arg1 == femaleButton.getId()) {
					sex = 2;
				}
			}
		});

		// The screen always opens on step one.
		hideSections();
		scrollOne.setVisibility(View.VISIBLE);
		// Looks up any previously saved model for this patient, passing the id as a string.
		CaseModelD local = caseManager.getCaseModelDByPatientId(UserSession.getInstance().getProfile().getId()+"");

		patientImages = imageStore.getPatientImgByPatientId(UserSession.getInstance().getProfile().getId());
		// Stored images replace ImageBucket's lists only when there is at least one; with none,
		// ImageBucket keeps what it already held. Both lists are filled in the same order, so
		// index i refers to the same photo in each.
		if(patientImages!=null && patientImages.size()>=1){
			ImageBucket.messageList.clear();
			ImageBucket.bitmapList.clear();
			ImageBucket.position = 0;
			for (int i = 0; i < patientImages.size(); i++) {
			ImageBucket.messageList.add(patientImages.get(i).getImgpath());
			ImageBucket.bitmapList.add(patientImages.get(i).getImgbitmap());
			}
		}
		// A saved model prefills each step separately: step-one fields when it has a case name,
		// step-two fields when it has a patient name. Without a patient name, or without any
		// model, the patient details are fetched from the server instead.
		if (null != local) {
			if (local.getCaseName() != null
					&& local.getCaseName().length() > 0) {
				caseNameEdit.setText(local.getCaseName());
				hospitalEdit.setText(local.getHospital());
				// A saved 0 means no choice was made, so both buttons are cleared and validateCase
				// will ask again.
				if (local.getFirstVisit() == 0) {
					firstVisitFirst.setChecked(false);
					firstVisitSecond.setChecked(false);
				}
				if (local.getFirstVisit() == 1) {
					firstVisitFirst.setChecked(true);
				}
				if (local.getFirstVisit() == 2) {
					firstVisitSecond.setChecked(true);
				}
				descEdit.setText(local.getDesc());
			}
			if (local.getPatientName() != null
					&& local.getPatientName().length() > 0) {
				nameEdit.setText(local.getPatientName());
				ageEdit.setText(local.getAge() + "");
				if (local.getSex() == 0) {
					maleButton.setChecked(false);
					femaleButton.setChecked(false);
				}
				if (local.getSex() == 1) {
					maleButton.setChecked(true);
				}else if (local.getSex() == 2) {
					femaleButton.setChecked(true);
				}
				regionEdit.setText(local.getArea());
				phoneEdit.setText(local.getPhone());
			} else {
				loadPatientDetail();
			}
		} else {
			loadPatientDetail();
		}
	}

	/**
	 * Posts the patient id with the shared request header under request code 2, and
	 * networkCallBack handles the reply. Exceptions raised while building the request are printed
	 * and dropped.
	 */
	private void loadPatientDetail() {
		try {
			JsonObject json = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("Id", UserSession.getInstance().getProfile().getId());
			json.add("Body", body);
			json.add("Header", MainActivity.requestHeader);
			requestPostAsyncRequest(2, this.getString(R.string.progress_login),
					"https://api.example/AppApi2/api/Patient/GetPatientDetail",json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		// Request code 2 is the patient-detail load, and 6, 7 and 8 are the phone, video and
		// emergency posts. A msg.what of 1 means success; any other value shows msg.error.
		switch (msg.requestCode) {
		// Code 1 reads the status but acts on nothing.
		case 1:
			int result = msg.what;
			break;
		case 2:
			if (msg.what == 1) {
				myData = GsonParser.parse(msg.result, MyData.class);
				// The phone field is reset from the session before the null check, so this happens
				// even when parsing failed.
				phoneEdit.setText(UserSession.getInstance().getProfile().getMobileNumber());
				if(myData==null){
					return;
				}
				// Server values fill the patient step. Gender 0 clears both buttons, while 1 or 2
				// checks one, and the listener then sets sex.
				nameEdit.setText(myData.getDisplayName());
				ageEdit.setText(myData.getAge() + "");
				regionEdit.setText(myData.getRegion());

				int gender = myData.getGender();

				if (gender == 0) {
					maleButton.setChecked(false);
					femaleButton.setChecked(false);
				}
				if (gender == 1) {
					maleButton.setChecked(true);
				}
				if (gender == 2) {
					femaleButton.setChecked(true);
				}
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 6:
			if (msg.what == 1) {
				try {
					// The reply's "Id" is used as the order id and its "OrderId" as the
					// consultation id. A missing key raises JSONException, which is printed, and
					// no payment screen opens.
					JSONObject obj = new JSONObject(msg.result);
					int orderId = obj.getInt("Id");
					int consultationId = obj.getInt("OrderId");
					openPay(orderId, consultationId, phoneTag, ConstantUtil.REQUEST_PHONE_PAY);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 7:
			if (msg.what == 1) {
				try {
					JSONObject obj = new JSONObject(msg.result);
					int orderId = obj.getInt("Id");
					int consultationId = obj.getInt("OrderId");
					openPay(orderId, consultationId, videoTag, ConstantUtil.REQUEST_VIDEO_PAY);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 8:
			if (msg.what == 1) {
				try {
					JSONObject obj = new JSONObject(msg.result);
					int orderId = obj.getInt("Id");
					int consultationId = obj.getInt("OrderId");
					openPay(orderId, consultationId, jzTag, ConstantUtil.REQUEST_JZ_PAY);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Wraps doctorId and the case model as the body, adds the shared header and posts with request
	 * code 6, so networkCallBack can tell this reply apart.
	 */
	private void submitTelInquiry() {
		try {
			JsonObject json = new JsonObject();
			json.add("Body", new Gson().toJsonTree(new CaseModelDoctorId(
					doctorId, caseModel)));
			json.add("Header", MainActivity.requestHeader);
			requestPostAsyncRequest(6, this.getString(R.string.progress_loading),
					 "https://api.example/AppApi2/api/Consultation/AddTelInquiry", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same shape as submitTelInquiry, but on the emergency endpoint under code 8.
	 */
	private void submitEmergency() {
		try {
			JsonObject json = new JsonObject();
			json.add("Body", new Gson().toJsonTree(new CaseModelDoctorId(
					doctorId, caseModel)));
			json.add("Header", MainActivity.requestHeader);
			requestPostAsyncRequest(8, this.getString(R.string.progress_loading),
					 "https://api.example/AppApi2/api/Consultation/AddEmergency", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same shape again, on the video endpoint under code 7.
	 */
	private void submitVideo() {
		try {
			JsonObject json = new JsonObject();
			json.add("Body", new Gson().toJsonTree(new CaseModelDoctorId(
					doctorId, caseModel)));
			json.add("Header",MainActivity.requestHeader);
			requestPostAsyncRequest(7, this.getString(R.string.progress_loading),
					 "https://api.example/AppApi2/api/Consultation/AddVideo", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	@Override
	protected void onRestart() {
		// Redraws the grid from ImageBucket whenever the screen comes back after being stopped.
		imageAdapter.refresh();
		super.onRestart();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Step two counts as active only when scrollTwo is VISIBLE; GONE and INVISIBLE both give
	 * false.
	 */
	final Boolean isPanelVisible() {
		if (scrollTwo.getVisibility() == View.VISIBLE) {
			visible = true;
		} else {
			visible = false;
		}
		return visible;
	}

	
	/**
	 * Creates ImageStore's directory if needed and names the file after the current time in
	 * milliseconds plus ".JPEG", for example "12345.JPEG". It keeps the path in photoPath and asks
	 * the camera app to write the picture there, with the result coming back as request code 0. If
	 * a directory call throws, the error is printed and the camera is not opened.
	 */
	public void openCamera() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			if(!ImageStore.directoryExists("")){
				ImageStore.createDirectory("");
			}
		File photo = new File(ImageStore.directory, String.valueOf(System.currentTimeMillis()) + ".JPEG");
		photoPath = photo.getPath();
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(photo));
		startActivityForResult(openCameraIntent, 0);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		LogUtils.debug("------requestCode-------", arg0 + "");
		LogUtils.debug("------resultCode-------", arg1 + "");
		LogUtils.debug("------ConstantUtil.REQUEST_PHONE_PAY-------", "150");
		// Each payment request code closes this screen only on its own success code and passes
		// that same code to the caller; any other result code leaves the screen open.
		switch (arg0) {
		// phone consultation payment
		case ConstantUtil.REQUEST_PHONE_PAY:
			if (arg1 == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_PHONE_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		// emergency payment
		case ConstantUtil.REQUEST_JZ_PAY:
			if (arg1 == ConstantUtil.REQUEST_JZ_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_JZ_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		// video consultation payment
		case ConstantUtil.REQUEST_VIDEO_PAY:
			if (arg1 == ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		// extra appointment detail
		case ConstantUtil.REQUEST_JH_PAY:
			// This request also forwards a failed result, and the screen closes in both cases.
			if (arg1 == ConstantUtil.REQUEST_JH_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_JH_PAY_SUCCESS);
				onBackPressed();
			}else if(arg1 == ConstantUtil.REQUEST_JH_PAY_FAILED){
				setResult(ConstantUtil.REQUEST_JH_PAY_FAILED);
				onBackPressed();
			}
			break;
		// group consultation
		case ConstantUtil.REQUEST_GROUP_PAY:
			if (arg1 == ConstantUtil.REQUEST_GROUP_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_GROUP_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		// camera capture
		case 0:
			// A photo is added only while fewer than 9 are held and the camera returned RESULT_OK,
			// so with 9 already held the new file is ignored. The bitmap and its path are appended
			// together to keep the two lists aligned, and a null decode adds neither.
			if ( ImageBucket.messageList.size() < 9 && arg1 == RESULT_OK) {
					try {
						Bitmap bitmap = ImageBucket.loadBitmap(photoPath);
						if (bitmap != null) {
							ImageBucket.bitmapList.add(bitmap);
							ImageBucket.messageList.add(photoPath);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
			// The column count follows the same rule as getView, and the handler message triggers
			// notifyDataSetChanged.
			if ( ImageBucket.messageList.size() > 0) {
				imageGrid.setNumColumns(4);
			} else {
				imageGrid.setNumColumns(1);
			}
			Message message = new Message();
			message.what = 1;
			imageAdapter.handler.sendMessage(message);
			break;
		// Code 1 only re-lays out and redraws; code 2 switches to one column when the lists are
		// empty.
		case 1:
			if ( ImageBucket.messageList.size() > 0) {
				imageGrid.setNumColumns(4);
			} else {
				imageGrid.setNumColumns(1);
			}
			Message crop_message2 = new Message();
			crop_message2.what = 1;
			imageAdapter.handler.sendMessage(crop_message2);
			
			break;
		case 2:
				if(ImageBucket.messageList == null || ImageBucket.messageList.size() == 0){
					imageGrid.setNumColumns(1);
					imageAdapter.notifyDataSetChanged();
			}
				break;

		}
	}

	/**
	 * Checks run in order, and only the first failure gets a toast: a case name, a trimmed
	 * description of at least 20 characters, a first-visit choice, and at least one photo when a
	 * hospital was given. For example, a 15-character description fails with bqmsbnwk2 even if
	 * later checks would fail too. The trimmed values stay in fields for use at submission.
	 */
	private boolean validateCase() {
		boolean res = false;
		caseName = caseNameEdit.getEditableText().toString().trim();
		hospital = hospitalEdit.getEditableText().toString().trim();
		description = descEdit.getEditableText().toString().trim();
		int checkedFirst = firstVisitGroup.getCheckedRadioButtonId();
		if (StringUtils.isEmpty(hospital)) {
			hospital = "";
		}
		if (StringUtils.isEmpty(caseName)) {
			ToastUtil.showToastLong(R.string.bqmcbnwk);
		}else if(StringUtils.isEmpty(description)||description.length()<20){
			ToastUtil.showToastLong(R.string.bqmsbnwk2);
		}else if (checkedFirst == -1) {
			ToastUtil.showToastShort(R.string.czfzbnwk);
		}else if (!StringUtils.isEmpty(hospital)&&ImageBucket.messageList.size()<=0) {
			ToastUtil.showToastShort(R.string.qsctp);
		}else{
			res = true;
		}
		return res;
	}
	
	/**
	 * Follows the same first-failure order: a name, a non-empty age of 1 to 9 digits only ("25"
	 * passes, "25.5" and "-3" fail), a region, a gender, and a phone that PhoneUtils.isPhone
	 * accepts. Unlike the other values, the phone is taken untrimmed.
	 */
	private boolean validatePatient() {
		boolean res = false;
		patientName = nameEdit.getEditableText().toString().trim();
		patientAge = ageEdit.getEditableText().toString().trim();
		area = regionEdit.getEditableText().toString().trim();
		int checkedFirst = genderGroup.getCheckedRadioButtonId();
		phone = phoneEdit.getEditableText().toString();
		boolean isPhoneNumber = PhoneUtils.isPhone(phone);
		if (StringUtils.isEmpty(patientName)) {
			ToastUtil.showToastLong(R.string.xmbnwk);
		}else if (StringUtils.isEmpty(patientAge)) {	
			ToastUtil.showToastLong(R.string.nlbnwk);
		}else if (!patientAge.matches("\\d{1,9}")) {
			ToastUtil.showToastLong(R.string.toast_input_nl_error);
		}else if (StringUtils.isEmpty(area)) {
			ToastUtil.showToastLong(R.string.dqbnwk);
		}else if (checkedFirst == -1) {
			ToastUtil.showToastShort(R.string.xbbnwk);
		}else if (StringUtils.isEmpty(phone)||!isPhoneNumber) {
			ToastUtil.showToastLong(R.string.qsrsjh);
		}else{
			res = true;
		}
		return res;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	/**
	 * Any non-empty text makes the right button unclickable and swaps its background to
	 * selector_bar_btn2; empty text restores clickability and selector_bar_btn.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(s.length()>0){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					rightButton.setClickable(false);	
					rightButton.setBackgroundResource(R.drawable.selector_bar_btn2);
				}
			});
		}else{
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					rightButton.setClickable(true);
					rightButton.setBackgroundResource(R.drawable.selector_bar_btn);
				}
			});
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	/**
	 * Registers the receiver for the "close_JhTjwzActivity1" action on each resume; onDestroy
	 * unregisters it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter=new IntentFilter();
		filter.addAction("close_JhTjwzActivity1");
		registerReceiver(closeReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(closeReceiver);
	}
	
	/**
	 * Any broadcast with that action finishes this screen from outside.
	 */
	private BroadcastReceiver closeReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			JhTjwzActivity1.this.finish();
		}
	};
	
	/**
	 * Draws ImageBucket's bitmaps plus one trailing add tile. Three photos give four cells:
	 * positions 0 to 2 show photos with a delete button, and position 3 shows the add icon. With
	 * no photos, the single cell shows the hint text.
	 */
	public class PhotoGridAdapter extends BaseAdapter {
		public class ViewHolder {
			public ImageView imageView;
			public Button deleteButton;
			public TextView tipView;
		}

		/**
		 * Popup last opened from the add tile; it shows itself as soon as it is constructed.
		 */
		PhotoPopupWindow popup;
		private LayoutInflater inflater;
		/**
		 * Position of the photo last opened full size, set on tap.
		 */
		private int selectedIndex = -1;

		public PhotoGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		// 刷新图片
		public void refresh() {
			// The redraw goes through the handler instead of a direct call, so it runs as a later
			// message on the handler's thread.
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}

		// 刷新图片
		Handler handler = new Handler() {
			// Handles only what == 1, calling notifyDataSetChanged on the activity's imageAdapter
			// field.
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					imageAdapter.notifyDataSetChanged();
					break;

				}
				super.handleMessage(msg);
			}
		};

		@Override
		public int getCount() {
			// One more than the photo count, for the add tile.
			return ImageBucket.bitmapList.size() + 1;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int id) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// ViewHolder keeps the three child views on the recycled cell's tag.
			final ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
				holder.deleteButton = (Button) convertView.findViewById(R.id.item_grida_image2);
				holder.tipView = (TextView) convertView.findViewById(R.id.tv_tjtp);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final Button iv = (Button) convertView.findViewById(R.id.item_grida_image2);
			
			final TextView tipTV = (TextView) convertView.findViewById(R.id.tv_tjtp);
			LogUtils.debug("------Bimp.drr.size()-------", ImageBucket.messageList.size() + "");
			LogUtils.debug("------Bimp.bmp.size()-------", ImageBucket.bitmapList.size() + "");
			holder.imageView.setVisibility(View.VISIBLE);
			// Once any photo exists, the layout switches to four columns and the hint is hidden.
			if (ImageBucket.messageList.size() > 0) {
				imageGrid.setNumColumns(4);
				tipTV.setVisibility(View.GONE);
				// The last position is the add tile; once 9 photos are held it sits at position 9
				// and is hidden, so no more can be added from the grid.
				if (position == ImageBucket.bitmapList.size()) {
					iv.setVisibility(View.GONE);
					holder.imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));
					if (position == 9) {
						holder.imageView.setVisibility(View.GONE);
					}
				} else {
					iv.setVisibility(View.VISIBLE);
					holder.imageView.setImageBitmap(ImageBucket.bitmapList.get(position));
				}
			} else {
				imageGrid.setNumColumns(1);
				tipTV.setVisibility(View.VISIBLE);
				iv.setVisibility(View.GONE);
				holder.imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));
			}
			// Tapping the add tile opens PhotoPopupWindow anchored to the grid; tapping a photo
			// opens BigImageActivity with its index as "ID".
			holder.imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (position == ImageBucket.bitmapList.size()) {
						popup = new PhotoPopupWindow(JhTjwzActivity1.this, imageGrid);
					} else {
						imageAdapter.selectedIndex = position;
						Intent intent = new Intent(JhTjwzActivity1.this, BigImageActivity.class);
						intent.putExtra("ID", position);
						startActivity(intent);
					}
				}
			});
			// Delete removes the same index from both lists to keep them aligned, then redraws;
			// the position used is the one captured when this cell was last bound.
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ImageBucket.messageList.remove(position);
					ImageBucket.bitmapList.remove(position);
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}
			});
			return convertView;
		}

	}

	// 实现拍照和从图库选择
	public class PhotoPopupWindow extends PopupWindow {

		/**
		 * Builds and shows the popup in one step: full screen, animated in and anchored at the
		 * bottom of parent. A background drawable together with setOutsideTouchable lets a touch
		 * outside dismiss it. Only the camera button does work, calling openCamera before
		 * dismissing; the other two buttons just dismiss.
		 */
		public PhotoPopupWindow(Context mContext, View parent) {
			View view = View.inflate(mContext, R.layout.activity_item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.qqfade_ins));
			LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.qqpush_bottom_in_2));

			setWidth(LayoutParams.FILL_PARENT);
			setHeight(LayoutParams.FILL_PARENT);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();
			Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
			bt1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					openCamera();
					dismiss();
				}
			});
			bt2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			bt3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}
	
	/**
	 * Starts PayActivity with the tag under "i7", orderId under "i11" and consultationId under
	 * "i1". It waits on the given request code, which onActivityResult matches to that request's
	 * success code.
	 */
	private void openPay(int orderId, int consultationId, String tag, int requestCode) {
		Intent intent = new Intent(JhTjwzActivity1.this, PayActivity.class);
		intent.putExtra("i7", tag);
		intent.putExtra("i11", orderId);
		intent.putExtra("i1", consultationId);
		startActivityForResult(intent, requestCode);
	}

}
