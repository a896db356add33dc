/*
 * Runs a two-step form that builds a medical case and sends it on for the chosen kind of
 * consultation. Step one (sv_one) collects keywords, description, family history, a question and
 * up to nine images. Step two (sv_two) collects the patient's name, age, sex, phone and ID number.
 * The right title button checks whichever step is visible. From step two it fills the shared
 * cmbean, saves it through JiahaoDao, and then, based on serviceType and the "i7" extra, sends a
 * request, opens a detail screen or opens a doctor picker. Network replies for codes 6, 7 and 8
 * open PayActivity, and onActivityResult passes payment outcomes back to the caller. Images live
 * in Bimp's static drr (paths) and bmp (bitmaps) lists, which GridAdapter draws, a quoted case can
 * replace, and onDestroy clears.
 */
package com.soldenia.patient.jiahao;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.dao.JiahaoDao;
import com.soldenia.patient.dao.PatientImageDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseImagesModel;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.CaseModelDoctorId;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.MyData;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.domain.ToAskReq;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.huizhen.HzAddDoctorActivity;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.GetFoucsUtil;
import com.soldenia.patient.utils.IDCardCheckout;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.soldenia.patient.views.QuoteCaseMgr2;
import com.zennelor.PatientManagement;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also its own TextWatcher: onTextChanged switches the right button's runnable
 * according to whether the watched text is empty.
 */
