/*
 * Lists the patient's ratings page by page from the GetPatientRatings endpoint, ten per page, into
 * a UserPingjiaAdapter. onCreate sets up the list and footer and asks for page 1; networkCallBack
 * sorts replies by request code, 1 for the first page, which replaces the adapter's data, and 2
 * for later pages, which are appended. A reply shorter than Len sets allLoad and removes the
 * footer, and a failed later page restores the tap-to-load footer. The footer and scroll listeners
 * receive this activity and can reach the package-visible which_page, allLoad, doNetWork and
 * setListFooterLoading.
 */
package com.soldenia.patient;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.MyRatings;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.ui.view.adapter.UserPingjiaAdapter;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyRatingsListViewActivity extends BaseNetWorkActivity implements View.OnClickListener {
	public static final String TAG = "MyRatingsListViewActivity";
    
	private ListView listView;
    
	private UserPingjiaAdapter mAdaptor;
    
	private List<MyRatings> myRatingsListItem;
	int which_page;
	
	/**
	 * Once set to true it stays true; nothing here clears it.
	 */
	boolean allLoad=false;
	boolean mLastItemVisible = false;
	/**
	 * Sent as Size and also used as the end test: a reply with fewer than 10 items is taken as the
	 * last page.
	 */
	private static final int Len = 10;

	private RelativeLayout nodata;

	private RelativeLayout tailView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanjia_keshi);
		initUI();
		doNetWork(1);
	}

	/**
	 * The body carries Size and Page beside the shared header; page 1 shows a progress message
	 * under request code 1, any other page is silent under code 2. A failure while building the
	 * JSON is printed and no request goes out.
	 */
	final void doNetWork(int page) {
		try {
			JsonObject body = new JsonObject();
			body.addProperty("Size", Len);
			body.addProperty("Page", page);
			JsonObject requestJson=new JsonObject();
			requestJson.add("body", body);
			requestJson.add("header", MainActivity.headerString);
			
			if (page==1) {
				requestPostAsyncRequest(1,getString(R.string.progress_loading),
						"https://dev.patient-app.example:9000/AppApI3/api/Rating/GetPatientRatings",
						requestJson.toString());
			}else {
				requestPostAsyncRequest(2,"",
						"https://dev.patient-app.example:9000/AppApI3/api/Rating/GetPatientRatings",
						requestJson.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initUI() {

		initTitleBarWithImgBtn(getString(R.string.myratings), null);
	
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		listView = (ListView) findViewById(R.id.zhuanjia_keshi_list);
		
		// The footer's visibility is left as inflated; only the three footer methods below change
		// it.
		tailView=(RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
		listView.addFooterView(tailView);
		which_page=1;
		mAdaptor=new UserPingjiaAdapter(this);
		listView.setAdapter(mAdaptor);
		tailView.setOnClickListener(new RatingsFooterClickListener(this));
		listView.setOnScrollListener(new RatingsListScrollListener(this));
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			// A new list on every first-page reply, but the adapter data is only replaced when the
			// reply has at least one item, so an empty reply leaves earlier rows, the no-data view
			// and the footer as they were.
			myRatingsListItem = new ArrayList<MyRatings>();
			if (msg.what == 1) {
				myRatingsListItem.addAll(JsonUtils.getBeanList(msg.result, "Items",MyRatings.class));
					if (myRatingsListItem.size()>0) {
						nodata.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						mAdaptor.setContacts(myRatingsListItem);
						mAdaptor.notifyDataSetChanged();
						
						// E.g. 4 items: 4 < 10, so allLoad is set and the footer is removed.
						if (myRatingsListItem.size()<Len) {
							allLoad=true;
							hideListFooter();
						}
					}
			}else {
				// Shows the error text carried by the message rather than a fixed string.
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 2:
			if (msg.what == 1) {
				List<MyRatings> ratings2=new ArrayList<MyRatings>();
				ratings2.addAll(JsonUtils.getBeanList(msg.result, "Items",MyRatings.class));
				mAdaptor.addConstacts(ratings2);
				mAdaptor.notifyDataSetChanged();
				
				if (ratings2.size()<Len) {
					allLoad=true;
					hideListFooter();
				}
			}else {
				// A failed later page keeps allLoad false and switches the footer to tap-to-load
				// for a retry.
				resetListFooter();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}
	/**
	 * The footer row is removed from the ListView, not only hidden, and is never added back here.
	 */
	private void hideListFooter() {
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}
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
	

}
