/*
 * Shows one specialist's detail screen. It is a ratings ListView whose header holds the doctor's
 * profile, service icons, prices and impression tags, with follow, share and two consultation
 * buttons around it. onCreate reads the doctor id from the launching Intent in initUI, then fires
 * the detail request (code 1) and the first ratings page (code 4). Every server reply returns
 * through networkCallBack, keyed by request code. The detail reply fills the header and sets
 * detailItem and the isEnableOpen* flags, which onClick later reads to gate each service and build
 * payment data. The bottom buttons post a ToAsk request (codes 10 and 11) whose reply opens a
 * dialog, goes to PayActivity, or closes this screen after broadcasts, and onActivityResult routes
 * payment results on to MainActivity.
 */
package com.soldenia.patient;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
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
 * The activity is its own click listener for most header views and buttons, while the expand,
 * load-more, scroll and dialog listener classes each receive this activity in their constructor.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ZhuanjiaDetailActivity extends BaseNetWorkActivity implements View.OnClickListener {
    /**
     * Sent as the i6 extra when redirecting to LoginActivity from the consultation buttons and
     * PanDuanToInfo, and as the from argument of intentToPay, which PayActivity receives under i7.
     */
    public static final String TAG = "ZhuanjiaDetailActivity";
    public static final String TAG_PHONE = "ZhuanjiaDetailActivityPhone";
    public static final String TAG_JH = "ZhuanjiaDetailActivityJH";
    public static final String TAG_VIDEO = "ZhuanjiaDetailActivityVideo";
    public static final String TAG_NEW = "ZhuanjiaDetailActivityNew";
    public static final String TAG_JZ = "ZhuanjiaDetailActivityJZ";
    public static final String TAG_GROUP = "ZhuanjiaDetailActivityGroup";

    // 当前请求数据的数量
    private static final int Len = 10;
    /**
     * Receives the doctor's QR-code image from the detail reply.
     */
    private ImageView ivqd;
    /**
     * 中间的大视图
     */
    private LinearLayout asfi_main_content;
    private TextView tv_zjdetail_name;
    private TextView tv_zjdetail_keshi;
    /**
     * 头像（图片）
     */
    private ImageView iv_zjdetail_img;
    /**
     * Bound to R.id.tv_mswz; its icon follows OpenEmergency, and its clicks arrive in the
     * R.id.tv_mswz case of onClick once fourpicture registers the listener.
     */
    private TextView tv_jzjh;
    /**
     * 医院
     */
    private TextView tv_tv_zjdetail_addre;
    /**
     * Bound to R.id.tv_kinds; shows the video icon, which is set through fourpicture1, so no click
     * listener is added to it.
     */
    private TextView tv_spwz;
    /**
     * Bound to R.id.tv_dhyy; its icon follows OpenAsk, and its clicks arrive in the R.id.tv_dhyy
     * case of onClick.
     */
    private TextView tv_mswz;
    /**
     * Bound to R.id.ll_spwz; its icon follows OpenAddNum, and its clicks arrive in the
     * R.id.ll_spwz case of onClick.
     */
    private TextView tv_majh;
    /**
     * Bound to R.id.tv_majh; its icon follows OpenTel, and its clicks arrive in the R.id.tv_majh
     * case of onClick.
     */
    private TextView tv_dhyy;
    /**
     * Rows for the ask price and the add-number status; each is set to GONE when the matching
     * amount is null in the detail reply.
     */
    private LinearLayout llfree1;
    private LinearLayout llfree2;
    private TextView tv_yqzz;
    private TextView tv_tv_zjdetail_hosptial;
    private TextView tv_yqss;
    /**
     * Consultation icon, enabled when either group or first consultation is open; set through
     * fourpicture1, so it gets no listener of its own.
     */
    private TextView tv_hz;
    /**
     * tv_money through tv_money7 hold, in order, the ask price, the add-number status, the
     * telephone price, the emergency price, the video price, the first-consultation price and the
     * group-consultation price, all written in networkCallBack case 1.
     */
    private TextView tv_money2;
    private TextView tv_money;

    private LinearLayout llfree7;
    private TextView tv_money7;
    private LinearLayout llfree6;
    private TextView tv_money6;
    /**
     * tv_zjdetail_zc and tv_zjdetail_grjs are the specialty and profile views shown at start; the
     * ...2 views receive the same text and start hidden.
     */
    TextView tv_zjdetail_zc;
    TextView tv_zjdetail_grjs;
    /**
     * Video price row; hidden when the video amount is null, and afterwards passed to
     * MyVersionTool.showORnot.
     */
    private LinearLayout llfree5;
    private TextView tv_money3;
    private TextView tv_money4;
    private TextView tv_money5;
    private LinearLayout llopenup;
    private LinearLayout llopenup2;
    private LinearLayout llfree;
    private TextView tv_tv_zjdetail_title;
    private LinearLayout llfree3;
    private LinearLayout llfree4;

    TextView tv_zjdetail_zc2, tv_zjdetail_grjs2;
    /**
     * Ratings list; ll_header2 is its header and tailView its footer, and both are attached in
     * initUI before the adapter is set.
     */
    private ListView zhuanjia_xq_list;
    /**
     * zjdetail_btn_ans posts ToAsk with IsAddNumber 1 (code 10) and zjdetail_btn_addnum posts it
     * with IsAddNumber 0 (code 11). The text of zjdetail_guanzhu doubles as the follow state that
     * onClick compares against.
     */
    private Button zjdetail_btn_ans, zjdetail_btn_addnum, zjdetail_guanzhu;
    private RelativeLayout rl_down;
    /**
     * Header inflated from activity_addfooter5. Every header view is looked up through it rather
     * than through the activity's own findViewById.
     */
    private RelativeLayout ll_header2;
    /**
     * Load-more footer. It starts GONE and is removed from the list once a page returns fewer than
     * Len ratings.
     */
    private RelativeLayout tailView;
    /**
     * Starts true and is set to false when a ratings reply (code 4 or 5) holds fewer than Len
     * items, marking that no further page exists.
     */
    boolean allLoad = true;
    boolean mLastItemVisible = false;
    int which_page = 1;
    /**
     * Impression tags. Each code 1 or code 2 reply replaces the whole list before filling it.
     */
    private List<Biaoqian> biaoqian;
    /**
     * Holds the tag TextView most recently created in the tag loops; each new tag overwrites it.
     */
    private TextView tvNav;
    /**
     * Parsed from each ToAsk reply; PayActivity receives it as i1, and its id goes to
     * Zhifu.ChuangjiWenzhen.
     */
    private MessagePanDuan2 messagePanDuan2;
    private LinearLayout ll_spwz;
    private LinearLayout ll_hz;
    private LinearLayout ll_yqzz;
    private LinearLayout ll_yqss;
    /**
     * Set only when the caller is neither WenzhenActivity nor ShouyeActivity, and then supplies
     * doctorId.
     */
    ZhuanjiaListItem listItem;
    /**
     * Null until the code 1 reply parses. The follow click and the ToAsk what==4 branches call
     * methods on it, so they need that reply to have arrived first.
     */
    ZhuanjiaDetailItem detailItem;
    /**
     * Doctor id placed in the detail, ratings and ToAsk bodies; it is set once in initUI.
     */
    int doctorId;
    /**
     * 1 means the user already follows this doctor and 0 means not; any other value leaves the
     * follow button text as it is.
     */
    private int isFollow;
    private MyRatingsAdaptor2 mAdaptor;
    private List<MyRatings> myRatingsListItem;
    private MyConsultation myConsultation;
    private FromUser patient;
    /**
     * Caller name from the i6 extra. It decides how i1 is read and which earlier screens the ToAsk
     * what==2 branches close by broadcast.
     */
    private String from;
    /**
     * zhankai is the expand label for the profile and zhankai2 the one for the specialty; each is
     * shown when its short view reports more than three lines.
     */
    TextView zhankai;
    TextView zhankai2;
    /**
     * Screen density, read from the display metrics in initUI.
     */
    private float scale;
    private KeshiActivity keshiActivity;
    /**
     * The integer "Id" from the latest ToAsk reply, passed to PayActivity as i11. If that field
     * fails to parse, the previous value is kept.
     */
    private int Id;
    /**
     * From the i11 extra, defaulting to 0; 1 hides asfi_main_content.
     */
    private int isHide = 0;
    /**
     * From the i13 and i10 extras; sent unchanged as ScanType and ScanValue in both ToAsk
     * requests.
     */
    int scanType, cooSpId;
    /**
     * All flags start true, so the onClick gates pass before the detail reply arrives. That reply
     * then sets each flag to whether its Open* field equals "1".
     */
    private Boolean isEnableOpenAsk = true;
    private Boolean isEnableOpenTel = true;
    private Boolean isEnableOpenEmergency = true;
    private Boolean isEnableOpenAddNum = true;
    private Boolean isEnableOpenVideo = true;
    private Boolean isEnableOpenGroupCon = true;
    private Boolean isEnableOpenFirstGroup = true;
    private int Type;
    private ScrollView myscroll;
    private Button bar_right_share;
    private ZxDoc listItemDoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yygh_dingdan);
        ShareSDK.initSDK(ZhuanjiaDetailActivity.this);//初始化ShareSDK
        // initUI has to run first, because it reads doctorId, which both requests below put in
        // their body, and it creates the views their replies write into.
        initUI();
        // The detail request (code 1) is sent before the first ratings page (code 4). Their
        // replies touch separate views, so either may arrive first.
        doNetWork();
        doNetWork(1);
        // Adds this screen to the waitClosedActivity collection shared through MessageActivity;
        // onDestroy takes it out again.
        MessageActivity.waitClosedActivity.add(ZhuanjiaDetailActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The contains check keeps removal harmless if the collection no longer holds this
        // instance.
        if (MessageActivity.waitClosedActivity.contains(this)) {
            MessageActivity.waitClosedActivity.remove(this);
        }
    }

    /**
     * Posts CancelFollow for the given specialist id as request code 3. A successful reply sets
     * the follow button text to R.string.grxx, the text onClick maps to doNetWork2. Any exception
     * while building the body is only printed.
     */
    public void doNetWork5(int id) {

        try {
            JsonObject jo = new JsonObject();
            JsonObject jo2 = new JsonObject();
            jo2.addProperty("Id", id);

            jo.add("body", jo2);
            jo.add("header", MainActivity.headerString);
            requestPostAsyncRequest(3, "", "https://api.example:9000/AppApI3/api/User/CancelFollow", jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 关注
    private void doNetWork2(int id) {
        // Posts Follow for the given id as request code 7. Success sets the button text to
        // R.string.zdxqjl, which onClick maps to doNetWork5, so the two requests alternate on
        // successive clicks.
        try {
            JsonObject jo = new JsonObject();
            JsonObject jo2 = new JsonObject();
            jo2.addProperty("Id", id);
            jo.add("body", jo2);
            jo.add("header", MainActivity.headerString);
            requestPostAsyncRequest(7, "", "https://api.example:9000/AppApI3/api/User/Follow", jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of Len ratings for doctorId. Page 1 is sent as code 4, whose reply
     * replaces the adapter's list; any other page is code 5, whose reply appends. For example,
     * doNetWork(3) sends Size 10 and Page 3 and is handled as code 5.
     */
    final void doNetWork(int page) {
        try {
            JsonObject jo = new JsonObject();
            JsonObject jo2 = new JsonObject();
            if (!(Integer.valueOf(doctorId).toString().equals(null))) {
                jo2.addProperty("Id", doctorId);
            } else {
                jo2.addProperty("Id", "");
            }
            jo2.addProperty("Size", Len);
            jo2.addProperty("Page", page);
            jo.add("body", jo2);
            jo.add("header", MainActivity.headerString);
            if (page == 1) {
                requestPostAsyncRequest(4, "", "https://api.example:9000/AppApI3/api/Rating/GetSpecialistRatings", jo.toString());
            } else {
                requestPostAsyncRequest(5, "", "https://api.example:9000/AppApI3/api/Rating/GetSpecialistRatings", jo.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        // Reads the launch extras: i13 gives scanType, i6 the caller name, i10 cooSpId, i9 a ZxDoc
        // and i11 the hide flag. Both bundle variables hold the same Intent extras.
        Bundle bundle1 = getIntent().getExtras();
        scanType = bundle1.getInt("i13");
        from = bundle1.getString("i6");
        cooSpId = bundle1.getInt("i10");
        listItemDoc = (ZxDoc) bundle1.getSerializable("i9");
        Bundle bundle = getIntent().getExtras();
        isHide = bundle.getInt("i11", 0);
        initTitleBarWithImgBtn(getString(R.string.yyrq), null);
        // For WenzhenActivity and ShouyeActivity, i1 carries the doctor id as an int. Any other
        // caller must put a serializable ZhuanjiaListItem under i1, otherwise listItem is null and
        // getId() throws.
        if ("WenzhenActivity".equals(from)) {
            doctorId = bundle.getInt("i1");
        } else if ("ShouyeActivity".equals(from)) {
            doctorId = bundle.getInt("i1");
        } else {
            listItem = (ZhuanjiaListItem) getIntent().getExtras().getSerializable("i1");
            doctorId = listItem.getId();
        }
        this.scale = getResources().getDisplayMetrics().density;
        zhuanjia_xq_list = (ListView) findViewById(R.id.tv_vedio_text2);
        // The header and footer are attached before setAdapter near the end of this method,
        // because on Android releases before KitKat, ListView accepts them only before an adapter
        // is set.
        tailView = (RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
        zhuanjia_xq_list.addFooterView(tailView);
        ll_header2 = (RelativeLayout) View.inflate(mContext, R.layout.activity_addfooter5, null);
        zhuanjia_xq_list.addHeaderView(ll_header2);
        asfi_main_content = (LinearLayout) ll_header2.findViewById(R.id.rlmiddle2);
        if (isHide == 1) {
            asfi_main_content.setVisibility(View.GONE);
        }
        // Field names differ from the ids they are bound to. onClick switches on the view id, so
        // match each click case through these lines; for example, the view stored in tv_jzjh
        // answers to R.id.tv_mswz.
        tv_mswz = (TextView) ll_header2.findViewById(R.id.tv_dhyy);
        tv_jzjh = (TextView) ll_header2.findViewById(R.id.tv_mswz);
        tv_dhyy = (TextView) ll_header2.findViewById(R.id.tv_majh);
        tv_majh = (TextView) ll_header2.findViewById(R.id.ll_spwz);
        tv_spwz = (TextView) ll_header2.findViewById(R.id.tv_kinds);
        tv_hz = (TextView) ll_header2.findViewById(R.id.ll_yqzz);
        tv_yqss = (TextView) ll_header2.findViewById(R.id.btn_jj);
        tv_yqzz = (TextView) ll_header2.findViewById(R.id.tv_zxbz);
        ll_spwz = (LinearLayout) ll_header2.findViewById(R.id.ll_hz);
        ll_hz = (LinearLayout) ll_header2.findViewById(R.id.tv_hz);
        ll_yqss = (LinearLayout) ll_header2.findViewById(R.id.grid2);
        ll_yqzz = (LinearLayout) ll_header2.findViewById(R.id.tv_yqzz);
        // Only these four containers get listeners here. The four service TextViews get theirs
        // later, through fourpicture, when the detail reply arrives.
        ll_spwz.setOnClickListener(this);
        ll_hz.setOnClickListener(this);
        ll_yqss.setOnClickListener(this);
        ll_yqzz.setOnClickListener(this);
        tv_zjdetail_keshi = (TextView) ll_header2.findViewById(R.id.rl_right);
        iv_zjdetail_img = (ImageView) ll_header2.findViewById(R.id.del_patient);
        ivqd = (ImageView) ll_header2.findViewById(R.id.tv_zjdetail_name);
        rl_down = (RelativeLayout) ll_header2.findViewById(R.id.phone);
        llopenup = (LinearLayout) ll_header2.findViewById(R.id.tv_zjdetail_zcshort2);
        llopenup2 = (LinearLayout) ll_header2.findViewById(R.id.tv_zjdetail_keshi1);
        tv_zjdetail_name = (TextView) ll_header2.findViewById(R.id.rl_down);
        zhankai = (TextView) ll_header2.findViewById(R.id.llopenup);
        zhankai2 = (TextView) ll_header2.findViewById(R.id.llopenup2);
        tv_tv_zjdetail_title = (TextView) ll_header2.findViewById(R.id.ll_top);
        tv_tv_zjdetail_addre = (TextView) ll_header2.findViewById(R.id.llfree6);
        tv_tv_zjdetail_hosptial = (TextView) ll_header2.findViewById(R.id.layou2345);
        tv_zjdetail_zc = (TextView) ll_header2.findViewById(R.id.tv_tv_zjdetail_addre);
        tv_zjdetail_zc2 = (TextView) ll_header2.findViewById(R.id.ll_zhuanjia_detail2);
        tv_zjdetail_grjs = (TextView) ll_header2.findViewById(R.id.tv_zjdetail_grjslong2);
        tv_zjdetail_grjs2 = (TextView) ll_header2.findViewById(R.id.zhankai2);
        llfree = (LinearLayout) ll_header2.findViewById(R.id.tv_tv_zjdetail_title);
        llfree1 = (LinearLayout) ll_header2.findViewById(R.id.ivqd);
        llfree2 = (LinearLayout) ll_header2.findViewById(R.id.llfree);
        llfree3 = (LinearLayout) ll_header2.findViewById(R.id.tv_money);
        llfree4 = (LinearLayout) ll_header2.findViewById(R.id.tv_money2);
        llfree5 = (LinearLayout) ll_header2.findViewById(R.id.tv_money3);
        llfree6 = (LinearLayout) ll_header2.findViewById(R.id.tv_money5);
        llfree7 = (LinearLayout) ll_header2.findViewById(R.id.tv_money4);
        tv_money = (TextView) ll_header2.findViewById(R.id.ll_zhuanjia_detail24);
        tv_money2 = (TextView) ll_header2.findViewById(R.id.llfree1);
        tv_money3 = (TextView) ll_header2.findViewById(R.id.llfree2);
        tv_money4 = (TextView) ll_header2.findViewById(R.id.llfree3);
        tv_money5 = (TextView) ll_header2.findViewById(R.id.llfree4);
        tv_money6 = (TextView) ll_header2.findViewById(R.id.llfree7);
        tv_money7 = (TextView) ll_header2.findViewById(R.id.llfree5);
        // The two consultation buttons live in the activity layout, not in the header, so they are
        // found through the activity.
        zjdetail_btn_ans = (Button) findViewById(R.id.edt_tuwen_tel);
        zjdetail_btn_addnum = (Button) findViewById(R.id.common_view);
        zjdetail_guanzhu = (Button) ll_header2.findViewById(R.id.zhankai);
        zjdetail_guanzhu.setOnClickListener(this);
        // The short specialty and profile views start visible and their duplicates start hidden;
        // the expand listeners below receive this activity.
        tv_zjdetail_zc.setVisibility(View.VISIBLE);
        tv_zjdetail_zc2.setVisibility(View.GONE);
        tv_zjdetail_grjs.setVisibility(View.VISIBLE);
        tv_zjdetail_grjs2.setVisibility(View.GONE);
        llopenup.setOnClickListener(new ExpandDetailClickListener(this));
        llopenup2.setOnClickListener(new ExpandZhuanjiaZcClickListener(this));
        // 底部按钮
        zjdetail_btn_ans.setOnClickListener(this);
        zjdetail_btn_addnum.setOnClickListener(this);
        // The footer stays hidden until something makes it visible. Clicks on it go to
        // LoadDetailPageClickListener.
        tailView.setVisibility(View.GONE);
        mAdaptor = new MyRatingsAdaptor2(this);
        // Starts empty; networkCallBack case 4 fills it through setContacts and case 5 through
        // addConstacts.
        zhuanjia_xq_list.setAdapter(mAdaptor);// 绑定专家评价列表数据源
        tailView.setOnClickListener(new LoadDetailPageClickListener(this));
        zhuanjia_xq_list
                .setOnScrollListener(new ZhuanjiaDetailScrollListener(
                        this));
        // The share button lives in the activity layout. It is made visible, labelled here, and
        // handled in the R.id.adj_wzys case of onClick.
        bar_right_share = (Button) findViewById(R.id.adj_wzys);
        bar_right_share.setVisibility(View.VISIBLE);
        bar_right_share.setText("分享");
        bar_right_share.setOnClickListener(this);
    }

    private void doNetWork() {
        // Requests the specialist detail as code 1, passing R.string.pjnr as the second argument
        // where the ratings and follow requests pass an empty string. Its reply drives the whole
        // header in networkCallBack case 1.
        try {
            JsonObject jo = new JsonObject();
            JsonObject jo2 = new JsonObject();
            if (!(Integer.valueOf(doctorId).toString().equals(null))) {
                jo2.addProperty("Id", doctorId);
            } else {
                jo2.addProperty("Id", "");
            }
            jo.add("body", jo2);
            jo.add("header", MainActivity.headerString);
            requestPostAsyncRequest(1, getString(R.string.pjnr),
                    "https://api.example:9000/AppApI3/api/Specialist/GetSpecialistDetail", jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts drawable i above the text and routes the view's clicks to onClick. setBounds to the
     * minimum size is needed because setCompoundDrawables, unlike its WithIntrinsicBounds variant,
     * draws with whatever bounds the drawable already has.
     */
    private void fourpicture(TextView textview, int i) {
        Drawable img = getResources().getDrawable(i);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        textview.setCompoundDrawables(null, img, null, null);
        textview.setOnClickListener(this);
    }

    /**
     * Same icon placement as fourpicture but without registering a click listener; used for the
     * video and consultation icons.
     */
    private void fourpicture1(TextView textview, int i) {
        Drawable img = getResources().getDrawable(i);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        textview.setCompoundDrawables(null, img, null, null);
    }

    /**
     * Like fourpicture1, but also removes the view's background; setBackground needs API 16, the
     * level named in the class's TargetApi.
     */
    private void fourpicture2(TextView textview, int i) {
        Drawable img = getResources().getDrawable(i);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        textview.setCompoundDrawables(null, img, null, null);
        textview.setBackground(null);
    }

    /**
     * 网络结果回调
     *
     * @param message
     */
    @Override
    protected void networkCallBack(AsyncTaskMessage message) {
        // For codes 1 through 7, message.what == 1 marks success. Codes 10 and 11 treat what
        // values 2, 3 and 4 as separate outcomes of the ToAsk request.
        switch (message.requestCode) {

            case 1:
                // The tag list is reset before the reply is parsed. On a failed or unparsable
                // reply it stays empty and the header is left untouched.
                biaoqian = new ArrayList<Biaoqian>();
                if (message.what == 1) {
                    detailItem = JsonUtils.getBean(message.result,
                            ZhuanjiaDetailItem.class);
                    if (detailItem != null) {
                        // Sets the follow button text from isFollow; a value other than 0 or 1
                        // leaves the current text.
                        isFollow = detailItem.getIsFollow();
                        if (isFollow == 1) {
                            zjdetail_guanzhu.setText("已关注");
                        } else if (isFollow == 0) {
                            zjdetail_guanzhu.setText("关注");
                        }
                        // The avatar uses the round loader options and the QR code uses the plain
                        // image options, both loaded through the shared image loader.
                        GlobalApplication.getImageLoader().displayImage(
                                detailItem.getDetailsProfilePicture(),
                                iv_zjdetail_img, GlobalApplication.getLoaderOptionsFace_round213());
                        GlobalApplication.getImageLoader().displayImage(
                                detailItem.getQRCodeUrl(), ivqd,
                                GlobalApplication.getLoaderOptionsImage1());
                        // Each service counts as open only when its Open* field is exactly the
                        // string "1"; null or any other value picks the second drawable and clears
                        // the flag onClick checks. For example, OpenTel "1" lets the R.id.tv_majh
                        // click go on to its dialog.
                        if (detailItem.getOpenAsk() != null && detailItem.getOpenAsk().equals("1")) {
                            fourpicture(tv_mswz, R.drawable.sy_jzdhen);
                            isEnableOpenAsk = true;
                        } else {
                            fourpicture(tv_mswz, R.drawable.sy_kwkd);
                            isEnableOpenAsk = false;
                        }
                        if (detailItem.getOpenEmergency() != null && detailItem.getOpenEmergency().equals("1")) {
                            fourpicture(tv_jzjh, R.drawable.sy_dhyyen);
                            isEnableOpenEmergency = true;
                        } else {
                            fourpicture(tv_jzjh, R.drawable.sy_hz);
                            isEnableOpenEmergency = false;
                        }
                        if (detailItem.getOpenTel() != null && detailItem.getOpenTel().equals("1")) {
                            fourpicture(tv_dhyy, R.drawable.sun);
                            isEnableOpenTel = true;
                        } else {
                            fourpicture(tv_dhyy, R.drawable.swk);
                            isEnableOpenTel = false;
                        }
                        if (detailItem.getOpenAddNum() != null && detailItem.getOpenAddNum().equals("1")) {
                            fourpicture(tv_majh, R.drawable.sy_jhmz);
                            isEnableOpenAddNum = true;
                        } else {
                            fourpicture(tv_majh, R.drawable.sy_jzdh);
                            isEnableOpenAddNum = false;
                        }
                        // The video and consultation icons use fourpicture1, so changing their
                        // state never adds a click listener.
                        if (detailItem.getOpenVideo() != null && detailItem.getOpenVideo().equals("1")) {
                            fourpicture1(tv_spwz, R.drawable.sy_small_mswz);
                            isEnableOpenVideo = true;
                        } else {
                            fourpicture1(tv_spwz, R.drawable.sy_small_spwz);
                            isEnableOpenVideo = false;
                        }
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
                        // The consultation icon shows as enabled when either group or first
                        // consultation is open, matching the either-flag gate in the R.id.tv_hz
                        // click case.
                        if ((detailItem.getOpenGroupCon() != null && detailItem.getOpenGroupCon().equals("1")) || (detailItem.getOpenFirstCon() != null && detailItem.getOpenFirstCon().equals("1"))) {
                            fourpicture1(tv_hz, R.drawable.sy);
                        } else {
                            fourpicture1(tv_hz, R.drawable.sy_dhwz);
                        }
                        //属性
                        tv_zjdetail_name.setText(detailItem.getSpecialistName());
                        // Falls back to an empty department name when HospitalDepartment is null.
                        String keshiName = "";
                        if (detailItem.HospitalDepartment != null) {
                            keshiName = detailItem.HospitalDepartment.DisplayName;
                        }
                        tv_zjdetail_keshi.setText(keshiName);// 科室
                        tv_tv_zjdetail_title.setText(detailItem.getTitle());// 职称
                        // 医院
                        tv_tv_zjdetail_addre.setText(detailItem.getHospitalName());
                        tv_tv_zjdetail_hosptial.setText(detailItem.getHospitalName());

                        // 擅长
                        tv_zjdetail_zc.setText(detailItem.getSpecialty());
                        tv_zjdetail_zc2.setText(detailItem.getSpecialty());
                        if (tv_zjdetail_zc.getLineCount() > 3) {
                            zhankai2.setVisibility(View.VISIBLE);
                        }
                        // 个人经历
                        tv_zjdetail_grjs.setText(detailItem.getProfile());
                        tv_zjdetail_grjs2.setText(detailItem.getProfile());
                        if (tv_zjdetail_grjs.getLineCount() > 3) {
                            zhankai.setVisibility(View.VISIBLE);
                        }
                        //钱
                        if ((detailItem.getAskAmount() != null && !(detailItem.getAskAmount().equals("")))) {
                            if (isEnableOpenAsk) {
                                if (detailItem.getAskAmount() == 0) {
                                    tv_money.setText(getResources().getString(R.string.error_smzl));
                                } else {
                                    tv_money.setText(DoubleUtil.double2StrPoint2FreeYuanPerTime(detailItem.getAskAmount()) + getResources().getString(R.string.tips13));
                                }
                            } else {
                                tv_money.setText(getResources().getString(R.string.vedio_hospital));
                                tv_money.setTextColor(getResources().getColor(R.color.bg_search_bar));
                            }
                        } else {
                            llfree1.setVisibility(View.GONE);
                        }
                        if ((detailItem.getAddNumAmount() != null && !(detailItem.getAddNumAmount().equals("")))) {
                            if (isEnableOpenAddNum) {
                                // When add-number is open, the row shows the fixed text 已开通
                                // whatever the amount is.
                                tv_money2.setText("已开通");
                            } else {
                                tv_money2.setText(getResources().getString(R.string.vedio_hospital));
                                tv_money2.setTextColor(getResources().getColor(R.color.bg_search_bar));
                            }
                        } else {
                            llfree2.setVisibility(View.GONE);
                        }
                        if ((detailItem.getTelAmount() != null && !(detailItem.getTelAmount().equals("")))) {
                            if (isEnableOpenTel) {
                                if (detailItem.getTelAmount() == 0) {
                                    tv_money3.setText(getResources().getString(R.string.error_smzl));
                                } else {
                                    tv_money3.setText(detailItem.getTelAmount() + getResources().getString(R.string.xxtxsz));
                                }
                            } else {
                                tv_money3.setText(getResources().getString(R.string.vedio_hospital));
                                tv_money3.setTextColor(getResources().getColor(R.color.bg_search_bar));
                            }
                        } else {
                            llfree3.setVisibility(View.GONE);
                        }
                        if ((detailItem.getEmergencyAmount() != null && !(detailItem.getEmergencyAmount().equals("")))) {
                            if (isEnableOpenEmergency) {
                                if (detailItem.getEmergencyAmount() == 0) {
                                    tv_money4.setText(getResources().getString(R.string.error_smzl));
                                } else {
                                    tv_money4.setText(detailItem.getEmergencyAmount() + getResources().getString(R.string.xxtxsz));
                                }
                            } else {
                                tv_money4.setText(getResources().getString(R.string.vedio_hospital));
                                tv_money4.setTextColor(getResources().getColor(R.color.bg_search_bar));
                            }
                        } else {
                            llfree4.setVisibility(View.GONE);
                        }
                        if ((detailItem.getVideoAmount() != null && !(detailItem.getVideoAmount().equals("")))) {
                            if (isEnableOpenVideo) {
                                // A formatted video price is cut after its first slash and 分钟 is
                                // appended, so "a/b" becomes "a/分钟". With no slash, indexOf gives
                                // -1, substring(0, 0) yields an empty prefix, and only 分钟 is
                                // shown.
                                String str = DoubleUtil.double2StrPoint2FreeYuanPerTime(detailItem.getVideoAmount());
                                if (!"免费".equals(str)) {
                                    str = str.substring(0, (str.indexOf("/") + 1));
                                    tv_money5.setText(str + "分钟");
                                } else {
                                    tv_money5.setText("免费");
                                }
                            } else {
                                tv_money5.setText(getResources().getString(R.string.vedio_hospital));
                                tv_money5.setTextColor(getResources().getColor(R.color.bg_search_bar));
                            }
                        } else {
                            llfree5.setVisibility(View.GONE);
                        }
                        // The first and group consultation prices have no null check and no hidden
                        // row. They are formatted by DoubleUtil when open and otherwise show
                        // R.string.vedio_hospital.
                        if (isEnableOpenFirstGroup) {
                            tv_money6.setText(DoubleUtil.double2StrPoint2FreeYuanPerTime(detailItem.getFirstConAmount()));
                        } else {
                            tv_money6.setText(getResources().getString(R.string.vedio_hospital));
                            tv_money6.setTextColor(getResources().getColor(R.color.bg_search_bar));
                        }
                        if (isEnableOpenGroupCon) {
                            tv_money7.setText(DoubleUtil.double2StrPoint2FreeYuanPerTime(detailItem.getGroupConAmount()));
                        } else {
                            tv_money7.setText(getResources().getString(R.string.vedio_hospital));
                            tv_money7.setTextColor(getResources().getColor(R.color.bg_search_bar));
                        }
                        MyVersionTool.showORnot(llfree5);
                        // 标签
                        biaoqian = detailItem.getImpressions();
                        if (biaoqian != null) {
                            FlowLayout flowLayout = (FlowLayout) ll_header2
                                    .findViewById(R.id.tv_zjdetail_grjslong);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER_VERTICAL;
                            for (int i = 0; i < biaoqian.size(); i++) {
                                Biaoqian mBiaoqian = biaoqian.get(i);
                                tvNav = new TextView(this);
                                tvNav.setTextSize(13);
                                tvNav.setText(mBiaoqian.getImpression() + "("
                                        + mBiaoqian.getCount() + ")");
                                tvNav.setBackgroundResource(R.anim.flag_0444);
                                tvNav.setTag(false);
                                tvNav.setTextColor(getResources().getColor(
                                        R.color.primary_text_default_material_light));
                                tvNav.setGravity(Gravity.CENTER_HORIZONTAL);
                                flowLayout.addView(tvNav, params);

                            }
                        }
                    }
                }
                break;
            case 2:

                // Parses the reply's "Items" array into tags and appends them at 15sp to the
                // FlowLayout R.id.et_bqmc, which is looked up in the activity layout rather than
                // in the header.
                biaoqian = new ArrayList<Biaoqian>();
                if (message.what == 1) {
                    biaoqian.addAll(JsonUtils.getBeanList(message.result, "Items",
                            Biaoqian.class));
                    if (biaoqian != null) {
                        FlowLayout flowLayout = (FlowLayout) findViewById(R.id.et_bqmc);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER_VERTICAL;
                        for (int i = 0; i < biaoqian.size(); i++) {
                            Biaoqian mBiaoqian = biaoqian.get(i);
                            tvNav = new TextView(this);
                            tvNav.setTextSize(15);
                            tvNav.setText(mBiaoqian.getImpression() + "("
                                    + mBiaoqian.getCount() + ")");
                            tvNav.setBackgroundResource(R.anim.flag_0444);
                            tvNav.setTag(false);
                            tvNav.setTextColor(getResources().getColor(
                                    R.color.primary_text_default_material_light));
                            tvNav.setGravity(Gravity.CENTER_HORIZONTAL);
                            flowLayout.addView(tvNav, params);

                        }
                    }
                }
                break;

            case 3:
                // A successful CancelFollow sets R.string.grxx, the text the follow click treats
                // as not yet followed.
                if (message.what == 1) {
                    zjdetail_guanzhu.setText(getResources().getString(R.string.grxx));
                }
                break;

            case 4:
                // The first page replaces the adapter's list. For example, a reply with 7 ratings
                // is fewer than Len (10), so allLoad becomes false and the footer is removed.
                myRatingsListItem = new ArrayList<MyRatings>();
                if (message.what == 1) {
                    myRatingsListItem.addAll(JsonUtils.getBeanList(
                            message.result, "Items", MyRatings.class));

                    mAdaptor.setContacts(myRatingsListItem);
                    mAdaptor.notifyDataSetChanged();
                    if (myRatingsListItem.size() < Len) {
                        allLoad = false;
                        hideListFooter();
                    }
                }
                break;

            case 5:
                // Later pages are appended. A short page removes the footer, and a failed reply
                // puts the footer back in its non-loading state through resetListFooter.
                if (message.what == 1) {
                    List<MyRatings> tmpList = new ArrayList<MyRatings>();
                    tmpList.addAll(JsonUtils.getBeanList(message.result, "Items",
                            MyRatings.class));
                    mAdaptor.addConstacts(tmpList);
                    mAdaptor.notifyDataSetChanged();
                    if (tmpList.size() < Len) {
                        allLoad = false;
                        hideListFooter();
                    }
                    break;
                } else {
                    resetListFooter();
                    break;
                }
            case 7:
                // A successful Follow sets R.string.zdxqjl, the text the follow click maps to
                // CancelFollow.
                if (message.what == 1) {
                    zjdetail_guanzhu.setText(getResources().getString(R.string.zdxqjl));

                }
                break;
            case 10:
                // what == 3 shows a dialog whose positive button uses
                // ZhuanjiaDetailGoToWhereListener and negative button uses
                // ZhuanjiaDetailCancelListener. The return skips all parsing below.
                if (message.what == 3) {//要弹出回访框了
                    new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.common_dialog))
                            .setTitle(R.string.dialog_ljgx)
                            .setMessage(getString(R.string.answerdess))
                            .setPositiveButton(
                                    R.string.dialog_cancle,
                                    new ZhuanjiaDetailGoToWhereListener(this))
                            .setNegativeButton(R.string.dhfw,
                                    new ZhuanjiaDetailCancelListener(this)).show();
                    return;
                }
                // The reply is read twice: once as a MessagePanDuan2 bean, and once for its
                // integer "Id" field. A JSON failure only prints, leaving Id at its previous
                // value.
                messagePanDuan2 = JsonUtils.getBean(message.result,
                        MessagePanDuan2.class);
                try {
                    JSONObject jsonObject = new JSONObject(message.result);
                    Id = jsonObject.getInt("Id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // what == 4 builds a FromUser from the doctor's detail (name, id, picture, gender
                // 0), passes it to Zhifu.ChuangjiWenzhen with the consultation id, then opens
                // PayActivity with R.string.tips17 as the fee label. It needs detailItem from the
                // code 1 reply.
                if (message.what == 4) {
                    patient = new FromUser();
                    patient.setDisplayName(detailItem.getSpecialistName());
                    patient.setGender(0);
                    patient.setId(detailItem.getId());
                    patient.setProfilePicture(detailItem.getDetailsProfilePicture());
                    Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(), patient);
                    intentToPay(Id, messagePanDuan2, detailItem, getResources().getString(R.string.tips17), TAG);
                }
                if (message.what == 1) {
                }
                // what == 2 broadcasts Open_WenZhen_FromLookAdd, sends close broadcasts to the
                // list screen named by from, then finishes this activity and shows a long toast.
                if (message.what == 2) {
                    this.sendBroadcast(new Intent("Open_WenZhen_FromLookAdd"));
                    if ("ZhuanjiaKeshiListViewActivity".equals(from)) {
                        this.sendBroadcast(new Intent("close_ZhuanjiaKeshiListViewActivity"));
                        Intent intent = new Intent();
                        intent.setClassName("com.soldenia.patient", "com.soldenia.patient.KeshiActivity");
                        // close_keshi_GridView is sent only when the package manager resolves
                        // KeshiActivity inside this app package.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            this.sendBroadcast(new Intent("close_keshi_GridView"));
                        }
                    }
                    if ("ZhuanjiaKeshiListView2Activity".equals(from)) {
                        this.sendBroadcast(new Intent("close_ZhuanjiaKeshiListView2Activity"));
                    }
                    finish();
                    ToastUtil.showToastLong(getResources().getString(R.string.toast_input_phoneno_error));

                }
                break;
            case 11:
                // Same flow as case 10, but the dialog uses the GoToWhere2 and Dismiss listeners
                // and the payment fee label is R.string.tips15.
                if (message.what == 3) {//要弹出回访框了
                    new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.common_dialog))
                            .setTitle(R.string.dialog_ljgx)
                            .setMessage(getString(R.string.answerdess))
                            .setPositiveButton(
                                    R.string.dialog_cancle,
                                    new ZhuanjiaDetailGoToWhere2Listener(this))
                            .setNegativeButton(R.string.dhfw,
                                    new ZhuanjiaDetailDismissListener(this)).show();
                    return;
                }
                messagePanDuan2 = JsonUtils.getBean(message.result,
                        MessagePanDuan2.class);
                try {
                    JSONObject jsonObject = new JSONObject(message.result);
                    Id = jsonObject.getInt("Id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Needs detailItem from the code 1 reply, just like the what == 4 branch of case
                // 10.
                if (message.what == 4) {
                    patient = new FromUser();
                    patient.setDisplayName(detailItem.getSpecialistName());
                    patient.setGender(0);
                    patient.setId(detailItem.getId());
                    patient.setProfilePicture(detailItem.getDetailsProfilePicture());
                    Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(), patient);
                    intentToPay(Id, messagePanDuan2, detailItem, getResources().getString(R.string.tips15), TAG);
                }
                if (message.what == 1) {
                }
                if (message.what == 2) {
                    this.sendBroadcast(new Intent("Open_WenZhen_FromLookAdd"));
                    if ("ZhuanjiaKeshiListViewActivity".equals(from)) {
                        this.sendBroadcast(new Intent("close_ZhuanjiaKeshiListViewActivity"));
                        Intent intent = new Intent();
                        intent.setClassName("com.soldenia.patient", "com.soldenia.patient.KeshiActivity");
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            this.sendBroadcast(new Intent("close_keshi_GridView"));
                        }
                    }
                    if ("ZhuanjiaKeshiListView2Activity".equals(from)) {
                        this.sendBroadcast(new Intent("close_ZhuanjiaKeshiListView2Activity"));
                    }
                    finish();
                    ToastUtil.showToastLong(getResources().getString(R.string.toast_input_phoneno_error));

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each case id below belongs to the field bound to it in initUI, which often carries a
        // different name.
        switch (v.getId()) {
            // Follow button. A logged-out user goes to LoginActivity with i6 "MyActivity" and this
            // screen finishes. Otherwise the button text picks CancelFollow or Follow, and any
            // other text does nothing.
            case R.id.zhankai:
                if (CacheUtil.getUser() == null) {
                    Intent intent = new Intent(ZhuanjiaDetailActivity.this,
                            LoginActivity.class);
                    intent.putExtra("i6",
                            "MyActivity");
                    startActivity(intent);
                    finish();
                } else {
                    if (zjdetail_guanzhu.getText().toString()
                            .equals(getResources().getString(R.string.zdxqjl))) {
                        doNetWork5(detailItem.getId());
                    } else if (zjdetail_guanzhu.getText().toString()
                            .equals(getResources().getString(R.string.grxx))) {
                        doNetWork2(detailItem.getId());
                    }
                }
                break;
            // Share button; it uses the same login redirect as the follow case and shares only for
            // a logged-in user.
            case R.id.adj_wzys:
                if (CacheUtil.getUser() == null) {
                    Intent intent = new Intent(ZhuanjiaDetailActivity.this,
                            LoginActivity.class);
                    intent.putExtra("i6",
                            "MyActivity");
                    startActivity(intent);
                    finish();
                } else {
                    showShare();
                    break;
                }
                break;
            // 医群筛选
            case R.id.grid2:
                if (!PanDuanToInfo()) break;
                DialogUtil.showDialogYqss(
                        mContext,
                        -1,
                        getResources().getString(R.string.zjzzhjxzz),
                        getResources().getString(
                                R.string.toast_input_quotes_error),
                        new ZhuanjiaDetailOrderDialogListener(
                                this));
                break;

            // View tv_jzjh (emergency). The flag is checked before PanDuanToInfo, so a closed
            // service does nothing at all.
            case R.id.tv_mswz:
                if (isEnableOpenEmergency) {
                    if (!PanDuanToInfo()) break;
                    DialogUtil.showDialogTelephone2AddNum(mContext, -1,
                            getResources().getString(R.string.szdoctor),
                            getResources().getString(R.string.jxz),
                            new ZhuanjiaDetailJzDialogListener(this));
                }
                break;
            // View tv_mswz (ask). PanDuanToInfo runs before the flag, so the login or profile
            // redirect happens even when asking is closed. isLocalZennelor == 1 picks the
            // showDialogTz dialog instead.
            case R.id.tv_dhyy:
                if (!PanDuanToInfo()) break;
                if (isEnableOpenAsk) {
                    if (GlobalApplication.isLocalZennelor == 1)
                        DialogUtil.showDialogTz(mContext,
                                getResources().getString(
                                        R.string.dialog_ljgx),
                                getResources().getString(R.string.save),
                                getResources().getString(
                                        R.string.dialog_question_dial),
                                getResources().getString(
                                        R.string.dialog_confirm),
                                new ZhuanjiaDetailHospitalPromptListener(this));
                    else
                        DialogUtil.showDialogTelephone2AddNum(mContext, -1,
                                getResources().getString(R.string.szks),
                                getResources().getString(R.string.vedio_qxzsj),
                                new ZhuanjiaDetailNewDialogListener(this));
                }
                break;
            // View tv_dhyy (telephone); the flag is checked first, then login and profile.
            case R.id.tv_majh:
                if (isEnableOpenTel) {
                    if (!PanDuanToInfo()) break;
                    DialogUtil.showDialogTelephone2AddNum(mContext, -1,
                            getResources().getString(R.string.szdq),
                            getResources().getString(R.string.dh_num2),
                            new ZhuanjiaDetailPhoneDialogListener(this));
                }
                break;
            // View tv_majh (add number); when isLocalZennelor is 1 it only shows a toast instead
            // of the dialog.
            case R.id.ll_spwz:
                if (isEnableOpenAddNum) {
                    if (!PanDuanToInfo()) break;
                    if (GlobalApplication.isLocalZennelor == 1) {
                        ToastUtil.showToastLong("敬请期待");
                    } else
                        DialogUtil.showDialogTelephone2AddNum(mContext, -1,
                                getResources().getString(R.string.syyd),
                                getResources().getString(R.string.jh_hznl),
                                new ZhuanjiaDetailJhDialogListener(this));
                }
                break;
            // Container ll_spwz. PanDuanToInfo's result is ignored, so the toast shows even after
            // a redirect has started.
            case R.id.ll_hz:
                PanDuanToInfo();
                ToastUtil.showToastLong("敬请期待");
                break;
            // Container ll_hz (consultation). It opens when either group or first consultation is
            // open, and the isLocalZennelor value picks the dialog text and listener.
            case R.id.tv_hz:
                if (isEnableOpenGroupCon || isEnableOpenFirstGroup) {
                    if (!PanDuanToInfo()) break;
                    if (GlobalApplication.isLocalZennelor == 1) {
                        DialogUtil.showDialogTelephone2AddNum(mContext, -1,
                                getResources().getString(R.string.ks_ksqr_end),
                                getResources().getString(R.string.hzfinish),
                                new ZhuanjiaDetailNoopDialogListener(this));

                    } else
                        DialogUtil.showDialogTelephone2AddNum(mContext, -1,
                                getResources().getString(R.string.szys),
                                getResources().getString(R.string.hzfinish),
                                new ZhuanjiaDetailGroupDialogListener(this));

                }
                break;
            // Container ll_yqzz; it only shows a short toast.
            case R.id.tv_yqzz:
                ToastUtil.showToastShort(R.string.xbbnwk);
                break;
            // Ask button. These are the same login and display-name checks as PanDuanToInfo,
            // written inline; only then is ToAsk posted as code 10 with validation flag 1.
            case R.id.edt_tuwen_tel:
                if (CacheUtil.getUser() == null) {
                    Intent intent = new Intent(ZhuanjiaDetailActivity.this,
                            LoginActivity.class);
                    intent.putExtra("i6",
                            ZhuanjiaDetailActivity.TAG);
                    startActivity(intent);
                } else {
                    String patientName = CacheUtil.getUser()
                            .getDisplayName();
                    if ((CacheUtil.getUser() != null)
                            && (patientName == null || patientName.equals(""))) {
                        Intent intent = new Intent(this,
                                DataEditActivity.class);
                        intent.putExtra("i6",
                                "ZhuanjiaActivity");
                        startActivity(intent);
                        ToastUtil.showToastLong(getResources().getString(
                                R.string.yqzz));
                    } else {
                        doNetWorkGoToWhere(CacheUtil.getUser().getId(), doctorId, 1);
                    }
                }
                break;
            // Add-number button; same checks as the ask button, then ToAsk is posted as code 11
            // with validation flag 1.
            case R.id.common_view:
                if (CacheUtil.getUser() == null) {
                    Intent intent = new Intent(ZhuanjiaDetailActivity.this,
                            LoginActivity.class);
                    intent.putExtra("i6",
                            ZhuanjiaDetailActivity.TAG);
                    startActivity(intent);
                } else {
                    String patientName = CacheUtil.getUser()
                            .getDisplayName();
                    if ((CacheUtil.getUser() != null)
                            && (patientName == null || patientName.equals(""))) {
                        Intent intent = new Intent(this,
                                DataEditActivity.class);
                        intent.putExtra("i6",
                                "ZhuanjiaActivity");
                        startActivity(intent);
                        ToastUtil.showToastLong(getResources().getString(
                                R.string.yqzz));
                    } else {
                        doNetWorkGoToWhere2(CacheUtil.getUser().getId(), doctorId, 1);
                    }
                }
                break;
        }
    }

    /**
     * Returns true only when a user is cached and has a non-empty display name. Otherwise it
     * starts LoginActivity with i6 set to TAG, or DataEditActivity with a long toast, and returns
     * false.
     */
    private boolean PanDuanToInfo() {
        if (CacheUtil.getUser() == null) {
            Intent intent = new Intent(ZhuanjiaDetailActivity.this,
                    LoginActivity.class);
            intent.putExtra("i6",
                    ZhuanjiaDetailActivity.TAG);
            startActivity(intent);
            return false;
        } else {
            String patientName = CacheUtil.getUser()
                    .getDisplayName();
            if ((CacheUtil.getUser() != null)
                    && (patientName == null || patientName.equals(""))) {
                Intent intent = new Intent(this,
                        DataEditActivity.class);
                intent.putExtra("i6",
                        "ZhuanjiaActivity");
                startActivity(intent);
                ToastUtil.showToastLong(getResources().getString(
                        R.string.yqzz));
                return false;
            }
        }
        return true;
    }

    /**
     * 判断问诊去向
     */
    final void doNetWorkGoToWhere(int patientId, int doctorId, int isValidatePatientCount) {
        // Posts ToAsk as code 10 with IsAddNumber 1, the doctor id under the key doctroId,
        // scanType and cooSpId as ScanType and ScanValue, and the given validation flag.
        try {
            JsonObject jo = new JsonObject();
            JsonObject jo2 = new JsonObject();
            jo2.addProperty("IsAddNumber", 1);
            jo2.addProperty("doctroId", doctorId);
            jo2.addProperty("ScanType", scanType);
            jo2.addProperty("ScanValue", cooSpId);
            jo2.addProperty("isValidatePatientCount", isValidatePatientCount);
            jo.add("body", jo2);
            jo.add("header", MainActivity.headerString);
            requestPostAsyncRequest(10, getString(R.string.pjnr),
                    "https://api.example:9000/AppApI3/api/Consultation/ToAsk", jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the same ToAsk body with IsAddNumber 0, and its reply is handled as code 11.
     */
    final void doNetWorkGoToWhere2(int patientId, int doctorId, int isValidatePatientCount) {
        try {
            JsonObject jo = new JsonObject();
            JsonObject jo2 = new JsonObject();
            jo2.addProperty("IsAddNumber", 0);
            jo2.addProperty("doctroId", doctorId);
            jo2.addProperty("ScanType", scanType);
            jo2.addProperty("ScanValue", cooSpId);
            jo2.addProperty("isValidatePatientCount", isValidatePatientCount);
            jo.add("body", jo2);
            jo.add("header", MainActivity.headerString);
            requestPostAsyncRequest(11, getString(R.string.pjnr),
                    "https://api.example:9000/AppApI3/api/Consultation/ToAsk", jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the footer and detaches it from the list once the final page has been read.
     */
    private void hideListFooter() {
        tailView.setVisibility(View.GONE);
        zhuanjia_xq_list.removeFooterView(tailView);
    }

    /**
     * Shows the footer with btn_cancel visible and imgSelect hidden; resetListFooter does the
     * reverse.
     */
    final void setListFooterLoading() {
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.imgSelect).setVisibility(View.GONE);
    }

    /**
     * Shows the footer in its idle form, with imgSelect visible and btn_cancel hidden; the failure
     * branch of case 5 calls it.
     */
    private void resetListFooter() {
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        tailView.findViewById(R.id.imgSelect).setVisibility(View.VISIBLE);
    }

    // 跳转到支付界面
    private void intentToPay(int id, MessagePanDuan2 messagePanDuan, ZhuanjiaDetailItem mZhuanjia, String fee, String from) {
        // PayActivity gets i1 the ToAsk bean, i9 the doctor detail, i10 the fee label, i7 the
        // source tag and i11 the consultation Id.
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("i1", messagePanDuan);
        intent.putExtra("i9", mZhuanjia);
        intent.putExtra("i10", fee);
        intent.putExtra("i7", from);
        intent.putExtra("i11", id);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // On success, each payment request code opens MainActivity with its own action (JH j3,
        // PHONE j5, JZ j6, VIDEO j7, GROUP j8, WZ j4), then leaves through onBackPressed. Every
        // branch except WZ also sets is_bl_jhfw_default and currentOrderTag to the matching order.
        if (requestCode == ConstantUtil.REQUEST_JH_PAY) {
            if (resultCode == ConstantUtil.REQUEST_JH_PAY_SUCCESS) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setAction("j3");
                GlobalApplication.is_bl_jhfw_default = true;
                GlobalApplication.currentOrderTag = GlobalApplication.ORDER_JH;
                startActivity(intent);
                this.onBackPressed();

            } else if (resultCode == ConstantUtil.REQUEST_JH_PAY_FAILED) {
                this.onBackPressed();
            }
        } else if (requestCode == ConstantUtil.REQUEST_PHONE_PAY) {
            if (resultCode == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setAction("j5");
                GlobalApplication.is_bl_jhfw_default = true;
                GlobalApplication.currentOrderTag = GlobalApplication.ORDER_PHONE;
                startActivity(intent);
                this.onBackPressed();
            }
        } else if (requestCode == ConstantUtil.REQUEST_JZ_PAY) {
            if (resultCode == ConstantUtil.REQUEST_JZ_PAY_SUCCESS) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setAction("j6");
                GlobalApplication.is_bl_jhfw_default = true;
                GlobalApplication.currentOrderTag = GlobalApplication.ORDER_JZ;
                startActivity(intent);
                this.onBackPressed();
            }
        }
        else if (requestCode == ConstantUtil.REQUEST_VIDEO_PAY) {
            if (resultCode == ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setAction("j7");
                GlobalApplication.is_bl_jhfw_default = true;
                GlobalApplication.currentOrderTag = GlobalApplication.ORDER_VIDEO;
                startActivity(intent);
                this.onBackPressed();
            }
        }
        else if (requestCode == ConstantUtil.REQUEST_GROUP_PAY) {
            if (resultCode == ConstantUtil.REQUEST_GROUP_PAY_SUCCESS) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setAction("j8");
                GlobalApplication.is_bl_jhfw_default = true;
                GlobalApplication.currentOrderTag = GlobalApplication.ORDER_GROUP;
                startActivity(intent);
                this.onBackPressed();
            }
        }
        else if (requestCode == ConstantUtil.REQUEST_WZ_PAY) {
            if (resultCode == ConstantUtil.REQUEST_WZ_PAY_SUCCESS) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setAction("j4");
                startActivity(intent);
                this.onBackPressed();
            }
        }
        // super receives every result, including request codes this method does not match.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Relies on the ShareSDK.initSDK call in onCreate having run before the share screen is built.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        // 分享当前界面截图
        oks.setViewToShare(getWindow().getDecorView());

        // 启动分享GUI
        oks.show(this);
    }
}
