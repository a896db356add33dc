/*
 * Shows the detail of one consultation order, fetched from the server by order id. initUi reads
 * the origin tag, order type and order id from the intent extras and binds the views. onCreate,
 * and likewise the public onRefresh, then posts either a tel detail request (request code 1) or a
 * remote/video detail request (request code 2). networkCallBack routes each reply by that code,
 * parses it into a bean and fills the text views. While resumed, the activity registers itself on
 * GlobalApplication in the slot matching its order type, and onPause clears that slot.
 */
package com.zennelor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Welvivex.Bean.KeyWithPagingBody;
import com.google.gson.JsonObject;
import com.soldenia.patient.BldetailGeneralActivity;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.activity.TuwenOrderLastActivity;
import com.soldenia.patient.activity.VedioOrderLastActivity;
import com.soldenia.patient.bean.TelDetailInfo;
import com.soldenia.patient.bean.VedioDetailInfo;
import com.soldenia.patient.constant.OrderStatusEnum;
import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.DateUtil;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.DoubleUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.Date;

/**
 * 咨询详情
 *
 */
public class OrderDetailActivity extends BaseNetWorkActivity2 implements View.OnClickListener {
	
	public static final String TAG = OrderDetailActivity.class.getSimpleName();
	// 界面信息
	private int orderId;
	/**
	 * Compared only with the TEL key; every other value is treated as a video order in the
	 * request, the resume/pause slots and the row visibility.
	 */
	private int orderType;
	private LinearLayout ll_ckbl_pane; // 查看病历
	private LinearLayout ll_cjwt_pane; // 常见问题
	
	private RelativeLayout rl_ckbl; // 查看病历
	private RelativeLayout rl_cjwt; // 常见问题

	// 基本信息
	private TextView tv_kfdh;
	private TextView tv_hzxm;
	private TextView tv_wzys;
	private TextView tv_szks;
	private TextView tv_rzyy;
	private TextView tv_ddh;
	private TextView tv_tjsj;
	private TextView tv_ddje;
	private TextView tv_ddzt;
	private TextView tv_yysj;
	private TextView bottom_content;
	/**
	 * Tag of the launching screen, read from extra "i6"; onBackPressed uses it to decide whether
	 * to reopen MainActivity.
	 */
	private String from;

	private Button btn_pay;
	
