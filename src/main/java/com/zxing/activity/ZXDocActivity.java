/*
 * Shows one doctor's profile, passed in as a serialized ZxDoc extra, and turns its buttons into
 * follow, unfollow, consultation, registration and navigation actions. onCreate must run init
 * before initData, because init reads the intent and findViewById needs the layout that onCreate
 * sets first. Each doNetWork method posts a JSON body with a shared header under its own request
 * code, and networkCallBack branches on that code and on msg.what. Consultation results under code
 * 10 can lead to a dialog, to payment or to closing the calling screens.
 * GlobalApplication.ScanType and ScanValue feed the consultation request and are reset to 0 in
 * onDestroy.
 */
package com.zxing.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.dao.PatientImageDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.ToAskReq;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZxDoc;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.module.Zhifu;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.soldenia.patient.views.CaseView;
import com.zennelor.FastWzActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ZXDocActivity extends BaseNetWorkActivity implements View.OnClickListener{

	/**
	 * Same object as listItemDoc, assigned in init so other classes can read the doctor last
	 * opened here; onDestroy does not clear it.
	 */
	public static ZxDoc docDetail;
	public static boolean isLooked = true;
	private ZxDoc listItemDoc;
	private ImageView iv_zx;
	private PatientImageDao pidservice;
	private TextView tv_zxwaike,tv_zxcontent,tv_zxzhuzhi,tv_zxname,tv_hos;
	private Button btn_ysxq_qbfw;//去往个人详情页
	Button btn_zx_guanzhuta;
	private Button btn_zx_guahaomianzhen;//挂号门诊
	private Button btn_zx_xgyswz;//向该医生问诊
	private Button btn_zx_xqtzj;
	private Button btn_zx_xzjsqss;
	/**
	 * Id is filled from the "Id" field of a code-10 consultation response and is handed to
	 * PayActivity as "i11".
	 */
	private int Type,Id;
	private String from;
	private int cooSpId;
	/**
	 * Set true when the consult button is tapped and false once doNetWorkGoToWhere starts the
	 * request.
	 */
	Boolean broadcastReceiverEnable=true;
	public static final String TAG = "ZXDocActivity";
	private FromUser patient;
	private MessagePanDuan2 messagePanDuan2;
	ZhuanjiaDetailItem detailItem;
	private int scanType;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zxdoc);
		pidservice =PatientImageDao.getInstance();
		// init has to come after setContentView, since it looks up views and reads listItemDoc
		// from the intent, which initData then uses.
		init();
		IntentFilter intentFilter2 = new IntentFilter();
		intentFilter2.addAction("j4");
		// Registered here and unregistered in onDestroy, so the two calls must stay paired or the
		// receiver leaks or unregister throws.
		registerReceiver(broadcastReceiver2, intentFilter2);
		
		initData();
		MessageActivity.waitClosedActivity.add(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Field initializers run before onCreate, so the receiver already exists when registerReceiver
	 * is called.
	 */
	private BroadcastReceiver broadcastReceiver2= new ZXDocBroadcastReceiver(this);

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(broadcastReceiver2);
		// These globals were read by doNetWorkGoToWhere, and zeroing them keeps a later screen
		// from reusing this scan.
		GlobalApplication.ScanType = 0;
		GlobalApplication.ScanValue = 0;
		super.onDestroy();
	}
	/**
	 * Needs listItemDoc, which init sets, so it must not run first.
	 */
	private void initData(){
		initTitleBarWithImgBtn(listItemDoc.getSpecialistName(), null);
		GlobalApplication.getImageLoader().displayImage(listItemDoc.getProfilePicture(), iv_zx, GlobalApplication.getLoaderSDNoCatchImage());
		tv_hos.setText(listItemDoc.getHospitalName());
		tv_zxwaike.setText(listItemDoc.getDepartments());
		tv_zxzhuzhi.setText(listItemDoc.getTitle());
		tv_zxname.setText(listItemDoc.getSpecialistName());
		// Builds HTML with an orange asterisk, then the three tip strings with the two mobile
		// numbers between them, also in orange.
		tv_zxcontent.setText(Html.fromHtml("<font color='#FA8945'>*</font>"+getResources().getString(R.string.zx_tips1)+
				"<font color='#FA8945'>"+listItemDoc.getFieldUserMobileNumber()+"</font>"+getResources().getString(R.string.zx_tips2)+
				"<font color='#FA8945'>"+listItemDoc.getCustomMobile()+"</font>"+getResources().getString(R.string.zx_tips3)));
		
		// onClick compares this label to decide between follow and unfollow; a value other than 1
		// or 0 leaves the layout text, and then neither request is sent.
		if(listItemDoc.getIsFollow()==1){
			btn_zx_guanzhuta.setText(getResources().getString(R.string.zx_yiguanzhu));
		}else if(listItemDoc.getIsFollow()==0){
			btn_zx_guanzhuta.setText(getResources().getString(R.string.zx_guanzhuta));
		}
	}

	@SuppressLint("NewApi")
	private void init()
	{
		// getExtras() is assumed non-null, and a missing "i9" extra leaves listItemDoc null, so
		// the next lines would throw.
		from=getIntent().getExtras().getString("i7");
		cooSpId = getIntent().getExtras().getInt("i1");
		scanType = getIntent().getExtras().getInt("i13");
		listItemDoc = (ZxDoc) getIntent().getExtras().getSerializable("i9");
		docDetail = listItemDoc;
		// Holds only id, picture and name; it is later used for the payment screen, the FromUser
		// and the consultation request.
		detailItem = new ZhuanjiaDetailItem();
		detailItem.setId(listItemDoc.getId());
		detailItem.setDetailsProfilePicture(listItemDoc.getProfilePicture());
		detailItem.setSpecialistName(listItemDoc.getSpecialistName());
		iv_zx = (ImageView) findViewById(R.id.iv_zx);
		tv_hos = (TextView) findViewById(R.id.tv_hos);
		tv_zxwaike = (TextView) findViewById(R.id.tv_zxwaike);
		tv_zxzhuzhi = (TextView) findViewById(R.id.tv_zxzhuzhi);
		tv_zxname = (TextView) findViewById(R.id.tv_zxname);
		tv_zxcontent = (TextView) findViewById(R.id.tv_zxcontent);
		btn_ysxq_qbfw = (Button) findViewById(R.id.btn_ysxq_qbfw);
		btn_zx_guanzhuta = (Button) findViewById(R.id.btn_zx_guanzhuta);
		btn_zx_guahaomianzhen = (Button) findViewById(R.id.btn_zx_guahaomianzhen);
		btn_zx_xgyswz = (Button) findViewById(R.id.btn_zx_xgyswz);
		btn_zx_xqtzj = (Button) findViewById(R.id.btn_zx_xqtzj);
		btn_zx_xzjsqss = (Button) findViewById(R.id.btn_zx_xzjsqss);
		
		int openAsk = listItemDoc.getOpenAsk();
		// A disabled doctor gets grey backgrounds on five buttons and no click listeners on any
		// button, so taps do nothing.
		if(listItemDoc.getIsEnable()==0){
			btn_ysxq_qbfw.setBackground(getResources().getDrawable(R.drawable.btnen2));
			btn_zx_guahaomianzhen.setBackground(getResources().getDrawable(R.drawable.btnen2));
			btn_zx_xgyswz.setBackground(getResources().getDrawable(R.drawable.btnen2));
			btn_zx_xqtzj.setBackground(getResources().getDrawable(R.drawable.btnen2));
			btn_zx_xzjsqss.setBackground(getResources().getDrawable(R.drawable.btnen2));
		}else{
			// The consult button is wired only when openAsk is 1; 0 greys it, and any other value
			// leaves it plain but inactive.
			if(openAsk==1){
				btn_zx_xgyswz.setOnClickListener(this);
			}else if(openAsk==0){
				btn_zx_xgyswz.setBackground(getResources().getDrawable(R.drawable.btnen2));
			}
			btn_zx_guanzhuta.setOnClickListener(this);
			btn_zx_guahaomianzhen.setOnClickListener(this);
			btn_ysxq_qbfw.setOnClickListener(this);
			btn_zx_xqtzj.setOnClickListener(this);
			btn_zx_xzjsqss.setOnClickListener(this);
		}
	}

	
	/**
	 * Sends {"body":{"Str":data},"header":...} under request code 1, which networkCallBack has no
	 * case for.
	 */
	public void doNetWork(String data){
		   try {
			   JsonObject jsonObject = new JsonObject(); 
			   JsonObject jsonObject1 = new JsonObject(); 
			   jsonObject1.addProperty("Str", data);
			   jsonObject.add("body", jsonObject1);
			   jsonObject.add("header", MainActivity.headerString); 
			   requestPostAsyncRequest(1,"","https://devapi.example:9000/AppApI3/api/User/Swipe",jsonObject.toString()); 
		   } catch (Exception e) { 
			   e.printStackTrace(); 
		  }
	   }
	
	/**
	 * Follow request under code 2; a result with what == 1 flips the label to the followed text.
	 */
	public void doNetWork2(){
		   try {
			   JsonObject jsonObject = new JsonObject(); 
			   JsonObject jsonObject1 = new JsonObject(); 
			   jsonObject1.addProperty("Id", Integer.valueOf(listItemDoc.getId()));
			   jsonObject.add("body", jsonObject1);
			   jsonObject.add("header", MainActivity.headerString);
			   requestPostAsyncRequest(2,"","https://api.example/v1/user/Attention/add",jsonObject.toString()); 
		   } catch (Exception e) { 
			   e.printStackTrace(); 
		  }
	   }
	/**
	 * Request code 3 carries the doctor Id; its callback case takes no action.
	 */
	public void doNetWork3(){
		   try {
			   JsonObject jsonObject = new JsonObject(); 
			   JsonObject jsonObject1 = new JsonObject(); 
			   jsonObject1.addProperty("Id", Integer.valueOf(listItemDoc.getId()));
			   jsonObject.add("body", jsonObject1);
			   jsonObject.add("header", MainActivity.headerString);
			   requestPostAsyncRequest(3,"","https://devapi.example:9000/AppApI3/api/User/Swipe",jsonObject.toString()); 
		   } catch (Exception e) { 
			   e.printStackTrace(); 
		  }
	   }
	
	/**
	 * Sends the doctor's HospitalId under code 4, and that code reaches only the default branch of
	 * networkCallBack.
	 */
	public void doNetWork4(){
		   try {
			   JsonObject jsonObject = new JsonObject(); 
			   JsonObject jsonObject1 = new JsonObject(); 
			   jsonObject1.addProperty("HospitalId", Integer.valueOf(listItemDoc.getHospitalId()));
			   jsonObject.add("body", jsonObject1);
			   jsonObject.add("header", MainActivity.headerString);
			   requestPostAsyncRequest(4,"","https://devapi.example:9000/AppApI3/api/User/Swipe",jsonObject.toString()); 
		   } catch (Exception e) { 
			   e.printStackTrace(); 
		  }
	   }
	
	/**
	 * Unfollow request under code 5; success restores the follow label, and failure shows
	 * msg.error in a toast.
	 */
	public void doNetWork5(int id){
		   try {
			   JsonObject jsonObject = new JsonObject(); 
			   JsonObject jsonObject1 = new JsonObject(); 
			   jsonObject1.addProperty("Id", Integer.valueOf(id));
			   jsonObject.add("body", jsonObject1);
			   jsonObject.add("header", MainActivity.headerString);
			   requestPostAsyncRequest(5,"","https://api.example/v1/user/Attention/delete",jsonObject.toString()); 
		   } catch (Exception e) { 
			   e.printStackTrace(); 
		  }
	   }
	@Override
	protected void networkCallBack(AsyncTaskMessage msg)
	{
		// 在此统一处理请求错误，具体错误信息在msg.error中查看
		switch (msg.requestCode)
		{
		case 2:
			//返回关注接口
			if (msg.what ==1) {
				ChangeBtnContent1();
			}
			break;
		case 3:
			if (msg.what ==1) {
			}
			break;
		case 5:
			//返回取消关注医生接口
			if (msg.what ==1) {
				ChangeBtnContent2();
			}else{
				ToastUtil.showToastLong(msg.error);
			}
			break;	
		// Code 10 is not sent by the doNetWork methods shown here; what == 3 asks the user whether
		// to continue, and the other values parse the result.
		case 10:
			if (msg.what ==3) {
				new AlertDialog.Builder(
                        new ContextThemeWrapper(mContext,R.style.common_dialog))
                .setTitle(R.string.dialog_tips)
                .setMessage(
                        getString(R.string.answerdess))
                .setPositiveButton(
                        R.string.dialog_continue,
                        new ZXDocGoToWhereListener(this))
                .setNegativeButton(
                        R.string.dialog_cancle,
                        new ZXDocDialogDismissListener(this))
                .show();
			}else{
				// The same response is parsed twice, once into MessagePanDuan2 and once for its
				// "Id"; a JSONException leaves Id at its previous value, 0 at first.
				messagePanDuan2 =JsonUtils.getBean(msg.result, MessagePanDuan2.class);
				try {
					Id= new JSONObject(msg.result).getInt("Id");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Builds the chat partner from detailItem with gender 0, registers the
				// consultation through Zhifu, then opens the payment screen.
				if(msg.what==4){//付款
					patient=new FromUser();
					patient.setDisplayName(detailItem.getSpecialistName());
					patient.setGender(0);
					patient.setId(detailItem.getId());
					patient.setProfilePicture(detailItem.getDetailsProfilePicture());
					Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(), patient);
					intentToPay(Id,messagePanDuan2,detailItem,getResources().getString(R.string.tips_two),"ZhuanjiaDetailActivity1");
				}
				if(msg.what==1){
					if (pidservice
							.getPatientImgByPatientId(CacheUtil.getUser().getId()) == null) {
						new ArrayList<>();
					}
				}
				// Tells other screens to open the consultation, closes the caller screens named by
				// "from", then finishes this one.
				if(msg.what==2){
					
					sendBroadcast(new Intent("Open_WenZhen_FromLookAdd"));
					if("ZhuanjiaKeshiListViewActivity".equals(from)){
						sendBroadcast(new Intent("close_ZhuanjiaKeshiListViewActivity"));
						Intent i = new Intent();    
				        i.setClassName("com.soldenia.patient", "com.soldenia.patient.KeshiActivity");    
				        // Sends the close broadcast only when the KeshiActivity class resolves in
				        // this package.
				        if (i.resolveActivity(getPackageManager()) != null){  //是否存在
				        	sendBroadcast(new Intent("close_keshi_GridView"));
				        }
					}
					if("ZhuanjiaSearchActivity".equals(from)){
						sendBroadcast(new Intent("close_ZhuanjiaKeshiListView2Activity"));
					}
					
					finish();
					ToastUtil.showToastLong(getResources().getString(R.string.ts));
				}
			}
			
			break;	
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_ysxq_qbfw:// 全部服务
			intent = new Intent(this, DoctorDetialActivity.class);
			intent.putExtra("i1", detailItem.getId()); // 医生ID
			// The hospital id comes from a static field of CaActivityCapture, not from
			// listItemDoc.
			intent.putExtra("i10", CaActivityCapture.hospitalId);// 医院id
			intent.putExtra("i6", "ZXDocActivity");
			startActivity(intent);
			finish();
			break;

		case R.id.btn_zx_xzjsqss:
			
			finish();
			break;
			
		case R.id.btn_zx_guanzhuta:// 关注TA
			// The action depends on the current label text, so the label set by initData and the
			// runnables acts as the follow state.
			if(btn_zx_guanzhuta.getText().toString().equals(getResources().getString(R.string.zx_yiguanzhu))){
				doNetWork5(listItemDoc.getId());
			}else if (btn_zx_guanzhuta.getText().toString().equals(getResources().getString(R.string.zx_guanzhuta))) {
				doNetWork2();
			}
			break;
			
		case R.id.btn_zx_guahaomianzhen:// 挂号门诊
			Intent intent1 = new Intent(this,YuYueGuaHaoActivity.class);
			intent1.putExtra("i7", "CaActivityCapture");
			// guahaoFrom is fixed at 1 and is passed on as "i12".
			intent1.putExtra("i12", guahaoFrom);
			startActivity(intent1);
			
			break;	
		case R.id.btn_zx_xgyswz:// 向该医生问诊
			
			// Re-armed on each tap; doNetWorkGoToWhere sets it false when the request actually
			// starts.
			broadcastReceiverEnable =true;
			DialogUtil.showDialogZidingyi(mContext, -1,
					listItemDoc.getSpecialistName()+getResources().getString(R.string.zx_tip123),
					getResources().getString(R.string.zx_btn_cancel), getResources().getString(R.string.zx_btn_ok),
					getResources().getString(R.string.tss), new ZXDocAlertButtonListener(this));
			
			
			
			break;	
		case R.id.btn_zx_xqtzj:
			Intent intentHos = new Intent();
			intentHos.setClass(ZXDocActivity.this,
					FastWzActivity.class);
			// Opens FastWzActivity with "i1" set to 1, and this screen stays open.
			intentHos.putExtra("i1", 1);
			startActivity(intentHos);
			
			break;	
		default:
			break;
		}
	}
	
	
	
	/****
	 * 取消关注
	 */
	private void ChangeBtnContent2() {
		// Goes through runOnUiThread, so the label change runs on the main thread whichever thread
		// calls this.
		runOnUiThread(new ZXDocUnfollowRunnable(this));
		
	}
	private void ChangeBtnContent1() {
		runOnUiThread(new ZXDocFollowedRunnable(this));
	}

	
	private int guahaoFrom =1;
	private int isInDetail=1;

	
	/**
	 * Builds the consultation request from detailItem's id and the global scan fields, with other
	 * answers disallowed; CaseView is created only to read caseModelD.
	 */
	final void doNetWorkGoToWhere(int scantype) 
	   {
		broadcastReceiverEnable =false;
		ToAskReq toAskReq = new ToAskReq();
		CaseView caseView = new CaseView(this);
		ConsultationApi ws = new ConsultationApi(ZXDocActivity.this);
        toAskReq.setDoctorId(detailItem.getId());
        toAskReq.setScanType(GlobalApplication.ScanType);
        toAskReq.setScanValue(GlobalApplication.ScanValue);
        toAskReq.setAllowOtherAnswer(0);
        toAskReq.setCaseModel(caseView.caseModelD);
        // Scan type 2 also makes the scan value the main doctor, so ScanType 2 with ScanValue 57
        // sends MainDoctorId 57.
        if (GlobalApplication.ScanType == 2) {
			toAskReq.setMainDoctorId(GlobalApplication.ScanValue);
		}
       ws.toAsk(toAskReq);
	    }
	
	
	private void intentToPay(int ID,MessagePanDuan2 mp,ZhuanjiaDetailItem zj,String ips,String inten){
		
		
		// Starts the payment screen for a result under ConstantUtil.REQUEST_WZ_PAY, carrying the
		// parsed response, the doctor, a tip string, the caller name and the id.
		Intent intent = new Intent(this, PayActivity.class);
		
		intent.putExtra("i1", mp);
		intent.putExtra("i9", zj);
		intent.putExtra("i10", ips);
		intent.putExtra("i7", inten);
		intent.putExtra("i11", ID);
		this.startActivityForResult(intent, ConstantUtil.REQUEST_WZ_PAY);
		
	}
}
