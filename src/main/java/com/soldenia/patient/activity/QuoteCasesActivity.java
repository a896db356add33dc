/*
 * Lists cases fetched by a POST request and returns the tapped one to the caller. doNetWork posts
 * a request carrying only the shared header. networkCallBack replaces the list field with the
 * "caseInfoList" array of the reply and refreshes the inner CaseAdapter, which reads that same
 * field directly. Tapping a row puts that CaseInfo under the "Item" key and finishes with
 * RESULT_OK, so the caller receives it in onActivityResult.
 */
package com.soldenia.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.bean.CaseInfo;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.DateUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.Date;
import java.util.List;

/**
 * @ClassName: QuoteCasesActivity
 * @Description: 选择要引用的病例
 */
public class QuoteCasesActivity extends BaseNetWorkActivity2 implements
		AdapterView.OnItemClickListener{
	private ListView lv_quote_cases;
	private CaseAdapter myAdapter;
	/**
	 * Shared by the activity and CaseAdapter. It is null until the first successful reply, and
	 * getCount reports that state as zero rows.
	 */
	private List<CaseInfo> list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quote_cases);
		initUI();
		doNetWork();
	}


	private void initUI() {
		initTitleBarWithImgBtn(getString(R.string.bl), null);
		lv_quote_cases=(ListView)findViewById(R.id.lv_quote_cases);
		lv_quote_cases.setOnItemClickListener(this);
		myAdapter = new CaseAdapter(this);
		lv_quote_cases.setAdapter(myAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent =new Intent();
		Bundle b = new Bundle();
		// The position indexes the list directly, which holds because the adapter's rows map one
		// to one onto the same list.
		b.putSerializable("Item",list.get(position));
		intent.putExtras(b);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		switch (message.requestCode) {
		case 1:
			if (message.what == 1) {
				// The list is replaced, not merged, so the screen shows only the latest reply's
				// cases. On failure the previous list stays and the error text is shown as a
				// toast.
				list=JsonUtils.getBeanList(message.result, "caseInfoList", CaseInfo.class);
				myAdapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToastLong(message.error);
			}
			break;
		}
	}
	
		
	
	private void doNetWork() {
		try {
			JsonObject request = new JsonObject();
			// Only a header is sent, with no body. Request code 1 matches the case handled in
			// networkCallBack.
			request.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, getString(R.string.progress_loading),
					"https://api.caseservice.example/v1/case/list", request.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @ClassName: CaseAdapter
	 * @Description:病例适配器
	 */
	public class CaseAdapter extends BaseAdapter {
		private Context context;

		public CaseAdapter(Context context) {
			this.context = context;
		}

		/**
		 * The row count follows the outer field, so notifyDataSetChanged after the field is
		 * reassigned shows the new data.
		 */
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			CaseInfo caseInfo = list.get(position);
			ViewHolder holder = null;
			// Rows are recycled: a new row is inflated only when none is supplied, and its
			// TextViews are cached in a ViewHolder tag so later binds skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.caseitem, null);
				holder.submitTimeView = (TextView) convertView.findViewById(R.id.txtSubmitTime);
				holder.descView = (TextView) convertView.findViewById(R.id.txtDesc);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A null entry leaves whatever text the recycled row last showed.
			if (caseInfo != null) {
				// The create time is wrapped in a Date, so it is treated as milliseconds since the
				// epoch. For example, 0 would format as the epoch start in the device time zone.
				holder.submitTimeView.setText("提交时间: "
						+ DateUtil.format(new Date(caseInfo.getCreateTime()),"yyyy年MM月dd日  HH:mm"));
				holder.descView.setText("病情描述: " + caseInfo.getDescription());
			}
			return convertView;
		}

		private final class ViewHolder {
			public TextView submitTimeView;
			public TextView descView;
		}
	}

}
