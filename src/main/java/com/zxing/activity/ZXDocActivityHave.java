/*
 * Shows a searchable, paged list of specialists with a tab indicator above a ViewPager, and keeps
 * a local history of search keywords. onCreate reads the launch extras and wires the views to
 * listener and adapter classes. It then builds the six tab titles before giving them to the
 * indicator. A search click saves the keyword and calls doNetWork(1), and footer and scroll
 * listeners can ask for later pages. networkCallBack gets each reply by request code: code 1
 * replaces the adapter's list, code 2 appends to it. A reply with fewer than Len items removes the
 * load-more footer.
 */
package com.zxing.activity;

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
import com.soldenia.patient.domain.ZxDoc;
import com.soldenia.patient.domain.ZxTitle;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.search.SearchAutoAdapter;
import com.soldenia.patient.ui.base.BaseNetWorkFragmentActivity;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * 拥有会诊机会的 所有专家page
 *
 */
@SuppressLint("InflateParams")
public class ZXDocActivityHave extends BaseNetWorkFragmentActivity implements View.OnClickListener {

    public static final String TAG = "ZXDocActivityHave";

    public static final String SEARCH_HISTORY = "search_history";

    /** 从 哪个 activity 传递来的 ，用于返回 */
    private String from;

    /** 扫描(mScanOrder)  ，抢单 ,不知道 0  1 2 **/
    int scanType;
    /** 如果是0 ，扫描 ，传 来 医生的 id **/
    int cooSpId;

    /** 扫描得到 的医生信息(只有扫描的时候才使用，其他情况 用 id 请求) **/
    ZxDoc listItemDoc;

    private List<ZhuanjiaListItem> zhuanjiaListItem;
    private ZhuanjiaTitle zhuanjiaTitle;
    private String queryString;
    private int Id;

    ListView listView;
    private ZhuanjiaListAdapter adaptor;
    private static final int Len = 10;
    private RelativeLayout tailView;
    private FromUser patient;
    private Button btn_fanhui;
    /**************************************
     * 搜索部分
     *************************************/
    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    // 用来显示tab的滚动条
    private ViewPagerIndicator mIndicator;
    private List<Fragment> mTabContents = new ArrayList<Fragment>();
    List<ZxTitle> mDatas = new ArrayList<ZxTitle>();

    // 搜索
    EditText search_text3;
    private ImageButton img_search3;
    SearchAutoAdapter mSearchAutoAdapter;
    ListView mAutoListView;

    RelativeLayout nodata;

