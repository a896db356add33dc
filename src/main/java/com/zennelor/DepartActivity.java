/*
 * Lets the user confirm a department for a quick consultation. The case model arrives through
 * GlobalApplication.dataObject. FastDepartView builds the screen and asks for recommended
 * departments as soon as it is created. The choose button requests the hospital's department list
 * (request 2) and shows it in a full-screen dialog. Confirming shows a dialog, and the
 * consultation request is built by doNetWork_tjqd (request 3). A successful reply to request 3
 * sets a result code and closes the screen.
 */
package com.zennelor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.apis.DepartmentApi;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.CreateCooFastAskReq;
import com.soldenia.patient.domain.GetZennelorDepart;
import com.soldenia.patient.domain.SmzlBean;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 问诊 科室选择
 */
public class DepartActivity extends BaseNetWorkActivity implements View.OnClickListener {
	/**
	 * Callback that receives a row position. FastDepartView assigns a new instance each time the
	 * department dialog is opened.
	 */
	public interface ItemClickLisenter{
		void onClick(int pos);
	}
	public ItemClickLisenter OnItemClickLisenter;
	private ListView listViewDep;
	Dialog dialog;
	private List<SmzlBean> listDepartments;

	/**
	 * Owns the confirm screen. Its constructor inflates the layout, sets itself as the click
	 * listener of both buttons and at once requests recommended departments from the case
	 * description.
	 */
	class FastDepartView implements android.view.View.OnClickListener {
		final DepartActivity outer = DepartActivity.this;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_ksOk:
				// Confirming needs a chosen department with a positive id. Otherwise it only shows
				// a toast, and no confirm dialog opens.
				if (selectedDepart == null || selectedDepart.getId() <= 0) {
					ToastUtil.showToastShort(context.getResources().getString(R.string.ks_choose));
					return;
				}
				markOkPressed();
				confirmDepart(selectedDepart.getId());
				break;
			case R.id.btn_ksChoose:
				markOkPressed();
				// The request goes out before the dialog is built. Its reply in networkCallBack is
				// set into listViewDep, the list assigned a few lines below.
				GetZennelorHospitalDepartment();

				View DepartLayout = LayoutInflater.from(context).inflate(R.layout.departmentview, null);

				listViewDep = (ListView) DepartLayout.findViewById(R.id.lvDepart_lv);
				((TextView)DepartLayout.findViewById(R.id.bar_title)).setText("科室列表");
				((Button)DepartLayout.findViewById(R.id.image_back)).setOnClickListener(new DepartDialogDismissListener(this));
				dialog = new Dialog(context, R.style.have_Status_Bar_Fullscreen);
				dialog.setContentView(DepartLayout);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				/**
				 * 设置选中
				 */
				OnItemClickLisenter = new DepartItemClickListener(this);

