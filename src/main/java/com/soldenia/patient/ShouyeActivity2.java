/*
 * Home screen that loads and shows recommended experts, an advertisement carousel and recent
 * ratings. onCreate builds the views and sends three POST requests through the base class's
 * requestPostAsyncRequest, each tagged with a request code (1, 3, 5). networkCallBack switches on
 * that code to fill the expert adapter, the carousel and the comment flipper, and turns off the
 * swipe-refresh spinner. Pull-to-refresh waits three seconds, then posts a reload task. Clicks
 * open the consultation, search, login or profile screens, and the consult button sends a code-8
 * request whose outcome is also handled in networkCallBack.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.ImageLunBo.ImageAdapter;
import com.soldenia.patient.ImageLunBo.ViewFlow;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.Consultation;
import com.soldenia.patient.domain.ImgLunbo;
import com.soldenia.patient.domain.MessagePanDuan;
import com.soldenia.patient.domain.ShouyeNewComments;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.horizontallistview.view.HorizontalListView;
import com.soldenia.patient.main.animation.Constant;
import com.soldenia.patient.main.animation.SwitchAnimationUtil;
import com.soldenia.patient.main.animation.SwitchAnimationUtil.AnimationType;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.pull.to.refresh.PullToRefreshView;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.ui.view.adapter.ShouyeLbListItemAdaptor;
import com.soldenia.patient.ui.view.adapter.ShouyeSDListItemAdaptor;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.MyViewFlipper;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@SuppressLint("WrongViewCast")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ShouyeActivity2 extends BaseNetWorkActivity2 implements
        OnRefreshListener, OnClickListener {
    public static final String TAG = "ShouyeActivity";
    public static final int REFRESH_DELAY = 2000;
    private Button image_back;
    private Button btn_right;

    private static final int[] ids = {R.drawable.ic_launcher,
            R.drawable.ic_launcher, R.drawable.ic_launcher,
            R.drawable.ic_launcher};

    private ImageView iv_search, iv_img;
    private ImageButton iv_view;
    private RelativeLayout rlto;
    private ViewFlow viewFlow;
    private EditText edt_search;

    private ShouyeLbListItemAdaptor adaptorlb;
    ShouyeSDListItemAdaptor adaptor;
    private HorizontalListView shouye_sd_list;
    private ImgLunbo imgLunbo;

    private Button sybtn_ans; // 问诊按钮
    private Button sdbtn_addnum;
    private TextView search_text;

    private MyViewFlipper mFlipper;
    /**
     * Built once when the activity object is constructed, then attached to the flipper again each
     * time a code-5 ratings response succeeds.
     */
    private MyViewFlipper.Adapter mAdapter = new ShouyeCommentFlipperAdapter(
            ShouyeActivity2.this);

    /**
     * Len is sent as pageSize by doNetWorkImg1 and doNetWork11; Len2 is sent as the ratings page
     * Size and as TotalCount.
     */
    private static final int Len = 9999;
    private static final int Len2 = 10;

    PullToRefreshView mPullToRefreshView;

    /**
     * Replaced with a new list on every code-1 response, before the success check, so a failed
     * response leaves it empty.
     */
    ArrayList<ZhuanjiaListItem> listItem;
    /**
     * Replaced on every successful code-5 response; the code-3 branch declares its own local list
     * with the same name, which hides this field there.
     */
    ArrayList<ShouyeNewComments> list;

    private MessagePanDuan messagePanDuan;

    private Object patientId;
    private Object doctroId;
    private String from;

    private RelativeLayout tailView;

    SwipeRefreshLayout mSwipeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mSwipeLayout is assigned only after the three requests are sent, and the callbacks call
        // setRefreshing on it, so it has to be set before any response is delivered.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye2);

        // Writes the shared static Constant.mType first, then animates the decor view with that
        // same value.
        Constant.mType = AnimationType.SCALE;
        SwitchAnimationUtil switcAnimationUtil = new SwitchAnimationUtil();
        switcAnimationUtil.startAnimation(getWindow().getDecorView(),
                Constant.mType);

        initUI();
        // The request codes used here (1, 3, 5) select the matching branches in networkCallBack.
        doNetWork1(1);
        doNetWorkImg();
        doNetWork3(1);

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The listener removes itself before doing anything else, so its body runs on the first
        // layout pass only and not on every later relayout.
        mSwipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mSwipeLayout.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        // Shows the spinner once the layout exists, then right away queues the
                        // stop task.
                        mSwipeLayout.setRefreshing(true);
                        CloseScrollView();
                    }
                });
    }

    /**
     * Called from onGlobalLayout, which already runs on the UI thread, so runOnUiThread runs the
     * task at once and does not queue it.
     */
    private void CloseScrollView() {
        runOnUiThread(new ShouyeStopRefreshTask(this));
    }

    @Override
    public void onRefresh() {
        // The Handler binds to the calling thread's looper, which is the main thread for refresh
        // callbacks, and runs the reload task 3000 ms later.
        new Handler().postDelayed(new ShouyeReloadDataTask(this), 3000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The switch has only a default branch, so every event goes straight to the superclass.
        switch (event.getAction()) {
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Sends only the header, with no paging body, under code 3 and with the loading message shown.
     */
    private void doNetWorkImg() { // 首页轮播广告
        try {
            JsonObject json = new JsonObject();
            json.add("header", MainActivity.headerString);
            requestPostAsyncRequest(3, getString(R.string.progress_loading),
                    "https://api.example:9000/AppApI3/api/System/GetAdvertisements", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same endpoint and code 3 as doNetWorkImg, but it adds a body with pageSize Len and pageIndex
     * 1 and passes an empty progress message, so the same callback branch handles the result.
     */
    final void doNetWorkImg1() { // 首页轮播广告
        try {
            JsonObject json = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("pageSize", Len);
            body.addProperty("pageIndex", 1);
            json.add("body", body);
            json.add("header", MainActivity.headerString);
            requestPostAsyncRequest(3, "", "https://api.example:9000/AppApI3/api/System/GetAdvertisements",
                    json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * The request holds only the header; the argument is not added to it.
     */
    private void doNetWork1(int i) { // 首页推荐专家
        try {
            JsonObject json = new JsonObject();
            json.add("header", MainActivity.headerString);
            requestPostAsyncRequest(1, getString(R.string.progress_loading),
                    "https://api.example:9000/AppApI3/api/Specialist/GetStarSpecialists", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paged form of the expert request. For example, i = 2 sends TotalCount 10, PageCount 1,
     * pageSize 9999 and pageIndex 2 under code 1, with an empty progress message.
     */
    final void doNetWork11(int i) { // 首页推荐专家
        try {
            JsonObject json = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("TotalCount", Len2);
            body.addProperty("PageCount", 1);
            body.addProperty("pageSize", Len);
            body.addProperty("pageIndex", i);
            json.add("body", body);
            json.add("header", MainActivity.headerString);
            requestPostAsyncRequest(1, "", "https://api.example:9000/AppApI3/api/Specialist/GetStarSpecialists",
                    json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for Len2 (10) ratings on page i under code 5; doNetWork33 sends the same body with no
     * progress message.
     */
    private void doNetWork3(int i) { // 首页留言
        {
            try {
                JsonObject json = new JsonObject();
                JsonObject body = new JsonObject();
                body.addProperty("Size", Len2);
                body.addProperty("Page", i);

                json.add("body", body);
                json.add("header", MainActivity.headerString);
                requestPostAsyncRequest(5,
                        getString(R.string.progress_loading),
                        "https://api.example:9000/AppApI3/api/Rating/GetRecentRatings", json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    final void doNetWork33(int i) { // 首页留言
        {
            try {
                JsonObject json = new JsonObject();
                JsonObject body = new JsonObject();
                body.addProperty("Size", Len2);
                body.addProperty("Page", i);

                json.add("body", body);
                json.add("header", MainActivity.headerString);
                requestPostAsyncRequest(5, "", "https://api.example:9000/AppApI3/api/Rating/GetRecentRatings",
                        json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onPause() {
        ((GlobalApplication) getApplication()).setShouyeActivity(null);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initUI() {
        initTitleBarWithImgBtn(this.getString(R.string.app_name), null);
        btn_right = (Button) findViewById(R.id.bar_right_btn);
        btn_right.setText(getResources().getString(R.string.rl));
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(new ShouyeOpenTjwzListener(this));
        image_back = (Button) findViewById(R.id.image_back);
        image_back.setVisibility(View.GONE);
        sybtn_ans = (Button) findViewById(R.id.sybtn_ans);
        sybtn_ans.setOnClickListener(this);
        sdbtn_addnum = (Button) findViewById(R.id.sdbtn_addnum);
        sdbtn_addnum.setOnClickListener(this);

        // The edit text is looked up by R.id.search_text and stored in edt_search; the search_text
        // field is left unset.
        edt_search = (EditText) findViewById(R.id.search_text);

        iv_search = (ImageView) findViewById(R.id.img_search);
        iv_search.setOnClickListener(this);
        adaptorlb = new ShouyeLbListItemAdaptor(this);
        mFlipper = (MyViewFlipper) findViewById(R.id.view_flipper);
        iv_view = (ImageButton) findViewById(R.id.iv_view);
        // The icon button and the rlto layout use separate listener classes, both built with this
        // activity.
        iv_view.setOnClickListener(new ShouyeExpertSearchClickListener(this));
        rlto = (RelativeLayout) findViewById(R.id.rlto);
        rlto.setOnClickListener(new ShouyeExpertSearchClickListener2(this));
        shouye_sd_list = (HorizontalListView) findViewById(R.id.sy_sd_list);
        shouye_sd_list
                .setOnItemClickListener(new ShouyeExpertItemClickListener(this));
        // The expert adapter is created here, empty, and the code-1 callback updates it through
        // ShouyeUpdateAdapterTask.
        adaptor = new ShouyeSDListItemAdaptor(this);
        shouye_sd_list.setAdapter(adaptor);
    }

    /**
     * Starts at 0, so the first back press always lands in the else branch, because the current
     * time is far more than 3000 ms past zero.
     */
    long firstTime;

    @Override
    public void onBackPressed() {
        // Example: a first press at t records t and shows the toast; a second press at t+2500
        // exits, while one at t+3500 shows the toast again and resets the timestamp.
        if (System.currentTimeMillis() - firstTime < 3000) {
            super.onBackPressed();
            // After the superclass handles back, the close task is posted through the inherited
            // handler, so it runs after the current message finishes.
            handler.post(new ShouyeCloseAppTask(this));
        } else {
            firstTime = System.currentTimeMillis();
            ToastUtil.showToastLong(getString(R.string.toast_back));
        }
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {
        // In every branch, msg.what == 1 is treated as a success carrying msg.result JSON with an
        // "Items" array.
        switch (msg.requestCode) {
            case 1: {
                listItem = new ArrayList<>();
                if (msg.what == 1) {
                    listItem.addAll(JsonUtils.getBeanList(msg.result, "Items",
                            ZhuanjiaListItem.class));
                    // The adapter update is posted to the handler and not run inline.
                    handler.post(new ShouyeUpdateAdapterTask(this));
                }
                // Runs whether the request succeeded or not, so a failed expert load still stops
                // the spinner.
                mSwipeLayout.setRefreshing(false);
            }
            break;
            case 2: {
                if (msg.what == 1) {
                    // Turns the Items array into Consultation beans and hands the list to a
                    // runnable posted on the handler.
                    ArrayList<Consultation> followList = new ArrayList<>();
                    followList.addAll(JsonUtils.getBeanList(msg.result, "Items",
                            Consultation.class));
                    handler.post(new ShouyeActivity2SaveConsultationsRunnable(
                            this, followList));
                }

            }

            break;
            case 3: {
                if (msg.what == 1) {
                    ArrayList<ImgLunbo> list = new ArrayList<>();
                    list.addAll(JsonUtils.getBeanList(msg.result, "Items",
                            ImgLunbo.class));
                    // The carousel view is looked up again on each response; the side buffer is
                    // set to the number of ads received.
                    viewFlow = (ViewFlow) findViewById(R.id.viewflow);
                    ImageAdapter imgadapter = new ImageAdapter(this, list);
                    viewFlow.setAdapter(imgadapter);
                    viewFlow.setmSideBuffer(list.size());

                } else {
                    // On failure the server error text is shown in a long toast.
                    ToastUtil.showToastLong(msg.error);
                }
                mSwipeLayout.setRefreshing(false);
            }
            break;
            case 5: {
                if (msg.what == 1) {
                    list = new ArrayList<>();
                    list.addAll(JsonUtils.getBeanList(msg.result, "Items",
                            ShouyeNewComments.class));
                    mFlipper.setAdapter(mAdapter);
                    mFlipper.startFlipping();
                    // Unlike codes 1 and 3, the spinner is stopped here only when the ratings load
                    // succeeds.
                    mSwipeLayout.setRefreshing(false);
                }
            }
            break;
            case 6: {
                if (msg.what == 2) {
                }
            }
            break;
            case 8: {
                // A result of 1 does nothing here; a result of 2 shows the R.string.ts toast and
                // broadcasts the "Open_WenZhen_ASK" action.
                if (msg.what == 1) {

                }
                if (msg.what == 2) {
                    ToastUtil.showToastLong(getResources().getString(
                            R.string.ts));
                    sendBroadcast(new Intent("Open_WenZhen_ASK"));
                }
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sybtn_ans: {
                startActivity(new Intent(mContext, KeshiActivity.class));
                MobclickAgent.onEvent(mContext, "inquiry");
            }
            break;
            case R.id.sdbtn_addnum: {
                // With no cached user, it opens login with extra i6 set to "ShouyeActivity", and
                // the break leaves the switch before getUser() is dereferenced below.
                if (null == CacheUtil.getUser()) {
                    Intent intent = new Intent(mContext,
                            LoginActivity.class);
                    intent.putExtra("i6", "ShouyeActivity");
                    startActivity(intent);
                    break;
                }

                // A user with no display name is sent to the profile editor with a toast; a user
                // with a name triggers the code-8 request with their id.
                String postion = CacheUtil.getUser().getDisplayName();
                if (null != CacheUtil.getUser()
                        && null == postion) {
                    Intent intent = new Intent(mContext,
                            DataEditActivity.class);
                    intent.putExtra("i6", "ShouyeActivity");
                    startActivity(intent);
                    ToastUtil
                            .showToastLong(getResources().getString(R.string.zcxxbwz));
                } else {
                    doNetWorkGoToWhere(CacheUtil.getUser().getId());
                    MobclickAgent.onEvent(mContext, "Consulting");
                }
            }
            break;

            case R.id.img_search: {
                Intent intent = new Intent(mContext, ZhuanjiaSearchActivity.class);
                // The search text goes along as extra i14 and the field is cleared after the new
                // screen is started.
                intent.putExtra("i14", edt_search.getEditableText().toString());
                startActivity(intent);
                edt_search.getEditableText().clear();
                MobclickAgent.onEvent(mContext, "search");
            }
            break;
        }
    }

    /**
     * Sends the user id as body Id under code 8, so the reply lands in the case-8 branch of
     * networkCallBack.
     */
    private void doNetWorkGoToWhere(int id) {
        try {
            JsonObject json = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("Id", id);

            json.add("body", body);
            json.add("header", MainActivity.headerString);
            requestPostAsyncRequest(8, getString(R.string.progress_loading),
                    "https://api.example:9000/AppApI3/api/Consultation/Recomend", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
