/*
 * Collects a patient's details, a symptom description of at least 20 characters and up to nine
 * photos, then submits a consultation request. The mode read from the "i1" extra picks the route.
 * Mode 0 sends a ToAskReq straight to one doctor through ConsultationApi. Modes 1 and 2 store the
 * filled case in GlobalApplication.dataObject, open a full-screen dialog listing departments
 * fetched from one of two endpoints, and post the fast-ask request from doNetWork_tjqd. The inner
 * FastWzCaseView owns the form, its validation and the photo grid. Photos live in the static
 * Bimp.drr and Bimp.bmp lists, which camera results and loadCase fill, fillCaseModel reads and
 * onDestroy clears.
 */
package com.zennelor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.dao.PatientImageDao;
import com.soldenia.patient.dao.ProDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseImagesModel;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.CreateCooFastAskReq;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.domain.SameKeshiDocItem;
import com.soldenia.patient.domain.SmzlBean;
import com.soldenia.patient.domain.ToAskReq;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.DialogUtil;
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
 * 科室选择列表+填写病情
 */
public class FastWzActivity extends BaseNetWorkActivity implements View.OnClickListener {
	/**
	 * Set from the launching intent in initUI; onClick and doNetWork_tjqd branch on it, and any
	 * value other than 0, 1 or 2 makes the submit button do nothing.
	 */
	private int state = 1;
	/**
	 * Only assigned when state is 0, from the "i9" extra; a missing extra leaves 0.
	 */
	private int doctorId;
	/**
	 * Reassigned each time a department dialog is built; the request-code-1 branch of
	 * networkCallBack sets its adapter, so it must be assigned before that response is handled.
	 */
	private ListView listViewDep;
	private Button btn_left, btn_right;
	/**
	 * A new full-screen dialog is created on every submit in modes 1 and 2.
	 */
	Dialog dialog;
	/**
	 * Rebuilt from the "Items" array of each request-code-1 response; in mode 1 doNetWork_tjqd
	 * reads the cooperating hospital id from element 0.
	 */
	private List<SmzlBean> listDepartments;
	FastWzCaseView caseView;
	public List<SameKeshiDocItem> sameKeshiDocItemList;
	private Button btn_add_patient; // 添加关联就诊人
	/**
	 * Request code 16, kept apart from the codes 0, 1, 2 and 1008 handled in onActivityResult.
	 */
	private static final int ADD_PATIENT_CODE = 0x10;