				break;
			}
		}

		/**
		 * Both buttons call this, so the confirm button's label is changed to the ks_ok text after
		 * either one is pressed.
		 */
		private void markOkPressed() {
			okPressed = true;
			String ksOk = context.getResources().getString(R.string.ks_ok);
			okButton.setText(ksOk);
		}


		public GetZennelorDepart selectedDepart;
		Context context;
		boolean okPressed = false;
		int countdownSeconds = 5;
		private CaseModelD caseModel;
		View rootView;
		Button okButton;
		TextView departIdText;
		private Thread countdownThread;
		private DepartmentApi departmentApi;
		private ConsultationApi consultationApi;
		private Button chooseButton;

		public View getRootView() {
			return rootView;
		}

		public FastDepartView(Context context, CaseModelD caseModel) {
			this.context = context;
			this.caseModel = caseModel;
			this.departmentApi = new DepartmentApi(this.context);
			this.consultationApi = new ConsultationApi(this.context);

			rootView = LayoutInflater.from(context).inflate(R.layout.activity_ksqr, null);
			okButton = (Button) rootView.findViewById(R.id.btn_ksOk);
			chooseButton = (Button) rootView.findViewById(R.id.btn_ksChoose);
			okButton.setOnClickListener(this);
			chooseButton.setOnClickListener(this);
			departIdText = (TextView) rootView.findViewById(R.id.txtfast_departId);
			
			loadRecDepartments();

		}

		@SuppressLint("NewApi")

		public void loadRecDepartments() {
			departmentApi.getRecDepartmentZennelor(caseModel.getDesc(), new DepartPostListener(this));
		}

		/**
		 * Shows the confirm dialog; the department id is passed to DepartConfirmListener along
		 * with this view.
		 */
		final void confirmDepart(int departI) {
			DialogUtil.showDialogTelephone2AddNum(DepartActivity.this.context, -1,getResources().getString(R.string.tssfqd),
					getResources().getString(R.string.dialog_tips), new DepartConfirmListener(this, departI));
		}

		final void startCountdown() {
			countdownThread = new Thread(new DepartCountdownRunnable(this));
			countdownThread.start();
		}
	}

	@Override
	public void onClick(View v)
	{
		// The activity itself ignores every click; the screen's buttons are handled by
		// FastDepartView.
		switch (v.getId())
		{
			default:
				return;
		}
	}

	private FastDepartView fastDepartView;
	private Context context;
	private Button btn_left;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The case model is read from the static dataObject and passed to FastDepartView before
		// the field is cleared, so the caller must set it just before starting this activity.
		caseModelDout = (CaseModelD)GlobalApplication.dataObject;
		fastDepartView = new FastDepartView(this, caseModelDout);
		GlobalApplication.dataObject = null;
		setContentView(fastDepartView.getRootView());
		// Adds this activity to MessageActivity.waitClosedActivity.
		MessageActivity.waitClosedActivity.add(this);
		initUI();
	}

	private void initUI()
	{
		initTitleBarWithStringBtn(getString(R.string.ksqr), null);
	}

	final void doNetWork_tjqd(int departId) {
		try {
			JsonObject que = new JsonObject();
			// The body is the Gson tree of a CreateCooFastAskReq built from the department id and
			// the case model.
			que.add("body", new Gson().toJsonTree(new CreateCooFastAskReq(departId, caseModelDout)));
			que.add("header", MainActivity.headerString);
			requestPostAsyncRequest(3, getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/CooHospital/CreateCooFastAsk", que.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		// Request 1 only reports failures, request 2 fills the department dialog, and request 3
		// finishes the consultation request.
		switch (message.requestCode) {
			case 1: {
				if (message.what != 1) {
					ToastUtil.showToastLong(message.error);
				}

			}
			break;
			case 2: {
				if (message.what == 1) {
					// 科室
					listDepartments = new ArrayList<SmzlBean>();
					// The field is replaced with each reply. The adapter is attached only when the
					// reply has rows, so an empty reply leaves the list as it was.
					listDepartments.addAll(JsonUtils.getBeanList(message.result, "Items", SmzlBean.class));
					if (listDepartments.size() > 0) {
						DepartmentAdapter2 departmentAdaper = new DepartmentAdapter2(mContext);
						listViewDep.setAdapter(departmentAdaper);
						departmentAdaper.notifyDataSetChanged();
					}

				}

			}
			break;
			case 3: {
				if (message.what == 1) {
					try {
						org.json.JSONObject js = new org.json.JSONObject(message.result);

						// getInt throws JSONException when Id is missing or cannot be read as a
						// number, which skips setResult and onBackPressed. The value itself is not
						// kept.
						js.getInt("Id");

						// Reports success to the calling activity with
						// ConstantUtil.REQUEST_WZ_PAY_SUCCESS before the screen closes.
						setResult(ConstantUtil.REQUEST_WZ_PAY_SUCCESS);

						onBackPressed();

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					ToastUtil.showToastShort(message.error);
				}
			}
			break;
			default: {

			}
		}
	}

	private CaseModelD caseModelDout;

	private void GetZennelorHospitalDepartment() {
		try {
			JsonObject que = new JsonObject();
			JsonObject body = new JsonObject();
			// The hospital id comes from the static HomePage.hospitalId.
			body.addProperty("Id", HomePage.hospitalId);
			que.add("body", body);
			que.add("header", MainActivity.headerString);
			// Passes a null progress message, unlike request 3, which shows the loading text.
			requestPostAsyncRequest(2, null, "https://api.example:9000/AppApI3/api/CooHospital/GetCooHospitalDepartmentByHospitalId",
					que.toString());
		} catch (Exception e) {
		}
	}

	/**
	 * 科室自适应适配器
	 *
	 */
	class DepartmentAdapter2 extends BaseAdapter {
		final DepartActivity outer = DepartActivity.this;
		// 创建一个LayoutInflater
		private LayoutInflater inflater;

		class DepartmentViewHolder {
			private TextView titleText;
		}

		public DepartmentAdapter2(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Reads the activity's listDepartments field directly, so the rows follow whatever
			// list that field holds.
			return listDepartments.size();
		}

		@Override
		public Object getItem(int position) {
			return listDepartments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DepartmentViewHolder departmentViewHolder;
			if (convertView == null) {
				departmentViewHolder = new DepartmentViewHolder();
				inflater = (LayoutInflater) mContext
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.departmentitem, parent,
						false);
				departmentViewHolder.titleText = (TextView) convertView
						.findViewById(R.id.txtDepartment_Name);

				convertView.setTag(departmentViewHolder);

			} else {
				departmentViewHolder = (DepartmentViewHolder) convertView.getTag();
			}

			SmzlBean appoint = listDepartments.get(position);
			departmentViewHolder.titleText.setText(appoint.getDisplayName());
			// A new listener is attached on every bind, so a recycled row always acts on the
			// department it now shows.
			convertView.setOnClickListener(new DepartOptionClickListener(this, appoint));

			return convertView;
		}
	}
}
