/*
 * Shows the patient's order list in three tabs (in progress, finished, cancelled), fetched ten at
 * a time by POST requests. Each tab click or resume resets the page to 1 and calls the tab's
 * request method, which sends request code 1 for the first page and 2 for later pages.
 * networkCallBack replaces the adapter's list on code 1 and appends on code 2. Fields such as
 * which_page1, is_choose and allLoad1 are shared with helper objects that get this activity: the
 * refresh task, scroll listener, footer click listener and layout listener.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.bean.SimpleOrderItem;
import com.soldenia.patient.constant.OrderStatusEnum;
import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.jiahao.DateUtil;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows and the footer are inflated with a null parent, which this annotation keeps lint from
 * flagging.
 */
@SuppressLint("InflateParams")
public class WenzhenActivity extends BaseNetWorkActivity2 implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {


    private ListView hide_list1;//图文列表
    private LinearLayout ll_jhfw1, ll_gzys, ll_wdys, ll_ceng1;
    private TextView tv_jhfw1, tv_gzys, tv_wdys;
    private View view_jhfw1, view_gzys, view_wdys;
    private WenzhenAdapter adaptor;
    private List<SimpleOrderItem> ratings1;
    private RelativeLayout nodata1, tailView1;// 空数据
    /**
     * Used both as the page size sent to the server and as the end-of-data test: a page with fewer
     * than 10 items means nothing is left to load.
     */
    private static final int Len = 10;//每页条目数;
    /**
     * Set in networkCallBack whenever a returned page is shorter than Len, and cleared when a full
     * first page arrives.
     */
    boolean allLoad1 = false;//全部加载;
    boolean mLastItemVisible1 = false;//列表最后一条是否可见
    /**
     * These two strings are JSON key names for the request body, not values.
     */
    private String pageIndex = "pageIndex";//页码
    private String pageSize = "pageSize";
    SwipeRefreshLayout mSwipeLayout1;//图文swipeRefreshLayout
    /**
     * Page number for the next request; onClick and onResume set it back to 1 so the list restarts
     * from the top.
     */
    int which_page1 = 1;//图文列表页码
    /**
     * Chooses which endpoint onResume reloads; the values match those onClick sets for each tab,
     * and any other value loads nothing.
     */
    int is_choose = 0;//0、进行中 2、取消 3、结束
    public final static String TAG = "WenzhenActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referra31_newl);
        initUI();
        initSwipe();
        // onResume runs right after onCreate and requests page 1 of the selected tab as well.
        doNetWorkRunning(which_page1);
    }

    @Override
    public void onRefresh() {
        // The reload is posted 1000 ms later on a new Handler, with this activity given to the
        // task.
        new Handler().postDelayed(new WenzhenRefreshTask(this), 1000);
    }

    /**
     * 反注册通知
     */
    @Override
    protected void onPause() {
        ((GlobalApplication) getApplication()).setWenzhenActivity(null);
        // Registration is cleared before the base pause so the application drops its reference
        // while the screen is in the background.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((GlobalApplication) getApplication()).setWenzhenActivity(this);
        ((GlobalApplication) getApplication()).clearNotify();
        // Page 1 gives request code 1, so the reply replaces the list instead of adding to it.
        which_page1 = 1;
        if (is_choose == 0) {
            doNetWorkRunning(which_page1);//图文-进行中
        } else if (is_choose == 3) {
            doNetWorkFinish(which_page1);//图文-结束
        } else if (is_choose == 2) {
            doNetWorkCancel(which_page1);//图文-取消
        }
    }

    /**
     * 初始化控件
     */
    private void initUI() {
        initTitleBarWithStringBtn(getString(R.string.mydingdan), null);
        // This screen hides the title bar's back image.
        findViewById(R.id.image_back).setVisibility(View.GONE);
        //新增头部
        ll_jhfw1 = (LinearLayout) findViewById(R.id.ll_jhfw1);
        tv_jhfw1 = (TextView) findViewById(R.id.tv_jhfw1);
        view_jhfw1 = findViewById(R.id.view_jhfw1);
        ll_wdys = (LinearLayout) findViewById(R.id.ll_wdys);
        tv_wdys = (TextView) findViewById(R.id.tv_wdys);
        view_wdys = findViewById(R.id.view_wdys);
        ll_gzys = (LinearLayout) findViewById(R.id.ll_gzys);
        tv_gzys = (TextView) findViewById(R.id.tv_gzys);
        view_gzys = findViewById(R.id.view_gzys);

        ll_ceng1 = (LinearLayout) findViewById(R.id.ll_footer_ceng1);
        hide_list1 = (ListView) findViewById(R.id.hide_list1);
        nodata1 = (RelativeLayout) findViewById(R.id.nodata1);
        // The footer is added before setAdapter, an order older Android versions required, and
        // hideListFooter then removes it until a full first page arrives.
        tailView1 = (RelativeLayout) View.inflate(this.mContext, R.layout.activity_pull_down_foot, null);
        hide_list1.addFooterView(tailView1);
        adaptor = new WenzhenAdapter(this);
        hide_list1.setAdapter(adaptor);
        hideListFooter();
        //设置头部初始状态
        tv_jhfw1.setTextColor(getResources().getColor(R.color.qingse));
        tv_gzys.setTextColor(getResources().getColor(R.color.black));
        tv_wdys.setTextColor(getResources().getColor(R.color.black));
        view_jhfw1.setVisibility(View.VISIBLE);
        view_gzys.setVisibility(View.GONE);
        view_wdys.setVisibility(View.GONE);
        ll_gzys.setOnClickListener(this);
        ll_wdys.setOnClickListener(this);
        ll_jhfw1.setOnClickListener(this);
        tailView1.setOnClickListener(new WenzhenLoadMoreClickListener(this));
        hide_list1.setOnScrollListener(new WenzhenScrollListener(this));
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage message) {
        // Code 1 is a first-page reply and code 2 a next-page reply, as chosen in the three
        // request methods.
        switch (message.requestCode) {
            case 1:// 图文-首次加载
                // A new list is made on every first-page reply, so the adapter never keeps rows
                // from the previous tab.
                ratings1 = new ArrayList<>();
                if (message.what == 1) {
                    ratings1.addAll(JsonUtils.getBeanList(message.result, "businessWenZhenInfoList", SimpleOrderItem.class));
                    if (ratings1 != null && ratings1.size() > 0) {
                        nodata1.setVisibility(View.GONE);
                        mSwipeLayout1.setVisibility(View.VISIBLE);
                        adaptor.setItems(ratings1);
                        adaptor.notifyDataSetChanged();
                        // With 7 items allLoad1 becomes true and the footer is removed; with 10
                        // the footer stays with its click-to-load text.
                        if (ratings1.size() < Len) {
                            allLoad1 = true;
                            hideListFooter();
                        } else {
                            allLoad1 = false;
                            // hideListFooter removes the footer from the list, so it has to be
                            // added again here; the count check stops a second copy.
                            if (hide_list1.getFooterViewsCount() == 0) {
                                hide_list1.addFooterView(tailView1);
                            }
                            resetListFooter();
                        }
                    } else {
                        // An empty first page shows the no-data view and hides the whole swipe
                        // layout, list included.
                        nodata1.setVisibility(View.VISIBLE);
                        mSwipeLayout1.setVisibility(View.GONE);
                    }
                } else {
                    // On failure the adapter gets the empty new list, so the old tab's rows are
                    // cleared before the error toast.
                    adaptor.setItems(ratings1);
                    adaptor.notifyDataSetChanged();
                    ToastUtil.showToastLong(message.error);
                }
                break;
            case 2:// 加载更多
                if (message.what == 1) {
                    List<SimpleOrderItem> ratings2 = new ArrayList<>();
                    // Appended rows go into the same list object the adapter got from setItems.
                    ratings2.addAll(JsonUtils.getBeanList(message.result, "businessWenZhenInfoList", SimpleOrderItem.class));
                    adaptor.appendItems(ratings2);
                    adaptor.notifyDataSetChanged();
                    // A full page of 10 leaves allLoad1 false, so another page can still be asked
                    // for.
                    if (ratings2.size() < Len) {
                        allLoad1 = true;
                        hideListFooter();
                    }
                } else {
                    // A failed next page puts the footer back to click-to-load so the user can try
                    // again.
                    resetListFooter();
                }
                break;
        }
    }

    /**
     * Time of the last back press that only showed the toast; 0 until the first press.
     */
    long firstTime;

    @Override
    public void onBackPressed() {
        // A second press within 3000 ms leaves: a press at t = 0 shows the toast, one at t = 2500
        // exits, while one at t = 3500 would just show the toast again and restart the window.
        if ((System.currentTimeMillis() - firstTime) < 3000) {
            super.onBackPressed();
            // handler comes from the base class; the close task runs after the back press has been
            // handled.
            handler.post(new WenzhenCloseAppTask(this));
        } else {
            firstTime = System.currentTimeMillis();
            ToastUtil.showToastLong(getString(R.string.toast_back));
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab resets all headers, highlights itself, records its code in is_choose and
        // reloads from page 1.
        switch (view.getId()) {
            case R.id.ll_jhfw1:// 图文-进行中
                Chushihua_head();
                tv_jhfw1.setTextColor(getResources().getColor(R.color.qingse));
                view_jhfw1.setVisibility(View.VISIBLE);
                is_choose = 0;
                which_page1 = 1;
                doNetWorkRunning(which_page1);
                break;
            case R.id.ll_wdys:// 图文-结束
                Chushihua_head();
                view_wdys.setVisibility(View.VISIBLE);
                tv_wdys.setTextColor(getResources().getColor(R.color.qingse));
                is_choose = 3;
                which_page1 = 1;
                doNetWorkFinish(which_page1);
                break;
            case R.id.ll_gzys:// 图文-取消
                Chushihua_head();
                view_gzys.setVisibility(View.VISIBLE);
                tv_gzys.setTextColor(getResources().getColor(R.color.qingse));
                is_choose = 2;
                which_page1 = 1;
                doNetWorkCancel(which_page1);
                break;
        }
    }

    /**
     * 图文-进行中
     *
     * @param which_page
     */
    final void doNetWorkRunning(int which_page) {
        // Body sent is {"body":{"pageIndex":n,"pageSize":10},"header":...}; if building it throws,
        // the trace is printed and nothing is sent.
        try {
            JsonObject group = new JsonObject();
            JsonObject itemParam = new JsonObject();
            itemParam.addProperty(pageIndex, which_page);
            itemParam.addProperty(pageSize, Len);
            group.add("body", itemParam);
            group.add("header", MainActivity.headerString);
            if (which_page == 1) {
                // Page 1 uses request code 1 (replace list), any other page uses code 2 (append).
                this.requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://api.patient-service.example/v1/Wenzhen/list/running", group.toString());
            } else {
                this.requestPostAsyncRequest(2, getString(R.string.progress_loading), "https://api.patient-service.example/v1/Wenzhen/list/running", group.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图文-取消
     *
     * @param which_page
     */
    final void doNetWorkCancel(int which_page) {
        // Same request shape and code choice as doNetWorkRunning, sent to the cancelled-orders
        // address.
        try {
            JsonObject group = new JsonObject();
            JsonObject itemParam = new JsonObject();
            itemParam.addProperty(pageIndex, which_page);
            itemParam.addProperty(pageSize, Len);
            group.add("body", itemParam);
            group.add("header", MainActivity.headerString);
            if (which_page == 1) {
                this.requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://api.patient-service.example/v1/Wenzhen/list/cancel", group.toString());
            } else {
                this.requestPostAsyncRequest(2, getString(R.string.progress_loading), "https://api.patient-service.example/v1/Wenzhen/list/cancel", group.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束
     *
     * @param which_page
     */
    final void doNetWorkFinish(int which_page) {
        // Same request shape and code choice as doNetWorkRunning, sent to the finished-orders
        // address.
        try {
            JsonObject group = new JsonObject();
            JsonObject itemParam = new JsonObject();
            itemParam.addProperty(pageIndex, which_page);
            itemParam.addProperty(pageSize, Len);
            group.add("body", itemParam);
            group.add("header", MainActivity.headerString);
            if (which_page == 1) {
                this.requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://api.patient-service.example/v1/Wenzhen/list/finished", group.toString());
            } else {
                this.requestPostAsyncRequest(2, getString(R.string.progress_loading), "https://api.patient-service.example/v1/Wenzhen/list/finished", group.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 头部按钮处于初始化状态
     */
    private void Chushihua_head() {
        // All three tabs are set back to black with no underline, and the caller then highlights
        // the chosen one.
        tv_jhfw1.setTextColor(getResources().getColor(R.color.black));
        tv_gzys.setTextColor(getResources().getColor(R.color.black));
        tv_wdys.setTextColor(getResources().getColor(R.color.black));
        view_jhfw1.setVisibility(View.GONE);
        view_gzys.setVisibility(View.GONE);
        view_wdys.setVisibility(View.GONE);
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    private void initSwipe() {
        try {
            mSwipeLayout1 = (SwipeRefreshLayout) findViewById(R.id.swipe_container1);
            mSwipeLayout1.setOnRefreshListener(this);
            // These four colours cycle in the pull-to-refresh spinner.
            mSwipeLayout1.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
            // A global layout listener gets this activity and runs once layout passes happen.
            mSwipeLayout1.getViewTreeObserver().addOnGlobalLayoutListener(new WenzhenLayoutListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏加载Footer
     */
    private void hideListFooter() {
        // Both hides and detaches the footer; resetListFooter and setListFooterLoading only change
        // visibility, so callers re-add it first (see networkCallBack).
        tailView1.setVisibility(View.GONE);
        hide_list1.removeFooterView(tailView1);
    }

    /**
     * 重置加载Footer
     */
    private void resetListFooter() {
        // Idle footer: the loading indicator is hidden and the click-to-load text shown.
        tailView1.setVisibility(View.VISIBLE);
        tailView1.findViewById(R.id.loding).setVisibility(View.GONE);
        tailView1.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
    }

    /***
     * 显示加载的Footer
     */
    final void setListFooterLoading() {
        // The opposite of resetListFooter: the loading indicator is shown and the click-to-load
        // text hidden.
        tailView1.setVisibility(View.VISIBLE);
        tailView1.findViewById(R.id.loding).setVisibility(View.VISIBLE);
        tailView1.findViewById(R.id.clicktoload).setVisibility(View.GONE);
    }

    public interface autoRefreshList {
        public void isRefresh();
    }

    /**
     * 图文adapter
     */
    class WenzhenAdapter extends BaseAdapter {
        /**
         * Reference to the outer activity, reachable from helper objects that get this adapter.
         */
        final WenzhenActivity activity = WenzhenActivity.this;
        private List<SimpleOrderItem> items;
        protected Context context;
        protected LayoutInflater inflater;

        public WenzhenAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.items = new ArrayList<>();
        }

        /**
         * The passed list itself is kept, not a copy, so later appends also change the activity's
         * ratings1.
         */
        public void setItems(List<SimpleOrderItem> items) {
            this.items = items;
        }

        public void appendItems(List<SimpleOrderItem> items) {
            this.items.addAll(items);
        }

        @Override
        public int getCount() {
            // getCount guards against null, but getItem and getView index the list directly.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they shift when the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SimpleOrderItem item = items.get(position);
            ViewHolder holder;
            // A new row is inflated only when there is no recycled view; recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_referral32_item, null);
                holder = new ViewHolder();
                holder.orderNoView = (TextView) convertView.findViewById(R.id.tv_ddh);
                holder.statusView = (TextView) convertView.findViewById(R.id.tv_ddsh);
                holder.doctorView = (TextView) convertView.findViewById(R.id.tv_fwys);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_yysj);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.llcengitem);
                holder.serviceTypeView = (TextView) convertView.findViewById(R.id.tv_fwlx);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (item != null) {
                holder.orderNoView.setText(getResources().getString(R.string.jhddh) + item.getId());
                // getCreateTime is read as epoch milliseconds and shown as, for example,
                // 2019-03-01 14:05:00.
                holder.timeView.setText(getResources().getString(R.string.tjsj) + DateUtil.format(new Date(item.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
                // Doctor line reads label + name + " (" + hospital + " " + department + ")".
                holder.doctorView.setText(getResources().getString(R.string.jhfwys) + item.getDoctorName() + " (" + item.getHospitalName() + " " + item.getDepartmentName() + ")");
                holder.serviceTypeView.setText(getResources().getString(R.string.fwlx) + "：" + ServiceEnum.getValue(item.getType()));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.orange_color));
                holder.statusView.setPadding(0, 3, 0, 3);
                //图文处理等待付款状态
                if (ServiceEnum.TUWEN.getKey() == item.getType() && item.getStatus() == OrderStatusEnum.TUWNE_RUNNING.getKey() && item.getPayStatus() == OrderStatusEnum.TUWEN_PAY_WAIT.getKey()) {
                    holder.statusView.setText(OrderStatusEnum.TUWEN_PAY_WAIT.getValue());
                } else {
                    holder.statusView.setText(OrderStatusEnum.getStatusValue(item.getType(), item.getStatus()));
                }
            }
            // A new listener is set on every bind so a recycled row opens the item now shown in
            // it, not the one it held before.
            convertView.setOnClickListener(new WenzhenOrderClickListener(this, item));
            return convertView;
        }

        /**
         * Keeps the row's views so recycled rows skip findViewById.
         */
        private class ViewHolder {
            TextView orderNoView;
            TextView statusView;
            TextView doctorView;
            TextView timeView;
            TextView serviceTypeView;
            LinearLayout itemLayout;
        }
    }
}
