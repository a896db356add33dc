/*
 * Shows a search screen that lists hot departments from the server in a grid and a saved keyword
 * history in a list. onCreate builds the views in initUI and then starts the department request.
 * Its reply arrives in networkCallBack under request code 9 and fills the grid. Pressing the
 * search button stores the keyword in a comma-separated SharedPreferences string, opens
 * SpeciaListViewActivity with the keyword and closes this screen.
 */
package com.zennelor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.bean.SimpleDepartment;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.search.SearchAutoAdapter2;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchActivity extends BaseNetWorkActivity2 implements View.OnClickListener {

	public static String TAG = "SearchActivity";
	public static final String SEARCH_HISTORY = "search_history";
	private GridView gv_hotserach;
	EditText  search_text3;
	private ImageButton img_search3;
	SearchAutoAdapter2 mSearchAutoAdapter;
	ListView mAutoListView;
	public static final int SELECT_ZHUANJIA = 4;
	/**
	 * Passed unchanged to the SearchAutoAdapter2 constructor; this class reads it nowhere else.
	 */
	private int MaxAutoSearchItem=-1;
	private HotSerachAdapter hotSerachAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_main);
		initUI();
		doNetWorkDepartment();
	}
	
	private void initUI() {
		View view = findViewById(R.id.image_back);
		// The back view is optional in the layout; when it is missing, no back listener is
		// attached and the rest of setup still runs.
		if(view != null){
			View.OnClickListener pageRefreshListener = new SearchBackListener(this);
			view.setOnClickListener(pageRefreshListener);
		}
		gv_hotserach = (GridView)findViewById(R.id.gv_hotserach);
		gv_hotserach.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The adapter is created here but attached to the grid only in networkCallBack, once a
		// non-empty department list has arrived, so the grid stays empty if the request fails or
		// returns nothing.
		hotSerachAdapter = new HotSerachAdapter(this);
		hotSerachAdapter.setItemStyle(1);
		mSearchAutoAdapter = new SearchAutoAdapter2(this,MaxAutoSearchItem,this);
		search_text3 = (EditText)findViewById(R.id.search_text3);
		search_text3.clearFocus();
		img_search3=(ImageButton)findViewById(R.id.img_search3);
		img_search3.setOnClickListener(this);
		mAutoListView = (ListView) findViewById(R.id.lv_history);
		mAutoListView.setAdapter(mSearchAutoAdapter);
		mAutoListView.setOnItemClickListener( new SearchItemClickListener2(this));
	}
	private void doNetWorkDepartment() {
		try {
			JsonObject RequestParams = new JsonObject();
			JsonObject body = new JsonObject();
			// Asks for the first page with 8 departments; the header part of the request is taken
			// from MainActivity.headerString.
			body.addProperty("pageIndex", 1);
			body.addProperty("pageSize", 8);
			RequestParams.add("body", body);
			RequestParams.add("header", MainActivity.headerString);
			// Request code 9 is the value networkCallBack switches on, so both must change
			// together.
			requestPostAsyncRequest(
					9,
					"", "https://api.hospital-service.example/v1/hospital/GetHotDepartment",
					RequestParams.toString());
		} catch (Exception e) {
			// Any failure while building or sending the request is only printed, which leaves the
			// hot grid unfilled.
			e.printStackTrace();
		}
	}
	
	@Override
	protected void networkCallBack(AsyncTaskMessage m) {
		switch (m.requestCode) {
		case 9:
			// Only a message whose what equals 1 is handled; any other value leaves the grid as it
			// is.
			if (m.what == 1) {
				ArrayList<SimpleDepartment> list = new ArrayList<SimpleDepartment>();
				list.addAll(JsonUtils.getBeanList(m.result,
						"depatrmentInfoCommonList", SimpleDepartment.class));
				// An empty result keeps the previous grid state instead of attaching an empty
				// list.
				if (list.size() > 0) {
					hotSerachAdapter.setList(list);
					gv_hotserach.setAdapter(hotSerachAdapter);
					hotSerachAdapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reacts only to the specialist list started with SELECT_ZHUANJIA returning RESULT_OK;
		// other results are ignored.
		if (requestCode == SELECT_ZHUANJIA) {
			if (resultCode == RESULT_OK) {
				this.onBackPressed();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_search3:
		String keyword = search_text3.getText().toString().trim();
		// Whitespace-only input has been trimmed to empty on the line above, so it only shows a
		// toast.
		if (StringUtil.isEmpty(keyword)) {
			ToastUtil.showToastLong(R.string.bnwk);
		}else {
			saveSearchHistory(keyword);
			// Called only after saveSearchHistory has committed the new history string.
			mSearchAutoAdapter.initSearchHistory();
			Intent intent = null;
			intent = new Intent(mContext,SpeciaListViewActivity.class);
			intent.putExtra("i7", TAG);
			intent.putExtra("i9", keyword);
			startActivityForResult(intent, SELECT_ZHUANJIA);
			search_text3.getEditableText().clear();
			// This screen is closed as soon as the list activity is launched.
			finish();
		}
		break;

		default:
			break;
		}
	}
	
	private void saveSearchHistory(String keyword){
		// History is one string of keywords, each followed by a comma, newest first. Example:
		// stored "a,b," with keyword b splits to [a, b], drops b, inserts it at index 0 and writes
		// "b,a,".
		if(keyword.length()>=1){
			SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
			String longhistory = sp.getString(SEARCH_HISTORY, "");
			String[] tmpHistory = longhistory.split(",");
			ArrayList<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
			if(history.size()>0){
				for(int i=0;i<history.size();i++){
					// Only the first match is removed, then the loop stops.
					if(keyword.equals(history.get(i))){
						history.remove(i);
						break;
					}
				}
				history.add(0,keyword);
			}
			if(history.size()>0){
				StringBuilder tmpHistory2 = new StringBuilder();
				for(int i=0;i<history.size();i++){
					tmpHistory2.append(history.get(i)+",");
				}
				// commit() writes synchronously before onClick goes on to launch the list.
				sp.edit().putString(SEARCH_HISTORY, tmpHistory2.toString()).commit();
			}else{
				// Reached only when the split yields no elements; the keyword alone is then
				// stored.
				sp.edit().putString(SEARCH_HISTORY, keyword+",").commit();
			}
		}
	}

}