	/**
	 * Builds the case view first because its inflated root becomes the content view, and initUI
	 * can only find the title bar buttons after that.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pans the window instead of resizing it when the keyboard opens, so the long form keeps
		// its layout while the focused field stays visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// The constructor also starts the request for the patient's earlier cases and wires every
		// form field.
		caseView = new FastWzCaseView(this);
		setContentView(caseView.getRootView());
		// Adds this instance to the static list held by MessageActivity, where it stays referenced
		// until removed.
		MessageActivity.waitClosedActivity.add(this);//CLOSE ALL
		initUI();
	}

	private void initUI() {
		initTitleBarWithStringBtn(getString(R.string.wzzl), null);
		btn_left = (Button) findViewById(R.id.image_back);
		btn_left.setText(getResources().getString(R.string.fh));
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		btn_right = (Button) findViewById(R.id.bar_right_btn);
		btn_right.setText(getResources().getString(R.string.tj));
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);

		// Uses the same id that FastWzCaseView.initViews wires, and both register this activity as
		// the click listener.
		btn_add_patient = (Button) findViewById(R.id.btn_add_patient);
		btn_add_patient.setOnClickListener(this);
		btn_add_patient.setVisibility(View.VISIBLE);

		// 0：向指定医生问诊 1：合作医院科室 2：本平台科室
		state = getIntent().getExtras().getInt("i1", 1);
		if (state == 0) {
			doctorId = getIntent().getExtras().getInt("i9");
		}
	}

	/**
	 * Routes the title bar buttons and the add-patient button; submit only proceeds after
	 * fillCaseModel has validated and filled the case model.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		case R.id.btn_add_patient: // 添加关联就诊人
			Intent intent = new Intent(FastWzActivity.this, PatientManagement.class);
			startActivityForResult(intent, ADD_PATIENT_CODE);
			break;
		case R.id.bar_right_btn:
			// Modes 1 and 2 park the case in GlobalApplication.dataObject, where doNetWork_tjqd
			// reads it back after a department is chosen, then open the matching department
			// dialog.
			if (state == 1) {
				if (caseView.fillCaseModel()) {
					GlobalApplication.dataObject = caseView.caseModel;
					doNetWorKswz();
				}
			} else if (state == 2) {
				if (caseView.fillCaseModel()) {
					GlobalApplication.dataObject = caseView.caseModel;
					doNetWorKswz_kx();
				}

			} else if (state == 0) {
				// Mode 0 skips department selection and sends immediately, with AllowOtherAnswer
				// 0, IsCooHospital 1, asktype 0 and the scan type and value held in
				// GlobalApplication.
				if (caseView.fillCaseModel()) {
					ConsultationApi consultationApi = new ConsultationApi(FastWzActivity.this);
					ToAskReq toAskReq = new ToAskReq();
					toAskReq.setDoctorId(doctorId);
					toAskReq.setScanType(GlobalApplication.ScanType);
					toAskReq.setScanValue(GlobalApplication.ScanValue);
					toAskReq.setAllowOtherAnswer(0);
					toAskReq.setIsCooHospital(1);
					toAskReq.setCaseModel(caseView.caseModel);
					toAskReq.setAsktype(0);
					consultationApi.toAsk(toAskReq);
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Requests 0, 1 and 2 come back from photo screens and refresh the grid, ADD_PATIENT_CODE
	 * fills the form, and the payment code leads to the main screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request 1008 closes this screen; the switch below has no case for 1008, so
		// nothing else runs for it.
		if (requestCode == 1008) {
			onBackPressed();
		}

		switch (requestCode) {
		case ADD_PATIENT_CODE:
			if (data != null) {
				Bundle bundle = data.getExtras();
				// The picked patient arrives as the serializable "Item" extra; a missing item
				// leaves the form untouched.
				CaseModelD caseModelD = (CaseModelD) bundle.get("Item");
				if (caseModelD != null) {
					caseView.nameEdit.setText(caseModelD.getDisplayName());
					caseView.idCardEdit.setText(caseModelD.getIdNumber());
					// Age is an int, so it is joined with an empty string to become field text.
					caseView.ageEdit.setText(caseModelD.getAge() + "");
					caseView.phoneEdit.setText(caseModelD.getMobileNumber());

					// Sex codes match fillCaseModel: 1 male, 2 female; 0 leaves the radio group
					// unchanged, so validateInput still asks for a choice if none was made.
					switch (caseModelD.getSex()) {
					case 0:
						break;
					case 1:
						caseView.maleRadio.setChecked(true);
						break;
					case 2:
						caseView.femaleRadio.setChecked(true);
						break;
					default:
						break;
					}
				}
			}
			break;

		case 0:
			// Request 0 is the camera launched by openCamera. A photo is only added on RESULT_OK
			// while fewer than nine are held, using the path recorded in imagePath before the
			// launch. Path and bitmap are appended together so both lists keep the same indexes,
			// which fillCaseModel and GridAdapter.getView rely on.
			if (Bimp.drr.size() < 9 && resultCode == RESULT_OK) {
				try {
					String string = caseView.imagePath;
					Bitmap bitmap = Bimp.revitionImageSize(string);
					Bimp.drr.add(string);
					Bimp.bmp.add(bitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Four columns once any photo exists; a single column otherwise, so the lone add tile
			// and its hint text fill the row.
			if (Bimp.drr.size() > 0) {
				caseView.gridView.setNumColumns(4);
			} else {
				caseView.gridView.setNumColumns(1);
			}
			caseView.gridAdapter.notifyDataSetChanged();
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
			break;
		// Request 1 adds nothing; it only re-renders the grid from the current lists, whatever the
		// result code.
		case 1:
			if (Bimp.drr.size() > 0) {
				caseView.gridView.setNumColumns(4);
			} else {
				caseView.gridView.setNumColumns(1);
			}
			caseView.gridAdapter.notifyDataSetChanged();
			Message message2 = new Message();
			message2.what = 1;
			handler.sendMessage(message2);
			break;
		case 2:
			// Request 2 only resets the grid to one column when no photos remain.
			if (Bimp.drr == null || Bimp.drr.size() == 0) {
				caseView.gridView.setNumColumns(1);
				caseView.gridAdapter.notifyDataSetChanged();
			}
			break;
		case ConstantUtil.REQUEST_WZ_PAY:
			// On a successful payment, opens the main screen with action "j4" and the order-tab
			// globals set, then leaves this screen.
			if (resultCode == ConstantUtil.REQUEST_WZ_PAY_SUCCESS) {
				Intent intent = new Intent(FastWzActivity.this, MainActivity.class);
				intent.setAction("j4");
				GlobalApplication.is_bl_jhfw_default = true;
				GlobalApplication.currentOrderTag = GlobalApplication.ORDER_TUWEN;
				startActivity(intent);
				onBackPressed();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Refreshes the grid before the screen shows again, because the shared photo lists may have
	 * changed while another activity was in front.
	 */
	@Override
	protected void onRestart() {
		if (caseView.gridAdapter != null) {
			caseView.gridAdapter.update();
		}
		super.onRestart();
	}

