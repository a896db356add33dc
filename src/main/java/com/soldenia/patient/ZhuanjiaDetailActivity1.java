/*
 * Shows one doctor's profile screen. initUI reads the doctor id and the entry context from the
 * launching intent, then builds a ListView: its header holds the profile, the price rows and the
 * service icons, and its rows are ratings. onCreate then sends the detail request and the first
 * ratings page. Every server reply comes back through networkCallBack under the request code its
 * sender chose: 1 for detail, 3 and 7 for follow changes, 4 and 5 for ratings pages, 10 and 11 for
 * consultation checks. onClick gates most actions on a cached user with a display name and on
 * service switches that the detail reply sets. Payment results come back through onActivityResult,
 * which opens the main screen with one action per service and leaves this screen.
 */
package com.soldenia.patient;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.JsonObject;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.Biaoqian;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.MyConsultation;
import com.soldenia.patient.domain.MyRatings;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.domain.ZxDoc;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.module.Zhifu;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.ui.view.adapter.MyRatingsAdaptor2;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.DoubleUtil;
import com.soldenia.patient.utils.FlowLayout;
import com.soldenia.patient.utils.MyVersionTool;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Targets API 16 and above. fourpicture2 calls View.setBackground, which the platform added at
 * that level, and this annotation keeps lint from flagging the call on this class.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
// 专家详情
public class ZhuanjiaDetailActivity1 extends BaseNetWorkActivity implements View.OnClickListener {
    @SuppressWarnings("unused")
    public static final String TAG = "ZhuanjiaDetailActivity1";
    public static final String TAG_GROUP = "ZhuanjiaDetailActivityGroup";
    public static final String TAG_JH = "ZhuanjiaDetailActivityJH";
    public static final String TAG_JZ = "ZhuanjiaDetailActivityJZ";
    public static final String TAG_NEW = "ZhuanjiaDetailActivityNew";
    public static final String TAG_PHONE = "ZhuanjiaDetailActivityPhone";
    public static final String TAG_VIDEO = "ZhuanjiaDetailActivityVideo";
    /**
     * Page size sent as Size in every ratings request. It is also the end-of-paging test: a page
     * with fewer items is taken as the last one. For example, a page of 7 gives 7 < 10, so the
     * footer is removed; a page of exactly 10 keeps it.
     */
    private static final int Len = 10;
    /**
     * Starts true and is cleared by the code 4 or code 5 callback once a short page arrives.
     * Nothing in this class sets it back to true.
     */
    boolean allLoad = true;
    boolean mLastItemVisible = false;
    private TextView tv_hz, tv_mswz, tv_dhyy, tv_jzjh, tv_tv_zjdetail_title, tv_majh, tv_spwz, tv_yqss,
            tv_yqzz, tvNav;
    private RelativeLayout rl_down, tailView;
    /**
     * Ratings page counter, starting at 1. onCreate asks for page 1 through doNetWork(1) and does
     * not read this field.
     */
    int which_page = 1;
    private MyRatingsAdaptor2 mAdaptor;
    /**
     * Items of ratings page 1. The code 4 callback rebuilds this list on every reply and hands it
     * to the adaptor as the whole contents.
     */
    private List<MyRatings> myRatingsListItem;
    /**
     * Name of the screen that opened this one, read from extra i6. It decides how extra i1 is read
     * in initUI and which close broadcasts go out after an add-number reply with what 2.
     */
    private String from;
    private LinearLayout ll_hz, ll_spwz, ll_yqzz, ll_yqss;
    private Button zjdetail_guanzhu, zjdetail_btn_ans, zjdetail_btn_addnum, bar_right_share;
    TextView zhankai, zhankai2, tv_zjdetail_zc, tv_zjdetail_zc2, tv_zjdetail_grjs, tv_zjdetail_grjs2;
    private TextView tv_zjdetail_name, tv_zjdetail_keshi, tv_tv_zjdetail_addre, tv_tv_zjdetail_hosptial, tv_money,
            tv_money2, tv_money3, tv_money4, tv_money5, tv_money6, tv_money7;
    private ListView zhuanjia_xq_list;
    private LinearLayout llopenup, llfree, llfree1, llfree2, llfree3, llfree4, llfree5, llfree6, llfree7, llopenup2;
    private List<Biaoqian> biaoqian;
    private ImageView iv_zjdetail_img, ivqd;
    private ZxDoc listItemDoc;
    private MyConsultation myConsultation;
    /**
     * Follow state from the detail reply. 1 puts the followed text on the button and 0 the plain
     * follow text. Any other value leaves the text the layout gave it.
     */
    private int isFollow;
    /**
     * Read from extra i11 with a default of 0. Only the value 1 hides the asfi_main_content block
     * of the header.
     */
    private int isHide = 0;
    private LinearLayout asfi_main_content;
    private KeshiActivity keshiActivity;
    /**
     * Root-level Id parsed from a code 10 or 11 reply and passed to PayActivity as extra i11. If
     * parsing throws, it keeps its previous value, which is 0 before any reply.
     */
    private int Id;
    private int Type;
    private float scale;

    ZhuanjiaListItem doctorInfo;
    ZhuanjiaDetailItem detailItem;
    /**
     * The doctor whose detail and ratings are requested. initUI sets it, so initUI must run before
     * either doNetWork overload, or the requests go out with 0.
     */
    int doctorId;
    /**
     * Read from extra i10 and sent as ScanValue in both consultation checks.
     */
    int cooSpId;
    /**
     * Read from extra i13 and sent as ScanType in both consultation checks.
     */
    int scanType;

    /**
     * Service switches. Each is set true only when the matching Open field of the detail reply
     * equals the string 1. They all start true, so a tap that arrives before the detail reply is
     * handled as if the service were open.
     */
    private Boolean isEnableOpenAsk = true;
    private Boolean isEnableOpenTel = true;
    private Boolean isEnableOpenEmergency = true;
    private Boolean isEnableOpenAddNum = true;
    private Boolean isEnableOpenVideo = true;
    private Boolean isEnableOpenGroupCon = true;
    private Boolean isEnableOpenFirstGroup = true;

