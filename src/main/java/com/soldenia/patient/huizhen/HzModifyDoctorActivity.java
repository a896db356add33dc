/*
 * Screen for editing the doctor roster of the record named by the i1 extra. onCreate builds the
 * list with a header and then loads the current members under request code 1. networkCallBack
 * fills the first-specialist row and the adaptor, and it records each member whose status is 2. A
 * doctor picked in ZhuanjiaKeshiListViewHzActivity comes back through onActivityResult, which
 * rejects doctors already recorded or listed and otherwise replaces a list row (code 11) or the
 * first specialist (code 12), then sets isModify. The title-bar button sends the edited roster
 * under request code 3 only after such a change, and a successful reply closes the screen.
 */
package com.soldenia.patient.huizhen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.ZhuanjiaKeshiListViewHzActivity;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.DoctorInfo;
import com.soldenia.patient.domain.GetGroupPerson;
import com.soldenia.patient.domain.ModifySpecialists;
import com.soldenia.patient.domain.SearchList;
import com.soldenia.patient.domain.Specialists;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.ui.view.adapter.HzModifyDoctorListAdaptor;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class HzModifyDoctorActivity extends BaseNetWorkActivity implements View.OnClickListener {

	/**
	 * Simple class name, sent as the caller tag i7 when onClick opens the picker.
	 */
	private final String TAG = HzModifyDoctorActivity.class.getSimpleName().toString();
	@SuppressWarnings("unused")
	private Long dateLong;
	private LinearLayout ll_hz_header, ll_hz_footer;
	@SuppressWarnings("unused")
	private int timeInt;
	/**
	 * Read from the i1 extra in init; sent as Id in the load request and as the first argument of
	 * ModifySpecialists.
	 */
	private int fromId;
	private ListView add_doctor_list;
	private TextView add_doctor_sztv, add_doctor_sztv_status;
	/**
	 * Ids of members with status 2. It is rebuilt on each load reply, and onActivityResult
	 * iterates it, so a load reply must arrive before any pick is handled.
	 */
	private ArrayList<Integer> mRefusedDoctorids;
	private Button btn_right;
	private HzModifyDoctorListAdaptor mAdaptor;
	/**
	 * First specialist from the load reply, or the doctor picked under request code 12;
	 * doNetWorkModify sends its id with flag 1.
	 */
	private GetGroupPerson firstSpecialistModel;
	private boolean isModify = false;// 是否进行了修改
	/**
	 * Adaptor row chosen by intentToModify, or -1 when no row is to be replaced; it is reset to -1
	 * after each replacement.
	 */
	private int modifyPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_doctor_hz);
		// init must run first, because doNetWork reads fromId, which init takes from the extras.
		init();
		addlisteners();
		doNetWork();
	}

	private void init() {
		initTitleBarWithImgBtn(getString(R.string.zjlb), null);
		Bundle extras = getIntent().getExtras();
		// Bundle.getInt yields 0 when i1 is absent.
		fromId = extras.getInt("i1");

		btn_right = (Button) findViewById(R.id.bar_right_btn);
		btn_right.setText(getResources().getString(R.string.tj));
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);

		add_doctor_list = (ListView) findViewById(R.id.add_doctor_list);
		ll_hz_header = (LinearLayout) View.inflate(mContext, R.layout.add_doctor_hz_header, null);
		// The header is added before setAdapter, the order that ListView required on older Android
		// versions.
		add_doctor_list.addHeaderView(ll_hz_header);
		mAdaptor = new HzModifyDoctorListAdaptor(this);
		add_doctor_list.setAdapter(mAdaptor);
		add_doctor_sztv = (TextView) findViewById(R.id.add_doctor_sztv);
		add_doctor_sztv_status = (TextView) findViewById(R.id.add_doctor_sztv_status);
	}

	private void addlisteners() {
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {// 请求码
		case 1:
			// The list is replaced on every reply with code 1, even a failed one, so it is never
			// null after the first load reply.
			mRefusedDoctorids = new ArrayList<Integer>();
			ArrayList<GetGroupPerson> WithSpecialists = new ArrayList<GetGroupPerson>();
			// Only what == 1 counts as success; on any other value the views and the adaptor stay
			// as they were.
			if (msg.what == 1) {
				firstSpecialistModel = JsonUtils.getBean(msg.result, "FirstSpecialist", GetGroupPerson.class);
				WithSpecialists.addAll(JsonUtils.getBeanList(msg.result, "WithSpecialists", GetGroupPerson.class));
				// The first specialist is checked against status 2 before the other members, so
				// its id comes first in the list.
				if (firstSpecialistModel.getStatus() == 2)
					mRefusedDoctorids.add(firstSpecialistModel.getId());
				for (GetGroupPerson specialistModel : WithSpecialists) {
					if (specialistModel.getStatus() == 2) {
						mRefusedDoctorids.add(specialistModel.getId());
					}
				}

				add_doctor_sztv.setText(getString(R.string.szdoctor) + firstSpecialistModel.getDisplayName());
				add_doctor_sztv.setTextColor(getResources().getColor(R.color.black));
				add_doctor_sztv_status.setText(firstSpecialistModel.getStatusStr());
				// The status text takes a click listener only when the first specialist's status
				// is not 1.
				if (firstSpecialistModel.getStatus() != 1)
					add_doctor_sztv_status.setOnClickListener(new HzModifyDoctorClickListener(this));

				// Later picks are checked against the adaptor's doctor list, and doNetWorkModify
				// sends that list.
				mAdaptor.setDoctors(WithSpecialists);
				mAdaptor.notifyDataSetChanged();

			}
			break;
		case 3:
			if (msg.what == 1) {
				// Code 3 is the modify call: success closes the screen, and failure shows the
				// reply's error text.
				onBackPressed();
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_right_btn:
			// Until a pick has been accepted the button only shows a toast, so an unchanged roster
			// is never sent.
			if (!isModify) {
				ToastUtil.showToastShort(getString(R.string.myxg));
			} else {
				doNetWorkModify();
			}
			break;
		case R.id.btn_tjhzys:
			// Both picker launches send an empty i1 and differ only in search type and request
			// code: GROUP with 11 here, GROUP_FIRST with 10 below.
			Intent intent = new Intent(mContext, ZhuanjiaKeshiListViewHzActivity.class);
			intent.putExtra("i7", TAG);
			intent.putExtra("i1", "");
			intent.putExtra("i13", SearchList.GROUP.getValue());
			startActivityForResult(intent, 11);
			break;
		case R.id.add_doctor_sztv:
			Intent intent0 = new Intent(mContext, ZhuanjiaKeshiListViewHzActivity.class);
			intent0.putExtra("i7", TAG);
			intent0.putExtra("i1", "");
			intent0.putExtra("i13", SearchList.GROUP_FIRST.getValue());
			startActivityForResult(intent0, 10);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 11 fills an ordinary row. The checks run in order (status-2 ids, then the first
		// specialist, then the current rows), and the first match shows a toast and returns with
		// nothing changed.
		if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
			DoctorInfo doctorInfo = (DoctorInfo) data.getSerializableExtra("doctor");
			if (null != doctorInfo) {
				if (mRefusedDoctorids.size() > 0) {
					for (Integer id : mRefusedDoctorids) {
						if (id == doctorInfo.getSpecialistId()) {
							ToastUtil.showToastShort(getString(R.string.gzjwjsndhzqq));
							return;
						}
					}
				}
				if (null != firstSpecialistModel && firstSpecialistModel.getId() == doctorInfo.getSpecialistId()) {
					ToastUtil.showToastShort(getString(R.string.xzdhzysbnwszys));
					return;
				}
				if (mAdaptor.getDoctors().size() > 0) {
					for (GetGroupPerson model : mAdaptor.getDoctors()) {
						if (doctorInfo.getSpecialistId() == model.getId()) {
							ToastUtil.showToastShort(getString(R.string.xzdysyjzhzlbzcz));
							return;
						}
					}
				}
				// A pick that was not started by intentToModify leaves modifyPosition at -1, so no
				// row is replaced here.
				if (modifyPosition != -1) {// 修改其他非主治意见
					// Removing and then inserting at the same index keeps the row order: rows [A,
					// B, C] with position 1 become [A, X, C]. The new row gets an empty third
					// field and status 0.
					mAdaptor.getDoctors().remove(modifyPosition);
					mAdaptor.getDoctors().add(modifyPosition,
							new GetGroupPerson(doctorInfo.getSpecialistId(), doctorInfo.getSpecialistName(), "", 0));
					mAdaptor.notifyDataSetChanged();
					modifyPosition = -1;
				}
				isModify = true;
			}
		}
		// Code 12 runs the same three checks, then makes the picked doctor the first specialist
		// with status 0 and shows its name and status text.
		if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
			DoctorInfo doctorInfo = (DoctorInfo) data.getSerializableExtra("doctor");
			if (null != doctorInfo) {
				if (mRefusedDoctorids.size() > 0) {
					for (Integer id : mRefusedDoctorids) {
						if (id == doctorInfo.getSpecialistId()) {
							ToastUtil.showToastShort(getString(R.string.gzjwjsndhzqq));
							return;
						}
					}
				}
				if (null != firstSpecialistModel && firstSpecialistModel.getId() == doctorInfo.getSpecialistId()) {
					ToastUtil.showToastShort(getString(R.string.xzdhzysbnwszys));
					return;
				}
				if (mAdaptor.getDoctors().size() > 0) {
					for (GetGroupPerson model : mAdaptor.getDoctors()) {
						if (doctorInfo.getSpecialistId() == model.getId()) {
							ToastUtil.showToastShort(getString(R.string.xzdysyjzhzlbzcz));
							return;
						}
					}
				}
				firstSpecialistModel = new GetGroupPerson(doctorInfo.getSpecialistId(), doctorInfo.getSpecialistName(),
						"", 0);
				// Unlike the load reply, this label shows the bare name without the szdoctor
				// prefix.
				add_doctor_sztv.setText(doctorInfo.getSpecialistName());

				add_doctor_sztv_status.setText(firstSpecialistModel.getStatusStr());
				isModify = true;
			}
		}
		// A payment success closes the screen and passes REQUEST_GROUP_PAY_SUCCESS back to the
		// caller.
		if (requestCode == ConstantUtil.REQUEST_GROUP_PAY && resultCode == ConstantUtil.REQUEST_GROUP_PAY_SUCCESS) {
			setResult(ConstantUtil.REQUEST_GROUP_PAY_SUCCESS);
			onBackPressed();
		}
	}

	private void doNetWorkModify() {
		try {
			JsonObject jsonobj = new JsonObject();
			List<Specialists> mSpecialists = new ArrayList<Specialists>();
			// The first specialist goes first with flag 1, followed by each adaptor row with flag
			// 0. For example, first id 7 and rows 3 and 5 give (7,1), (3,0), (5,0).
			mSpecialists.add(new Specialists(firstSpecialistModel.getId(), 1));
			for (GetGroupPerson data : mAdaptor.getDoctors())
				mSpecialists.add(new Specialists(data.getId(), 0));
			ModifySpecialists datas = new ModifySpecialists(fromId, mSpecialists);

			// The Gson tree of ModifySpecialists is placed under body, and the shared MainActivity
			// header is placed under header.
			JsonElement je = new Gson().toJsonTree(datas);
			jsonobj.add("body", je);
			jsonobj.add("header", MainActivity.headerString);
			requestPostAsyncRequest(3, getString(R.string.progress_login),
					"https://dev-server.example:9000/AppApI3/api/GroupConsultation/ModifySpecialists",
					jsonobj.toString());
		} catch (Exception e) {
			// Any exception while the request is built or issued, such as a null
			// firstSpecialistModel, is only printed.
			e.printStackTrace();
		}
	}

	/**
	 * Requests the current members under request code 1 with a body holding only Id set to fromId;
	 * networkCallBack handles the reply.
	 */
	private void doNetWork() {
		try {
			JsonObject jsonobj = new JsonObject();
			JsonObject obj = new JsonObject();
			obj.addProperty("Id", fromId);
			jsonobj.add("body", obj);
			jsonobj.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, getString(R.string.progress_login),
					"https://dev-server.example:9000/AppApI3/api/GroupConsultation/GetGroupPerson", jsonobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 修改医生列表中的数据
	 * 
	 * @param pos
	 */
	public void intentToModify(int pos) {
		// The index must be set before the picker opens, because onActivityResult reads it when
		// the code 11 result arrives.
		this.modifyPosition = pos;
		Intent intentz = new Intent(mContext, ZhuanjiaKeshiListViewHzActivity.class);
		intentz.putExtra("i1", "");
		intentz.putExtra("i13", SearchList.GROUP.getValue());
		startActivityForResult(intentz, 11);
	}

	/**
	 * Opens the same GROUP picker as intentToModify but under request code 12, so the picked
	 * doctor replaces the first specialist instead of a row.
	 */
	public void intentToModifyFirst() {
		Intent intentFirst = new Intent(mContext, ZhuanjiaKeshiListViewHzActivity.class);
		intentFirst.putExtra("i1", "");
		intentFirst.putExtra("i13", SearchList.GROUP.getValue());
		startActivityForResult(intentFirst, 12);
	}

	public boolean isModify() {
		return isModify;
	}

	public void setModify(boolean isModify) {
		this.isModify = isModify;
	}

	@SuppressWarnings("unused")
	private void intentToPay(int money, int orderId, String netType, int requestCode) {
		Intent intent = new Intent(this, PayActivity.class);
		intent.putExtra("i7", netType);
		intent.putExtra("i11", money);
		intent.putExtra("i1", orderId);
		startActivityForResult(intent, requestCode);
	}

}
