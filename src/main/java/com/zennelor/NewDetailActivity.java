/*
 * Shows the details of one order: it reads the service type ("i7"), detail id ("i9") and order id
 * ("i1") from the launch extras, posts them as a detail request, and fills the text views from the
 * response. initUi must run before doNetWorkAllDetail, because the request body uses the ids it
 * reads. setData writes to views bound in findId, so findId must have run before any response is
 * handled. onResume sends the request again, so the data refreshes each time the screen returns to
 * the foreground, and twice on first start. Clicks open a phone dialog, the case record, a help
 * page, or the pay screen.
 */
package com.zennelor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.RegActivity1;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModelAll;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.NewDetailBean;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.DateUtil;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.zxing.activity.SmzlTjActivity;

import java.util.Date;

/**
 * 订单详情（包括所有的）
 * 
 */
public class NewDetailActivity extends BaseNetWorkActivity implements View.OnClickListener{
	private Button pay;
	private int tagId;
	private int ddId;
	private TextView tv_hzxm;// 患者姓名
	private TextView tv_wzys;// 问诊医生
	private TextView tv_szks;// 所在科室
	private TextView tv_rzyy;// 入驻医院
	private TextView tv_ddh;// 订单号
	private TextView tv_tjsj;// 提交时间
	private TextView tv_ddje;// 订单金额
	private TextView tv_ddzt;// 订单状态
	private TextView bottom_content;
	private int orderId;// 订单id

	private TextView tv_kfdh;
	private RelativeLayout rl_ckbl;// 查看病历
	private RelativeLayout rl_cjwt;// 常见问题
    /**
     * Passed as the "i7" extra to PayActivity when tagId is 10, built from the simple class name
     * plus "_SMZL".
     */
    public static final String TAG_SMZL=SmzlTjActivity.class.getSimpleName().toString()+"_SMZL";
    
