/*
 * Shows the user's payment records as a paged list. onCreate builds the list and its footer, then
 * posts page 1 to the MyBill endpoint, and networkCallBack fills the inner Adaptor from the
 * businessOrderInfoList array. Request code 1 marks the first load, which replaces the rows and
 * shows a progress message; code 2 marks a later page, which is appended silently. A page shorter
 * than Len sets allLoad and removes the footer, while a failed later page turns the footer back
 * into its tap-to-load state. The footer and scroll listeners receive this activity and can reach
 * the package-visible allLoad flag and setListFooterLoading.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.Biaoqian;
import com.soldenia.patient.domain.OrderNew;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.OrderTypeUtils;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyPayActivity extends BaseNetWorkActivity {
    private TextView bar_right_btn2;
    
	private ListView listView;
    
	private Adaptor adaptor;
    
	private List<OrderNew> ratings;
	private int which_page;
	
	/**
	 * Becomes true once any response holds fewer than Len rows; nothing in this class sets it back
	 * to false.
	 */
	boolean allLoad=false;
	boolean mLastItemVisible = false;
	/**
	 * End-of-list threshold: a response with fewer rows, e.g. 7 < 10, counts as the last page. The
	 * MyBill request here sends no size, so the value is only compared against response sizes.
	 */
	private static final int Len = 10;

	private TextView tv_qian;

	private ArrayList<Biaoqian> biaoqian;

	private RelativeLayout nodata;

	private RelativeLayout ll_header2;

	private RelativeLayout tailView;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next,R.anim.close_main);
		setContentView(R.layout.activity_mypay);
		initUI();
		doNetWork(1);
	}

	private void initUI() {

		initTitleBarWithImgBtn(getString(R.string.zfjl), null);
	
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		listView = (ListView) findViewById(R.id.hide_list);
		
		// The footer is inflated without a parent and added before setAdapter; it starts hidden
		// and is only shown again through setListFooterLoading or resetListFooter.
		tailView=(RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
		listView.addFooterView(tailView);
		which_page=1;
		adaptor=new Adaptor(this);
		listView.setAdapter(adaptor);
		tailView.setVisibility(View.GONE);
		tailView.setOnClickListener(new PayFooterClickListener(this));
		listView.setOnScrollListener(new PayListScrollListener(this));
	}

	/**
	 * The page argument only chooses the request code and whether a progress message shows; the
	 * body carries just the shared header from MainActivity. An exception while building the JSON
	 * is printed and no request is sent.
	 */
	private void doNetWork(int page) {
		try {
			JsonObject requestJson=new JsonObject();
			requestJson.add("header", MainActivity.headerString);
			if (page==1) {
				requestPostAsyncRequest(1,getString(R.string.progress_loading),
						"https://api.patient-app.example/v1/user/MyBill",
						requestJson.toString());
			}else {
				requestPostAsyncRequest(2,"",
						"https://api.patient-app.example/v1/user/MyBill",
						requestJson.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			// A fresh list is made on every first-page result, so a reload drops earlier rows. The
			// adapter then holds this same list, so later pages appended through addConstacts also
			// land in ratings.
			ratings = new ArrayList<OrderNew>();
			if (msg.what == 1) {
				ratings.addAll(JsonUtils.getBeanList(msg.result, "businessOrderInfoList",OrderNew.class));
				// On an empty page the no-data view and the list keep whatever visibility the
				// layout gave them.
				if (ratings.size()>0) {
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}

				adaptor.setContacts(ratings);
				adaptor.notifyDataSetChanged();
				
				// E.g. 3 rows on page 1: 3 < 10, so no further page is expected and the footer is
				// removed from the ListView.
				if (ratings.size()<Len) {
					allLoad=true;
					hideListFooter();
				}
			}else {
				// On failure the adapter keeps the rows it already had.
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
			}
			break;
		case 2:
			if (msg.what == 1) {
				List<OrderNew> ratings2=new ArrayList<OrderNew>();
				ratings2.addAll(JsonUtils.getBeanList(msg.result, "businessOrderInfoList",OrderNew.class));
				adaptor.addConstacts(ratings2);
				adaptor.notifyDataSetChanged();
				
				if (ratings2.size()<Len) {
					allLoad=true;
					hideListFooter();
				}
			}else {
				// A failed later page leaves allLoad false and shows the tap-to-load text so
				// another attempt can be made.
				resetListFooter();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Removing the footer, not only hiding it, drops the extra row from the ListView; nothing here
	 * adds it back.
	 */
	private void hideListFooter() {
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}
	/**
	 * Shows the loading indicator and hides the tap-to-load text, the reverse of resetListFooter;
	 * package-visible so other classes in this package can call it.
	 */
	final void setListFooterLoading() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}
	private void resetListFooter() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}


	/**
	 * Adapter over OrderNew rows; it starts with an empty list, so getCount is 0 before the first
	 * response.
	 */
	public class Adaptor extends BaseAdapter {

		private List<OrderNew> mratings;
		protected Context context;
		protected LayoutInflater inflater;
		
		private TextView tvNav;

		public Adaptor(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			mratings = new ArrayList<OrderNew>();
		}

		/**
		 * 设置数据
		 * @param contacts
		 */
		public void setContacts(List<OrderNew> contacts) {
			// Keeps the caller's list itself rather than a copy, so caller and adapter share one
			// list.
			this.mratings = contacts;
		}
		public void addConstacts(List<OrderNew> contacts) {
			this.mratings.addAll(contacts);
		}

		public List<OrderNew> getMratings() {
			return mratings;
		}

		@Override
		public int getCount() {
			return mratings.size();
		}

		@Override
		public Object getItem(int position) {
			return mratings.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		private class ViewHolder{
			TextView timeView;
			TextView amountView;
			TextView kindView;

		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder =null;
			final OrderNew ratingResult = mratings.get(position);
			// Recycled rows reuse the ViewHolder stored in the tag and skip the findViewById
			// lookups; new rows are inflated without a parent and get a fresh holder.
			if (convertView == null) {
				convertView=inflater.inflate(R.layout.activity_myorder_item, null);
				holder = new ViewHolder();
				holder.amountView = (TextView) convertView.findViewById(R.id.tv_moneys);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_times);
				holder.kindView = (TextView) convertView.findViewById(R.id.tv_kinds);
				convertView.setTag(holder);

			}else{
				holder = (ViewHolder) convertView.getTag();

			}
			// Amounts above zero show two decimals, e.g. 12.5 becomes 12.50; zero or a negative
			// amount shows as a bare 0.
			String mm="0";
			double dd = ratingResult.getAmount();
			if (dd > 0) {
				DecimalFormat format = new DecimalFormat("0.00");
				mm = format.format(dd).toString();
			} 
			holder.amountView.setText(getResources().getString(R.string.je)+mm+getResources().getString(R.string.yuan));
			holder.timeView.setText(getResources().getString(R.string.sjtime)+DialogUtil.getDateStringOld1(mContext,ratingResult.getPayTime()));
			holder.kindView.setText(getResources().getString(R.string.lx)+OrderTypeUtils.SwitchOrderType(ratingResult.getOrderType()));
			// A new listener is attached on every bind and is given the adapter, not the row
			// position.
			convertView.setOnClickListener(new AdaptorItemClickListener(this));
			return convertView;
		}

	}

}
