/*
 * Pages through a list of specialists fetched by POST and shows them in a ListView, with a footer
 * row for loading more. Each request goes through requestPostAsyncRequest with an integer request
 * code, and networkCallBack switches on that code: 1 replaces the list, 2 appends a page, 3
 * replaces it without footer handling, and 6 opens an order detail screen with the returned Id.
 * The query parameters come from the fragment arguments read in onCreateView, so that read must
 * come before the first fetch. The footer's click and scroll listeners receive this fragment, and
 * the row listeners receive the inner ListAdapter.
 */
package com.zennelor;

import android.content.Context;
import android.content.Intent;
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

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModel;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.domain.ZhuanjiaTitle;
import com.soldenia.patient.domain.ZxTitle;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkFragment;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VpSimpleFragmentOpreation extends BaseNetWorkFragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Sent as Size in every search, and a page that returns fewer items than this is treated as
	 * the last one.
	 */
	private static final int Len =10;
	private ListAdapter adaptor;
	private String mTitle ="DefaultValue";
	public static final String BUNDLE_TITLE = "title";
	public static final String BUNDLE_ID = "id";
	/**
	 * Optional argument. When it is absent, currentTag stays -1 and requests send the fallback
	 * ServiceEnum.
	 */
	private static final String BUNDLE_TAG = "tag";
	private ListView listView;
	boolean mLastItemVisible = false;
	int which_page=1;
	private RelativeLayout tailView;
	/**
	 * Starts true and is set false together with removing the footer once a page returns fewer
	 * than Len items.
	 */
	boolean allLoad=true;
	private int pos;
	private int titleId;
	private int hosId;
	private RelativeLayout nodata;
	private ZhuanjiaTitle zhuanjiaTitle;
	/**
	 * Static, so one value is shared by every instance, and each newInstance call overwrites
	 * CooSpId and ScanType for all fragments of this class.
	 */
	static int CooSpId;
	private int currentTag=-1;
	static int ScanType;

	private List<ZhuanjiaListItem> zhuanjiaListItem;

	public VpSimpleFragmentOpreation() {
	}

	/**
	 * pos is kept only in this field, not in the argument bundle.
	 */
	public VpSimpleFragmentOpreation(int pos) {
		this.pos = pos;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_zx_doc_have_fragment_twwz, container,
				false);
		nodata = (RelativeLayout) view.findViewById(R.id.nodata);
		listView = (ListView) view
				.findViewById(R.id.zhuanjia_list);
		tailView=(RelativeLayout)inflater.inflate(R.layout.activity_pull_down_foot,null);
		// The footer is added before setAdapter, which older ListView versions require for header
		// and footer views.
		listView.addFooterView(tailView);
		adaptor = new ListAdapter(mContext);
		listView.setAdapter(adaptor);
		// Arguments must be read before doNetWorkTitle(1), because that request body is built from
		// hosId, titleId and currentTag.
		Bundle bdl = getArguments();
		if (bdl != null) {
			titleId = bdl.getInt(BUNDLE_TITLE);
			hosId = bdl.getInt(BUNDLE_ID);
			currentTag = bdl.getInt(BUNDLE_TAG, -1);
		}
		doNetWorkTitle(1);
		initOnclick();
		return view;
	}
	

	/**
	 * Stores only the title id and hospital id, so currentTag stays -1 in the created fragment.
	 */
	public static VpSimpleFragmentOpreation newInstance(int pos, int hospitalId,ZxTitle Title,int userId,int scanType) {
		VpSimpleFragmentOpreation f = new VpSimpleFragmentOpreation(pos);
		CooSpId=userId;
		ScanType=scanType;
		Bundle b = new Bundle();
		b.putInt(BUNDLE_TITLE, Title.getId());
		b.putInt(BUNDLE_ID, hospitalId);
		f.setArguments(b);
		return f;
	}
	/**
	 * Same as the other factory, but also stores tag, which becomes ServiceEnum in every search
	 * request.
	 */
	public static VpSimpleFragmentOpreation newInstance(int pos, int hospitalId,ZxTitle Title,int userId,int scanType,int tag) {
		VpSimpleFragmentOpreation f = new VpSimpleFragmentOpreation(pos);
		CooSpId=userId;
		ScanType=scanType;
		Bundle b = new Bundle();
		b.putInt(BUNDLE_TAG, tag);
		b.putInt(BUNDLE_TITLE, Title.getId());
		b.putInt(BUNDLE_ID, hospitalId);
		f.setArguments(b);
		return f;
	}

	

	
	
	/**
	 * Serializes a CaseModel built from Page and the static OpreationPatientDetail.selectedCase
	 * with Gson as the body, adds the shared header, and posts with request code 6. The reply is
	 * handled in networkCallBack, and any exception while building is only printed.
	 */
	final void doNetWorkOpreation(int Page) {

		try {

			JsonObject jo = new JsonObject();
			Gson gson = new Gson();
			JsonElement jt = gson.toJsonTree(new CaseModel(Page, OpreationPatientDetail.selectedCase));
			jo.add("body", jt);
			jo.add("header", MainActivity.headerString);
			requestPostAsyncRequest(6, getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Operate/PatientSumitOpe", jo.toString());
			

		} catch (Exception e) {
			e.printStackTrace();

		}
	}
	

	
	/**
	 * Builds a search body for page mPage with an empty search string and Len items per page. Page
	 * 1 uses request code 1 so the callback replaces the list, and any other page uses code 2 so
	 * results are appended.
	 */
	final void doNetWorkTitle(int mPage) {

		try {
			JsonObject jo = new JsonObject();
			JsonObject search = new JsonObject();
			search.addProperty("HospitalId", hosId);
			search.addProperty("SearchStr", "");
			search.addProperty("OrderByEnum",titleId);
			search.addProperty("Page", mPage);
			search.addProperty("Size", Len);
			// Example: with no tag argument currentTag is -1, so ServiceEnum is 13; with tag 5 it
			// is 5.
			if (currentTag != -1) {
				search.addProperty("ServiceEnum", currentTag);
			} else {
				search.addProperty("ServiceEnum", 13);
			}
			jo.add("body",search);
			jo.add("header", MainActivity.headerString);
			if (mPage == 1){
				requestPostAsyncRequest(1, getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", jo.toString());
			}else{
				requestPostAsyncRequest(2, getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", jo.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sends the same body as doNetWorkTitle but with request codes 3 and 4, so a first page
	 * replaces the list without the footer and allLoad updates that code 1 performs.
	 */
	final void doNetWorkTitle2(int mPage) {

		try {
			JsonObject jo = new JsonObject();
			JsonObject search = new JsonObject();
			search.addProperty("HospitalId", hosId);
			search.addProperty("SearchStr", "");
			search.addProperty("OrderByEnum",titleId);
			search.addProperty("Page", mPage);
			search.addProperty("Size", Len);
			if (currentTag != -1) {
				search.addProperty("ServiceEnum", currentTag);
			} else {
				search.addProperty("ServiceEnum", 13);
			}
			jo.add("body",search);
			jo.add("header", MainActivity.headerString);
			if (mPage == 1){
				requestPostAsyncRequest(3, getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", jo.toString());
			}else{
				requestPostAsyncRequest(4, getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", jo.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			// A fresh list each time, which the adapter then holds directly through setItems, so
			// later appends from code 2 grow this same list.
			zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			if (msg.what == 1) {
				zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result,
						"Items", ZhuanjiaListItem.class));
				// An empty result leaves the nodata and list visibility unchanged and shows no
				// toast.
				if(zhuanjiaListItem!=null&&zhuanjiaListItem.size()>0){
    				nodata.setVisibility(View.GONE);
    				listView.setVisibility(View.VISIBLE);
    				adaptor.setItems(zhuanjiaListItem);
    				adaptor.notifyDataSetChanged(); 
    				// Example: 7 items against Len 10 removes the footer, while exactly 10 keeps
    				// it for another page.
    				if(zhuanjiaListItem.size()<Len){
    					allLoad=false;
    					hideListFooter();
    				}
    			}
				
			}
			else{
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
			}
			break;
		case 2:
			if (msg.what == 1) {
				List<ZhuanjiaListItem> tmp=new ArrayList<ZhuanjiaListItem>();
				tmp.addAll(JsonUtils.getBeanList(msg.result,
						"Items", ZhuanjiaListItem.class));
				adaptor.addItems(tmp);
				adaptor.notifyDataSetChanged();
				if(tmp.size()<Len){
					allLoad=false;
					hideListFooter();
				}
			} else {
				// On a failed page the footer switches back from the loading indicator to the
				// clicktoload view.
				resetListFooter();
			}
			break;
		case 3:
			List<ZhuanjiaListItem> zhuanjiaListItem11 = new ArrayList<ZhuanjiaListItem>();
			if (msg.what == 1) {
				zhuanjiaListItem11.addAll(JsonUtils.getBeanList(msg.result,
						"Items", ZhuanjiaListItem.class));
				// Unlike code 1, no footer or allLoad handling follows here.
				if(zhuanjiaListItem11!=null&&zhuanjiaListItem11.size()>0){
    				nodata.setVisibility(View.GONE);
    				listView.setVisibility(View.VISIBLE);
    				adaptor.setItems(zhuanjiaListItem11);
    				adaptor.notifyDataSetChanged(); 
    			}
				
			}
			else{
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
			}
			break;
		case 6: {
			if (msg.what == 1) {
				try {
					// A missing or non-integer Id throws JSONException, which is printed, and no
					// screen is opened.
					int id = new JSONObject(msg.result).getInt("Id");
					Intent sections = new Intent(mContext, OrderDetailActivity.class);
					sections.putExtra("i1", id);
					sections.putExtra("i7", 11);
					this.startActivity(sections);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}
		break;
		default:
			break;
		}
			
	}
	private void initOnclick(){
		// Both listeners receive this fragment and so can reach its package-private paging state
		// and methods.
		tailView.setOnClickListener(new OperationLoadMoreClickListener(this));
		listView.setOnScrollListener(new OperationLoadMoreScrollListener(this));
	}
	/**
	 * Removing the footer detaches it, so later setListFooterLoading or resetListFooter calls only
	 * change the visibility of a view no longer in the list.
	 */
	private void hideListFooter(){
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}
	/**
	 * Package-private, unlike the other footer helpers; shows the loading indicator and hides
	 * clicktoload.
	 */
	final void setListFooterLoading(){
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}
	private void resetListFooter(){
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	

	
	@Override
	public void onRefresh() {
		// The Handler is bound to the calling thread's Looper, and OperationDelayedLoadRunnable
		// runs there after 3000 ms.
		new Handler().postDelayed(new OperationDelayedLoadRunnable(this), 3000);
	}
	
	


	/**
	 * Holds a list that setItems replaces or addItems extends; after either call the caller must
	 * call notifyDataSetChanged for the ListView to redraw.
	 */
	class ListAdapter extends BaseAdapter {
		/**
		 * Gives code that holds this adapter a reference to the enclosing fragment.
		 */
		final VpSimpleFragmentOpreation operation = VpSimpleFragmentOpreation.this;
		protected LayoutInflater inflater;
		protected Context context;
		private List<ZhuanjiaListItem> items;

		public ListAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			items=new ArrayList<ZhuanjiaListItem>();
		}

		/**
		 * Keeps the caller's list itself, not a copy, so a later addItems mutates that same list.
		 */
		public void setItems(List<ZhuanjiaListItem> items) {
			this.items = items;
		}
		public void addItems(List<ZhuanjiaListItem> items) {
			this.items.addAll(items);
		}

		@Override
		public int getCount() {
			// Guards against setItems having been passed null.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);

		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids are not stable across list replacements.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder vh;
			ZhuanjiaListItem item=items.get(position);
			
			// Rows are inflated once and their child views cached in a holder on the tag, so
			// recycled rows skip findViewById.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_zhuanjia_list_item3, null);
				vh = new ItemViewHolder();
				vh.nameText = (TextView) convertView
						.findViewById(R.id.tv_zhuanjianame);
				vh.specialtyText = (TextView) convertView
						.findViewById(R.id.tv_specialty);
				vh.departmentText = (TextView) convertView
						.findViewById(R.id.tv_department);
				
				vh.headImage = (ImageView) convertView
						.findViewById(R.id.iv_sd_picture);
				vh.askIcon = (ImageView) convertView
						.findViewById(R.id.iv_one);
				vh.iconTwo= (ImageView) convertView.findViewById(R.id.iv_two);
				vh.iconThree= (ImageView) convertView.findViewById(R.id.iv_three);
				vh.iconFour= (ImageView) convertView.findViewById(R.id.iv_four);
				vh.videoIcon= (ImageView) convertView.findViewById(R.id.iv_five);
				vh.iconSix= (ImageView) convertView.findViewById(R.id.iv_six);
				vh.iconSeven= (ImageView) convertView.findViewById(R.id.iv_seven);
				vh.consultButton = (Button) convertView
						.findViewById(R.id.btn_xd);
				convertView.setTag(vh);
			} else {
				vh = (ItemViewHolder) convertView.getTag();
			}
			// Every icon's visibility is set on each bind, because a recycled row keeps whatever
			// state its previous item left.
			if(item.getOpenAsk()==1){
				vh.askIcon.setVisibility(View.VISIBLE);
			}else{
				vh.askIcon.setVisibility(View.GONE);
			}
			vh.iconTwo.setVisibility(View.GONE);
			vh.iconThree.setVisibility(View.GONE);
			vh.iconFour.setVisibility(View.GONE);
			if(item.getOpenVedio()==1){
				vh.videoIcon.setVisibility(View.VISIBLE);
			}else{
				vh.videoIcon.setVisibility(View.GONE);
			}

			vh.iconSix.setVisibility(View.GONE);
			// The name is wrapped in a font tag and rendered by Html.fromHtml, followed by
			// department and duty in default style; e.g. name A, department B, duty C shows a
			// large black A then "B C".
			String displayName="<font color='#000000'><big>"+item.getDisplayName()+"</big></font> ";
			vh.nameText.setText(Html.fromHtml(displayName+item.getDepName()+" "+item.getDuty()));
			vh.departmentText.setText(item.getHospitalName());
			vh.specialtyText.setText(context.getResources().getString(R.string.sc2)+item.getSpeciality());
			
			GlobalApplication.getImageLoader().displayImage(
					item.getHeadImageUrl(), vh.headImage,
					GlobalApplication.getLoaderOptionsheadmeal23());
			// New listeners are set on every bind, replacing those of the row's previous item, so
			// each click refers to the item now shown.
			vh.consultButton.setOnClickListener(new OperationDoctorClickListener(this,item));
			convertView.setOnClickListener(new OperationDoctorDetailClickListener(this,item));
			return convertView;
		}

		/**
		 * Caches the row's child views so getView can rebind a recycled row without looking them
		 * up again.
		 */
		private class ItemViewHolder {
			ImageView headImage,askIcon,iconTwo, iconThree,iconFour,videoIcon,iconSix,iconSeven;
			TextView nameText, specialtyText, departmentText;
			Button consultButton;
		}
	}
}
