/*
 * Collects a consultation request in two panels: case details with photos on scrollOne, and
 * patient details on scrollTwo. The title bar's right and back buttons move between the panels and
 * submit the form. Photos live in the static ImageBucket lists, with paths in messageList and
 * bitmaps in bitmapList kept index for index; PhotoGridAdapter draws them, and the camera, album
 * and delete actions change them. On submit the patient fields are saved through JiahaoDao, a text
 * summary is built and checkConsultNumber asks the server; networkCallBack then asks for
 * confirmation, sends the summary and saved images through sendConsult, or closes the screen. When
 * the reply to the message tagged last arrives, pendingAction decides whether PayActivity or
 * MessageDetailActivity opens, and their results end this screen.
 */
package com.soldenia.patient.jiahao;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.util.Base64;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.ContextThemeWrapper;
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
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.ImagePagerActivity;
import com.soldenia.patient.MessageDetailActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.dao.JiahaoDao;
import com.soldenia.patient.dao.PatientImageDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseImagesModel;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.MyData;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.module.ConsultModule;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.uppic.ImageStore;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.ConversationRecords;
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
 * 加号添加问诊
 */
@SuppressLint("CutPasteId")
public class JhTjwzActivity2 extends BaseNetWorkActivity implements
		OnClickListener, TextWatcher {

	/**
	 * Path of the file handed to the camera in takePhoto; onActivityResult reads it back under
	 * IMAGE_CAPTURE to add the new shot to the photo lists.
	 */
	private String photoPath = "";
	/**
	 * Finishes this screen when a close_JhTjwzActivity1 broadcast arrives; it is registered in
	 * onResume and unregistered in onDestroy.
	 */
	private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	/**
	 * Static, so every instance shares it; initViews sets it from the "i7" extra, and at submit
	 * time it decides whether anything is sent and which earlier list screens are closed by
	 * broadcast.
	 */
	public static String fromActivity;
	/**
	 * On submit only the patient fields (name, age, sex, area, phone) are filled in before the
	 * model is saved through caseDao.
	 */
	CaseModelD caseModel = new CaseModelD();
	TextView titleView;
	Button backButton, rightButton;
	private EditText caseNameEdit, hospitalEdit, descEdit;
	/**
	 * 0 until a button is picked, then 1 for maleRadio and 2 for any other button, set by the
	 * checkGroupTwo listener; it also selects genderText for the summary.
	 */
	int gender;
	/**
	 * Plain-text summary of both panels built on submit and sent as the first chat message once
	 * the server has returned a consultation id.
	 */
	private String contentText;
	private RadioButton firstVisitYes, firstVisitNo;
	int firstVisitType;// 0=null,1=Yes, 2=no

	private EditText nameEdit, ageEdit, areaEdit, phoneEdit;

	private String patientName, ageText, areaText, phoneText, genderText,
			visitType;

	/**
	 * Holds the last result of isScrollTwoVisible.
	 */
	Boolean flag = false;

	private MyData myData;
	MessagePanDuan2 messageInfo;
	/**
	 * Taken from the "Id" field of the REQUEST_DOCTOR_COUNT reply and used as the conversation id
	 * for every message sent afterwards.
	 */
	private int consultationId;
	/**
	 * Read from the "i1" extra and sent to the server under the key doctroId.
	 */
	private int doctorId;
	ZhuanjiaDetailItem specialistItem;
	private FromUser fromUser;
	String caseName, hospital, description;

	// for images
	PatientImageDao imageDao;
	/**
	 * Images saved locally for the signed-in patient, loaded once in initViews to seed the shared
	 * ImageBucket lists.
	 */
	private List<PatientImg> imageList;
	GridView photoGrid;
	PhotoGridAdapter photoAdapter;

	private RadioGroup checkGroupTwo;
	private RadioButton maleRadio, femaleRadio;

	ScrollView scrollOne, scrollTwo;
	JiahaoDao caseDao;
	private RadioGroup checkGroupOne;
	/**
	 * Request codes for startActivityForResult. REQUESTCODE_FROM_TOPIC equals 1, the same code
	 * PhotoPopup uses for the album, so both album launches land in the same onActivityResult
	 * branch.
	 */
	private static final int IMAGE_CAPTURE = 0;
	private static final int REQUESTCODE_FROM_TOPIC = 1;
	private static final int REQUEST_PATIENT_CHOOSE = 2;

	/**
	 * SEND_URL_SUCCESS is used only as the adapter's refreshHandler message; the other three tag
	 * network requests, and networkCallBack dispatches on them.
	 */
	private final static int SEND_URL_SUCCESS = 1;
	private static final int SEND_MESSAGE_SUCCESS = 3;
	private static final int SEND_LAST_MESSAGE_SUCCESS = 5;
	private static final int REQUEST_DOCTOR_COUNT = 10;

	/**
	 * Callers then make exactly one panel visible, so only one step of the form shows at a time.
	 */
	final void hideBothPanels() {
		scrollOne.setVisibility(View.GONE);
		scrollTwo.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tjwz2);
		caseDao = JiahaoDao.getInstance();
		imageDao = PatientImageDao.getInstance();
		initViews();

		// jumpReceiver listens for "j4" from creation until onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("j4");
		registerReceiver(jumpReceiver, filter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// When the back label is R.string.syb, panel two is showing, so this returns to panel one
		// and restores both labels; otherwise the ImageStore cache is cleared and the screen is
		// left. Clicks arrive on the UI thread, so runOnUiThread runs the block at once.
		case R.id.image_back:
			if (backButton.getText().toString()
					.equals(getResources().getString(R.string.syb))) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						hideBothPanels();
						scrollOne.setVisibility(View.VISIBLE);
						rightButton.setText(getResources().getString(
								R.string.xyb));
						backButton.setText(getResources().getString(R.string.fh));
					}
				});
			} else {
				ImageStore.clearCache();
				onBackPressed();
			}
			break;
		case R.id.bar_right_btn:
			// The right button's label carries the step: xyb while panel one shows, tjwz on panel
			// two.
			if (rightButton.getText().toString()
					.equals(getResources().getString(R.string.xyb))) {// 下一步

				// Advances only while panel two is hidden and validateCase passes; it then swaps
				// both labels, so the next right click submits and the next back click returns.
				if (!isScrollTwoVisible()) {
					if (validateCase() == true) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								hideBothPanels();
								scrollTwo.setVisibility(View.VISIBLE);
								rightButton.setText(getResources().getString(
										R.string.tjwz));
								backButton.setText(getResources().getString(
										R.string.syb));
							}
						});
					}
				}

			} else {// 提交完成

				// validatePatient fills patientName, ageText, areaText and phoneText before any of
				// them are read here. Messages are sent only when fromActivity ends with
				// ZhuanjiaDetailActivityNew.
				if (validatePatient() == true) {
					if(fromActivity.endsWith("ZhuanjiaDetailActivityNew")){
						List<CaseImagesModel> imageModels = new ArrayList<CaseImagesModel>();
						if (imageList != null && imageList.size() > 0) {// 存在图片
							// Each stored image path is compressed by ImageCompressor and
							// Base64-encoded with NO_WRAP, so the string has no line breaks.
							for (int i = 0; i < imageList.size(); i++) {
								CaseImagesModel cmodel = new CaseImagesModel();
								cmodel.setUrl(imageList.get(i).getImgpath());
								cmodel.setExtension(".jpg");

								byte[] bytes = ImageCompressor
										.compressFile(imageList.get(i)
												.getImgpath());
								cmodel.setBytes(Base64.encodeToString(bytes, Base64.NO_WRAP));
								imageModels.add(cmodel);
							}
						}

						ImageStore.clearCache();
						caseModel.setPatientName(patientName);
						// validatePatient allows at most nine digits, so the largest age,
						// 999999999, stays below the int limit of 2147483647 and valueOf cannot
						// overflow.
						caseModel.setAge(Integer.valueOf(ageText));
						caseModel.setSex(gender);
						caseModel.setArea(areaText);
						caseModel.setPhone(phoneText);
						caseDao.save(caseModel);
						// validateCase and validatePatient both require a radio choice, so
						// visitType and genderText each get one of their two texts.
						if (firstVisitType == 1) {
							visitType = "初诊";
						} else if (firstVisitType == 2) {
							visitType = "复诊";
						}
						if (gender == 1) {
							genderText = "男";
						} else if (gender == 2) {
							genderText = "女";
						}
						// An empty hospital appears as 无 in the summary; validateCase has already
						// turned a blank hospital into an empty string.
						String hospitalText = hospital == null
								|| hospital.length() == 0 ? "无" : hospital;

						// One label and value per line, in this order: name, age, gender, area,
						// case name, hospital, visit type and description, each ending with a
						// newline.
						contentText = "姓        名：" + patientName + "\n"
								+ "年        龄：" + ageText + "\n" + "性        别："
								+ genderText + "\n" + "地        区：" + areaText
								+ "\n" + "病情名称：" + caseName + "\n" + "已就诊医院："
								+ hospitalText + "\n" + "初诊/复诊：" + visitType + "\n"
								+ "病情描述：" + description + "\n";

						// Asks the server with isValidatePatientCount set to 1. The reply either
						// brings a confirm dialog that retries with 0, or goes on to send the
						// messages or to close the screen.
						checkConsultNumber(1);
					}
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Requires the extras "i7", "i1" and "i9", since getExtras() is used without a null check.
	 */
	private void initViews() {
		initTitleBarWithImgBtn(getString(R.string.bqms), null);
		fromActivity = getIntent().getExtras().getString("i7");// fromactivity
		doctorId = getIntent().getExtras().getInt("i1");
		specialistItem = (ZhuanjiaDetailItem) getIntent().getExtras()
				.getSerializable("i9");

		backButton = (Button) findViewById(R.id.image_back);
		backButton.setText(getResources().getString(R.string.fh));
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		rightButton = (Button) findViewById(R.id.bar_right_btn);
		rightButton.setText(getResources().getString(R.string.xyb));
		rightButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.bar_title);
		rightButton.setOnClickListener(this);

		// Panel one holds the case name, hospital, description, visit type and photos.
		scrollOne = (ScrollView) findViewById(R.id.sv_one);
		caseNameEdit = (EditText)findViewById(R.id.ed_bqmc);
		hospitalEdit = (EditText)findViewById(R.id.ed_jzyy);
		descEdit = (EditText)findViewById(R.id.ed_ms);
		// 初诊/复诊
		checkGroupOne = (RadioGroup) findViewById(R.id.rg_1);
		firstVisitYes = (RadioButton) findViewById(R.id.rb_1);
		firstVisitNo = (RadioButton) findViewById(R.id.rb_2);
		// Checking a button from code also fires this listener, so restoring a saved case below
		// updates firstVisitType too; any checked button other than firstVisitYes counts as 2.
		checkGroupOne.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb = (RadioButton) findViewById(checkedId);
				if (rb.getId() == firstVisitYes.getId()) {
					firstVisitType = 1; // 初诊
				} else {
					firstVisitType = 2;
				}

			}
		});

		// The grid shows no tap highlight; refresh posts through the adapter's handler, so the
		// first draw reflects the ImageBucket lists as they stand after initViews.
		photoGrid = (GridView) findViewById(R.id.tjwz_noScrollgridview);
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		photoAdapter = new PhotoGridAdapter(JhTjwzActivity2.this);
		photoAdapter.refresh();
		photoGrid.setAdapter(photoAdapter);

		// Panel two starts with the session's display name and mobile number; a saved case or the
		// server reply can overwrite them later.
		scrollTwo = (ScrollView) findViewById(R.id.sv_two);
		nameEdit = (EditText)findViewById(R.id.login_xm_edit);
		ageEdit = (EditText)findViewById(R.id.login_nl_edit);
		areaEdit = (EditText)findViewById(R.id.login_dq_edit);
		phoneEdit = (EditText)findViewById(R.id.login_sjh_edit);
		nameEdit.setText(UserSession.getInstance().getProfile()
				.getDisplayName());
		phoneEdit.setText(UserSession.getInstance().getProfile()
				.getMobileNumber());
		checkGroupTwo = (RadioGroup) findViewById(R.id.rg_12);
		maleRadio = (RadioButton) findViewById(R.id.rb_12);
		femaleRadio = (RadioButton) findViewById(R.id.rb_22);
		// Restoring the saved sex below checks a button and so runs this listener, which keeps
		// gender in step with the UI.
		checkGroupTwo.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb = (RadioButton) findViewById(checkedId);
				if (rb.getId() == maleRadio.getId()) {
					gender = 1;
				} else {
					gender = 2;
				}
			}

		});
		// The form opens on panel one.
		hideBothPanels();
		scrollOne.setVisibility(View.VISIBLE);
		// 读取本地保存的病例和图片
		CaseModelD model = caseDao.getCaseModelDByPatientId(UserSession.getInstance()
				.getProfile().getId() + "");
		imageList = imageDao.getPatientImgByPatientId(UserSession.getInstance().getProfile()
				.getId());

		// Rebuilds the shared lists from the saved images, putting the path and bitmap of each
		// image at the same index so both lists stay the same length. With no saved images, the
		// lists keep whatever they already held.
		if (imageList != null && imageList.size() >= 1) {
			com.soldenia.patient.uppic.ImageBucket.messageList.clear(); // 缓存的数据
			com.soldenia.patient.uppic.ImageBucket.bitmapList.clear(); // 缓存的数据
			com.soldenia.patient.uppic.ImageBucket.currentIndex = 0;
			for (int i = 0; i < imageList.size(); i++) {
				com.soldenia.patient.uppic.ImageBucket.messageList.add(imageList
						.get(i).getImgpath());
				com.soldenia.patient.uppic.ImageBucket.bitmapList.add(imageList
						.get(i).getImgbitmap());
			}
		}
		// Panel one is filled only if the saved case has a name. Panel two is filled from the save
		// when it holds a patient name; otherwise it is fetched from the server. A stored value of
		// 0 leaves both radio buttons unchecked.
		if (model != null) { // check data and load

			if (model.getCaseName() != null && model.getCaseName().length() > 0) { // just
																					// case
				caseNameEdit.setText(model.getCaseName());
				hospitalEdit.setText(model.getHospital());
				if (model.getFirstVisit() == 0) {
					firstVisitYes.setChecked(false);
					firstVisitNo.setChecked(false);
				}
				if (model.getFirstVisit() == 1) {
					firstVisitYes.setChecked(true);
				}
				if (model.getFirstVisit() == 2) {
					firstVisitNo.setChecked(true);
				}
				descEdit.setText(model.getDesc());
			}

			if (model.getPatientName() != null
					&& model.getPatientName().length() > 0) { // just patient

				nameEdit.setText(model.getPatientName());

				ageEdit.setText(model.getAge() + "");

				if (model.getSex() == 0) {
					maleRadio.setChecked(false);
					femaleRadio.setChecked(false);
				}
				if (model.getSex() == 1) {
					maleRadio.setChecked(true);
				}
				if (model.getSex() == 2) {
					femaleRadio.setChecked(true);
				}
				areaEdit.setText(model.getArea());
				phoneEdit.setText(model.getPhone());
			} else {
				requestPatientDetail();
			}

		} else{
			requestPatientDetail();
		}

	}
	/**
	 * Posts {"Body":{"Id":profile id},"Header":requestHeader} with request code 2; networkCallBack
	 * case 2 fills panel two from the reply.
	 */
	private void requestPatientDetail(){
		try {
			JsonObject jsonObject1 = new JsonObject();
			JsonObject jsonObject11 = new JsonObject();
			jsonObject11.addProperty("Id", UserSession.getInstance().getProfile()
					.getId());
			jsonObject1.add("Body", jsonObject11);
			jsonObject1.add("Header", MainActivity.requestHeader);
			int requestCode1 = 2;
			requestPostAsyncRequest(requestCode1,
					getString(R.string.progress_login),
					"https://api.consult.example/AppApi2/api/Patient/GetPatientDetail",
					jsonObject1.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Dispatches on the request code given when each request was sent; taskMessage.what carries
	 * the outcome, with 1 meaning success for the patient and message calls.
	 */
	@Override
	protected void networkCallBack(AsyncTaskMessage taskMessage) {
		
		switch (taskMessage.requestCode) {
		case 2: // 患者信息查询
			// The phone is reset to the session's mobile number on success; the other fields come
			// from the reply, and a sex of 0 clears both buttons. On failure the error is shown as
			// a toast and the fields keep their values.
			if (taskMessage.what == 1) {
				myData = GsonParser.parse(taskMessage.result, MyData.class);
				phoneEdit.setText(UserSession.getInstance().getProfile()
						.getMobileNumber());
				if (myData != null) {
					nameEdit.setText(myData.getDisplayName());
					ageEdit.setText(myData.getAge() + "");
					areaEdit.setText(myData.getRegion());
					int sex = myData.getGender();
					if (sex == 0) {
						maleRadio.setChecked(false);
						femaleRadio.setChecked(false);
					}
					if (sex == 1) {
						maleRadio.setChecked(true);
					}
					if (sex == 2) {
						femaleRadio.setChecked(true);
					}
				}
			} else {
				ToastUtil.showToastShort(taskMessage.error);
			}
			break;
		// Replies to intermediate messages are ignored; only the message tagged last moves the
		// flow on.
		case SEND_MESSAGE_SUCCESS: // send message
			break;
		case SEND_LAST_MESSAGE_SUCCESS: // send last
			// Records consultationId so that a later sendConsult for the same id sends nothing and
			// opens the conversation instead. pendingAction is reset to -1 before acting, so a
			// repeated reply cannot open the next screen twice.
			if (taskMessage.what == 1) { // success

				ConversationRecords.add(consultationId);

				// Case 4 registers the specialist as a contact, built from specialistItem with
				// gender 0, and then opens PayActivity.
				if (pendingAction == 4) { // 点对点
					pendingAction = -1;
					fromUser = new FromUser();
					fromUser.setDisplayName(specialistItem.getSpecialistName());
					fromUser.setGender(0);
					fromUser.setId(specialistItem.getId());
					fromUser.setProfilePicture(specialistItem
							.getDetailsProfilePicture());

					ConsultModule.addContact(mContext, messageInfo.getId(),
							fromUser);
					startPayActivity(consultationId, messageInfo, specialistItem, getResources().getString(R.string.tips_two), "ZhuanjiaDetailActivity");
				}

				// Case 1 opens the conversation under REQUEST_WZ_PAY_FREE; onActivityResult then
				// reports success and leaves this screen.
				if (pendingAction == 1) { // 正常下单
					pendingAction = -1;
					Intent intent = new Intent(this,
							MessageDetailActivity.class);
					intent.putExtra("i1", messageInfo);
					intent.putExtra("i9", specialistItem);
					intent.putExtra("i10", getResources().getString(R.string.tips_two));
					intent.putExtra("i7", "ZhuanjiaDetailActivity");
					startActivityForResult(intent, ConstantUtil.REQUEST_WZ_PAY_FREE);
				}

			} 
			break;

		case REQUEST_DOCTOR_COUNT:
			// A what of 3 shows a confirm dialog: continue re-sends the check with
			// isValidatePatientCount 0, and cancel only closes the dialog and leaves the form as
			// it was.
			if (taskMessage.what == 3) {
				
				new AlertDialog.Builder(new ContextThemeWrapper(mContext,
						R.style.common_dialog))
						.setTitle(R.string.dialog_tips)
						.setMessage(
								getString(R.string.answerdess))
						.setPositiveButton(R.string.dialog_continue,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										checkConsultNumber(0); // 继续
									}
								})
						.setNegativeButton(R.string.dialog_cancle,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).show();
			} else {
				// The reply is read twice: as MessagePanDuan2 for the next screens, and as JSON
				// for its "Id". If "Id" is missing or the body is not JSON, consultationId keeps
				// its previous value.
				messageInfo = GsonParser.parse(taskMessage.result,
						MessagePanDuan2.class);
				try {
					JSONObject json = new JSONObject(taskMessage.result);
					consultationId = json.getInt("Id");
				} catch (Exception e) {
					e.printStackTrace();
				}

				// for send
				if (taskMessage.what == 4) { // 点对点
					ArrayList<PatientImg> imgs = imageDao
							.getPatientImgByPatientId(UserSession.getInstance().getProfile()
									.getId());
					if (imgs == null) {// 初始化
						imgs = new ArrayList<PatientImg>();
					}
					sendConsult(consultationId, specialistItem.getId(),
							contentText, 6, imgs, 4);
				}

				if (taskMessage.what == 1) { // 正常下单

					ArrayList<PatientImg> imgs = imageDao
							.getPatientImgByPatientId(UserSession.getInstance().getProfile()
									.getId());
					if (imgs == null) {// 初始化
						imgs = new ArrayList<PatientImg>();

					}
					sendConsult(consultationId, specialistItem.getId(),
							contentText, 6, imgs, 1);
				}

				// A what of 2 sends no messages. It broadcasts so other screens can react, closes
				// the list screens that match fromActivity, then finishes this screen and shows a
				// toast.
				if (taskMessage.what == 2) {

					// 设置要跳转的页面1
					sendBroadcast(new Intent("Open_WenZhen_FromLookAdd"));
					// 判断是否要跳转页面2
					if ("ZhuanjiaKeshiListViewActivity".equals(fromActivity)) {
						sendBroadcast(new Intent(
								"close_ZhuanjiaKeshiListViewActivity")); // 关闭科室列表页面
						// 先直接将科室界面关闭
						Intent intent = new Intent();
						// close_keshi_GridView is broadcast only when the KeshiActivity class
						// resolves in this package.
						intent.setClassName("com.soldenia.patient", "com.soldenia.patient.KeshiActivity");
						if (intent.resolveActivity(getPackageManager()) != null) {
							sendBroadcast(new Intent("close_keshi_GridView"));
						}
					}

					if ("ZhuanjiaKeshiListView2Activity".equals(fromActivity)) {
						sendBroadcast(new Intent(
								"close_ZhuanjiaKeshiListView2Activity")); // 关闭科室详情页面
					}
					finish();
					ToastUtil.showToastShort(getResources().getString(R.string.ts));
				}
			}

			break;
		case 1:
			int te = taskMessage.what;
		default:
			break;
		}
	}

	/**
	 * Redraws the grid on return from the camera, album or image pager, since those screens can
	 * change the shared ImageBucket lists.
	 */
	@Override
	protected void onRestart() {
		photoAdapter.refresh();
		super.onRestart();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * A full-screen popup that shows itself at the bottom of parent as soon as it is built. The
	 * background drawable lets touches outside dismiss it. Camera calls takePhoto, album opens
	 * JhAlbumActivity with request code 1, and cancel only dismisses.
	 */
	public class PhotoPopup extends PopupWindow {

		public PhotoPopup(Context context, View parent) {
			View view = View.inflate(context,
					R.layout.activity_item_popupwindows, null);
			view.startAnimation(AnimationUtils
					.loadAnimation(context, R.anim.qqfade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.qqpush_bottom_in_2));
			setWidth(LayoutParams.MATCH_PARENT);
			setHeight(LayoutParams.MATCH_PARENT);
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

			bt1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					takePhoto();
					dismiss();
				}
			});
			bt2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(JhTjwzActivity2.this,
							JhAlbumActivity.class);
					startActivityForResult(intent, 1);
					dismiss();
				}
			});
			bt3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	/**
	 * Creates ImageStore's folder if needed and names the file by the current milliseconds plus
	 * .JPEG. The path is kept in photoPath and passed as EXTRA_OUTPUT, so the camera writes the
	 * full image there. If the folder step throws, the camera is not started.
	 */
	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 调用android的相机
		try {
			if (!ImageStore.exists("")) {
				ImageStore.createDir("");
			}
			String fileName = String.valueOf(System.currentTimeMillis())
					.concat(".JPEG");
			File imageFile = new File(ImageStore.savePath, fileName); // 路径，以当前时间命名的
			photoPath = imageFile.getPath();
			Uri imageUri = Uri.fromFile(imageFile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, IMAGE_CAPTURE);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private int maxSize = 1024;
	private float imageScale = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case IMAGE_CAPTURE:
			// A shot is kept only with RESULT_OK and fewer than nine photos, so with nine a new
			// shot is dropped. The path goes in first and the bitmap is loaded from it; if loading
			// throws IOException, the path is removed again so both lists stay the same length.
			if (com.soldenia.patient.uppic.ImageBucket.messageList.size() < 9 && resultCode == RESULT_OK) {
				com.soldenia.patient.uppic.ImageBucket.messageList.add(photoPath);
				try {
					Bitmap bitmap = com.soldenia.patient.uppic.ImageBucket
							.loadBitmap(com.soldenia.patient.uppic.ImageBucket.messageList
									.get(com.soldenia.patient.uppic.ImageBucket.messageList
											.size() - 1));
					com.soldenia.patient.uppic.ImageBucket.bitmapList.add(bitmap);
				} catch (IOException e) {
					com.soldenia.patient.uppic.ImageBucket.messageList.remove(com.soldenia.patient.uppic.ImageBucket.messageList.size() - 1);
					e.printStackTrace();
				}

			}

			// Four columns when photos exist, otherwise one column showing only the add tile; the
			// what=1 message is then posted to handler.
			if (com.soldenia.patient.uppic.ImageBucket.messageList.size() > 0) {
				photoGrid.setNumColumns(4);
			} else {
				photoGrid.setNumColumns(1);
			}
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
			break;
		// Reached on return from either album launch, because both use request code 1.
		case 1:
			if (com.soldenia.patient.uppic.ImageBucket.messageList.size() > 0) {
				photoGrid.setNumColumns(4);
			} else {
				photoGrid.setNumColumns(1);
			}

			Message message2 = new Message();
			message2.what = 1;
			handler.sendMessage(message2);
			break;
		// Only resets the grid, and only when no photos are left.
		case REQUEST_PATIENT_CHOOSE:
			if (com.soldenia.patient.uppic.ImageBucket.messageList == null
					|| com.soldenia.patient.uppic.ImageBucket.messageList.size() == 0) {
				photoGrid.setNumColumns(1);
				photoAdapter.notifyDataSetChanged();
			}
			break;
		// Paid or free results both report REQUEST_WZ_PAY_SUCCESS to the caller and leave; any
		// other result code keeps the form open.
		case ConstantUtil.REQUEST_WZ_PAY:
			if (resultCode == ConstantUtil.REQUEST_WZ_PAY_SUCCESS || resultCode == ConstantUtil.REQUEST_WZ_PAY_FREE) {
				setResult(ConstantUtil.REQUEST_WZ_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		// Return from MessageDetailActivity reports success and leaves, whatever the resultCode.
		case ConstantUtil.REQUEST_WZ_PAY_FREE:
			setResult(ConstantUtil.REQUEST_WZ_PAY_SUCCESS);
			onBackPressed();
			break;
		case ConstantUtil.REQUEST_JZ_PAY:
			if (resultCode == ConstantUtil.REQUEST_JZ_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_JZ_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		case ConstantUtil.REQUEST_PHONE_PAY:
			if (resultCode == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_PHONE_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reads panel one into caseName, hospital and description, then checks in order: case name
	 * present, description of at least 20 characters, visit type chosen, and at least one photo
	 * when a hospital is named. The first failure shows a toast and returns false; for example, a
	 * 19-character description fails with bqmsbnwk2, while 20 characters passes on to the next
	 * check.
	 */
	private boolean validateCase() {
		boolean isTrue = false;
		caseName = caseNameEdit.getEditableText().toString().trim();
		hospital = hospitalEdit.getEditableText().toString().trim();
		description = descEdit.getEditableText().toString().trim();
		int firstVisitId = checkGroupOne.getCheckedRadioButtonId();

		if (StringUtils.isEmpty(hospital)) {
			hospital = "";
		}

		if (StringUtils.isEmpty(caseName)) {
			ToastUtil.showToastShort(R.string.bqmcbnwk);
		}

		else if (!StringUtils.isEmpty(description)
				&& !(description.length() < 20)) {

			if (firstVisitId == -1) {
				ToastUtil.showToastLong(R.string.czfzbnwk);
			} else {

				// A photo is required only when a hospital is filled in; with the hospital blank,
				// a case without photos passes.
				if (!StringUtils.isEmpty(hospital)
						&& com.soldenia.patient.uppic.ImageBucket.messageList.size() <= 0) {
					ToastUtil.showToastLong(R.string.qsctp);
				} else {

					isTrue = true;

				}

			}
		}

		else {
			ToastUtil.showToastShort(R.string.bqmsbnwk2);
		}

		return isTrue;
	}

	/**
	 * Checks in order: name, age present, age of 1 to 9 digits, area, gender chosen, and a phone
	 * that PhoneUtils.isValid accepts. For example, "35" passes, while "3.5" or "1234567890" fail
	 * with toast_input_nl_error. Unlike the other fields, the phone is not trimmed.
	 */
	private boolean validatePatient() {
		boolean isTrue = false;
		patientName = nameEdit.getEditableText().toString().trim();
		ageText = ageEdit.getEditableText().toString().trim();
		areaText = areaEdit.getEditableText().toString().trim();
		int selectedId = checkGroupTwo.getCheckedRadioButtonId();
		phoneText = phoneEdit.getEditableText().toString();
		boolean isMobile = PhoneUtils.isValid(phoneText); // 验证手机号是否合法

		if (StringUtils.isEmpty(patientName)) {
			ToastUtil.showToastShort(R.string.xmbnwk);
		} else if (StringUtils.isEmpty(ageText)) {
			ToastUtil.showToastShort(R.string.nlbnwk);
		} else if (!ageText.matches("\\d{1,9}")) {
			ToastUtil.showToastShort(R.string.toast_input_nl_error);
		} else if (StringUtils.isEmpty(areaText)) {
			ToastUtil.showToastShort(R.string.dqbnwk);
		} else if (selectedId == -1) {
			ToastUtil.showToastLong(R.string.xbbnwk);
		} else if (StringUtils.isEmpty(phoneText) || isMobile == false) {
			ToastUtil.showToastShort(R.string.qsrsjh);
		} else {
			isTrue = true;
		}
		return isTrue;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					
				}
			});
		} else {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					
				}
			});
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * Draws one tile per bitmap in ImageBucket.bitmapList plus a trailing add tile, reading the
	 * shared lists on every call.
	 */
	public class PhotoGridAdapter extends BaseAdapter {

		private LayoutInflater inflater; // 视图容器
		private int selectedIndex = -1; // 选中的位置
		PhotoPopup photoPopup;

		public PhotoGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Sends a message so that notifyDataSetChanged runs on the handler's thread, which is the
		 * UI thread because the adapter is built in initViews.
		 */
		public void refresh() // 当主页面activity的onRestart()被调用时，手动调用该方法更新
		{
			Message message = new Message();
			message.what = SEND_URL_SUCCESS;
			refreshHandler.sendMessage(message);
		}

		Handler refreshHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SEND_URL_SUCCESS:
					photoAdapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
			};
		};

		/**
		 * For example, three photos give four positions: 0 to 2 are photos, and 3 is the add tile.
		 */
		public int getCount() {

			return (com.soldenia.patient.uppic.ImageBucket.bitmapList.size() + 1);
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final int coord = position;
			final ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.imageView = (ImageView)convertView
						.findViewById(R.id.item_grida_image);
				holder.imageView2 = (Button)convertView
						.findViewById(R.id.item_grida_image2);
				holder.imageView3 = (TextView)convertView
						.findViewById(R.id.tv_tjtp);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Button bt = (Button) convertView
					.findViewById(R.id.item_grida_image2);
			TextView text = (TextView) convertView
					.findViewById(R.id.tv_tjtp);

			LogUtils.log("------Bimp.drr.size()-------", com.soldenia.patient.uppic.ImageBucket.messageList.size()
					+ "");
			LogUtils.log("------Bimp.bmp.size()-------", com.soldenia.patient.uppic.ImageBucket.bitmapList.size()
					+ "");
			holder.imageView.setVisibility(View.VISIBLE);
			// With photos, the grid uses four columns and hides the hint. The tile at position
			// bitmapList.size() is the add tile, shown without a delete button and hidden at
			// position 9, when nine photos fill the grid, matching the cap in onActivityResult.
			if (com.soldenia.patient.uppic.ImageBucket.messageList.size() > 0) {
				photoGrid.setNumColumns(4);
				text.setVisibility(View.GONE);

				if (position == com.soldenia.patient.uppic.ImageBucket.bitmapList
						.size()) {
					bt.setVisibility(View.GONE);
					holder.imageView.setImageBitmap(BitmapFactory
							.decodeResource(getResources(),
									R.drawable.icon_addpic_unfocused));
					if (position == 9) {
						holder.imageView.setVisibility(View.GONE);
					}
				} else {
					bt.setVisibility(View.VISIBLE);

					holder.imageView
							.setImageBitmap(com.soldenia.patient.uppic.ImageBucket.bitmapList.get(position));

				}

			} else {
				photoGrid.setNumColumns(1);
				text.setVisibility(View.VISIBLE);
				bt.setVisibility(View.GONE);
				holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.icon_addpic_unfocused));
			}

			holder.imageView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					// The add tile opens the album when photos exist, otherwise the camera/album
					// popup. A photo tile whose delete button is showing opens ImagePagerActivity
					// at its index with every path; onActivityResult has no case for request code
					// 141, so onRestart does the redraw instead.
					if (coord == com.soldenia.patient.uppic.ImageBucket.bitmapList.size()) {
						selectedIndex = -1;
						notifyDataSetChanged();
						if (com.soldenia.patient.uppic.ImageBucket.messageList.size() > 0) {
							Intent intent = new Intent(JhTjwzActivity2.this,
									JhAlbumActivity.class);
							startActivityForResult(intent,
									REQUESTCODE_FROM_TOPIC);
						} else {
							photoPopup = new PhotoPopup(JhTjwzActivity2.this,
									v);
							photoPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
						}

					} else { // then show big image
						if (bt.getVisibility() != View.GONE) {
							Intent intent = new Intent(JhTjwzActivity2.this,
									ImagePagerActivity.class);
							intent.putExtra("EXTRA_IMAGE_INDEX", coord);
							intent.putStringArrayListExtra("EXTRA_IMAGE_URLS",
									com.soldenia.patient.uppic.ImageBucket.messageList);
							startActivityForResult(intent, 141);
						} else {
							photoPopup = new PhotoPopup(JhTjwzActivity2.this, v);
							photoPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);

						}
					}

				}
			});
			// 删除按钮监听
			bt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Removes the same index from both lists so paths and bitmaps stay paired,
					// then redraws the grid.
					com.soldenia.patient.uppic.ImageBucket.messageList.remove(position);
					com.soldenia.patient.uppic.ImageBucket.bitmapList.remove(position);

					refresh();
				}
			});

			return convertView;
		}

		@SuppressWarnings("unused")
		public class ViewHolder {
			public ImageView imageView;
			public Button imageView2;
			public TextView imageView3;
		}
	}

	/**
	 * Posts IsAddNumber 1, doctorId under doctroId and isAdd as isValidatePatientCount, tagged
	 * REQUEST_DOCTOR_COUNT; submit passes 1 and the dialog's continue passes 0.
	 */
	private void checkConsultNumber(final int isAdd) {
		String URL = "https://api.consult.example/AppApi2/api/Consultation/ToAddNumber";
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonObject4 = new JsonObject();

			jsonObject4.addProperty("IsAddNumber", 1);
			jsonObject4.addProperty("doctroId", doctorId);
			jsonObject4.addProperty("isValidatePatientCount", isAdd);
			jsonObject.add("Body", jsonObject4);
			jsonObject.add("Header", MainActivity.requestHeader);
			int requestCode = REQUEST_DOCTOR_COUNT;
			requestPostAsyncRequest(requestCode,
					getString(R.string.progress_loading),
					URL, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 通过HTTP发送文本消息
	private void sendTextMessage(int consultationID, int toDrID,
			String message, String MimeType, String bytes, int size) {
		// The body carries empty Bytes and a Length of 0, because the bytes and size parameters
		// are not read. The request is tagged SEND_MESSAGE_SUCCESS, so its reply is ignored; it
		// goes out before the images.
		String URL = "https://api.consult.example/AppApi2/api/Consultation/SendMessage";

		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonObject3 = new JsonObject();
			jsonObject3.addProperty("ConversationId", consultationID);
			jsonObject3.addProperty("ToId", toDrID);
			jsonObject3.addProperty("Content", message);
			jsonObject3.addProperty("BLFlag", 1);
			jsonObject3.addProperty("MimeType", MimeType);
			jsonObject3.addProperty("Bytes", "");
			jsonObject3.addProperty("Length", 0);
			jsonObject.add("Body", jsonObject3);
			jsonObject.add("Header", MainActivity.requestHeader);
			int requestCode = SEND_MESSAGE_SUCCESS;
			requestPostAsyncRequest(requestCode, null, URL, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same body as sendTextMessage, but tagged SEND_LAST_MESSAGE_SUCCESS so that its reply runs
	 * the completion step; used when there are no images.
	 */
	private void sendFinalText(int consultationID, int toDrID, String message,
			String MimeType, String bytes, int size) {
		String URL = "https://api.consult.example/AppApi2/api/Consultation/SendMessage";
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonObject3 = new JsonObject();
			jsonObject3.addProperty("ConversationId", consultationID);
			jsonObject3.addProperty("ToId", toDrID);
			jsonObject3.addProperty("Content", message);
			jsonObject3.addProperty("BLFlag", 1);
			jsonObject3.addProperty("MimeType", MimeType);
			jsonObject3.addProperty("Bytes", "");
			jsonObject3.addProperty("Length", 0);
			jsonObject.add("Body", jsonObject3);
			jsonObject.add("Header", MainActivity.requestHeader);
			int requestCode = SEND_LAST_MESSAGE_SUCCESS;
			requestPostAsyncRequest(requestCode, null, URL, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * -1 means nothing pending, 1 opens the conversation and 4 opens the pay screen. sendConsult
	 * and sendImages set it, and the SEND_LAST_MESSAGE_SUCCESS branch consumes it.
	 */
	private int pendingAction = -1;

	// 发送图片
	private void sendImages(ArrayList<PatientImg> images, int ConsultationId,
			int toId, String message, String MimeType, float size,
			int pendingAction) {
		// Sends one request per image, with Bytes from ImageCompressor.compressBitmap(bitmap, 100)
		// and Length from size. Only the last index is tagged SEND_LAST_MESSAGE_SUCCESS; for three
		// images, 0 and 1 go as SEND_MESSAGE_SUCCESS and 2 as last. An exception stops the loop,
		// and the later images are not sent.
		String URL = "https://api.consult.example/AppApi2/api/Consultation/SendMessage";
		try {
			JsonObject jsonObject;
			this.pendingAction = pendingAction;

			for (int i = 0; i < images.size(); i++) {
				PatientImg image = images.get(i);
				jsonObject = new JsonObject();
				JsonObject jsonObject3 = new JsonObject();
				jsonObject3.addProperty("ConversationId", ConsultationId);
				jsonObject3.addProperty("ToId", toId);
				jsonObject3.addProperty("Content", message);
				jsonObject3.addProperty("BLFlag", 1);
				jsonObject3.addProperty("MimeType", MimeType);
				Bitmap bitmap = image.getImgbitmap();
				String lresult = ImageCompressor.compressBitmap(bitmap, 100); // 图片压缩
				jsonObject3.addProperty("Bytes", lresult);
				jsonObject3.addProperty("Length", size);
				jsonObject.add("Body", jsonObject3);
				jsonObject.add("Header", MainActivity.requestHeader);
				if (i == images.size() - 1) {
					requestPostAsyncRequest(SEND_LAST_MESSAGE_SUCCESS, null,
							URL, jsonObject.toString());
				} else {
					requestPostAsyncRequest(SEND_MESSAGE_SUCCESS, null,
							URL, jsonObject.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startPayActivity(int consultationId,
			MessagePanDuan2 myMessage, ZhuanjiaDetailItem specialistItem, String infoType, String fromActivity) { // 点对点发送完成跳转
		// The result comes back under REQUEST_WZ_PAY, where a paid or free result closes this
		// screen.
		Intent intent = new Intent(this, PayActivity.class);
		intent.putExtra("i1", myMessage);
		intent.putExtra("i9", specialistItem);
		intent.putExtra("i10", infoType);
		intent.putExtra("i7", fromActivity);
		intent.putExtra("i11", consultationId);
		startActivityForResult(intent, ConstantUtil.REQUEST_WZ_PAY);
	}

	// 发送病历
	public void sendConsult(int conId, int toDrID, String message, float size,
			ArrayList<PatientImg> images, int pendingAction) {
		// pendingAction is stored first so that either path can complete. If conId is already in
		// ConversationRecords, which happens after an earlier completed send, nothing is sent and
		// the conversation opens; otherwise the summary goes first, then each image, or the
		// summary alone as the final message.
		this.pendingAction = pendingAction;
		if (ConversationRecords.getIds().contains(conId)) {
			Intent intent = new Intent(this, MessageDetailActivity.class);
			intent.putExtra("i1", messageInfo);
			intent.putExtra("i9", specialistItem);
			intent.putExtra("i10", getResources().getString(R.string.tips_two));
			intent.putExtra("i7", "ZhuanjiaDetailActivity");
			startActivityForResult(intent, ConstantUtil.REQUEST_WZ_PAY_FREE);

		} else {
			if (images != null && images.size() > 0) { // send per image

				sendTextMessage(conId, toDrID, message, "", "", 0);

				sendImages(images, conId, toDrID, "", "image/jpg", size,
						pendingAction);

			} else {

				sendFinalText(conId, toDrID, message, "", "", 0);

			}
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registers closeReceiver each time the screen resumes.
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("close_JhTjwzActivity1");
		registerReceiver(closeReceiver, intentfilter);
	}
	
	@Override
	protected void onDestroy() {
		// Removes both receivers, the pair registered in onCreate and onResume.
		super.onDestroy();
		unregisterReceiver(closeReceiver);
		unregisterReceiver(jumpReceiver);
	}

	final Boolean isScrollTwoVisible() {

		// Panel two being visible means the form is on its second step.
		if (scrollTwo.getVisibility() == View.VISIBLE) {
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * On "j4", starts the activity registered for the action named by the package name plus
	 * ".XEndActivity2", passing on the broadcast's extras, then finishes this screen.
	 */
	private BroadcastReceiver jumpReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle=intent.getExtras();
			JhTjwzActivity2.this.startActivity(new Intent(getPackageName()+".XEndActivity2").putExtras(bundle));
			finish();
		}
	};
}
