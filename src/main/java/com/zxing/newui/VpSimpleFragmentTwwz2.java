/*
 * Shows one hospital's specialists as a list that loads in pages of ten, for use as a pager
 * fragment. onCreateView reads the hospital id and ordering id from the arguments, then requests
 * page 1. networkCallBack fills the adapter: a first page (codes 1 and 3) replaces the rows, and a
 * later page (code 2) appends to them. Any page shorter than Len clears allLoad and removes the
 * footer. Footer clicks, list scrolling and refresh are handled by separate helper classes that
 * are handed this fragment.
 */
package com.zxing.newui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.domain.ZhuanjiaTitle;
import com.soldenia.patient.domain.ZxTitle;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkFragment;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Instantiatable")
public class VpSimpleFragmentTwwz2 extends BaseNetWorkFragment implements
SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Argument key for the hospital id. BUNDLE_TITLE below holds the ZxTitle id, which is sent as
	 * OrderByEnum.
	 */
	public static final String BUNDLE_ID = "id";
	public static final String BUNDLE_TITLE = "title";
	private String mTitle = "DefaultValue";

	private int titleId;
	private int hosId;

	private ListView listView;
	private ZhuanjiaListAdapter adaptor;
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	private RelativeLayout tailView;

	/**
	 * Starts true and is set to false here once a page comes back with fewer than Len items.
	 */
	boolean allLoad = true;
	/**
	 * Page size: sent as Size, and compared against each returned page to decide whether more
	 * pages exist.
	 */
	private static final int Len = 10;
	boolean mLastItemVisible = false;
	int which_page = 1;

	private ZhuanjiaTitle zhuanjiaTitle;
	private RelativeLayout nodata;
	private int pos;

	public VpSimpleFragmentTwwz2() {
	}

	/**
	 * Only newInstance uses this constructor. It stores pos on the instance, while the two ids
	 * travel in the argument Bundle.
	 */
	public VpSimpleFragmentTwwz2(int pos) {
		this.pos = pos;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(
				R.layout.activity_zx_doc_have_fragment_twwz, container, false);
		nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
		listView = (ListView) rootView.findViewById(R.id.zhuanjia_list);

		// The footer is added before setAdapter, which older ListView versions require.
		tailView = (RelativeLayout) inflater.inflate(
				R.layout.activity_pull_down_foot, null);
		listView.addFooterView(tailView);
		adaptor = new ZhuanjiaListAdapter(mContext);
		listView.setAdapter(adaptor);
		// Must run before doNetWorkTitle, because the request body reads hosId and titleId.
		Bundle args = getArguments();
		if (args != null) {
			titleId = args.getInt(BUNDLE_TITLE);
			hosId = args.getInt(BUNDLE_ID);
		}
		doNetWorkTitle(1);
		initOnclick();
		return rootView;
	}

	/**
	 * 网络加载专家列表
	 */
	final void doNetWorkTitle(int page) {
		try {

			JsonObject jsonObject = new JsonObject();
			JsonObject bodyObject = new JsonObject();
			// The shared header object from MainActivity is added by reference.
			JsonObject headerObject = MainActivity.headerString;// 头部

			bodyObject.addProperty("HospitalId", hosId);
			bodyObject.addProperty("SearchStr", "");
			bodyObject.addProperty("ServiceEnum", 13);
			bodyObject.addProperty("OrderByEnum", titleId);
			bodyObject.addProperty("Page", page);
			bodyObject.addProperty("Size", Len);

			jsonObject.add("body", bodyObject);
			jsonObject.add("header", headerObject);

			if (page == 1) {

				requestPostAsyncRequest(1,
						getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						jsonObject.toString());
			} else {
				requestPostAsyncRequest(2,
						getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						jsonObject.toString());

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same request as doNetWorkTitle, but with ServiceEnum 0 and request codes 3 and 4 in place of
	 * 1 and 2.
	 */
	final void doNetWorkTitle2(int page) {
		try {

			JsonObject jsonObject = new JsonObject();
			JsonObject bodyObject = new JsonObject();
			JsonObject headerObject = MainActivity.headerString;// 头部

			bodyObject.addProperty("HospitalId", hosId);
			bodyObject.addProperty("SearchStr", "");
			bodyObject.addProperty("ServiceEnum", 0);
			bodyObject.addProperty("OrderByEnum", titleId);
			bodyObject.addProperty("Page", page);
			bodyObject.addProperty("Size", Len);

			jsonObject.add("body", bodyObject);
			jsonObject.add("header", headerObject);

			if (page == 1) {

				requestPostAsyncRequest(3,
						getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						jsonObject.toString());
			} else {
				requestPostAsyncRequest(4,
						getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						jsonObject.toString());

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			// A fresh list is handed to the adapter by setItems. Later pages are added through
			// addItems into this same list object.
			zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			if (msg.what == 1) {

				zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result,
						"Items", ZhuanjiaListItem.class));

				// An empty first page leaves the nodata view and the list visibility as the layout
				// set them.
				if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adaptor.setItems(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
					// For example, 7 items is less than 10, so the footer is removed. Exactly 10
					// keeps the footer, so the next request may return an empty page.
					if (zhuanjiaListItem.size() < Len) {
						allLoad = false;
						hideListFooter();
					}
				}

			} else {
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
			}
			break;
		case 2:
			if (msg.what == 1) {
				List<ZhuanjiaListItem> pagelist = new ArrayList<ZhuanjiaListItem>();
				pagelist.addAll(JsonUtils.getBeanList(msg.result, "Items",
						ZhuanjiaListItem.class));

				adaptor.addItems(pagelist);
				adaptor.notifyDataSetChanged();

				if (pagelist.size() < Len) {
					allLoad = false;
					hideListFooter();

				}
			} else {
				// A failed later page puts the footer back into its "click to load" state so the
				// user can try again.
				resetListFooter();
			}
			break;

		case 3:
			// Same as case 1, except that the footer is never hidden, whatever the result size.
			zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			if (msg.what == 1) {

				zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result,
						"Items", ZhuanjiaListItem.class));

				if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adaptor.setItems(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();

				}

			} else {
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The ZxTitle id becomes OrderByEnum for every request this fragment makes, so s must not be
	 * null.
	 */
	public static VpSimpleFragmentTwwz2 newInstance(int pos, int hosid,
			ZxTitle s) {
		Bundle b = new Bundle();
		b.putInt(BUNDLE_TITLE, s.getId());
		b.putInt(BUNDLE_ID, hosid);
		VpSimpleFragmentTwwz2 wakaTwwz = new VpSimpleFragmentTwwz2(pos);
		wakaTwwz.setArguments(b);
		return wakaTwwz;

	}

	// 专家加载更多按钮监听器
	private void initOnclick() {
		// Both listeners receive this fragment, so they can call back into its package-visible
		// methods.
		tailView.setOnClickListener(new VpSimpleFragmentTwwz2FooterClick(this));
		listView.setOnScrollListener(new VpSimpleFragmentTwwz2ScrollListener(this));
	}

	/**
	 * 隐藏尾部view
	 */
	private void hideListFooter() {
		// The footer is hidden and also detached, so it takes no list space and no longer receives
		// clicks.
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}

	/**
	 * 显示正在加载动画
	 */
	final void setListFooterLoading() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	/**
	 * listView尾部重置
	 */
	private void resetListFooter() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	/**
	 * Holds the rows of the list. setItems swaps in the caller's list by reference, and addItems
	 * appends to whichever list is current at the time.
	 */
	class ZhuanjiaListAdapter extends BaseAdapter {
		final VpSimpleFragmentTwwz2 fragment = VpSimpleFragmentTwwz2.this;

		protected Context context;
		protected LayoutInflater inflater;

		private List<ZhuanjiaListItem> items;

		public ZhuanjiaListAdapter(Context context) {
			super();
			this.context = context;
			inflater = LayoutInflater.from(context);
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

			// Returns 0 when setItems was given null.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// The item is read before the view is reused, so the bind below always uses the data
			// for this position.
			final ZhuanjiaListItem item = items.get(position);
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.activity_zhuanjia_list_item2, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_zhuanjianame);
				holder.specialtyText = (TextView) convertView
						.findViewById(R.id.tv_specialty);
				holder.departmentText = (TextView) convertView
						.findViewById(R.id.tv_department);

				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_sd_picture);
				holder.openAskIcon = (ImageView) convertView
						.findViewById(R.id.iv_one);
				holder.iconTwo = (ImageView) convertView
						.findViewById(R.id.iv_two);
				holder.iconThree = (ImageView) convertView
						.findViewById(R.id.iv_three);
				holder.iconFour = (ImageView) convertView
						.findViewById(R.id.iv_four);
				holder.openVideoIcon = (ImageView) convertView
						.findViewById(R.id.iv_five);
				holder.iconSix = (ImageView) convertView
						.findViewById(R.id.iv_six);
				holder.iconSeven = (ImageView) convertView
						.findViewById(R.id.iv_seven);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Every icon's visibility is set on each bind, because a recycled row keeps the state
			// of whatever item it last showed.
			if (item.getOpenAsk() == 1) {
				holder.openAskIcon.setVisibility(View.VISIBLE);
			} else {
				holder.openAskIcon.setVisibility(View.GONE);
			}
			holder.iconTwo.setVisibility(View.GONE);
			holder.iconThree.setVisibility(View.GONE);
			holder.iconFour.setVisibility(View.GONE);
			if (item.getOpenVedio() == 1) {
				holder.openVideoIcon.setVisibility(View.VISIBLE);
			} else {
				holder.openVideoIcon.setVisibility(View.GONE);
			}
			holder.iconSix.setVisibility(View.GONE);

			// The name is shown large and black, followed by the department and then the duty,
			// separated by spaces.
			holder.nameText
					.setText(Html
							.fromHtml("<font color='#000000'><big>"
									+ item.getDisplayName()
									// 专家的名字
									+ "</big></font> "
									+ item.getDepName()// 科室名称
									+ " " + item.getDuty()// 行政职务
							));
			holder.departmentText.setText(item.getHospitalName()// 医院名称
					);

			holder.specialtyText.setText(context.getResources()
					.getString(R.string.sc2) + item.getSpeciality());
			// The image loader fills headImage from the URL using the shared display options.
			GlobalApplication.getImageLoader().displayImage(
					item.getHeadImageUrl(), holder.headImage,
					GlobalApplication.getLoaderOptionsheadmeal23());

			// A new listener is attached on each bind so that a recycled row opens its current
			// item, not the previous one.
			convertView
					.setOnClickListener(new VpSimpleFragmentTwwz2HosClick(this, item));

			return convertView;
		}

		private class ViewHolder {
			TextView nameText;
			TextView specialtyText;
			TextView departmentText;

			ImageView headImage;
			ImageView openAskIcon;
			ImageView iconTwo;
			ImageView iconThree;
			ImageView iconFour;
			ImageView openVideoIcon;
			ImageView iconSix;
			ImageView iconSeven;
		}

	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// The Handler is created on the calling thread, the main thread in this callback, and runs
		// the refresher after 3000 ms.
		Handler handler = new Handler();// 利用handler延时三秒执行刷新
		handler.postDelayed(new VpSimpleFragmentTwwz2Refresher(this), 3000);

	}

}
