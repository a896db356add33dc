/*
 * Shows the case records for one re-consultation case as a list. onCreate reads the case id,
 * department name and doctor name from the launching intent and takes the hospital id from
 * GlobalApplication. It then posts them to GetCooCaseList with request code 1. networkCallBack
 * parses the "Items" array of the reply into fzCaseLists and refreshes the adapter, which reads
 * that field through the outer instance and so picks up the replaced list. Each row shows date,
 * department and description, and its "look" text gets a click listener built from the adapter and
 * the row position.
 */
package com.zennelor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.FzCaseListCard;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.DateUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 病例
public class ReConsultationCaseActivity extends BaseNetWorkActivity {
	public static final String TAG = "ReConsultationCaseActivity";
	private ListView fz_case_listView;
	private int caseId, hosId;
	private String deptName, docName;
	private ConsultationCaseAdapter adapter;
	/**
	 * Starts empty so the adapter reports zero rows until the first successful reply replaces it.
	 */
	List<FzCaseListCard> fzCaseLists;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reconsultation_case);
		initUI();
		doNetWork();
	}

	/**
	 * 初始化界面
	 */
	private void initUI() {
		initTitleBarWithStringBtn(getString(R.string.bl), null);
		// getExtras must be non-null here. A missing "i1" gives 0, and missing "i9" or "i10" just
		// leave the names null.
		caseId = getIntent().getExtras().getInt("i1");
		deptName = getIntent().getExtras().getString("i9");
		docName = getIntent().getExtras().getString("i10");  
		hosId = GlobalApplication.hospitalId;
		fz_case_listView = (ListView) findViewById(R.id.fz_case_listView);
		fzCaseLists = new ArrayList<FzCaseListCard>();
		adapter = new ConsultationCaseAdapter();
		// The adapter is attached before the request is sent, so the list is already bound when
		// the callback calls notifyDataSetChanged.
		fz_case_listView.setAdapter(adapter); 
	}
	private void doNetWork() {
		try {
			JsonObject obj2 = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("CooHospitaleId", hosId);
			body.addProperty("PlatformCaseId", caseId);
			body.addProperty("DeptName", deptName);
			body.addProperty("DocName", docName);
			obj2.add("body", body);
			obj2.add("header", MainActivity.headerString);
			// Request code 1 is the value networkCallBack switches on; changing one means changing
			// the other.
			requestPostAsyncRequest(1, getString(R.string.progress_login), "https://dev.example:9000/AppApI3/api/CooHospital/GetCooCaseList", obj2.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class ConsultationCaseAdapter extends BaseAdapter{
		final ReConsultationCaseActivity activity = ReConsultationCaseActivity.this;
		@Override
		public int getCount() {
			return fzCaseLists.size();
		}

		@Override
		public Object getItem(int position) {
			return fzCaseLists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if(convertView == null){
				// Rows are inflated only when there is no view to recycle, and the holder saved as
				// the tag spares repeated findViewById calls on reuse.
				convertView =  inflater.inflate(R.layout.fz_case_list_item, parent, false);	
				holder = new ViewHolder();
				holder.dateText = (TextView) convertView
						.findViewById(R.id.case_item_date);
				holder.departmentText = (TextView) convertView
						.findViewById(R.id.case_item_keshiname);
				holder.descText = (TextView) convertView
						.findViewById(R.id.case_item_desc);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// 日期以秒为单位
			long d = fzCaseLists.get(position).getDate();
			// The server value is multiplied by 1000 because Date takes milliseconds, e.g. 1
			// becomes 1000 ms, one second after the epoch.
			holder.dateText.setText(DateUtil.format_ymd(new Date(d * 1000)));
			holder.departmentText.setText(fzCaseLists.get(position).getDepartmentName());
			holder.descText.setText(fzCaseLists.get(position).getDec());

			TextView lookText = (TextView) convertView.findViewById(R.id.case_item_look);
			// A new listener is set on each bind, so a recycled row reports its current position
			// rather than the one it was first built for.
			lookText.setOnClickListener(new FzCaseClickListener(this, position));
			return convertView;
		}
		
		class ViewHolder {
			private TextView dateText;
			private TextView departmentText;
			private TextView descText;
		}
	}


	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			if (msg.what == 1) {
				// The field itself is replaced rather than refilled; because the adapter reads
				// fzCaseLists through the outer instance, notifyDataSetChanged is enough to show
				// the new rows.
				fzCaseLists = JsonUtils.getBeanList(msg.result,"Items", FzCaseListCard.class);
				 adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToastShort(msg.error);
			}
			break;
		}
	}

}
