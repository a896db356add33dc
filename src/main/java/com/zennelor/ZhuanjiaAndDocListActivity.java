/*
 * Lists doctors in pages of Len, requesting page 1 as soon as the screen is created, with the
 * search text from extra "i14". networkCallBack replaces the list for request code 1 and appends
 * for code 2; a page shorter than Len clears allLoad and detaches the footer.
 * ZhuanjiaLoadMoreClickListener and ZhuanjiaLoadMoreScrollListener are attached to the footer and
 * list in initUI, and each bound row gets a ZhuanjiaItemClickListener2 for its item.
 */
package com.zennelor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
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
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint warning about inflating with a null parent, as in initUI and getView.
 */
@SuppressLint("InflateParams")
public class ZhuanjiaAndDocListActivity extends BaseNetWorkActivity{

	private static final int Len = 10;// 每次获取列表的最大长度

	private RelativeLayout nodata;
	
	
	
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	private ZhuanjiaListAdapter adaptor;
	private ListView listView;
	private RelativeLayout tailView;

	/**
	 * Cleared once a short page arrives; this class never sets it back to true.
	 */
	boolean allLoad = true;

	boolean mLastItemVisible = false;

	int which_page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_zhuanjia_keshi);
		setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);

		initUI();
		// The first page is requested right after initUI has created the adapter, list and footer
		// that the reply updates.
		doNetWork(1);
	}
	
	final void doNetWork(int which) {
		try {

			JsonObject jsonObjectRoot = new JsonObject();
			JsonObject jsonObjectBody = new JsonObject();

			// Without an "i14" extra, SearchStr is left out of the body entirely rather than sent
			// empty.
			String str1=getIntent().getStringExtra("i14");
			if (str1 != null) {
			jsonObjectBody.addProperty("SearchStr", str1.toString());
			}

			jsonObjectBody.addProperty("Size", Len);
			jsonObjectBody.addProperty("Page", which);

			jsonObjectRoot.add("body", jsonObjectBody);
			jsonObjectRoot.add("header", MainActivity.headerString);

			// Page 1 uses request code 1 with a loading message; later pages use code 2 with none,
			// matching the replace and append branches of networkCallBack.
			if (which == 1) {
				requestPostAsyncRequest(1, getString(R.string.progress_loading),
						"https://dev.example:9000/AppApI3/api/Specialist/SearchAllDocs", jsonObjectRoot.toString());
			} else {
				requestPostAsyncRequest(2, "",
						"https://dev.example:9000/AppApI3/api/Specialist/SearchAllDocs", jsonObjectRoot.toString());
			}

		} catch (Exception e) {

			// Errors are only printed, so the list, footer and allLoad stay as they were.
			e.printStackTrace();
		}
	}

	private void initUI() {
		initTitleBarWithImgBtn(getString(R.string.zhuanjia), null);
		nodata=(RelativeLayout) findViewById(R.id.nodata);
		listView = (ListView) findViewById(R.id.zhuanjia_keshi_list);
		tailView = (RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
		// Unlike in the search screen, the footer stays attached from the start and is removed
		// only by hideListFooter.
		listView.addFooterView(tailView);

		adaptor = new ZhuanjiaListAdapter(this);
		listView.setAdapter(adaptor);
		tailView.setOnClickListener(new ZhuanjiaLoadMoreClickListener(this));
		listView.setOnScrollListener(new ZhuanjiaLoadMoreScrollListener(this));

	}

	@Override
	protected void networkCallBack(AsyncTaskMessage message) {

		switch (message.requestCode) {
		case 1:
			// Request code 1 builds a fresh list that, on success, becomes the adapter's own list,
			// so later appends also go into this field.
			zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			if (message.what == 1) {
				List<ZhuanjiaListItem> list ;
				list = JsonUtils.getBeanList( message.result, "Items", ZhuanjiaListItem.class);

				zhuanjiaListItem.addAll(list);
				// An empty first page leaves nodata and listView visibility unchanged.
				if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
					
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					
					adaptor.setItems(zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
					// Fewer items than the page size means the server has no more.
					if (zhuanjiaListItem.size() < Len) {
						allLoad = false;
						hideListFooter();
					}
				}
			} else {
				// A failed first page only shows a toast; the footer and allLoad are untouched.
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
			}
			break;
		case 2:// 加载更多的回调
			if (message.what == 1) {
				
				// Example: with 10 rows shown and a page of 3 arriving, the list grows to 13 rows
				// and, since 3 < 10, allLoad is cleared and the footer detached.
				List<ZhuanjiaListItem> list =new ArrayList<ZhuanjiaListItem>();
				
				list.addAll(JsonUtils.getBeanList( message.result, "Items", ZhuanjiaListItem.class));

				adaptor.addItems(list);
				adaptor.notifyDataSetChanged();
				if (list.size() < Len) {

					allLoad = false;
					hideListFooter();

				}

			} else {

				// A failed page switches the footer back to its click-to-load state and leaves
				// allLoad true.
				resetListFooter();
			}

			break;

		default:
			break;
		}
	}

	private void hideListFooter() {
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}

	final void setListFooterLoading() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	/**
	 * This changes only visibility: once hideListFooter has removed the footer, calling this does
	 * not attach it again.
	 */
	private void resetListFooter() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	
	/**
	 * Uses the same row layout and binding as the search screen's adapter, plus a click listener
	 * on each row.
	 */
	class ZhuanjiaListAdapter extends BaseAdapter{
		
		
		protected Context context;
		protected LayoutInflater inflater;

		private List<ZhuanjiaListItem> items;

		public ZhuanjiaListAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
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
		public View getView(final int position, View convertView,ViewGroup parent) {
			final ZhuanjiaListItem item = items.get(position);
			ZhuanjiaItemHolder holder;
			// A row is inflated only when no recycled view is offered; the holder in the tag saves
			// repeating the view lookups.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_zhuanjia_list_item2, null);
				holder = new ZhuanjiaItemHolder();

				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_zhuanjianame);
				holder.specialtyView = (TextView) convertView
						.findViewById(R.id.tv_specialty);
				holder.departmentView = (TextView) convertView
						.findViewById(R.id.tv_department);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_sd_picture);
				holder.openAskIcon =  (ImageView) convertView
						.findViewById(R.id.iv_one);
				holder.icon2 =  (ImageView) convertView
						.findViewById(R.id.iv_two);
				holder.icon3 =  (ImageView) convertView
						.findViewById(R.id.iv_three);
				holder.icon4 =  (ImageView) convertView
						.findViewById(R.id.iv_four);
				
				holder.openVideoIcon =  (ImageView) convertView
						.findViewById(R.id.iv_five);
				holder.icon6 =  (ImageView) convertView
						.findViewById(R.id.iv_six);
				
				holder.icon7 =  (ImageView) convertView
						.findViewById(R.id.iv_seven);
				
				
				
				convertView.setTag(holder);
			} else {
				holder = (ZhuanjiaItemHolder) convertView.getTag();
			}
			// Each visibility is set on every bind, in both branches, because a recycled row keeps
			// the previous item's icons.
			if(item.getOpenAsk()==1){
				holder.openAskIcon.setVisibility(View.VISIBLE);
			}else{
				holder.openAskIcon.setVisibility(View.GONE);
			}
			 
			 
			// iv_two, iv_three, iv_four and iv_six are hidden for every item.
			holder.icon2.setVisibility(View.GONE);
			holder.icon3.setVisibility(View.GONE);
			holder.icon4.setVisibility(View.GONE);
			
			if(item.getOpenVedio()==1){
				holder.openVideoIcon.setVisibility(View.VISIBLE);
			}else{
				holder.openVideoIcon.setVisibility(View.GONE);
			}
			
			holder.icon6.setVisibility(View.GONE);
			
			holder.nameView.setText(Html.fromHtml("<font color='#000000'><big>"+item.getDisplayName()+"</big></font> "+item.getDepName()+" "+ item.getDuty()));
			holder.departmentView.setText(item.getHospitalName());
			
			holder.specialtyView
			.setText(context.getResources().getString(R.string.sc2) + item.getSpeciality());
			
			GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl(), holder.headImage, GlobalApplication.getLoaderOptionsheadmeal23());

			 // A new listener is made on every bind, so a recycled row's click always refers to
			 // the item it shows now, not the one it first displayed.
			 convertView.setOnClickListener(new ZhuanjiaItemClickListener2(this, item));
			
			return convertView;
		}

		private class ZhuanjiaItemHolder {

			ImageView headImage;
			ImageView openAskIcon;
			ImageView icon2;
			ImageView icon3;
			ImageView icon4;
			ImageView openVideoIcon;
			ImageView icon6;
			ImageView icon7;
			TextView nameView;
			TextView specialtyView;
			TextView departmentView;
			
		}

		
	}
	
	
}
