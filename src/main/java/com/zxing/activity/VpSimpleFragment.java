/*
 * Shows a paged, pull-to-refresh list of specialists that it fetches from a JSON POST endpoint.
 * onCreateView builds the list with a footer row and asks for page 1, and networkCallBack then
 * handles each response by its request code: a first page replaces the adapter's list and a later
 * page is appended to it. A page that returns fewer items than the page size ends paging and
 * removes the footer. The static fields are set by the newInstance factories and shared by every
 * instance, so the values from the most recent factory call apply to all of them.
 */
package com.zxing.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.soldenia.patient.domain.ZhuanjiaTitle;
import com.soldenia.patient.domain.ZxDoc;
import com.soldenia.patient.domain.ZxTitle;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkFragment;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class VpSimpleFragment extends BaseNetWorkFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key under which newInstance stores the ZxTitle id; onCreateView reads it back into
     * titleId.
     */
    public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_ID = "id";
    SwipeRefreshLayout mSwipeLayout;
    private RelativeLayout nodata;
    private String mTitle = "DefaultValue";
    private static final String TAG = VpSimpleFragment.class
            .getSimpleName().toString();
    /**
     * Static, so every instance shares these; only the second newInstance overload sets
     * ListItemDoc, while the first one resets Flag to 0 and leaves ListItemDoc as it was.
     */
    static ZxDoc ListItemDoc;
    static int Flag = 0;
    /**
     * Page size, sent as "Size" and also used to spot the last page: a response with fewer than 10
     * items means no further pages.
     */
    private static final int Len = 10;
    /**
     * Starts true and is set to false once a short page arrives, at the same moment the footer is
     * removed.
     */
    boolean allLoad = true;
    boolean mLastItemVisible = false;
    int which_page = 1;
    private int pos;
    /**
     * Sent to the server as "OrderByEnum" or "OrderBy"; it stays 0 when the fragment has no
     * arguments.
     */
    private int titleId;//根据选择的类型查询
    private int hosId;
    private RelativeLayout tailView;
    private List<ZhuanjiaListItem> zhuanjiaListItem;
    private ListView listView;
    private ZhuanjiaAdapter adaptor;
    private ZhuanjiaTitle zhuanjiaTitle;
    static int CooSpId;
    static int ScanType;

    /**
     * Android needs a public no-argument constructor to re-create a fragment; when this one is
     * used, pos stays 0.
     */
    public VpSimpleFragment() {
    }

    public VpSimpleFragment(int pos) {
        super();
        this.pos = pos;
    }

    @Override
    // 绑定Fragment的布局
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 绑定布局文件
        View view = inflater.inflate(R.layout.activity_zx_doc_have_fragment,
                container, false);

        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);

        nodata = (RelativeLayout) view.findViewById(R.id.nodata);
        listView = (ListView) view.findViewById(R.id.zhuanjia_list);
        // The footer is inflated with no parent and added before setAdapter, which older ListView
        // versions require for footers.
        tailView = (RelativeLayout) inflater.inflate(
                R.layout.activity_pull_down_foot, null);
        listView.addFooterView(tailView);
        adaptor = new ZhuanjiaAdapter(mContext);
        listView.setAdapter(adaptor);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The listener is given this fragment so it can act once the layout has been measured.
        mSwipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new SwipeRefreshTriggerListener(this));

        mContext = getActivity();
        Bundle arguments = getArguments();

        if (arguments != null) {
            MyLogUtil.i(TAG, "arguments != null");

            titleId = arguments.getInt(BUNDLE_TITLE);

        }
        // Requests the first page as soon as the view exists; page 1 maps to request code 1, so
        // the response replaces the list.
        doNetWorkTitle(1);
        initOnclick();

        return view;
    }

    /**
     * Sets only the shared statics and the title id; pos goes to the constructor and not into the
     * argument bundle.
     */
    public static VpSimpleFragment newInstance(int pos, ZxTitle zxTitle, int coospid, int scan) {
        Flag = 0;
        ScanType = scan;
        CooSpId = coospid;
        Bundle args = new Bundle();

        args.putInt(BUNDLE_TITLE, zxTitle.getId());
        VpSimpleFragment fragment = new VpSimpleFragment(pos);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Like the overload above, but it also keeps a document and an index in static fields for
     * later use.
     */
    public static VpSimpleFragment newInstance(int pos, ZxTitle zxTitle, int coospid, int scan, ZxDoc zxDoc, int index) {

        ListItemDoc = zxDoc;
        Flag = index;
        ScanType = scan;
        CooSpId = coospid;
        Bundle args = new Bundle();

        args.putInt(BUNDLE_TITLE, zxTitle.getId());
        VpSimpleFragment fragment = new VpSimpleFragment(pos);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Wraps the query in {"body": ..., "header": ...}. Page 1 uses request code 1 (replace) and
     * any other page uses code 2 (append). Any exception is printed and swallowed, so no response
     * arrives in that case.
     */
    final void doNetWorkTitle(int page) {
        try {
            JsonObject json = new JsonObject();
            JsonObject body = new JsonObject();
            //  条件查询 查询全部专家教授列表

            body.addProperty("SearchStr", "");
            body.addProperty("ServiceEnum", 13);
            body.addProperty("OrderByEnum", titleId);
            body.addProperty("Page", page);
            body.addProperty("Size", Len);

            json.add("body", body);
            json.add("header", MainActivity.headerString);
            if (page == 1) {
                requestPostAsyncRequest(1, getString(R.string.progress_loading),
                        "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", json.toString());
            } else {
                requestPostAsyncRequest(2, getString(R.string.progress_loading),
                        "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", json.toString());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant that filters by hosId and sends "OrderBy" in place of the search fields; it uses
     * request codes 3 and 4 in the same first-page and later-page split.
     */
    final void doNetWorkTitle2(int page) {
        try {
            JsonObject json = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("HospitalId", hosId);//根据医院id
            body.addProperty("OrderBy", titleId);
            body.addProperty("Page", page);
            body.addProperty("Size", Len);

            json.add("body", body);
            json.add("header", MainActivity.headerString);
            if (page == 1) {
                requestPostAsyncRequest(3, getString(R.string.progress_loading),
                        "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", json.toString());
            } else {
                requestPostAsyncRequest(4, getString(R.string.progress_loading),
                        "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", json.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the request code passed when the request was sent, and treats msg.what == 1 as
     * success. Each handled branch ends by stopping the refresh spinner, whether the request
     * succeeded or failed.
     */
    @Override
    protected void networkCallBack(final AsyncTaskMessage msg) {

        switch (msg.requestCode) {

            case 1:
                // A fresh list for each first-page response. setItems keeps this exact list, so
                // later pages appended through addItems also land in this field.
                zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
                if (msg.what == 1) {

                    zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result, "Items",
                            ZhuanjiaListItem.class));
                    // An empty result leaves the no-data view and the adapter's previous contents
                    // untouched.
                    if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
                        nodata.setVisibility(View.GONE);
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        adaptor.setItems(zhuanjiaListItem);
                        adaptor.notifyDataSetChanged();


                        // For example, 7 items (fewer than 10) marks the data fully loaded and
                        // removes the footer; exactly 10 keeps the footer for another page.
                        if (zhuanjiaListItem.size() < Len) {
                            allLoad = false;
                            hideListFooter();
                        }
                    }

                }
                mSwipeLayout.setRefreshing(false);
                break;
            case 2:
                if (msg.what == 1) {
                    // A local list that shadows the field; its items are appended to what the
                    // adapter already holds.
                    List<ZhuanjiaListItem> zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();

                    zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result, "Items",
                            ZhuanjiaListItem.class));

                    adaptor.addItems(zhuanjiaListItem);
                    adaptor.notifyDataSetChanged();
                    if (zhuanjiaListItem.size() < Len) {
                        allLoad = false;
                        hideListFooter();
                    }
                } else {
                    // On failure the footer goes back to its click-to-load state so the user can
                    // ask for the page again.
                    resetListFooter();
                }
                mSwipeLayout.setRefreshing(false);
                break;
            case 3:
                // Same replace logic as request code 1, but it does not check for a short page, so
                // the footer stays.
                zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
                if (msg.what == 1) {

                    zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result, "Items",
                            ZhuanjiaListItem.class));
                    if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
                        nodata.setVisibility(View.GONE);
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        adaptor.setItems(zhuanjiaListItem);
                        adaptor.notifyDataSetChanged();
                    }

                }
                mSwipeLayout.setRefreshing(false);
                break;

            default:
                break;
        }
    }

    /**
     * The footer click and scroll handling live in helper classes that receive this fragment.
     */
    private void initOnclick() {
        tailView.setOnClickListener(new SimpleFragmentFooterClickListener(this));
        listView.setOnScrollListener(new SimpleFragmentScrollListener(this));
    }

    /**
     * Removes the footer from the list as well as hiding it, so it no longer takes up a row.
     */
    private void hideListFooter() {
        tailView.setVisibility(View.GONE);
        listView.removeFooterView(tailView);
    }

    /**
     * Loading state: shows the spinner and hides the click-to-load prompt. It is package-visible
     * so the helper classes can call it.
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
        // The Handler is bound to the calling thread's looper, and the reload runnable runs 3000
        // ms after the pull.
        new Handler().postDelayed(new SimpleFragmentInitRunnable(this), 3000);
    }
    class ZhuanjiaAdapter extends BaseAdapter {
        protected Context context;
        protected LayoutInflater inflater;
        private List<ZhuanjiaListItem> items;

        public ZhuanjiaAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            items = new ArrayList<ZhuanjiaListItem>();
        }

        /**
         * Stores the caller's list by reference, with no copy.
         */
        public void setItems(List<ZhuanjiaListItem> items) {
            this.items = items;
        }

        public void addItems(List<ZhuanjiaListItem> items) {
            this.items.addAll(items);
        }

        @Override
        public int getCount() {

            // Reports 0 for a null list so the ListView can still draw.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Rows have no stable ids, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View-holder pattern: a new row inflates once and caches its child views in the tag,
            // and a recycled row reuses them.
            ViewHolder holder = null;
            ZhuanjiaListItem item = items.get(position);
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.activity_zhuanjia_list_item2, null);
                holder = new ViewHolder();

                holder.nameView = (TextView) convertView
                        .findViewById(R.id.tv_zhuanjianame);
                holder.specialtyView = (TextView) convertView.findViewById(R.id.tv_specialty);
                holder.departmentView = (TextView) convertView.findViewById(R.id.tv_department);
                holder.headImage = (ImageView) convertView.findViewById(R.id.iv_sd_picture);


                holder.ivOne = (ImageView) convertView
                        .findViewById(R.id.iv_one);
                holder.ivTwo = (ImageView) convertView.findViewById(R.id.iv_two);
                holder.ivThree = (ImageView) convertView.findViewById(R.id.iv_three);
                holder.ivFour = (ImageView) convertView
                        .findViewById(R.id.iv_four);
                holder.ivFive = (ImageView) convertView.findViewById(R.id.iv_five);
                holder.ivSix = (ImageView) convertView.findViewById(R.id.iv_six);
                holder.ivSeven = (ImageView) convertView.findViewById(R.id.iv_seven);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both branches set visibility, because a recycled row would otherwise keep the icon
            // state of the item it showed before.
            if (item.getOpenAsk() == 1) {
                holder.ivOne.setVisibility(View.VISIBLE);

            } else {
                holder.ivOne.setVisibility(View.GONE);
            }

            // These icons are always hidden in the shown code, whatever the item holds.
            holder.ivTwo.setVisibility(View.GONE);
            holder.ivThree.setVisibility(View.GONE);
            holder.ivFour.setVisibility(View.GONE);
            if (item.getOpenVedio() == 1) {
                holder.ivFive.setVisibility(View.VISIBLE);
            } else {
                holder.ivFive.setVisibility(View.GONE);
            }

            holder.ivSix.setVisibility(View.GONE);
            // HTML-formatted line: the display name in large black text, followed by the
            // department and duty as plain text.
            holder.nameView.setText(Html
                    .fromHtml("<font color='#000000'><big>" + item.getDisplayName()
                            + "</big></font> " + item.getDepName() + " " + item.getDuty()));
            holder.departmentView.setText(item.getHospitalName());
            // A string resource prefix followed by the specialty.
            holder.specialtyView.setText(context.getResources().getString(R.string.sc2) + item.getSpeciality());

            // Loads the head image asynchronously with the application's shared loader and display
            // options.
            GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl(), holder.headImage,
                    GlobalApplication.getLoaderOptionsheadmeal23());

            // The listener is replaced on every bind so that a recycled row opens its current
            // item, not the one it held before.
            convertView.setOnClickListener(new SimpleFragmentItemClickListener(this, item));
            return convertView;
        }

        private class ViewHolder {
            ImageView headImage, ivOne, ivTwo, ivThree,
                    ivFour, ivFive, ivSix, ivSeven;
            TextView nameView, specialtyView, departmentView;

        }

    }
}
