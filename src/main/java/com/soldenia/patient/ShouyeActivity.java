/*
 * Builds the app's home screen. On creation it looks up the cooperating hospital for the stored
 * coordinates and loads star specialists and the first ten recent ratings; each time it resumes it
 * reloads the advertisement banner. Every request goes through requestPostAsyncRequest with a
 * numeric request code. All answers come back to networkCallBack, which switches on that code to
 * fill the banner, the ratings flipper or the hospital label, or to open the message screen. Most
 * taps reach onClick, where consultation entries open a specialist list with a different search
 * kind, while scan, submit and hospital entries first require a cached user.
 */
package com.soldenia.patient;

import android.annotation.TargetApi;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.Consultation;
import com.soldenia.patient.domain.CooHospitalBean;
import com.soldenia.patient.domain.ImgLunbo;
import com.soldenia.patient.domain.MessagePanDuan;
import com.soldenia.patient.domain.SearchList;
import com.soldenia.patient.domain.ShouyeNewComments;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.domain.ZxDoc;
import com.soldenia.patient.domain.ZxHos;
import com.soldenia.patient.fast.SubmitActivity;
import com.soldenia.patient.main.animation.Constant;
import com.soldenia.patient.main.animation.SwitchAnimationUtil;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.message.MessageView;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.module.LBSUtils;
import com.soldenia.patient.pull.to.refresh.PullToRefreshView;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.ui.view.adapter.ShouyeLbListItemAdaptor;
import com.soldenia.patient.ui.view.adapter.ShouyeSDListItemAdaptor;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.MyViewFlipper;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.ViewUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.soldenia.patient.views.ImageViewPagerView;
import com.umeng.analytics.MobclickAgent;
import com.zxing.activity.CaActivityCapture;
import com.zxing.activity.HospitalActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen activity; it is its own swipe-to-refresh listener and the click listener for most of
 * the entry views wired in initUI.
 */
