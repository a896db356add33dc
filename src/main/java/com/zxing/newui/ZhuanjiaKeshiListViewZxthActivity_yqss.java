/*
 * Lists a hospital's specialists page by page, in the same way as the other specialist screen. It
 * also submits a surgery case and opens its order detail. doNetWork sends paged searches: code 1
 * for the first page, which replaces the list, and code 2 for later pages, which append. A page
 * shorter than 10 rows clears allLoad and drops the footer. doNetWorkOpreation posts a case with
 * request code 6, and networkCallBack then opens OrderDetailActivity with the returned Id. Code 8
 * opens the message screen. The footer, scroll and item listeners share which_page, allLoad and
 * mLastItemVisible with this activity. They drive paging through setListFooterLoading and
 * doNetWork.
 */
package com.zxing.newui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.message.MessageView;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.ViewUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.zennelor.OpreationPatientDetail;
import com.zennelor.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家Activity
 */
@SuppressLint("InflateParams")
public class ZhuanjiaKeshiListViewZxthActivity_yqss extends BaseNetWorkActivity implements View.OnClickListener {

	public static final String TAG = "ZhuanjiaKeshiListViewZxthActivity";

	/**
	 * Rows per page. It is sent as "Size", and a response shorter than this marks the end of the
	 * data.
	 */
	private static final int Len = 10;
	private ListView listView;
	private SpecialistAdapter adaptor;
	private RelativeLayout tailView;
	/**
	 * Stays true until a page comes back with fewer than Len rows. Listeners read it to decide
	 * whether to fetch more.
	 */
	boolean allLoad = true;
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	private RelativeLayout nodata;
	/**
	 * Written by a scroll listener to record whether the end of the list is visible.
	 */
	boolean mLastItemVisible = false;

	/**
	 * Last page requested. Listeners increment it before passing it to doNetWork, so paging
	 * continues from page 2.
	 */
	int which_page = 1;
	private FromUser patient;
	private String queryString;

	String smzlTag;
	String from;
	int hosId;
	int scanType;
	private int pageNumber;
	private int doctroId;
	private int dosId;
	private int Id;

