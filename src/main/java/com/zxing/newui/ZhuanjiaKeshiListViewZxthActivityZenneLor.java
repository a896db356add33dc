/*
 * Shows one hospital's specialists in a paged list, posting a JSON search request for ten rows per
 * page. onCreate reads extras and sets up the list, footer and adapter in initUI, then asks for
 * page 1. networkCallBack sorts replies by request code: 1 replaces the list, 2 appends a page,
 * and 8 opens a message screen for a returned Id. Rows here carry no consult-button handler. A
 * short page ends paging by removing the footer. A close-broadcast receiver lives from the first
 * onResume until onDestroy.
 */
package com.zxing.newui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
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

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生列表页
 * 
 * 
 */
@SuppressLint("InflateParams")
public class ZhuanjiaKeshiListViewZxthActivityZenneLor extends BaseNetWorkActivity
        implements View.OnClickListener{
	
	/**
	 * Holds the same text as the tag in ZhuanjiaKeshiListViewZxthActivity.
	 */
	public static final String TAG = "ZhuanjiaKeshiListViewZxthActivity";
	
    /**
     * Rows requested per page. A reply with fewer rows than this ends paging.
     */
    private static final int Len = 10;
	private ListView listView;
	/**
	 * Removed from the list by hideListFooter after the last page.
	 */
	private RelativeLayout tailView;// 脚部
	private RelativeLayout nodata;

	/**
	 * Created anew for each page-1 reply and shared by reference with the adapter, so appended
	 * pages grow this same list.
	 */
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	private SpecialistAdapter adaptor;
	private FromUser patient;
	
	/**
	 * Filled from extra i10 by initUI and sent as HospitalId, so it must be read before
	 * doNetWork(1).
	 */
	int hosId;
	/**
	 * Cleared once a page arrives with fewer than Len rows.
	 */
	boolean allLoad = true;
	boolean mLastItemVisible = false;
	int which_page = 1;
	private String queryString;
	int scanType;
	/**
	 * From extra i11, or 0 when the extra is missing.
	 */
	int isInDetail = 0;
	
	private int P;
	private int doctroId;
	private int dosId;
	String from;
	
	private int Id;
	String smzlTag;
	
	/**
	 * Bound to this activity and registered in onResume for the
	 * close_ZhuanjiaKeshiListView2Activity action.
	 */
	private BroadcastReceiver broadcastReceiver1 = new ZhuanjiaKeshiZenneLorCloseReceiver(
			this);


		/** Called when the activity is first created. */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
		// initUI must come before doNetWork(1), since the reply handler uses the views and adapter
		// it creates.
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_zhuanjia_keshi);

		setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);

		initUI();
		doNetWork(1);
	}
	/**
	 * Sends code 1 with a loading message for page 1, and code 2 with no message for any later
	 * page; the callback relies on that code to choose replace or append. For example, p=2 posts
	 * Page 2 and Size 10 under code 2. Any exception is printed and the request is skipped.
	 */
	final void doNetWork(int p) {
		try {
			JsonObject json = new JsonObject();
			JsonObject body = new JsonObject();
			// SearchStr is included only when extra i14 is present.
			if(getIntent().getStringExtra("i14") != null){
				body.addProperty("SearchStr", getIntent().getStringExtra("i14").toString());
			}
			body.addProperty("HospitalId", hosId);
			body.addProperty("Size", Len);
			body.addProperty("Page", p);
			json.add("body", body);
			// The header comes from the shared static MainActivity.headerString.
			json.add("header", MainActivity.headerString);
			
			if (p == 1) {
				requestPostAsyncRequest(
						1,
						getString(R.string.progress_loading),
							"https://patient-api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", json.toString());
				
			} else {
				requestPostAsyncRequest(
						2,
						"",
							"https://patient-api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", json.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Assumes the intent has extras; missing int extras read as 0.
	 */
	private void initUI() {
		smzlTag = getIntent().getExtras().getString("i15");
		from = getIntent().getExtras().getString("i6");
		hosId = getIntent().getExtras().getInt("i10");
		scanType = getIntent().getExtras().getInt("i13");
		isInDetail = getIntent().getExtras().getInt("i11", 0);
		initTitleBarWithImgBtn("医生",R.drawable.img_patien_des);
		nodata =(RelativeLayout) findViewById(R.id.nodata);
		// The right button is hidden yet still routed to onClick.
		findViewById(R.id.bar_right_btn).setVisibility(View.GONE);
		findViewById(R.id.bar_right_btn).setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.zhuanjia_keshi_list);
		tailView = (RelativeLayout) View.inflate(mContext,
                R.layout.pull_down_foot, null);
		// The footer is added before setAdapter so it is part of the list from the start.
		listView.addFooterView(tailView);
		adaptor = new SpecialistAdapter(this);
		listView.setAdapter(adaptor);
		
		
		// The footer, scroll and item listeners each get this activity to call back into it.
		tailView.setOnClickListener(new ZhuanjiaKeshiZenneLorFooterClick(this));
		
		listView.setOnScrollListener(new ZhuanjiaKeshiZenneLorScrollListener(this));
		listView.setOnItemClickListener(new ZhuanjiaKeshiZenneLorItemClick(this));
		
	}


	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		// On success, reads Id and opens MessageActivity with a MessageView passed through
		// DataUtils; a parse error leaves the screen as it is.
		case 8:
			if (msg.what == 1) {
				try {
					JSONObject jsonObject = new JSONObject(msg.result);
					Id = jsonObject.getInt("Id");
				} catch (JSONException e) {
					e.printStackTrace();
					break;
				}
				DataUtils.setTransferData(new MessageView(Id));
				ViewUtils.startActivity(mContext, MessageActivity.class);
			}
			break;
		// First-page reply. For example, 3 rows are shown and the footer is dropped because 3 <
		// 10. A failure shows a toast and leaves the list untouched.
		case 1:
			// 首页查询
			zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			
			
			if (msg.what == 1) {
				
				zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result,"Items",ZhuanjiaListItem.class));
				
				if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adaptor.setItems(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
					// Exactly Len rows keep the footer, so a further request may come back empty
					// before paging stops.
					if (zhuanjiaListItem.size() < Len) {
						allLoad = false;
						hideListFooter();
					}
				}
			}else {
				ToastUtil.showToastLong(getResources().getString(
						R.string.zwsj)); 
			}
			break;
		// Later-page reply. For example, 10 rows keep paging open, while 6 rows end it. On failure
		// the footer goes back to its tap-to-load state.
		case 2:
			// 上拉查询
			if (msg.what == 1) {
				List<ZhuanjiaListItem> more = new ArrayList<ZhuanjiaListItem>();
				more.addAll(JsonUtils.getBeanList(msg.result,"Items",ZhuanjiaListItem.class));
				adaptor.addItems(more);
				adaptor.notifyDataSetChanged();
				if (more.size() < Len) {
					allLoad = false;
					hideListFooter();
				}
			} else {
				resetListFooter();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Guards onResume so the receiver is registered once per activity.
	 */
	private boolean receiverRegistered = false;

	@Override
	public void onResume() {
		super.onResume();

		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("close_ZhuanjiaKeshiListView2Activity");
		if (!receiverRegistered) {
			registerReceiver(broadcastReceiver1, filter2);
			receiverRegistered = true;
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver1);

	}
	
	/**
	 * Shows the loading spinner in place of the tap prompt. It is package-visible for outside
	 * listeners.
	 */
	final void setListFooterLoading() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	/**
	 * Restores the tap-to-load footer after a failed page.
	 */
	private void resetListFooter() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	/**
	 * Both hides the footer and detaches it from the ListView.
	 */
	private void hideListFooter() {
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}

	/**
	 * Binds rows to activity_zhuanjia_list_item2 and starts empty, so the list shows nothing
	 * before page 1.
	 */
	private class SpecialistAdapter extends BaseAdapter {

		protected Context context;
		protected LayoutInflater inflater;
		private List<ZhuanjiaListItem> items;

		public void setItems(List<ZhuanjiaListItem> items1) {
			items = items1;
		}

		/**
		 * Adds to the list set by setItems, which is the activity's zhuanjiaListItem.
		 */
		public void addItems(List<ZhuanjiaListItem> items2) {
			items.addAll(items2);
		}

		public SpecialistAdapter(Context contexts) {
			this.context = contexts;
			this.inflater = LayoutInflater.from(context);
			this.items = new ArrayList<ZhuanjiaListItem>();
		}

		public int getCount() {
			return items == null ? 0 : items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a row and caches its views in a tagged ViewHolder only when no recycled view is
		 * supplied.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			final ZhuanjiaListItem item = items.get(position);
			ViewHolder holder;
			if (convertView == null) {

				convertView = inflater.inflate(
						R.layout.activity_zhuanjia_list_item2, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_zhuanjianame);
				holder.specialtyText = (TextView) convertView
						.findViewById(R.id.tv_specialty);
				holder.departmentText = (TextView) convertView
						.findViewById(R.id.tv_department);
				holder.pictureView = (ImageView) convertView
						.findViewById(R.id.iv_sd_picture);
				holder.iconOne = (ImageView) convertView
						.findViewById(R.id.iv_one);
				holder.iconTwo = (ImageView) convertView
						.findViewById(R.id.iv_two);
				holder.iconThree = (ImageView) convertView
						.findViewById(R.id.iv_three);
				holder.iconFour = (ImageView) convertView
						.findViewById(R.id.iv_four);
				holder.iconFive = (ImageView) convertView
						.findViewById(R.id.iv_five);
				holder.iconSix = (ImageView) convertView
						.findViewById(R.id.iv_six);
				holder.iconSeven = (ImageView) convertView
						.findViewById(R.id.iv_seven);
				holder.consultButton = (Button) convertView
						.findViewById(R.id.btn_xd);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			
			// All icons are reset on every bind so a reused row shows only this item's flags:
			// iconOne for OpenAsk == 1 and iconFive for OpenVedio == 1.
			if (item.getOpenAsk() == 1) {
				holder.iconOne.setVisibility(View.VISIBLE);
			}else {
				holder.iconOne.setVisibility(View.GONE);
			}
			
			holder.iconTwo.setVisibility(View.GONE);
			holder.iconThree.setVisibility(View.GONE);
			holder.iconFour.setVisibility(View.GONE);
			
			if (item.getOpenVedio() == 1) {
				holder.iconFive.setVisibility(View.VISIBLE);
			}else {
				holder.iconFive.setVisibility(View.GONE);
			}
			holder.iconSix.setVisibility(View.GONE);
			// The display name is enlarged and black via HTML, then department and duty follow as
			// plain text.
			holder.nameText.setText(Html.fromHtml("<font color='#000000'><big>"
					+ item.getDisplayName() + "</big></font> "
					+ item.getDepName() + " " + item.getDuty()));
			holder.departmentText.setText(item.getHospitalName()); 
			holder.specialtyText
					.setText(context.getResources().getString(R.string.sc2) + item.getSpeciality());
			// The head image loads through the shared image loader with its head-image options.
			GlobalApplication.getImageLoader().displayImage(
					item.getHeadImageUrl(), holder.pictureView,
					GlobalApplication.getLoaderOptionsheadmeal23());

			return convertView;
		}

		private class ViewHolder {
			TextView nameText;
			TextView specialtyText;
			TextView departmentText;
			ImageView pictureView;
			ImageView iconOne;
			ImageView iconTwo;
			ImageView iconThree;
			ImageView iconFour;
			ImageView iconFive;
			ImageView iconSix;
			ImageView iconSeven;
			Button consultButton;
		}
	}
	
	/**
	 * Only the title-bar right button acts, opening the search UI.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_right_btn:
			onSearchRequested();
			break;

		default:
			break;
		}	
	}
}
