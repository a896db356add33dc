/*
 * Shows a paged list of specialist doctors fetched from the clinic API, with three filter tabs
 * (department, hospital, service type), pull-to-refresh and a search box. onCreate builds the
 * views and requests page 1 of the unfiltered search. Choosing a filter goes through
 * HidePopAndShowDate, which resets paging and calls doNetWorkType. networkCallBack takes request
 * code 2 for a first page, which replaces the rows, and code 3 for a later page, which appends
 * them. The listener objects created in initUI and initListener receive this activity and share
 * its package-private paging fields (which_page, allLoads, type, the id fields) and the footer
 * view.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Welvivex.Bean.KeyWithPagingBody;
import com.Welvivex.view.ExpandTabView;
import com.Welvivex.view.ViewDepartment;
import com.Welvivex.view.ViewHospital;
import com.Welvivex.view.ViewType;
import com.google.gson.JsonObject;
import com.soldenia.patient.bean.SimpleDoctor;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.main.animation.Constant;
import com.soldenia.patient.main.animation.SwitchAnimationUtil;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.search.SearchAutoAdapter;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Footer and row layouts are inflated with a null parent, hence the suppressed lint check.
 */
@SuppressLint("InflateParams")
public class ZhuanjiaActivity extends BaseNetWorkActivity2 implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	public static final String TAG = "ZhuanjiaActivity";

	/**
	 * Sent as the body id by doNetWorkType, chosen by type; this class only reads them, so each
	 * must already hold the selected id before a filtered request is made.
	 */
	int hosId;
	int departmentId;
	int valueType;
	ViewHospital viewHospital;
	ViewDepartment viewDepartment;
	ViewType viewType;
	ExpandTabView expandTabView;

	EditText edt_search;

	/**
	 * Page size sent as pageSize; a response with fewer rows than this is treated as the last
	 * page.
	 */
	private static final int Len = 10;
	SwipeRefreshLayout mSwipeLayout;
	/**
	 * Set true once a short page arrives; HidePopAndShowDate resets it to false when a new filter
	 * starts a fresh listing.
	 */
	boolean allLoads = false;
	boolean mLastItemVisible = false;
	int which_page = 1;
	private DoctorAdapter adaptor;
	private List<SimpleDoctor> zhuanjiaListItem = new ArrayList<SimpleDoctor>();
	private ListView listView;
	private RelativeLayout tailView;
	private RelativeLayout nodata;

	private List<SimpleDoctor> list_add;
	private ImageView iv_search;
	private TextView search_text;
	private ExpandTabView tv_department;

	/**
	 * Holds the active filter, compared against GlobalApplication.viewType, viewDepartment and
	 * viewHospital to pick the endpoint.
	 */
	private int type;
	public static final String SEARCH_HISTORY = "search_history";
	ListView mAutoListView;
	SearchAutoAdapter mSearchAutoAdapter;
	private int MaxAutoSearchItem = -1;

	/**
	 * Time of the last back press; it starts at 0, so the first press always falls outside the
	 * 3000 ms window and only shows the toast.
	 */
	long firstTime;

	/**
	 * Order must match the label order passed alongside it in initVaule: department, hospital,
	 * service type.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();
	/**
	 * Becomes true after the first filter choice; only then does a non-empty first page make the
	 * footer visible.
	 */
	boolean isWelviVex = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanjia);

		// 动画
		Constant.mType = SwitchAnimationUtil.AnimationType.HORIZION_LEFT;
		new SwitchAnimationUtil().startAnimation(
				getWindow().getDecorView(), Constant.mType);
		// initUI creates the filter views and list that initVaule and initListener use, so it must
		// run first; the first request then loads page 1 with no filter.
		initUI();
		initVaule();
		initListener();
		doNetWork2(1);

		// The swipe layout is looked up after the request is sent; networkCallBack makes it
		// visible when a first page has rows.
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		mSwipeLayout.setOnRefreshListener(this);

		mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		mSwipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
					}
				});

	}

	private void initListener() {
		viewHospital.setOnSelectListener(new ZhuanjiaHospitalSelectListener(this));

		viewDepartment.setOnSelectListener(new ZhuanjiaDepartmentSelectListener(this));

		viewType.setOnSelectListener(new ZhuanjiaTypeSelectListener(this));

	}

	/**
	 * Closes the open dropdown and restarts the listing for the chosen filter at page 1. The
	 * filter id fields are not set here, so they must be assigned before this is called. A
	 * position matching none of the three constants still closes the dropdown and re-adds the
	 * footer, but sends no request.
	 */
	final void HidePopAndShowDate(View showText, int position, int valueType) {
		expandTabView.onPressBack();
		isWelviVex = true;

		allLoads = false;
		// hideListFooter removes the footer after a last page, so it is re-added here before a new
		// listing can page again.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(tailView);
		}
		if (position == GlobalApplication.viewType) {
			type = position;
			// Once a first page has arrived, this list is the same object the adapter holds, so
			// clearing it also empties the displayed rows.
			zhuanjiaListItem.clear();
			which_page = 1;
			listView.setAdapter(adaptor);
			tailView.setVisibility(View.GONE);

			doNetWorkType(which_page);

		} else if (position == GlobalApplication.viewDepartment) {

			type = position;
			zhuanjiaListItem.clear();
			which_page = 1;
			listView.setAdapter(adaptor);
			tailView.setVisibility(View.GONE);
			doNetWorkType(which_page);

		} else if (position == GlobalApplication.viewHospital) {
			type = position;
			zhuanjiaListItem.clear();
			which_page = 1;
			listView.setAdapter(adaptor);
			tailView.setVisibility(View.GONE);
			doNetWorkType(which_page);
		}

	}

	/**
	 * Tab labels are department, hospital and service type, in the same order as mViewArray.
	 */
	private void initVaule() {
		mViewArray.add(viewDepartment);
		mViewArray.add(viewHospital);
		mViewArray.add(viewType);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("科室");
		mTextArray.add("医院");
		mTextArray.add("服务类型");
		expandTabView.setValue(mTextArray, mViewArray);
		expandTabView.setIntDimissEditFocuse(new ZhuanjiaDismissListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes any open filter dropdown when the screen loses focus.
		expandTabView.onPressBack();
	}


	@Override
	public void onRefresh() {
		// ZhuanjiaRefreshTask runs on this thread's looper one second after the pull gesture.
		new Handler().postDelayed(new ZhuanjiaRefreshTask(this), 1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		((GlobalApplication) getApplication()).setZhuanjiaActivity(this);
		((GlobalApplication) getApplication()).clearNotify();
	}

	/**
	 * Requests one page of the keyword search with an empty key. Page 1 uses request code 2 with a
	 * progress message; any other page uses code 3 with an empty message. networkCallBack switches
	 * on that code.
	 */
	final void doNetWork2(int pageIndexs) {
		try {
			JsonObject paramsObj = new JsonObject();

			JsonObject bodyObj = new JsonObject();
			bodyObj.addProperty(KeyWithPagingBody.key, "");
			bodyObj.addProperty(KeyWithPagingBody.pageIndex, pageIndexs);
			bodyObj.addProperty(KeyWithPagingBody.pageSize, Len);

			paramsObj.add("body", bodyObj);
			paramsObj.add("header", MainActivity.headerString);

			if (pageIndexs == 1)
				requestPostAsyncRequest(2,
						getString(R.string.progress_loading),
						"https://api.clinic.example/v1/specialist/list/search", paramsObj.toString());
			else
				requestPostAsyncRequest(
						3, "",
						"https://api.clinic.example/v1/specialist/list/search", paramsObj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initUI() {
		expandTabView = (ExpandTabView) findViewById(R.id.tv_department);

		viewHospital = new ViewHospital(this);
		viewDepartment = new ViewDepartment(this);
		viewType = new ViewType(this);

		edt_search = (EditText) findViewById(R.id.search_text);

		iv_search = (ImageView) findViewById(R.id.img_search);
		iv_search.setOnClickListener(this);
		nodata = (RelativeLayout) findViewById(R.id.nodata);

		listView = (ListView) findViewById(R.id.zhuanjia_list);
		tailView = (RelativeLayout) View.inflate(mContext,
				R.layout.activity_pull_down_foot, null);
		// The footer is added before setAdapter, which older Android versions require for ListView
		// footers.
		listView.addFooterView(tailView);

		nodata.setOnClickListener(new ZhuanjiaReloadClickListener(this));

		adaptor = new DoctorAdapter(this);
		listView.setAdapter(adaptor);

		tailView.setOnClickListener(new ZhuanjiaLoadMoreClickListener(this));

		listView.setOnScrollListener(new ZhuanjiaActivityScrollListener(this));

		mSearchAutoAdapter = new SearchAutoAdapter(this, MaxAutoSearchItem,
				this);

		mAutoListView = (ListView) findViewById(R.id.auto_listview2);
		mAutoListView.setAdapter(mSearchAutoAdapter);
		mAutoListView.setOnItemClickListener(new ZhuanjiaSearchItemClickListener(this));
		edt_search.addTextChangedListener(new ZhuanjiaSearchTextWatcher(this));
		edt_search.setOnTouchListener(new ZhuanjiaTouchListener(this));
	}

	/**
	 * Builds the same paged body as doNetWork2, but with the id for the active filter: valueType
	 * for service type, departmentId for department, hosId for hospital. Each goes to its own
	 * endpoint. Code 2 marks page 1 and code 3 any later page, and both show the loading message.
	 * If type matches no constant, nothing is sent.
	 */
	final void doNetWorkType(int pageIndexs) {
		if (type == GlobalApplication.viewType) {
			try {
				JsonObject paramsObj = new JsonObject();

				JsonObject bodyObj = new JsonObject();
				bodyObj.addProperty(KeyWithPagingBody.id, valueType);
				bodyObj.addProperty(KeyWithPagingBody.pageIndex, pageIndexs);
				bodyObj.addProperty(KeyWithPagingBody.pageSize, Len);

				paramsObj.add("body", bodyObj);
				paramsObj.add("header", MainActivity.headerString);

				if (pageIndexs == 1)
					requestPostAsyncRequest(
							2,
							getString(R.string.progress_loading),
							"https://api.clinic.example/v1/specialist/list/ByService",
							paramsObj.toString());
				else
					requestPostAsyncRequest(
							3,
							getString(R.string.progress_loading),
							"https://api.clinic.example/v1/specialist/list/ByService",
							paramsObj.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (type == GlobalApplication.viewDepartment) {
			try {
				JsonObject paramsObj = new JsonObject();

				JsonObject bodyObj = new JsonObject();
				bodyObj.addProperty(KeyWithPagingBody.id, departmentId);
				bodyObj.addProperty(KeyWithPagingBody.pageIndex, pageIndexs);
				bodyObj.addProperty(KeyWithPagingBody.pageSize, Len);

				paramsObj.add("body", bodyObj);
				paramsObj.add("header", MainActivity.headerString);

				if (pageIndexs == 1)
					requestPostAsyncRequest(
							2,
							getString(R.string.progress_loading),
							"https://api.clinic.example/v1/specialist/list/ByDepartment",
							paramsObj.toString());
				else
					requestPostAsyncRequest(
							3,
							getString(R.string.progress_loading),
							"https://api.clinic.example/v1/specialist/list/ByDepartment",
							paramsObj.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (type == GlobalApplication.viewHospital) {
			try {
				JsonObject paramsObj = new JsonObject();

				JsonObject bodyObj = new JsonObject();
				bodyObj.addProperty(KeyWithPagingBody.id, hosId);
				bodyObj.addProperty(KeyWithPagingBody.pageIndex, pageIndexs);
				bodyObj.addProperty(KeyWithPagingBody.pageSize, Len);

				paramsObj.add("body", bodyObj);
				paramsObj.add("header", MainActivity.headerString);

				if (pageIndexs == 1)
					requestPostAsyncRequest(
							2,
							getString(R.string.progress_loading),
							"https://api.clinic.example/v1/specialist/list/ByHospital",
							paramsObj.toString());
				else
					requestPostAsyncRequest(
							3,
							getString(R.string.progress_loading),
							"https://api.clinic.example/v1/specialist/list/ByHospital",
							paramsObj.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Two presses within 3000 ms leave the screen. For example, presses at t and t+2000 ms
		// close it, while a press at t+4000 ms only resets the window and shows the toast again.
		if (System.currentTimeMillis() - firstTime < 3000) {
			super.onBackPressed();
			// Posted after the default back handling, so ZhuanjiaCloseAppTask runs on a later pass
			// of the handler's queue.
			handler.post(new ZhuanjiaCloseAppTask(this));
		} else {
			firstTime = System.currentTimeMillis();
			ToastUtil.showToastLong(getString(R.string.toast_back));
		}

	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		// Code 2 carries a first page and replaces the rows; code 3 carries a later page and
		// appends them. msg.what == 1 marks a successful response.
		switch (msg.requestCode) {
		case 2:
			// A fresh list is made on every first-page response and handed to the adapter below.
			// zhuanjiaListItem stays an empty list until the first such response arrives.
			zhuanjiaListItem = new ArrayList<SimpleDoctor>();
			if (msg.what == 1) {
				zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result,
						"doctorInfoCommonList", SimpleDoctor.class));

				// On an empty first page the adapter is left unchanged and the no-data view is
				// shown; tapping it triggers the reload listener.
				if (zhuanjiaListItem.size() > 0) {
					nodata.setVisibility(View.GONE);
					mSwipeLayout.setVisibility(View.VISIBLE);
					// The adapter keeps this list object itself, so later addDoctors calls grow
					// zhuanjiaListItem too.
					adaptor.setDoctors(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
					if (isWelviVex) {
						tailView.setVisibility(View.VISIBLE);
					}
					// A full page of 10 leaves the footer for further loading; a page of 7 is
					// shorter than Len, so allLoads becomes true and the footer is removed.
					if (!(zhuanjiaListItem.size() < Len)) {
					} else {
						allLoads = true;
						hideListFooter();
					}
				} else
					nodata.setVisibility(View.VISIBLE);

			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 3:
			if (msg.what == 1) {
				list_add = new ArrayList<SimpleDoctor>();
				list_add.clear();
				list_add.addAll(JsonUtils.getBeanList(msg.result,
						"doctorInfoCommonList", SimpleDoctor.class));

				adaptor.addDoctors(list_add);
				adaptor.notifyDataSetChanged();

				// Same last-page test as for the first page: fewer than Len appended rows ends
				// paging.
				if (!(list_add.size() < Len)) {

				} else {
					allLoads = true;
					hideListFooter();
				}

			} else {
				// A failed later page switches the footer to its tap-to-retry state instead of
				// showing an error toast.
				resetListFooter();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the footer's spinner and hides its retry text, the reverse of resetListFooter.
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
	 * Removing the view from the list, not just hiding it, is why HidePopAndShowDate checks the
	 * footer count before re-adding it.
	 */
	private void hideListFooter() {
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}

	/**
	 * Binds SimpleDoctor rows with a view holder; its list is replaced by setDoctors and extended
	 * by addDoctors.
	 */
	class DoctorAdapter extends BaseAdapter {

		protected Context context;
		protected LayoutInflater inflater;
		private List<SimpleDoctor> doctors;

		public DoctorAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.doctors = new ArrayList<SimpleDoctor>();
		}

		/**
		 * Stores the caller's list by reference, so the caller and this adapter then share it.
		 */
		public void setDoctors(List<SimpleDoctor> doctors) {
			this.doctors = doctors;
		}

		public void addDoctors(List<SimpleDoctor> newdoctors) {
			this.doctors.addAll(newdoctors);
		}

		@Override
		public int getCount() {
			// Only getCount guards against a null list; getItem and getView index the list
			// directly.
			return doctors == null ? 0 : doctors.size();
		}

		@Override
		public Object getItem(int position) {
			return doctors.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final SimpleDoctor doctor = doctors.get(position);
			ViewHolder item;

			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_zhuanjia_list_item2, null);

				item = new ViewHolder();
				item.nameText = (TextView) convertView
						.findViewById(R.id.tv_zhuanjianame);
				item.specialtyText = (TextView) convertView
						.findViewById(R.id.tv_specialty);

				item.departmentText = (TextView) convertView
						.findViewById(R.id.tv_department);
				item.headImage = (ImageView) convertView
						.findViewById(R.id.iv_sd_picture);

				item.iconOne = (ImageView) convertView.findViewById(R.id.iv_one);
				item.iconTwo = (ImageView) convertView.findViewById(R.id.iv_two);
				item.iconThree = (ImageView) convertView
						.findViewById(R.id.iv_three);
				item.iconFour = (ImageView) convertView
						.findViewById(R.id.iv_four);
				item.iconFive = (ImageView) convertView
						.findViewById(R.id.iv_five);

				item.iconSix = (ImageView) convertView.findViewById(R.id.iv_six);

				convertView.setTag(item);
			} else {

				item = (ViewHolder) convertView.getTag();

			}

			// Recycled rows keep the icon visibility of the doctor they showed before, so every
			// icon is hidden first and then re-shown per doctor.
			item.iconOne.setVisibility(View.GONE);
			item.iconTwo.setVisibility(View.GONE);
			item.iconThree.setVisibility(View.GONE);
			item.iconFour.setVisibility(View.GONE);
			item.iconFive.setVisibility(View.GONE);

			item.iconSix.setVisibility(View.GONE);

			if (doctor != null) {

				// A service icon is shown only when its flag is non-null and non-zero: iconOne for
				// asking, iconThree for phone, iconSix for video.
				if (doctor.getOpenAsk() != null && doctor.getOpenAsk() != 0) {
					item.iconOne.setVisibility(View.VISIBLE);
				}
				if (doctor.getOpenTel() != null && doctor.getOpenTel() != 0) {
					item.iconThree.setVisibility(View.VISIBLE);
				}
				if (doctor.getOpenVedio() != null && doctor.getOpenVedio() != 0) {
					item.iconSix.setVisibility(View.VISIBLE);
				}
				// The display name is rendered large and black via Html.fromHtml, followed by
				// department and duty separated by single spaces.
				item.nameText
						.setText(Html.fromHtml("<font color='#000000'><big>"
								+ doctor.getDisplayName()
								+ "</big></font>"
								+ " "
								+ doctor.getDepName()
								+ " "
								+ doctor.getDuty()));
				item.departmentText.setText(doctor.getHospitalName() + "");
				item.specialtyText.setText(context.getResources().getString(
						R.string.sc2)
						+ doctor.getSpeciality());

				GlobalApplication
						.getImageLoader()
						.displayImage(
								doctor.getHeadImageUrl(),
								item.headImage,
								GlobalApplication.getLoaderOptionsheadmeal23());

			}
			// A new click listener is bound on every getView, so a recycled row always opens the
			// doctor it currently shows.
			convertView
					.setOnClickListener(new SpecialistDetailClickListener(this,
							doctor));
			return convertView;
		}

		private class ViewHolder {
			TextView nameText;
			TextView specialtyText;
			TextView departmentText;
			ImageView headImage;

			ImageView iconOne;
			ImageView iconTwo;
			ImageView iconThree;
			ImageView iconFour;
			ImageView iconFive;
			ImageView iconSix;
		}
	}

	// 监听搜索栏

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_search:
			// Saving is skipped for blank input, but the search screen is still opened, even with
			// an empty query.
			String searchContent = edt_search.getText().toString().trim();
			if (StringUtil.isNotEmpty(searchContent)) {
				saveSearchHistory(searchContent);
				mSearchAutoAdapter.initSearchHistory();
			}
			Intent mIntent = new Intent(mContext, ZhuanjiaSearchActivity.class);
			// Extra i7 selects the search-by-condition mode and i1 carries the trimmed text.
			mIntent.putExtra("i7",
					ZhuanjiaSearchActivity.SEARCH_BY_CONDITION); // 按症状搜索
			mIntent.putExtra("i1",
					searchContent);

			startActivity(mIntent);
			edt_search.getEditableText().clear();
			mAutoListView.setVisibility(View.GONE);

			break;

		default:
			break;
		}
	}

	/**
	 * Keeps a comma-joined, most-recent-first keyword history in private shared preferences; each
	 * stored value ends with a comma. The list has no size limit, and commit writes it
	 * synchronously.
	 */
	private void saveSearchHistory(String str) {
		if (str.length() < 1) {
			return;
		}
		SharedPreferences sharePreferences = this.getSharedPreferences(
				SEARCH_HISTORY, 0);
		String longhistory = sharePreferences.getString(SEARCH_HISTORY, "");
		// Java's split drops trailing empty strings. For example, "a,b," gives [a, b], while an
		// unset history "" gives one empty element.
		String[] tmpStr = longhistory.split(",");
		ArrayList<String> keywords = new ArrayList<String>(
				Arrays.asList(tmpStr));

		if (keywords.size() > 0) {

			for (int i = 0; i < keywords.size(); i++) {
				if (str.equals(keywords.get(i))) {

					// Only the first equal entry is removed before the keyword is moved to the
					// front. For example, saving "b" into "a,b," stores "b,a,".
					keywords.remove(i);
					break;
				}
			}
			keywords.add(0, str);
		}
		if (keywords.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < keywords.size(); i++) {

				sb.append(keywords.get(i) + ",");
			}

			sharePreferences.edit().putString(SEARCH_HISTORY, sb.toString())
					.commit();
		} else {
			sharePreferences.edit().putString(SEARCH_HISTORY, str + ",")
					.commit();
		}
	}
}