	/**
	 * Both beans stay null until their reply arrives in networkCallBack, and only one of them is
	 * ever requested per instance.
	 */
	private TelDetailInfo telDetaiInfo;
	private VedioDetailInfo vedioDetaiInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		initUi();
		// initUi has to run first, because orderType and orderId are only read from the intent
		// there.
		if(orderType == ServiceEnum.TEL.getKey()){
			doNetWorkTelDetail();
		}else{
			doNetWorkVedioDetail();
		}
	}
	
	public void onRefresh(){
		if(orderType == ServiceEnum.TEL.getKey()){
			doNetWorkTelDetail();
		}else{
			doNetWorkVedioDetail();
		}
	}

	/**
	 * Request code 1 is the only thing that lets networkCallBack tell this reply apart from the
	 * video one.
	 */
	private void doNetWorkTelDetail() {
		try {
			JsonObject root = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty(KeyWithPagingBody.id, orderId);
			root.add("body", body);
			// The header is the static JsonObject held by MainActivity, so it must already be set
			// before this screen opens.
			root.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://api.consult.example/v1/Wenzhen/tel/detail", root.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void doNetWorkVedioDetail() {
		try {
			JsonObject root = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty(KeyWithPagingBody.id, orderId);
			root.add("body", body);
			root.add("header", MainActivity.headerString);
			requestPostAsyncRequest(2, getString(R.string.progress_loading), "https://api.consult.example/v1/Wenzhen/remote/detail", root.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initUi() {
		initTitleBarWithStringBtn(getString(R.string.ddxq),null);
		// getExtras() must be non-null. Bundle.getInt returns 0 for a missing key, so an absent
		// "i7" or "i1" gives type 0 and id 0.
		from = getIntent().getExtras().getString("i6");
		orderType = getIntent().getExtras().getInt("i7");
		orderId = getIntent().getExtras().getInt("i1");

		ll_ckbl_pane = (LinearLayout) findViewById(R.id.ll_ckbl_pane);
		// Both panes start hidden; fillWithTelDetail shows the record pane once tel data has
		// arrived.
		ll_ckbl_pane.setVisibility(View.GONE);

		ll_cjwt_pane = (LinearLayout) findViewById(R.id.ll_cjwt_pane);
		ll_cjwt_pane.setVisibility(View.GONE);
		
		rl_ckbl = (RelativeLayout) findViewById(R.id.rl_ckbl);
		rl_cjwt = (RelativeLayout) findViewById(R.id.rl_cjwt);
		rl_ckbl.setOnClickListener(this);
		rl_cjwt.setOnClickListener(this);

		tv_kfdh = (TextView) findViewById(R.id.tv_kfdh);
		tv_kfdh.setOnClickListener(this);

		tv_hzxm = (TextView) findViewById(R.id.tv_hzxm);
		tv_wzys = (TextView) findViewById(R.id.tv_wzys);

		tv_szks = (TextView) findViewById(R.id.tv_szks);
		tv_rzyy = (TextView) findViewById(R.id.tv_rzyy);
		tv_ddh = (TextView) findViewById(R.id.tv_ddh);
		tv_tjsj = (TextView) findViewById(R.id.tv_tjsj);
		tv_yysj = (TextView) findViewById(R.id.tv_yysj);
		tv_ddje = (TextView) findViewById(R.id.tv_ddje);
		tv_ddzt = (TextView) findViewById(R.id.tv_ddzt);
		bottom_content = (TextView) findViewById(R.id.bottom_content);
		btn_pay = (Button) findViewById(R.id.btn_pay);
		btn_pay.setOnClickListener(this);
		btn_pay.setVisibility(View.GONE);
		
		// tv_yysj is filled only by fillWithVedioDetail, so it is hidden for any type other than
		// the video key.
		if(orderType != ServiceEnum.VEDIO.getKey()){
			tv_yysj.setVisibility(View.GONE);
		}
	}

	/**
	 * Each row is a string-resource label with the value appended to it. The doctor rows are
	 * written only when doctor info is present; otherwise they keep their layout text.
	 */
	private void fillWithTelDetail() {
		if (telDetaiInfo != null) {
			// 按钮状态
			ll_ckbl_pane.setVisibility(View.VISIBLE);
			// 基本信息
			tv_hzxm.setText(getResources().getString(R.string.hzxm)+telDetaiInfo.getCaseInfo().getContactName());
			if(telDetaiInfo.getDoctorDetailInfo()!=null){
				tv_wzys.setText(getResources().getString(R.string.wzys)+telDetaiInfo.getDoctorDetailInfo().getDisplayName());
				tv_szks.setText(getResources().getString(R.string.szks)+telDetaiInfo.getDoctorDetailInfo().getDepName());
				tv_rzyy.setText(getResources().getString(R.string.phone_rzyy)+telDetaiInfo.getDoctorDetailInfo().getHospitalName() );
			}
			// The amount is narrowed to float before formatting and gets the "元" suffix.
			tv_ddje.setText(getResources().getString(R.string.ddje)+DoubleUtil.double2StrPoint2(telDetaiInfo.getBusinessOrderInfo().getAmount().floatValue()) + "元");
			tv_ddh.setText(getResources().getString(R.string.ddbh)+telDetaiInfo.getBusinessWenzhenTel().getId());
			// createTime is taken as milliseconds since the epoch and shown with second precision.
			tv_tjsj.setText(getResources().getString(R.string.ddtjsj)+DateUtil.format(new Date(telDetaiInfo.getBusinessWenzhenTel().getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
			int status = telDetaiInfo.getBusinessWenzhenTel().getStatus();
			tv_ddzt.setText(getResources().getString(R.string.ddzt)+OrderStatusEnum.getStatusValue(2, status));
		}
	}
	
	/**
	 * Unlike the tel path, the department and hospital come from the consultation record, so only
	 * the doctor name depends on doctor info being present.
	 */
	private void fillWithVedioDetail() {
		if (vedioDetaiInfo != null) {
			// 基本信息
			tv_hzxm.setText(getResources().getString(R.string.hzxm)+vedioDetaiInfo.getRemoteConsultation().getPatientName());
			if(vedioDetaiInfo.getDoctorDetailInfo()!=null){
				tv_wzys.setText(getResources().getString(R.string.fwzj)+vedioDetaiInfo.getDoctorDetailInfo().getDisplayName());
			}
			tv_szks.setText(getResources().getString(R.string.bdks)+vedioDetaiInfo.getRemoteConsultation().getLocalDepName());
			tv_rzyy.setText(getResources().getString(R.string.jzyy)+vedioDetaiInfo.getRemoteConsultation().getLocalHosName() );
			tv_ddje.setText(getResources().getString(R.string.ddje)+DoubleUtil.double2StrPoint2(vedioDetaiInfo.getRemoteConsultation().getAmount().floatValue()) + "元");
			tv_ddh.setText(getResources().getString(R.string.ddbh)+vedioDetaiInfo.getRemoteConsultation().getId());
			tv_tjsj.setText(getResources().getString(R.string.ddtjsj)+DateUtil.format(new Date(vedioDetaiInfo.getRemoteConsultation().getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
			// The appointment time is the consultation date and time joined by one space.
			tv_yysj.setText("预约时间："+vedioDetaiInfo.getRemoteConsultation().getConsultationDate()+" "+vedioDetaiInfo.getRemoteConsultation().getConsultationTime());
			int status = vedioDetaiInfo.getRemoteConsultation().getStatus();
			// The tel path passes 2 as the first argument to getStatusValue; this one passes 4.
			tv_ddzt.setText(getResources().getString(R.string.ddzt)+OrderStatusEnum.getStatusValue(4, status));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The same type test as onPause picks the slot, so registration and clearing always hit
		// the same field.
		if(orderType == ServiceEnum.TEL.getKey()){
			((GlobalApplication) getApplication()).setPhoneDetailActivty(this);
		}else{
			((GlobalApplication) getApplication()).setVedioDetailActivity(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(orderType == ServiceEnum.TEL.getKey()){
			((GlobalApplication) getApplication()).setPhoneDetailActivty(null);
		}else{
			((GlobalApplication) getApplication()).setVedioDetailActivity(null);
		}
	}

	@Override
	public void onBackPressed() {
		// A null or empty origin skips the check. When the origin matches either TAG (ignoring
		// case), MainActivity is started with "i7" = 3 before this screen finishes.
		if (StringUtil.isNotEmpty(from)) {
			if (TuwenOrderLastActivity.TAG.equalsIgnoreCase(from) ||
					VedioOrderLastActivity.TAG.equalsIgnoreCase(from)) {
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("i7", 3);
				startActivity(intent);
			}
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Routed through onBackPressed so that the origin check applies here too.
		case R.id.image_back:// 返回
			onBackPressed();
			break;
		case R.id.rl_ckbl:// 查看病历
			Intent mIntent = new Intent(mContext,BldetailGeneralActivity.class);
			// Uses telDetaiInfo, which is only set by a successful request-code-1 reply.
			mIntent.putExtra("i1", telDetaiInfo.getBusinessWenzhenTel().getId());
			mIntent.putExtra("i9", ServiceEnum.TEL.getKey());
			startActivity(mIntent);
			break;
		case R.id.tv_kfdh:// 客服电话
			// The confirm action is handled by HotlineCallListener, which is given this activity.
			DialogUtil.showDialogTz(mContext, getResources().getString(R.string.dialog_tips), getResources().getString(R.string.dialog_tipss)
					+ "400-000-0000",getResources().getString(R.string.dialog_confirm),getResources().getString(R.string.dialog_cancle),new HotlineCallListener(this));
			break;
		}
	}

	// 打开支付页
	private void intentToPay(int orderType, int orderId, String from, int requestCode) {
		// The key names differ from the ones initUi reads: "i7" carries the origin string here,
		// and "i11" carries the order type.
		Intent intent = new Intent(this, PayActivity.class);
		intent.putExtra("i7", from);
		intent.putExtra("i1", orderId);
		intent.putExtra("i11", orderType);
		// The result comes back under the caller's requestCode, which stays separate from the
		// network request codes 1 and 2.
		startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			// what == 1 marks success; any other value shows msg.error as a long toast and leaves
			// the views unchanged. Request codes other than 1 and 2 are ignored.
			if (msg.what == 1) {
				telDetaiInfo = JsonUtils.getBean(msg.result, TelDetailInfo.class);
				fillWithTelDetail();
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 2:
			if (msg.what == 1) {
				vedioDetaiInfo = JsonUtils.getBean(msg.result, VedioDetailInfo.class);
				fillWithVedioDetail();
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		}
	}

}
