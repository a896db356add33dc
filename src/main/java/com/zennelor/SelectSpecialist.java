/*
 * Runs the specialist selection screen: a search box whose keyword list overlays a frame, plus six
 * filter tabs shown by a ViewPagerIndicator over a ViewPager. onCreate wires views in initUI,
 * finds the pager and indicator in initView, and fills the tab titles and pager adapter in
 * initDatas before linking them. A search saves the keyword to the same search_history preference
 * string SearchActivity uses and opens SpeciaListViewActivity for a result. A successful result,
 * or one of three payment success codes, closes this screen. A receiver for the ZXDocActivityHave
 * action is registered on the first onResume and unregistered in onDestroy.
 */
package com.zennelor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.ZxTitle;
import com.soldenia.patient.search.SearchAutoAdapter;
import com.soldenia.patient.ui.base.BaseFragmentActivity;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.zxing.activity.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 专家号
 * 
 */
@SuppressLint("InflateParams")
public class SelectSpecialist extends BaseFragmentActivity implements
		View.OnClickListener {

	private Button btn_fanhui;
	EditText search_text3;
	private ImageButton img_search3;
	public static final String TAG = "ZXDocActivityHaveZxth";
	public static final String SEARCH_HISTORY = "search_history";
	SearchAutoAdapter mSearchAutoAdapter;
	ListView mAutoListView;
	public static final int SELECT_ZHUANJIA = 4;
	FrameLayout ff;
	private int MaxAutoSearchItem = -1;
	/**
	 * Read from the launching intent's i1 extra (0 when absent) and forwarded under the same key
	 * with each search.
	 */
	int serviceEnum = 0;

	private ViewPager mViewPager;
	private FragmentPagerAdapter mAdapter;
	private ViewPagerIndicator mIndicator;
	/**
	 * The order of this list is the tab order; it grows with every FestivalLab call, which happens
	 * once per onCreate.
	 */
	List<ZxTitle> mDatas = new ArrayList<ZxTitle>();
	/**
	 * Adds six titles with ids 1 to 6: rating, region, hospital, department, professional title
	 * and price.
	 */
	private void FestivalLab() {
		mDatas.add(new ZxTitle(1, "好评度"));
		mDatas.add(new ZxTitle(2, "地区"));
		mDatas.add(new ZxTitle(3, "医院"));
		mDatas.add(new ZxTitle(4, "科室"));
		mDatas.add(new ZxTitle(5, "职称"));
		mDatas.add(new ZxTitle(6, "价格"));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zx_doc_have);
		// Key presses the activity does not handle start a local search.
		setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
		// initUI must run before the clearFocus call below because it assigns search_text3;
		// initView and initDatas must both run before the indicator and pager are linked.
		initUI();
		initView();
		initDatas();
		
		search_text3.clearFocus();
		hideSoftKeyboard();
		// 设置标签标题
		mIndicator.setTabItemTitles(mDatas);
		// 设置关联的ViewPager
		mViewPager.setAdapter(mAdapter);
		// The indicator gets its titles before it is tied to the pager, and it starts on tab 0.
		mIndicator.setViewPager(mViewPager, 0);
	}

	private void initDatas() {
		FestivalLab();
		mAdapter = new SpecialistPagerAdapter(this,
				getSupportFragmentManager());
	}

	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.id_vp);
		mIndicator = (ViewPagerIndicator) findViewById(R.id.id_indicator);
	}

	private void initUI() {
		// Read before any search can start, so onClick always has a value to forward.
		serviceEnum = getIntent().getIntExtra("i1", 0);
		btn_fanhui=(Button)findViewById(R.id.image_back);
		btn_fanhui.setOnClickListener(this);
		search_text3=(EditText)findViewById(R.id.search_text3);
		search_text3.addTextChangedListener(new SearchTextWatcher3(this));
		search_text3.setOnTouchListener(new ListTouchListener(this));
		img_search3=(ImageButton)findViewById(R.id.img_search3);
		img_search3.setOnClickListener(this);
		mSearchAutoAdapter = new SearchAutoAdapter(this,
				MaxAutoSearchItem, this);
		mAutoListView = (ListView) findViewById(R.id.auto_listview2);
		ff=(FrameLayout) findViewById(R.id.ff);
		// The frame ff is hidden together with the keyword list after a search; a tap on it is
		// handled by HideListClickListener.
		ff.setOnClickListener(new HideListClickListener(this));
		mAutoListView.setAdapter(mSearchAutoAdapter);
		mAutoListView
				.setOnItemClickListener(new SpecialistItemClickListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			this.onBackPressed();
			break;

		case R.id.img_search3:
		String keyword = search_text3.getText().toString().trim();
		if (StringUtil.isEmpty(keyword)) {
			ToastUtil.showToastLong(R.string.bnwk);
		}else {
			saveSearchHistory(keyword);
			mSearchAutoAdapter.initSearchHistory();
			Intent intent = null;
			intent = new Intent(mContext, SpeciaListViewActivity.class);
			intent.putExtra("i7", TAG);
			intent.putExtra("i1", serviceEnum);
			intent.putExtra("i9", keyword);
			startActivityForResult(intent, SELECT_ZHUANJIA);
			search_text3.getEditableText().clear();
			// Unlike SearchActivity, this screen stays open: it hides the keyword list and its
			// frame and leaves closing to onActivityResult.
			mAutoListView.setVisibility(View.GONE);
			ff.setVisibility(View.GONE);
		}

			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each request code closes the screen only on its own success code; any other pair leaves
		// it open.
		if (requestCode == SELECT_ZHUANJIA) {
			if (resultCode == RESULT_OK) {
				this.finish();
			}
		}else if (requestCode == ConstantUtil.REQUEST_PHONE_PAY) {
			if (resultCode == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
				this.finish();
			}
		}else if (requestCode == ConstantUtil.REQUEST_VIDEO_PAY) {
			if (resultCode == ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS) {
				this.finish();
			}
		}else if (requestCode == ConstantUtil.REQUEST_WZ_PAY) {
			if (resultCode == ConstantUtil.REQUEST_WZ_PAY_SUCCESS) {
				this.finish();
			}
		}
	}

	/**
	 * Same storage scheme as SearchActivity: a comma-terminated list in the shared search_history
	 * preference, newest first, with a repeated keyword moved to the front.
	 */
	private void saveSearchHistory(String keyword) {
		if (keyword.length() >= 1) {
			SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY,
					MODE_PRIVATE);
			String longhistory = sp.getString(SEARCH_HISTORY, "");
			String[] tmpHistory = longhistory.split(",");
			ArrayList<String> history = new ArrayList<String>(
					Arrays.asList(tmpHistory));
			if (history.size() > 0) {
				for (int i = 0; i < history.size(); i++) {
					if (keyword.equals(history.get(i))) {
						history.remove(i);
						break;
					}
				}
				history.add(0, keyword);
			}
			if (history.size() > 0) {
				StringBuilder tmpHistory2 = new StringBuilder();
				for (int i = 0; i < history.size(); i++) {
					tmpHistory2.append(history.get(i) + ",");
				}
				sp.edit().putString(SEARCH_HISTORY, tmpHistory2.toString())
						.commit();
			} else {
				sp.edit().putString(SEARCH_HISTORY, keyword + ",").commit();
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// onResume runs on every return to the screen, so the flag keeps the receiver from being
		// registered more than once.
		if (!receiverRegistered) {
			IntentFilter intentfilter = new IntentFilter();
			intentfilter.addAction("ZXDocActivityHave");
			registerReceiver(broadcastReceiver1, intentfilter);
			receiverRegistered = true;
		}
	}
	/**
	 * Although declared after onResume, these instance fields are set when the activity object is
	 * constructed, before any lifecycle call.
	 */
	private boolean receiverRegistered = false;
	private BroadcastReceiver broadcastReceiver1 = new SpecialistFinishReceiver(
			this);
	
	@Override
	protected void onDestroy() {
		MyLogUtil.i("onDestroy");
		super.onDestroy();
		unregisterReceiver(broadcastReceiver1);
	}
}