    private CaseModelD caseModel;
    private NewDetailBean newDetailBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assistants_item);
		initUi();
		doNetWorkAllDetail();
		findId();
		
	}

	/**
	 * 获取订单详情
	 */
	private void doNetWorkAllDetail() {
		try {
			JsonObject param = new JsonObject();
			JsonObject body = new JsonObject();
			// The server gets ddId as "Id" and tagId as "ServiceType"; the header comes from the
			// static MainActivity.headerString shared with other screens.
			body.addProperty("Id", ddId);
			body.addProperty("ServiceType", tagId);
			param.add("body", body);
			param.add("header", MainActivity.headerString);
			// Request code 1 must match the case in networkCallBack, or the response is ignored.
			requestPostAsyncRequest(1,
					getString(R.string.pjnr),
					"https://api.example:9000/AppApI3/api/Consultation/GetEmergencyDetail",
					param.toString());

		} catch (Exception e) {
			// Any exception here is printed and swallowed, so no request is sent and the screen
			// stays unfilled.
			e.printStackTrace();
		}
	}

	private void initUi() {
		initTitleBarWithStringBtn(getString(R.string.ddlc), null);
		// getExtras() must be non-null; Bundle.getInt returns 0 for a missing key, so an absent
		// "i7" gives a service type of 0.
		tagId =this.getIntent().getExtras().getInt("i7");
		ddId=getIntent().getExtras().getInt("i9");
		orderId=getIntent().getExtras().getInt("i1");
		rl_ckbl = (RelativeLayout) findViewById(R.id.auto_add);
		rl_cjwt = (RelativeLayout) findViewById(R.id.tv_hzxm);
		rl_ckbl.setOnClickListener(this);
		rl_cjwt.setOnClickListener(this);
		tv_kfdh = (TextView) findViewById(R.id.assittitle);
		tv_kfdh.setOnClickListener(this);
 
	}

	private void findId() {
		tv_hzxm = (TextView) findViewById(R.id.msg_write_layout2);
		tv_wzys = (TextView) findViewById(R.id.tv_ping);
		tv_szks = (TextView) findViewById(R.id.phonenum);
		tv_rzyy = (TextView) findViewById(R.id.btn_start);
		tv_ddh = (TextView) findViewById(R.id.auto_content);
		tv_tjsj = (TextView) findViewById(R.id.iv_timer);
		tv_ddje = (TextView) findViewById(R.id.wv_banner);
		tv_ddzt = (TextView) findViewById(R.id.sv_middle);
		bottom_content = (TextView) findViewById(R.id.tv_bqmc);
		//底部支付按钮
		pay=(Button) findViewById(R.id.lay_moredetail);
		pay.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		doNetWorkAllDetail();

	}

	@Override
	public void onClick(View v) {
		// Stays null for the dialog and pay branches; only the case and help branches build an
		// Intent here.
		Intent itt = null;
		switch (v.getId()) {

		case R.id.assittitle:
			DialogUtil.showDialogTz(
					mContext,
					getResources().getString(R.string.dialog_ljgx),
					getResources().getString(R.string.dialog_no)
							+ "400-000-0000",
					getResources().getString(R.string.dhsm),
					getResources().getString(R.string.dhfw),
					new DialogCallClickListener(this));
			break;
		case R.id.auto_add:// 查看病历
			itt = new Intent(mContext, NewDingDanDetailGeneral.class);
			// caseModel is null until the first successful response, and NewDingDanDetailGeneral
			// then skips filling its fields.
			itt.putExtra("i1", caseModel);
			startActivity(itt);
			break;
		case R.id.tv_hzxm:// 常见问题
			itt = new Intent(NewDetailActivity.this, RegActivity1.class);
			itt.putExtra("i13", "http://api.example:9000/AppApI3/Assets/about/problems.html");
			itt.putExtra("i14", getResources().getString(R.string.camera_switch_front));
			startActivity(itt);
			break;
		case R.id.lay_moredetail://底部按钮

			// The two service types pass the ids in swapped order. For 10, ddId goes to ybOrdId
			// and orderId to actOrdId; for 12 it is the reverse. Any other tagId does nothing.
			if(tagId==10){
				intentToPay(ddId, orderId, TAG_SMZL, ConstantUtil.REQUEST_SMZL_PAY);
			}else if(tagId==12){//预约挂号
				intentToPay(orderId, ddId, "YuYueGuaHaoActivity",ConstantUtil.REQUEST_YYGH_PAY);
			}
			
			
		}

	}
	
	/**
	 * actOrdId goes out as "i1", ybOrdId as "i11" and actype as "i7", and the result comes back
	 * under payRequestCode.
	 */
	private void intentToPay(int ybOrdId,int actOrdId,String actype,int payRequestCode){
		Intent itt = new Intent(NewDetailActivity.this, PayActivity.class);
		itt.putExtra("i7", actype);
		itt.putExtra("i1", actOrdId);
		itt.putExtra("i11", ybOrdId);
		startActivityForResult(itt, payRequestCode);
		
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		switch (message.requestCode) {
		case 1:
			// Only what == 1 is treated as success; other values are dropped without feedback.
			if (message.what == 1) {
				 try {
					 newDetailBean=new NewDetailBean();
					 newDetailBean=	JsonUtils.getBean(message.result,NewDetailBean.class);
					// setData parses message.result again on its own, so the bean and both case
					// models come from the same JSON.
					setData(message);
					} catch (Exception e) {
					e.printStackTrace();
				}

			} 
			break;

		}
	}

	private void setData(AsyncTaskMessage message) {
		// The local CaseModelAll fills the labels, while the field this.caseModel is kept as a
		// CaseModelD to pass to the case screen.
		CaseModelAll caseModel = JsonUtils.getBean(message.result, CaseModelAll.class);
		this.caseModel = JsonUtils.getBean(message.result, CaseModelD.class);
		// ddId is replaced by the id in the response, so later refreshes and pay clicks use the
		// server's id.
		ddId=caseModel.getId();	
		tv_hzxm.setText(getResources().getString(R.string.myxg)// 患者姓名
				+ caseModel.getPatientName());
		tv_wzys.setText(getResources().getString(R.string.ndddytjcg)// 问诊医生
				+ caseModel.getSpeclialistName());
		tv_rzyy.setText(getResources().getString(R.string.mzh)// 入驻医院
				+ caseModel.getSpecialistHospital());
		tv_szks.setText(getResources().getString(R.string.mzpb)// 所在科室
				+ caseModel.getDepartment());
		tv_ddh.setText(getResources().getString(R.string.czfz)// 订单号
				+ caseModel.getId());
		tv_tjsj.setText(getResources().getString(R.string.name)// 提交时间
				+ DateUtil.format(new Date(
						caseModel.getCreateTime() * 1000),
						"yyyy-MM-dd HH:mm"));// 秒转为毫秒后格式化
		tv_ddje.setText(getResources().getString(R.string.mysetting) + caseModel.getAmount());
		String temp="";
		// Only status values 0, 1 and 2 map to text; any other value leaves temp empty, so only
		// the label prefix shows.
		if(caseModel.getStatus()==0){
			temp=getResources().getString(R.string.hzmz);
		}else if(caseModel.getStatus()==1){
			temp=getResources().getString(R.string.jhfwys);
		}else if(caseModel.getStatus()==2){
			temp=getResources().getString(R.string.vedio_fwzj);
		}
		tv_ddzt.setText(getResources().getString(R.string.mysj)+temp);
		// The pay button is hidden on every successful load, so it can be pressed only before the
		// first response arrives.
		pay.setVisibility(View.GONE);
		
		// Only tagId 3 depends on newDetailBean, which networkCallBack sets just before calling
		// here. Any tagId other than 3, 4 or 6 leaves bottom_content as it is.
		if (tagId == 3) {
			
			if(newDetailBean.getIsSpecialist()==1){//专业版
				bottom_content.setText(getResources().getString(R.string.yydz));
			}else{ //基础版
				bottom_content.setText(getResources().getString(R.string.dhf));
			}
		}else if(tagId == 6){
			bottom_content.setText(getResources().getString(R.string.sjh_space));
		}else if(tagId==4){
			bottom_content.setText(getResources().getString(R.string.jxdd));
		}
	}
	
	

}
