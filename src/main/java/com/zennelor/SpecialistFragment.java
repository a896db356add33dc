/*
 * Shows a paged, pull-to-refresh list of doctors for one category and service type, loaded from a
 * search endpoint ten rows at a time. onCreateView builds the list and footer, reads the category
 * id and service type from the arguments and requests page 1. networkCallBack replaces the adapter
 * data for request code 1 and appends to it for request code 2. The footer works as a load-more
 * control through separate click and scroll listener classes, and it is removed once a page
 * returns fewer than ten rows. Refresh, swipe layout sizing and row taps are handed to helper
 * classes that receive this fragment or its adapter.
 */
package com.zennelor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Welvivex.Bean.KeyWithPagingBody;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.bean.SimpleDoctor;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.ZxTitle;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkFragment;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Several fields and methods are package-visible rather than private, and the helper listener
 * classes are constructed with this fragment.
 */
public class SpecialistFragment extends BaseNetWorkFragment implements
        SwipeRefreshLayout.OnRefreshListener {
    private String mTitle = "DefaultValue";

    // 标题和id的传递
    public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_ID = "id";

    private DoctorAdapter adaptor;
    Intent intentTobl;

    private List<SimpleDoctor> zhuanjiaListItem;
    private ListView listView;
    private RelativeLayout nodata;
    private RelativeLayout tailView;
    /**
     * Sent as pageSize; the end-of-list checks in networkCallBack compare row counts with the
     * literal 10, so the two values must stay equal.
     */
    private final static int Len = 10;

    /**
     * Category id read from the BUNDLE_TITLE argument and sent as subId in every request.
     */
    private int orderby;
    private final static String TAG = SpecialistFragment.class.getSimpleName()
            .toString();
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Set to true once a page returns fewer than ten doctors, at the same time as the footer is
     * removed.
     */
    boolean allLoad = false;
    boolean mLastItemVisible = false;
    /**
     * Page number passed to doNetWorkTitle for the first request; it sits beside allLoad and
     * mLastItemVisible in package-visible fields.
     */
    int which_page = 1;
    public static final String SERVICE_TYPE = "serviceType";
    /**
     * Read from the SERVICE_TYPE argument and sent as the request body's id field.
     */
    int serviceType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_zx_doc_have_fragment,
                container, false);
        // The views and the adapter must exist before the request goes out, because
        // networkCallBack writes to them.
        initUI(root);
        // 从bundle里面拿到当前的标题id和服务类型
        Bundle bundle = getArguments();
        // Without arguments, orderby and serviceType stay 0 and the request is still sent with
        // those values.
        if (bundle != null) {
            MyLogUtil.i(TAG, "arguments != null");
            orderby = bundle.getInt(BUNDLE_TITLE);
            serviceType = bundle.getInt(SERVICE_TYPE);
        }
        // Page 1 goes out with request code 1, so its result replaces whatever the adapter holds.
        doNetWorkTitle(which_page);
        intiSwipe();
        return root;
    }

    /**
     * Finds the views and attaches the footer. addFooterView runs before setAdapter, which older
     * ListView versions require.
     */
    private void initUI(View view) {
        mSwipeLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.swipe_container);
        nodata = (RelativeLayout) view.findViewById(R.id.nodata);
        listView = (ListView) view.findViewById(R.id.zhuanjia_list);
        tailView = (RelativeLayout) inflater.inflate(R.layout.pull_down_foot,
                null);
        listView.addFooterView(tailView);
        adaptor = new DoctorAdapter(mContext);
        listView.setAdapter(adaptor);
        // Tapping the footer and scrolling the list are both passed to helper classes that hold
        // this fragment.
        tailView.setOnClickListener(new FragmentLoadMoreClickListener(this));
        listView.setOnScrollListener(new FragmentLoadMoreScrollListener(this));
    }

    private void intiSwipe() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
         android.R.color.holo_green_light,
               android.R.color.holo_orange_light,
              android.R.color.holo_red_light);
        ViewTreeObserver vto = mSwipeLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new SwipeDistanceLayoutListener(this));
    }

    /**
     * The ZxTitle's id is stored under BUNDLE_TITLE and read back into orderby in onCreateView;
     * zxTitle must not be null.
     */
    public static SpecialistFragment newInstance(ZxTitle zxTitle, int serviceType) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_TITLE, zxTitle.getId());
        args.putInt(SERVICE_TYPE, serviceType);
        SpecialistFragment fragment = new SpecialistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds {"body":{id, subId, pageIndex, pageSize}, "header":...} and posts it. Only the
     * request code differs between pages, and that code decides whether the result replaces or
     * extends the list. Any exception while building is printed, and then no request is sent.
     */
    final void doNetWorkTitle(int pageIndex) {
        try {
            JsonObject jsonRootObj = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty(KeyWithPagingBody.id, serviceType);
            body.addProperty("subId", orderby);
            body.addProperty(KeyWithPagingBody.pageIndex, pageIndex);
            body.addProperty(KeyWithPagingBody.pageSize, Len);
            jsonRootObj.add("body", body);
            jsonRootObj.add("header", MainActivity.headerString);
            // For example, pageIndex 1 posts with code 1 (replace), and pageIndex 3 posts with
            // code 2 (append).
            if (pageIndex == 1)
                requestPostAsyncRequest(1, getString(R.string.progress_loading),
                        "https://api.specialist.example/v1/specialist/list/search",
                        jsonRootObj.toString());
            else
                requestPostAsyncRequest(2, getString(R.string.progress_loading),
                        "https://api.specialist.example/v1/specialist/list/search",
                        jsonRootObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {
        // msg.what == 1 marks a successful reply; msg.result holds the JSON with the
        // doctorInfoCommonList array.
        switch (msg.requestCode) {
            case 1:
                // A new list for every first-page load. setDoctors stores this list object itself,
                // so later pages are appended into it.
                zhuanjiaListItem = new ArrayList<SimpleDoctor>();
                if (msg.what == 1) {
                    zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result,
                            "doctorInfoCommonList", SimpleDoctor.class));
                    // On an empty first page only the no-data view is shown; the adapter keeps its
                    // previous rows.
                    if (zhuanjiaListItem == null || zhuanjiaListItem.size() <= 0) {
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        nodata.setVisibility(View.GONE);
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        adaptor.setDoctors(zhuanjiaListItem);
                        adaptor.notifyDataSetChanged();
                        // For example, 7 rows marks the list complete and removes the footer.
                        // Exactly 10 rows keeps the footer, so one more page can be asked for even
                        // if none remain.
                        if (zhuanjiaListItem.size() < 10) {
                            allLoad = true;
                            hideListFooter();
                        }
                    }
                } else {
                    // A failed first page only shows the error; the list and footer stay as they
                    // were.
                    ToastUtil.showToastLong(msg.error);
                }
                break;
            // Later pages are added to the rows already in the adapter.
            case 2:
                if (msg.what == 1) {
                    List<SimpleDoctor> zhuanjiaListItem2 = new ArrayList<SimpleDoctor>();
                    zhuanjiaListItem2.addAll(JsonUtils.getBeanList(msg.result,
                            "doctorInfoCommonList", SimpleDoctor.class));
                    adaptor.addDoctors(zhuanjiaListItem2);
                    adaptor.notifyDataSetChanged();
                    if (zhuanjiaListItem2.size() < 10) {
                        allLoad = true;
                        hideListFooter();
                    }
                } else {
                    // A failed later page puts the tap-to-load prompt back so the user can try
                    // again.
                    resetListFooter();
                }
                break;
        }
    }

    /**
     * The footer is hidden and also taken out of the ListView, so it no longer takes part in the
     * list.
     */
    private void hideListFooter() {
        tailView.setVisibility(View.GONE);
        listView.removeFooterView(tailView);
    }

    /**
     * Package-visible counterpart of resetListFooter: it shows the spinner and hides the prompt.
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


    /*
    * 刷新代码
    * */
    @Override
    public void onRefresh() {
        // A Handler made with no Looper uses the calling thread's looper, here the main thread, so
        // RefreshRunnable runs there 1000 ms after the swipe.
        new Handler()
                .postDelayed(new RefreshRunnable(SpecialistFragment.this), 1000);
    }

    /**
     * Adapter over the doctor list; rows reuse their views through ViewHolder.
     */
    class DoctorAdapter extends BaseAdapter {
        final SpecialistFragment fragment = SpecialistFragment.this;

        protected Context context;
        protected LayoutInflater inflater;

        private List<SimpleDoctor> doctors;

        public DoctorAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.doctors = new ArrayList<SimpleDoctor>();
        }

        /**
         * Keeps the caller's list object rather than a copy, so changes to that list show up after
         * notifyDataSetChanged.
         */
        public void setDoctors(List<SimpleDoctor> doctors) {
            this.doctors = doctors;
        }

        public void addDoctors(List<SimpleDoctor> doctors) {
            this.doctors.addAll(doctors);
        }

        @Override
        public int getCount() {
            // A null list counts as empty; getItem and getView index the list directly.
            return doctors == null ? 0 : doctors.size();
        }

        @Override
        public Object getItem(int arg0) {
            return doctors.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The row position is used as the id.
            return arg0;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View contentView, ViewGroup arg2) {

            ViewHolder holder = null;
            final SimpleDoctor doctor = doctors.get(position);

            // New rows inflate the layout and cache their child views in a ViewHolder tag;
            // recycled rows read the holder back.
            if (contentView == null) {
                contentView = inflater.inflate(
                        R.layout.activity_zhuanjia_list_item3, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) contentView
                        .findViewById(R.id.tv_zhuanjianame);
                holder.specialtyView = (TextView) contentView
                        .findViewById(R.id.tv_specialty);
                holder.departmentView = (TextView) contentView
                        .findViewById(R.id.tv_department);
                holder.pictureView = (ImageView) contentView
                        .findViewById(R.id.iv_sd_picture);

                holder.iconOne = (ImageView) contentView
                        .findViewById(R.id.iv_one);
                holder.iconTwo = (ImageView) contentView
                        .findViewById(R.id.iv_two);
                holder.iconThree = (ImageView) contentView
                        .findViewById(R.id.iv_three);
                holder.iconFour = (ImageView) contentView
                        .findViewById(R.id.iv_four);
                holder.iconFive = (ImageView) contentView
                        .findViewById(R.id.iv_five);
                holder.iconSix = (ImageView) contentView
                        .findViewById(R.id.iv_six);

                holder.consultButton = (Button) contentView
                        .findViewById(R.id.btn_xd);
                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) contentView.getTag();
            }
            // Recycled rows may carry the previous doctor's icons, so all six are hidden first.
            // Only icons one, three and six are switched back on below.
            holder.iconOne.setVisibility(View.GONE);
            holder.iconTwo.setVisibility(View.GONE);
            holder.iconThree.setVisibility(View.GONE);
            holder.iconFour.setVisibility(View.GONE);
            holder.iconFive.setVisibility(View.GONE);
            holder.iconSix.setVisibility(View.GONE);

            if (doctor != null) {
                // A null or 0 flag means the service is off; any other value shows its icon.
                if (doctor.getOpenAsk() != null && doctor.getOpenAsk() != 0)
                    holder.iconOne.setVisibility(View.VISIBLE);
                if (doctor.getOpenTel() != null && doctor.getOpenTel() != 0)
                    holder.iconThree.setVisibility(View.VISIBLE);
                if (doctor.getOpenVedio() != null && doctor.getOpenVedio() != 0)
                    holder.iconSix.setVisibility(View.VISIBLE);

                // Each value is HTML-escaped before being wrapped in the font and big markup, so a
                // name containing < or & shows literally. String.valueOf turns a null value into
                // the text "null".
                String zxNameString = "<font color='#000000'><big>"
                        + TextUtils.htmlEncode(String.valueOf(doctor.getDisplayName())) + "</big></font> "
                        + TextUtils.htmlEncode(String.valueOf(doctor.getDepName())) + " "
                        + TextUtils.htmlEncode(String.valueOf(doctor.getDuty()));
                holder.nameView.setText(Html.fromHtml(zxNameString));
                // Concatenating with "" also shows a null hospital name as "null".
                holder.departmentView.setText(doctor.getHospitalName() + "");
                holder.specialtyView.setText(context.getResources().getString(
                        R.string.sc2)
                        + doctor.getSpeciality());
                GlobalApplication.getImageLoader().displayImage(
                        doctor.getHeadImageUrl(), holder.pictureView,
                        GlobalApplication.getLoaderOptionsheadmeal23());
            }
            // New listeners are bound on every getView call, so a recycled row always acts on its
            // current doctor, which may be null.
            holder.consultButton.setOnClickListener(new FragmentOrderClickListener(this, doctor));

            contentView.setOnClickListener(new FragmentDetailClickListener(this, doctor));

            return contentView;
        }

        private class ViewHolder {
            TextView nameView;
            TextView specialtyView;
            TextView departmentView;
            ImageView pictureView;
            ImageView iconOne;
            ImageView iconTwo;
            ImageView iconThree;
            ImageView iconFour;
            ImageView iconFive;
            ImageView iconSix;
            Button consultButton;
        }
    }

}