@SuppressLint("CutPasteId")
public class JhTjwzActivityNew  extends BaseNetWorkActivity implements
        TextWatcher, View.OnClickListener {

    Button btn_left;
    Button btn_right;
    private EditText ed_bqmc;
    private EditText ed_ms;
    private RadioGroup rg_12;
    /**
     * Copied into cmbean as the sex value when step two is submitted. Nothing in this class
     * assigns it, so it stays 0 unless code outside this class writes it.
     */
    int rb_12_content;
    RadioButton rb_12;
    RadioButton rb_22;
    EditText login_nl_edit;
    TextView mbar_title;
    /**
     * Read from the "i10" extra. Sent as MainDoctorId in the text-and-image request, inside
     * CaseModelDoctorId for the other requests, and as "cooSpId" to JhZhuanjiadetail.
     */
    private int cooSpId;
    ScrollView sv_one;
    ScrollView sv_two;
    /**
     * Cached results of issv_two and issv_one; each call recomputes them from the current
     * visibility.
     */
    private Boolean istwo = false;
    private Boolean isone = false;
    /**
     * Read from the "i1" extra and used as the doctor id in every outgoing request and intent.
     */
    private int doctroId;
    GridView noScrollgridview;
    GridAdapter adapter;
    /**
     * Request code for the PatientManagement picker. The value 16 keeps it apart from the local
     * codes TAKE_PICTURE 0, TAKE_PHOTO 1 and PHOTO_ACTIVITY 2.
     */
    private static final int ADD_PATIENT_CODE = 16;
    private Button btn_add_patient;
    private MyData myData;
    /**
     * Static, so every instance shares it and the value set by the most recent initUI wins. Read
     * from the "i7" extra as an int.
     */
    public static int serviceType;
    private ZhuanjiaDetailItem detailItem;
    ConsultationApi consultationApi;
    /**
     * Static and never assigned here; doNetWorkJH forwards whatever value it holds.
     */
    public static int ConversationId;
    MessagePanDuan2 messagePanDuan2;
    /**
     * The four tags are the simple class name plus a suffix, e.g. "JhTjwzActivityNew_PHONE".
     * intentToPay passes one of them to PayActivity as "i7".
     */
    public static final String TAG_PHONE = JhTjwzActivityNew.class.getSimpleName()
            .toString() + "_PHONE";
    public static final String TAG_JZ = JhTjwzActivityNew.class.getSimpleName()
            .toString() + "_JZ";
    public static final String TAG_VIDEO = JhTjwzActivityNew.class.getSimpleName()
            .toString() + "_VIDEO";
    public static final String TAG_GROUP = JhTjwzActivityNew.class.getSimpleName()
            .toString() + "_GROUP";
    /**
     * Never assigned in this class, so it is 0 in every CaseModelDoctorId body unless outside code
     * sets it.
     */
    private int cooHospitalId;
    /**
     * Sent as the times argument of every CaseModelDoctorId body.
     */
    private int times = 10;
    private String strContent;
    /**
     * Attached only to the ID-number field in initUI, not to the other inputs.
     */
    private TextWatcher textWatcher = new IdCardTextWatcher(this);
    /**
     * District name from the user-detail reply. It is set to "" when the reply holds null or the
     * literal text "null".
     */
    String strDist = "";
    private ZhuanjiaListItem listItem;
    private int scanType;
    public static final int TAKE_PICTURE = 0;
    /**
     * File path the camera writes its photo to. It is kept in the instance state under "fileUrl"
     * so that a recreated activity can still read the photo in onActivityResult.
     */
    private String path = "";
    JiahaoDao jdservice;
    PatientImageDao pidservice;
    /**
     * The case sent on submit. doNetWorkJH and the group branch hand this same object to other
     * screens through static fields.
     */
    CaseModelD cmbean = new CaseModelD();
    /**
     * Set by initUI(CaseModelD). When present, its id is copied into cmbean on submit so the
     * request refers to the quoted case.
     */
    public CaseModelD quotecmBean;
    private List<PatientImg> listcimss;
    /**
     * These four are captured by canConnectOne and read again at the step-two submit, so they hold
     * the text from the last step-one check that passed.
     */
    private String ed_bqmcString;
    private String ed_msString;
    private String ed_jzsString;
    private String ed_xwdwtString;
    private EditText ed_jzs;
    private EditText ed_xwdwt;
    private TextView tipsnew;
    /**
     * Its view is added to ll_btn in onCreate; the chosen case comes back through
     * QuoteCaseSelectListener.
     */
    QuoteCaseMgr2 quoteCaseMgr;
    private String fromId;

    /**
     * Hides both steps; callers then show exactly one, as initUI does with sv_one.
     */
    final void visgonelayout() {
        sv_one.setVisibility(View.GONE);
        sv_two.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i("UserInfoActivity", "onConfigurationChanged");
        // For a landscape change, the orientation field of the passed configuration is rewritten
        // to portrait before the superclass sees it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("UserInfoActivity", "横屏");
            newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
            newConfig.setTo(newConfig);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("UserInfoActivity", "竖屏");
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // path is restored here as well as in onRestoreInstanceState, so it is set before initUI
        // and the camera result can use it.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("fileUrl");
        }

        // The layout must be set before initUI and before the ll_btn lookup, because both find
        // views by id.
        setContentView(R.layout.activity_jh_tjwz_activity_new);
        jdservice = JiahaoDao.getInstance();
        pidservice = PatientImageDao.getInstance();
        initUI();

        IntentFilter intentFilter = new IntentFilter();
        // The "j4" receiver is registered once here and unregistered in onDestroy, unlike
        // broadcastReceiver1, which is registered in onResume.
        intentFilter.addAction("j4");
        this.registerReceiver(broadcastReceiver2, intentFilter);

        // Kept in this static list until onDestroy removes it.
        MessageActivity.waitClosedActivity.add(this);

        quoteCaseMgr = new QuoteCaseMgr2(this);
        quoteCaseMgr.quoteCaseLisenter = new QuoteCaseSelectListener(this);
        LinearLayout ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
        ll_btn.addView(quoteCaseMgr.view);

        consultationApi = new ConsultationApi(this);
        // Fetches the patient's existing cases; the reply goes to CaseListCallback.
        consultationApi.getPatientCases(new CaseListCallback(this));

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        path = savedInstanceState.getString("fileUrl");
        MyLogUtil.e("----onRestoreInstanceState----", path);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // 以键和值的形式存储需要保存的数据
        outState.putString("fileUrl", path);
        MyLogUtil.e("---onSaveInstanceState-----", path);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 上一步
            case R.id.image_back:
                // The left button still shows the syb label unless initUI replaced it for TUWEN or
                // TEL. With that label it runs UpdateServiceViewRunnable; otherwise it deletes the
                // FileUtils directory and leaves.
                if (btn_left.getText().toString().trim()
                        .equals(getResources().getString(R.string.syb))) {
                    runOnUiThread(new UpdateServiceViewRunnable(this));
                } else {
                    FileUtils.deleteDir();

                    onBackPressed();
                }
                break;
            // 下一步
            case R.id.bar_right_btn:

                // A visible sv_two means the patient-identity step is showing, so this press is
                // the final submit.
                if (issv_two()) {

                    if (canConnectTwo()) {
                        // Builds one CaseImagesModel per path in Bimp.drr and pairs index i with
                        // Bimp.bmp.get(i). The two lists must therefore have the same length and
                        // order, e.g. three paths need three bitmaps.
                        List<CaseImagesModel> casemodels = new ArrayList<CaseImagesModel>();
                        if (Bimp.drr != null) {
                            if (Bimp.drr.size() > 0) {
                                for (int i = 0; i < Bimp.drr.size(); i++) {
                                    CaseImagesModel casemodel = new CaseImagesModel();
                                    casemodel.setUrl(Bimp.drr.get(i));
                                    casemodel.setExtension(".jpg");
                                    casemodel.setBytes(BitMapUtils.ConvertBitmapToStr(Bimp.bmp.get(i)));
                                    casemodels.add(casemodel);
                                }
                            }

                        }
                        // Runs after every bitmap has been turned into a string by BitMapUtils, so
                        // the image data is already in memory when the directory is removed.
                        FileUtils.deleteDir();
                        if (quotecmBean != null) {
                            cmbean.setId(quotecmBean.getId());
                        }
                        cmbean.setCaseImages(casemodels);
                        cmbean.setPatientId(CacheUtil.getUser().getId());
                        cmbean.setKeywords(ed_bqmcString);
                        cmbean.setDesc(ed_msString);
                        cmbean.setFamilyHistory(ed_jzsString);
                        cmbean.setAskProblem(ed_xwdwtString);
                        cmbean.setPatientName(xmString);
                        // canConnectTwo has already checked that nlString parses, e.g. "35"
                        // becomes 35.
                        cmbean.setAge(Integer.valueOf(nlString));
                        cmbean.setSex(rb_12_content);
                        cmbean.setPhone(phoneString);
                        cmbean.setIDNumber(sfzString);

                        // The case is saved locally before any request or screen change, whichever
                        // branch follows.
                        jdservice.save(cmbean);

                        // Branches are tried in order. The int serviceType is checked first, then
                        // the String form of the same "i7" key. A Bundle gives 0 from getInt when
                        // the key holds a String, and null from getStringExtra when it holds an
                        // int, so for each launch only one reading of "i7" applies.
                        if (ServiceEnum.TEL.getKey() == serviceType) {
                            doNetWorkPhone();
                        } else if (ServiceEnum.TUWEN.getKey() == serviceType
                                || "ZhuanjiaDetailActivityNew".equals(getIntent().getStringExtra("i7"))) {

                            doNetWorkTwwz();
                        } else if ("ZhuanjiaDetailActivityJH".equals(getIntent().getStringExtra("i7"))) {
                            // 加号：先选预约日期
                            doNetWorkJH();
                        } else if ("ZhuanjiaDetailActivityPhone".equals(getIntent().getStringExtra("i7"))) {
                            doNetWorkPhone();
                        } else if ("ZhuanjiaDetailActivityJZ".equals(getIntent().getStringExtra("i7"))) {
                            doNetWorkJzjh();
                        } else if ("ZhuanjiaDetailActivityVideo".equals(getIntent().getStringExtra("i7"))) {
                            doNetWorkSpwz();
                        } else if ("ZhuanjiaDetailActivityGroup".equals(getIntent().getStringExtra("i7"))) {
                            // 会诊：选会诊专家并提交（HzAddDoctorActivity）
                            HzAddDoctorActivity.caseModeHz = cmbean;
                            // The group branch hands cmbean over through a static field and
                            // forwards all of this intent's extras. Its result comes back under
                            // REQUEST_GROUP_PAY.
                            startActivityForResult(new Intent(this, HzAddDoctorActivity.class).putExtras(getIntent()), ConstantUtil.REQUEST_GROUP_PAY);
                        }
                    }

                } else {
                    // From step one, only input that passes canConnectOne reaches
                    // SaveImagesRunnable.
                    if (canConnectOne()) {
                        runOnUiThread(new SaveImagesRunnable(this));
                    }

                }
                break;

            case R.id.btn_add_patient:
                // The chosen patient comes back under ADD_PATIENT_CODE and fills the step-two
                // fields.
                Intent it = new Intent(this, PatientManagement.class);
                startActivityForResult(it, ADD_PATIENT_CODE);

                break;
        }
    }

    private void initUI() {
        initTitleBarWithStringBtn(getString(R.string.tjbq1), null);
        // getExtras() must be non-null, so the launching intent has to carry the "i7", "i1" and
        // "i10" extras.
        serviceType = getIntent().getExtras().getInt("i7");
        doctroId = getIntent().getExtras().getInt("i1");
        cooSpId = getIntent().getExtras().getInt("i10");
        if (ServiceEnum.TUWEN.getKey() == serviceType) {
            // detailItem is read only for the TUWEN service type and is otherwise left null.
            detailItem = (ZhuanjiaDetailItem) getIntent().getExtras().getSerializable("i9");
        }

        btn_left = (Button) findViewById(R.id.image_back);
        btn_left.setText(getResources().getString(R.string.syb));
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);

        btn_right = (Button) findViewById(R.id.bar_right_btn);
        btn_right.setText(getResources().getString(R.string.xyb));
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(this);

        mbar_title = (TextView) findViewById(R.id.bar_title);
        if (ServiceEnum.TUWEN.getKey() == serviceType
                || ServiceEnum.TEL.getKey() == serviceType) {
            // For TUWEN and TEL the left label changes, so onClick takes the back-and-delete path
            // instead of UpdateServiceViewRunnable.
            btn_left.setText(getResources().getString(R.string.fh));
        }

        sv_one = (ScrollView) findViewById(R.id.sv_one);
        ed_bqmc = (EditText) findViewById(R.id.ed_bqmc);
        ed_ms = (EditText) findViewById(R.id.ed_ms);
        ed_jzs = (EditText) findViewById(R.id.ed_jzs);
        ed_xwdwt = (EditText) findViewById(R.id.ed_xwdwt);
        noScrollgridview = (GridView) findViewById(R.id.tjwz_noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        // update() posts a refresh message, so the first grid draw follows whatever Bimp already
        // holds.
        adapter.update();
        noScrollgridview.setAdapter(adapter);

        sv_two = (ScrollView) findViewById(R.id.sv_two);
        login_xm_edit = (EditText) findViewById(R.id.login_xm_edit);
        login_nl_edit = (EditText) findViewById(R.id.login_nl_edit);
        login_sjh_edit = (EditText) findViewById(R.id.login_sjh_edit);
        // The phone field starts with the cached user's number; later fills from a reply or the
        // picker overwrite it.
        login_sjh_edit.setText(CacheUtil.getUser().getMobileNumber());
        login_sfz_edit = (EditText) findViewById(R.id.login_sfz_edit);
        tipsnew = (TextView) findViewById(R.id.tipsnew);

        tipsnew.setVisibility(View.VISIBLE);

        btn_add_patient = (Button) findViewById(R.id.btn_add_patient);
        btn_add_patient.setOnClickListener(this);
        btn_add_patient.setVisibility(View.VISIBLE);

        rg_12 = (RadioGroup) findViewById(R.id.rg_12);
        rb_12 = (RadioButton) findViewById(R.id.rb_12);
        rb_22 = (RadioButton) findViewById(R.id.rb_22);
        rg_12.setOnCheckedChangeListener(new RadioCheckedListener(this));
        // Only sv_one is visible after setup, so the first press of the right button runs the
        // step-one check.
        visgonelayout();
        sv_one.setVisibility(View.VISIBLE);
        login_sfz_edit.addTextChangedListener(textWatcher);
    }

    /**
     * Loads a quoted case into step one. Each image URL is read into bytes through
     * FileUtils.readHttpToBytes and decoded, and images whose bytes come back null are dropped.
     */
    public void initUI(CaseModelD cmbean) {
        this.quotecmBean = cmbean;

        listcimss = new ArrayList<>();
        for (int i = 0; i < cmbean.getCaseImages().size(); i++) {
            PatientImg pm = new PatientImg();
            pm.setImgpath(cmbean.getCaseImages().get(i).getUrl());
            byte[] b = FileUtils.readHttpToBytes(cmbean.getCaseImages().get(i).getUrl());
            if (b != null) {
                pm.setImgbitmap(BitmapFactory.decodeByteArray(b, 0, b.length));
                listcimss.add(pm);
            }

        }

        if (listcimss != null) {
            // The Bimp lists are cleared and max reset only when at least one image loaded. If all
            // reads fail, the images already picked stay.
            if (listcimss.size() >= 1) {
                Bimp.drr.clear();
                Bimp.bmp.clear();
                Bimp.max = 0;
                for (int j = 0; j < listcimss.size(); j++) {
                    Bimp.drr.add(listcimss.get(j).getImgpath());
                    Bimp.bmp.add(listcimss.get(j).getImgbitmap());
                }
            }
        }

        if (quotecmBean != null) {
            // The description is always copied. Keywords, family history and question are copied
            // only when the quoted keywords are non-empty, e.g. a case with empty keywords fills
            // only the description.
            ed_ms.setText(quotecmBean.getDesc());
            if (quotecmBean.getKeywords() != null && quotecmBean.getKeywords().length() > 0) {
                ed_bqmc.setText(quotecmBean.getKeywords());
                ed_jzs.setText(quotecmBean.getFamilyHistory());
                ed_xwdwt.setText(quotecmBean.getAskProblem());
            }
        }

    }

    /**
     * 请求个人信息
     */
    private void doNetWork1() {
        try {
            // Sends only the shared header; the reply comes back under request code 2.
            JsonObject request = new JsonObject();
            request.add("header", MainActivity.headerString);

            requestPostAsyncRequest(2, getString(R.string.progress_login),
                    "https://api.consult.example/v1/user/Detail", request.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {
        // Branches by request code. what == 1 means success; any other value shows msg.error as a
        // toast.
        switch (msg.requestCode) {

            case 1:
                if (msg.what == 1) {

                }
                break;
            case 2:
                if (msg.what == 1) {
                    // The reply fills step two. Sex 1 checks rb_12 and any other value checks
                    // rb_22. Age is cleared because the reply has no age.
                    myData = JsonUtils.getBean(msg.result, MyData.class);
                    login_sjh_edit.setText(CacheUtil.getUser().getMobileNumber());
                    if (myData != null) {
                        login_xm_edit.setText(myData.getDisplayName());
                        if (myData.getSex().intValue() == 1) {
                            rb_12.setChecked(true);
                            rb_22.setChecked(false);
                        } else {
                            rb_22.setChecked(true);
                            rb_12.setChecked(false);
                        }
                        login_nl_edit.setText("");
                        String strTemp = myData.getDistName();
                        // The literal text "null" is handled like a missing value.
                        if (strTemp == null || strTemp.equals("null")) {
                            strDist = "";
                        } else {
                            strDist = myData.getDistName();
                        }
                        login_sjh_edit.setText(myData.getMobileNumber());
                    }
                } else {
                    ToastUtil.showToastLong(msg.error);
                }
                break;
            case 6: {
                if (msg.what == 1) {

                    try {

                        // The reply's "Id" and "OrderId" go to PayActivity. A parse error is only
                        // printed, so no pay screen opens and the user stays on this form.
                        JSONObject json = new JSONObject(msg.result);
                        intentToPay(json.getInt("Id"), json.getInt("OrderId"),
                                TAG_PHONE, ConstantUtil.REQUEST_PHONE_PAY);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastLong(msg.error);
                }
                break;
            }
            case 7: {
                if (msg.what == 1) {

                    try {
                        // Video reply: same handling as code 6, with the video tag and request
                        // code.
                        JSONObject json = new JSONObject(msg.result);
                        intentToPay(json.getInt("Id"), json.getInt("OrderId"),
                                TAG_VIDEO, ConstantUtil.REQUEST_VIDEO_PAY);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastLong(msg.error);
                }
                break;
            }
            case 8: {
                if (msg.what == 1) {

                    try {
                        // Emergency reply: same handling as code 6, with the emergency tag and
                        // request code.
                        JSONObject json = new JSONObject(msg.result);
                        intentToPay(json.getInt("Id"), json.getInt("OrderId"), TAG_JZ,
                                ConstantUtil.REQUEST_JZ_PAY);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastLong(msg.error);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 发起电话问诊请求
     */
    @SuppressWarnings("static-access")
    private void doNetWorkPhone() {
        // The phone, emergency and video requests send the same Gson-serialised CaseModelDoctorId
        // body with the shared header. Only the endpoint and request code differ: phone 6,
        // emergency 8, video 7, each matching a branch in networkCallBack.
        try {
            JsonObject request = new JsonObject();
            request.add("body", new Gson().toJsonTree(new CaseModelDoctorId(
                    doctroId, cmbean, cooSpId, times, cooHospitalId)));
            request.add("header", MainActivity.headerString);

            requestPostAsyncRequest(6, getString(R.string.progress_loading),
                    "https://dev.consult.example:9000/AppApI3/api/Consultation/AddTelInquiry",
                    request.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起急救求助请求
     */
    @SuppressWarnings("static-access")
    private void doNetWorkJzjh() {
        // Request code 8 leads to the REQUEST_JZ_PAY payment flow.
        try {
            JsonObject request = new JsonObject();
            request.add("body", new Gson().toJsonTree(new CaseModelDoctorId(
                    doctroId, cmbean, cooSpId, times, cooHospitalId)));
            request.add("header", MainActivity.headerString);
            requestPostAsyncRequest(8, getString(R.string.progress_loading),
                    "https://dev.consult.example:9000/AppApI3/api/Consultation/AddEmergency",
                    request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起视频问诊请求
     */
    @SuppressWarnings("static-access")
    private void doNetWorkSpwz() {
        // Request code 7 leads to the REQUEST_VIDEO_PAY payment flow.
        try {
            JsonObject request = new JsonObject();
            request.add("body", new Gson().toJsonTree(new CaseModelDoctorId(
                    doctroId, cmbean, cooSpId, times, cooHospitalId)));
            request.add("header", MainActivity.headerString);

            requestPostAsyncRequest(7, getString(R.string.progress_loading),
                    "https://dev.consult.example:9000/AppApI3/api/Consultation/AddVideo",
                    request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起图文咨询请求
     */
    private void doNetWorkTwwz() {
        // Uses a fresh ConsultationApi rather than the field, with IsCooHospital and asktype fixed
        // at 0. This class does not handle the reply; toAsk does.
        ConsultationApi consultationApi = new ConsultationApi(mContext);
        ToAskReq toAskReq = new ToAskReq();
        toAskReq.setDoctorId(doctroId);
        toAskReq.setMainDoctorId(cooSpId);
        toAskReq.setIsCooHospital(0);
        toAskReq.setCaseModel(cmbean);
        toAskReq.setAsktype(0);
        consultationApi.toAsk(toAskReq);
    }

    /**
     * 打开专家详情页
     */
    private void doNetWorkJH() {
        // cmbean reaches JhZhuanjiadetail through a static field rather than the intent. The
        // outcome returns under REQUEST_JH_PAY.
        JhZhuanjiadetail.transfreData = cmbean;
        Intent tuwen = new Intent(this, JhZhuanjiadetail.class);
        tuwen.putExtra("Id", doctroId);
        tuwen.putExtra("cooSpId", cooSpId);
        tuwen.putExtra("TAG", "ZhuanjiaDetailActivity1");
        tuwen.putExtra("ConversationId", ConversationId);

        startActivityForResult(tuwen, ConstantUtil.REQUEST_JH_PAY);

    }
    @Override
    protected void onRestart() {

        // Posts a grid refresh so the grid shows the Bimp lists as they are when the activity
        // comes back into view.
        adapter.update();
        super.onRestart();
    }

    /**
     * Overloads Context.getString(int) by parameter type. The local path hides the field, so the
     * saved photo path is not changed. A null argument gives "".
     */
    public String getString(String s) {
        String path = null;
        if (s == null) {
            return "";
        }
        for (int i = s.length() - 1; i > 0; i--) {
            s.charAt(i);
        }
        return path;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows every bitmap in Bimp.bmp plus one trailing add tile, read straight from the static
     * lists rather than from an adapter copy.
     */
    public class GridAdapter extends BaseAdapter {
        final JhTjwzActivityNew activity = JhTjwzActivityNew.this;
        private LayoutInflater inflater;
        private Context context;
        PopupWindows p;
        /**
         * -1 means no position is selected; only the accessors below use it.
         */
        private int selectedPosition = -1;

        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * The refresh is sent through the handler as message what = 1, so it runs on the handler's
         * looper after the current work finishes.
         */
        public void update() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }

        Handler handler = new GridRefreshHandlerNew(GridAdapter.this);

        @Override
        public int getCount() {
            // One extra cell for the add tile, e.g. 3 bitmaps give 4 cells, and index 3 is the add
            // tile.
            return Bimp.bmp.size() + 1;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.activity_item_published_grida, parent, false);
                holder = new ViewHolder();
                convertView.setTag(holder);// 5.重置保存对象
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.imagex = (Button) convertView.findViewById(R.id.item_grida_image2);
                holder.tv_tjtp = (TextView) convertView.findViewById(R.id.tv_tjtp);
            } else { // 6.重置后重新付值
                holder = (ViewHolder) convertView.getTag();
            }

            // These are the same views the holder stores as imagex and tv_tjtp, looked up again on
            // every call.
            final Button deleteButton = (Button) convertView.findViewById(R.id.item_grida_image2);
            final TextView tipsTv = (TextView) convertView.findViewById(R.id.tv_tjtp);

            MyLogUtil.i("------Bimp.drr.size()-------", "" + Bimp.drr.size());
            MyLogUtil.i("------Bimp.bmp.size()-------", "" + Bimp.bmp.size());
            holder.image.setVisibility(View.VISIBLE);
            // The column count and hint follow drr, but the tile index uses bmp.size(). With
            // images the grid has 4 columns and the add tile sits at index bmp.size().
            if (Bimp.drr.size() > 0) {
                noScrollgridview.setNumColumns(4);
                tipsTv.setVisibility(View.GONE);
                if (position == Bimp.bmp.size()) {
                    deleteButton.setVisibility(View.GONE);
                    holder.image.setImageBitmap(BitmapFactory
                            .decodeResource(getResources(),
                                    R.drawable.icon_addpic_unfocused));
                    // With nine images the add tile lands at index 9 and its image is hidden. This
                    // matches the nine-image cap in onActivityResult.
                    if (position == 9) {
                        holder.image.setVisibility(View.GONE);
                    }
                } else {
                    deleteButton.setVisibility(View.VISIBLE);
                    holder.image.setImageBitmap(Bimp.bmp.get(position));
                }
            } else {
                // With no images the grid has a single column holding the add tile and the hint
                // text.
                noScrollgridview.setNumColumns(1);
                tipsTv.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_addpic_unfocused));
            }
            // New listeners are attached on every call so a recycled view never keeps an old
            // position.
            holder.image.setOnClickListener(new GridAddClickListenerNew(this, position, deleteButton));

            deleteButton.setOnClickListener(new GridDeleteClickListenerNew(this, position));

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public Button imagex;
            public TextView tv_tjtp;
        }
    }

    /**
     * Builds and shows itself in the constructor: a full-screen window anchored at the bottom of
     * the parent, with camera, album and cancel buttons.
     */
    public class PopupWindows extends PopupWindow {
        final JhTjwzActivityNew activity = JhTjwzActivityNew.this;

        public PopupWindows(Context mContext, View parent) {

            View view = View
                    .inflate(mContext, R.layout.activity_item_popupwindows,
                            null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.qqfade_ins));
            LinearLayout ll_popup = (LinearLayout) view
                    .findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.qqpush_bottom_in_2));

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A non-null background together with setOutsideTouchable lets a touch outside the
            // content dismiss the window.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = (Button) view
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);
            bt1.setOnClickListener(new PopupPhotoClickListenerNew(this, JhTjwzActivityNew.this));
            bt2.setOnClickListener(new PopupPickOnePicClickListenerNew(this, JhTjwzActivityNew.this));
            bt3.setOnClickListener(new PopupCancelClickListenerNew(this, JhTjwzActivityNew.this));

        }

    }

    /**
     * TAKE_PHOTO and PHOTO_ACTIVITY are request codes that onActivityResult uses only to refresh
     * the grid layout.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int PHOTO_ACTIVITY = 2;

    public void photo() {
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        File file;
        try {
            // The directory is created when missing so the camera has a folder to write into.
            if (!FileUtils.isFileExist("")) {
                FileUtils.createSDDir("");
            }
            // The file name is the current time in milliseconds plus ".JPEG". path is stored
            // before the camera starts because the result intent does not carry it.
            file = new File(FileUtils.SDPATH, String.valueOf(System
                    .currentTimeMillis()) + ".JPEG");
            path = file.getPath();
            Uri imageUri = Uri.fromFile(file);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {
        MyLogUtil.i("------requestCode-------", requestCode + "");
        MyLogUtil.i("------resultCode-------", resultCode + "");
        MyLogUtil.i("------ConstantUtil.REQUEST_PHONE_PAY-------", "150");

        switch (requestCode) {
            case TAKE_PICTURE:
                // A photo is added only when fewer than nine are held and the camera returned
                // RESULT_OK. The bitmap comes from Bimp.revitionImageSize before either list
                // grows, so an IOException leaves both lists unchanged.
                if (Bimp.drr.size() < 9 && resultCode == RESULT_OK) {
                    try {
                        Bitmap bm = Bimp.revitionImageSize(path);
                        Bimp.bmp.add(bm);
                        Bimp.drr.add(path);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                if (Bimp.drr.size() > 0) {
                    noScrollgridview.setNumColumns(4);
                } else {
                    noScrollgridview.setNumColumns(1);
                }
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                break;
            case TAKE_PHOTO:
                if (Bimp.drr.size() > 0) {
                    noScrollgridview.setNumColumns(4);
                } else {
                    noScrollgridview.setNumColumns(1);
                }
                Message message1 = new Message();
                message1.what = 1;
                handler.sendMessage(message1);
                break;
            case PHOTO_ACTIVITY:
                // Only the empty case is handled here: the grid drops to one column and redraws.
                if (Bimp.drr == null || Bimp.drr.size() == 0) {
                    noScrollgridview.setNumColumns(1);
                    adapter.notifyDataSetChanged();
                }
                break;
            case ADD_PATIENT_CODE:
                if (data != null) {
                    // Fills step two from the picked patient. Sex 1 checks rb_12, 2 checks rb_22,
                    // and any other value leaves the radios as they were.
                    CaseModelD selectPatient = (CaseModelD) data.getExtras().get("Item");
                    if (selectPatient != null) {
                        login_xm_edit.setText(selectPatient.getDisplayName());
                        login_sfz_edit.setText(selectPatient.getIdNumber());
                        login_nl_edit.setText(selectPatient.getAge()+"");
                        login_sjh_edit.setText(selectPatient.getMobileNumber());
                        switch (selectPatient.getSex()) {
                            case 1:
                                rb_12.setChecked(true);
                                break;
                            case 2:
                                rb_22.setChecked(true);
                                break;
                        }
                    }
                }
                break;
            case ConstantUtil.REQUEST_WZ_PAY:
                // A paid or free result is passed to the caller as success, and the activity
                // closes. Any other result leaves this screen open.
                if (resultCode == ConstantUtil.REQUEST_WZ_PAY_SUCCESS || resultCode == ConstantUtil.REQUEST_WZ_PAY_FREE) {
                    setResult(ConstantUtil.REQUEST_WZ_PAY_SUCCESS);
                    onBackPressed();
                }
                break;
            case ConstantUtil.REQUEST_WZ_PAY_FREE:
                // When this code arrives as a request code, success is reported without looking at
                // resultCode.
                setResult(ConstantUtil.REQUEST_WZ_PAY_SUCCESS);
                onBackPressed();
                break;
            case ConstantUtil.REQUEST_JH_PAY:
                // The only branch that also passes a failure result back before closing.
                if (resultCode == ConstantUtil.REQUEST_JH_PAY_SUCCESS) {
                    setResult(ConstantUtil.REQUEST_JH_PAY_SUCCESS);
                    onBackPressed();
                } else if (resultCode == ConstantUtil.REQUEST_JH_PAY_FAILED) {
                    setResult(ConstantUtil.REQUEST_JH_PAY_FAILED);
                    onBackPressed();
                }
                break;
            // 电话支付回调
            case ConstantUtil.REQUEST_PHONE_PAY:
                // The phone, emergency, video and group branches close only on their success code;
                // other results keep the form open.
                if (resultCode == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
                    setResult(ConstantUtil.REQUEST_PHONE_PAY_SUCCESS);
                    onBackPressed();
                }
                break;
            // 急救求助支付回调
            case ConstantUtil.REQUEST_JZ_PAY:
                if (resultCode == ConstantUtil.REQUEST_JZ_PAY_SUCCESS) {
                    setResult(ConstantUtil.REQUEST_JZ_PAY_SUCCESS);
                    onBackPressed();
                }
                break;
            // 视频问诊支付回调
            case ConstantUtil.REQUEST_VIDEO_PAY:
                if (resultCode == ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS) {
                    setResult(ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS);
                    onBackPressed();
                }
                break;
            case ConstantUtil.REQUEST_GROUP_PAY:
                if (resultCode == ConstantUtil.REQUEST_GROUP_PAY_SUCCESS) {
                    setResult(ConstantUtil.REQUEST_GROUP_PAY_SUCCESS);
                    onBackPressed();
                }
                break;
        }
    }

    /**
     * Checks fields in a fixed order; the first failure focuses its field, shows a toast and ends
     * the check. A description shorter than 20 characters after trimming fails with the same
     * message as an empty one, e.g. 19 characters. At least one image is required.
     */
    private boolean canConnectOne() {
        boolean canConnect = false;

        // The trimmed texts are stored in fields because the later step-two submit copies them
        // into cmbean.
        ed_bqmcString = ed_bqmc.getEditableText().toString().trim();
        ed_msString = ed_ms.getEditableText().toString().trim();
        ed_jzsString = ed_jzs.getEditableText().toString().trim();
        ed_xwdwtString = ed_xwdwt.getEditableText().toString().trim();

        if (StringUtil.isEmpty(ed_bqmcString)) {
            GetFoucsUtil.setFocus(ed_bqmc);
            ToastUtil.showToastLong(R.string.bqgjcbnwk);
        } else if (StringUtil.isEmpty(ed_msString)) {
            GetFoucsUtil.setFocus(ed_ms);
            ToastUtil.showToastLong(R.string.bqmsbnwk2);
        } else if (ed_msString.length() < 20) {
            GetFoucsUtil.setFocus(ed_ms);
            ToastUtil.showToastLong(R.string.bqmsbnwk2);
        } else if (StringUtil.isEmpty(ed_xwdwtString)) {
            GetFoucsUtil.setFocus(ed_xwdwt);
            ToastUtil.showToastLong(R.string.xwdwtbnwk);
        } else if (StringUtil.isEmpty(ed_jzsString)) {
            GetFoucsUtil.setFocus(ed_jzs);
            ToastUtil.showToastLong(R.string.jzsbnwk);
        } else if (Bimp.drr == null || Bimp.drr.size() == 0) {
            ToastUtil.showToastShort(R.string.qsctp);
        } else {
            canConnect = true;
        }

        return canConnect;
    }

    private boolean canConnectTwo() {

        // Also stores the trimmed inputs for the submit that follows a pass.
        xmString = login_xm_edit.getEditableText().toString().trim();
        nlString = login_nl_edit.getEditableText().toString().trim();
        int checkedId = rg_12.getCheckedRadioButtonId();
        phoneString = login_sjh_edit.getEditableText().toString().trim();
        sfzString = login_sfz_edit.getEditableText().toString().trim();
        boolean isMobileNO = VerificationUtils.isMobilePhoneNumber(phoneString);
        String tipMsg;
        try {
            // IDCardValidate returns "" for an ID it accepts. When it throws, tipMsg is set to "",
            // which passes the first check.
            tipMsg = IDCardCheckout.IDCardValidate(sfzString);
        } catch (Exception e) {
            e.printStackTrace();
            tipMsg = "";
        }

        boolean canConnect = false;
        // The ID is checked first, so an invalid ID is reported before a missing name, age, sex or
        // phone.
        if (!"".equals(tipMsg)) {
            ToastUtil.showToastLong(R.string.sfzbnwk);
        } else if (StringUtil.isEmpty(xmString)) {
            ToastUtil.showToastLong(R.string.xmbnwk);
        } else if (!StringUtil.personNameValidation(xmString)) {
            ToastUtil.showToastLong(R.string.qsrzqdxm);
        } else if (StringUtil.isEmpty(nlString)) {
            ToastUtil.showToastLong(R.string.nlbnwk);
        } else if (!isIntegerString(nlString)) {
            ToastUtil.showToastLong(R.string.toast_input_nl_error);
        } else if (checkedId == -1) {
            ToastUtil.showToastShort(R.string.xbbnwk);
        } else if (StringUtil.isEmpty(phoneString) || !isMobileNO) {
            ToastUtil.showToastLong(R.string.qsrsjh);
        } else if (StringUtil.isEmpty(sfzString)) {
            ToastUtil.showToastLong(R.string.sfzbnwk);
        } else {
            canConnect = true;
        }
        return canConnect;
    }

    /**
     * True only for text Integer.valueOf accepts, e.g. "35" gives true while "3.5", "" and
     * "99999999999" (too large for int) give false.
     */
    private static boolean isIntegerString(String s) {
        try {
            Integer.valueOf(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * These step-two fields are bound in initUI and filled from the network reply or the patient
     * picker.
     */
    private EditText login_xm_edit;
    private EditText login_sjh_edit;
    EditText login_sfz_edit;
    private String xmString;
    private String nlString;
    private String phoneString;
    private String sfzString;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // runOnUiThread runs the runnable at once when already on the UI thread. Non-empty text
        // sets the right button to next, and empty text sets it to previous.
        if (s.length() > 0) {
            runOnUiThread(new SetRightButtonNextRunnable(this));
        } else {
            runOnUiThread(new SetRightButtonPrevRunnable(this));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("close_JhTjwzActivity1");
        // Registered on every resume, while onDestroy unregisters it once.
        registerReceiver(broadcastReceiver1, filter);
    }

    /**
     * Listens for "close_JhTjwzActivity1".
     */
    private BroadcastReceiver broadcastReceiver1 = new FinishReceiver(this);

    /**
     * Listens for the "j4" action registered in onCreate.
     */
    private BroadcastReceiver broadcastReceiver2 = new MessageBroadcastReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Bimp lists are static, so they are cleared here so the next form does not start with
        // this form's images.
        Bimp.drr.clear();
        Bimp.bmp.clear();
        Bimp.max = 0;
        MyLogUtil.e("-----onDestroy---", "onDestroy");
        unregisterReceiver(broadcastReceiver1);
        unregisterReceiver(broadcastReceiver2);

        // Takes this activity out of the static list that onCreate added it to.
        if (MessageActivity.waitClosedActivity.contains(this)) {
            MessageActivity.waitClosedActivity.remove(this);
        }

    }

    /**
     * 去支付
     *
     * @param id
     * @param orderId
     * @param tag
     * @param requestCode
     */
    private void intentToPay(int id, int orderId, String tag, int requestCode) {
        // Extras: "i7" is the tag, "i11" the reply's Id and "i1" its OrderId. requestCode picks
        // the onActivityResult branch that handles the payment.
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("i7", tag);
        intent.putExtra("i11", id);
        intent.putExtra("i1", orderId);
        startActivityForResult(intent, requestCode);
    }

    final Boolean issv_two() {
        // The answer comes straight from sv_two's visibility at call time.
        if (sv_two.getVisibility() == View.VISIBLE) {
            istwo = true;
        } else {
            istwo = false;
        }
        return istwo;
    }

    private Boolean issv_one() {
        // Same as issv_two, for sv_one.
        if (sv_one.getVisibility() == View.VISIBLE) {
            isone = true;
        } else {
            isone = false;
        }
        return isone;
    }

}