@TargetApi(16)
public class ShouyeActivity extends BaseNetWorkActivity2 implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final String TAG = "ShouyeActivity";
    public static final String TAG_search = "ShouyeActivity_search";
    /**
     * Sent as the i7 extra whenever a consultation entry opens ZhuanjiaKeshiListView3Activity.
     */
    public static final String TAG_wenzhen = "ShouyeActivity_wenzhen";
    /**
     * Set from the request-8 response; its id becomes the MessageView handed on before
     * MessageActivity starts.
     */
    private MessagePanDuan messagePanDuan;

    ArrayList<ShouyeNewComments> list;
    SwipeRefreshLayout mSwipeLayout;
    PullToRefreshView mPullToRefreshView;
    private Button image_back;

    private ShouyeLbListItemAdaptor adaptorlb;

    private RelativeLayout rlto;
    ShouyeSDListItemAdaptor adaptor;
    private ListView shouye_sd_list;
    LocationManager loctionManager;
    /**
     * Replaced with a new list on every request-1 response, so a failed load leaves it empty
     * rather than holding older items.
     */
    ArrayList<ZhuanjiaListItem> listItem;
    private ZxHos listItemHos;

    private ZxDoc listItemDoc;
    private RelativeLayout tailView;
    private ImageButton iv_view;
    private Button sybtn_ans;
    public static final int REFRESH_DELAY = 2000;
    private EditText edt_search;
    private ImageView iv_search;
    private RelativeLayout btn_left2;
    private RelativeLayout btn_left;
    private TextView search_text, tv_mswz, tv_majh, tv_jzdh, tv_dhwz, tv_spwz;
    private LinearLayout ll_spwz, ll_hz;
    private LinearLayout ll_sys, ll_yy;
    private TextView tv_hz, tv_yy;
    private TextView tv_zxbz;
    private MyViewFlipper mFlipper;
    private RelativeLayout relativeLayoutLB;
    private ImageView iv_img;
    private Button sdbtn_addnum;
    private LocationManager locationManager;
    private Location location;
    private String locationProvider;
    private double latitude;
    private double longitude;
    private Criteria criteria;
    private String from;
    private int Type;
    private Object doctroId;
    private Object patientId;
    /**
     * Cooperating hospital from the request-7 response; it stays null until that answer arrives,
     * which onClick checks before adding i12.
     */
    private CooHospitalBean bean;
    private ImgLunbo imgLunbo;
    /**
     * Root of the banner currently inside relativeLayoutLB, kept so the next banner response can
     * remove it first.
     */
    private View bannerView;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; zero until the first
     * press.
     */
    long firstTime;
    LocationListener locationListener = new ShouyeLocationListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye);
        Constant.mType = SwitchAnimationUtil.AnimationType.SCALE;
        new SwitchAnimationUtil().startAnimation(getWindow().getDecorView(), Constant.mType);
        ((GlobalApplication) getApplication()).setShouyeActivity(this);
        // initUI also sends the request-7 hospital lookup, so three requests leave from onCreate:
        // 7 first, then 1 and 5.
        initUI();
        // Loads star specialists under request code 1.
        doNetWork1(1);
        // Loads page 1 of recent ratings, Len2 (10) per page, under request code 5 for the
        // flipper.
        doNetWork3(1);

        // The handlers for request codes 1, 3 and 5 call setRefreshing on this layout, so it has
        // to be assigned before any of those responses is handled.
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        // The refresh spinner cycles through these four colours while it turns.
        mSwipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Banner container; case 3 of networkCallBack swaps the banner view inside it.
        relativeLayoutLB = (RelativeLayout) findViewById(R.id.layoutLB);
        mSwipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
            }
        });

    }

    private void CloseScrollView() {
        // Stops the refresh spinner through runOnUiThread, so it may be called from a thread other
        // than the UI thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mSwipeLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 3000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Requests the banner advertisements with only the header and no body, under request code 3
     * and with the loading text; onResume calls it on every return to the screen.
     */
    private void doNetWorkImg() {
        try {
            JsonObject request = new JsonObject();
            request.add("header", MainActivity.headerString);
            requestPostAsyncRequest(3, getString(R.string.progress_loading),
                    "https://api.example:9000/AppApI3/api/System/GetAdvertisements",
                    request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same endpoint and request code 3 as doNetWorkImg, but with a body asking for page 1 of up to
     * Len (9999) items and an empty progress message.
     */
    private void doNetWorkImg1() {
        try {
            JsonObject request  = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("pageSize",Len);
            body.addProperty("pageIndex",1);
            request.add("body", body);
            request.add("header", MainActivity.headerString);
            requestPostAsyncRequest(3, "", "https://api.example:9000/AppApI3/api/System/GetAdvertisements",
                    request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking; paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
        ((GlobalApplication) getApplication()).setShouyeActivity(this);
        // Reloads the banner each time the screen comes back; case 3 replaces the old banner
        // instead of stacking a new one.
        doNetWorkImg();

    }

    /**
     * Sends only the header to the star-specialists endpoint under request code 1, showing the
     * loading text.
     */
    private void doNetWork1(int Type) {
        try {
            JsonObject request = new JsonObject();
            request.add("header", MainActivity.headerString);
            requestPostAsyncRequest(1, getString(R.string.progress_loading),
                    "https://api.example:9000/AppApI3/api/Specialist/GetStarSpecialists",
                    request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paged variant of the specialists request, also code 1 but with an empty progress message.
     * Type becomes pageIndex and pageSize is Len, so doNetWork11(2) asks for page 2 of 9999 items
     * with TotalCount 10 and PageCount 1.
     */
    final void doNetWork11(int Type) {
        try {
            JsonObject request = new JsonObject();

            JsonObject body = new JsonObject();

            body.addProperty("TotalCount", Len2);
            body.addProperty("PageCount",1);
            body.addProperty("pageSize",Len);
            body.addProperty("pageIndex",Type);

            request.add("body", body);
            request.add("header", MainActivity.headerString);
            requestPostAsyncRequest(1, "", "https://api.example:9000/AppApI3/api/Specialist/GetStarSpecialists",
                    request.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests page Page of recent ratings, with page size Len2 (10), under request code 5;
     * onCreate asks for page 1.
     */
    private void doNetWork3(int Page) {
        try {
            JsonObject request = new JsonObject();

            JsonObject body = new JsonObject();

            body.addProperty("Size",Len2);
            body.addProperty("Page",Page);

            request.add("body", body);
            request.add("header", MainActivity.headerString);
            requestPostAsyncRequest(5, getString(R.string.progress_loading),
                    "https://api.example:9000/AppApI3/api/Rating/GetRecentRatings",
                    request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body and request code as doNetWork3; only the progress message differs, an empty string
     * instead of the loading text.
     */
    final void doNetWork33(int Page) {
        try {
            JsonObject request = new JsonObject();

            JsonObject body = new JsonObject();

            body.addProperty("Size",Len2);
            body.addProperty("Page",Page);

            request.add("body", body);
            request.add("header", MainActivity.headerString);
            requestPostAsyncRequest(5, "", "https://api.example:9000/AppApI3/api/Rating/GetRecentRatings",
                    request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    private void initUI() {

        ImageView img_search = (ImageView) findViewById(R.id.img_search);
        img_search.setOnClickListener(new ShouyeCommunityClickListener(this));
        tv_mswz = (TextView) findViewById(R.id.tv_mswz);

        tv_majh = (TextView) findViewById(R.id.tv_majh);
        tv_jzdh = (TextView) findViewById(R.id.tv_jzdh);
        tv_dhwz=(TextView) findViewById(R.id.tv_dhwz);
        tv_spwz = (TextView) findViewById(R.id.tv_spwz);

        tv_hz = (TextView) findViewById(R.id.tv_hz);
        tv_yy = (TextView) findViewById(R.id.tv_yy);
        ll_spwz = (LinearLayout) findViewById(R.id.ll_spwz);
        ll_hz = (LinearLayout) findViewById(R.id.ll_hz);
        ll_sys = (LinearLayout) findViewById(R.id.ll_sys);
        ll_yy = (LinearLayout) findViewById(R.id.ll_yy);
        // The hospital row is hidden and disabled unless the string form of LBSUtils.mlatitude
        // contains a decimal point. Its click listener is still attached below, but a disabled
        // view ignores touch clicks.
        if (!(LBSUtils.mlatitude + "").contains(".")){
            ll_yy.setVisibility(View.INVISIBLE);
            ll_yy.setEnabled(false);
        }
        tv_yy.setOnClickListener(this);

        tv_mswz.setOnClickListener(this);
        tv_majh.setOnClickListener(this);
        tv_jzdh.setOnClickListener(this);
        tv_dhwz.setOnClickListener(this);
        ll_spwz.setOnClickListener(this);
        ll_hz.setOnClickListener(this);
        ll_sys.setOnClickListener(this);
        ll_yy.setOnClickListener(this);

        sybtn_ans = (Button) findViewById(R.id.sybtn_ans);
        sybtn_ans.setOnClickListener(this);
        sdbtn_addnum = (Button) findViewById(R.id.sdbtn_addnum);
        sdbtn_addnum.setOnClickListener(this);
        // 搜索
        edt_search = (EditText) findViewById(R.id.search_text);
        // iv_search is the same view as img_search above; a view keeps only its last
        // OnClickListener, so taps on it reach the img_search case in onClick.
        iv_search = (ImageView) findViewById(R.id.img_search);
        iv_search.setOnClickListener(this);

        adaptorlb = new ShouyeLbListItemAdaptor(this);
        mFlipper = (MyViewFlipper) findViewById(R.id.view_flipper);

        iv_view = (ImageButton) findViewById(R.id.iv_view);
        iv_view.setOnClickListener(new ShouyeSearchBoxClickListener(this));

        rlto = (RelativeLayout) findViewById(R.id.rlto);

        shouye_sd_list = (ListView) findViewById(R.id.sy_sd_list);
        // Row taps on the list are handled by ShouyeItemClickListener, not by onClick.
        shouye_sd_list.setOnItemClickListener(new ShouyeItemClickListener(this));
        adaptor = new ShouyeSDListItemAdaptor(this);
        shouye_sd_list.setAdapter(adaptor);

        // Asks for the cooperating hospital near the stored coordinates; the answer fills tv_yy
        // and bean in case 7.
        doNetWorkLocation();

    }

    /**
     * Copies a fix into latitude and longitude, so location must not be null. These fields are
     * separate from the LBSUtils coordinates that doNetWorkLocation sends.
     */
    final void showLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public void onBackPressed() {
        // firstTime starts at zero, so the first press always takes the else branch. Example: a
        // press at 10,000 ms stores that time; another at 12,500 ms is 2,500 ms later, below
        // 3,000, and exits; one at 14,000 ms instead (4,000 later) just restarts the window.
        if (System.currentTimeMillis() - firstTime < 3000) {
            super.onBackPressed();
            // After the normal back handling, ShouyeCloseAppRunnable is queued on handler to run
            // once the current message finishes.
            handler.post(new ShouyeCloseAppRunnable(this));

        } else {
            firstTime = System.currentTimeMillis();
            ToastUtil.showToastLong(getString(R.string.toast_back));
        }
    }

    /**
     * Every response is dispatched here on msg.requestCode, the first argument given to
     * requestPostAsyncRequest. A what of 1 is the branch that parses msg.result; for code 8, a
     * what of 2 takes a separate path.
     */
    @Override
    /**
     * 网络请求回调结构
     */
    protected void networkCallBack(AsyncTaskMessage msg) {

        switch (msg.requestCode) {
            case 1:
                // A fresh list is made before the success check, so a failed request leaves
                // listItem empty.
                listItem = new ArrayList<ZhuanjiaListItem>();
                if (msg.what == 1) {
                    // Parses the Items array of the response into specialist beans.
                    listItem.addAll(JsonUtils.getBeanList(msg.result, "Items", ZhuanjiaListItem.class));
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                        }
                    });
                }
                // For this request the spinner is cleared whatever the outcome.
                mSwipeLayout.setRefreshing(false);

                break;

            case 2:
                // 个人会诊
                if (msg.what == 1) {
                    ArrayList<Consultation> list2 = new ArrayList<Consultation>();
                    list2.addAll(JsonUtils.getBeanList(msg.result, "Items", Consultation.class));

                    final ArrayList<Consultation> finalList1 = list2;
                    // Consultations are handed to ShouyeSaveConsultationsRunnable on the handler
                    // rather than kept in a field here.
                    handler.post(new ShouyeSaveConsultationsRunnable(ShouyeActivity.this, finalList1));
                }
                break;
            case 3:
                //首页里面的轮播图
                if (msg.what == 1) {
                    ArrayList<ImgLunbo> list3 = new ArrayList<ImgLunbo>();
                    list3.addAll(JsonUtils.getBeanList(msg.result, "Items", ImgLunbo.class));
                    // An empty banner list returns at once, so the current banner stays and the
                    // spinner is not cleared on this path.
                    if (0 == list3.size()) {
                        return;
                    }
                    // Collects one picture path per banner item, in response order, for the pager.
                    List<String> images = new ArrayList<String>();
                    for (int i = 0; i < list3.size(); i++) {
                        images.add(list3.get(i).getPicPath());
                    }
                    ImageViewPagerView imageZoom = new ImageViewPagerView(this);
                    imageZoom.setData(images);
                    // onResume requests banners every time, so the previous banner view is removed
                    // before the new one is added; without this, banners would pile up in
                    // relativeLayoutLB.
                    if (bannerView != null) {
                        relativeLayoutLB.removeView(bannerView);
                    }
                    bannerView = imageZoom.root;
                    relativeLayoutLB.addView(bannerView);
                } else {
                    // On failure the error text is shown and the old banner is kept.
                    ToastUtil.showToastLong(msg.error);
                }
                mSwipeLayout.setRefreshing(false);
                break;
            case 5:
                if (msg.what == 1) {
                    // list is replaced before the flipper gets mAdapter, and flipping restarts
                    // with the new ratings.
                    list = new ArrayList<ShouyeNewComments>();
                    list.addAll(JsonUtils.getBeanList(msg.result, "Items", ShouyeNewComments.class));
                    mFlipper.setAdapter(mAdapter);
                    mFlipper.startFlipping();
                    // Unlike cases 1 and 3, the spinner is cleared here only on success.
                    mSwipeLayout.setRefreshing(false);
                }
                break;
            case 6:
                if (msg.what == 2) {
                }
                break;
            case 7:
                if (msg.what == 1) {
                    // The bean is kept for the tv_yy click, which passes its id as i12; tv_yy
                    // shows its display name.
                    bean = JsonUtils.getBean(msg.result, CooHospitalBean.class);
                    tv_yy.setText(bean.getDisplayName());
                    MyLogUtil.e("--------------获取张三医信息----------------", msg.result);
                }
                break;
            case 8:
                if (msg.what == 1) {
                    messagePanDuan = JsonUtils.getBean(msg.result, MessagePanDuan.class);
                    // getId must be a decimal integer string, or parseInt throws
                    // NumberFormatException. The transfer data is set before MessageActivity is
                    // started.
                    DataUtils.setTransferData(new MessageView(Integer.parseInt(messagePanDuan.getId())));
                    ViewUtils.startActivity(ShouyeActivity.this, MessageActivity.class);
                }
                if (msg.what == 2) {
                    // A what of 2 shows a message and sends the Open_WenZhen_ASK broadcast instead
                    // of opening the message screen.
                    ToastUtil.showToastLong(getResources().getString(R.string.ts));
                    sendBroadcast(new Intent("Open_WenZhen_ASK"));
                }
                break;
            default:
                break;
        }
    }

    private static final int[] ids = {
            R.drawable.ic_launcher,
            R.drawable.ic_launcher,
            R.drawable.ic_launcher,
            R.drawable.ic_launcher
    };
    /**
     * Page size sent by doNetWorkImg1 and doNetWork11.
     */
    private static final int Len = 9999;
    /**
     * Page size for the ratings requests, also sent as TotalCount by doNetWork11.
     */
    private static final int Len2 = 10;
    /**
     * Adapter for the ratings flipper; case 5 attaches it once ratings have loaded.
     */
    private MyViewFlipper.Adapter mAdapter = new ShouyeCommentsAdapter(this);

    /**
     * Consultation entries open ZhuanjiaKeshiListView3Activity with i7 set to TAG_wenzhen, i1
     * empty and i13 holding the SearchList value for the kind. Scan, submit and hospital entries
     * send anyone without a cached user to LoginActivity with i6 set to MyActivity.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_majh:

                intent = new Intent(mContext, ZhuanjiaKeshiListView3Activity.class);
                intent.putExtra("i7", TAG_wenzhen);
                intent.putExtra("i1", "");
                // Only i13 differs between the consultation entries: here it is JIAHAO, and below
                // it is EMERGENCY, PHONE, VIDEO and GROUP_ALL.
                intent.putExtra("i13", SearchList.JIAHAO.getValue());
                startActivity(intent);

                break;

            case R.id.tv_jzdh:
                intent = new Intent(mContext, ZhuanjiaKeshiListView3Activity.class);
                intent.putExtra("i7", TAG_wenzhen);
                intent.putExtra("i1", "");
                intent.putExtra("i13", SearchList.EMERGENCY.getValue());
                startActivity(intent);

                break;
            case R.id.tv_dhwz:
                intent = new Intent(mContext, ZhuanjiaKeshiListView3Activity.class);
                intent.putExtra("i7", TAG_wenzhen);
                intent.putExtra("i1", "");
                intent.putExtra("i13", SearchList.PHONE.getValue());
                startActivity(intent);

                break;

            case R.id.tv_sys:
                // With no cached user, LoginActivity opens instead of the scanner.
                if (CacheUtil.getUser() == null) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("i6", "MyActivity");
                    startActivity(intent);
                } else {
                    intent = new Intent();
                    intent.setClass(this, CaActivityCapture.class);
                    // The scanner starts with FLAG_ACTIVITY_CLEAR_TOP, and its result comes back
                    // with request code 1.
                    intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.ll_spwz:
                intent = new Intent(mContext, ZhuanjiaKeshiListView3Activity.class);
                intent.putExtra("i7", TAG_wenzhen);
                intent.putExtra("i1", "");
                intent.putExtra("i13", SearchList.VIDEO.getValue());
                startActivity(intent);
                break;
            case R.id.ll_hz:
                intent = new Intent(mContext, ZhuanjiaKeshiListView3Activity.class);
                intent.putExtra("i7", TAG_wenzhen);
                intent.putExtra("i1", "");
                intent.putExtra("i13", SearchList.GROUP_ALL.getValue());
                startActivity(intent);
                break;
            case R.id.ll_sys:
                if (CacheUtil.getUser() == null) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("i6", "MyActivity");
                    startActivity(intent);
                } else {
                    intent = new Intent();
                    // With a cached user, SubmitActivity opens.
                    intent.setClass(this, SubmitActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.ll_yy:
                if (CacheUtil.getUser() == null) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("i6", "MyActivity");
                    startActivity(intent);
                } else {
                    // The hospital row opens HospitalActivity with no extras, unlike the tv_yy
                    // label below.
                    startActivity(new Intent(this, HospitalActivity.class));
                }
                break;
            case R.id.tv_yy:
                if (CacheUtil.getUser() == null) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("i6", "MyActivity");
                    startActivity(intent);
                } else {
                    intent = new Intent(this, HospitalActivity.class);
                    intent.putExtra("i7", "ShouyeActivity");
                    // the hospital is only known once the location request has answered
                    if (bean != null) {
                        intent.putExtra("i12", bean.getId());
                    }
                    startActivity(intent);
                }
                break;
            case R.id.img_search:
                intent = new Intent(mContext, ZhuanjiaSearchActivity.class);
                // The query is copied into the i14 extra before the field is cleared, so clearing
                // afterwards does not empty the search that was sent.
                intent.putExtra("i14", edt_search.getEditableText().toString());
                startActivity(intent);
                edt_search.getEditableText().clear();
                // Counts a search event for analytics.
                MobclickAgent.onEvent(mContext, "search");

                break;
            case R.id.tv_mswz:
                // Opens the department list and records an inquiry event.
                startActivity(new Intent(mContext, KeshiActivity.class));
                MobclickAgent.onEvent(mContext, "inquiry");
                break;
            default:
                break;
        }
    }

    /**
     * Sends LBSUtils.mlatitude and mlongitude as Lat and Lng under request code 7 with an empty
     * progress message; the response fills tv_yy and bean.
     */
    private void doNetWorkLocation() {
        try {
            JsonObject request = new JsonObject();
            JsonObject body = new JsonObject();

            body.addProperty("Lat", LBSUtils.mlatitude);
            body.addProperty("Lng", LBSUtils.mlongitude);


            request.add("body", body);

            request.add("header", MainActivity.headerString);
            MyLogUtil.e("--------------请求数据----------------", request.toString());
            requestPostAsyncRequest(7, "", "https://api.example:9000/AppApI3/api/CooHospital/GetCooHospital",
                    request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry for request code 8, which sends Id to the recommend endpoint with the loading
     * text. Case 8 then opens MessageActivity, or shows a message and broadcasts Open_WenZhen_ASK.
     */
    public void doNetWorkGoToWhere(int Id) {
        try {
            JsonObject request = new JsonObject();
            JsonObject body = new JsonObject();

            body.addProperty("Id", Id);

            request.add("body", body);
            request.add("header", MainActivity.headerString);
            requestPostAsyncRequest(8, getString(R.string.progress_loading),
                    "https://api.example:9000/AppApI3/api/Consultation/Recomend",
                    request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
