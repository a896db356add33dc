/*
 * Shows one specialist's profile, prices and patient ratings, and lets the user follow the doctor,
 * share the screen or start an order. onCreate builds the views, then posts the detail request
 * (request code 1) and the first ratings page (code 5). Every reply comes back through
 * networkCallBack, which switches on the request code: 1 fills the header, 3 and 4 flip the follow
 * state, 5 replaces the ratings list and 6 appends to it. Actions that need an account go through
 * checkUser first, and successful payment results close this screen with RESULT_OK.
 */
package com.soldenia.patient.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.JsonObject;
import com.soldenia.patient.LoginActivity;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.bean.DoctorDetailInfo;
import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.MyRatings;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.ui.view.adapter.MyRatingsAdaptor2;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.DoubleUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh listener and its own click listener, so the pull-to-refresh gesture and
 * every tappable view in the layout land in onRefresh and onClick.
 */
public class SpecialistDetailActivity extends BaseNetWorkActivity2 implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    /**
     * The m swipe layout.
     */
    SwipeRefreshLayout mSwipeLayout;

    /**
     * The Constant TAG.
     */
    public static final String TAG = "SpecialistDetailActivity";

    /**
     * The all load.
     */
    boolean allLoad = true;
    /**
     * The m last item visible.
     */
    boolean mLastItemVisible = false;

    /**
     * The doctor info.
     */
    private DoctorDetailInfo doctorInfo;

    /**
     * The btn_focus.
     */
    private Button btn_focus;

    /**
     * The img_head.
     */
    private ImageView img_head;

    /**
     * The tv_name.
     */
    private TextView tv_name;

    /**
     * The tv_dep.
     */
    private TextView tv_dep;

    /**
     * The tv_duty.
     */
    private TextView tv_duty;

    /**
     * The tv_hospital.
     */
    private TextView tv_hospital;

    /**
     * The tailView.
     */
    private RelativeLayout tailView;

    /**
     * The doctor id.
     */
    private Integer doctorId;

    /**
     * The tv_tuwen.
     */
    private TextView tv_tuwen;

    /**
     * The tv_tuwen_money.
     */
    private TextView tv_tuwen_money;

    /**
     * The tv_phone.
     */
    private TextView tv_phone;

    /**
     * The tv_phone_money.
     */
    private TextView tv_phone_money;

    /**
     * The tv_vedio.
     */
    private TextView tv_vedio;

    /**
     * The tv_vedio_money.
     */
    private TextView tv_vedio_money;

    /**
     * The tv_rz_hospital.
     */
    private TextView tv_rz_hospital;

    /**
     * The tv_specialty_short.
     */
    private TextView tv_specialty_short;

    /**
     * The tv_profile_short.
     */
    private TextView tv_profile_short;

    /**
     * The tv_specialty_extend.
     */
    private TextView tv_specialty_extend;

    /**
     * The tv_profile_extend.
     */
    private TextView tv_profile_extend;

    /**
     * The ratingslist.
     */
    private ListView ratingslist;

    /**
     * The my ratings listitem.
     */
    private List<MyRatings> myRatingsListItem;

    /**
     * The which_page.
     */
    int which_page = 2;

    /**
     * The from.
     */
    private String from;

    /**
     * The my adaptor.
     */
    private MyRatingsAdaptor2 myAdaptor;

    /**
     * The Constant Len.
     */
    private final static int Len = 10;

    /**
     * The ll_function.
     */
    private LinearLayout ll_function;

    /**
     * The is hide.
     */
    private int isHide = 0;// 不显示底部功能

    /**
     * The bar_right_share.
     */
    private Button bar_right_share;

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must exist before initSwipe and the requests run, because the
        // replies write into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specialist_detail);
        // mContext is used later for intents and for inflating the list footer, so it must be set
        // before initUI.
        mContext = this;
        // The share SDK is set up here because the share button wired in initUI calls showShare,
        // which relies on it.
        ShareSDK.initSDK(this);
        initUI();
        initSwipe();
        // The detail reply (code 1) and the first ratings page (code 5) are separate async
        // requests, so either may arrive first.
        doNetWorkDoctorDetail();// 更新详情数据
        doNetWorkRatings(1);
    }

    private void initUI() {
        super.initTitleBarWithImgBtn(getString(R.string.zjxq), null);
        // Reads "i6" (caller tag), "i1" (doctor id, 0 if absent) and "i9" from the starting
        // intent; getExtras() must be non-null or initUI throws.
        from = this.getIntent().getExtras().getString("i6");
        doctorId = this.getIntent().getExtras().getInt("i1");
        // "i9" defaults to 0; only the value 1 hides the bottom function bar.
        isHide = this.getIntent().getExtras().getInt("i9", 0);

        img_head = (ImageView) findViewById(R.id.img_specialist_detail_head);
        tv_name = (TextView) findViewById(R.id.tv_specialist_detail_name);
        tv_dep = (TextView) findViewById(R.id.tv_specialist_detail_dep);
        tv_duty = (TextView) findViewById(R.id.tv_specialist_detail_duty);
        tv_hospital = (TextView) findViewById(R.id.tv_specialist_detail_hospital);
        btn_focus = (Button) findViewById(R.id.btn_specialist_detail_focus);
        btn_focus.setOnClickListener(this);

        tv_tuwen = (TextView) findViewById(R.id.tv_specialist_detail_tuwen);
        tv_tuwen.setOnClickListener(this);
        tv_phone = (TextView) findViewById(R.id.tv_specialist_detail_phone);
        tv_phone.setOnClickListener(this);
        tv_vedio = (TextView) findViewById(R.id.tv_specialist_detail_vedio);
        tv_vedio.setOnClickListener(this);

        tv_tuwen_money = (TextView) findViewById(R.id.tv_specialist_tuwen_money);
        tv_phone_money = (TextView) findViewById(R.id.tv_specialist_phone_money);
        tv_vedio_money = (TextView) findViewById(R.id.tv_specialist_vedio_money);

        tv_rz_hospital = (TextView) findViewById(R.id.tv_specialist_rz_hospital);
        tv_specialty_short = (TextView) findViewById(R.id.tv_specialist_specialty_short);
        tv_specialty_extend = (TextView) findViewById(R.id.tv_specialist_specialty_extend);
        tv_specialty_extend.setOnClickListener(this);
        tv_profile_short = (TextView) findViewById(R.id.tv_specialist_profile_short);
        tv_profile_extend = (TextView) findViewById(R.id.tv_specialist_profile_extend);
        tv_profile_extend.setOnClickListener(this);
        tv_profile_extend.setVisibility(View.GONE);

        ratingslist = (ListView) findViewById(R.id.lv_specialist_detail_evaluate);
        // The footer row holds both a loading indicator (loding) and a tap-to-load label
        // (clicktoload); the footer helpers further down switch which one shows.
        tailView = (RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
        // The footer is added before setAdapter, as older ListView versions require;
        // hideListFooter then removes it again straight away.
        ratingslist.addFooterView(tailView);
        myAdaptor = new MyRatingsAdaptor2(this);
        ratingslist.setAdapter(myAdaptor);
        hideListFooter();

        ll_function = (LinearLayout) findViewById(R.id.ll_specialist_detail_function);
        if (isHide == 1)
            ll_function.setVisibility(View.GONE);

        // Both listeners get this activity, so they can reach the package-private fields and
        // methods such as allLoad, which_page, doNetWorkRatings and setListFooterLoading.
        tailView.setOnClickListener(new SpecialistPageLoadClickListener(this));
        ratingslist.setOnScrollListener(new SpecialistScrollListener(this));
        // The title bar's right button (id bar_right_btnGuanzhu) is reused as a share button;
        // onClick sends that id to showShare.
        bar_right_share = (Button) findViewById(R.id.bar_right_btnGuanzhu);
        bar_right_share.setVisibility(View.VISIBLE);
        bar_right_share.setText("分享");
        bar_right_share.setOnClickListener(this);
    }

    /**
     * Sets up pull-to-refresh: the gesture calls onRefresh, and the four colours cycle in the
     * spinner.
     */
    private void initSwipe() {
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The layout listener is given this activity so it can act on the swipe layout once layout
        // has run.
        mSwipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SpecialistLayoutListener(this));
    }

    /**
     * 填充详情数据
     *
     * @param info
     */
    private void fillControl(DoctorDetailInfo info) {
        // Only an isAttentive value of exactly 1 counts as followed; null or any other value shows
        // the follow label.
        if (info.getIsAttentive() != null && info.getIsAttentive().equals(1))// 是否关注
            btn_focus.setText(getResources().getString(R.string.zx_qxguanzhu));
        else
            btn_focus.setText(getResources().getString(R.string.gz));
        GlobalApplication.getImageLoader().displayImage(info.getHeadImageUrl(), img_head,
                GlobalApplication.getLoaderOptionsFace_round213());
        tv_name.setText(info.getDisplayName() + "");
        tv_dep.setText(info.getDepName() + "");
        tv_duty.setText(info.getDuty() + "");
        tv_hospital.setText(info.getHospitalName() + "");
        tv_rz_hospital.setText(info.getHospitalName() + "");

        // Limits each text block to three lines; the extend link shows when getLineCount reports
        // more than three, and onClick removes the limit.
        tv_specialty_short.setMaxLines(3);
        tv_specialty_short.setText(info.getSpeciality() + "");
        if (tv_specialty_short.getLineCount() > 3) {
            tv_specialty_extend.setVisibility(View.VISIBLE);
        } else {
            tv_specialty_extend.setVisibility(View.GONE);
        }
        tv_profile_short.setMaxLines(3);
        tv_profile_short.setText(info.getProfile() + "");
        if (tv_profile_short.getLineCount() > 3) {
            tv_profile_extend.setVisibility(View.VISIBLE);
        } else {
            tv_profile_extend.setVisibility(View.GONE);
        }

        // Each service (ask, phone, video) is switched on only when its open flag is exactly 1;
        // otherwise its view keeps whatever state the layout gives it.
        if (info.getOpenAsk() != null && info.getOpenAsk().equals(1)) {
            tv_tuwen.setEnabled(true);
            fourpicture(tv_tuwen, R.drawable.sy_mswz);
            tv_tuwen_money.setTextColor(getResources().getColor(R.color.red2));
            // A null or zero price shows the free string, for example askAmount 0 gives the free
            // text; a non-zero amount such as 25 is formatted by DoubleUtil.
            if (info.getAskAmount() == null || info.getAskAmount().floatValue() == 0)
                tv_tuwen_money.setText(getResources().getString(R.string.free));
            else
                tv_tuwen_money.setText(DoubleUtil.double2StrPoint2FreeYuanPerTime(info.getAskAmount().floatValue()));
        }
        if (info.getOpenTel() != null && info.getOpenTel().equals(1)) {
            fourpicture(tv_phone, R.drawable.sy_dhyy);

            tv_phone.setEnabled(true);
            tv_phone_money.setTextColor(getResources().getColor(R.color.red2));
            if (info.getTelAmount() == null || info.getTelAmount().floatValue() == 0)
                tv_phone_money.setText(getResources().getString(R.string.free));
            else
                tv_phone_money.setText(DoubleUtil.double2StrPoint2FreeYuanPerTime(info.getTelAmount().floatValue()));
        }
        if (info.getOpenVedio() != null && info.getOpenVedio().equals(1)) {
            fourpicture(tv_vedio, R.drawable.sy_hz);

            tv_vedio.setEnabled(true);
            tv_vedio_money.setTextColor(getResources().getColor(R.color.red2));
            //判断是否为免费咨询
            if (info.getVedioAmount() == null || info.getVedioAmount().floatValue() == 0) {
                tv_vedio_money.setText(getResources().getString(R.string.free));
            } else {
                tv_vedio_money.setText(DoubleUtil.double2StrPoint2FreeYuanPerTime(info.getVedioAmount().floatValue()));
            }
        }
    }

    /**
     * Asks for the doctor's detail under request code 1; the body carries only the id, which is 0
     * if the intent had no "i1".
     */
    final void doNetWorkDoctorDetail() {
        JsonObject request;
        try {
            request = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("id", doctorId);
            request.add("body", body);
            // Every request in this class has the same shape, {"body": {...}, "header":
            // MainActivity.headerString}, so the shared header must be set before this screen
            // opens.
            request.add("header", MainActivity.headerString);
            requestPostAsyncRequest(1, getString(R.string.progress_loading),
                    "https://api.patient.example/v1/specialist/Detail", request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注或取消关注
     */
    private void doNetWorkDoctorFoucs() {
        // Picks the call from the current follow state: followed (isAttentive 1) sends the delete
        // call as code 4, anything else sends the add call as code 3. It reads doctorInfo, so it
        // needs the detail reply first; before that the exception is caught and printed and
        // nothing is sent.
        JsonObject request;
        try {
            request = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("id", doctorId);
            request.add("body", body);
            request.add("header", MainActivity.headerString);
            if (doctorInfo.getIsAttentive() != null && doctorInfo.getIsAttentive().equals(1)) {
                requestPostAsyncRequest(4, getString(R.string.progress_loading),
                        "https://api.patient.example/v1/user/Attention/delete", request.toString());
            } else {
                requestPostAsyncRequest(3, getString(R.string.progress_loading),
                        "https://api.patient.example/v1/user/Attention/add", request.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every reply by request code; msg.what equal to 1 takes the success branch. For codes
     * 1, 3 and 4 a failure shows msg.error, while for 5 and 6 a failure shows nothing.
     */
    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {

        switch (msg.requestCode) {
            case 1:
                if (msg.what == 1) {
                    // Parses the doctorDetailInfo field of the reply; a null result leaves the
                    // screen unfilled and doctorInfo null.
                    doctorInfo = JsonUtils.getBean(msg.result, "doctorDetailInfo", DoctorDetailInfo.class);
                    if (doctorInfo != null)
                        fillControl(doctorInfo);
                } else
                    ToastUtil.showToastLong(msg.error);
                break;
            case 3:
                if (msg.what == 1) {
                    btn_focus.setText(getResources().getString(R.string.zx_qxguanzhu));
                    // The cached follow state is updated as well as the label, so the next tap on
                    // the follow button sends the opposite call.
                    doctorInfo.setIsAttentive(1);
                } else
                    ToastUtil.showToastLong(msg.error);
                break;
            case 4:
                if (msg.what == 1) {
                    btn_focus.setText(getResources().getString(R.string.gz));
                    doctorInfo.setIsAttentive(0);
                } else
                    ToastUtil.showToastLong(msg.error);
                break;
            case 5:// 评价第一页
                // A new list is made on every first-page reply, so a refresh replaces the earlier
                // ratings instead of appending to them.
                myRatingsListItem = new ArrayList<MyRatings>();
                if (msg.what == 1) {
                    myRatingsListItem.addAll(JsonUtils.getBeanList(msg.result, "Items", MyRatings.class));
                    myAdaptor.setContacts(myRatingsListItem);
                    myAdaptor.notifyDataSetChanged();
                    // allLoad marks the last page: with Len 10, a reply of 7 items sets it true
                    // (no more pages), while exactly 10 sets it false, so another page may be
                    // asked for.
                    allLoad = myRatingsListItem.size() < Len;
                }
                break;
            case 6:// 更多评价
                if (msg.what == 1) {
                    List<MyRatings> more = JsonUtils.getBeanList(msg.result, "Items", MyRatings.class);
                    myAdaptor.addConstacts(more);
                    myAdaptor.notifyDataSetChanged();
                    // Same end test for later pages: a page of 3 more ratings sets allLoad true; a
                    // full page of 10 leaves more to load.
                    allLoad = more.size() < Len;
                }
                break;
        }
    }

	/*
     * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */

    @Override
    public void onClick(View v) {
        // Sharing, following and ordering all pass checkUser first; the video button only shows a
        // toast, and the two extend links need no login.
        switch (v.getId()) {
            case R.id.bar_right_btnGuanzhu:
                if (checkUser()) {
                    showShare();
                }
                break;
            case R.id.btn_specialist_detail_focus:
                if (checkUser()) {
                    doNetWorkDoctorFoucs();
                }
                break;
            case R.id.tv_specialist_detail_tuwen:
                if (checkUser()) {
                    // Clears the shared picture state held by Bimp before the order screen opens,
                    // so pictures from an earlier order don't carry over.
                    Bimp.clear();//按钮上有照片的，先清空
                    Intent it = new Intent(mContext, TuwenOrderFirstActivity.class);
                    it.putExtra("i1", doctorId);
                    it.putExtra("i7", ServiceEnum.TUWEN.getKey());
                    // Passes the doctor id and the service key and waits for a result;
                    // onActivityResult closes this screen when payment succeeds.
                    startActivityForResult(it, ConstantUtil.REQUEST_WZ_PAY);
                }
                break;
            case R.id.tv_specialist_detail_phone:
                if (checkUser()) {
                    Bimp.clear();//按钮上有照片的，先清空
                    Intent it = new Intent(mContext, TuwenOrderFirstActivity.class);
                    it.putExtra("i1", doctorId);
                    it.putExtra("i7", ServiceEnum.TEL.getKey());
                    startActivityForResult(it, ConstantUtil.REQUEST_PHONE_PAY);
                }
                break;
            case R.id.tv_specialist_detail_vedio:
                ToastUtil.showToastLong("请到首页下单");
                break;
            case R.id.tv_specialist_specialty_extend:
                // A max of 999 lines shows the whole text, and the link hides because there is
                // nothing left to expand.
                tv_specialty_short.setMaxLines(999);
                tv_specialty_extend.setVisibility(View.GONE);
                break;
            case R.id.tv_specialist_profile_extend:
                tv_profile_short.setMaxLines(999);
                tv_profile_extend.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * @Title: checkUser
     * @return: boolean
     */
    private boolean checkUser() {
        // Returns true when a cached user exists; otherwise it opens the login screen, tagged with
        // this class name under "i6", and returns false so the caller skips its action.
        boolean result = true;
        if (CacheUtil.getUser() == null) {
            Intent it = new Intent(mContext, LoginActivity.class);
            it.putExtra("i6", "SpecialistDetailActivity");
            this.startActivity(it);
            result = false;
        }
        return result;
    }

    /**
     * 下拉刷新処理
     */
	/*
	 * (non-Javadoc)
	 * @see
	 * android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener#onRefresh
	 * ()
	 */
    @Override
    public void onRefresh() {
        // Runs after a one second delay on the main thread. It puts which_page back to 2 so the
        // next "more" load asks for page 2 again, reloads page 1 under code 5, and stops the
        // spinner.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                which_page = 2;
                doNetWorkRatings(1);
                mSwipeLayout.setRefreshing(false);
            }
        }, 1000L);
    }

    /**
     * Do net work ratings.
     *
     * @param page the page
     */
    final void doNetWorkRatings(int page) {// 拉取数据
        // Requests page `page` of this doctor's ratings, Len (10) per page; page 1 goes out as
        // code 5, which replaces the list, and any other page as code 6, which appends.
        JsonObject request;
        try {
            request = new JsonObject();
            JsonObject body = new JsonObject();
            if (!this.doctorId.toString().equals(null))
                body.addProperty("Id", doctorId);
            else
                body.addProperty("Id", "");
            body.addProperty("Size", Len);
            body.addProperty("Page", page);
            request.add("body", body);
            request.add("header", MainActivity.headerString);
            // Both codes hit the same endpoint; only the request code differs, and that decides in
            // networkCallBack whether to replace or append.
            if (page == 1) {
                requestPostAsyncRequest(5, "", "https://dev.patient.example:9000/AppApI3/api/Rating/GetSpecialistRatings",
                        request.toString());
            } else
                requestPostAsyncRequest(6, "", "https://dev.patient.example:9000/AppApI3/api/Rating/GetSpecialistRatings",
                        request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a successful payment result, sets RESULT_OK and leaves, so the screen that opened this
     * one also sees success. The ask order also accepts its free result, while phone and video
     * accept only their success code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ConstantUtil.REQUEST_WZ_PAY:
                if (resultCode == ConstantUtil.REQUEST_WZ_PAY_SUCCESS || resultCode == ConstantUtil.REQUEST_WZ_PAY_FREE) {
                    setResult(RESULT_OK);
                    onBackPressed();
                }
                break;
            case ConstantUtil.REQUEST_PHONE_PAY:
                if (resultCode == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
                    setResult(RESULT_OK);
                    onBackPressed();
                }
                break;
            case ConstantUtil.REQUEST_VIDEO_PAY:
                if (resultCode == ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS) {
                    setResult(RESULT_OK);
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts the icon above the text of a service view and makes it clickable again.
     */
    private void fourpicture(TextView t, int rid) {
        Drawable drawable = getResources().getDrawable(rid);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // from the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        t.setCompoundDrawables(null, drawable, null, null);
        // Sets the same click listener again, so tapping the view reaches onClick once the service
        // is turned on.
        t.setOnClickListener(this);
    }

    /**
     * Hide list footer.
     */
    private void hideListFooter() {
        // The footer is taken out of the list, not just hidden, so the list keeps no empty footer
        // row.
        tailView.setVisibility(View.GONE);
        ratingslist.removeFooterView(tailView);
    }

    /**
     * Sets the list footer loading.
     */
    final void setListFooterLoading() {
        // Shows the footer with the loading indicator and hides the tap-to-load label while a page
        // request is running.
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
    }

    /**
     * Reset list footer.
     */
    private void resetListFooter() {
        // The opposite footer state: the loading indicator hides and the tap-to-load label shows,
        // so the user can ask for the next page.
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.GONE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
    }

    /**
     * 显示分享
     */
    private void showShare() {
        // Shares a capture of the whole window: setViewToShare gets the decor view, so the title
        // bar is shared as well as the content.
        OnekeyShare oks = new OnekeyShare();

        oks.setViewToShare(getWindow().getDecorView());

        // 启动分享
        oks.show(this);
    }
}
