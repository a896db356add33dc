/*
 * Collects a patient's details, a description of the illness, up to nine photos and a chosen
 * doctor, then submits a phone consultation and opens payment. Photos live in the static parallel
 * lists Bimp.drr (paths) and Bimp.bmp (bitmaps), which the grid adapter, camera result,
 * linked-case loader and submit path all read or extend together. The adapter shows those lists,
 * and its add cell opens a popup with camera, album and cancel actions. The submit button
 * validates the form, builds a case model with Base64-style image strings and posts it under
 * request code 6. Its callback opens payment, and a later payment result or broadcast opens the
 * order detail screen and closes this one.
 */
package com.zennelor;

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
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseImagesModel;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.CaseModelDoctorId;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.domain.ToAskReq;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.IDCardCheckout;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;
import com.soldenia.patient.views.QuoteCaseMgr2;
import com.zxing.activity.JhTjwzActivitySM2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电话问诊信息提交
 * 
 */
@SuppressWarnings("deprecation")
public class PhoneOrderSubmit extends BaseNetWorkActivity implements
		View.OnClickListener {
	
	/**
	 * Grid adapter over the shared photo lists, with one extra trailing cell that acts as the
	 * add-photo button.
	 */
	public class GridAdapter extends BaseAdapter {
		final PhoneOrderSubmit activity = PhoneOrderSubmit.this;
		private LayoutInflater inflater;
		private Context context;
		/**
		 * -1 means no cell is selected.
		 */
		private int selectedPosition = -1;
		private boolean shape;
		PopupWindows popupWindows;
		
		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		/**
		 * Refresh goes through the handler with what = 1 rather than calling notifyDataSetChanged
		 * directly.
		 */
		public void update() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}

		public int getCount() {
			// The +1 is the add cell. With three photos, positions 0 to 2 show bitmaps and
			// position 3 shows the add icon.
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
		 * Cells are recycled through a ViewHolder stored as the view tag. Both the single-column
		 * empty state and the multi-column photo state are set up on every bind.
		 */
		public View getView(final int position,
				View convertView, ViewGroup arg2) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_item_published_grida, arg2, false);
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
			final Button imagex = (Button) convertView
					.findViewById(R.id.item_grida_image2);
			final TextView tv_tjtp = (TextView) convertView
					.findViewById(R.id.tv_tjtp);
			holder.image.setVisibility(View.VISIBLE);
			// The layout is chosen from the path list, while the add-cell test below uses the
			// bitmap list. Every code path here adds to both lists together.
			if (Bimp.drr.size() > 0) {
				noScrollgridview.setNumColumns(4);
				tv_tjtp.setVisibility(View.GONE);
				if (position == Bimp.bmp.size()) {
					imagex.setVisibility(View.GONE);
					holder.image.setImageBitmap(BitmapFactory.decodeResource(
							getResources(), R.drawable.icon_addpic_unfocused));
					// At the nine-photo cap the add cell falls at position 9 and is hidden, so no
					// tenth picture can be requested.
					if (position == 9) {
						holder.image.setVisibility(View.GONE);
					}
				} else {
					imagex.setVisibility(View.VISIBLE);
					holder.image.setImageBitmap(Bimp.bmp.get(position));
				}
			} else {
				// When there are no photos yet, a single column shows the add icon next to the
				// hint text.
				noScrollgridview.setNumColumns(1);
				tv_tjtp.setVisibility(View.VISIBLE);
				imagex.setVisibility(View.GONE);
				holder.image
						.setImageBitmap(BitmapFactory.decodeResource(
								getResources(),
								R.drawable.icon_addpic_unfocused));
			}
			// Listeners are rebuilt on every bind because recycled views may now stand for a
			// different position.
			holder.image.setOnClickListener(new AddPhotoClickListener(this, position,
					imagex));

			imagex.setOnClickListener(new DeletePhotoClickListener(this, position));
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public Button imagex;
			public TextView tv_tjtp;

		}

		Handler handler = new GridRefreshHandler(this);

	}

	/**
	 * Full-screen popup anchored at the bottom of the parent. It plays fade and slide-in
	 * animations and is shown as soon as it is built.
	 */
	public class PopupWindows extends PopupWindow {
		final PhoneOrderSubmit activity = PhoneOrderSubmit.this;

		@SuppressWarnings("deprecation")
		public PopupWindows(Context mContext, View parent) {

			View view = View
					.inflate(mContext, R.layout.activity_item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.qqfade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.qqpush_bottom_in_2));

			setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			setHeight(ViewGroup.LayoutParams.FILL_PARENT);
			// Setting a background together with focusable and outside-touchable lets taps outside
			// the content dismiss the popup.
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
			// Camera, album and cancel actions each get the popup and the activity, so they can
			// dismiss it and start the matching flow.
			bt1.setOnClickListener(new PopupTakePhotoListener(PopupWindows.this,PhoneOrderSubmit.this));
			bt2.setOnClickListener(new PopupOnePicListener(PopupWindows.this,PhoneOrderSubmit.this));
			bt3.setOnClickListener(new PopupDismissListener(PopupWindows.this,PhoneOrderSubmit.this));
		}
	}
	/**
	 * Value read from extra i16, default 10, and sent both in the consultation body and to the
	 * payment screen.
	 */
	private int time = 10;
	/**
	 * The chosen doctor. It stays null until one is picked or preset, and both validators refuse
	 * to submit while it is null.
	 */
	private ZhuanjiaListItem item;
	private TextView tv_select_doctor;
	private static final int ADD_PATIENT_CODE = 4;
	private LinearLayout basicdata;
	protected EditText et_nl;
	protected EditText et_phone;
	protected EditText et_name;
	protected EditText et_sfz;
	protected String name;
	protected String sfz;
	protected String age;
	protected String phone;
	protected RadioButton rb_man;
	protected RadioButton rb_woman;
	protected RadioGroup rg_xb;
	/**
	 * Sex code sent to the server: 1 for the man button, 2 for the woman button, 0 if neither was
	 * mapped.
	 */
	protected int sex = 0;
	private ConsultationApi consultationApi;
	private CaseModelD cm;
	private String bqms;
	EditText ed_bqms;
	GridView noScrollgridview;
	GridAdapter adapter;
	/**
	 * Tag passed as i7 to the payment screen so it knows the order is a phone consultation.
	 */
	public final static String TAG_PHONE = JhTjwzActivitySM2.class
			.getSimpleName().toString() + "_PHONE";
	public final static String TAG_wenzhen = "Phone_wenzhen";
	public final static String GETDOCTOR = "getDoctor";
	private int hosId;
	private Button bar_right_btn;
	private Button btn_add_patient;
	public final static int TAKE_PICTURE = 0;
	public static final int TAKE_PHOTO = 1;
	public static final int PHOTO_ACTIVITY = 2;
	/** 请求专家 */
	public static final int SELECT_DOCTOR = 3;
	/**
	 * Caller tag from extra i7. "QueryReportActivity" switches the screen to a re-ask mode that
	 * hides the patient form.
	 */
	private String from;
	/** 关闭当前Activity*/
	public static final int CLOSE_ACTIVITY = 999;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_submit);
		Bundle extras = getIntent().getExtras();
		// The case passed in by the caller. In re-ask mode it is reused as the base of the
		// submission instead of a model built from the form.
		cm = (CaseModelD) extras.getSerializable("caseMode");
		hosId = HomePage.hospitalId;
		from = getIntent().getExtras().getString("i7");
		initUI();
		time = getIntent().getIntExtra("i16", 10);
		// Registers this screen in a shared list so the messaging screen can close it.
		MessageActivity.waitClosedActivity.add(this);
	}

	private void initUI() {
		initTitleBarWithImgBtn(getResources().getString(R.string.tjwz), null);
		bar_right_btn = (Button) findViewById(R.id.bar_right_btn);
		bar_right_btn.setVisibility(View.VISIBLE);
		bar_right_btn.setText(getResources().getString(R.string.xyb));
		bar_right_btn.setOnClickListener(this);
		et_name = (EditText) findViewById(R.id.login_xm_edit);
		et_sfz = (EditText) findViewById(R.id.login_sfz_edit);
		et_nl = (EditText) findViewById(R.id.login_nl_edit);
		rg_xb = (RadioGroup) findViewById(R.id.rg_12);
		et_phone = (EditText) findViewById(R.id.login_sjh_edit);
		rb_man = (RadioButton) findViewById(R.id.rb_12);
		rb_woman = (RadioButton) findViewById(R.id.rb_22);
		basicdata = (LinearLayout) findViewById(R.id.layout_basicdata);
		// In re-ask mode the patient fields are hidden, because the existing case already carries
		// them.
		if("QueryReportActivity".equals(from)){
			basicdata.setVisibility(View.GONE);
		}

		btn_add_patient = (Button) findViewById(R.id.btn_add_patient);
		btn_add_patient.setOnClickListener(this);
		btn_add_patient.setVisibility(View.VISIBLE);

		RelativeLayout rl_bqms = (RelativeLayout) findViewById(R.id.rl_bqms);
		LinearLayout ll_add_bl = (LinearLayout) findViewById(R.id.ll_add_bl);
		tv_select_doctor = (TextView) findViewById(R.id.tv_select_doctor);
		tv_select_doctor.setOnClickListener(this);
		Spanned spanned = Html
				.fromHtml("<font color='#333333'>症状和问题：</font>请准确详细描述病情，并提出想问的问题，以便医生为您对症解答。<font color='#FA8945'> (必填，不少于20个字)</font>");
		ed_bqms = (EditText) findViewById(R.id.ed_bqms);
		ed_bqms.setHint(spanned);
		// The hint is handed to the focus listener along with the field.
		ed_bqms.setOnFocusChangeListener(new HintFocusChangeListener(this,
				spanned));
		noScrollgridview = (GridView) findViewById(R.id.tjwz_noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GridAdapter(this);
		// Refreshes the grid once before attaching it, so it starts from whatever the shared photo
		// lists already hold.
		adapter.update();
		noScrollgridview.setAdapter(adapter);
		QuoteCaseMgr2 quoteCaseMgr2 = new QuoteCaseMgr2(this);
		ll_add_bl.addView(quoteCaseMgr2.view);
		quoteCaseMgr2.quoteCaseLisenter = new QuoteCaseSelectListener(this);
		consultationApi = new ConsultationApi(this);
		// Loads the patient's past cases into the quote view. Choosing one is handled by
		// QuoteCaseSelectListener.
		consultationApi.getPatientCases(new CaseListPostListener(this,
				quoteCaseMgr2));
		// A doctor-detail object left in the global slot presets the doctor. The slot is then
		// cleared so a later screen does not pick it up again.
		if (GlobalApplication.dataObject instanceof ZhuanjiaDetailItem) {
			ZhuanjiaDetailItem zhuanjiaDetailItem = (ZhuanjiaDetailItem) GlobalApplication.dataObject;
			GlobalApplication.dataObject = null;
			tv_select_doctor.setText(getResources().getString(
					R.string.select_doctor)
					+ ":  "
					+ zhuanjiaDetailItem.getSpecialistName());
			item = new ZhuanjiaListItem();
			item.setId(zhuanjiaDetailItem.getId());
			item.setDisplayName(zhuanjiaDetailItem.getSpecialistName());
		}
	}
	
	/** 填充关联信息*/
	final void initUI(CaseModelD caseModel) {
		ed_bqms.setText(caseModel.getDesc());
		noScrollgridview = (GridView) findViewById(R.id.tjwz_noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GridAdapter(mContext);
		adapter.update();
		noScrollgridview.setAdapter(adapter);
		List<PatientImg> paths = new ArrayList<PatientImg>();
		for (int i = 0; i < caseModel.getCaseImages().size(); i++) {
			PatientImg obj = new PatientImg();
			obj.setImgpath(caseModel.getCaseImages().get(i).getUrl());
			byte[] fy = FileUtils.readHttpToBytes(caseModel.getCaseImages()
					.get(i).getUrl());
			if (fy != null) {
				Bitmap bm = BitmapFactory.decodeByteArray(fy, 0, fy.length);
				obj.setImgbitmap(bm);
			}
			paths.add(obj);
		}
		// Merge with the cap of nine. For example, with 7 photos already and 4 incoming, two are
		// added. On the third pass drr holds 9, and since 4 + 7 > 9 a toast is shown before
		// returning.
		int sum = Bimp.drr.size();
		if ((paths != null) && (paths.size() >= 1)) {
			int temp = paths.size();
			for (int i = 0; i < temp; i++) {
				if (Bimp.drr.size() == 9) {
					if (paths.size() + sum > 9) {
						ToastUtil.showToastShort("最多上传9张图片资料");
					}
					return;
				}

				Bimp.drr.add(paths.get(i).getImgpath());
				Bimp.bmp.add(paths.get(i).getImgbitmap());
			}
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		// Only request code 6 is handled, which is the code used by doNetWorkPhone.
		switch (msg.requestCode) {
		case 6:
			if (msg.what == 1) {
				try {
					JSONObject jsonObject = new JSONObject(msg.result);
					int id = jsonObject.getInt("Id");
					// The order id is kept in a field so the payment-success branch of
					// onActivityResult can open that order's detail.
					orderId = jsonObject.getInt("OrderId");
					// Stored globally because the payment broadcast receiver reads it from there
					// to open the detail screen.
					GlobalApplication.currentOrderId = id;
					intentToPay(id, orderId, TAG_PHONE, ConstantUtil.REQUEST_PHONE_PAY);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		default:
			break;
		}
	
	}
	
	private int orderId;
	/**
	 * Hands the consultation id, order number and the time value to the payment screen, whose
	 * result returns under reqCode.
	 */
	private void intentToPay(int id,int orderno, String fromTag,int reqCode) {
		Intent intent = new Intent(PhoneOrderSubmit.this, PayActivity.class);
		intent.putExtra("i7", fromTag);
		intent.putExtra("i11", id);
		intent.putExtra("i1", orderno);
		intent.putExtra("i17", time);
		startActivityForResult(intent, reqCode);
	}
	
	/**
	 * Validates the full form in a fixed order and shows a toast for the first failure only. It
	 * returns true only when every check passes.
	 */
	protected boolean checkData() {
		boolean flag = false;
		String name = et_name.getEditableText().toString().trim();
		String age = et_nl.getEditableText().toString().trim();
		int sex = rg_xb.getCheckedRadioButtonId();
		String phone = et_phone.getEditableText().toString().trim();
		String sfz = et_sfz.getEditableText().toString().trim();
		String desc = ed_bqms.getText().toString().trim();
		boolean isPhone = VerificationUtils.isMobilePhoneNumber(phone);
		boolean isPerson = StringUtil.personIdValidation(sfz);
		String isValid = "";
		// The validator returns an empty string for a valid ID. If it throws, isValid stays empty
		// and the later ID format check still runs.
		try {
			isValid = IDCardCheckout.IDCardValidate(sfz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!"".equals(isValid)) {
			ToastUtil.showToastLong(R.string.sfzbnwk);
		} else if (StringUtil.isEmpty(name)) {
			ToastUtil.showToastLong(R.string.xmbnwk);
		} else if (StringUtil.isEmpty(sfz) || !isPerson) {
			ToastUtil.showToastLong(R.string.sfzbnwk);
		} else if (!StringUtil.personNameValidation(name)) {
			ToastUtil.showToastLong(R.string.qsrzqdxm);
		} else if (StringUtil.isEmpty(age)) {
			ToastUtil.showToastLong(R.string.nlbnwk);
		} else if (!age.matches("\\d{1,9}")) {
			ToastUtil.showToastLong(R.string.toast_input_nl_error);
		} else if (sex == -1) {
			ToastUtil.showToastShort(R.string.xbbnwk);
		} else if (StringUtil.isEmpty(phone) || !isPhone) {
			ToastUtil.showToastLong(R.string.qsrzqdsjh);
		} else if (item == null) {
			ToastUtil.showToastShort("请选择医生");
		} else if (TextUtils.isEmpty(item.getDisplayName())) {
			ToastUtil.showToastShort("请选择医生");
		} else if (TextUtils.isEmpty(desc)) {
			ToastUtil.showToastShort("病情描述不能为空");
		} else {
			flag = true;
		}
		return flag;

	}
	
	/**
	 * Reduced validation for re-ask mode, where the patient fields are hidden. Only the doctor and
	 * the description are checked.
	 */
	protected boolean checkData_less() {
		boolean flag = false;
		String desc = ed_bqms.getText().toString().trim();
		if (item == null) {
			ToastUtil.showToastShort("请选择医生");
		} else if (TextUtils.isEmpty(item.getDisplayName())) {
			ToastUtil.showToastShort("请选择医生");
		} else if (TextUtils.isEmpty(desc)) {
			ToastUtil.showToastShort("病情描述不能为空");
		} else {
			flag = true;
		}
		return flag;

	}

	protected void getData() {
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_right_btn:
			// Outside re-ask mode a new case model is built from the validated form, replacing the
			// one passed in.
			if (!"QueryReportActivity".equals(from)) {
				if (!checkData()) {
					return;
				}
				name = et_name.getText().toString().trim();
				sfz = et_sfz.getText().toString().trim();
				age = et_nl.getText().toString().trim();
				phone = et_phone.getText().toString().trim();
				bqms = ed_bqms.getText().toString().trim();
				switch (rg_xb.getCheckedRadioButtonId()) {
				case R.id.rb_12:
					sex = 1;
					break;
				case R.id.rb_22:
					sex = 2;
					break;
				default:
					break;
				}
				cm = new CaseModelD();
				cm.setDisplayName(name);
				cm.setPatientName(name);
				cm.setIdNumber(sfz);
				// Cannot throw here, because checkData already limited age to one to nine digits.
				cm.setAge(Integer.parseInt(age));
				cm.setSex(sex);
				cm.setPhone(phone);
			}
			bqms = ed_bqms.getText().toString().trim();
			cm.setDesc(bqms);
			// Each photo becomes an entry with a JPEG name taken from its path and a
			// string-encoded bitmap at quality 100. Indexes pair drr.get(i) with bmp.get(i), so
			// the two lists must stay the same length.
			List<CaseImagesModel> caseImgList = new ArrayList<CaseImagesModel>();
			if (Bimp.drr != null && Bimp.drr.size() > 0)
				for (int i = 0; i < Bimp.drr.size(); i++) {
					CaseImagesModel caseImages = new CaseImagesModel();
					String url = FileUtils.picName(Bimp.drr.get(i));
					caseImages.setUrl(FileUtils.SDPATH + url + ".JPEG");
					caseImages.setExtension(".jpg");
					caseImages.setBytes(BitMapUtils.GetBitMapStr(
							Bimp.bmp.get(i), 100));
					caseImgList.add(caseImages);
				}
			// The photo directory is deleted only after every bitmap has been encoded into the
			// model, because the encoding reads the bitmaps in memory.
			FileUtils.deleteDir();
			if (caseImgList != null && caseImgList.size() > 0) {
				cm.setCaseImages(caseImgList);
			}
			if ("QueryReportActivity".equals(from)) {
				// 不升级专家的重新提问方式
				if(checkData_less()){
					ToAskReq req = new ToAskReq();
					ConsultationApi consultationApi = new ConsultationApi(this);
					req.setDoctorId(item.getId());
					req.setCaseModel(cm);
					req.setIsCooHospital(1);
					req.setAsktype(3);
					consultationApi.toAsk(req);
				}
			}else {
				doNetWorkPhone();
			}
			break;
		case R.id.tv_select_doctor:
			Intent intent = new Intent(this, ZXDoctorActivityPhone.class);
			intent.putExtra("i7", TAG_wenzhen);
			// hosId is sent under both i1 and i10.
			intent.putExtra("i1", hosId);
			intent.putExtra("i10", hosId);
			intent.putExtra("i12", ADD_PATIENT_CODE);
			startActivityForResult(intent, SELECT_DOCTOR);
			break;
		case R.id.btn_add_patient:
			Intent intent2 = new Intent(this, PatientManagement.class);
			startActivityForResult(intent2, ADD_PATIENT_CODE);
			break;
		default:
			break;
		}
	}

	/**
	 * Wraps the doctor id, case model, 0, time and hosId (as city) in a body next to the shared
	 * header, then posts it asynchronously. The reply arrives in networkCallBack under code 6.
	 */
	private void doNetWorkPhone() {
		try {
			JsonObject obj = new JsonObject();
			Gson g = new Gson();
			int city = hosId;
			obj.add("body", g.toJsonTree(new CaseModelDoctorId(item.getId(), cm,
					0, time,city)));
			obj.add("header", MainActivity.headerString);
			requestPostAsyncRequest(6,
					getString(R.string.progress_loading),
					"https://server.example:9000/AppApI3/api/Consultation/AddTelInquiry", obj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case TAKE_PICTURE:
			// Uses the path stored by photo(). Only a successful capture below the nine-photo cap
			// is resized and appended to both lists.
			if (Bimp.drr.size() < 9 && resultCode == RESULT_OK) {
				try {
					Bitmap map = Bimp.revitionImageSize(path);
					Bimp.bmp.add(map);
					Bimp.drr.add(path);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}		
			// Four columns once any photo exists; one column otherwise for the empty-state layout.
			if (Bimp.drr.size() > 0) {
				noScrollgridview.setNumColumns(4);
			} else {
				noScrollgridview.setNumColumns(1);
			}
			adapter.notifyDataSetChanged();
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
			break;
		case TAKE_PHOTO:
			if (Bimp.drr.size() > 0) {
				noScrollgridview.setNumColumns(4);
			} else {
				noScrollgridview.setNumColumns(1);
			}
			adapter.notifyDataSetChanged();
			Message message1 = new Message();
			message1.what = 1;
			handler.sendMessage(message1);
			break;
		case PHOTO_ACTIVITY:
			// Returns the grid to the single-column empty layout only when every photo was
			// removed.
			if (Bimp.drr == null || Bimp.drr.size() == 0) {
				noScrollgridview.setNumColumns(1);
				adapter.notifyDataSetChanged();
			}
			break;
		case SELECT_DOCTOR:
			// 已选择医生
			if(data!=null){
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					// The picked doctor arrives serialized under GETDOCTOR and replaces any preset
					// doctor.
					item = (ZhuanjiaListItem) bundle.getSerializable(GETDOCTOR);
					tv_select_doctor.setText(getResources().getString(
							R.string.select_doctor)
							+ ":  "
							+ item.getDisplayName());
				}
			}
			break;
		case ADD_PATIENT_CODE:
			if (data != null) {
				Bundle bundle = data.getExtras();
				CaseModelD caseModel = (CaseModelD) bundle
						.get("Item");
				if (caseModel != null) {
					et_name.setText(caseModel.getDisplayName());
					et_sfz.setText(caseModel.getIdNumber());
					et_nl.setText(caseModel.getAge() + "");
					et_phone.setText(caseModel.getMobileNumber());
					// Sex codes 1 and 2 match the mapping used when submitting; any other value
					// leaves the radio group as it was.
					switch (caseModel.getSex()) {
					case 1:
						rb_man.setChecked(true);
						break;
					case 2:
						rb_woman.setChecked(true);
						break;
					default:
						break;
					}
				}
			}
			break;
		case ConstantUtil.REQUEST_PHONE_PAY:
			// On success this screen reports success upward, opens the order detail for the stored
			// order id, closes the order-info screen if it is open, and then leaves.
			if (resultCode == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_PHONE_PAY_SUCCESS);
				Intent intent_1 = new Intent(PhoneOrderSubmit.this, OrderDetailActivity.class);
				intent_1.putExtra("i1", orderId);
				intent_1.putExtra("i10", 3);
				startActivity(intent_1);
				PhoneOrderInfo phoneOrderInfo = ((GlobalApplication)this.getApplication()).getPhoneOrderInfo();
				if( phoneOrderInfo != null){
					phoneOrderInfo.finish();
				}
				this.onBackPressed();
			}
			break;
		// Request code 999 is used to close this screen.
		case CLOSE_ACTIVITY:
			this.finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// register only once; it is unregistered in onDestroy
		if (payCallReceiver == null) {
			payCallReceiver = new PayResultReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("j5");
			registerReceiver(payCallReceiver, filter);
		}
	}
	
	private PayResultReceiver payCallReceiver;
    /**
     * Handles the j5 broadcast. It opens the order detail for the globally stored order id, closes
     * the order-info screen if it is open, and finishes this screen.
     */
    private class PayResultReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Intent detailIntent = new Intent(PhoneOrderSubmit.this,OrderDetailActivity.class);
			detailIntent.putExtra("i1", GlobalApplication.currentOrderId);
			detailIntent.putExtra("i7", 3);
			startActivity(detailIntent);
			PhoneOrderInfo phoneOrderInfo = ((GlobalApplication)getApplication()).getPhoneOrderInfo();
			if( phoneOrderInfo != null){
				phoneOrderInfo.finish();
			}
			PhoneOrderSubmit.this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(payCallReceiver);
		// The photo lists are static, so they are cleared here to keep a later instance from
		// inheriting this screen's photos.
		Bimp.drr.clear();
		Bimp.bmp.clear();
		Bimp.max = 0;
	}

	@Override
	protected void onRestart() {
		// Refreshes the grid when returning from another screen, which may have changed the shared
		// photo lists.
		adapter.update();
		super.onRestart();
	}

	/**
	 * Target file of the last camera request. It must survive until onActivityResult handles
	 * TAKE_PICTURE.
	 */
	private String path = "";

	/**
	 * Creates the photo directory if needed, names the file after the current time in
	 * milliseconds, and asks the camera to write the picture there.
	 */
	public void photo() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			if (!FileUtils.isFileExist("")) {
				FileUtils.createSDDir("");
			}
			File file = new File(FileUtils.SDPATH,
					String.valueOf(System.currentTimeMillis()) + ".JPEG");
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
}
