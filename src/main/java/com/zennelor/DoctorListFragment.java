/*
 * Shows a paged list of specialists fetched by JSON POST requests, with swipe-to-refresh and a
 * list footer for loading further pages. onCreateView builds the list, footer and adapter, reads
 * the ordering id from the arguments and requests page 1. networkCallBack then handles each
 * response by its request code: a first page replaces the adapter's rows, a later page appends to
 * them, and a page shorter than LENGTH hides the footer. Footer clicks, scrolling, layout and
 * refresh are handed to helper listener classes that receive this fragment, which is why
 * doNetWorkTitle and setListFooterLoading are package-visible. The host activity must be an
 * OpreationSpecialist, because doNetWorkTitle casts getActivity() to it.
 */
package com.zennelor;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.ConsultationNew;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.domain.ZhuanjiaTitle;
import com.soldenia.patient.domain.ZxTitle;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkFragment;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class DoctorListFragment extends BaseNetWorkFragment implements SwipeRefreshLayout.OnRefreshListener{
    private static final String TAG = DoctorListFragment.class.getSimpleName().toString();
    /**
     * Argument key under which newInstance stores the title id that onCreateView reads into
     * titleId.
     */
    public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_ID = "id";
    private RelativeLayout nodata;
    SwipeRefreshLayout mSwipeLayout;
    private ListView listView;
    private DoctorListAdapter adaptor;
    /**
     * Footer row that switches between a loading indicator and click-to-load text, and is detached
     * from the list once the last page has arrived.
     */
    private RelativeLayout tailView;// 底部
    /*tabtitle*/
	private int titleId;
	private int hosId;
	private String mTitle = "DefaultValue";
	/**
	 * Static, so each call to newInstance overwrites the value shared by every instance.
	 */
	private static Activity mActivity;
    private int Id;
    private int dosId;
    boolean mLastItemVisible = false;
    int which_page = 1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.activity_zx_doc_have_fragment, container, false);
		mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        nodata =  (RelativeLayout) view.findViewById(R.id.nodata);
        listView=(ListView)view.findViewById(R.id.zhuanjia_list);
        tailView = (RelativeLayout) inflater.inflate(R.layout.pull_down_foot, null);

		// The footer is added before setAdapter, because ListView before API 19 accepts footers
		// only at that point; hideListFooter then detaches it until it is needed.
		listView.addFooterView(tailView);
		hideListFooter();
		adaptor = new DoctorListAdapter(mContext);
	
		listView.setAdapter(adaptor);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        mSwipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new DoctorListLayoutListener(this));
		Bundle bundle = getArguments();
		if (bundle != null) {
			MyLogUtil.i(TAG, "arguments != null");
			// Bundle.getInt returns 0 when the key is absent, so titleId stays 0 without that
			// argument.
			titleId = bundle.getInt(BUNDLE_TITLE);
		}
		// Runs on every view creation, so a view rebuilt from the back stack fetches page 1 again.
		doNetWorkTitle(1);
        initOnclick();
		return view;
	}

	/**
	 * 返回标题对应的fragment
	 * @param activity
	 * @param index
	 * @param ad
	 * @return
	 */
	public static DoctorListFragment newInstance(Activity activity, int index,
										   ZxTitle ad) {
		DoctorListFragment f = new DoctorListFragment();
		Bundle args = new Bundle();
		// 参数是标题ID
		args.putInt(BUNDLE_TITLE, ad.getId());
		f.setArguments(args);
        mActivity = activity;
		return f;
	}

	/**
	 * Sends an empty search string, the activity's service value, titleId as the ordering and the
	 * page with LENGTH as size. Page 1 uses request code 1, which replaces the rows; any other
	 * page uses code 2, which appends. For example doNetWorkTitle(3) sends Page 3, Size 10 with
	 * code 2.
	 */
	final void doNetWorkTitle(int i) {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject bodyObject = new JsonObject();
			bodyObject.addProperty("SearchStr", "");
			// A host that is not an OpreationSpecialist throws ClassCastException here, which the
			// catch below turns into a printed stack trace, so no request is sent.
			bodyObject.addProperty("ServiceEnum", ((OpreationSpecialist)getActivity()).serviceEnum);
			bodyObject.addProperty("OrderByEnum", titleId);
            bodyObject.addProperty("Page", i);
			bodyObject.addProperty("Size", LENGTH);
			jsonObject.add("body", bodyObject);
			jsonObject.add("header", MainActivity.headerString);
            if (i == 1) {
                requestPostAsyncRequest(1,
                        getString(R.string.progress_loading),
                        "https://dev.example:9000/AppApI3/api/Specialist/SearchSpecialists", jsonObject.toString());
            } else {
                requestPostAsyncRequest(2,
                        getString(R.string.progress_loading),
                        "https://dev.example:9000/AppApI3/api/Specialist/SearchSpecialists", jsonObject.toString());
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same request shape keyed by hosId and titleId; page 1 uses request code 3, later pages code
	 * 4.
	 */
	final void doNetWorkTitle2(int i) {
			try {
				JsonObject jsonObject = new JsonObject();
				JsonObject bodyObject = new JsonObject();
				bodyObject.addProperty("HospitalId", hosId);
				bodyObject.addProperty("OrderBy", titleId);
				bodyObject.addProperty("Page", i);
				bodyObject.addProperty("Size", LENGTH);
				jsonObject.add("body", bodyObject);
				jsonObject.add("header", MainActivity.headerString);
                if (i == 1) {
                requestPostAsyncRequest(3,
						getString(R.string.progress_loading),
						"https://dev.example:9000/AppApI3/api/Specialist/SearchSpecialists", jsonObject.toString());
                } else {
                    requestPostAsyncRequest(4,
                            getString(R.string.progress_loading),
                            "https://dev.example:9000/AppApI3/api/Specialist/SearchSpecialists", jsonObject.toString());
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	private int pos;
	private List<ZhuanjiaListItem> zhuanjiaListItem;
    private ZhuanjiaTitle zhuanjiaTitle;
    private ZhuanjiaDetailItem detailItem;
    private FromUser patient;
    private ConsultationNew consultation;
    private MessagePanDuan2 messagePanDuan2;
    /**
     * Set to false once a page shorter than LENGTH arrives, marking that no further page exists.
     */
    boolean allLoad=true;
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
			case 1: {
				// The list is created before the success check, so on failure it is empty rather
				// than null and the adapter is left untouched.
				zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
		      if (msg.what == 1) {
                    	 zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result, "Items",
                     		ZhuanjiaListItem.class));
                    	
                          // An empty first page clears the adapter rows and shows the nodata
                          // view.
                          if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
                      		nodata.setVisibility(View.GONE);
              				mSwipeLayout.setVisibility(View.VISIBLE);
                      		adaptor.setItems(zhuanjiaListItem);
                              adaptor.notifyDataSetChanged();
                              // For example 7 items out of a page size of 10 means this was the
                              // last page, so the footer is removed; a full page of 10 leaves the
                              // footer as it is.
                              if (zhuanjiaListItem.size() < LENGTH) {
								allLoad=false;
								hideListFooter();
							}
                          } else {
                      		// Passing the empty list makes getCount return 0, so no rows remain
                      		// under the nodata view.
                      		adaptor.setItems(zhuanjiaListItem);
                              adaptor.notifyDataSetChanged();
                      		nodata.setVisibility(View.VISIBLE);
                          }
                      }
		      // The refresh spinner is stopped whether the request succeeded or failed.
		      mSwipeLayout.setRefreshing(false);
		
			break;
		}
			case 2:{
				if (msg.what == 1) {
					 List<ZhuanjiaListItem> a = new ArrayList<ZhuanjiaListItem>();
                	 a.addAll(JsonUtils.getBeanList(msg.result, "Items",
                    		 ZhuanjiaListItem.class));
                     // addItems appends into the list the adapter already holds, which after case
                     // 1 is the same object as zhuanjiaListItem, so that field grows too.
                     adaptor.addItems(a);
                     adaptor.notifyDataSetChanged();
                     if (a.size() < LENGTH) {
						allLoad=false;
						hideListFooter();
					}
				}else {
                    // On failure the footer goes back to its click-to-load state, so the next page
                    // can be asked for again.
                    resetListFooter();
			}                 
                 mSwipeLayout.setRefreshing(false);
            break;
        }
			case 3: {
				zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
				if (msg.what == 1) {
                    	 zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result, "Items",
                     		ZhuanjiaListItem.class));
                          // Unlike case 1, an empty result here keeps the old rows and leaves the
                          // nodata view unchanged.
                          if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
                      		nodata.setVisibility(View.GONE);
              				mSwipeLayout.setVisibility(View.VISIBLE);
                      		adaptor.setItems(zhuanjiaListItem);
                              adaptor.notifyDataSetChanged();
                          }
                      }
				mSwipeLayout.setRefreshing(false);

				break;
			}
			default:
				break;
		}
	}
	
	
	private void initOnclick() {
		tailView.setOnClickListener(new DoctorListLoadMoreClickListener(this));
		listView.setOnScrollListener(new DoctorListFragmentScrollListener(this));
	}
	/**
	 * Hiding and detaching both happen so the list neither draws nor counts the footer.
	 */
	private void hideListFooter() {
        tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);//移除底部view
	}
	private void showListFooter() {
		// Re-adds the footer only when the list has none, so tailView is never attached twice
		// while it is the only footer.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(tailView);
		}
	}
	/**
	 * Shows the loading indicator and hides the click-to-load text, making sure the footer is
	 * attached first.
	 */
	final void setListFooterLoading(){
        showListFooter();
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.clicktoload)
        .setVisibility(View.GONE);
    }
    private void resetListFooter() {
        showListFooter();
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.GONE);
        tailView.findViewById(R.id.clicktoload)
                .setVisibility(View.VISIBLE);
    }
    /**
     * Page size sent as Size and compared against each response to detect the last page.
     */
    private static final int LENGTH = 10;
	@Override
	public void onRefresh() {
        // new Handler() binds to the calling thread's Looper, so the reload task runs on that
        // thread about three seconds after the swipe.
        new Handler().postDelayed(new DoctorListFragmentReloadTask(this), 3000);
	}
	class DoctorListAdapter extends BaseAdapter {
		/**
		 * Reference to the enclosing fragment, handed to the row click listeners through this
		 * adapter.
		 */
		final DoctorListFragment fragment = DoctorListFragment.this;

		private class ViewHolder {
			Button askButton;
			TextView displayName;
			TextView specialty;
			TextView department;
			ImageView picture;
			ImageView one;
			ImageView two;
			ImageView three;
			ImageView four ;
			ImageView five ;
			ImageView six;
			ImageView seven;

		}

		List<ZhuanjiaListItem> items;
		protected LayoutInflater inflater;
		protected Context context;

		public DoctorListAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.items = new ArrayList<ZhuanjiaListItem>();
		}

		public void setItems(List<ZhuanjiaListItem> items) {
			this.items = items;
		}
		public void addItems(List<ZhuanjiaListItem> items){
			this.items.addAll(items);
		}
		@Override
		public int getCount() {
			// A null list counts as empty, so the list shows no rows.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id, so ids change whenever rows are replaced or
			// reordered.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ZhuanjiaListItem item = items.get(position);
			ViewHolder holder;
            // Inflates and caches child views only for a new row; a recycled row reuses the
            // ViewHolder stored in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_zhuanjia_list_item3, null);
                holder = new ViewHolder();
                holder.displayName = (TextView) convertView.findViewById(R.id.tv_zhuanjianame);
                holder.specialty = (TextView) convertView.findViewById(R.id.tv_specialty);
                holder.department = (TextView) convertView.findViewById(R.id.tv_department);
                holder.picture = (ImageView) convertView.findViewById(R.id.iv_sd_picture);
                holder.one = (ImageView) convertView.findViewById(R.id.iv_one);
                holder.two = (ImageView) convertView.findViewById(R.id.iv_two);
                holder.three = (ImageView) convertView.findViewById(R.id.iv_three);
                holder.four = (ImageView) convertView.findViewById(R.id.iv_four);
                holder.five = (ImageView) convertView.findViewById(R.id.iv_five);
                holder.six = (ImageView) convertView.findViewById(R.id.iv_six);
                holder.seven = (ImageView) convertView.findViewById(R.id.iv_seven);
                holder.askButton = (Button) convertView.findViewById(R.id.btn_xd);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            /*设置状态*/
           if (item.getOpenAsk() == 1) {
               holder.one.setVisibility(View.VISIBLE);
           }else {
               holder.one.setVisibility(View.GONE);
           }
			// Badges two, three, four and six are hidden for every item; only one and five depend
			// on the item's flags.
			holder.two.setVisibility(View.GONE);
			holder.three.setVisibility(View.GONE);
			holder.four.setVisibility(View.GONE);
           if (item.getOpenVedio() == 1) {
               holder.five.setVisibility(View.VISIBLE);
           }else{
               holder.five.setVisibility(View.GONE);
           }
			holder.six.setVisibility(View.GONE);
           // Each value is HTML-escaped before going into the markup, so for example a name "A&B"
           // becomes "A&amp;B" and shows literally; String.valueOf turns a null value into the
           // text "null".
           holder.displayName.setText(Html.fromHtml("<font color='#000000'><big>" + htmlText(item.getDisplayName()) +"</big></font> " + htmlText(item.getDepName()) + " " + htmlText(item.getDuty())));
           holder.department.setText(item.getHospitalName());
           // String concatenation likewise appends "null" after the label when the speciality is
           // null.
           holder.specialty.setText(context.getResources().getString(R.string.sc2)+item.getSpeciality());
            GlobalApplication.getImageLoader().displayImage(
                    item.getHeadImageUrl(),
                    holder.picture,
                    GlobalApplication.getLoaderOptionsheadmeal23());
            // New listeners are created on every bind, so a recycled row always reports its
            // current position and item.
            holder.askButton.setOnClickListener(new DoctorListItemClickListener(this, position,item));
            convertView.setOnClickListener(new DoctorListDetailClickListener(this, item));
            return convertView;
				

}

		private String htmlText(Object value) {
			// Converts any value, null included, to text and escapes characters such as <, > and &
			// for Html.fromHtml.
			return TextUtils.htmlEncode(String.valueOf(value));
		}
	}
	
}
