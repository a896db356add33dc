/*
 * Shows one tab of a paged list of specialists for a hospital, fetched from the
 * SearchCooSpecialists endpoint, and can submit an operation order for the chosen case.
 * newInstance puts the tab's sort id and hospital id in the arguments and writes the static
 * CooSpId, ScanType and Current_tag. onCreateView reads the arguments and requests page 1. Each
 * request carries an int code that networkCallBack switches on: codes 1 and 3 replace the
 * adapter's rows, 2 appends a page, and 6 opens the order detail screen. A footer under the list
 * is removed once a page returns fewer than Len rows, and the footer and scroll listeners receive
 * this fragment to drive further loading.
 */
package com.zennelor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModel;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.domain.ZhuanjiaTitle;
import com.soldenia.patient.domain.ZxTitle;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkFragment;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VpSimpleFragmentOpreation_yqss extends BaseNetWorkFragment implements SwipeRefreshLayout.OnRefreshListener{

	private String mTitle = "DefaultValue";
	public static final String BUNDLE_TITLE = "title";
	public static final String BUNDLE_ID = "id";
	/**
	 * Page size: sent as "Size" in every search, and a reply with fewer rows than this marks the
	 * last page.
	 */
	private static final int Len = 10;
	private ListView listView;
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	/**
	 * Starts true and is set false when a page comes back short, e.g. 7 rows against Len 10.
	 */
	boolean allLoad = true;
	boolean mLastItemVisible = false;
	int which_page = 1;
	private ZhuanjiaTitle zhuanjiaTitle;
	private ZhuanjiaListAdapter adaptor;
	private int hosId;
	private int titleId;
	private RelativeLayout tailView;
	/**
	 * Held only in this field, not in the arguments Bundle, so only titleId and hosId are restored
	 * from arguments when the fragment is rebuilt with the no-arg constructor.
	 */
	private int pos;
	private RelativeLayout nodata;
	
		/**
		 * Static, so shared by every instance; each newInstance call overwrites it and the last
		 * call wins.
		 */
		public static int CooSpId;
		public static int ScanType;
	public VpSimpleFragmentOpreation_yqss() {
	}

	public VpSimpleFragmentOpreation_yqss(int pos) {
		this.pos = pos;
	}
	
	/**
	 * Sent as "ServiceEnum" when not -1; at -1 the searches send 13 instead.
	 */
	public static int Current_tag = -1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot 为 false，布局不直接添加到 container 中
		View view = inflater.inflate(R.layout.activity_zx_doc_have_fragment_twwz,
				container, false);
		nodata = (RelativeLayout)view.findViewById(R.id.nodata);
		listView = (ListView) view.findViewById(R.id.zhuanjia_list);
		// Inflated without a parent and added before setAdapter, so the list shows it below the
		// rows.
		tailView = (RelativeLayout)inflater.inflate(R.layout.activity_pull_down_foot, null);
		listView.addFooterView(tailView);
		adaptor = new ZhuanjiaListAdapter(mContext);
		listView.setAdapter(adaptor);
		Bundle args = getArguments();
		if (args != null) {
			titleId = args.getInt(BUNDLE_TITLE);
			// The key names do not match their use: BUNDLE_ID holds the tips value from
			// newInstance and becomes the hospital id, and BUNDLE_TITLE holds the ZxTitle id used
			// as "OrderByEnum".
			hosId = args.getInt(BUNDLE_ID);	
		}

		// Runs before the listeners are attached; page 1 goes out with request code 1, so its
		// reply replaces the rows.
		doNetWorkTitle(1);
		initOnclick();
		return view;
	}
	public static VpSimpleFragmentOpreation_yqss newInstance(int pos, int tips, ZxTitle title,int CooSpId, int ScanType) {
		// The five-argument form clears any earlier selection, so its searches fall back to
		// ServiceEnum 13.
		Current_tag = -1;
		
		VpSimpleFragmentOpreation_yqss fragment = null;
		
		VpSimpleFragmentOpreation_yqss.CooSpId = CooSpId;
		VpSimpleFragmentOpreation_yqss.ScanType = ScanType;
		
		
		
		Bundle args = new Bundle();
		args.putInt(BUNDLE_TITLE, title.getId());
		args.putInt(BUNDLE_ID, tips);
		fragment = new VpSimpleFragmentOpreation_yqss(pos);
		fragment.setArguments(args);
		return fragment;
	}
	
	public static VpSimpleFragmentOpreation_yqss newInstance(int pos, int tips, ZxTitle title,int CooSpId, int ScanType, int selected) {
		// Keeps the caller's selection as the ServiceEnum for all later searches of every
		// instance.
		Current_tag = selected;
		
		VpSimpleFragmentOpreation_yqss fragment = null;
		
		VpSimpleFragmentOpreation_yqss.CooSpId = CooSpId;
		VpSimpleFragmentOpreation_yqss.ScanType = ScanType;
		
		
		Bundle args = new Bundle();
		args.putInt(BUNDLE_TITLE, title.getId());
		args.putInt(BUNDLE_ID, tips);
		fragment = new VpSimpleFragmentOpreation_yqss(pos);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Posts the case from OpreationPatientDetail.selectedCase with the given value as body and the
	 * shared header, under request code 6. Any exception while building or sending is only
	 * printed.
	 */
	final void doNetWorkOpreation(int cases) {
		try {
			JsonObject parameters = new JsonObject();
			parameters.add("body",
					new Gson().toJsonTree(new CaseModel(cases, OpreationPatientDetail.selectedCase)));
			parameters.add("header", MainActivity.headerString);
			requestPostAsyncRequest(
					6,
					this.getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Operate/PatientSumitOpe",
					parameters.toString());

		} catch (Exception e) {
			e.printStackTrace();

		}
	}
		
	/**
	 * Page 1 uses code 1, which replaces the rows and trims the footer on a short page; any other
	 * page uses code 2, which appends. For example, page 3 asks for rows 21 to 30 when Len is 10.
	 */
	final void doNetWorkTitle(int page) {
		try {
			JsonObject parameters = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("HospitalId", hosId);
			body.addProperty("SearchStr", "");
			body.addProperty("OrderByEnum", titleId);
			body.addProperty("Page", page);
			body.addProperty("Size", Len);
			if(Current_tag != -1){
				body.addProperty("ServiceEnum", Current_tag);
			}
			else{
				body.addProperty("ServiceEnum", 13);
			}
			parameters.add("body", body);
			parameters.add("header", MainActivity.headerString);
			
			if(page == 1){
				requestPostAsyncRequest(
						1,
						this.getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						parameters.toString());
			}
			else {
				requestPostAsyncRequest(
						2,
						this.getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						parameters.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
	
	/**
	 * Sends the same body as doNetWorkTitle, but under codes 3 and 4. The code 3 reply replaces
	 * the rows without changing allLoad or the footer.
	 */
	final void doNetWorkTitle2(int page) {
		try {
			JsonObject parameters = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("HospitalId", hosId);
			body.addProperty("SearchStr", "");
			body.addProperty("OrderByEnum", titleId);
			body.addProperty("Page", page);
			body.addProperty("Size", Len);
			if(Current_tag != -1){
				body.addProperty("ServiceEnum", Current_tag);
			}
			else{
				body.addProperty("ServiceEnum", 13);
			}
			parameters.add("body", body);
			parameters.add("header", MainActivity.headerString);
			
			if(page == 1){
				requestPostAsyncRequest(
						3,
						this.getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						parameters.toString());
			}
			else {
				requestPostAsyncRequest(
						4,
						this.getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						parameters.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		switch (message.requestCode) {
		case 1:
			// A fresh list each time. It is handed to the adapter by reference, so later addItems
			// calls also grow this field's list.
			zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			if (message.what == 1) {
				zhuanjiaListItem.addAll(JsonUtils.getBeanList(message.result, "Items",ZhuanjiaListItem.class));
				// When the reply has no items, the nodata and list visibility are left as they
				// were and no toast is shown.
				if(zhuanjiaListItem!=null&&zhuanjiaListItem.size()>0){
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adaptor.setItems(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
					// A short first page means nothing more to fetch, so the footer is dropped at
					// once.
					if (zhuanjiaListItem.size() < Len) {
						allLoad = false;
						hideListFooter();
					}
				}
			}
			else {
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
			}
			break;
		case 2:
			if (message.what == 1) {
				List<ZhuanjiaListItem> r = new ArrayList<ZhuanjiaListItem>();
				r.addAll(JsonUtils.getBeanList(message.result, "Items",ZhuanjiaListItem.class));
				adaptor.addItems(r);
				adaptor.notifyDataSetChanged();
				if (r.size() < Len) {
					allLoad = false;
					hideListFooter();
				}
			}
			else {
				// On a failed page, the footer returns to its click-to-load state so the user can
				// retry.
				resetListFooter();
			}
			break;
		case 3:
			List<ZhuanjiaListItem> zhuanjiaListItem1 = new ArrayList<ZhuanjiaListItem>();
			if (message.what == 1) {
				zhuanjiaListItem1.addAll(JsonUtils.getBeanList(message.result, "Items",ZhuanjiaListItem.class));
				if(zhuanjiaListItem1!=null&&zhuanjiaListItem1.size()>0){
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adaptor.setItems(zhuanjiaListItem1);
					adaptor.notifyDataSetChanged();
				}
			}
			else {
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
			}
			break;
		// On success the reply's "Id" opens OrderDetailActivity with extras i1 = that id and i7 =
		// 11. A reply without a readable Id only shows the zwsj toast.
		case 6:
			if (message.what == 1) {
				try {
					JSONObject obj = new JSONObject(message.result);
				int id =  obj.getInt("Id");
				 Intent intent = new Intent(mContext,OrderDetailActivity.class);
				 intent.putExtra("i1", id);
				 intent.putExtra("i7", 11);
				 startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
				}
			}
			break;
		}
	}
	
	private void initOnclick() {
		// Both listeners get this fragment, so they can reach its package-level methods, such as
		// doNetWorkTitle and setListFooterLoading.
		tailView.setOnClickListener(new YqssLoadMoreClickListener(this));
		listView.setOnScrollListener(new YqssLoadMoreScrollListener(this));
	}
	
	private void hideListFooter() {
		tailView.setVisibility(View.GONE);
		// The footer is hidden and also removed from the list, so it no longer takes up a row.
		listView.removeFooterView(tailView);
	}

	/**
	 * Shows the spinner and hides the click-to-load text while a page is in flight.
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
	 * Rows are held in a list that setItems swaps out and addItems extends in place, so which list
	 * is live depends on the last setItems call.
	 */
	class ZhuanjiaListAdapter extends BaseAdapter {
		final VpSimpleFragmentOpreation_yqss operation = VpSimpleFragmentOpreation_yqss.this;
		private List<ZhuanjiaListItem> items;
		protected Context context;
		protected LayoutInflater inflater;

		public ZhuanjiaListAdapter(Context context) {
			super();
			this.context = context;
			 inflater = LayoutInflater.from(this.context);
			items = new ArrayList<ZhuanjiaListItem>();
		}

		public void setItems(List<ZhuanjiaListItem> items) {
			this.items = items;
		}
		
		public void addItems(List<ZhuanjiaListItem> items) {
			this.items.addAll(items);
		}

		@Override
		public int getCount() {
			// Guards against a null list after setItems(null), reporting zero rows.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position is the only id, so ids are not stable across replacements.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Read before the recycling check, so a recycled row is rebound to the current
			// position's data.
			ZhuanjiaListItem item = items.get(position);
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_zhuanjia_list_item3, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_zhuanjianame);
				holder.specialtyText = (TextView) convertView
						.findViewById(R.id.tv_specialty);
				holder.departmentText = (TextView) convertView
						.findViewById(R.id.tv_department);

				holder.picture = (ImageView) convertView
						.findViewById(R.id.iv_sd_picture);
				holder.oneIcon = (ImageView) convertView
						.findViewById(R.id.iv_one);
				holder.twoIcon = (ImageView) convertView
						.findViewById(R.id.iv_two);
				holder.threeIcon = (ImageView) convertView
						.findViewById(R.id.iv_three);
				holder.fourIcon = (ImageView) convertView
						.findViewById(R.id.iv_four);
				holder.vedioIcon = (ImageView) convertView
						.findViewById(R.id.iv_five);
				holder.sixIcon = (ImageView) convertView
						.findViewById(R.id.iv_six);
				holder.sevenIcon = (ImageView) convertView
						.findViewById(R.id.iv_seven);

				holder.consultButton = (Button) convertView
						.findViewById(R.id.btn_xd);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Every icon's visibility is set on each bind, because recycled rows would otherwise
			// keep the previous doctor's icons. Only one and five depend on the item (OpenAsk and
			// OpenVedio equal to 1); two, three, four and six are always hidden, and seven is left
			// as inflated.
			if (item.getOpenAsk() == 1) {
				holder.oneIcon.setVisibility(View.VISIBLE);
			} else {
				holder.oneIcon.setVisibility(View.GONE);
			}
			holder.twoIcon.setVisibility(View.GONE);
			holder.threeIcon.setVisibility(View.GONE);
			holder.fourIcon.setVisibility(View.GONE);
			if (item.getOpenVedio() == 1) {
				holder.vedioIcon.setVisibility(View.VISIBLE);
			} else {
				holder.vedioIcon.setVisibility(View.GONE);

			}
			holder.sixIcon.setVisibility(View.GONE);
			// 医生名字
			holder.nameText
					.setText(Html
							.fromHtml("<font color='#000000'><big>"
									+ item.getDisplayName()
									+ "</big></font> "
									+ item.getDepName()
									+ " "
									+ item.getDuty()));
			// 医院名
			holder.departmentText.setText(item.getHospitalName());
			// 专业擅长
			holder.specialtyText.setText(context.getResources()
					.getString(R.string.sc2)
					+ item.getSpeciality());
			GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl(), holder.picture, GlobalApplication.getLoaderOptionsheadmeal23());
			// New listeners are made on each bind so that a recycled row acts on the item it now
			// shows.
			holder.consultButton.setOnClickListener(new YqssDoctorClickListener(this, item));
			convertView
					.setOnClickListener(new YqssDoctorDetailClickListener(this, item));
			return convertView;
		}

		private class ViewHolder {
			ImageView picture;

			ImageView oneIcon;
			ImageView twoIcon;
			ImageView threeIcon;
			ImageView fourIcon;
			ImageView vedioIcon;
			ImageView sixIcon;
			ImageView sevenIcon;

			TextView nameText;
			TextView specialtyText;
			TextView departmentText;
			Button consultButton;
		}
	}
	
	@Override
	public void onRefresh() {
		//刷新内容
		Handler handler = new Handler();
		// The Handler is created on the calling thread, and the runnable, which gets this
		// fragment, runs there after 3000 ms.
		handler.postDelayed(new YqssDelayedLoadRunnable(this), 3000);
		
	}
}
