/*
 * Lists the specialists of one department, fetched ten at a time from the server. initUI takes the
 * department from the extra "i1" and uses its display name as the title. doNetWork then posts the
 * department id with a page index and page size. networkCallBack replaces the rows on code 1 and
 * appends them on code 2 after a footer tap. A row shows the doctor's name, hospital, specialty,
 * photo and service icons, and tapping it opens the doctor detail screen. The activity adds itself
 * to MessageActivity.waitClosedActivity in onCreate, removes itself in onDestroy, and also
 * finishes on a named broadcast.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Welvivex.Bean.KeyWithPagingBody;
import com.google.gson.JsonObject;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.domain.ZhuanjiaTitle;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家列表 根据科室
 * <p/>
 * 专家服务挑选列表
 */
@SuppressLint("InflateParams")
public class ZhuanjiaKeshiListViewActivity extends BaseNetWorkActivity implements
        View.OnClickListener {

    public static final String TAG = "ZhuanjiaKeshiListViewActivity";

    /**
     * Page size sent as the paging size. A reply shorter than this ends paging.
     */
    private static final int Len = 10;

    /**
     * 列表数据
     */
    private List<ZhuanjiaListItem> zhuanjiaListItem;
    private ZhuanjiaTitle zhuanjiaTitle;
    private FromUser patient;
    private MessagePanDuan2 messagePanDuan2;
    private int Id;

    /**
     * Starts true so the footer ignores taps until a full first page arrives.
     */
    boolean allLoad = true;
    private ListView listView;
    private RelativeLayout tailView;

    private ZhuanjiaListAdapter adaptor;

    private RelativeLayout nodata;

    /**
     * Updated by ScrollListener to whether the last row is visible.
     */
    boolean mLastItemVisible = false;

    /**
     * One-based page index, incremented before each load-more request.
     */
    int which_page = 1;

    private String from;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patientrating);
        initUI();

        // Runs after initUI because doNetWork reads zhuanjiaTitle, which initUI sets.
        doNetWork(1);

        // Puts this activity in the shared MessageActivity.waitClosedActivity collection so code
        // holding it can reach this screen. onDestroy takes it out again.
        MessageActivity.waitClosedActivity.add(this);
    }


    /**
     * Builds {"body":{id, pageIndex, pageSize}, "header": MainActivity.headerString} using the
     * keys from KeyWithPagingBody. requestType 1 posts with a loading message under code 1; other
     * values post silently under code 2.
     */
    final void doNetWork(int requestType) {
        try {
            JsonObject jb = new JsonObject();
            JsonObject body = new JsonObject();

            Integer id = zhuanjiaTitle.getId();
            // A department without an id is sent with an empty string in place of the number.
            if (id != null) {
                body.addProperty(KeyWithPagingBody.id, Integer.valueOf(id.toString()));
            } else {
                body.addProperty(KeyWithPagingBody.id, "");
            }
            body.addProperty(KeyWithPagingBody.pageIndex, which_page);
            body.addProperty(KeyWithPagingBody.pageSize, Len);

            jb.add("body", body);
            jb.add("header", MainActivity.headerString);

            if (requestType == 1) {
                requestPostAsyncRequest(1,
                        getString(R.string.progress_loading), "https://api.specialists.example/v1/specialist/list/ByDepartment",
                        jb.toString());
            } else {
                requestPostAsyncRequest(2, "", "https://api.specialists.example/v1/specialist/list/ByDepartment",
                        jb.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUI() {
        // getExtras() is used without a null check, so the intent must carry extras, including a
        // ZhuanjiaTitle under "i1".
        from = getIntent().getExtras().getString("i6");

        zhuanjiaTitle = (ZhuanjiaTitle) getIntent().getExtras().getSerializable("i1");
        initTitleBarWithImgBtn(zhuanjiaTitle.getDisplayName(), null);
        nodata = (RelativeLayout) findViewById(R.id.nodata);


        listView = (ListView) findViewById(R.id.hide_list);
        tailView = (RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
        // The footer is added before setAdapter, the order older platform versions require.
        listView.addFooterView(tailView);
        adaptor = new ZhuanjiaListAdapter(this);
        listView.setAdapter(adaptor);

        tailView.setOnClickListener(new LoadMoreClickListener());
        listView.setOnScrollListener(new ScrollListener());
    }

    /**
     * Requests page which_page + 1 unless allLoad is set. For example, after a first page of 10
     * items, a tap posts page 2 under code 2.
     */
    private class LoadMoreClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (allLoad) {
                return;
            }
            ++which_page;
            // 更新尾部视图显示
            setListFooterLoading();
            doNetWork(0);
        }
    }


    private class ScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // Example: firstVisibleItem 5, visibleItemCount 6, totalItemCount 11 gives true. An
            // empty list always gives false.
            mLastItemVisible = (totalItemCount > 0)
                    && (firstVisibleItem + visibleItemCount >= totalItemCount);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    }


    @Override
    protected void networkCallBack(AsyncTaskMessage message) {
        switch (message.requestCode) {
            case 1:
                zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
                // Unlike the search list, the adapter receives the new list even when it is empty,
                // which replaces any rows shown before.
                if (message.what == 1) {
                    zhuanjiaListItem.addAll(JsonUtils.getBeanList(message.result, "Items", ZhuanjiaListItem.class));
                                        /*首次显示list*/
                    if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
                        nodata.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    adaptor.setItems(zhuanjiaListItem);
                    adaptor.notifyDataSetChanged();
                    // Example: 4 items is fewer than 10, so paging ends and the footer is removed;
                    // exactly 10 keeps the footer tappable.
                    if (zhuanjiaListItem.size() < Len) {
                        allLoad = true;
                        hideListFooter();
                    } else {
                        allLoad = false;
                    }

                } else{
                    // On failure only a toast is shown and the rows stay as they were.
                    ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
                }

                break;

            case 2:

                // Appends the page into the list the adapter already holds. A page shorter than
                // Len ends paging.
                if (message.what == 1) {
                    List<ZhuanjiaListItem> tmp = new ArrayList<ZhuanjiaListItem>();
                    tmp.addAll(JsonUtils.getBeanList(message.result,"Items",ZhuanjiaListItem.class ));
                    /*上拉加载*/
                    adaptor.addItems(tmp);
                    adaptor.notifyDataSetChanged();

                    if (tmp.size() < Len) {
                        allLoad = true;
                        hideListFooter();
                    }
                } else {// 加载失败
                    // Shows tap-to-load again so the user can retry the same page tap.
                    resetListFooter();
                }

                break;


            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter1 = new IntentFilter();
        // The receiver is registered on each resume and unregistered in onDestroy.
        filter1.addAction("close_ZhuanjiaKeshiListViewActivity");
        registerReceiver(broadcastReceiver1, filter1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver1);
        // Takes this activity out of the shared collection so it is not held after it is
        // destroyed.
        if (MessageActivity.waitClosedActivity.contains(this)) {
            MessageActivity.waitClosedActivity.remove(this);
        }
    }

    // 监听广播
    private BroadcastReceiver broadcastReceiver1 = new FinishReceiver1();

    private class FinishReceiver1 extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // Finishes when the close action arrives; the filter registers only that action.
            if (arg1.getAction().equals("close_ZhuanjiaKeshiListViewActivity")) {
                // 执行finsh
                ZhuanjiaKeshiListViewActivity.this.finish();
            }
        }

    }


    /**
     * No view id is handled; the switch has only a default branch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }

    }


    /**
     * ******************* adapter *************************
     */

    class ZhuanjiaListAdapter extends BaseAdapter {

        protected Context context;
        protected LayoutInflater inflater;
        private List<ZhuanjiaListItem> items;

        /**
         * Starts empty so getCount returns 0 before the first page arrives.
         */
        public ZhuanjiaListAdapter(Context ctx) {
            this.context = ctx;
            this.inflater = LayoutInflater.from(ctx);
            items = new ArrayList<ZhuanjiaListItem>();
        }

        /**
         * Stores the list by reference, so addItems later grows the same object.
         */
        public void setItems(List<ZhuanjiaListItem> items) {
            this.items = items;
        }

        public void addItems(List<ZhuanjiaListItem> tmp) {
            items.addAll(tmp);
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Binds one row, reusing the holder from the view tag. All six icons are first reset
            // to hidden, because a recycled row keeps the previous doctor's state.
            final ZhuanjiaListItem zhuanjiaListItem = items.get(position);
            ListItemHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_zhuanjia_list_item2, null);
                holder = new ListItemHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_zhuanjianame);
                holder.specialtyText = (TextView) convertView.findViewById(R.id.tv_specialty);
                holder.departmentText = (TextView) convertView.findViewById(R.id.tv_department);
                holder.picture = (ImageView) convertView.findViewById(R.id.iv_sd_picture);
                holder.iconOne = (ImageView) convertView.findViewById(R.id.iv_one);
                holder.iconTwo = (ImageView) convertView.findViewById(R.id.iv_two);
                holder.iconThree = (ImageView) convertView.findViewById(R.id.iv_three);
                holder.iconFour = (ImageView) convertView.findViewById(R.id.iv_four);
                holder.iconFive = (ImageView) convertView.findViewById(R.id.iv_five);
                holder.iconSix = (ImageView) convertView.findViewById(R.id.iv_six);
                convertView.setTag(holder);

            } else
                holder = (ListItemHolder) convertView.getTag();

            holder.iconOne.setVisibility(View.GONE);
            holder.iconTwo.setVisibility(View.GONE);
            holder.iconThree.setVisibility(View.GONE);
            holder.iconFour.setVisibility(View.GONE);
            holder.iconFive.setVisibility(View.GONE);
            holder.iconSix.setVisibility(View.GONE);

            // Any nonzero OpenAsk, OpenTel or OpenVideo flag turns on the first, third or sixth
            // icon respectively. A null item leaves the texts and photo from the recycled row.
            if (zhuanjiaListItem != null) {
                if (zhuanjiaListItem.getOpenAsk() != 0) {
                    holder.iconOne.setVisibility(View.VISIBLE);
                }

                if (zhuanjiaListItem.getOpenTel() != 0) {
                    holder.iconThree.setVisibility(View.VISIBLE);
                }

                if (zhuanjiaListItem.getOpenVideo() != 0) {
                    holder.iconSix.setVisibility(View.VISIBLE);
                }

                // Each part is HTML-escaped by htmlText before being wrapped in markup. A null
                // part renders as "null".
                holder.nameText.setText(Html.fromHtml("<font color='#000000'>" + "<big>" + htmlText(zhuanjiaListItem.getDisplayName()) + "</big>" + "</font>" + " "
                        + htmlText(zhuanjiaListItem.getDepName()) + " " + htmlText(zhuanjiaListItem.getDuty())));
                // Concatenating with "" makes a null hospital name display as "null".
                holder.departmentText.setText("" + zhuanjiaListItem.getHospitalName());
                holder.specialtyText.setText(context.getResources().getString(R.string.sc2) + zhuanjiaListItem.getSpeciality());

                GlobalApplication.getImageLoader().displayImage(zhuanjiaListItem.getHeadImageUrl(), holder.picture,
                        GlobalApplication.getLoaderOptionsheadmeal23());
            }
            // The listener is attached even for a null item, so the detail screen would receive
            // null under "i9".
            convertView.setOnClickListener(new ItemClickListener(zhuanjiaListItem));

            return convertView;

        }


        private class ListItemHolder {
            ImageView picture;
            ImageView iconOne;
            ImageView iconTwo;
            ImageView iconThree;
            ImageView iconFour;
            ImageView iconFive;
            ImageView iconSix;
            TextView nameText;
            TextView specialtyText;
            TextView departmentText;

        }

        /**
         * Opens DoctorDeActivity with the row's item under "i9".
         */
        private class ItemClickListener implements View.OnClickListener {

            ZhuanjiaListItem item;

            public ItemClickListener(ZhuanjiaListItem item) {
                this.item = item;
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZhuanjiaKeshiListViewActivity.this, DoctorDeActivity.class);
                intent.putExtra("i9", item);
                startActivity(intent);
            }
        }

    }


    // ListFooter操作
    private void hideListFooter() {
        // Removes the footer so it cannot be tapped again. Nothing here re-adds it, so paging
        // stays ended.
        tailView.setVisibility(View.GONE);
        listView.removeFooterView(tailView);
    }


    /**
     * Shows the loading view in the footer while a page request is in flight.
     */
    final void setListFooterLoading() {
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
    }


    /**
     * Shows tap-to-load in the footer after a failed page.
     */
    private void resetListFooter() {
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.GONE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
    }


    private static String htmlText(Object value) {
        // String.valueOf maps null to "null", and htmlEncode escapes <, >, &, ' and " so the text
        // cannot alter the markup passed to Html.fromHtml.
        return TextUtils.htmlEncode(String.valueOf(value));
    }


}
