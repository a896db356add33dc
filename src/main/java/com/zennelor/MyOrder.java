/*
 * Shows the user's bills as a paged list of ten per page, with pull-to-refresh and a load-more
 * footer. Page 1 is sent with request code 1, and the reply replaces the adapter's list. Later
 * pages use code 2, and their rows are appended. A page shorter than ten sets allLoads and removes
 * the footer. The listener and task objects for scrolling, footer clicks, layout and refresh are
 * each built with this activity. They can reach the package-private members which_page, allLoads,
 * mLastItemVisible, doNetWorkList and setListFooterLoading.
 */
package com.zennelor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Welvivex.Bean.KeyWithPagingBody;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.UserBill;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.DateUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的订单
 *
 */
public class MyOrder extends BaseNetWorkActivity2 implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page size, and also the end-of-data test. A reply with fewer than Len rows, for example 7,
     * is treated as the last page.
     */
    private static final int Len = 10;
    private ListView listView;
    private Adaptor adaptor;
    private List<UserBill> bills;
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Starts at 1. In this class it is only read by the first request in onCreate.
     */
    int which_page = 1;// 用来设置列表上拉加载第几页
    /**
     * Set to true once a short page arrives. Nothing in this class sets it back to false.
     */
    boolean allLoads = false;
    boolean mLastItemVisible = false;

    public static final String TAG = "MyOrder";
    public static int mWinheight;
    private RelativeLayout tailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enter and exit animation is set before the layout is inflated.
        overridePendingTransition(R.anim.open_next, R.anim.close_main);
        setContentView(R.layout.activity_patientrating2);
        initUI();
        initSwipe();
        // The request is only queued here. The lines below first show the list and hide the empty
        // panel, and the callback then decides which one stays visible.
        doNetWorkList(which_page);
        // nodata is only assigned inside initUI, so this line has to come after that call.
        nodata.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    private void initSwipe() {
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        ViewTreeObserver observer = mSwipeLayout.getViewTreeObserver();
        // The global layout listener gets this activity, so it can act on its fields once the
        // swipe layout has been laid out.
        observer.addOnGlobalLayoutListener(new OrderSwipeLayoutListener(this));
    }

    final void doNetWorkList(int pageindex) {
        try {

            JsonObject json1 = new JsonObject();
            JsonObject json2 = new JsonObject();
            json2.addProperty(KeyWithPagingBody.pageIndex, pageindex);
            json2.addProperty(KeyWithPagingBody.pageSize, Len);
            json1.add("body", json2);
            json1.add("header", MainActivity.headerString);

            // Both branches post to the same endpoint. Only the request code differs, and
            // networkCallBack uses it to choose between replacing and appending.
            if (pageindex == 1) {
                requestPostAsyncRequest(1, getString(R.string.progress_loading),
                        "https://api.health.example/v1/user/MyBill", json1.toString());
            } else {
                requestPostAsyncRequest(2, getString(R.string.progress_loading),
                        "https://api.health.example/v1/user/MyBill", json1.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RelativeLayout nodata;

    private void initUI() {
        initTitleBarWithStringBtn(getString(R.string.wdzh), null);

        nodata = (RelativeLayout) findViewById(R.id.nodata);
        listView = (ListView) findViewById(R.id.hide_list);
        //creat foot loading View
        tailView = (RelativeLayout) View.inflate(mContext,
                R.layout.pull_down_foot, null);
        // The footer is added before setAdapter, which older Android versions require for
        // addFooterView to work.
        listView.addFooterView(tailView);
        adaptor = new Adaptor(this);

        listView.setAdapter(adaptor);
        // Both the footer click and the scroll listener are built with this activity, so they can
        // request further pages through doNetWorkList.
        tailView.setOnClickListener(new OrderLoadMoreClickListener(this));
        listView.setOnScrollListener(new OrderListScrollListener(this));
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage message) {
        switch (message.requestCode) {
            case 1:// 初次加载列表数据
                // A fresh list is made for every first-page reply. It is handed to the adapter
                // only when it has rows. With an empty reply, the adapter keeps its earlier rows
                // and the empty panel is shown.
                bills = new ArrayList<UserBill>();
                if (message.what == 1) {
                    bills.addAll(JsonUtils.getBeanList(message.result,
                            "userBillRecordList", UserBill.class));
                    if (bills != null && bills.size() > 0) {
                        nodata.setVisibility(View.GONE);
                        adaptor.setContacts(bills);
                        adaptor.notifyDataSetChanged();
                        // Example: with Len 10, a first page of 7 bills sets allLoads and removes
                        // the footer. A full page of 10 keeps the footer for loading more.
                        if (bills.size() < Len) {
                            allLoads = true;
                            hideListFooter();
                        }
                    } else {
                        nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToastLong(message.error);
                }
                break;
            case 2:// 上拉加载列表数据
                if (message.what == 1) {
                    // Appended through addConstacts. Because setContacts stored the first-page
                    // list itself, that same list grows as well.
                    List<UserBill> morebean = new ArrayList<UserBill>();
                    morebean.addAll(JsonUtils.getBeanList(message.result,
                            "userBillRecordList", UserBill.class));
                    adaptor.addConstacts(morebean);
                    adaptor.notifyDataSetChanged();
                    if (morebean.size() < Len) {
                        allLoads = true;
                        hideListFooter();
                    }
                } else {
                    // A failed later page puts the footer back to its click-to-load state so the
                    // user can try again. Nothing is appended.
                    resetListFooter();
                }
                break;
        }
    }

    public class Adaptor extends BaseAdapter {
        protected LayoutInflater inflater;
        private List<UserBill> mBills;
        private TextView tvNav;
        protected Context context;

        public Adaptor(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.mBills = new ArrayList<UserBill>();
        }

        /**
         * Keeps the caller's list itself, not a copy, so later appends change that caller's list
         * too.
         */
        public void setContacts(List<UserBill> contactlist) {
            this.mBills = contactlist;
        }

        public void addConstacts(List<UserBill> constacts) {
            mBills.addAll(constacts);
        }

        @Override
        public int getCount() {
            return mBills.size();
        }

        @Override
        public Object getItem(int position) {
            return mBills.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserBill bill = mBills.get(position);
            MyOrderViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_myorder_item,
                        null);
                holder = new MyOrderViewHolder();
                holder.money = (TextView) convertView
                        .findViewById(R.id.tv_moneys);
                holder.time = (TextView) convertView.findViewById(R.id.tv_times);
                holder.kind = (TextView) convertView.findViewById(R.id.tv_kinds);
                convertView.setTag(holder);
            } else {
                holder = (MyOrderViewHolder) convertView.getTag();
            }
            if (bill != null) {
                // The pattern "0.00" always prints two decimals, so 12.5 becomes "12.50". The
                // amount sits between the R.string.je and R.string.yuan labels.
                DecimalFormat df1 = new DecimalFormat("0.00");
                holder.money.setText(getResources().getString(R.string.je)
                        + df1.format(bill.getMoney()).toLowerCase()
                        + getResources().getString(R.string.yuan));
                // getOpTime is read as epoch milliseconds by the Date(long) constructor and then
                // formatted as year, month, day, hour and minute.
                holder.time.setText(getResources().getString(R.string.sjtime)
                        + DateUtil.format(new Date(bill.getOpTime()),
                        "yyyy年MM月dd日  HH:mm"));
                holder.kind.setText(getResources().getString(R.string.lx)
                        + bill.getContent());
            }
            return convertView;
        }

        private class MyOrderViewHolder {
            TextView money;
            TextView time;
            TextView kind;
        }
    }

    // 下拉刷新回调
    @Override
    public void onRefresh() {
        // The Handler is created on the UI thread, so OrderRefreshTask runs there about one second
        // after the pull gesture.
        new Handler().postDelayed(new OrderRefreshTask(this), 1000);
    }

    // 隐藏底部
    private void hideListFooter() {
        // The footer is removed from the ListView as well as hidden, so it no longer takes up a
        // row once allLoads is set.
        tailView.setVisibility(View.GONE);
        listView.removeFooterView(tailView);
    }

    // 重置底部
    private void resetListFooter() {
        // Shows the click-to-load prompt and hides the spinner. setListFooterLoading below does
        // the reverse.
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.GONE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
    }

    // 改变底部
    final void setListFooterLoading() {

        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
    }
}