	/**
	 * Holds the form fields and the photo grid, turns them into caseModel, and fills them back
	 * from a quoted earlier case through loadCase.
	 */
	class FastWzCaseView {
		Context context;
		// caseModel
		public CaseModelD caseModel;
		public List<CaseModelD> caseList;
		private RadioGroup sexGroup;
		public EditText nameEdit, ageEdit;
		public RadioButton maleRadio;
		public RadioButton femaleRadio;
		public EditText phoneEdit, idCardEdit, descEdit;
		/**
		 * Snapshot of the trimmed inputs taken by validateInput; the description is kept
		 * untrimmed.
		 */
		private String descText, nameText, ageText, idNumberText, phoneText;
		/**
		 * Set by loadCase; fillCaseModel copies its id into caseModel so the submission carries
		 * that case's id.
		 */
		private CaseModelD existingCase;
		private Button addPatientButton;
		public GridView gridView;
		public GridAdapter gridAdapter;
		/**
		 * Written by openCamera before the camera starts and read back when request 0 returns;
		 * empty until the camera has been opened.
		 */
		public String imagePath = "";
		private View rootView;

		/**
		 * Attached to idCardEdit in initViews.
		 */
		private TextWatcher textWatcher = new FastWzIdCardWatcher(this);

		private List<PatientImg> imgList;
		private PatientImageDao patientImgDao;
		QuoteCaseMgr2 quoteCaseMgr;
		private SharedPreferences shared;
		ConsultationApi consultationApi;

		/**
		 * The quoted-case view is inserted into ll_add_bl right after inflation, and the patient
		 * case list is requested before initViews looks up the form fields.
		 */
		public FastWzCaseView(Activity activity) {
			this.context = activity;
			quoteCaseMgr = new QuoteCaseMgr2(activity);
			quoteCaseMgr.quoteCaseLisenter = new FastWzQuoteCaseListener(this, FastWzActivity.this);
			rootView = LayoutInflater.from(activity).inflate(R.layout.activity_fast_wz, null);
			((LinearLayout) rootView.findViewById(R.id.ll_add_bl)).addView(quoteCaseMgr.view);
			patientImgDao = PatientImageDao.getInstance();
			consultationApi = new ConsultationApi(activity);

			consultationApi.getPatientCases(new FastWzCaseListListener(this, FastWzActivity.this));

			initViews();
		}

		public View getRootView() {
			return rootView;
		}

		/**
		 * Returns false without touching caseModel when validation fails. On success it copies
		 * every field, encodes sex as 0/1/2, sets the logged-in user's id, and rebuilds the image
		 * list from the shared photo lists on every call.
		 */
		public Boolean fillCaseModel() {
			if (!validateInput()) {
				return false;
			}
			if (null == this.caseModel)
				this.caseModel = new CaseModelD();
			if (null != this.existingCase) {
				this.caseModel.setId(this.existingCase.getId());
			}
			this.caseModel.setAge(Integer.valueOf(this.ageEdit.getEditableText().toString()));
			this.caseModel.setPhone(this.phoneEdit.getEditableText().toString());
			this.caseModel.setIDNumber(this.idCardEdit.getEditableText().toString());
			this.caseModel.setPatientName(this.nameEdit.getEditableText().toString());
			if (this.sexGroup.getCheckedRadioButtonId() == this.maleRadio.getId()) {
				this.caseModel.setSex(1);
			} else if (this.sexGroup.getCheckedRadioButtonId() == this.femaleRadio.getId()) {
				this.caseModel.setSex(2);
			} else {
				this.caseModel.setSex(0);
			}

			this.caseModel.setDesc(this.descEdit.getEditableText().toString());

			// 病历图片的上传
			List<PatientImg> patientImgList = new ArrayList<PatientImg>();
			if (CacheUtil.getUser() != null) {
				caseModel.setPatientId(CacheUtil.getUser().getId());
			}
			List<CaseImagesModel> caseImagesList = new ArrayList<CaseImagesModel>();
			if (Bimp.drr != null && Bimp.drr.size() > 0) {

				// Each photo yields two records: a PatientImg with a local path under
				// FileUtils.SDPATH built from FileUtils.picName plus ".JPEG", stored through the
				// DAO, and a CaseImagesModel with the original path, ".jpg" as extension and the
				// bitmap encoded by BitMapUtils. For example, three photos give three of each.
				for (int i = 0; i < Bimp.drr.size(); i++) {
					PatientImg patientImg = new PatientImg();
					// 补齐文件路径
					String _tmp = FileUtils.picName(Bimp.drr.get(i));
					patientImg.setImgpath(FileUtils.SDPATH + _tmp + ".JPEG");
					patientImg.setPatientid(CacheUtil.getUser().getId());
					patientImg.setImgbitmap(Bimp.bmp.get(i));
					patientImgList.add(patientImg);

					CaseImagesModel ctmp = new CaseImagesModel();
					ctmp.setUrl(Bimp.drr.get(i));
					ctmp.setExtension(".jpg");
					ctmp.setBytes(BitMapUtils.ConvertBitmapToStr(Bimp.bmp.get(i)));
					caseImagesList.add(ctmp);
				}
			}
			// Called even when the list is empty, such as when no photos were picked.
			patientImgDao.saveList(patientImgList);
			this.caseModel.setCaseImages(caseImagesList);
			return true;
		}

