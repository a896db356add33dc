/*
 * Collects the doctors for a new group consultation: one first specialist and a list of consulting
 * specialists. It then submits them and sends the user on to payment. The consulting list lives in
 * the adapter and starts with a single placeholder entry, and is_hz_default records whether that
 * placeholder is still there. Picks come back through onActivityResult under three request codes:
 * 10 for the first doctor, 11 to add and 12 to replace. Each pick goes through duplicate checks
 * first. The submit reply yields a consultation id and order id for PayActivity, and a successful
 * payment result is passed back to this screen's caller.
 */
package com.soldenia.patient.huizhen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.ZhuanjiaKeshiListViewHzActivity;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.CaseModelDoctorInfoHz;
import com.soldenia.patient.domain.DoctorInfo;
import com.soldenia.patient.domain.SearchList;
import com.soldenia.patient.domain.Specialists;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.ui.view.adapter.AddDoctorListAdaptor;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加会诊专家
 * 
 */
public class HzAddDoctorActivity extends BaseNetWorkActivity implements
		View.OnClickListener {

	/**
	 * Simple class name, sent as extra "i7" to the picker and payment screens.
	 */
	private final String TAG = HzAddDoctorActivity.class.getSimpleName()
			.toString();
	private Long dateLong;
	private int cooSpId;

	private Button btn_tjhzys;
	private Button btn_right;

	/**
	 * True while the adapter holds only the placeholder row, which has id 0 and a prompt text.
	 * Submitting is refused while it is true.
	 */
	private Boolean is_hz_default = true;

	private LinearLayout ll_hz_header;
	private LinearLayout ll_hz_footer;
	private ListView add_doctor_list;
	private TextView add_doctor_sztv;
	private AddDoctorListAdaptor mAdaptor;

	private DoctorInfo doctor_first;
	/**
	 * Case data that goes into the submit body. This class only reads it, so its value at submit
	 * time is whatever was last stored in the static field.
	 */
	public static CaseModelD caseModeHz;
	/**
	 * Row being replaced by a request-12 pick, or -1 when no replacement is pending.
	 */
	private int modifyPosition = -1;

	private ZhuanjiaDetailItem detailItem;
	private int timeInt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_doctor_hz);
		init();
		addlisteners();
	}

	/***
	 * init 界面赋值
	 */
	private void init() {
		initTitleBarWithImgBtn(getString(R.string.xzzj), null);
		detailItem = (ZhuanjiaDetailItem) getIntent().getExtras()
				.getSerializable("i9");
		cooSpId = getIntent().getExtras().getInt("i10");
		btn_right = (Button) findViewById(R.id.bar_right_btn);
		btn_right.setText(getResources().getString(R.string.tj));
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);
		
		is_hz_default = true;

		add_doctor_list = (ListView) findViewById(R.id.add_doctor_list);
		// The footer and header are attached before setAdapter, which older platform versions
		// require for ListView.
		ll_hz_footer = (LinearLayout) View.inflate(mContext,
				R.layout.add_doctor_hz_footer, null);
		add_doctor_list.addFooterView(ll_hz_footer);

		ll_hz_header = (LinearLayout) View.inflate(mContext,
				R.layout.add_doctor_hz_header, null);
		add_doctor_list.addHeaderView(ll_hz_header);

		mAdaptor = new AddDoctorListAdaptor(this);
		add_doctor_list.setAdapter(mAdaptor);

		// Placeholder row shown until a real consulting doctor is chosen.
		mAdaptor.addDoctor(new DoctorInfo(0,
				getResources().getString(R.string.qxzhzys)));
		add_doctor_sztv = (TextView) findViewById(R.id.add_doctor_sztv);
		btn_tjhzys = (Button) findViewById(R.id.btn_tjhzys);
		// 默认判读是会诊首诊还是会诊复诊  第一专家
		if (detailItem.getOpenFirstCon() != null
				&& detailItem.getOpenFirstCon().equals("1")) {
			add_doctor_sztv.setText(getString(R.string.szdoctor)
					+ detailItem.getSpecialistName());
			add_doctor_sztv.setTextColor(getResources().getColor(R.color.black));
			doctor_first = new DoctorInfo(detailItem.getId(),
					detailItem.getSpecialistName());
		} else if (detailItem.getOpenGroupCon() != null
				&& detailItem.getOpenGroupCon().equals("1")) {
			mAdaptor.getDoctors().clear();
			mAdaptor.addDoctor(new DoctorInfo(detailItem.getId(),
					detailItem.getSpecialistName()));
			is_hz_default = false;
		}

	};

	private void addlisteners() {
		add_doctor_sztv.setOnClickListener(this);
		btn_tjhzys.setOnClickListener(this);
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 3:
			// 会诊确认
			if (msg.what == 1) {
				try {
					ToastUtil.showToastShort("提交成功");
					JSONObject js = new JSONObject(msg.result);
					intentToPay(js.getInt("Id"), js.getInt("OrderId"), TAG, ConstantUtil.REQUEST_GROUP_PAY);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bar_right_btn:
			// Submission needs a first specialist, a real consulting doctor rather than the
			// placeholder, and a non-empty list. All three failures show the same message.
			if (doctor_first == null) {
				ToastUtil.showToastShort(getString(R.string.nxyxzymszzjhzsymhzzjjxhz));//您需要选择一名主治专家
				return;
			}
			if (is_hz_default) {
				ToastUtil.showToastShort(getString(R.string.nxyxzymszzjhzsymhzzjjxhz));
				return;
			}
			// 2.检查会诊专家列表
			if (mAdaptor.getDoctors() == null || mAdaptor.getDoctors().size() == 0) {
				ToastUtil.showToastShort(getString(R.string.nxyxzymszzjhzsymhzzjjxhz));
				return;
			}
			// 3.发起会诊申请
			doNetWorkHztj();
			break;
		case R.id.btn_tjhzys:
			intentToAdd();
			break;
		case R.id.add_doctor_sztv:// 首诊
			Intent intent = new Intent(mContext,
					ZhuanjiaKeshiListViewHzActivity.class);
			intent.putExtra("i7", TAG);
			intent.putExtra("i1", "");
			// GROUP_FIRST asks the picker for first-specialist candidates; adding and replacing
			// use GROUP.
			intent.putExtra("i13", SearchList.GROUP_FIRST.getValue());// 首诊咨询
			startActivityForResult(intent, 10);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A first-doctor pick is refused if that id is already in the consulting list. Otherwise
		// it replaces any earlier first doctor.
		if (requestCode == 10 && resultCode == RESULT_OK) {
			// 1.添加首诊医生
			DoctorInfo doctor = (DoctorInfo) data.getSerializableExtra("doctor");
			if (doctor == null)
				return;
			if (mAdaptor.getDoctors().size() > 0) {
				for (DoctorInfo doctorInfo : mAdaptor.getDoctors()) {
					if (doctor.getSpecialistId() == doctorInfo.getSpecialistId()) {
						ToastUtil.showToastShort(getString(R.string.xzdysyjzhzlbzcz));
						return;
					}
				}
			}
			doctor_first = doctor;
			add_doctor_sztv.setText(getString(R.string.szdoctor)
					+ doctor_first.getSpecialistName());
			add_doctor_sztv.setTextColor(getResources().getColor(R.color.black));
		}

		// An added doctor is refused if it matches the first doctor or any listed doctor, compared
		// by specialist id.
		if (requestCode == 11 && resultCode == RESULT_OK) {
			// 1.添加会诊专家-首次添加
			DoctorInfo doctor = (DoctorInfo) data.getSerializableExtra("doctor");
			if (doctor == null)
				return;
			// 如果添加的专家与首诊一致，不让其添加
			if (doctor_first != null
					&& doctor_first.getSpecialistId() == doctor
							.getSpecialistId()) {
				ToastUtil.showToastShort(getString(R.string.xzdhzysbnwszys));
				return;
			}
			if (mAdaptor.getDoctors().size() > 0) {
				for (DoctorInfo doctorInfo : mAdaptor.getDoctors()) {
					if (doctor.getSpecialistId() == doctorInfo.getSpecialistId()) {
						ToastUtil.showToastShort(getString(R.string.xzdysyjzhzlbzcz));
						return;
					}
				}
			}
			// 2.判断默认数据
			if (is_hz_default) {
				// The first real doctor replaces the placeholder instead of being appended after
				// it.
				mAdaptor.getDoctors().clear();
				mAdaptor.addDoctor(doctor);
				mAdaptor.notifyDataSetChanged();
				is_hz_default = false;
			} else {
				mAdaptor.addDoctor(doctor);
				mAdaptor.notifyDataSetChanged();
			}
		}
		// 修改会诊专家成功
		if (requestCode == 12 && resultCode == RESULT_OK) {
			// Replacement uses the same checks. The duplicate scan covers the whole list,
			// including the row being replaced.
			DoctorInfo doctor = (DoctorInfo) data.getSerializableExtra("doctor");
			if (doctor == null)
				return;
			// 如果添加的专家与首诊一致，不让其添加
			if (doctor_first != null
					&& doctor_first.getSpecialistId() == doctor
							.getSpecialistId()) {
				ToastUtil.showToastShort(getString(R.string.xzdhzysbnwszys));
				return;
			}
			if (mAdaptor.getDoctors().size() > 0) {
				for (DoctorInfo doctorInfo : mAdaptor.getDoctors()) {
					if (doctor.getSpecialistId() == doctorInfo.getSpecialistId()) {
						ToastUtil.showToastShort(getString(R.string.xzdysyjzhzlbzcz));
						return;
					}
				}
			}

			// 2.更新专家
			if (modifyPosition != -1) {
				// Removing and then inserting at the same index keeps the order. For example,
				// replacing row 1 of [A, B, C] with D gives [A, D, C].
				mAdaptor.getDoctors().remove(modifyPosition);
				mAdaptor.getDoctors().add(modifyPosition, doctor);
				modifyPosition = -1;
			} else {
				mAdaptor.addDoctor(doctor);
			}
			is_hz_default = false;
			mAdaptor.notifyDataSetChanged();
		}

		// 点击 确定支付-如果支付完成
		if (requestCode == ConstantUtil.REQUEST_GROUP_PAY && resultCode == ConstantUtil.REQUEST_GROUP_PAY_SUCCESS) {
			// Passes the payment-success code on to this screen's caller before closing.
			setResult(ConstantUtil.REQUEST_GROUP_PAY_SUCCESS);
			onBackPressed();
		}
	}

	// 发起会诊申请
	private void doNetWorkHztj() {
		try {
			JsonObject json = new JsonObject();
			// The first doctor is sent with flag 1, followed by each listed doctor with flag 0.
			// For example, first id 7 and list [12, 15] give [(7,1), (12,0), (15,0)].
			List<Specialists> special=new ArrayList<Specialists>();
			special.add(new Specialists(doctor_first.getSpecialistId(),1));
			for (DoctorInfo doctor : mAdaptor.getDoctors()) {
				special.add(new Specialists(doctor.getSpecialistId(),0));
			}
			CaseModelDoctorInfoHz body = new CaseModelDoctorInfoHz(caseModeHz, special, cooSpId);
			json.add("body", new Gson().toJsonTree(body));
			json.add("header", MainActivity.headerString);
			// Request code 3 routes the reply to networkCallBack, which reads "Id" and "OrderId"
			// and opens payment.
			requestPostAsyncRequest(3,
					getString(R.string.progress_login),
					"https://api.example:9000/AppApI3/api/GroupConsultation/AddGroupConsultation",
					json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts PayActivity with the caller tag as "i7", the consultation id as "i11" and the order
	 * id as "i1". The reply comes back under the given request code.
	 */
	private void intentToPay(int consId, int orderId, String mTAG,
			int requestCode) {
		Intent intent = new Intent(this, PayActivity.class);
		intent.putExtra("i7", mTAG);
		intent.putExtra("i11", consId);
		intent.putExtra("i1", orderId);
		startActivityForResult(intent, requestCode);
	}

	private void intentToAdd() {
		Intent intent = new Intent(mContext,
				ZhuanjiaKeshiListViewHzActivity.class);
		intent.putExtra("i7", TAG);
		intent.putExtra("i1", "");
		intent.putExtra("i13", SearchList.GROUP.getValue());
		startActivityForResult(intent, 11);
	}

	/**
	 * Records which row is being replaced, then opens the picker with request code 12 so that
	 * onActivityResult swaps that row.
	 */
	public void intentToModify(int position) {
		modifyPosition = position;
		Intent intent = new Intent(mContext,
				ZhuanjiaKeshiListViewHzActivity.class);
		intent.putExtra("i7", TAG);
		intent.putExtra("i1", "");
		intent.putExtra("i13", SearchList.GROUP.getValue());
		startActivityForResult(intent, 12);
	}

	public Boolean getIs_hz_default() {
		return is_hz_default;
	}

	public void setIs_hz_default(Boolean is_hz_default) {
		this.is_hz_default = is_hz_default;
	}
	
	
}
