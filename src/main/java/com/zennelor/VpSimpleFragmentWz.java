/*
 * Shows a paged list of specialists for one hospital, fetched by POST requests whose JSON body
 * carries the hospital id, an ordering value and a service value taken from the fragment
 * arguments. onCreateView reads those arguments, builds the list with a footer row and an adapter,
 * and requests page 1. networkCallBack then fills the adapter, appends a later page, or shows a
 * toast on failure. Request codes tie each send to its result branch: 1 for a first page, 2 for a
 * later page, 3 for a first page sent by doNetWorkTitle2. The footer click, list scroll and
 * delayed refresh helpers are each handed this fragment.
 */
package com.zennelor;

import android.content.Context;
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

public class VpSimpleFragmentWz extends BaseNetWorkFragment implements
		SwipeRefreshLayout.OnRefreshListener {
	public static final String BUNDLE_TITLE = "title";
	public static final String BUNDLE_ID = "id";
	private static final String BUNDLE_TAG = "tag";
	/**
	 * Hospital id read from the BUNDLE_ID argument and sent as HospitalId in every request.
	 */
	private int hosId;
	private String mTitle = "DefaultValue";
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	private ListView listView;
	private ZhuanjiaListAdapter adaptor;
	int which_page = 1;
	/**
	 * Starts true and is set false once a page returns fewer than Len items; nothing in this class
	 * sets it back to true.
	 */
	boolean allLoad = true;
	private RelativeLayout tailView;
	private RelativeLayout nodata;
	private int pos;
	private ZhuanjiaTitle zhuanjiaTitle;
	/**
	 * Id of the ZxTitle passed to newInstance, read back from BUNDLE_TITLE and sent as
	 * OrderByEnum.
	 */
	private int titleId;
	/**
	 * These two are static, so every newInstance call overwrites them for all instances. The
	 * ServiceEnum each fragment sends comes from its own arguments.
	 */
	static int CooSpId;
	static int ScanType;
	/**
	 * -1 means no tag argument was given, and the request builders then send ServiceEnum 13
	 * instead.
	 */
	private int currentTag = -1;

	/**
	 * Needed by the framework to recreate the fragment; such an instance keeps pos at 0 but still
	 * reads its arguments in onCreateView.
	 */
	public VpSimpleFragmentWz() {
	}

	public VpSimpleFragmentWz(int pos) {
		this.pos = pos;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(
				R.layout.activity_zx_doc_have_fragment_twwz, container, false);
		nodata = (RelativeLayout) layout.findViewById(R.id.nodata);
		listView = (ListView) layout.findViewById(R.id.zhuanjia_list);
		// The footer is added before setAdapter because older ListView versions reject
		// addFooterView after an adapter is set.
		tailView = (RelativeLayout) inflater.inflate(
				R.layout.activity_pull_down_foot, null);
		listView.addFooterView(tailView);
		adaptor = new ZhuanjiaListAdapter(mContext);
		listView.setAdapter(adaptor);
		// Arguments are read before the first request, since doNetWorkTitle sends hosId, titleId
		// and currentTag; without arguments they stay 0, 0 and -1.
		Bundle bundle = getArguments();
		if (bundle != null) {
			titleId = bundle.getInt(BUNDLE_TITLE);
			hosId = bundle.getInt(BUNDLE_ID);
			currentTag = bundle.getInt(BUNDLE_TAG, -1);
		}

		// Page 1 goes out under request code 1, so its result replaces the adapter's rows.
		doNetWorkTitle(1);

		initOnclick();
		return layout;
	}

	/**
	 * Builds a fragment with no tag argument, so its requests fall back to ServiceEnum 13;
	 * zhuanjiaTitle must be non-null because its id is read at once.
	 */
	public static VpSimpleFragmentWz newInstance(int pos, int id,
			final ZxTitle zhuanjiaTitle, int coosp, int scantype) {
		CooSpId = coosp;
		ScanType = scantype;
		Bundle args = new Bundle();
		args.putInt(BUNDLE_TITLE, zhuanjiaTitle.getId());
		args.putInt(BUNDLE_ID, id);
		VpSimpleFragmentWz fragment = new VpSimpleFragmentWz(pos);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Same as the other factory, but stores tag so that requests send it as ServiceEnum.
	 */
	public static VpSimpleFragmentWz newInstance(int pos, int id,   
			final ZxTitle zhuanjiaTitle, int coosp, int scantype,int tag) {
		
		CooSpId = coosp;
		ScanType = scantype;
		Bundle args = new Bundle();
		args.putInt(BUNDLE_TAG, tag);
		args.putInt(BUNDLE_TITLE, zhuanjiaTitle.getId());
		args.putInt(BUNDLE_ID, id);
		VpSimpleFragmentWz fragment = new VpSimpleFragmentWz(pos);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * setItems keeps the given list itself, not a copy, so later addItems calls append into that
	 * same list, which in case 1 is also the fragment's zhuanjiaListItem field.
	 */
	class ZhuanjiaListAdapter extends BaseAdapter {
		final VpSimpleFragmentWz fragment = VpSimpleFragmentWz.this;
		List<ZhuanjiaListItem> items;
		protected Context context;
		protected LayoutInflater inflater;

		public ZhuanjiaListAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.items = new ArrayList<ZhuanjiaListItem>();

		}

		public void setItems(List<ZhuanjiaListItem> list) {
			this.items = list;
		}

		/**
		 * Fails if items is null; setItems is only called in this class with non-null lists.
		 */
		public void addItems(List<ZhuanjiaListItem> items2) {
			this.items.addAll(items2);
		}

		@Override
		public int getCount() {
			return null == items ? 0 : items.size();// 真实数据数量
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled through their ViewHolder, so every visibility is set again on each
		 * call: the ask and video icons show only when their flags equal 1, while icons two,
		 * three, four and six are always hidden.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ZhuanjiaListItem item = items.get(position);
			ViewHolder holder;

			if (convertView == null) {
				// Inflated with a null parent, so layout params on the row's root in the XML are
				// not applied.
				convertView = inflater.inflate(
						R.layout.activity_zhuanjia_list_item3, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_zhuanjianame);
				holder.specialtyView = (TextView) convertView
						.findViewById(R.id.tv_specialty);
				holder.departmentView = (TextView) convertView
						.findViewById(R.id.tv_department);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_sd_picture);

				holder.askIcon = (ImageView) convertView
						.findViewById(R.id.iv_one);
				holder.iconTwo = (ImageView) convertView
						.findViewById(R.id.iv_two);
				holder.iconThree = (ImageView) convertView
						.findViewById(R.id.iv_three);
				holder.iconFour = (ImageView) convertView
						.findViewById(R.id.iv_four);
				holder.videoIcon = (ImageView) convertView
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
			if (item.getOpenAsk() == 1) {
				holder.askIcon.setVisibility(View.VISIBLE);
			} else {
				holder.askIcon.setVisibility(View.GONE);
			}

			holder.iconTwo.setVisibility(View.GONE);
			holder.iconThree.setVisibility(View.GONE);
			holder.iconFour.setVisibility(View.GONE);

			if (item.getOpenVedio() == 1) {
				holder.videoIcon.setVisibility(View.VISIBLE);
			} else {
				holder.videoIcon.setVisibility(View.GONE);
			}

			holder.iconSix.setVisibility(View.GONE);

			// The display name is shown in black and enlarged, followed by department and duty in
			// plain style; a name A, department B and duty C give the text A B C.
			holder.nameView.setText(Html.fromHtml("<font color='#000000'><big>"
					+ item.getDisplayName() + "</big></font>" + " "
					+ item.getDepName() + " " + item.getDuty()));

			holder.departmentView.setText(item.getHospitalName());
			// Prefixes the sc2 string resource to the specialty text.
			holder.specialtyView.setText(context.getResources().getString(
					R.string.sc2)+ item.getSpeciality());
			
			GlobalApplication.getImageLoader().displayImage(
					item.getHeadImageUrl(), holder.headImage,
					GlobalApplication.getLoaderOptionsheadmeal23());

			// New listeners are set on every bind, replacing those left by the row's previous
			// item; the button gets the position and the whole row gets the item.
			holder.consultButton
					.setOnClickListener(new WzDoctorSelectClickListener(this,
							position));

			convertView.setOnClickListener(new DoctorItemClickListener(this,
					item));

			return convertView;
		}

		private class ViewHolder {
			TextView nameView;
			TextView specialtyView;
			TextView departmentView;
			ImageView headImage;
			Button consultButton;
			ImageView askIcon;
			ImageView iconTwo;
			ImageView iconThree;
			ImageView iconFour;
			ImageView videoIcon;
			ImageView iconSix;
			ImageView iconSeven;

		}
	}

	/**
	 * Sends {body: {...}, header: MainActivity.headerString}; page 1 uses request code 1, whose
	 * result replaces the list, and any other page uses code 2, whose result is appended. Size is
	 * always Len.
	 */
	final void doNetWorkTitle(int page) {
		try {
			JsonObject parameterObject = new JsonObject();
			JsonObject bodyObject = new JsonObject();
			bodyObject.addProperty("HospitalId", hosId);
			bodyObject.addProperty("SearchStr", "");
			bodyObject.addProperty("OrderByEnum", titleId);
			bodyObject.addProperty("Page", page);
			bodyObject.addProperty("Size", Len);
			if (currentTag != -1) {
				bodyObject.addProperty("ServiceEnum", currentTag);
			} else {
				bodyObject.addProperty("ServiceEnum", 13);
			}
			
			parameterObject.add("body", bodyObject);
			parameterObject.add("header", MainActivity.headerString);
			if (page == 1) {
				super.requestPostAsyncRequest(1,
						getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", parameterObject
								.toString());
			} else {
				super.requestPostAsyncRequest(2,
						getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", parameterObject
								.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same body as doNetWorkTitle but sent under request codes 3 and 4; the code 3 result replaces
	 * the list without changing allLoad or the footer.
	 */
	final void doNetWorkTitle2(int page) {
		try {
			JsonObject parameterObject = new JsonObject();
			JsonObject bodyObject = new JsonObject();
			bodyObject.addProperty("HospitalId", hosId);
			bodyObject.addProperty("SearchStr", "");
			bodyObject.addProperty("OrderByEnum", titleId);
			bodyObject.addProperty("Page", page);
			bodyObject.addProperty("Size", Len);
			
			if (currentTag != -1) {
				bodyObject.addProperty("ServiceEnum", currentTag);
			} else {
				bodyObject.addProperty("ServiceEnum", 13);
			}
			parameterObject.add("body", bodyObject);
			parameterObject.add("header", MainActivity.headerString);
			if (page == 1) {
				super.requestPostAsyncRequest(3,
						getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", parameterObject
								.toString());
			} else {
				super.requestPostAsyncRequest(4,
						getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", parameterObject
								.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Page size sent as Size; a page with fewer items than this is treated as the last one.
	 */
	private final static int Len = 10;

	/**
	 * msg.what equal to 1 marks success, and msg.result holds the JSON whose Items array is parsed
	 * into ZhuanjiaListItem objects.
	 */
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:

			// A fresh list is built for every first-page result; when it comes back empty, the
			// adapter keeps its old rows and the nodata and list views keep their current
			// visibility.
			zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			if (msg.what == 1) {
				zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result,
						"Items", ZhuanjiaListItem.class));

				if (null != zhuanjiaListItem && zhuanjiaListItem.size() > 0) {
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adaptor.setItems(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();

					// With Len 10, a first page of 7 items sets allLoad false and removes the
					// footer, while exactly 10 items keep the footer for another request.
					if (zhuanjiaListItem.size() < Len) {
						allLoad = false;
						hideListFooter();
					}
				}

			} else {

				ToastUtil
						.showToastLong(getResources().getString(R.string.zwsj));
			}
			break;

		case 2:// 加载更多

			if (msg.what == 1) {
				List<ZhuanjiaListItem> newDoctorItems = new ArrayList<ZhuanjiaListItem>();

				newDoctorItems.addAll(JsonUtils.getBeanList(msg.result,
						"Items", ZhuanjiaListItem.class));

				// Appends into the list the adapter already holds, then redraws.
				adaptor.addItems(newDoctorItems);
				adaptor.notifyDataSetChanged();

				if (newDoctorItems.size() < Len) {
					allLoad = false;
					hideListFooter();
				}
			} else {
				// On a failed later page the footer goes back to showing clicktoload instead of
				// the loading view.
				resetListFooter();
			}
			break;

		case 3:

			List<ZhuanjiaListItem> zhuanjiaListItem2 = new ArrayList<ZhuanjiaListItem>();
			if (msg.what == 1) {
				zhuanjiaListItem2.addAll(JsonUtils.getBeanList(msg.result,
						"Items", ZhuanjiaListItem.class));
				if (null != zhuanjiaListItem2 && zhuanjiaListItem2.size() > 0) {
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adaptor.setItems(zhuanjiaListItem2);
					adaptor.notifyDataSetChanged();

				}

			} else {

				ToastUtil
						.showToastLong(getResources().getString(R.string.zwsj));
			}
			break;
		}
	}

	boolean mLastItemVisible = false;

	/**
	 * Hands this fragment to a footer click listener and to a list scroll listener.
	 */
	private void initOnclick() {
		tailView.setOnClickListener(new WzLoadMoreClickListener(this));
		listView.setOnScrollListener(new WzLoadMoreScrollListener(this));
	}

	/**
	 * Both hides and detaches the footer, so it no longer takes a list position; nothing in this
	 * class adds it back.
	 */
	private void hideListFooter() {
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}

	/**
	 * Shows the loding progress view and hides clicktoload, the reverse of resetListFooter.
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

	@Override
	public void onRefresh() {
		// The Handler is bound to the calling thread's Looper, so WzDelayedLoadRunnable runs on
		// that thread after 3000 ms.
		new Handler().postDelayed(new WzDelayedLoadRunnable(this),
				3000);
	}
}
