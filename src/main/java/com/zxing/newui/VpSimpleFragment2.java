/*
 * Shows a paged list of specialists, sorted by an id taken from the fragment arguments.
 * onCreateView adds a load-more footer, reads that id and asks for page 1 through doNetWorkTitle.
 * networkCallBack replaces the adapter's list for request codes 1 and 3 and appends for code 2. On
 * codes 1 and 2 it removes the footer and clears allLoad once a page returns fewer than Len items.
 * Pull-to-refresh, footer clicks, scrolling and row clicks are handled by separate helper classes,
 * and each one is given this fragment or the adapter.
 */
package com.zxing.newui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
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
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class VpSimpleFragment2 extends BaseNetWorkFragment implements SwipeRefreshLayout.OnRefreshListener{
	
    SwipeRefreshLayout mSwipeLayout;
	private RelativeLayout nodata;
	
	private static final String TAG = VpSimpleFragment2.class
			.getSimpleName().toString();

	public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_ID = "id";
	private String mTitle = "DefaultValue";
	
	private ListView listView;
	private ZhuanjiaListAdapter adaptor;
	private RelativeLayout tailView;
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	private ZhuanjiaTitle zhuanjiaTitle;
	/**
	 * Page size. It is sent as Size and compared with each returned page's count to detect the
	 * last page.
	 */
	private static final int Len = 10;
	/**
	 * Starts true and becomes false once a short page arrives, at the same moment the footer is
	 * removed.
	 */
	boolean allLoad = true;
	boolean mLastItemVisible =false;
	int which_page=1;
    /**
     * Read from the arguments in onCreateView and sent as OrderByEnum, or as OrderBy in
     * doNetWorkTitle2.
     */
    private int titleId; 
    private int hosId;
    private int pos;
	
	
	/**
	 * A no-argument constructor lets the framework re-create the fragment. Only the arguments
	 * Bundle carries over when that happens.
	 */
	public VpSimpleFragment2(){
    }
    
    public VpSimpleFragment2(int pos) {
    	this.pos = pos;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_zx_doc_have_fragment, container,false);
		mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		nodata = (RelativeLayout) view.findViewById(R.id.nodata);
		listView = (ListView) view.findViewById(R.id.zhuanjia_list);
		// The footer is added before setAdapter, which older ListView versions require for footers
		// to show.
		tailView = (RelativeLayout) inflater.inflate(R.layout.activity_pull_down_foot, null);
		listView.addFooterView(tailView);
		adaptor = new ZhuanjiaListAdapter(mContext);
		listView.setAdapter(adaptor);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		mSwipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new SwipeDistanceListener(this));
		
		mContext = getActivity(); 
		
		Bundle bundle = getArguments();
		// Without arguments, titleId stays 0 and 0 is sent as the sort value.
		if (bundle != null) {
			MyLogUtil.i(TAG, "arguments != null");
			titleId=bundle.getInt(BUNDLE_TITLE);
		}
		// The page-1 request answers with request code 1, so its result replaces the list.
		doNetWorkTitle(1);

		initOnclick();
		return view;
	}
	
	
	
	
	/**
	 * i is passed to the constructor, and only p's id goes into the arguments under BUNDLE_TITLE.
	 */
	public static VpSimpleFragment2 newInstance(int i,ZxTitle p){		
    	VpSimpleFragment2 fragment = new VpSimpleFragment2(i);
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_TITLE, p.getId());
        fragment.setArguments(bundle);
        return fragment;
    }

	/**
	 * Page 1 uses request code 1, which replaces the list. Any later page uses code 2, which
	 * appends.
	 */
	final void doNetWorkTitle(int page) {
		try{	
			JsonObject all=new JsonObject();
			JsonObject body=new JsonObject();
			body.addProperty("SearchStr", "");
			body.addProperty("ServiceEnum", 0);
			body.addProperty("OrderByEnum",titleId );
			body.addProperty("Page", page);
			body.addProperty("Size", Len);		
			all.add("body", body);
			all.add("header", MainActivity.headerString);
			if(page == 1)
				requestPostAsyncRequest(1, getString(R.string.progress_loading),
						"https://dev.example:9000/AppApI3/api/Specialist/SearchSpecialists",
						all.toString());
			else
				requestPostAsyncRequest(2, getString(R.string.progress_loading),
						"https://dev.example:9000/AppApI3/api/Specialist/SearchSpecialists",
						all.toString());
		}catch (Exception e) {
			// Any exception while building or sending is only printed, so networkCallBack may
			// never run for this page.
			e.printStackTrace();
		}
	}
	
	/**
	 * Same paging as doNetWorkTitle, but filtered by HospitalId and sorted through OrderBy. Page 1
	 * uses request code 3 and later pages use code 4.
	 */
	final void doNetWorkTitle2(int page) {
		try{	
			JsonObject all=new JsonObject();
			JsonObject body=new JsonObject();
			body.addProperty("HospitalId", hosId);
			body.addProperty("OrderBy",titleId );
			body.addProperty("Page", page);
			body.addProperty("Size", Len);		
			all.add("body", body);
			all.add("header", MainActivity.headerString);
			if(page == 1)
				requestPostAsyncRequest(3, getString(R.string.progress_loading),
						"https://dev.example:9000/AppApI3/api/Specialist/SearchSpecialists",
						all.toString());
			else
				requestPostAsyncRequest(4, getString(R.string.progress_loading),
						"https://dev.example:9000/AppApI3/api/Specialist/SearchSpecialists",
						all.toString());
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		// message.what == 1 marks a successful response. Codes 1 and 3 replace the list and code 2
		// appends a page.
		switch (message.requestCode) {
		case 1:
			// A fresh list is built on each page-1 result. After setItems the adapter holds this
			// same list, so later addItems calls also grow zhuanjiaListItem.
			zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			if(message.what == 1){
				zhuanjiaListItem.addAll(JsonUtils.getBeanList(message.result, "Items",
						ZhuanjiaListItem.class));
				// An empty successful result leaves the views and the adapter's previous items
				// unchanged.
				if(zhuanjiaListItem!=null && zhuanjiaListItem.size() > 0){
					nodata.setVisibility(View.GONE);
					mSwipeLayout.setVisibility(View.VISIBLE);
					adaptor.setItems(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
					// For example, 7 items is below 10, so the footer goes. A full page of exactly
					// 10 keeps it, and a following empty page (0 < 10) removes it in case 2.
					if(zhuanjiaListItem.size() < Len){
						allLoad = false;
						hideListFooter();
					}
				}
			}else{
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
			}
			// The refresh spinner is stopped on both success and failure.
			mSwipeLayout.setRefreshing(false);
			break;
		case 2:
			if(message.what == 1){
				List<ZhuanjiaListItem> moreList = new ArrayList<ZhuanjiaListItem>();
				moreList.addAll(JsonUtils.getBeanList(message.result, "Items",
						ZhuanjiaListItem.class));
				// Appends to the adapter's current list, which after case 1 is zhuanjiaListItem
				// itself.
				adaptor.addItems(moreList);
				adaptor.notifyDataSetChanged();
				if(moreList.size() < Len){
					allLoad = false;
					hideListFooter();
				}
			}else {
				// On failure, the footer goes back to its click-to-load state so another attempt
				// can be made.
				resetListFooter();
			}
			mSwipeLayout.setRefreshing(false);
			break;
		// Replaces the list like case 1, but with no short-page check, so the footer and allLoad
		// stay as they were.
		case 3:
			zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			if(message.what == 1){
				zhuanjiaListItem.addAll(JsonUtils.getBeanList(message.result, "Items",
						ZhuanjiaListItem.class));
				if(zhuanjiaListItem!=null && zhuanjiaListItem.size() > 0){
					nodata.setVisibility(View.GONE);
					mSwipeLayout.setVisibility(View.VISIBLE);
					adaptor.setItems(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
				}
			}else{
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
			}
			mSwipeLayout.setRefreshing(false);
			break;
		default:
			break;
		}
	}
	private void initOnclick(){
		tailView.setOnClickListener(new VpSimpleFragment2FooterClick(this));
		listView.setOnScrollListener(new VpSimpleFragment2ScrollListener(this));
	}
	/**
	 * 隐藏列表底部视图
	 */
	private void hideListFooter() {
		// GONE alone would leave the footer registered with the list, so it is also removed. No
		// method here adds it back.
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}
	/**
	 * 显示列表底部加载
	 */
	final void setListFooterLoading() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}
	/**
	 * 重置列表底部视图
	 */
	private void resetListFooter() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	
	@Override
	public void onRefresh() {
		// The refresh runs 3000 ms (3 s) later through VpSimpleFragment2Refresher. The Handler posts
		// to the thread it was created on, here the UI thread.
		new Handler().postDelayed(new VpSimpleFragment2Refresher(this), 3000);
	}
	
	/**
	 * Escapes text before it enters HTML, so characters such as < and & show literally. A null
	 * value becomes the text "null".
	 */
	private static String htmlText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}
	
	
	/**
	 * Keeps the list that the rows are drawn from. setItems swaps in the caller's list by
	 * reference, and addItems appends to whichever list is current.
	 */
	class ZhuanjiaListAdapter extends BaseAdapter{
		final VpSimpleFragment2 fragment = VpSimpleFragment2.this;
		protected Context context;
		protected LayoutInflater inflater;
		private List<ZhuanjiaListItem> items;

		public ZhuanjiaListAdapter(Context context) {
			super();
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.items = new ArrayList<ZhuanjiaListItem>();
		}
		public void setItems(List<ZhuanjiaListItem> items) {
			this.items = items;
		}

		public void addItems(List<ZhuanjiaListItem> items) {
			this.items.addAll(items);
		}

		@Override
		public int getCount() {
			// A null list counts as empty rather than throwing.
			return items == null ?0 :items.size();
		}

		@Override
		public Object getItem(int arg0) {
			return items.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// The row id is just the position, so ids are not stable across list changes.
			return arg0;
		}

		@Override
		public View getView(int arg0, View view, ViewGroup arg2) {
			ViewHolder holder;
			ZhuanjiaListItem item = items.get(arg0);
			// Rows are recycled: a new view gets its child views looked up once and stored in a
			// ViewHolder tag, and a reused view takes them back from that tag.
			if(view == null){
				view = inflater.inflate(R.layout.activity_zhuanjia_list_item2, null);
				holder = new ViewHolder();
				holder.nameText = (TextView)view.findViewById(R.id.tv_zhuanjianame);
				holder.specialtyText = (TextView)view.findViewById(R.id.tv_specialty);
				holder.departmentText = (TextView)view.findViewById(R.id.tv_department);
				holder.sdPicture = (ImageView)view.findViewById(R.id.iv_sd_picture);
				holder.iconOne = (ImageView)view.findViewById(R.id.iv_one);
				holder.iconTwo = (ImageView)view.findViewById(R.id.iv_two);
				holder.iconThree = (ImageView)view.findViewById(R.id.iv_three);
				holder.iconFour = (ImageView)view.findViewById(R.id.iv_four);
				holder.iconFive = (ImageView)view.findViewById(R.id.iv_five);
				holder.iconSix = (ImageView)view.findViewById(R.id.iv_six);
				holder.iconSeven = (ImageView)view.findViewById(R.id.iv_seven);
				view.setTag(holder);
			}else{
				holder = (ViewHolder) view.getTag();
			}
			// Every icon's visibility is set on each bind, because a recycled row keeps the last
			// state it was given. Only iconOne (getOpenAsk() == 1) and iconFive (getOpenVedio() ==
			// 1) depend on the item. iconSeven is left as the layout or the previous bind set it.
			if(item.getOpenAsk() == 1){
				holder.iconOne.setVisibility(View.VISIBLE);
			}else {
				holder.iconOne.setVisibility(View.GONE);
			}
			
			holder.iconTwo.setVisibility(View.GONE);
			holder.iconThree.setVisibility(View.GONE);
			holder.iconFour.setVisibility(View.GONE);
			
			if(item.getOpenVedio()==1){
				holder.iconFive.setVisibility(View.VISIBLE);
			}else {
				holder.iconFive.setVisibility(View.GONE);
			}
			holder.iconSix.setVisibility(View.GONE);
			// The display name shows large and black, followed by the department and duty
			// separated by spaces. All three are escaped through htmlText.
			holder.nameText.setText(Html.fromHtml("<font color='#000000'><big>"+htmlText(item.getDisplayName())+
					"</big></font> "+htmlText(item.getDepName())+" "+htmlText(item.getDuty())));
			holder.departmentText.setText(item.getHospitalName());
			holder.specialtyText.setText(context.getResources().getString(R.string.sc2)+item.getSpeciality());
			GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl(), holder.sdPicture,
			GlobalApplication.getLoaderOptionsheadmeal23());
			// A new listener is attached on every bind, so a recycled row acts on the item it now
			// shows and not the one it held before.
			view.setOnClickListener(new VpSimpleFragment2InviteClick(this,item));
			return view;
		}
		
		private class ViewHolder {
			ImageView sdPicture,iconOne,iconTwo,iconThree,iconFour,iconFive,iconSix,iconSeven;
			TextView nameText,specialtyText,departmentText;
		}
	}

	

}
