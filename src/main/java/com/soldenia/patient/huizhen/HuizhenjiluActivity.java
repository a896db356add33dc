/*
 * Shows one group consultation: a grid of its specialists, the list of its messages, and a footer
 * with "finish" and "agree result" actions. onCreate builds the views from the launching intent,
 * then sends two POST requests: one for the group members and one for the messages.
 * networkCallBack switches on the request code to fill the grid, fill the list or handle an
 * action's reply. The message reply decides whether the footer is shown. Either action, when it
 * succeeds, hides the footer and leaves the screen.
 */
package com.soldenia.patient.huizhen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.BldetailGeneralActivity;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModelAll;
import com.soldenia.patient.domain.GetGroupPerson;
import com.soldenia.patient.domain.MessageDetailNew2;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.ui.view.adapter.HuizhenGroupPersonAdaptor;
import com.soldenia.patient.ui.view.adapter.MsgDetailAdapterHuizhen;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HuizhenjiluActivity extends BaseNetWorkActivity implements
		View.OnClickListener {
	/**
	 * Consultation id from intent extra "i1". It is sent as "Id" in the member, finish and agree
	 * requests, and as "GroupConId" in the message request.
	 */
	private int fromId;
	private String from;
	private TextView tvNav;
	private Button btn_right;
	private ListView listView;
	/**
	 * Page size for the message request: a single request asks for up to 9999 messages from the
	 * given start.
	 */
	public static final int Len = 9999;
	private Button btn_hz_wc, btn_hz_tyjg;

	private ArrayList<GetGroupPerson> listItem;
	private GetGroupPerson firstSpecialistModel, patientModel;
	private GridView zhuanjia_gridview;
	private HuizhenGroupPersonAdaptor adaptor;

	private MsgDetailAdapterHuizhen adaptor2;
	private ArrayList<MessageDetailNew2> messages;
	/**
	 * Last "IsShowAgree" flag read from the message reply. 0 hides the footer and 1 shows it,
	 * unless the status overrides that.
	 */
	private int IsShowAgree;
	private CaseModelAll cma;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huizhen_hzjl);
		initUI();
		// Both requests go out at once, and each is tagged with its own request code (1 and 6). No
		// step depends on which reply comes back first.
		doNetWork();
		doNetWork2(0, 0);
	}

	private void initUI() {
		initTitleBarWithImgBtn(getString(R.string.hz_hzjl), null);
		from = getIntent().getExtras().getString("i7");
		fromId = getIntent().getExtras().getInt("i1");
		// Case data passed through unchanged to the case-detail screen that the title bar's right
		// button opens.
		cma = (CaseModelAll) getIntent().getExtras().getSerializable("i9");
		btn_right = (Button) findViewById(R.id.bar_right_btn);
		btn_right.setText(getResources().getString(R.string.bl));
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);
		btn_hz_wc = (Button) findViewById(R.id.btn_hz_wc);
		btn_hz_tyjg = (Button) findViewById(R.id.btn_hz_tyjg);
		ll_hz_footer1 = (LinearLayout) findViewById(R.id.ll_hz_footer1);
		// The footer starts hidden and only becomes visible when a message reply sets IsShowAgree
		// to 1.
		ll_hz_footer1.setVisibility(View.GONE);
		btn_hz_wc.setOnClickListener(this);
		btn_hz_tyjg.setOnClickListener(this);
		zhuanjia_gridview = (GridView) findViewById(R.id.zhuanjia_gridview);
		zhuanjia_gridview.setOnItemClickListener(new HuizhenjiluItemClickListener(this));
		adaptor = new HuizhenGroupPersonAdaptor(this);
		zhuanjia_gridview.setAdapter(adaptor);
		listView = (ListView) findViewById(R.id.hide_list);
		adaptor2 = new MsgDetailAdapterHuizhen(this, this);
		listView.setAdapter(adaptor2);
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			// 获取群组联系人
			firstSpecialistModel = new GetGroupPerson();
			patientModel = new GetGroupPerson();
			listItem = new ArrayList<GetGroupPerson>();
			if (msg.what == 1) {
				firstSpecialistModel = JsonUtils.getBean(msg.result,
						"FirstSpecialist", GetGroupPerson.class);
				listItem.addAll(JsonUtils.getBeanList(msg.result,
						"WithSpecialists", GetGroupPerson.class));
				patientModel = JsonUtils.getBean(msg.result, "Patient",
						GetGroupPerson.class);
				// A copy of the first specialist, holding only name, id, picture and status, is
				// put at the head of the list. For example, two "WithSpecialists" entries give a
				// grid of three, with the first specialist at position 0.
				GetGroupPerson m = new GetGroupPerson();
				m.setDisplayName(firstSpecialistModel.getDisplayName());
				m.setId(firstSpecialistModel.getId());
				m.setProfilePicture(firstSpecialistModel.getProfilePicture());
				m.setStatus(firstSpecialistModel.getStatus());
				listItem.add(0, m);
				adaptor.setContacts(listItem);
				adaptor.notifyDataSetChanged();
			}
			break;
		case 2:
			// 结束会诊-点击 切换流程按钮 “完成”
			if (msg.what == 1) {
				ToastUtil.showToastLong(getResources().getString(
						R.string.hz_tips1));
				finishresult();
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 3:
			// 同意结果-点击 切换流程按钮 “同意结果”
			if (msg.what == 1) {
				ToastUtil.showToastLong(getResources().getString(
						R.string.hz_tips2));
				// The application-wide flag is set only when the agree-result request succeeds.
				GlobalApplication.is_agree_Hz_Result = true;
				finishresult();
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 6:
			// 获取会诊消息列表
			messages = new ArrayList<MessageDetailNew2>();
			if (msg.what == 1) {
				messages.addAll(JsonUtils.getBeanList(msg.result, "Messages",
						MessageDetailNew2.class));
				try {
					JSONObject js = new JSONObject(msg.result);
					IsShowAgree = js.getInt("IsShowAgree");
					int status= js.getInt("Status");
					// Footer rule worked through: IsShowAgree 0 hides it. IsShowAgree 1 shows it,
					// but Status 4 then hides it again, so it ends hidden. Any other IsShowAgree
					// value leaves the footer as it was.
					if (IsShowAgree == 0) {
						input_yincang();//隐藏
					} else if (IsShowAgree == 1) {
						input_xianshi();//显示
						if (status==4){
							input_yincang();//隐藏
						}
					}
				} catch (JSONException e) {
					// If either key is missing, getInt throws and the footer is left as it was.
					// The parsed messages are still handed to the adapter below.
					e.printStackTrace();
				}
				adaptor2.setListBean(messages);
				// Scrolls to the newest message: with 5 items the selection is index 4, and with
				// none it is 0.
				listView.setSelection(adaptor2.getCount() <= 0 ? 0 : adaptor2
						.getCount() - 1);
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 跳转 病例通用界面界面
		case R.id.bar_right_btn:
			// Opens the case-detail screen with the case data as extra "i1" and request code 102.
			Intent intent = new Intent(mContext, BldetailGeneralActivity.class);
			intent.putExtra("i1", cma);
			startActivityForResult(intent, 102);
			break;
			
		// Each footer button sends its request with the consultation id. The result is handled in
		// cases 2 and 3 of networkCallBack.
		case R.id.btn_hz_wc:
			doNetWorkfinish();
			break;
		case R.id.btn_hz_tyjg:
			doNetWorkresult();
			break;
		default:
			break;
		}
	}

	// 获取群组联系人
	private void doNetWork() {
		try {
			JsonObject json = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("Id", fromId);
			json.add("body", body);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, getString(R.string.progress_login),
					"https://api.example:9000/AppApI3/api/GroupConsultation/GetGroupPerson",
					json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 结束会诊-点击 切换流程按钮
	private void doNetWorkfinish() {
		try {
			JsonObject json = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("Id", fromId);
			json.add("body", body);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(2, getString(R.string.progress_login),
					"https://api.example:9000/AppApI3/api/GroupConsultation/Finish",
					json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 同意会诊结果-点击 切换流程按钮
	private void doNetWorkresult() {
		try {
			JsonObject json = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("Id", fromId);
			json.add("body", body);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(3, getString(R.string.progress_qsh),
					"https://api.example:9000/AppApI3/api/GroupConsultation/AgreeResult",
					json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取会诊消息列表
	private void doNetWork2(int dateInt, int fromId) {
		try {
			JsonObject json = new JsonObject();
			JsonObject body = new JsonObject();
			// The field this.fromId is the consultation id. The parameter fromId, which shadows
			// it, is sent separately as "FromId"; onCreate passes 0 for both Begin and FromId.
			body.addProperty("GroupConId", this.fromId); // 多方会诊ID
			body.addProperty("Begin", dateInt);
			body.addProperty("Count", Len);// 条数
			body.addProperty("OnlyToSpecialists", 0);
			body.addProperty("FromId", fromId);
			json.add("body", body);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(6, getString(R.string.progress_login),
					"https://api.example:9000/AppApI3/api/GroupConsultation/GetMessageList",
					json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Footer holding the finish and agree-result buttons. Its visibility is changed only through
	 * the runnables posted below.
	 */
	LinearLayout ll_hz_footer1;
	private void input_xianshi() {//显示切换流程
		runOnUiThread(new ShowFooterRunnable(this));
	}

	private void input_yincang() {//隐藏切换流程
		runOnUiThread(new HuizhenjiluFooterHider(this));
	}

	/**
	 * Posts the footer-hiding task to the UI thread, then leaves the screen at once through
	 * onBackPressed.
	 */
	private void finishresult() {//完成咨询隐藏按钮
		runOnUiThread(new HuizhenjiluFooterHideTask(this));
		onBackPressed();
	}

}
