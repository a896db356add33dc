/*
 * Shows a paged list of specialists for one hospital and one ordering choice. onCreateView reads
 * the hospital id, ordering id and mode from the arguments, builds the list with a footer row, and
 * asks for page 1. networkCallBack then handles the reply by its request code: codes 1 and 3
 * replace the adapter's rows and code 2 appends to them. A page shorter than ten rows removes the
 * footer and clears allLoad. The scroll, footer-click and refresh helpers are given this fragment,
 * so they can reach its package-visible doNetWorkTitle and setListFooterLoading.
 */
package com.zxing.activity;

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

// 加载列表数据 查询专家
public class VpSimpleFragmentSmzl extends BaseNetWorkFragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Argument keys shared by newInstance, which writes them, and onCreateView, which reads them
	 * back.
	 */
	public static final String BUNDLE_TITLE = "title";
	public static final String BUNDLE_ID = "id";
	public static final String BUNDLE_MODE = "Mode";
	private int titleId;// 导航条的位置id
	int hosId;// 医院id
	int mode;// 导航条的类别id
	private String mTitle = "DefaultValue";
	private ListView listView;
	private SmzlListAdapter adaptor;
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	private RelativeLayout nodata;
	private ZhuanjiaTitle zhuanjiaTitle;
	private RelativeLayout tailView;
	/**
	 * Page size sent as Size in every request; a reply with fewer rows than this is treated as the
	 * last page.
	 */
	private static final int Len = 10;
	/**
	 * Starts true and is set false once a short page arrives, at the same moment the footer is
	 * removed.
	 */
	boolean allLoad = true;
	boolean mLastItemVisible = false;
	int which_page = 1;
	private int pos;

	// 定义构造函数
	public VpSimpleFragmentSmzl() {
	}

	/**
	 * The position is kept only in a field, while the ids needed for loading travel in the
	 * arguments bundle.
	 */
	public VpSimpleFragmentSmzl(int position) {
		this.pos = position;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout;
		layout = inflater.inflate(R.layout.activity_zx_doc_have_fragment_twwz, container, false);
		nodata = (RelativeLayout) layout.findViewById(R.id.nodata);
		listView = (ListView) layout.findViewById(R.id.zhuanjia_list);
		// 添加列表底部
		tailView = (RelativeLayout) inflater.inflate(R.layout.activity_pull_down_foot, null);
		// The footer is added before setAdapter because older ListView releases reject
		// addFooterView once an adapter is set. It stays until a short page removes it.
		listView.addFooterView(tailView);
		adaptor = new SmzlListAdapter(mContext);
		listView.setAdapter(adaptor);

		// Without arguments the ids stay 0, and the request below still goes out with those zeros.
		Bundle args = getArguments();

		if (args != null) {
			titleId = args.getInt(BUNDLE_TITLE);
			hosId = args.getInt(BUNDLE_ID);
			mode = args.getInt(BUNDLE_MODE);
		}
		// Loading starts here with page 1, so it runs again each time the view is created.
		doNetWorkTitle(1);
		initOnclick();
		return layout;
	}

	/**
	 * Builds a fragment for one tab: title.getId() becomes the ordering id sent as OrderByEnum, id
	 * becomes the hospital id, and ZxOrYy becomes the mode. For example, newInstance(0, 5, 1, t)
	 * with t.getId() == 2 requests hospital 5 ordered by 2.
	 */
	public static VpSimpleFragmentSmzl newInstance(int postion, int id, int ZxOrYy, ZxTitle title) {
		Bundle args = new Bundle();
		args.putInt(BUNDLE_TITLE, title.getId());
		args.putInt(BUNDLE_ID, id);
		args.putInt(BUNDLE_MODE, ZxOrYy);
		VpSimpleFragmentSmzl fragment = new VpSimpleFragmentSmzl(postion);
		fragment.setArguments(args);
		return fragment;
	}

	// 自定义网络请求获取专家基本信息并且添加到列表
	final void doNetWorkTitle(int pageNum) {
		// Page 1 goes out with request code 1, so the callback replaces the list. Any other page
		// uses code 2, so the callback appends. The body carries an empty search string and
		// ServiceEnum 0, and any exception while building or sending is only printed.
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("HospitalId", hosId);
			body.addProperty("SearchStr", "");
			body.addProperty("ServiceEnum", 0);
			body.addProperty("OrderByEnum", titleId);
			body.addProperty("Page", pageNum);
			body.addProperty("Size", Len);
			jsonObject.add("body", body);
			jsonObject.add("header", MainActivity.headerString);
			if (pageNum == 1) {
				requestPostAsyncRequest(1,
						getString(R.string.progress_loading), "https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						jsonObject.toString());
			} else {
				requestPostAsyncRequest(2,
						getString(R.string.progress_loading), "https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
						jsonObject.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		switch (message.requestCode) {
		case 1:
			// Code 1 is the first page. A fresh list is filled and handed to the adapter, which
			// keeps that same object, so later appends under code 2 also grow this field. An empty
			// first page leaves the no-data view and any old rows as they were, and a failed reply
			// only shows a toast.
			zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			if (message.what == 1) {
				zhuanjiaListItem.addAll(JsonUtils.getBeanList(message.result, "Items", ZhuanjiaListItem.class));
				if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adaptor.setItems(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
					// Example: 7 rows on page 1 means no further page, so the footer is removed at
					// once. Exactly 10 rows keeps the footer for the next request.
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
			// Code 2 is a later page, and its rows are appended. Example: 10 rows then 4 gives 14
			// rows, and since 4 < 10 the footer goes away. A failed reply returns the footer to
			// its click-to-load state so the page can be requested again.
			if (message.what == 1) {
				List<ZhuanjiaListItem> tzxh = new ArrayList<ZhuanjiaListItem>();
				tzxh.addAll(JsonUtils.getBeanList(message.result, "Items", ZhuanjiaListItem.class));
				adaptor.addItems(tzxh);
				adaptor.notifyDataSetChanged();
				if (tzxh.size() < Len) {
					allLoad = false;
					hideListFooter();
				}
			} else {
				resetListFooter();
			}
			break;
		case 3:
			// Code 3 replaces the rows like code 1 but never touches the footer or allLoad. This
			// local list shadows the field of the same name.
			List<ZhuanjiaListItem> zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			if (message.what == 1) {
				zhuanjiaListItem.addAll(JsonUtils.getBeanList(message.result, "Items", ZhuanjiaListItem.class));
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

	// 初始化监听事件
	private void initOnclick() {
		// Both listeners receive this fragment so they can call back into its package-visible
		// methods.
		tailView.setOnClickListener(new SmzlFragmentFooterClickListener(this));
		listView.setOnScrollListener(new SmzlFragmentScrollListener(this));
	}

	/**
	 * 隐藏列表底部
	 */
	private void hideListFooter() {
		// The footer is both hidden and removed so it neither shows nor takes space. Later footer
		// updates then act on a detached view.
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}

	/**
	 * Shows the loading indicator and hides the click-to-load prompt, keeping the footer visible.
	 */
	final void setListFooterLoading() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	private void resetListFooter() {
		// The reverse of setListFooterLoading: after a failed page the prompt returns and the
		// spinner hides.
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	// 下拉刷新时延迟3秒执行
	@Override
	public void onRefresh() {
		// The Handler binds to the looper of the calling thread, which is the main thread for
		// refresh callbacks. The runnable receives this fragment after 3000 ms.
		new Handler().postDelayed(new SmzlFragmentEmptyRunnable(this), 3000);

	}

	// 设置列表数据和添加监听事件
	class SmzlListAdapter extends BaseAdapter {
		final VpSimpleFragmentSmzl fragment = VpSimpleFragmentSmzl.this;
		protected Context context;
		protected LayoutInflater inflater;
		private List<ZhuanjiaListItem> items;

		public SmzlListAdapter(Context context) {
			super();
			this.context = context;
			inflater = LayoutInflater.from(context);
			items = new ArrayList<ZhuanjiaListItem>();
		}

		/**
		 * Stores the given list itself, not a copy, so the caller and the adapter share the same
		 * rows.
		 */
		public void setItems(List<ZhuanjiaListItem> items) {
			this.items = items;
		}

		/**
		 * Appends in place to the list last passed to setItems, or to the adapter's own empty list
		 * if setItems was never called.
		 */
		public void addItems(List<ZhuanjiaListItem> items) {
			this.items.addAll(items);
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position; rows carry no stable ids.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a holder is built and tagged only when no old view comes in. The
			// ask, video and hidden icons are set on every call, so a reused row does not keep the
			// previous specialist's icons.
			final ZhuanjiaListItem item = items.get(position);
			SmzlViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_zhuanjia_list_item2, null);
				// 定义专家类信息
				viewHolder = new SmzlViewHolder();
				// 专家名字
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_zhuanjianame);
				// 专家特长
				viewHolder.specialtyText = (TextView) convertView.findViewById(R.id.tv_specialty);
				// 医院信息
				viewHolder.departmentText = (TextView) convertView.findViewById(R.id.tv_department);
				// 头像专家
				viewHolder.headImage = (ImageView) convertView.findViewById(R.id.iv_sd_picture);
				viewHolder.askIcon = (ImageView) convertView.findViewById(R.id.iv_one);// 图文咨询
				viewHolder.iconTwo = (ImageView) convertView.findViewById(R.id.iv_two);// 会诊咨询
				viewHolder.iconThree = (ImageView) convertView.findViewById(R.id.iv_three);// 专家门诊资询
				viewHolder.iconFour = (ImageView) convertView.findViewById(R.id.iv_four);// 电话咨询
				viewHolder.videoIcon = (ImageView) convertView.findViewById(R.id.iv_five);// 视频咨询
				viewHolder.iconSix = (ImageView) convertView.findViewById(R.id.iv_six);// 专病门诊
				viewHolder.iconSeven = (ImageView) convertView.findViewById(R.id.iv_seven);// 宝宝门诊
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (SmzlViewHolder) convertView.getTag();
			}
			// The ask icon shows only when getOpenAsk() is exactly 1; any other value hides it.
			if (item.getOpenAsk() == 1) {
				viewHolder.askIcon.setVisibility(View.VISIBLE);
			} else {
				viewHolder.askIcon.setVisibility(View.GONE);
			}
			// 隐藏会诊咨询
			viewHolder.iconTwo.setVisibility(View.GONE);
			// 隐藏专家门诊咨询
			viewHolder.iconThree.setVisibility(View.GONE);
			// 隐藏电话咨询
			viewHolder.iconFour.setVisibility(View.GONE);
			if (item.getOpenVedio() == 1) {
				viewHolder.videoIcon.setVisibility(View.VISIBLE);
			} else {
				viewHolder.videoIcon.setVisibility(View.GONE);
			}
			// 隐藏专病门诊
			viewHolder.iconSix.setVisibility(View.GONE);

			// The display name is shown big and black, followed by the department and the duty in
			// plain style, separated by spaces.
			viewHolder.nameText.setText(Html.fromHtml("<font color='#000000'><big>" + item.getDisplayName() + "</big></font>"
					+ " " + item.getDepName() + " " + item.getDuty()));
			viewHolder.departmentText.setText(item.getHospitalName());
			// The speciality is prefixed with the sc2 string resource.
			viewHolder.specialtyText.setText(context.getResources().getString(R.string.sc2) + item.getSpeciality());

			GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl(), viewHolder.headImage,
					GlobalApplication.getLoaderOptionsheadmeal23());

			// 添加点击监听事件
			convertView.setOnClickListener(new SmzlFragmentItemClickListener(this, item));
			return convertView;
		}

		// 列表项控件缓存
		private class SmzlViewHolder {// 专家信息
			ImageView headImage;
			TextView nameText;
			ImageView askIcon;
			ImageView iconTwo;
			ImageView iconThree;
			ImageView iconFour;
			ImageView videoIcon;
			ImageView iconSix;
			ImageView iconSeven;
			TextView departmentText;
			TextView specialtyText;

		}
	}
}