    /**
     * The order matters: initDatas must fill mDatas and create mAdapter before the indicator gets
     * the titles and the pager gets its adapter, and the indicator is bound starting at tab 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zx_doc_have);
        this.setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
        initUI();
        initView();
        initDatas();
        // 设置tab栏
        mIndicator.setTabItemTitles(mDatas);
        mViewPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mViewPager, 0);
    }

    private void initDatas() {
        //创建好 Fragment
        FestivalLab();
        mAdapter = new ZXDocHavePagerAdapter(this, getSupportFragmentManager());
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.id_vp);
        mIndicator = (ViewPagerIndicator) findViewById(R.id.id_indicator);
    }

    /**
     * getExtras() must return a bundle, so the activity has to be started with extras; getInt
     * gives 0 for a missing key. The footer is added to the list before setAdapter and starts
     * hidden until a load-more state makes it visible.
     */
    private void initUI() {
        scanType = getIntent().getExtras().getInt("i13");
        cooSpId = getIntent().getExtras().getInt("i10");
        from = getIntent().getExtras().getString("i7");
        listItemDoc = (ZxDoc) getIntent().getExtras().getSerializable("i1");

        nodata = (RelativeLayout) findViewById(R.id.nodata);

        //返回
        btn_fanhui = (Button) findViewById(R.id.image_back);
        btn_fanhui.setOnClickListener(this);

        //搜索
        search_text3 = (EditText) findViewById(R.id.search_text3); // 输入框
        search_text3.setOnFocusChangeListener(new ZXDocActivityHaveFocusListener(this));
        search_text3.addTextChangedListener(new ZXDocActivityHaveTextWatcher(this));
        img_search3 = (ImageButton) findViewById(R.id.img_search3);
        img_search3.setOnClickListener(this);

        //历史记录
        mSearchAutoAdapter = new SearchAutoAdapter(this, MaxAutoSearchItem, this); // 自动完成AdapterImpl构造函数
        mAutoListView = (ListView) findViewById(R.id.auto_listview2); // 下拉列表部分
        mAutoListView.setAdapter(mSearchAutoAdapter);
        mAutoListView.setOnItemClickListener(new ZXDocActivityHaveItemClickListener(this));

        listView = (ListView) findViewById(R.id.zhuanjia_keshi_list);
        tailView = (RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
        listView.addFooterView(tailView);
        tailView.setVisibility(View.GONE);//footer隐藏
        adaptor = new ZhuanjiaListAdapter(this);
        listView.setAdapter(adaptor);
        tailView.setOnClickListener(new ZXDocActivityHaveFooterClickListener(this));
        listView.setOnScrollListener(new ZXDocActivityHaveScrollListener(this));

    }

    /**
     * 适配器
     */
    class ZhuanjiaListAdapter extends BaseAdapter {
        /**
         * Reference to the enclosing activity, kept so row click listeners built from this adapter
         * can reach it.
         */
        final ZXDocActivityHave owner = ZXDocActivityHave.this;
        protected Context context;
        protected LayoutInflater inflater;
        private List<ZhuanjiaListItem> items;

        public ZhuanjiaListAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            items = new ArrayList<ZhuanjiaListItem>();
        }

        /**
         * Replaces the backing list without copying it, so later addItems calls append to the list
         * the caller passed in.
         */
        public void setItems(List<ZhuanjiaListItem> item) {
            this.items = item;
        }

        public void addItems(List<ZhuanjiaListItem> item) {
            this.items.addAll(item);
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

        /**
         * Rows are recycled through the ViewHolder tag, so every icon's visibility is set on each
         * call; otherwise a reused row would keep the previous doctor's icons. Example: a row
         * first bound to an item with getOpenVedio() == 1 shows videoIcon, and when it is reused
         * for an item with 0 the else branch hides it again.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ZhuanjiaListItem item = items.get(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_zhuanjia_list_item2, null);
                holder = new ViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_zhuanjianame);
                holder.specialtyText = (TextView) convertView.findViewById(R.id.tv_specialty);
                holder.departmentText = (TextView) convertView.findViewById(R.id.tv_department);
                holder.headImage = (ImageView) convertView.findViewById(R.id.iv_sd_picture);
                holder.askIcon = (ImageView) convertView.findViewById(R.id.iv_one);
                holder.badgeTwo = (ImageView) convertView.findViewById(R.id.iv_two);
                holder.badgeThree = (ImageView) convertView.findViewById(R.id.iv_three);
                holder.badgeFour = (ImageView) convertView.findViewById(R.id.iv_four);
                holder.videoIcon = (ImageView) convertView.findViewById(R.id.iv_five);
                holder.badgeSix = (ImageView) convertView.findViewById(R.id.iv_six);
                holder.badgeSeven = (ImageView) convertView.findViewById(R.id.iv_seven);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (item.getOpenAsk() == 1) {
                holder.askIcon.setVisibility(View.VISIBLE);
            } else {
                holder.askIcon.setVisibility(View.GONE);
            }
            holder.badgeTwo.setVisibility(View.GONE);
            holder.badgeThree.setVisibility(View.GONE);
            holder.badgeFour.setVisibility(View.GONE);
            if (item.getOpenVedio() == 1) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }
            holder.badgeSix.setVisibility(View.GONE);
            // The doctor's name is drawn larger in black through the HTML tags, followed by
            // department and duty separated by spaces.
            holder.nameText.setText(Html.fromHtml("<font color='#000000'><big>" + item.getDisplayName() + "</big></font>" + " " + item.getDepName()
                    + " " + item.getDuty()));
            holder.departmentText.setText(item.getHospitalName());
            holder.specialtyText.setText(context.getResources().getString(R.string.sc2) + item.getSpeciality());

            GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl(), holder.headImage, GlobalApplication.getLoaderOptionsheadmeal23());
            // A fresh click listener is attached each time, so the recycled view opens the item
            // now bound to it and not an earlier one.
            convertView.setOnClickListener(new ZXDocActivityHaveDetailClickListener(this, item));
            return convertView;
        }

        private class ViewHolder {
            ImageView headImage, askIcon, badgeTwo, badgeThree, badgeFour, videoIcon, badgeSix, badgeSeven;
            TextView nameText, specialtyText, departmentText;
        }


    }

    /**
     * Request code 1 comes from doNetWork(1) and rebuilds the list; code 2 comes from later pages
     * and appends. A result is only applied when msg.what is 1.
     */
    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {

        switch (msg.requestCode) {
            case 1:
                zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
                if (msg.what == 1) {
                    zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result, "Items", ZhuanjiaListItem.class));
                    if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
                        nodata.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adaptor.setItems(zhuanjiaListItem);
                        adaptor.notifyDataSetChanged();
                        // With Len = 10, a first page of 7 items means there are no more pages, so
                        // the load-more footer is taken out of the list.
                        if (zhuanjiaListItem.size() < Len) {
                            allLoad = false;
                            hideListFooter();
                        }
                    } else {
                        adaptor.setItems(zhuanjiaListItem);
                        adaptor.notifyDataSetChanged();
                        nodata.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }

                }
                break;
            case 2:
                if (msg.what == 1) {
                    List<ZhuanjiaListItem> item;
                    item = new ArrayList<ZhuanjiaListItem>();
                    item.addAll(JsonUtils.getBeanList(msg.result, "Items", ZhuanjiaListItem.class));
                    adaptor.addItems(item);
                    adaptor.notifyDataSetChanged();
                    if (item.size() < Len) {
                        allLoad = false;
                        hideListFooter();
                    }
                } else {
                    // A failed page load puts the footer back into its tap-to-load state so the
                    // user can retry.
                    resetListFooter();
                }
            default:
                break;
        }
    }

    /**
     * Set to false in networkCallBack when a page returns fewer than Len items.
     */
    boolean allLoad = true;  // 全部加载 完成
    boolean mLastItemVisible = false; // 是否滑动到底部
    int which_page = 1; // 页数


    /**
     * 分组的数  //用于恢复 查询情况默认值 -1 代表 没有搜索某个
     */
    private int current_tag = -1;
    private int MaxAutoSearchItem = -1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.img_search3:
                // A search only runs for non-blank input. It saves the keyword, reloads the
                // history list, hides the dropdown, and then requests page 1.
                if (search_text3.getText().toString().trim() != null && !search_text3.getText().toString().trim().equals("")) {
                    saveSearchHistory();
                    mSearchAutoAdapter.initSearchHistory();
                    mAutoListView.setVisibility(View.GONE);
                    doNetWork(1);
                } else {
                    ToastUtil.showToastLong(R.string.bnwk);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Keeps the history as one comma-separated string in the shared preferences, newest first,
     * with no duplicates. Example: stored "a,b," splits into [a, b] because split drops trailing
     * empty strings. Saving "b" removes the old "b", puts it in front, and stores "b,a,".
     */
    private void saveSearchHistory() {
        String keyWord = search_text3.getText().toString().trim();
        if (keyWord.length() < 1) {
            return;
        }
        SharedPreferences perferences = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
        String historyString = perferences.getString(SEARCH_HISTORY, "");
        String[] histroyArr = historyString.split(",");
        List<String> histroyList = new ArrayList<String>(Arrays.asList(histroyArr));

        if (histroyList.size() > 0) {
            for (int i = 0; i < histroyList.size(); i++) {
                if (keyWord.equals(histroyList.get(i))) {
                    histroyList.remove(i);
                    break;
                }
            }
            histroyList.add(0, keyWord);
        }
        if (histroyList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < histroyList.size(); j++) {
                sb.append(histroyList.get(j) + ",");
            }
            perferences.edit().putString(SEARCH_HISTORY, sb.toString()).commit();
        } else {
            perferences.edit().putString(SEARCH_HISTORY, keyWord + ",").commit();
        }

    }

    /**
     * Removes the footer from the ListView as well as hiding it, so later taps or scrolling can no
     * longer reach it.
     */
    private void hideListFooter() {
        tailView.setVisibility(View.GONE);
        listView.removeFooterView(tailView); //不在 footer 展示
    }

    /**
     * Shows the spinner and hides the tap-to-load text. It is not private, so classes in this
     * package outside the activity can call it.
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

    private BroadcastReceiver broadcastReceiver1 = new ZXDocActivityHaveFinishReceiver(this);

    private boolean receiverRegistered = false;

    /**
     * The flag keeps the receiver from being registered again on each resume. That leaves exactly
     * one registration for onDestroy to undo.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("ZXDocActivityHave");

        if (!receiverRegistered) {
            registerReceiver(broadcastReceiver1, myIntentFilter);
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
     * Builds a request shaped as {"body": {SearchStr, Size, Page, ServiceEnum?}, "header": ...}.
     * Page 1 uses request code 1 with a loading message; any other page uses code 2 with an empty
     * message. Any exception while building or sending is printed and the request is skipped.
     */
    final void doNetWork(int p) {
        try {
            JsonObject s1 = new JsonObject();
            JsonObject s2 = new JsonObject();
            s2.addProperty("SearchStr", search_text3.getText().toString().trim());
            s2.addProperty("Size", Len);
            s2.addProperty("Page", p);
            if (current_tag != -1) {
                s2.addProperty("ServiceEnum", current_tag);
            }
            s1.add("body", s2);
            s1.add("header", MainActivity.headerString);
            if (p == 1) {
                requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", s1.toString());
            } else {
                requestPostAsyncRequest(2, "", "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", s1.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the six tab titles, numbered 1 to 6, in the order the indicator shows them; each call
     * appends to mDatas, so it should run only once.
     */
    private void FestivalLab() {
        mDatas.add(new ZxTitle(1, "信赖度"));
        mDatas.add(new ZxTitle(2, "地区"));
        mDatas.add(new ZxTitle(3, "医院"));
        mDatas.add(new ZxTitle(4, "科室"));
        mDatas.add(new ZxTitle(5, "职称"));
        mDatas.add(new ZxTitle(6, "价格"));
    }
}
