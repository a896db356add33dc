/*
 * Shows a paged list of specialists for one hospital and one sort choice inside a
 * swipe-refreshable fragment. A factory method packs the hospital id, the id of the given ZxTitle
 * and an optional service tag into the arguments. onCreateView reads them back, builds the list
 * with a footer row and asks for page 1. Each request posts a JSON body with a shared header and a
 * request code. networkCallBack uses that code either to replace the adapter's rows (codes 1 and
 * 3) or to append a further page (code 2); a page shorter than Len removes the footer and clears
 * allLoad.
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
import com.soldenia.patient.domain.ZxTitle;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkFragment;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class VpSimpleFragmentTwwz_new extends BaseNetWorkFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * BUNDLE_TITLE holds the id of a ZxTitle, which is sent as OrderByEnum, not a title string.
     */
    public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_ID = "id";
    private static final String BUNDLE_TAG = "tag";

    private String mTitle = "DefaultValue";
    private int titleId;
    private int hosId;
    private int pos;
    /**
     * Sent as Size in each request; a returned page with fewer rows than this is treated as the
     * last one.
     */
    private static final int Len = 10;

    private ListView listView;
     private RelativeLayout tailView, nodata;
    private List<ZhuanjiaListItem> zhuanjiaListItem;
    private ZhuanjiaTitle zhuanjiaTitle;
    private SpecialistListAdapter adaptor;

    boolean allLoad = true;// 是否全部加载完毕
    boolean mLastItemVisible = false;// 是否滚动到底部
    int which_page = 1;
    /**
     * -1 means no tag was supplied, and requests then send ServiceEnum 13 instead.
     */
    private int currentTag = -1;

    /**
     * These fields are static, so each newInstance call overwrites them for every instance of this
     * fragment; the latest call wins.
     */
    static int ScanType = 0;// 是否是扫码进入
    static int CooSpId = 0;// 是否是扫码进入的医生的Id

    public VpSimpleFragmentTwwz_new() {
    }

    /**
     * pos is kept only in this field, not in the arguments Bundle.
     */
    public VpSimpleFragmentTwwz_new(int _pos) {
        pos = _pos;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View v = layoutInflater.inflate(R.layout.activity_zx_doc_have_fragment_twwz, viewGroup, false);
        nodata = (RelativeLayout) v.findViewById(R.id.nodata);

        listView = (ListView) v.findViewById(R.id.zhuanjia_list);
        // The footer is inflated without a parent and added before setAdapter. Later it switches
        // between a loading state and a click-to-load state, or is removed after the last page.
        tailView = (RelativeLayout) layoutInflater.inflate(R.layout.activity_pull_down_foot, null);
        listView.addFooterView(tailView);
        adaptor = new SpecialistListAdapter(mContext);
        listView.setAdapter(adaptor);
        // Arguments are read before the first request because doNetWorkTitle uses titleId, hosId
        // and currentTag. With no arguments these stay 0, 0 and -1; a Bundle without BUNDLE_TAG
        // also gives -1.
        Bundle bl = getArguments();
        if (bl != null) {
            titleId = bl.getInt(BUNDLE_TITLE);
            hosId = bl.getInt(BUNDLE_ID);
            currentTag = bl.getInt(BUNDLE_TAG, -1);
        }
        // Page 1 goes out with request code 1, so its result replaces the adapter's rows.
        doNetWorkTitle(1);
        initOnclick();
        return v;
    }

    @Override
    public void onRefresh() {
        // Handler() binds to the calling thread's Looper, and TwwzNewFragmentInitRunnable runs on
        // it 3000 ms later.
        new Handler().postDelayed(new TwwzNewFragmentInitRunnable(this), 3000);

    }

    /**
     * 初始化Fragment
     */
    public static VpSimpleFragmentTwwz_new newInstance(int pos, int hospitalId, ZxTitle zxTitle, int scancooSpId, int scanType) {
        // Set before the fragment is even created, so these values also reach instances made
        // earlier.
        CooSpId = scancooSpId;
        ScanType = scanType;
        Bundle bl = new Bundle();
        // Only the id of zxTitle is stored; a null zxTitle throws here.
        bl.putInt(BUNDLE_TITLE, zxTitle.getId());
        bl.putInt(BUNDLE_ID, hospitalId);
        VpSimpleFragmentTwwz_new f = new VpSimpleFragmentTwwz_new(pos);
        f.setArguments(bl);
        return f;
    }

    /**
     * 初始化Fragment
     */
    public static VpSimpleFragmentTwwz_new newInstance(int pos, int hospitalId, ZxTitle zxTitle, int scancooSpId, int scanType, int tag) {
        CooSpId = scancooSpId;
        ScanType = scanType;
        Bundle bl = new Bundle();
        // The tag is read into currentTag and becomes ServiceEnum in each request. The other
        // overload omits this key, so currentTag stays -1 there.
        bl.putInt(BUNDLE_TAG, tag);
        bl.putInt(BUNDLE_TITLE, zxTitle.getId());
        bl.putInt(BUNDLE_ID, hospitalId);
        VpSimpleFragmentTwwz_new f = new VpSimpleFragmentTwwz_new(pos);
        f.setArguments(bl);
        return f;
    }

    /**
     * setItems keeps the caller's list object itself, so a later addItems appends into that same
     * list.
     */
    class SpecialistListAdapter extends BaseAdapter {
        private List<ZhuanjiaListItem> items;
        protected Context context;
        protected LayoutInflater inflater;

        public SpecialistListAdapter(Context c) {
            this.context = c;
            this.inflater = LayoutInflater.from(context);
            this.items = new ArrayList<ZhuanjiaListItem>();
        }

        public void setItems(List<ZhuanjiaListItem> l) {
            this.items = l;
        }

        public void addItems(List<ZhuanjiaListItem> l) {
            this.items.addAll(l);
        }

        @Override
        public int getCount() {
            // A null list from setItems counts as zero rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int id) {
            // The position doubles as the row id.
            return id;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A recycled view carries its SpecialistViewHolder in its tag, so findViewById runs
            // only when a new row is inflated.
            ZhuanjiaListItem item = items.get(position);
            SpecialistViewHolder row = null;
            if (view == null) {
                view = inflater.inflate(R.layout.activity_zhuanjia_list_item2, null);
                row = new SpecialistViewHolder();
                row.nameText = (TextView) view.findViewById(R.id.tv_zhuanjianame);
                row.specialtyText = (TextView) view.findViewById(R.id.tv_specialty);
                row.departmentText = (TextView) view.findViewById(R.id.tv_department);
                row.headPicture = (ImageView) view.findViewById(R.id.iv_sd_picture);
                row.openAskIcon = (ImageView) view.findViewById(R.id.iv_one);
                row.iconTwo = (ImageView) view.findViewById(R.id.iv_two);
                row.iconThree = (ImageView) view.findViewById(R.id.iv_three);
                row.iconFour = (ImageView) view.findViewById(R.id.iv_four);
                row.openVideoIcon = (ImageView) view.findViewById(R.id.iv_five);
                row.iconSix = (ImageView) view.findViewById(R.id.iv_six);
                row.iconSeven = (ImageView) view.findViewById(R.id.iv_seven);
                view.setTag(row);
            } else {
                row = (SpecialistViewHolder) view.getTag();
            }
            // Every icon's visibility is set on each bind because a recycled row may still show
            // icons from its previous item.
            if (item.getOpenAsk() == 1) {
                row.openAskIcon.setVisibility(View.VISIBLE);
            } else {
                row.openAskIcon.setVisibility(View.GONE);
            }
            row.iconTwo.setVisibility(View.GONE);
            row.iconThree.setVisibility(View.GONE);

            row.iconFour.setVisibility(View.GONE);
            if (item.getOpenVedio() == 1) {
                row.openVideoIcon.setVisibility(View.VISIBLE);
            } else {
                row.openVideoIcon.setVisibility(View.GONE);
            }
            row.iconSix.setVisibility(View.GONE);
            // The display name is wrapped in HTML as black, larger text, followed by department
            // name and duty in the default style. For example, name A, department B and duty C
            // show as "A B C" with only A enlarged.
            row.nameText.setText(Html.fromHtml("<font color='#000000'><big>" + item.getDisplayName() + "</big></font> " + item.getDepName() + " " + item.getDuty()));
            row.departmentText.setText(item.getHospitalName());
            // The text is the sc2 string resource followed directly by the speciality.
            row.specialtyText.setText(context.getResources().getString(R.string.sc2) + item.getSpeciality());
            GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl(), row.headPicture, GlobalApplication.getLoaderOptionsheadmeal23());
            // A new listener is attached on each bind, so a recycled row opens its current item
            // rather than an old one.
            view.setOnClickListener(new TwwzNewFragmentItemClickListener(this, item));
            return view;
        }

        private class SpecialistViewHolder {
            ImageView headPicture, openAskIcon, iconTwo, iconThree, iconFour, openVideoIcon, iconSix, iconSeven;
            TextView nameText, specialtyText, departmentText;
        }
    }


    /**
     * Builds and posts the specialist search for page which. SearchStr is always empty,
     * OrderByEnum carries titleId and Size is Len. Page 1 uses request code 1 to replace the list,
     * and any other page uses code 2 to append. Exceptions raised while building or sending are
     * printed and go no further.
     */
    final void doNetWorkTitle(final int which) {
        try {
            JsonObject rootJson = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("HospitalId", hosId);
            body.addProperty("SearchStr", "");
            body.addProperty("OrderByEnum", titleId);
            body.addProperty("Page", which);
            body.addProperty("Size", Len);
            // An explicit tag from the arguments takes precedence; otherwise the service value 13
            // is sent.
            if (currentTag != -1) {
                body.addProperty("ServiceEnum", currentTag);
            } else {
                body.addProperty("ServiceEnum", 13);
            }
            rootJson.add("body", body);
            // The header is the static MainActivity.headerString shared with other requests.
            rootJson.add("header", MainActivity.headerString);
            if (which == 1) {
                requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://dev.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", rootJson.toString());
            } else {
                requestPostAsyncRequest(2, getString(R.string.progress_loading), "https://dev.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", rootJson.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按条件获取专家医生
     */
    final void doNetWorkTitle2(final int which) {
        try {
            JsonObject rootJson = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("HospitalId", hosId);
            body.addProperty("SearchStr", "");
            body.addProperty("OrderByEnum", titleId);
            body.addProperty("Page", which);
            body.addProperty("Size", Len);
            if (currentTag != -1) {
                body.addProperty("ServiceEnum", currentTag);
            } else {
                body.addProperty("ServiceEnum", 13);
            }
            rootJson.add("body", body);
            rootJson.add("header", MainActivity.headerString);
            if (which == 1) {
                requestPostAsyncRequest(3, getString(R.string.progress_loading), "https://dev.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", rootJson.toString());
            } else {
                requestPostAsyncRequest(4, getString(R.string.progress_loading), "https://dev.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", rootJson.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {
        // In every branch msg.what == 1 counts as success, and requestCode is the code that was
        // given to requestPostAsyncRequest.
        switch (msg.requestCode) {
            case 1:
                // A fresh list is made before the success check, so the field is replaced even on
                // failure while the adapter keeps its old rows.
                zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
                if (msg.what == 1) {
                    this.zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result, "Items", ZhuanjiaListItem.class));
                    // An empty first page leaves nodata and the list visibility unchanged.
                    if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
                        nodata.setVisibility(RelativeLayout.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adaptor.setItems(zhuanjiaListItem);
                        adaptor.notifyDataSetChanged();

                        // For example, 7 rows with Len 10 means there is no further page, so the
                        // footer is removed.
                        if (zhuanjiaListItem.size() < Len) {
                            allLoad = false;
                            hideListFooter();
                        }
                    }
                } else {
                    ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
                }
                break;
            case 2:
                if (msg.what == 1) {
                    List<ZhuanjiaListItem> l = new ArrayList<ZhuanjiaListItem>();
                    l.addAll(JsonUtils.getBeanList(msg.result, "Items", ZhuanjiaListItem.class));
                    // New rows go onto the adapter's current list, which after case 1 is the
                    // zhuanjiaListItem field itself.
                    adaptor.addItems(l);
                    adaptor.notifyDataSetChanged();
                    if (l.size() < Len) {
                        allLoad = false;
                        hideListFooter();
                    }
                } else {
                    // On failure the footer shows click-to-load again so the same page can be
                    // requested.
                    resetListFooter();
                }
                break;
            case 3:
                // Unlike case 1, a short page here leaves the footer and allLoad unchanged.
                List<ZhuanjiaListItem> l = new ArrayList<ZhuanjiaListItem>();
                if (msg.what == 1) {
                    l.addAll(JsonUtils.getBeanList(msg.result, "Items", ZhuanjiaListItem.class));
                    if (l != null && l.size() > 0) {
                        nodata.setVisibility(RelativeLayout.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adaptor.setItems(l);
                        adaptor.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
                }
                break;
            case 4:
                break;
        }
    }

    /**
     * Footer clicks and list scrolling are each handled by a separate listener class that receives
     * this fragment.
     */
    private void initOnclick() {
        tailView.setOnClickListener(new TwwzNewFragmentFooterClickListener(this));
        listView.setOnScrollListener(new TwwzNewFragmentScrollListener(this));
    }

    /**
     * Hides the footer and also detaches it from the list, so later loads can no longer be
     * triggered from it.
     */
    private void hideListFooter() {
        tailView.setVisibility(View.GONE);
        listView.removeFooterView(tailView);
    }

    /**
     * Package-private, unlike the other footer helpers, so other classes in this package can call
     * it. It shows the loding view and hides clicktoload.
     */
    final void setListFooterLoading() {
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
    }

    /**
     * Reverse of setListFooterLoading: it shows clicktoload and hides loding, keeping the footer
     * visible.
     */
    private void resetListFooter() {
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.GONE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
    }
}
