/*
 * Lets a patient rate a specialist: it shows the doctor's header, a star bar, a free-text review,
 * a phone and name, and a set of tappable impression tags loaded from the server. onCreate runs
 * initUI first so that SpeciallistId is read from the intent before doNetWork1 asks for the tags.
 * Three POST requests share networkCallBack, told apart by request code: 1 submits the rating, 2
 * loads the tags and 3 loads doctor details. Clicks on the submit button and the hotline number
 * are delayed through a Handler before goToDialog runs them, and tag taps build the
 * comma-terminated selectedIds list that doNetWork sends.
 */
package com.soldenia.patient;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.ConsultationNew;
import com.soldenia.patient.domain.Pingjia;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.FlowLayout;
import com.soldenia.patient.utils.JsonData;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * 评论
 * 
 */
public class PingjiaActivity extends BaseNetWorkActivity implements View.OnClickListener {

	private EditText pingjia_content, ed_en;
	/**
	 * from holds intent extra "i7" and biaoshi holds extra "i11", which chooses where the doctor
	 * header data comes from in initUI.
	 */
	private String from, biaoshi;
	private int Id;
	private TextView title, keshi, address, num;
	private ImageView imageview;
	private ZhuanjiaListItem listItem;
	/**
	 * Set only when biaoshi equals TAG1; its sender's id drives the doctor-detail request.
	 */
	private ConsultationNew myConsultation;// 需要联网的数据
	private ZhuanjiaDetailItem detailItem;// 需要联网的数据
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	public static final int GOTO_DIALOG = 0;
	private RatingBar ratingBar;
	private float scale;
	private Button btn_sure;
	private int WenzhenId;
	private int SpeciallistId;
	private EditText pingjia_tel;
	private EditText pingjia_name;
	public static final String TAG1 = "WenzhenActivity";
	public static final String TAG2 = "ZhuanjiaDetailActivity1";
	public static final String TAG3 = "ZhuanjiaActivity";
	/**
	 * Impression tags parsed from the request-code 2 response, one TextView per entry.
	 */
	private ArrayList<Pingjia> pingjia;
	private TextView tvNav;
	private long lastClick;
	// 延时分发点击，调用 goToDialog
	Handler handler = new PingjiaHandler(this);
	/**
	 * 用来存放用户选择过的所有选项
	 */
	private String selectedNames = "";
	/**
	 * Comma-terminated ids of the selected tags, e.g. "3,7,", kept in step with selectedNames by
	 * TagToggleListener.
	 */
	private String selectedIds = "";

	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_evaluation);
		initUI();
		doNetWork1();
	}

	// 获取医生详细信息的api
	private void doNetWork3(int doctorid) {
		try {
			JsonObject json = new JsonObject();
			JsonObject bodyJson = new JsonObject();
			bodyJson.addProperty("Id", doctorid);
			json.add("body", bodyJson);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(3, getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Specialist/GetSpecialistDetail", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onClick(View v) {
		// GOTO_DIALOG is 0, so any pending click is dropped before the new one is queued; several
		// taps within one second collapse into a single goToDialog call for the last view tapped.
		handler.removeMessages(0);
		Message msg = Message.obtain();
		msg.what = GOTO_DIALOG;
		// The view id is boxed into msg.obj so the handler can pass it on to goToDialog.
		msg.obj = v.getId();
		handler.sendMessageDelayed(msg, 1000);
	}

	final void goToDialog(int id) {
		switch (id) {
		case R.id.num:
			servicehotline();
			break;
		case R.id.btn_sure:
			// An empty review stops here with a toast, so no rating request is sent.
			if (pingjia_content.getText().length() <= 0) {
				ToastUtil.showToastShort(getResources().getString(R.string.pjnrbnwk));
				return;
			}
			VerificationUtils.isMobilePhoneNumber(pingjia_tel.getEditableText().toString());
			doNetWork();
			break;
		default:
			break;
		}
	}

	private void initUI() {
		initTitleBarWithImgBtn(getString(R.string.ping), null);
		title = (TextView) findViewById(R.id.title);
		keshi = (TextView) findViewById(R.id.keshi);
		address = (TextView) findViewById(R.id.address);
		imageview = (ImageView) findViewById(R.id.imageview);
		from = this.getIntent().getExtras().getString("i7");
		biaoshi = getIntent().getExtras().getString("i11");
		// TAG1 fetches the doctor over the network, while TAG2 and TAG3 fill the header at once
		// from the Serializable passed as "i10".
		if (biaoshi.equals(TAG1)) {
			myConsultation = (ConsultationNew) this.getIntent().getExtras().getSerializable("i10");
			doNetWork3(myConsultation.getFromUser().getId());
		} else if (biaoshi.equals(TAG2)) {
			detailItem = (ZhuanjiaDetailItem) this.getIntent().getExtras().getSerializable("i10");
			title.setText(detailItem.getSpecialistName());
			String lastDepInfo = detailItem.HospitalDepartment != null ? detailItem.HospitalDepartment.DisplayName : "";
			keshi.setText(lastDepInfo + " " + detailItem.getTitle());
			address.setText(detailItem.getHospitalName());
			// 再网络加载
			if (detailItem.getDetailsProfilePicture().equals("")) {
				imageLoader.init(ImageLoaderConfiguration.createDefault(this));
				imageLoader.displayImage("", imageview, GlobalApplication.getLoaderSDNoCatchImage());
			} else {
				if (detailItem.getDetailsProfilePicture().startsWith("file:///")) {
					imageLoader.init(ImageLoaderConfiguration.createDefault(this));
					// 取得头像路径网络路径（可能没有上传到服务器）
					if (JsonData.getApplication().getMemCache("paths") != null){
						imageLoader.displayImage(JsonData.getApplication().getMemCache("paths").toString(), imageview,
								GlobalApplication.getLoaderSDNoCatchImage());
					}
					imageLoader.displayImage(detailItem.getDetailsProfilePicture(), imageview,
							GlobalApplication.getLoaderSDNoCatchImage());
				}
				if (CacheUtil.getUser().getHeadImageUrl().startsWith("http://")) {
					imageLoader.init(ImageLoaderConfiguration.createDefault(this));
					imageLoader.displayImage(detailItem.getDetailsProfilePicture(), imageview,
							GlobalApplication.getLoaderSDNoCatchImage());
				}
			}
		} else if (biaoshi.equals(TAG3)) {
			listItem = (ZhuanjiaListItem) this.getIntent().getExtras().getSerializable("i10");
			title.setText(listItem.getDisplayName());
			keshi.setText(listItem.getDepName() + " " + listItem.getDuty());
			address.setText(listItem.getHospitalName());
			// 再网络加载
			if (listItem.getHeadImageUrl().equals("")) {
				imageLoader.init(ImageLoaderConfiguration.createDefault(this));
				imageLoader.displayImage("", imageview, GlobalApplication.getLoaderSDNoCatchImage());
			} else {
				if (listItem.getHeadImageUrl().startsWith("file:///")) {
					imageLoader.init(ImageLoaderConfiguration.createDefault(this));
					// 取得头像路径网络路径（可能没有上传到服务器）
					if (JsonData.getApplication().getMemCache("paths") != null){
						imageLoader.displayImage(JsonData.getApplication().getMemCache("paths").toString(), imageview,
								GlobalApplication.getLoaderSDNoCatchImage());
					}
					imageLoader.displayImage(listItem.getHeadImageUrl(), imageview,
							GlobalApplication.getLoaderSDNoCatchImage());
				}
				if (CacheUtil.getUser().getHeadImageUrl().startsWith("http://")) {
					imageLoader.init(ImageLoaderConfiguration.createDefault(this));
					imageLoader.displayImage(listItem.getHeadImageUrl(), imageview,
							GlobalApplication.getLoaderSDNoCatchImage());
				}
			}
		}

		// SpeciallistId ("i1") and WenzhenId ("i9") are sent by doNetWork, and SpeciallistId also
		// keys the tag request.
		SpeciallistId = getIntent().getExtras().getInt("i1");
		WenzhenId = getIntent().getExtras().getInt("i9");
		Id = CacheUtil.getUser().getId();
		scale = PingjiaActivity.this.getResources().getDisplayMetrics().density;
		ratingBar = (RatingBar) findViewById(R.id.rm_ratingbar);
		// The bar starts at progress 10, and doNetWork sends whatever rating it shows at submit
		// time.
		ratingBar.setProgress(10);
		ratingBar.setOnRatingBarChangeListener(new PingjiaRatingListener(this));

		btn_sure = (Button) findViewById(R.id.btn_sure);
		num = (TextView) findViewById(R.id.num);
		pingjia_content = (EditText) findViewById(R.id.pingjia_content);
		pingjia_tel = (EditText) findViewById(R.id.pingjia_tel);
		pingjia_name = (EditText) findViewById(R.id.pingjia_name);
		ed_en = (EditText) findViewById(R.id.ed_en);
		btn_sure.setOnClickListener(this);
		num.setOnClickListener(this);
		ratingBar.setOnClickListener(this);

	}

	/**
	 * Request code 1; a success shows a thank-you toast and leaves through onBackPressed.
	 */
	public void doNetWork() {
		try {
			JsonObject json = new JsonObject();
			JsonObject bodyJson = new JsonObject();
			bodyJson.addProperty("SpeciallistId", SpeciallistId);
			bodyJson.addProperty("ConversationId", WenzhenId);
			// The rating is cast to int, so 3.5 stars is sent as 3.
			bodyJson.addProperty("Rate", (int) ratingBar.getRating());
			bodyJson.addProperty("Content", pingjia_content.getText().toString());
			// Seconds since the epoch, not milliseconds.
			bodyJson.addProperty("Time", System.currentTimeMillis() / 1000);
			bodyJson.addProperty("Tel", pingjia_tel.getText().toString());
			bodyJson.addProperty("Name", pingjia_name.getText().toString());
			if (selectedIds != null) {
				// Drops the trailing comma: "3,7," becomes "3,7", and an empty string is sent
				// unchanged.
				if (selectedIds.equals("")) {
					selectedIds = "";
				} else {
					selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
				}
			} else {
				selectedIds = "";
			}
			bodyJson.addProperty("ImpressionIds", selectedIds);

			json.add("body", bodyJson);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, null, "https://api.example:9000/AppApI3/api/Rating/AddRating", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取标签的api
	public void doNetWork1() {
		try {
			JsonObject json = new JsonObject();
			JsonObject bodyJson = new JsonObject();
			bodyJson.addProperty("Id", SpeciallistId);
			json.add("body", bodyJson);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(2, null, "https://api.example:9000/AppApI3/api/Specialist/GetImpressions", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			// msg.what == 1 marks success; on failure this page does nothing for any of the three
			// codes.
			if (msg.what == 1) {
				ToastUtil.showToastLong(getResources().getString(R.string.thanks));
				onBackPressed();
			}
			break;
		case 2:
			if (msg.what == 1) {
				pingjia = new ArrayList<Pingjia>();
				pingjia.addAll(JsonUtils.getBeanList(msg.result, "Items", Pingjia.class));
				FlowLayout third = (FlowLayout) findViewById(R.id.layou23);

				LinearLayout.LayoutParams thirdlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				thirdlayout.gravity = Gravity.CENTER_VERTICAL;
				for (int i = 0; i < pingjia.size(); i++) {
					Pingjia pig = pingjia.get(i);
					// Each tag gets its server id as its view id and a Boolean false tag meaning
					// "not selected", which TagToggleListener reads and flips.
					tvNav = new TextView(this);
					tvNav.setTextSize(13);
					tvNav.setText(pig.getContent());
					tvNav.setId(pig.getId());
					tvNav.setBackgroundResource(R.anim.flag_022);
					tvNav.setTag(false);
					tvNav.setTextColor(getResources().getColor(R.color.gray));
					tvNav.setOnClickListener(new TagToggleListener(tvNav));
					// All tags share one LayoutParams instance, vertically centred in the
					// FlowLayout.
					third.addView(tvNav, thirdlayout);
				}

			}
			break;
		case 3:
			if (msg.what == 1) {
				// If the response does not parse into a bean, the header keeps what initUI set.
				detailItem = JsonUtils.getBean(msg.result, ZhuanjiaDetailItem.class);
				if (detailItem != null) {
					GlobalApplication.getImageLoader().displayImage(detailItem.getDetailsProfilePicture(), imageview,
							GlobalApplication.getLoaderOptionsImage());
					title.setText(detailItem.getSpecialistName());

					String lastDepInfo = detailItem.HospitalDepartment != null ? detailItem.HospitalDepartment.DisplayName : "";
					keshi.setText(lastDepInfo + " " + detailItem.getTitle());

					address.setText(detailItem.getHospitalName());
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 拨打客服电话
	 */
	private void servicehotline() {
		// The number shown in the dialog and the one handed to the call listener are both read
		// from the num view at the moment of the click.
		final String numStr = num.getText().toString();
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(PingjiaActivity.this, R.style.common_dialog2));
		builder.setTitle("提示框").setIcon(R.drawable.ic_launcher).setCancelable(false)
				.setMessage("拨打客服电话:" + num.getText().toString())
				.setPositiveButton(R.string.af_ok, new PingjiaCallClickListener(this, numStr))
				.setNegativeButton(R.string.af_cancel, new PingjiaDialogDismissListener(this));
		builder.create().show();
	}

	private String splitPhoneNum(String phone) {
		StringBuilder builder = new StringBuilder(phone);
		builder.reverse();
		for (int i = 4, len = builder.length(); i < len; i += 4) {
			builder.insert(i + i / 4 - 1, '-');
		}
		builder.reverse();
		return builder.toString();
	}

	/**
	 * Toggles one tag between selected (flag_0444, red text) and unselected (flag_022, gray text)
	 * and keeps selectedNames, the ed_en field and selectedIds in step.
	 */
	private final class TagToggleListener implements View.OnClickListener {

		private TextView textView;

		public TagToggleListener(TextView textView) {

			this.textView = textView;
		}

		public void onClick(View v) {
			if (!(Boolean) textView.getTag()) {

				textView.setBackgroundResource(R.anim.flag_0444);
				textView.setTextColor(getResources().getColor(R.color.red2));

				textView.setTag(true);
				// Selecting appends "name," and "id,"; for example, picking ids 3 then 7 gives
				// "3,7,".
				selectedNames += textView.getText().toString() + ","; // 存放名称
				ed_en.setText(selectedNames);
				selectedIds += textView.getId() + ","; // 存放id
			} else {
				textView.setBackgroundResource(R.anim.flag_022);
				textView.setTextColor(getResources().getColor(R.color.gray));

				textView.setTag(false);
				// Deselecting removes the first matching "text," or "id," entry, so from "3,7,"
				// dropping 3 leaves "7,".
				selectedNames = selectedNames.replace(textView.getText().toString() + ",", "");
				ed_en.setText(selectedNames);
				selectedIds = selectedIds.replace(textView.getId() + ",", "");
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The "close_message" broadcast goes out after the default back handling, both on a real
		// back press and after a successful rating.
		sendBroadcast(new Intent("close_message"));
	}
}