		/**
		 * Stores all fields to the "BingQing" preferences with a synchronous commit before
		 * checking anything, so rejected input is saved as well. The checks then run in a fixed
		 * order: name present, name format, age present, sex chosen, phone format, ID format when
		 * given, description length, and finally the IDCardCheckout result. The first failure
		 * focuses its field where there is one, shows a toast and returns false.
		 */
		private boolean validateInput() {
			descText = descEdit.getEditableText().toString();
			nameText = nameEdit.getEditableText().toString().trim();
			ageText = ageEdit.getEditableText().toString().trim();

			int radioId = this.sexGroup.getCheckedRadioButtonId();

			phoneText = phoneEdit.getEditableText().toString().trim();
			idNumberText = idCardEdit.getEditableText().toString().trim();

			boolean checkPhone = VerificationUtils.isMobilePhoneNumber(phoneText);
			boolean checkIdNumber = StringUtil.personIdValidation(idNumberText);

			shared = context.getSharedPreferences("BingQing", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = shared.edit();
			edit.putString("zzms", descText);
			edit.putString("name", nameText);
			edit.putString("age", ageText);
			edit.putString("phone", phoneText);
			edit.putString("idnumber", idNumberText);
			edit.commit();

			// An exception from IDCardValidate leaves cardNum empty and so counts as a pass; any
			// non-empty return is treated as a rejection by the last check.
			String cardNum = "";
			try {
				cardNum = IDCardCheckout.IDCardValidate(idNumberText);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (StringUtil.isEmpty(nameText)) {
				GetFoucsUtil.setFocus(nameEdit);
				ToastUtil.showToastLong(R.string.xmbnwk);
				return false;
			} else if (!StringUtil.personNameValidation(nameText)) {
				GetFoucsUtil.setFocus(nameEdit);
				ToastUtil.showToastLong(R.string.qsrzqdxm);
				return false;
			} else if (StringUtil.isEmpty(ageText)) {
				GetFoucsUtil.setFocus(ageEdit);
				ToastUtil.showToastLong(R.string.nlbnwk);
				return false;
			} else if (radioId == -1) { // 单选框没选中
				ToastUtil.showToastShort(R.string.xbbnwk);
				return false;
			} else if (StringUtil.isEmpty(phoneText) || !checkPhone) {
				GetFoucsUtil.setFocus(phoneEdit);
				ToastUtil.showToastLong(R.string.qsrzqdsjh);
				return false;
			} else if (!StringUtil.isEmpty(idNumberText) && checkIdNumber == false) {
				GetFoucsUtil.setFocus(idCardEdit);
				ToastUtil.showToastLong(R.string.sfzbnwk);
				return false;
			} else if (StringUtil.isEmpty(descText) || descText.length() < 20) {
				GetFoucsUtil.setFocus(descEdit);
				ToastUtil.showToastLong(R.string.bqmsbnwk2);
				return false;
			} else if (!"".equals(cardNum)) {
				GetFoucsUtil.setFocus(idCardEdit);
				ToastUtil.showToastLong(R.string.sfzbnwk);
				return false;
			} else {
				return true;
			}
		}

		/**
		 * Replaces the description, rebuilds the grid adapter and downloads each image URL of the
		 * selected case. A failed download still adds an entry, with its path but no bitmap. The
		 * shared photo lists are only replaced when the case has at least one image, so a case
		 * without images keeps the photos already picked.
		 */
		final void loadCase(CaseModelD selectedCase) {
			this.existingCase = selectedCase;
			descEdit = (EditText) rootView.findViewById(R.id.ed_bqms);
			descEdit.setText(selectedCase.getDesc());

			// 在此执行图片的填充
			gridView = (GridView) rootView.findViewById(R.id.tjwz_noScrollgridview);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gridAdapter = new GridAdapter(context);
			gridAdapter.update();
			gridView.setAdapter(gridAdapter);
			imgList = new ArrayList<PatientImg>();

			// 获取到网络图片，转为byte
			for (int i = 0; i < selectedCase.getCaseImages().size(); i++) {
				PatientImg patientImg = new PatientImg();
				patientImg.setImgpath(selectedCase.getCaseImages().get(i).getUrl());
				byte[] tmp = FileUtils.readHttpToBytes(selectedCase.getCaseImages().get(i).getUrl());
				if (tmp != null) {
					patientImg.setImgbitmap(BitmapFactory.decodeByteArray(tmp, 0, tmp.length));
				}
				imgList.add(patientImg);

			}
			if (imgList != null && imgList.size() >= 1) {
				Bimp.drr.clear();
				Bimp.bmp.clear();
				// Bimp.max is reset together with the two lists, as onDestroy does.
				Bimp.max = 0;
				for (int i = 0; i < imgList.size(); ++i) {
					Bimp.drr.add(imgList.get(i).getImgpath());
					Bimp.bmp.add(imgList.get(i).getImgbitmap());
				}

			}

		}

		/**
		 * Looks up every form field, prefills the phone from the stored profile, adds the ID
		 * watcher and description focus listener, and creates the first grid adapter, whose
		 * update() queues a refresh.
		 */
		private void initViews() {
			nameEdit = (EditText) rootView.findViewById(R.id.login_xm_edit);
			ageEdit = (EditText) rootView.findViewById(R.id.login_nl_edit);
			phoneEdit = (EditText) rootView.findViewById(R.id.login_sjh_edit);

			phoneEdit.setText(ProDao.getInstance().getProfile().getMobileNumber());

			idCardEdit = (EditText) rootView.findViewById(R.id.login_sfz_edit);
			sexGroup = (RadioGroup) rootView.findViewById(R.id.rg_12);
			maleRadio = (RadioButton) rootView.findViewById(R.id.rb_12);
			femaleRadio = (RadioButton) rootView.findViewById(R.id.rb_22);

			idCardEdit.addTextChangedListener(textWatcher);

			// 关联就诊人
			addPatientButton = (Button) rootView.findViewById(R.id.btn_add_patient);
			addPatientButton.setOnClickListener(FastWzActivity.this);
			addPatientButton.setVisibility(View.VISIBLE);

			descEdit = (EditText) rootView.findViewById(R.id.ed_bqms);
			// 问题信息框提示信息，样式
			descEdit.setHint(Html
					.fromHtml("<font color='#8E8A98'>症状和问题：</font>请准确详细描述病情，并提出想问的问题，以便医生为您对症解答。<font color='#FA8945'> (必填，不少于20个字)</font>"));
			descEdit.setOnFocusChangeListener(new FastWzHintFocusListener(this));

			shared = context.getSharedPreferences("BingQing", Context.MODE_PRIVATE);
			gridView = (GridView) rootView.findViewById(R.id.tjwz_noScrollgridview);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gridAdapter = new GridAdapter(context);
			gridAdapter.update();
			gridView.setAdapter(gridAdapter);
		}

		/**
		 * The camera returns no path for an output file, so the target file, named by the current
		 * time in milliseconds plus ".JPEG", is recorded in imagePath before launch. Request code
		 * 0 routes the result to the matching case in onActivityResult; file errors are only
		 * printed and the camera is not started.
		 */
		public void openCamera() {

			Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			try {
				if (!FileUtils.isFileExist("")) {
					FileUtils.createSDDir("");
				}
				File out = new File(FileUtils.SDPATH, String.valueOf(System.currentTimeMillis()) + ".JPEG");
				imagePath = out.getPath();
				Uri uri = Uri.fromFile(out);
				imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				((Activity) context).startActivityForResult(imageCaptureIntent, 0);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Shows itself from its constructor, anchored to the bottom of parent and covering the
		 * screen, with fade and slide-in animations. Its camera, album and cancel buttons each get
		 * a listener holding both this popup and the owning case view.
		 */
		public class PopupWindows extends PopupWindow {
			final FastWzCaseView caseView = FastWzCaseView.this;

			public PopupWindows(Context hostContext, View parent) {

				View contentView = LayoutInflater.from(hostContext).inflate(R.layout.activity_item_popupwindows, null);
				contentView.startAnimation(AnimationUtils.loadAnimation(hostContext, R.anim.qqfade_ins));
				LinearLayout jhjd = (LinearLayout) contentView.findViewById(R.id.ll_popup);
				jhjd.startAnimation(AnimationUtils.loadAnimation(hostContext, R.anim.qqpush_bottom_in_2));
				setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				setBackgroundDrawable(new BitmapDrawable());
				setFocusable(true);
				setOutsideTouchable(true);
				setContentView(contentView);
				showAtLocation(parent, Gravity.BOTTOM, 0, 0);

				update();

				Button cameraButton = (Button) contentView.findViewById(R.id.item_popupwindows_camera);
				Button photoButton = (Button) contentView.findViewById(R.id.item_popupwindows_Photo);
				Button cancelButton = (Button) contentView.findViewById(R.id.item_popupwindows_cancel);

				cameraButton.setOnClickListener(new FastWzPopupCameraListener(this, FastWzCaseView.this));

				photoButton.setOnClickListener(new FastWzPopupPhotoListener(this, FastWzCaseView.this));

				cancelButton.setOnClickListener(new FastWzPopupDismissListener(this, FastWzCaseView.this));
			}
		}

		/**
		 * Renders one tile per photo plus a trailing add tile, reading the shared photo lists
		 * directly rather than holding a copy.
		 */
		public class GridAdapter extends BaseAdapter {
			final FastWzCaseView caseView = FastWzCaseView.this;
			PopupWindows popupWindows;
			@SuppressWarnings("unused")
			private Context context;
			private LayoutInflater inflater; // 视图容器
			/**
			 * -1 means nothing selected; it is only stored and returned here.
			 */
			private int selectedPosition = -1;// 选中的位置
			private boolean shape; // 判断是否是长方形

			public boolean isShape() {
				return shape;
			}

			public void setShape(boolean shape) {
				this.shape = shape;
			}

			public GridAdapter(Context hostContext) {
				inflater = LayoutInflater.from(hostContext);
			}

			/**
			 * Posts message 1 to this adapter's own FastWzGridHandler; the handler field is
			 * initialised when the adapter is constructed, so it exists before update() is first
			 * called.
			 */
			public void update() {
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}

			public int getCount() {
				// The extra slot is the add tile; with 3 photos the count is 4.
				return (Bimp.bmp.size() + 1);
			}

			public Object getItem(int position) {
				return null;
			}

			public long getItemId(int position) {
				return 0L;
			}

			public void setSelectedPosition(int position) {
				selectedPosition = position;
			}

			public int getSelectedPosition() {
				return selectedPosition;
			}

			/**
			 * With photos present, positions below the photo count show that bitmap with its
			 * delete button, and the position equal to the count shows the add icon. At position
			 * 9, reached only with nine photos, the add icon is hidden, so the grid caps out at
			 * nine. With no photos, the single add tile also shows the hint text. The check uses
			 * drr but the index reads bmp, so both lists must stay the same length.
			 */
			public View getView(final int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.activity_item_published_grida, parent, false);
					holder = new ViewHolder();
					holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
					holder.imagex = (Button) convertView.findViewById(R.id.item_grida_image2);
					holder.tv_tjtp = (TextView) convertView.findViewById(R.id.tv_tjtp);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				final Button buttonx = (Button) convertView.findViewById(R.id.item_grida_image2);
				final TextView tv = (TextView) convertView.findViewById(R.id.tv_tjtp);
				MyLogUtil.i("------Bimp.drr.size()-------", "" + Bimp.drr.size());
				MyLogUtil.i("------Bimp.bmp.size()-------", "" + Bimp.bmp.size());
				holder.image.setVisibility(View.VISIBLE);
				if (Bimp.drr.size() > 0) {
					gridView.setNumColumns(4);
					tv.setVisibility(View.GONE);
					if (position == Bimp.bmp.size()) {
						buttonx.setVisibility(View.GONE);
						holder.image.setImageBitmap(BitmapFactory.decodeResource(
								FastWzCaseView.this.context.getResources(), R.drawable.icon_addpic_unfocused));
						if (position == 9) {
							holder.image.setVisibility(View.GONE);
						}
					} else {
						buttonx.setVisibility(View.VISIBLE);
						holder.image.setImageBitmap(Bimp.bmp.get(position));
					}
				} else {
					gridView.setNumColumns(1);
					tv.setVisibility(View.VISIBLE);
					buttonx.setVisibility(View.GONE);
					holder.image.setImageBitmap(BitmapFactory.decodeResource(
							FastWzCaseView.this.context.getResources(), R.drawable.icon_addpic_unfocused));
				}
				// New listeners are bound on every call because a recycled row may now stand for a
				// different position.
				holder.image.setOnClickListener(new FastWzPhotoClickListener(this, position, buttonx));

				buttonx.setOnClickListener(new FastWzPhotoDeleteListener(this, position));
				return convertView;
			}

			public class ViewHolder {
				public ImageView image;
				public Button imagex;
				public TextView tv_tjtp;
			}

			Handler handler = new FastWzGridHandler(this);

		}
	}

	/**
	 * Reads listDepartments live, so it must only be attached after that list has been filled;
	 * each row click passes its SmzlBean to FastWzSmzlClickListener.
	 */
	class DepartmentAdapter2 extends BaseAdapter {
		final FastWzActivity activity = FastWzActivity.this;

		private LayoutInflater inflater;

		public DepartmentAdapter2(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listDepartments.size();
		}

		@Override
		public Object getItem(int i) {
			return listDepartments.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				// The inflater is fetched again from mContext when a row is first inflated,
				// replacing the one made in the constructor.
				inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.departmentitem, viewGroup, false);
				holder.nameText = (TextView) view.findViewById(R.id.txtDepartment_Name);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			SmzlBean smzlBean = listDepartments.get(i);
			holder.nameText.setText(smzlBean.getDisplayName() );
			view.setOnClickListener(new FastWzSmzlClickListener(this, smzlBean));
			return view;
		}

		class ViewHolder {
			private TextView nameText;
		}

	}

	/**
	 * Each dialog opening replaces OnItemClickLisenter, with FastWzItemClickListener in mode 1 and
	 * FastWzItemPickListener in mode 2.
	 */
	public interface ItemClickLisenter {
		void onClick(int i);
	}

	public ItemClickLisenter OnItemClickLisenter;

	/**
	 * Both department endpoints use request code 1, and the fast-ask creation uses 3; what == 1
	 * marks success, and any other value shows the returned error text.
	 */
	@Override
	protected void networkCallBack(AsyncTaskMessage netWorkMessage) {
		switch (netWorkMessage.requestCode) {
		case 1: // 科室列表
			if (netWorkMessage.what == 1) {
				listDepartments = new ArrayList<SmzlBean>();
				listDepartments.addAll(JsonUtils.getBeanList(netWorkMessage.result, "Items", SmzlBean.class));
				// An empty department list sets no adapter, so the dialog stays blank.
				if (listDepartments.size() > 0) {
					DepartmentAdapter2 departmentAdapter2 = new DepartmentAdapter2(mContext);
					listViewDep.setAdapter(departmentAdapter2);
					departmentAdapter2.notifyDataSetChanged();
				}
			} else {
				ToastUtil.showToastShort(netWorkMessage.error);
			}
			break;
		case 3: // 添加快速问诊
			if (netWorkMessage.what == 1) {
				try {
					// "Id" carries the outcome: -1 means a consultation is already in progress and
					// -2 that the department has no doctor. Any other value is success. Both -1
					// and success go to the main screen with action "j4" and close this one; a
					// malformed body is only printed.
					int askid = new JSONObject(netWorkMessage.result).getInt("Id");
					if (askid == -1) {
						ToastUtil.showToastLong("您有正在进行中的问诊");
						Intent intent2 = new Intent(FastWzActivity.this, MainActivity.class);
						intent2.setAction("j4");
						GlobalApplication.is_bl_jhfw_default = true;
						GlobalApplication.currentOrderTag = GlobalApplication.ORDER_TUWEN;
						startActivity(intent2);
						onBackPressed();
					} else if (askid == -2) {
						ToastUtil.showToastLong("本科室没有医生");
					} else {
						Intent intent2 = new Intent(FastWzActivity.this, MainActivity.class);
						intent2.setAction("j4");
						GlobalApplication.is_bl_jhfw_default = true;
						GlobalApplication.currentOrderTag = GlobalApplication.ORDER_TUWEN;
						startActivity(intent2);
						onBackPressed();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showToastShort(netWorkMessage.error);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The photo lists are static and shared, so they are emptied here to keep the next form from
	 * starting with this one's photos.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Bimp.drr.clear();
		Bimp.bmp.clear();
		Bimp.max = 0;
	}

	// 弹出选择科室的弹窗
	private void doNetWorKswz() {

		// The department request is sent before the dialog and its list view are built; the
		// response fills listViewDep through networkCallBack.
		GetZennelorHospitalDepartment();
		View view = LayoutInflater.from(mContext).inflate(R.layout.departmentview, null);
		listViewDep = (ListView) view.findViewById(R.id.lvDepart_lv);
		TextView bar_title = (TextView) view.findViewById(R.id.bar_title);
		bar_title.setText("科室列表");
		Button btnClose = (Button) view.findViewById(R.id.image_back);
		btnClose.setOnClickListener(new FastWzDismissClickListener(this));
		dialog = new Dialog(mContext, R.style.have_Status_Bar_Fullscreen);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		OnItemClickLisenter = new FastWzItemClickListener(this);

	}

	private void doNetWorKswz_kx() {

		// Same flow as doNetWorKswz, but it uses the platform-wide department list, a different
		// close listener and FastWzItemPickListener for item picks.
		GetKxDepartment();
		View view = LayoutInflater.from(mContext).inflate(R.layout.departmentview, null);
		listViewDep = (ListView) view.findViewById(R.id.lvDepart_lv);
		TextView bar_title = (TextView) view.findViewById(R.id.bar_title);
		bar_title.setText("科室列表");
		Button btnClose = (Button) view.findViewById(R.id.image_back);
		btnClose.setOnClickListener(new FastWzDialogCloseListener(this));
		dialog = new Dialog(mContext, R.style.have_Status_Bar_Fullscreen);

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		OnItemClickLisenter = new FastWzItemPickListener(this);

	}

	/**
	 * Posts a body holding the hospital id from HomePage.hospitalId plus the shared header. Any
	 * exception is swallowed with no message, which leaves the dialog without a list.
	 */
	private void GetZennelorHospitalDepartment() {
		try {
			JsonObject allParam = new JsonObject();
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("Id", Integer.valueOf(HomePage.hospitalId));
			allParam.add("body", jsonObject);
			allParam.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1,
					null,
					"https://dev.example:9000/AppApI3/api/CooHospital/GetCooHospitalDepartmentByHospitalId",
					allParam.toString());

		} catch (Exception e) {
		}

	}

	/**
	 * Sends only the shared header, with no body, and uses the same request code 1, so the same
	 * callback branch fills the list.
	 */
	private void GetKxDepartment() {
		try {
			JsonObject allParam = new JsonObject();
			allParam.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1,
					null, "https://dev.example:9000/AppApI3/api/System/GetDepartments", allParam.toString());

		} catch (Exception e) {
		}
	}

	/**
	 * 快速问诊确认弹窗
	 */
	final void toAsk(int departmentId) {
		// The -1 argument and both strings go to DialogUtil, and the department id travels inside
		// FastWzConfirmListener.
		DialogUtil.showDialogTelephone2AddNum(FastWzActivity.this, -1,
				getResources().getString(R.string.tssfqd), getResources().getString(R.string.dialog_tips),
				new FastWzConfirmListener(this, departmentId));
	}

	/**
	 * Builds a CreateCooFastAskReq from a hospital id, the chosen department and the case saved in
	 * onClick, then posts it under request code 3 with a loading message. In mode 1 the hospital
	 * id comes from the first listed department, since all entries come from one hospital's list;
	 * in mode 2 it stays 0.
	 */
	final void doNetWork_tjqd(int departmentId) {
		try {
			JsonObject allParam = new JsonObject();
			int i = 0;
			CaseModelD caseModelD = (CaseModelD) GlobalApplication.dataObject;
			if (state == 1) {
				i = listDepartments.get(0).getCooHospitalId();
			} else if (state == 2) {
			}

			allParam.add("body",
					new Gson().toJsonTree(new CreateCooFastAskReq(i, departmentId, caseModelD)));
			allParam.add("header", MainActivity.headerString);
			requestPostAsyncRequest(3, getString(R.string.progress_loading),
					"https://dev.example:9000/AppApI3/api/CooHospital/CreateCooFastAsk",
					allParam.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