	/**
	 * initUI comes first because doNetWork reads hosId and the callback needs the list, footer and
	 * no-data views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_zhuanjia_keshi);
		setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
		// 初始化UI
		initUI();

		doNetWork(1);

	}

	/**
	 * Sends the specialist search for one page. For page 2 and hosId 4, the body is
	 * {"HospitalId":4,"Size":10,"Page":2}, plus SearchStr when that extra exists, under a header
	 * taken from MainActivity.headerString. Exceptions are printed and swallowed.
	 */
	final void doNetWork(int page) {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonObjectbody = new JsonObject();

			String btnName = getIntent().getStringExtra("i14");
			// The search string is optional. Without the extra, the body carries no SearchStr key.
			if (btnName != null) {
				jsonObjectbody.addProperty("SearchStr", btnName.toString());
			}
			jsonObjectbody.addProperty("HospitalId", hosId);
			jsonObjectbody.addProperty("Size", Len);
			jsonObjectbody.addProperty("Page", page);

			jsonObject.add("body", jsonObjectbody);
			jsonObject.add("header", MainActivity.headerString);

			// Page 1 gets request code 1 and shows loading text. Later pages use code 2 with no
			// text. The callback uses the code to replace or append.
			if (page == 1) {

				requestPostAsyncRequest(1, getString(R.string.progress_loading),
						"https://dev-server.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						jsonObject.toString());
			} else {

				requestPostAsyncRequest(2, "",
						"https://dev-server.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						jsonObject.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires the intent to carry extras, since getExtras() is null otherwise and these reads
	 * would throw. It builds the footer and attaches the listeners that page through the list.
	 */
	private void initUI() {

		smzlTag = getIntent().getExtras().getString("i15");
		from = getIntent().getExtras().getString("i6");
		hosId = getIntent().getExtras().getInt("i10");
		scanType = getIntent().getExtras().getInt("i13");

		isInDetail = getIntent().getExtras().getInt("i11", 0);
		initTitleBarWithImgBtn("医生", R.drawable.img_patien_des);
		nodata = (RelativeLayout) findViewById(R.id.nodata);

		// The search button is hidden, but its click still routes to onClick.
		findViewById(R.id.bar_right_btn).setVisibility(View.GONE);
		findViewById(R.id.bar_right_btn).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.zhuanjia_keshi_list);

		// The footer is created once and added before setAdapter, which older platform versions
		// need for footers to appear.
		tailView = (RelativeLayout) View.inflate(mContext, R.layout.pull_down_foot, null);
		listView.addFooterView(tailView);
		adaptor = new SpecialistAdapter(this);
		listView.setAdapter(adaptor);
		tailView.setOnClickListener(new ZhuanjiaKeshiYqssFooterClick(this));
		listView.setOnScrollListener(new ZhuanjiaKeshiYqssScrollListener(this));
		listView.setOnItemClickListener(new ZhuanjiaKeshiYqssItemClick(this));

	}

	/**
	 * Routes each response by its request code. A message.what of 1 counts as success.
	 */
	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		switch (message.requestCode) {
		case 1:
			// A new list for each first-page result. It becomes the adapter's backing list, which
			// later pages extend.
			zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			if (message.what == 1) {
				zhuanjiaListItem.addAll(JsonUtils.getBeanList(message.result, "Items", ZhuanjiaListItem.class));
				// The list is shown and the no-data view hidden only when the first page has rows.
				// An empty page changes neither view.
				if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adaptor.setItems(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
					// For example, a first page of 3 rows gives 3 < 10, so allLoad becomes false
					// and the footer is removed, which stops paging.
					if (zhuanjiaListItem.size() < Len) {
						allLoad = false;
						hideListFooter();
					}
				}
			} else {
				ToastUtil.showToastLong(this.getResources().getString(R.string.zwsj));
			}
			break;

		// Appends the new rows. For example, 20 shown plus 6 received gives 26, and since 6 < 10
		// paging ends.
		case 2:
			if (message.what == 1) {
				List<ZhuanjiaListItem> items = new ArrayList<ZhuanjiaListItem>();
				items.addAll(JsonUtils.getBeanList(message.result, "Items", ZhuanjiaListItem.class));
				adaptor.appendItems(items);
				adaptor.notifyDataSetChanged();
				if (items.size() < Len) {
					allLoad = false;
					hideListFooter();
				}
			} else {
				// A failed later page keeps allLoad true and shows the tap-to-load footer, so
				// tapping it retries.
				resetListFooter();
			}

			break;

		// After a case is submitted, reads the new Id into a local variable, leaving the Id field
		// unchanged, and opens the order detail with it. A parse error is printed and nothing
		// opens.
		case 6:
			if (message.what == 1) {
				try {
					JSONObject jsonObject = new JSONObject(message.result);
					int Id = jsonObject.getInt("Id");
					Intent intent = new Intent(mContext, OrderDetailActivity.class);
					intent.putExtra("i1", Id);
					intent.putExtra("i7", 11);
					startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		// Stores the parsed Id in the field, passes it through DataUtils and starts
		// MessageActivity. If parsing fails, the break skips both.
		case 8:
			if (message.what == 1) {
				try {
					JSONObject json = new JSONObject(message.result);
					Id = json.getInt("Id");
				} catch (JSONException e) {
					e.printStackTrace();
					break;
				}

				DataUtils.setTransferData(new MessageView(Id));
				ViewUtils.startActivity(mContext, MessageActivity.class);

			}
			break;

		}
	}

	/**
	 * Prevents a second registration when onResume runs again after the screen returns.
	 */
	private boolean receiverRegistered = false;

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("close_ZhuanjiaKeshiListView2Activity");
		if (!receiverRegistered) {
			registerReceiver(broadcastReceiver1, intentFilter);
			receiverRegistered = true;
		}
	}

	// 关闭 Activity 的广播接收器
	private BroadcastReceiver broadcastReceiver1 = new ZhuanjiaKeshiYqssCloseReceiver(this);

	/**
	 * Undoes the registration done in onResume.
	 */
	@Override
	protected void onDestroy() {

		super.onDestroy();
		unregisterReceiver(broadcastReceiver1);
	}

	/**
	 * Adapter over the specialist rows. setItems keeps the given list by reference, and
	 * appendItems mutates that same list. The activity field gives code that holds the adapter a
	 * handle on the enclosing screen.
	 */
	class SpecialistAdapter extends BaseAdapter {
		final ZhuanjiaKeshiListViewZxthActivity_yqss activity = ZhuanjiaKeshiListViewZxthActivity_yqss.this;
		private List<ZhuanjiaListItem> items;
		protected LayoutInflater inflater;
		protected Context context;

		public SpecialistAdapter(Context context) {

			this.context = context;
			inflater = LayoutInflater.from(context);
			items = new ArrayList<ZhuanjiaListItem>();
		}

		public void setItems(List<ZhuanjiaListItem> items) {
			this.items = items;
		}

		public void appendItems(List<ZhuanjiaListItem> items) {
			this.items.addAll(items);
		}

		@Override
		public int getCount() {

			// Counts data rows only. The footer is handled by the ListView itself.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {

			return items.get(position);
		}

		@Override
		public long getItemId(int position) {

			// The position is used as the id.
			return position;
		}

		/**
		 * Binds one row, recycling its view through the ViewHolder stored as a tag. Visibilities
		 * are set on every bind because a reused row keeps whatever the previous item set.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			final ZhuanjiaListItem cr = items.get(position);

			if (convertView == null) {
				// Inflating with a null parent drops the root's layout params. The class-level
				// suppression covers the lint warning.
				convertView = inflater.inflate(R.layout.activity_zhuanjia_list_item3, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_zhuanjianame);
				holder.specialtyText = (TextView) convertView.findViewById(R.id.tv_specialty);
				holder.departmentText = (TextView) convertView.findViewById(R.id.tv_department);
				holder.headImage = (ImageView) convertView.findViewById(R.id.iv_sd_picture);
				holder.askIcon = (ImageView) convertView.findViewById(R.id.iv_one);
				holder.iconTwo = (ImageView) convertView.findViewById(R.id.iv_two);
				holder.iconThree = (ImageView) convertView.findViewById(R.id.iv_three);
				holder.iconFour = (ImageView) convertView.findViewById(R.id.iv_four);
				holder.videoIcon = (ImageView) convertView.findViewById(R.id.iv_five);
				holder.iconSix = (ImageView) convertView.findViewById(R.id.iv_six);
				holder.iconSeven = (ImageView) convertView.findViewById(R.id.iv_seven);
				holder.consultButton = (Button) convertView.findViewById(R.id.btn_xd);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The ask icon appears only when OpenAsk equals 1.
			if (cr.getOpenAsk() == 1) {
				holder.askIcon.setVisibility(View.VISIBLE);
			} else {
				holder.askIcon.setVisibility(View.GONE);
			}

			// Icons two, three, four and six are hidden for every row.
			holder.iconTwo.setVisibility(View.GONE);
			holder.iconThree.setVisibility(View.GONE);
			holder.iconFour.setVisibility(View.GONE);

			// The video icon shows only when OpenVedio equals 1.
			if (cr.getOpenVedio() == 1) {
				holder.videoIcon.setVisibility(View.VISIBLE);
			} else {
				holder.videoIcon.setVisibility(View.GONE);
			}
			holder.iconSix.setVisibility(View.GONE);

			// Display name in large black text, followed by department and duty. Every value is
			// HTML-escaped, so data containing & or < shows literally.
			holder.nameText.setText(
					Html.fromHtml("<font color='#000000'><big>" + htmlText(cr.getDisplayName()) + "</big></font> "
							+ htmlText(cr.getDepName()) + " " + htmlText(cr.getDuty())));
			holder.departmentText.setText(cr.getHospitalName());
			// Speciality text follows the sc2 string resource with no separator added.
			holder.specialtyText.setText(context.getResources().getString(R.string.sc2) + cr.getSpeciality());

			GlobalApplication.getImageLoader().displayImage(cr.getHeadImageUrl(), holder.headImage,
					GlobalApplication.getLoaderOptionsheadmeal23());
			// The listener receives the row's item itself and is rebuilt on each bind, so a
			// recycled row never keeps an earlier doctor.
			holder.consultButton.setOnClickListener(new ZhuanjiaKeshiYqssDoctorClick(this, cr));
			return convertView;
		}

		/**
		 * String.valueOf makes a null value the text "null", and htmlEncode escapes the characters
		 * that Html.fromHtml would read as markup.
		 */
		private String htmlText(Object value) {
			return TextUtils.htmlEncode(String.valueOf(value));
		}

		/**
		 * Holds a row's child views so they are looked up once per inflated row.
		 */
		private class ViewHolder {
			TextView nameText;
			TextView specialtyText;
			TextView departmentText;
			ImageView headImage;
			ImageView askIcon;
			ImageView iconTwo;
			ImageView iconThree;
			ImageView iconFour;
			ImageView videoIcon;
			ImageView iconSix;
			ImageView iconSeven;
			Button consultButton;

		}

	}

	/**
	 * Handles only the title-bar button, which opens the platform search.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_right_btn:
			onSearchRequested();// 转换到搜索页
			break;
		}

	}

	/**
	 * Posts a surgery case built from opeDepId and the selection stored in
	 * OpreationPatientDetail.selectedCase, serialized by Gson as the body. It uses request code 6
	 * with no progress text, so networkCallBack's case 6 handles the reply. Exceptions are printed
	 * only.
	 */
	final void doNetWorkOpreation(int opeDepId) {
		try {
			JsonObject jsonObject = new JsonObject();
			jsonObject.add("body", new Gson().toJsonTree(new CaseModel(opeDepId, OpreationPatientDetail.selectedCase)));
			jsonObject.add("header", MainActivity.headerString);
			requestPostAsyncRequest(6, "", "https://dev-server.example:9000/AppApI3/api/Operate/PatientSumitOpe",
					jsonObject.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides and detaches the footer, so it no longer receives taps or counts toward the list
	 * total.
	 */
	private void hideListFooter() {
		tailView.setVisibility(View.GONE);

		listView.removeFooterView(tailView);
	}

	/**
	 * Shows the loading spinner and hides the tap-to-load text. Listeners call it before
	 * requesting a page.
	 */
	final void setListFooterLoading() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	/**
	 * Reverses the loading state so the footer invites a tap that requests the page again.
	 */
	private void resetListFooter() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	/**
	 * Read from an intent extra in initUI, with 0 when absent.
	 */
	int isInDetail = 0;

}