    private ScrollView myscroll;
    private RelativeLayout ll_header2;
    /**
     * Parsed from the latest code 10 or 11 reply. PayActivity receives the object itself, and
     * Zhifu.ChuangjiWenzhen receives its getId.
     */
    private MessagePanDuan2 messagePanDuan2;
    /**
     * Built from detailItem just before payment: the doctor's display name, id and picture, with
     * gender fixed at 0.
     */
    private FromUser patient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanjia_detail2);
        // ShareSDK is initialised here, before the title-bar share button can reach showShare.
        ShareSDK.initSDK(this);
        // initUI must come before the requests. It sets doctorId, and it creates the adaptor and
        // the footer that the ratings callbacks write into.
        initUI();
        // The detail request (code 1) and the first ratings page (code 4) go out together. Their
        // replies may arrive in either order, because they fill separate views.
        doNetWork();
        doNetWork(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the static waitClosedActivity collection in MessageActivity,
        // so that collection no longer holds a destroyed screen.
        if (MessageActivity.waitClosedActivity.contains(this)) {
            MessageActivity.waitClosedActivity.remove(this);
        }
    }

    // 取消关注
    public void doNetWork5(int Id) {
        try {
            // The body is {Id} inside a body/header envelope, with the shared MainActivity header.
            // The reply comes back as code 3, and on success the button switches to the gz label.
            JsonObject ja = new JsonObject();
            JsonObject jo = new JsonObject();
            jo.addProperty("Id", Id);
            ja.add("body", jo);
            ja.add("header", MainActivity.headerString);
            requestPostAsyncRequest(3, "",
                    "https://api.patient-service.example/v1/user/Attention/delete",
                    ja.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 关注
    private void doNetWork2(int Id) {
        try {
            // Same envelope as doNetWork5, but sent to the add request under code 7. On success
            // the button switches to the zx_qxguanzhu label, so the button text alternates between
            // the two actions.
            JsonObject ja = new JsonObject();
            JsonObject jo = new JsonObject();
            jo.addProperty("Id", Id);
            ja.add("body", jo);
            ja.add("header", MainActivity.headerString);
            requestPostAsyncRequest(7, "",
                    "https://api.patient-service.example/v1/user/Attention/add",
                    ja.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of Len ratings for doctorId. For page 2 the body is Id = doctorId, Size
     * 10, Page 2.
     */
    final void doNetWork(int which_page) {
        try {
            JsonObject ja = new JsonObject();
            JsonObject jo = new JsonObject();
            if (!Integer.valueOf(doctorId).toString().equals(null)) {
                jo.addProperty("Id", doctorId);
            } else {
                jo.addProperty("Id", "");
            }

            jo.addProperty("Size", Len);
            jo.addProperty("Page", which_page);
            ja.add("body", jo);
            ja.add("header", MainActivity.headerString);
            // The page number picks the request code. Code 4 for page 1 tells the callback to
            // replace the list; code 5 for any later page tells it to append.
            if (which_page == 1) {
                requestPostAsyncRequest(4, "",
                        "https://dev.patient-service.example:9000/AppApI3/api/Rating/GetSpecialistRatings",
                        ja.toString());
            } else {
                requestPostAsyncRequest(5, "",
                        "https://dev.patient-service.example:9000/AppApI3/api/Rating/GetSpecialistRatings",
                        ja.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the launching intent's extras and wires up the header, footer, adaptor and listeners.
     * It assumes getExtras() is non-null. For entries other than the two named screens, it also
     * assumes i1 holds a ZhuanjiaListItem, because getId is called on it with no check.
     */
    private void initUI() {
        scanType = getIntent().getExtras().getInt("i13");
        from = getIntent().getExtras().getString("i6");
        cooSpId = getIntent().getExtras().getInt("i10");
        listItemDoc = (ZxDoc) getIntent().getExtras().getSerializable("i9");
        // A missing i11 falls back to 0, which keeps the header block visible.
        isHide = getIntent().getExtras().getInt("i11", 0);
        initTitleBarWithImgBtn(getString(R.string.zjxq), null);

        // WenzhenActivity and ShouyeActivity pass the doctor id in i1 as an int. Any other source,
        // including a null from, passes a serialised ZhuanjiaListItem under the same key, and its
        // id is used.
        if ("WenzhenActivity".equals(from)) {
            doctorId = getIntent().getExtras().getInt("i1");
        } else if ("ShouyeActivity".equals(from)) {
            doctorId = getIntent().getExtras().getInt("i1");
        } else {
            doctorInfo = (ZhuanjiaListItem) getIntent().getExtras().getSerializable("i1");
            doctorId = doctorInfo.getId();
        }

        scale = this.getResources().getDisplayMetrics().density;

        zhuanjia_xq_list = (ListView) findViewById(R.id.zhuanjia_xq_list);// 1.找到listview

        // The footer is inflated with no parent and added before setAdapter. Before API 19,
        // ListView only showed header and footer views added before the adapter was set.
        tailView = (RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);// 将xml布局的文件直接放在了List上
        zhuanjia_xq_list.addFooterView(tailView);

        ll_header2 = (RelativeLayout) View.inflate(mContext, R.layout.activity_addfooter5, null);// 2.找到ListView的头

        // The whole profile section is the list's header, so it scrolls together with the rating
        // rows below it.
        zhuanjia_xq_list.addHeaderView(ll_header2);// 3.添加ListView的头


        asfi_main_content = (LinearLayout) ll_header2.findViewById(R.id.asfi_main_content);
        // Only the exact value 1 hides the block. Any other value, including the default 0, leaves
        // it as the layout sets it.
        if (isHide == 1) {
            asfi_main_content.setVisibility(View.GONE);
        }

        tv_mswz = (TextView) ll_header2.findViewById(R.id.tv_mswz);
        tv_jzjh = (TextView) ll_header2.findViewById(R.id.tv_jzjh);
        tv_dhyy = (TextView) ll_header2.findViewById(R.id.tv_dhyy);
        tv_majh = (TextView) ll_header2.findViewById(R.id.tv_majh);

        tv_spwz = (TextView) ll_header2.findViewById(R.id.tv_spwz);
        tv_hz = (TextView) ll_header2.findViewById(R.id.tv_hz);
        tv_yqss = (TextView) ll_header2.findViewById(R.id.tv_yqss);
        tv_yqzz = (TextView) ll_header2.findViewById(R.id.tv_yqzz);
        ll_spwz = (LinearLayout) ll_header2.findViewById(R.id.ll_spwz);
        ll_hz = (LinearLayout) ll_header2.findViewById(R.id.ll_hz);
        ll_yqss = (LinearLayout) ll_header2.findViewById(R.id.ll_yqss);
        ll_yqzz = (LinearLayout) ll_header2.findViewById(R.id.ll_yqzz);

        // The video, consultation, surgery and referral rows take taps on their LinearLayouts. The
        // video and consultation TextViews get their icons later through fourpicture1, which adds
        // no listener of its own.
        ll_spwz.setOnClickListener(this);
        ll_hz.setOnClickListener(this);
        ll_yqss.setOnClickListener(this);
        ll_yqzz.setOnClickListener(this);

        tv_zjdetail_keshi = (TextView) ll_header2.findViewById(R.id.tv_zjdetail_keshi);

        iv_zjdetail_img = (ImageView) ll_header2.findViewById(R.id.iv_zjdetail_img);
        ivqd = (ImageView) ll_header2.findViewById(R.id.ivqd);
        rl_down = (RelativeLayout) ll_header2.findViewById(R.id.rl_down);
        llopenup = (LinearLayout) ll_header2.findViewById(R.id.llopenup);
        llopenup2 = (LinearLayout) ll_header2.findViewById(R.id.llopenup2);

        tv_zjdetail_name = (TextView) ll_header2.findViewById(R.id.tv_zjdetail_name);
        zhankai = (TextView) ll_header2.findViewById(R.id.zhankai);
        zhankai2 = (TextView) ll_header2.findViewById(R.id.zhankai2);
        tv_tv_zjdetail_title = (TextView) ll_header2.findViewById(R.id.tv_tv_zjdetail_title);
        tv_tv_zjdetail_addre = (TextView) ll_header2.findViewById(R.id.tv_tv_zjdetail_addre);
        tv_tv_zjdetail_hosptial = (TextView) ll_header2.findViewById(R.id.tv_tv_zjdetail_hosptial);
        tv_zjdetail_zc = (TextView) ll_header2.findViewById(R.id.tv_zjdetail_zcshort2);
        tv_zjdetail_zc2 = (TextView) ll_header2.findViewById(R.id.tv_zjdetail_grjslong2);

        tv_zjdetail_grjs = (TextView) ll_header2.findViewById(R.id.tv_zjdetail_grjsshort);
        tv_zjdetail_grjs2 = (TextView) ll_header2.findViewById(R.id.tv_zjdetail_grjslong);
        llfree = (LinearLayout) ll_header2.findViewById(R.id.llfree);
        llfree1 = (LinearLayout) ll_header2.findViewById(R.id.llfree1);
        llfree2 = (LinearLayout) ll_header2.findViewById(R.id.llfree2);
        llfree3 = (LinearLayout) ll_header2.findViewById(R.id.llfree3);
        llfree4 = (LinearLayout) ll_header2.findViewById(R.id.llfree4);
        llfree5 = (LinearLayout) ll_header2.findViewById(R.id.llfree5);
        llfree6 = (LinearLayout) ll_header2.findViewById(R.id.llfree6);
        llfree7 = (LinearLayout) ll_header2.findViewById(R.id.llfree7);
        tv_money = (TextView) ll_header2.findViewById(R.id.tv_money);
        tv_money2 = (TextView) ll_header2.findViewById(R.id.tv_money2);
        tv_money3 = (TextView) ll_header2.findViewById(R.id.tv_money3);
        tv_money4 = (TextView) ll_header2.findViewById(R.id.tv_money4);
        tv_money5 = (TextView) ll_header2.findViewById(R.id.tv_money5);
        tv_money6 = (TextView) ll_header2.findViewById(R.id.tv_money6);
        tv_money7 = (TextView) ll_header2.findViewById(R.id.tv_money7);

        // These two buttons are looked up on the activity rather than on the inflated header.
        zjdetail_btn_ans = (Button) findViewById(R.id.zjdetail_btn_ans);
        zjdetail_btn_addnum = (Button) findViewById(R.id.zjdetail_btn_addnum);

        zjdetail_guanzhu = (Button) ll_header2.findViewById(R.id.zjdetail_guanzhu);
        // Tapping the follow button sends one of the two follow requests. Which one depends on the
        // label the button shows at that moment.
        zjdetail_guanzhu.setOnClickListener(this);

        // The short specialty and profile texts show first, and the long copies start hidden.
        tv_zjdetail_zc.setVisibility(View.VISIBLE);
        tv_zjdetail_zc2.setVisibility(View.GONE);
        tv_zjdetail_grjs.setVisibility(View.VISIBLE);
        tv_zjdetail_grjs2.setVisibility(View.GONE);
        llopenup.setOnClickListener(new ZhuanjiaDetailExpandListener(this));
        llopenup2.setOnClickListener(new ZhuanjiaDetailZcExpandListener(this));

        zjdetail_btn_ans.setOnClickListener(this);
        zjdetail_btn_addnum.setOnClickListener(this);

        // Detaches the footer straight away. In this class only a failed later page (code 5) calls
        // resetListFooter, which attaches it again.
        hideListFooter();

        // The adaptor starts with no items. The code 4 reply gives it its first contents.
        mAdaptor = new MyRatingsAdaptor2(this);
        zhuanjia_xq_list.setAdapter(mAdaptor);

        // Both listeners receive this activity. doNetWork(int) and setListFooterLoading are
        // package-private, so classes in this package can call them.
        tailView.setOnClickListener(new ZhuanjiaDetailLoadMoreListener(this));

        zhuanjia_xq_list.setOnScrollListener(new ZhuanjiaDetailScrollListener2(this));

        // The title bar's right button, bar_right_btnGuanzhu, is used here as the share button.
        // onClick sends its id to showShare once a user is cached.
        bar_right_share = (Button) findViewById(R.id.bar_right_btnGuanzhu);
        bar_right_share.setVisibility(View.VISIBLE);
        bar_right_share.setText("分享");
        bar_right_share.setOnClickListener(this);

    }

    // 专家详情请求网络
    private void doNetWork() {
        try {
            // The body carries only the doctor Id. The reply comes back as code 1 and fills the
            // header, and this request passes the loading text as its progress message.
            JsonObject ja = new JsonObject();
            JsonObject jo = new JsonObject();
            if (!Integer.valueOf(doctorId).toString().equals(null)) {
                jo.addProperty("Id", doctorId);
            } else {
                jo.addProperty("Id", "");
            }

            ja.add("body", jo);
            ja.add("header", MainActivity.headerString);
            requestPostAsyncRequest(1, getString(R.string.progress_loading),
                    "https://dev.patient-service.example:9000/AppApI3/api/Specialist/GetSpecialistDetail",
                    ja.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fourpicture(TextView textview, int id) {
        // Places the icon above the text of an action TextView and makes this activity its click
        // handler, so onClick receives the view's id. setBounds must come first, as the existing
        // note says, or the icon does not show.
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        textview.setCompoundDrawables(null, drawable, null, null);
        textview.setOnClickListener(this);
    }

    private void fourpicture1(TextView textview, int id) {
        // Same icon placement, with no listener. It is used for the video and consultation
        // entries, whose enclosing rows carry the listener.
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        textview.setCompoundDrawables(null, drawable, null, null);
    }

    private void fourpicture2(TextView textview, int id) {
        // Same icon placement, and it also clears the view's background. setBackground is the API
        // 16 call covered by the class annotation.
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        textview.setCompoundDrawables(null, drawable, null, null);
        textview.setBackground(null);
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {

        // Single entry point for every reply. requestCode is the code the sender passed to
        // requestPostAsyncRequest, and what is the outcome. For codes 1 to 7, only what 1 is acted
        // on, except that a failed code 5 resets the footer.
        switch (msg.requestCode) {
            case 1: {
                // 专家详情上部分
                biaoqian = new ArrayList<>();
                if (msg.what == 1) {
                    // If the reply does not parse, detailItem stays null and the header is not
                    // touched. The follow button and both payment paths read detailItem later, so
                    // they depend on this reply having succeeded.
                    detailItem = JsonUtils.getBean(msg.result, ZhuanjiaDetailItem.class);
                    if (detailItem != null) {
                        isFollow = detailItem.getIsFollow();
                        // Sets the literal texts 已关注 and 关注. onClick compares the label against
                        // the zx_qxguanzhu and gz resources.
                        if (isFollow == 1) {
                            zjdetail_guanzhu.setText("已关注");
                        } else if (isFollow == 0) {
                            zjdetail_guanzhu.setText("关注");
                        }

                        // Loads the doctor's picture in the round face style and the QR code
                        // image, both through the shared GlobalApplication image loader.
                        GlobalApplication.getImageLoader().displayImage(detailItem.getDetailsProfilePicture(),
                                iv_zjdetail_img, GlobalApplication.getLoaderOptionsFace_round213());// 专家头像

                        // 二维码
                        GlobalApplication.getImageLoader().displayImage(detailItem.getQRCodeUrl(), ivqd,
                                GlobalApplication.getLoaderOptionsImage1());

                        // 设置5个功能图标
                        if (detailItem.getOpenAsk() != null && detailItem.getOpenAsk().equals("1")) {
                            fourpicture(tv_mswz, R.drawable.sy_mswz);
                            isEnableOpenAsk = true;
                        } else {
                            fourpicture(tv_mswz, R.drawable.sy_mswzen);
                            isEnableOpenAsk = false;
                        }

                        // 设置急诊电话
                        if (detailItem.getOpenEmergency() != null && detailItem.getOpenEmergency().equals("1")) {
                            fourpicture(tv_jzjh, R.drawable.sy_jzdh);
                            isEnableOpenEmergency = true;
                        } else {
                            fourpicture(tv_jzjh, R.drawable.sy_jzdhen);
                            isEnableOpenEmergency = false;
                        }

                        // 电话预约
                        if (detailItem.getOpenTel() != null && detailItem.getOpenTel().equals("1")) {
                            fourpicture(tv_dhyy, R.drawable.sy_dhyy);
                            isEnableOpenTel = true;
                        } else {
                            fourpicture(tv_dhyy, R.drawable.sy_dhyyen);
                            isEnableOpenTel = false;
                        }

                        // 免费加号
                        if (detailItem.getOpenAddNum() != null && detailItem.getOpenAddNum().equals("1")) {
                            fourpicture(tv_majh, R.drawable.sy_msjh);
                            isEnableOpenAddNum = true;
                        } else {
                            fourpicture(tv_majh, R.drawable.sy_msjhen);
                            isEnableOpenAddNum = false;
                        }

                        if (detailItem.getOpenVideo() != null && detailItem.getOpenVideo().equals("1")) {
                            fourpicture1(tv_spwz, R.drawable.sy_spwz);
                            isEnableOpenVideo = true;
                        } else {
                            fourpicture1(tv_spwz, R.drawable.sy_spwzen);
                            isEnableOpenVideo = false;
                        }

                        // These two switches have no icon of their own. Both feed the single
                        // consultation icon below and the consultation prices further down.
                        if (detailItem.getOpenFirstCon() != null && detailItem.getOpenFirstCon().equals("1")) {
                            isEnableOpenFirstGroup = true;
                        } else {
                            isEnableOpenFirstGroup = false;
                        }

                        if (detailItem.getOpenGroupCon() != null && detailItem.getOpenGroupCon().equals("1")) {
                            isEnableOpenGroupCon = true;
                        } else {
                            isEnableOpenGroupCon = false;
                        }

                        // The consultation icon is active when either consultation service is
                        // open. For example, OpenGroupCon null with OpenFirstCon 1 still shows the
                        // active icon.
                        if ((detailItem.getOpenGroupCon() != null && detailItem.getOpenGroupCon().equals("1")) ||
                                (detailItem.getOpenFirstCon() != null && detailItem.getOpenFirstCon().equals("1"))) {
                            fourpicture1(tv_hz, R.drawable.sy_hz);
                        } else {
                            fourpicture1(tv_hz, R.drawable.sy_hzzen);
                        }

                        tv_zjdetail_name.setText(detailItem.getSpecialistName());// 专家姓名
                        // 专家二级科室
                        String string = "";
                        // When HospitalDepartment is absent, the department text is set to empty
                        // rather than keeping the layout's placeholder.
                        if (detailItem.HospitalDepartment != null) {
                            string = detailItem.HospitalDepartment.DisplayName;
                        }
                        tv_zjdetail_keshi.setText(string);
                        tv_tv_zjdetail_title.setText(detailItem.getTitle());// 专家等级
                        tv_tv_zjdetail_addre.setText(detailItem.getHospitalName());// 专家所属医院
                        // The hospital name is written into both the address view and the hospital
                        // view.
                        tv_tv_zjdetail_hosptial
                                .setText(detailItem.getHospitalName());// 专家所属医院

                        tv_zjdetail_zc.setText(detailItem.getSpecialty());// 专家专长
                        tv_zjdetail_zc2.setText(detailItem.getSpecialty());// 专家专长2 展开后

                        // 判断专长的行数
                        if (tv_zjdetail_zc.getLineCount() > 3) {
                            zhankai2.setVisibility(View.VISIBLE);
                        }

                        tv_zjdetail_grjs.setText(detailItem.getProfile());// 个人介绍短
                        tv_zjdetail_grjs2.setText(detailItem.getProfile());// 个人介绍长

                        // 判断个人简介的行数
                        if (tv_zjdetail_grjs.getLineCount() > 3) {
                            zhankai.setVisibility(View.VISIBLE);
                        }
                        // 向Detail中写入的价格
                        // 问诊 1
                        if (detailItem.getAskAmount() != null && !detailItem.getAskAmount().equals("")) {
                            if (isEnableOpenAsk) {
                                if (detailItem.getAskAmount().doubleValue() == 0) {
                                    tv_money.setText(getResources().getString(R.string.free));
                                } else {
                                    tv_money.setText(DoubleUtil.double2StrPoint2FreeYuanPerTime(detailItem
                                            .getAskAmount().doubleValue())
                                            + getResources().getString(R.string.tips21));
                                }
                            } else {
                                tv_money.setText(getResources().getString(R.string.wkt));
                                tv_money.setTextColor(getResources().getColor(R.color.black));
                            }
                        } else {
                            llfree1.setVisibility(View.GONE);
                        }

                        // 加号 2
                        if (detailItem.getAddNumAmount() != null && !detailItem.getAddNumAmount().equals("")) {
                            if (isEnableOpenAddNum) {
                                tv_money2.setText("已开通");
                            } else {
                                tv_money2.setText(getResources().getString(R.string.wkt));
                                tv_money2.setTextColor(getResources().getColor(R.color.black));
                            }
                        } else {
                            llfree2.setVisibility(View.GONE);
                        }

                        // 电话 3
                        if (detailItem.getTelAmount() != null && !detailItem.getTelAmount().equals("")) {
                            if (isEnableOpenTel) {
                                if (detailItem.getTelAmount().doubleValue() == 0.00) {
                                    tv_money3.setText(getResources().getString(R.string.free));
                                } else {
                                    tv_money3.setText(detailItem.getTelAmount()
                                            + getResources().getString(R.string.yyc));
                                }
                            } else {
                                tv_money3.setText(getResources().getString(R.string.wkt));
                                tv_money3.setTextColor(getResources().getColor(R.color.black));
                            }
                        } else {
                            llfree3.setVisibility(View.GONE);
                        }

                        // 急诊 4
                        if (detailItem.getEmergencyAmount() != null && !detailItem.getEmergencyAmount().equals("")) {
                            if (isEnableOpenEmergency) {
                                if (detailItem.getEmergencyAmount().doubleValue() == 0) {
                                    tv_money4.setText(getResources().getString(R.string.free));
                                } else {
                                    tv_money4.setText(detailItem.getEmergencyAmount()
                                            + getResources().getString(R.string.yyc));
                                }
                            } else {
                                tv_money4.setText(getResources().getString(R.string.wkt));
                                tv_money4.setTextColor(getResources().getColor(R.color.black));
                            }
                        } else {
                            llfree4.setVisibility(View.GONE);
                        }

                        // 视频
                        if (detailItem.getVideoAmount() != null && !detailItem.getVideoAmount().equals("")) {
                            if (isEnableOpenVideo) {
                                String videoStr = DoubleUtil.double2StrPoint2FreeYuanPerTime(detailItem
                                        .getVideoAmount());

                                if (!"免费".equals(videoStr)) {
                                    String tempStr = videoStr.substring(0, videoStr.indexOf("/") + 1);
                                    tv_money5.setText(tempStr + "分钟");
                                } else {
                                    tv_money5.setText("免费");
                                }
                            } else {
                                tv_money5.setText(getResources().getString(R.string.wkt));
                                tv_money5.setTextColor(getResources().getColor(R.color.black));
                            }
                        } else {
                            llfree5.setVisibility(View.GONE);
                        }

                        // 首次会诊 6
                        if (isEnableOpenFirstGroup) {
                            tv_money6.setText(DoubleUtil.double2StrPoint2FreeYuanPerTime(detailItem
                                    .getFirstConAmount().doubleValue()));

                        } else {
                            tv_money6.setText(getResources().getString(R.string.wkt));
                            tv_money6.setTextColor(getResources().getColor(R.color.black));
                        }

                        // 小组会诊 7
                        if (isEnableOpenGroupCon) {
                            tv_money7.setText(DoubleUtil.double2StrPoint2FreeYuanPerTime(detailItem
                                    .getGroupConAmount().doubleValue()));
                        } else {
                            tv_money7.setText(getResources().getString(R.string.wkt));// 显示未开通
                            tv_money7.setTextColor(getResources().getColor(R.color.black));
                        }

                        // The video row is handed to MyVersionTool only after its text and
                        // visibility have been set above.
                        MyVersionTool.showORnot(llfree5);

                        biaoqian = detailItem.getImpressions();

                        // Each impression becomes a 13sp red tag that reads impression(count); for
                        // example, a tag with count 5 shows as tag(5). Tags go into the header's
                        // FlowLayout and are never removed here, so a repeated reply adds a second
                        // set. tvNav ends up holding only the last tag.
                        if (biaoqian != null) {
                            FlowLayout layout = (FlowLayout) ll_header2.findViewById(R.id.layou2345);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // 如果文本中心对齐
                            params.gravity = Gravity.CENTER_VERTICAL;
                            for (int i = 0; i < biaoqian.size(); i++) {
                                Biaoqian mBiaoqian = biaoqian.get(i);
                                tvNav = new TextView(this);
                                tvNav.setTextSize(13);
                                tvNav.setText(mBiaoqian.getImpression() + "(" + mBiaoqian.getCount() + ")");
                                tvNav.setBackgroundResource(R.anim.flag_0444);
                                tvNav.setTag(false);
                                tvNav.setTextColor(getResources().getColor(R.color.red2));
                                tvNav.setGravity(Gravity.CENTER_HORIZONTAL);
                                layout.addView(tvNav, params);
                            }
                        }
                    }
                }

                break;
            }

            // Builds the same kind of tags from the reply's Items array, but at 15sp and into the
            // layou23 FlowLayout found on the activity instead of the header.
            case 2: {
                biaoqian = new ArrayList<>();
                if (msg.what == 1) {
                    biaoqian.addAll(JsonUtils.getBeanList(msg.result, "Items", Biaoqian.class));
                    if (biaoqian != null) {
                        FlowLayout layout = (FlowLayout) findViewById(R.id.layou23);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // 如果文本中心对齐
                        params.gravity = Gravity.CENTER_VERTICAL;
                        for (int i = 0; i < biaoqian.size(); i++) {
                            Biaoqian mBiaoqian = biaoqian.get(i);
                            tvNav = new TextView(this);
                            tvNav.setTextSize(15);
                            tvNav.setText(mBiaoqian.getImpression() + "(" + mBiaoqian.getCount() + ")");
                            tvNav.setBackgroundResource(R.anim.flag_0444);
                            tvNav.setTag(false);
                            tvNav.setTextColor(getResources().getColor(R.color.red2));
                            tvNav.setGravity(Gravity.CENTER_HORIZONTAL);
                            layout.addView(tvNav, params);
                        }
                    }
                }
                break;
            }

            case 3: {
                // Unfollow succeeded. The button now shows the gz label, which onClick maps back
                // to a follow request.
                if (msg.what == 1) {
                    zjdetail_guanzhu.setText(getResources().getString(R.string.gz));
                }
                break;
            }
            case 4: {
                // The first page replaces the adaptor's contents. A full page of 10 leaves paging
                // open. 0 to 9 items end it and detach the footer. A failed first page leaves the
                // list empty, and the footer stays detached from initUI.
                myRatingsListItem = new ArrayList<>();
                if (msg.what == 1) {
                    myRatingsListItem.addAll(JsonUtils.getBeanList(msg.result, "Items", MyRatings.class));
                    mAdaptor.setContacts(myRatingsListItem);// 设置第一页的条目
                    mAdaptor.notifyDataSetChanged();// 刷新ListView中的条目
                    if (myRatingsListItem.size() < Len) {
                        allLoad = false;
                        hideListFooter();
                    }
                }

                break;
            }

            case 5: {
                // Later pages are appended to the adaptor. A short page ends paging the same way
                // as code 4. A failed page calls resetListFooter, which shows the tap-to-load
                // footer so the user can try again.
                if (msg.what == 1) {
                    List<MyRatings> moreRatingsListItem = new ArrayList<>();
                    moreRatingsListItem.addAll(JsonUtils.getBeanList(msg.result, "Items", MyRatings.class));
                    mAdaptor.addConstacts(moreRatingsListItem);// 添加剩下的所有的条目
                    mAdaptor.notifyDataSetChanged();// 刷新ListView中的条目

                    if (moreRatingsListItem.size() < Len) {
                        allLoad = false;
                        hideListFooter();
                    }
                } else {
                    resetListFooter();// load the more date
                }
                break;
            }

            case 7: {
                // Follow succeeded. The button now shows the zx_qxguanzhu label, which onClick
                // maps to the unfollow request.
                if (msg.what == 1) {
                    zjdetail_guanzhu.setText(getResources().getString(R.string.zx_qxguanzhu));
                }
                break;
            }
            case 10: {
                // Reply to doNetWorkGoToWhere (IsAddNumber 1). what 3 asks in a dialog whether to
                // continue, and the chosen listener takes the next step. Any other outcome parses
                // MessagePanDuan2 and the root Id. Then what 4 leads to payment and what 2 closes
                // this flow.
                if (msg.what == 3) {
                    new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.common_dialog))
                            .setTitle(R.string.dialog_tips).setMessage(getString(R.string.answerdess))
                            .setPositiveButton(R.string.dialog_continue, new ZhuanjiaDetailGoToWhereListener2(this))
                            .setNegativeButton(R.string.dialog_cancle, new ZhuanjiaDetailCloseDialogListener(this))
                            .show();
                } else {

                    messagePanDuan2 = JsonUtils.getBean(msg.result, MessagePanDuan2.class);

                    try {
                        // A reply without a numeric root Id throws here. The exception is only
                        // printed, so Id keeps its earlier value.
                        Id = new JSONObject(msg.result).getInt("Id");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Payment path. The doctor from detailItem is passed to Zhifu.ChuangjiWenzhen
                    // with the parsed message id. PayActivity then opens with tips_two as its
                    // title and this class's name as the source.
                    if (msg.what == 4) {

                        patient = new FromUser();
                        patient.setDisplayName(detailItem.getSpecialistName());
                        patient.setGender(0);
                        patient.setId(detailItem.getId());
                        patient.setProfilePicture(detailItem.getDetailsProfilePicture());

                        Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(), patient);
                        intentToPay(Id, messagePanDuan2, detailItem, getResources().getString(R.string.tips_two),
                                "ZhuanjiaDetailActivity1");

                    }
                    if (msg.what == 1) {
                    }
                    // what 2 sends the Open_WenZhen_FromLookAdd broadcast, then closes the list
                    // screens that led here according to from, finishes this screen and shows the
                    // ts toast.
                    if (msg.what == 2) {// 加号
                        sendBroadcast(new Intent("Open_WenZhen_FromLookAdd"));
                        if ("ZhuanjiaKeshiListViewActivity".equals(from)) {
                            sendBroadcast(new Intent("close_ZhuanjiaKeshiListViewActivity"));

                            // close_keshi_GridView is sent only when PackageManager resolves an
                            // activity named KeshiActivity in this package. The check is made only
                            // when the entry came from ZhuanjiaKeshiListViewActivity.
                            Intent mIntent = new Intent();
                            mIntent.setClassName("com.soldenia.patient", "com.soldenia.patient.KeshiActivity");
                            PackageManager packageManager = getPackageManager();
                            if (mIntent.resolveActivity(packageManager) != null) {
                                sendBroadcast(new Intent("close_keshi_GridView"));
                            }
                        }
                        if ("ZhuanjiaSearchActivity".equals(from)) {
                            sendBroadcast(new Intent("close_ZhuanjiaKeshiListView2Activity"));
                        }

                        finish();
                        ToastUtil.showToastLong(getResources().getString(R.string.ts));
                    }
                }
                break;
            }

            case 11: {
                // Reply to doNetWorkGoToWhere2 (IsAddNumber 0). It is handled the same way as code
                // 10, but with its own dialog listeners and tips_three as the payment title.
                if (msg.what == 3) {
                    new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.common_dialog))
                            .setTitle(R.string.dialog_tips).setMessage(getString(R.string.answerdess))
                            .setPositiveButton(R.string.dialog_continue, new ZhuanjiaDetailGoToWhere2Listener2(this))
                            .setNegativeButton(R.string.dialog_cancle, new ZhuanjiaDetailCancelDialogListener(this))
                            .show();
                } else {

                    messagePanDuan2 = JsonUtils.getBean(msg.result, MessagePanDuan2.class);

                    try {
                        Id = new JSONObject(msg.result).getInt("Id");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (msg.what == 4) {

                        patient = new FromUser();
                        patient.setDisplayName(detailItem.getSpecialistName());
                        patient.setGender(0);
                        patient.setId(detailItem.getId());
                        patient.setProfilePicture(detailItem.getDetailsProfilePicture());
                        Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(), patient);
                        intentToPay(Id, messagePanDuan2, detailItem, getResources().getString(R.string.tips_three),
                                "ZhuanjiaDetailActivity1");

                    }
                    if (msg.what == 1) {
                    }
                    if (msg.what == 2) {// 加号
                        sendBroadcast(new Intent("Open_WenZhen_FromLookAdd"));
                        if ("ZhuanjiaKeshiListViewActivity".equals(from)) {
                            sendBroadcast(new Intent("close_ZhuanjiaKeshiListViewActivity"));

                            Intent mIntent = new Intent();
                            mIntent.setClassName("com.soldenia.patient", "com.soldenia.patient.KeshiActivity");
                            PackageManager packageManager = getPackageManager();
                            if (mIntent.resolveActivity(packageManager) != null) {
                                sendBroadcast(new Intent("close_keshi_GridView"));
                            }
                        }
                        if ("ZhuanjiaSearchActivity".equals(from)) {
                            sendBroadcast(new Intent("close_ZhuanjiaKeshiListView2Activity"));
                        }

                        finish();
                        ToastUtil.showToastLong(getResources().getString(R.string.ts));
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.zjdetail_guanzhu:
                // Following needs a cached user. Without one, login opens with i6 set to
                // MyActivity, and nothing is sent.
                if (CacheUtil.getUser() == null) {
                    Intent JumpToLoginIntent = new Intent(this, LoginActivity.class);
                    JumpToLoginIntent.putExtra("i6", "MyActivity");
                    startActivity(JumpToLoginIntent);
                } else {
                    // The button label is the follow state. The zx_qxguanzhu label sends
                    // doNetWork5, the gz label sends doNetWork2, and any other text sends nothing.
                    // Both requests read detailItem.
                    if (zjdetail_guanzhu.getText().toString().equals(getResources().getString(R.string.zx_qxguanzhu))) {
                        // 取消关注
                        doNetWork5(detailItem.getId());
                    } else if (zjdetail_guanzhu.getText().toString().equals(getResources().getString(R.string.gz))) {
                        doNetWork2(detailItem.getId());
                    }
                }
                break;

            case R.id.bar_right_btnGuanzhu:
                // Sharing also needs a cached user. Login opens with the same i6 value as for the
                // follow button.
                if (CacheUtil.getUser() == null) {
                    Intent JumpToLoginIntent = new Intent(this, LoginActivity.class);
                    JumpToLoginIntent.putExtra("i6", "MyActivity");// 从MyActivity跳至LoginActivity
                    startActivity(JumpToLoginIntent);
                } else {
                    showShare();

                }

                break;
            case R.id.ll_yqss:// 邀请手术
                // Surgery invitation has no switch to check, only PanDuanToInfo. A dialog follows,
                // and its confirm step is ZhuanjiaDetailOrderListener.
                if (!PanDuanToInfo()) break;
                DialogUtil.showDialogYqss(mContext, -1, getResources().getString(R.string.zx_yaoqingshoushu),
                        getResources().getString(R.string.tss), new ZhuanjiaDetailOrderListener(this));
                break;

            case R.id.tv_jzjh:

                // The switch is checked before PanDuanToInfo, so a tap on a closed emergency
                // service does nothing at all and never sends the user to login.
                if (isEnableOpenEmergency) {
                    if (!PanDuanToInfo()) break;
                    DialogUtil.showDialogTelephone2AddNum(mContext, -1, getResources().getString(R.string.tips131),
                            getResources().getString(R.string.jzsm), new ZhuanjiaDetailJzListener(this));
                }
                break;

            case R.id.tv_mswz:
                // Ask is the one entry that checks the user before the switch, so a user who is
                // logged out is sent to login even when the service is closed. When
                // isLocalZennelor is 1, a yes/no prompt replaces the service description dialog.
                if (!PanDuanToInfo()) break;
                if (isEnableOpenAsk) {
                    if (GlobalApplication.isLocalZennelor == 1) {
                        DialogUtil.showDialogTz(mContext, getResources().getString(R.string.dialog_tips),
                                getResources().getString(R.string.sfjzg), getResources().getString(R.string.dialog_yes),
                                getResources().getString(R.string.dialog_no), new ZhuanjiaDetailPromptListener(this));
                    } else {
                        DialogUtil.showDialogTelephone2AddNum(mContext, -1,
                                getResources().getString(R.string.tips133), getResources().getString(R.string.wzsm),
                                new ZhuanjiaDetailNewConsultListener(this));
                    }
                }
                break;

            case R.id.tv_dhyy:
                // Phone booking uses the same order as emergency: switch first, then the user
                // check, then the description dialog with ZhuanjiaDetailPhoneListener.
                if (isEnableOpenTel) {
                    if (!PanDuanToInfo()) break;
                    DialogUtil.showDialogTelephone2AddNum(mContext, -1, getResources().getString(R.string.tips132),
                            getResources().getString(R.string.dhsm), new ZhuanjiaDetailPhoneListener(this)); // 电话
                }
                break;

            case R.id.tv_majh:
                if (isEnableOpenAddNum) {
                    if (!PanDuanToInfo()) break;
                    // When isLocalZennelor is 1, add number only shows the 敬请期待 toast. Otherwise
                    // the description dialog leads to ZhuanjiaDetailJhListener.
                    if (GlobalApplication.isLocalZennelor == 1) {
                        ToastUtil.showToastLong("敬请期待");
                    } else {
                        DialogUtil.showDialogTelephone2AddNum(mContext, -1, getResources().getString(R.string.tips130),
                                getResources().getString(R.string.jhjzlc), new ZhuanjiaDetailJhListener(
                                        this)); // 加号
                    }

                }
                break;

            case R.id.ll_spwz:
                // The result of PanDuanToInfo is not checked here, so the toast shows even after
                // login or profile editing has been opened.
                PanDuanToInfo();
                ToastUtil.showToastLong("敬请期待");
                break;

            case R.id.ll_hz:// 小组会诊 大组会诊
                // Consultation opens when either consultation switch is on. isLocalZennelor picks
                // the dialog text and its listener.
                if (isEnableOpenGroupCon || isEnableOpenFirstGroup) {
                    if (!PanDuanToInfo()) break;
                    if (GlobalApplication.isLocalZennelor == 1) {
                        DialogUtil.showDialogTelephone2AddNum(mContext, -1,
                                getResources().getString(R.string.liuandiqu_zjhz),
                                getResources().getString(R.string.hzsm), new ZhuanjiaDetailNoopDialogListener2(this));
                    } else {
                        DialogUtil.showDialogTelephone2AddNum(mContext, -1,
                                getResources().getString(R.string.tips135), getResources().getString(R.string.hzsm),
                                new ZhuanjiaDetailGroupListener(this));
                    }
                }
                break;

            case R.id.ll_yqzz:
                // The referral row only shows the yqzz toast.
                ToastUtil.showToastShort(R.string.yqzz);

                break;

            // 问诊
            case R.id.zjdetail_btn_ans:
                // Ask button. It repeats the PanDuanToInfo checks inline, with login opened under
                // i6 ZhuanjiaDetailActivity1, and then sends the check as code 10.
                if (CacheUtil.getUser() == null) {
                    // 跳至登录界面
                    Intent JumpToLoginIntent = new Intent(this, LoginActivity.class);
                    JumpToLoginIntent.putExtra("i6", "ZhuanjiaDetailActivity1");
                    startActivity(JumpToLoginIntent);
                } else {
                    String tempDisplayName = CacheUtil.getUser().getDisplayName();// 姓名
                    if (CacheUtil.getUser() != null
                            && ((tempDisplayName == null || tempDisplayName.equals("")))) {
                        Intent dataEditIntent = new Intent(this, DataEditActivity.class);
                        dataEditIntent.putExtra("i6", "ZhuanjiaActivity");
                        startActivity(dataEditIntent);
                        ToastUtil.showToastLong(getResources().getString(R.string.zcxxbwz));
                    } else {
                        doNetWorkGoToWhere(CacheUtil.getUser().getId(), doctorId, 1);
                    }
                }
                break;

            // 加号
            case R.id.zjdetail_btn_addnum:
                // Add-number button. It runs the same inline checks and then sends the check as
                // code 11.
                if (CacheUtil.getUser() == null) {
                    // 跳至登录界面
                    Intent JumpToLoginIntent = new Intent(this, LoginActivity.class);
                    JumpToLoginIntent.putExtra("i6", "ZhuanjiaDetailActivity1");
                    startActivity(JumpToLoginIntent);
                } else {
                    // 免费加号 判断是否有姓名，无则到信息完善界面
                    String tempDisplayName = CacheUtil.getUser().getDisplayName();// 姓名
                    if (CacheUtil.getUser() != null
                            && ((tempDisplayName == null || tempDisplayName.equals("")))) {
                        Intent dataEditIntent = new Intent(this, DataEditActivity.class);
                        dataEditIntent.putExtra("i6", "ZhuanjiaActivity");
                        startActivity(dataEditIntent);
                        ToastUtil.showToastLong(getResources().getString(R.string.zcxxbwz));
                    } else {
                        doNetWorkGoToWhere2(CacheUtil.getUser().getId(), doctorId, 1);
                    }
                }
                break;

            default:
                break;
        }
    }

    // 获取用户信息判断跳转
    private boolean PanDuanToInfo() {
        // Returns true only for a cached user with a non-empty display name. Otherwise it starts
        // LoginActivity, or DataEditActivity with a toast, and returns false. This screen stays
        // open under the started one.
        if (CacheUtil.getUser() == null) {
            // 跳至登录界面
            Intent JumpToLoginIntent = new Intent(this, LoginActivity.class);
            JumpToLoginIntent.putExtra("i6", "ZhuanjiaDetailActivity1");
            startActivity(JumpToLoginIntent);
            return false;
        } else {
            String displayName = CacheUtil.getUser().getDisplayName();
            if (CacheUtil.getUser() != null && ((displayName == null || displayName.equals("")))) {
                Intent infoIntent = new Intent(this, DataEditActivity.class);
                infoIntent.putExtra("i6", "ZhuanjiaActivity");
                startActivity(infoIntent);
                ToastUtil.showToastLong(getResources().getString(R.string.zcxxbwz));
                return false;
            }
        }
        return true;
    }

    // 返回是否可以问诊
    final void doNetWorkGoToWhere(int Id, int SpecialistId, int isValidatePatientCount) {
        try {
            // Consultation check body: IsAddNumber 1, the doctor id under the key doctroId,
            // ScanType and ScanValue from the intent, and isValidatePatientCount from the caller,
            // which onClick passes as 1. The reply comes back as code 10.
            JsonObject ja = new JsonObject();
            JsonObject jo = new JsonObject();
            jo.addProperty("IsAddNumber", 1);
            jo.addProperty("doctroId", SpecialistId);
            jo.addProperty("ScanType", scanType);
            jo.addProperty("ScanValue", cooSpId);
            // 是否检查患者数(ToAsk中需要加参数)
            jo.addProperty("isValidatePatientCount", isValidatePatientCount);
            ja.add("body", jo);
            ja.add("header", MainActivity.headerString);
            requestPostAsyncRequest(10, getString(R.string.progress_loading),
                    "https://dev.patient-service.example:9000/AppApI3/api/Consultation/ToAsk", ja.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 返回是否可以问诊
    final void doNetWorkGoToWhere2(int Id, int SpecialistId, int isValidatePatientCount) {
        try {
            // Same body with IsAddNumber 0. The reply comes back as code 11, so the callback can
            // tell the two checks apart.
            JsonObject ja = new JsonObject();
            JsonObject jo = new JsonObject();
            jo.addProperty("IsAddNumber", 0);
            jo.addProperty("doctroId", SpecialistId);// 专家ID号
            jo.addProperty("ScanType", scanType);
            jo.addProperty("ScanValue", cooSpId);
            // 是否检查患者数(ToAsk中需要加参数)
            jo.addProperty("isValidatePatientCount", isValidatePatientCount);
            ja.add("body", jo);
            ja.add("header", MainActivity.headerString);
            requestPostAsyncRequest(11, getString(R.string.progress_loading),
                    "https://dev.patient-service.example:9000/AppApI3/api/Consultation/ToAsk", ja.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 隐藏foot按钮布局
    private void hideListFooter() {
        // Hides the footer and detaches it from the list. resetListFooter attaches it again only
        // when the list has no footer views, so repeated calls do not stack copies.
        tailView.setVisibility(View.GONE);
        zhuanjia_xq_list.removeFooterView(tailView);
    }

    // 设置foot按钮布局，加载中...
    final void setListFooterLoading() {
        // Shows the loading indicator in the footer and hides the tap-to-load text. Unlike
        // resetListFooter, it does not re-attach a detached footer.
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
    }

    // 设置foot布局，可点击加载更多
    private void resetListFooter() {
        // Attaches the footer only when none is present, then shows the tap-to-load text for
        // another attempt.
        if (zhuanjia_xq_list.getFooterViewsCount() == 0) {
            zhuanjia_xq_list.addFooterView(tailView);
        }
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.GONE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
    }

    private void intentToPay(int Id, MessagePanDuan2 messagePanDuan2, ZhuanjiaDetailItem detailItem,
                             String stringTite, String string6) {
        // Opens PayActivity with the parsed message under i1, the doctor detail under i9, the
        // title under i10, the source class name under i7 and the parsed Id under i11.
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("i1", messagePanDuan2);
        intent.putExtra("i9", detailItem);
        intent.putExtra("i10", stringTite);
        intent.putExtra("i7", string6);
        intent.putExtra("i11", Id);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Pay results pair a ConstantUtil request code with its success code. Each success opens
        // MainActivity with its own action (j3 for JH, j5 for PHONE, j6 for JZ, j7 for VIDEO, j8
        // for GROUP, j4 for WZ) and then leaves this screen through onBackPressed.
        if (requestCode == ConstantUtil.REQUEST_JH_PAY) {
            if (resultCode == ConstantUtil.REQUEST_JH_PAY_SUCCESS) {
                Intent intent = new Intent(ZhuanjiaDetailActivity1.this, MainActivity.class);
                intent.setAction("j3");
                // Every success except WZ sets is_bl_jhfw_default and currentOrderTag before
                // MainActivity starts, so the main screen can read which order list to show.
                GlobalApplication.is_bl_jhfw_default = true;
                GlobalApplication.currentOrderTag = GlobalApplication.ORDER_JH;
                startActivity(intent);

                onBackPressed();
            } else if (resultCode == ConstantUtil.REQUEST_JH_PAY_FAILED) {
                onBackPressed();
            }
        }
        else if (requestCode == ConstantUtil.REQUEST_PHONE_PAY) {
            if (resultCode == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
                Intent intent = new Intent(ZhuanjiaDetailActivity1.this, MainActivity.class);
                intent.setAction("j5");
                GlobalApplication.is_bl_jhfw_default = true;
                GlobalApplication.currentOrderTag = GlobalApplication.ORDER_PHONE;
                startActivity(intent);

                onBackPressed();
            }
        }
        else if (requestCode == ConstantUtil.REQUEST_JZ_PAY) {
            if (resultCode == ConstantUtil.REQUEST_JZ_PAY_SUCCESS) {
                Intent intent = new Intent(ZhuanjiaDetailActivity1.this, MainActivity.class);
                intent.setAction("j6");
                GlobalApplication.is_bl_jhfw_default = true;
                GlobalApplication.currentOrderTag = GlobalApplication.ORDER_JZ;
                startActivity(intent);

                onBackPressed();
            }
        }
        else if (requestCode == ConstantUtil.REQUEST_VIDEO_PAY) {
            if (resultCode == ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS) {
                Intent intent = new Intent(ZhuanjiaDetailActivity1.this, MainActivity.class);
                intent.setAction("j7");
                GlobalApplication.is_bl_jhfw_default = true;
                GlobalApplication.currentOrderTag = GlobalApplication.ORDER_VIDEO;
                startActivity(intent);

                onBackPressed();
            }
        }
        else if (requestCode == ConstantUtil.REQUEST_GROUP_PAY) {
            if (resultCode == ConstantUtil.REQUEST_GROUP_PAY_SUCCESS) {
                Intent intent = new Intent(ZhuanjiaDetailActivity1.this, MainActivity.class);
                intent.setAction("j8");
                GlobalApplication.is_bl_jhfw_default = true;
                GlobalApplication.currentOrderTag = GlobalApplication.ORDER_GROUP;
                startActivity(intent);

                onBackPressed();
            }
        }
        else if (requestCode == ConstantUtil.REQUEST_WZ_PAY) {
            if (resultCode == ConstantUtil.REQUEST_WZ_PAY_SUCCESS) {
                Intent intent = new Intent(ZhuanjiaDetailActivity1.this, MainActivity.class);
                intent.setAction("j4");
                startActivity(intent);

                onBackPressed();
            }
        }

        // This runs after every branch, so the base class sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showShare() {
        // 分享功能代码块
        OnekeyShare oks = new OnekeyShare();
        // Passes the whole window's decor view as the view to share, then opens the OnekeyShare
        // panel on this activity.
        oks.setViewToShare(getWindow().getDecorView());
        oks.show(this);
    }

}
