/*
 * Shows a three-tab category pager and, once a query is submitted, hides it and shows a paged list
 * of specialists loaded from a server. onCreate calls initUI to read the intent extras and attach
 * listeners, then initView to find the pager and indicator, then initDatas to fill the tab titles
 * and build the pager adapter, and finally binds the indicator to the pager. Submitting from the
 * search button saves the query to a shared-preferences history, refreshes the autocomplete
 * adapter and requests page 1. networkCallBack replaces the list for request code 1 and appends to
 * it for code 2. The page size Len sets both the requested size and the point where the list
 * footer is removed.
 */
package com.zxing.newui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.domain.ZhuanjiaTitle;
import com.soldenia.patient.domain.ZxTitle;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.search.SearchAutoAdapter;
import com.soldenia.patient.ui.base.BaseNetWorkFragmentActivity;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.zxing.activity.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 专家搜索页面：搜索历史、自动补全列表和搜索结果列表
 */
@SuppressLint("InflateParams")
public class ZXDocActivityTwwz2 extends BaseNetWorkFragmentActivity implements
        View.OnClickListener {

    public static final String TAG = "ZXDocActivityTwwz2";

    RelativeLayout nodata;
    /**
     * Page size sent as "Size" in every request; a returned page with fewer than Len items is
     * taken as the last one, and the footer is removed.
     */
    private static final int Len = 10;
    private int Id;
    private ZhuanjiaTitle zhuanjiaTitle;
    private List<ZhuanjiaListItem> zhuanjiaListItem;
    ListView listView;
    private RelativeLayout tailView;
    private ZhuanjiaAdapter adaptor;
    private Button btn_fanhui;
    private String from;
    private FromUser patient;
    /**
     * Hospital id read from the "i13" extra in initUI and sent as "HospitalId" by doNetWork.
     */
    int hosid;
    private ImageButton img_search3;
    EditText search_text3;
    /**
     * Set to false in networkCallBack when a page returns fewer than Len items.
     */
    boolean allLoad = true;
    boolean mLastItemVisible = false;

    private String queryString;

    /**
     * Starts at 1, the same page number that a new search requests through doNetWork(1).
     */
    int which_page = 1;
    /**
     * Passed unchanged to the SearchAutoAdapter constructor in initUI.
     */
    private int MaxAutoSearchItem = -1;
    /**
     * While this is -1 no "ServiceEnum" property is sent; any other value is added to the request
     * body under that name.
     */
    private int current_tag = -1;



    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    // 装载Fragment的集合
    private List<Fragment> mTabContents = new ArrayList<Fragment>();
    // 标题集合
    List<ZxTitle> mDatas = new ArrayList<ZxTitle>();

    private ViewPagerIndicator mIndicator;


    /**
     * Adds the three tab titles, each a number paired with a label, and their order fixes tab
     * positions 0, 1 and 2. It runs once from initDatas, and calling it again would duplicate the
     * titles.
     */
    private void FestivalLab() {


        mDatas.add(new ZxTitle(7, "好评度"));//0
        mDatas.add(new ZxTitle(5, "职称"));//1
        mDatas.add(new ZxTitle(6, "科室"));//2

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zx_doc_have_twwz);
        // Key presses that the activity does not handle start a local search.
        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
        initUI();
        initView();
        initDatas();
        // mDatas and mAdapter must already be filled by initDatas, because the indicator takes the
        // titles and the pager takes the adapter here.
        mIndicator.setTabItemTitles(mDatas);
        // With three tabs, a limit of 3 keeps every tab page alive while it is off screen.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);
        // The indicator is bound only after the pager has its adapter, starting on tab 0.
        mIndicator.setViewPager(mViewPager, 0);
    }

    private void initDatas() {

        FestivalLab();
        // Built after FestivalLab so that the titles in mDatas exist when the adapter is created.
        mAdapter = new TwwzPagerAdapter(this,getSupportFragmentManager());
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.id_vp);
        mIndicator = (ViewPagerIndicator) findViewById(R.id.id_indicator);
    }

    //搜索历史
    public static final String SEARCH_HISTORY = "search_history";



    private void initUI() {

        // The launching intent must carry extras, because a null Bundle would throw here; getInt
        // returns 0 when "i13" is absent.
        Bundle bundle11 = getIntent().getExtras();
        from = bundle11.getString("i7");
        hosid = bundle11.getInt("i13");


        nodata = (RelativeLayout) findViewById(R.id.nodata);
        btn_fanhui = (Button) findViewById(R.id.image_back);
        btn_fanhui.setOnClickListener(this);

        search_text3 = (EditText) findViewById(R.id.search_text3);
        search_text3.setOnFocusChangeListener(new SearchFocusListener(this));
        search_text3.addTextChangedListener(new CallStateReceiver(this));

        img_search3 = (ImageButton) findViewById(R.id.img_search3);
        img_search3.setOnClickListener(this);

        // Drives the autocomplete and history list shown under the search field.
        mSearchAutoAdapter = new SearchAutoAdapter(this,MaxAutoSearchItem,this);
        mAutoListView = (ListView) findViewById(R.id.auto_listview2);
        mAutoListView.setAdapter(mSearchAutoAdapter);
        mAutoListView.setOnItemClickListener(new SearchItemClickListener(this));

        listView = (ListView) findViewById(R.id.zhuanjia_keshi_list);

        // The footer is inflated without a parent and added before setAdapter, which older Android
        // versions require; it stays hidden until paging needs it.
        tailView = (RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
        listView.addFooterView(tailView);
        tailView.setVisibility(View.GONE);




        // The adapter starts with an empty list until the first response arrives.
        adaptor = new ZhuanjiaAdapter(this);
        listView.setAdapter(adaptor);

        tailView.setOnClickListener(new CallHandler(this));
        listView.setOnScrollListener(new SensorListener(this));

    }


    @Override
    protected void networkCallBack(AsyncTaskMessage message) {
        // The requestCode is the first argument that doNetWork passed to requestPostAsyncRequest:
        // 1 for the first page and 2 for later pages. A message.what of 1 is treated as success.
        switch (message.requestCode) {
            //第一次搜索链接
            case 1:
                // A new list is created on each first-page response, so a new search replaces the
                // earlier results. The adapter keeps this same list through setData, so later
                // appends grow it.
                zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
                if (message.what == 1) {
                    zhuanjiaListItem.addAll(JsonUtils.getBeanList(message.result, "Items", ZhuanjiaListItem.class));
                    if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
                        nodata.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adaptor.setData(zhuanjiaListItem);
                        adaptor.notifyDataSetChanged();

                        // For example, 7 items with Len 10 means no further page is expected, so
                        // the footer is removed.
                        if (zhuanjiaListItem.size() < Len) {
                            allLoad = false;
                            hideListFooter();
                        }
                    } else {
                        // An empty result shows the nodata view in place of the list.
                        nodata.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    // On failure only a toast appears, and the adapter keeps showing its previous
                    // items.
                    ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
                }

                break;

            //第二次搜索链接
            case 2:

                if (message.what == 1) {
                    List<ZhuanjiaListItem> items1 = new ArrayList<ZhuanjiaListItem>();
                    items1.addAll(JsonUtils.getBeanList(message.result, "Items", ZhuanjiaListItem.class));

                    adaptor.appendData(items1);
                    adaptor.notifyDataSetChanged();
                    // The same short-page rule as the first page: a second page of 4 items ends
                    // the paging.
                    if (items1.size() < Len) { // 剩余数据小于10，说明已加载完成
                        allLoad = false;
                        hideListFooter();
                    }

                } else {

                    // After a failed page the footer shows its click-to-load view again in place
                    // of the loading indicator.
                    resetListFooter();
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;


            case R.id.img_search3:
            	 // A query that is blank after trimming shows a toast and sends no request.
            	 if(search_text3.getText().toString().trim()== null ||
     			        search_text3.getText().toString().trim().equals("") ){
     			   ToastUtil.showToastLong(R.string.bnwk);
     		   } else{
              		   // The query is saved before the autocomplete adapter reinitializes its
              		   // history. The list is then hidden, page 1 is requested and the category
              		   // pager is hidden so the results are visible.
              		   saveSearchHistory();
              		   mSearchAutoAdapter.initSearchHistory();
              		   mAutoListView.setVisibility(View.GONE);
              		   doNetWork(1);
              		   HideOriginalList();
     		   }
         		  
                break;
            default:
                break;
        }

    }




    /**
     * 显示原始的分类页面
     */
    final void ShowOriginalList() {
    	// Undoes HideOriginalList by showing the pager and its indicator again.
    	mViewPager.setVisibility(View.VISIBLE);
    	mIndicator.setVisibility(View.VISIBLE);
    }

    private void HideOriginalList() {
    	mViewPager.setVisibility(View.GONE);
    	mIndicator.setVisibility(View.GONE);
    }



    /**
     * 保存搜索历史
     */
    private void saveSearchHistory() {
        String text = search_text3.getText().toString().trim();
        if (text.length() < 1) {
            return;
        }
        // Example: a stored value of "a,b,c," splits into a, b, c; saving "b" removes the first
        // matching entry and inserts it at the front, giving "b,a,c,". The history has no length
        // limit, and each saved value ends with a comma.
        SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
        String longhistory = sp.getString(SEARCH_HISTORY, "");
        String[] tmpHistory = longhistory.split(",");
        ArrayList<String> history = new ArrayList<String>(
                Arrays.asList(tmpHistory));
        if (history.size() > 0) {
            int i = 0;
            for (; i < history.size(); i++) {
                if (text.equals(history.get(i))) {
                    history.remove(i);
                    break;
                }
            }
            history.add(0, text);
        }

        if (history.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < history.size(); i++) {
                sb.append(history.get(i) + ",");
            }
            // commit writes the value synchronously before returning.
            sp.edit().putString(SEARCH_HISTORY, sb.toString()).commit();
        } else {
            sp.edit().putString(SEARCH_HISTORY, text + ",").commit();
        }
    }




    /**
     * 隐藏脚部
     */
    private void hideListFooter() {
        tailView.setVisibility(View.GONE);
        // The footer is removed from the ListView, not only hidden, and nothing in this class adds
        // it back.
        listView.removeFooterView(tailView);
    }

    /**
     * 设定脚部状态为正在加载
     */
    final void setListFooterLoading() {
        // Shows the loading indicator and hides the click-to-load view while a further page is
        // fetched.
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
    }

    /**
     * 恢复脚部
     */
    private void resetListFooter() {
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.GONE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
    }

    /**
     * Built with this activity and registered in onResume for the "ZXDocActivityHave" action.
     */
    private BroadcastReceiver broadcastReceiver1 = new DelayedStartRunnable(this);


    private boolean receiverRegistered = false;

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("ZXDocActivityHave");
        // The flag stops a second registration on every resume; it is never reset, so the receiver
        // stays registered until onDestroy unregisters it.
        if (!receiverRegistered) {
            registerReceiver(broadcastReceiver1, filter1);
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        MyLogUtil.i("onDestroy");
        super.onDestroy();
        unregisterReceiver(broadcastReceiver1);
    }

    /**
     * Builds {"body": {SearchStr, HospitalId, Size, Page, optional ServiceEnum}, "header":
     * MainActivity.headerString}. For example, doNetWork(3) sends Page 3 and Size 10 under request
     * code 2 without a progress message, and networkCallBack then appends the results. Any
     * exception is printed and swallowed, and no request is sent.
     */
    final void doNetWork(int Page) {

        try {

            JsonObject context = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("SearchStr",search_text3.getText().toString().trim());
            body.addProperty("HospitalId", hosid);
            body.addProperty("Size", Len);
            body.addProperty("Page", Page);
            if (current_tag != -1)
                body.addProperty("ServiceEnum", current_tag);

            context.add("body", body);
            context.add("header", MainActivity.headerString);

            // Only page 1 uses request code 1 and shows a progress message; every other page uses
            // code 2.
            if (Page == 1) {
                requestPostAsyncRequest(
                        1,
                        getString(R.string.progress_loading),
                        "https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
                        context.toString());
            } else {
                // 滚动页码的时候不用显示加载进度条
                requestPostAsyncRequest(2, "",
                        "https://api.example:9000/AppApI3/api/Specialist/SearchCooSpecialists",
                        context.toString());

            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }



    /**
     * Same request shape as doNetWork, but with an empty SearchStr, no HospitalId and a different
     * endpoint path; page 1 maps to request code 1 and later pages to code 2.
     */
    private void doNetWork1(int Page) {

        try {

            JsonObject context = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("SearchStr","");
            body.addProperty("Size", Len);
            body.addProperty("Page", Page);
            if (current_tag != -1)
                body.addProperty("ServiceEnum", current_tag);

            context.add("body", body);
            context.add("header", MainActivity.headerString);

            if (Page == 1) {
                requestPostAsyncRequest(
                        1,
                        getString(R.string.progress_loading),
                        "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists",
                        context.toString());
            } else {
                // 滚动页码的时候不用显示加载进度条
                requestPostAsyncRequest(2, "",
                        "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists",
                        context.toString());

            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Binds specialist results to list rows. setData keeps the caller's list by reference and
     * appendData adds to that list, so the caller must call notifyDataSetChanged after either one.
     */
    class ZhuanjiaAdapter extends BaseAdapter {

        protected LayoutInflater inflater;
        protected Context context;
        private List<ZhuanjiaListItem> items;

        public ZhuanjiaAdapter(Context context) {

            this.context = context;
            inflater = LayoutInflater.from(context);
            this.items = new ArrayList<ZhuanjiaListItem>();

        }

        public void setData(List<ZhuanjiaListItem> appList) {
            this.items = appList;
        }

        /**
         * Adds to the list last passed to setData, so that caller-owned list is changed as well.
         */
        public void appendData(List<ZhuanjiaListItem> append) {
            this.items.addAll(append);
        }

        @Override
        public int getCount() {
            // A null list counts as empty instead of throwing.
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

            ZhuanjiaListItem zhuanjia = items.get(position);

            ViewHolder holder = null;

            // Rows are inflated only when no recycled view is offered, and the holder is stored in
            // the tag so later binds skip the findViewById lookups.
            if (convertView == null) {
                convertView =
                        inflater.inflate(R.layout.activity_zhuanjia_list_item2, null);

                holder = new ViewHolder();

                holder.nameText = (TextView) convertView
                        .findViewById(R.id.tv_zhuanjianame);
                holder.specialtyText = (TextView) convertView
                        .findViewById(R.id.tv_specialty);
                holder.departmentText = (TextView) convertView
                        .findViewById(R.id.tv_department);

                holder.headImage = (ImageView) convertView
                        .findViewById(R.id.iv_sd_picture);

                holder.askIcon = (ImageView) convertView
                        .findViewById(R.id.iv_one);
                holder.icon2 = (ImageView) convertView
                        .findViewById(R.id.iv_two);
                holder.icon3 = (ImageView) convertView.findViewById(R.id.iv_three);
                holder.icon4 = (ImageView) convertView.findViewById(R.id.iv_four);
                holder.videoIcon = (ImageView) convertView.findViewById(R.id.iv_five);
                holder.icon6 = (ImageView) convertView.findViewById(R.id.iv_six);
                holder.icon7 = (ImageView) convertView.findViewById(R.id.iv_seven);


                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();
            }



            // Each icon's visibility is set in both branches because a recycled row keeps the
            // state of the item it showed before.
            if (zhuanjia.getOpenAsk() == 1) {
                holder.askIcon.setVisibility(View.VISIBLE);
            } else {
                holder.askIcon.setVisibility(View.GONE);
            }

            // These three icons are hidden for every item, whatever its data.
            holder.icon2.setVisibility(View.GONE);
            holder.icon3.setVisibility(View.GONE);
            holder.icon4.setVisibility(View.GONE);

            if (zhuanjia.getOpenVedio() == 1) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }

            holder.icon6.setVisibility(View.GONE);


            // The display name is rendered black and enlarged through Html.fromHtml, followed by
            // the department name and duty in the default style.
            holder.nameText.setText(Html.fromHtml("<font color='#000000'><big>" + zhuanjia.getDisplayName() + "</big></font> "
                    + zhuanjia.getDepName() + " " + zhuanjia.getDuty()));
            holder.departmentText.setText(zhuanjia.getHospitalName());
            holder.specialtyText.setText(context.getResources().getString(
                    R.string.sc2) + zhuanjia.getSpeciality());
            // The shared image loader fetches the head image into the row's ImageView with a fixed
            // set of options.
            GlobalApplication.getImageLoader().displayImage(zhuanjia.getHeadImageUrl(),
                    holder.headImage,
                    GlobalApplication.getLoaderOptionsheadmeal23());

            // A new listener is attached on each bind, tied to this position's item, so a recycled
            // row never acts on the specialist it showed before.
            convertView.setOnClickListener(new MuteClickListener(this, zhuanjia));

            return convertView;
        }

		private class ViewHolder {
			ImageView headImage, askIcon, icon2,icon3,icon4,videoIcon,icon6,icon7;
			TextView nameText, specialtyText, departmentText;
		}
    }

	/**
	 * The autocomplete and history list, hidden when a search is submitted.
	 */
	ListView mAutoListView;
	SearchAutoAdapter mSearchAutoAdapter;
}
