/*
 * Runs a two-step consultation request form. Step one takes a symptom description and up to nine
 * photos, kept in the static Bimp path and bitmap lists and shown in a grid. Step two takes
 * patient details. The title bar button texts decide whether a click validates, moves between
 * steps or submits. On submit, when `from` ends with XzrqShangmen.TAG, the form and the stored
 * images are saved through JiahaoDao and posted with request code 9. The reply's Id and OrderId
 * then open PayActivity, and the payment result code decides whether the screen closes or opens
 * MainActivity. Fields are prefilled from the locally saved case, or from a user detail request
 * (code 2) when no saved name exists.
 */
package com.zxing.activity;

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
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.dao.JiahaoDao;
import com.soldenia.patient.dao.PatientImageDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseImagesModel;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.CaseModelDoctorId;
import com.soldenia.patient.domain.MyData;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.IDCardCheckout;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for both title bar buttons. onClick reads their current
 * text to tell which step the user is on.
 */
@SuppressLint("CutPasteId")
public class SmzlTjActivity extends BaseNetWorkActivity implements TextWatcher, View.OnClickListener {

    /**
     * Request codes for onActivityResult. Only TAKE_PICTURE is launched here, by photo().
     * TAKE_PHOTO and PHOTO_ACTIVITY results only refresh the grid's column count.
     */
    public static final int PHOTO_ACTIVITY = 2;
    public static final int TAKE_PHOTO = 1;
    public static final int TAKE_PICTURE = 0;

    /**
     * Each tag is the class simple name plus a suffix. TAG_SMZL is passed to PayActivity as the
     * "i7" type extra.
     */
    public static final String TAG_PHONE = SmzlTjActivity.class.getSimpleName().toString() + "_PHONE";
    public static final String TAG_JZ = SmzlTjActivity.class.getSimpleName().toString() + "_JZ";
    public static final String TAG_SMZL = SmzlTjActivity.class.getSimpleName().toString() + "_SMZL";
    public static final String TAG_VIDEO = SmzlTjActivity.class.getSimpleName().toString() + "_VIDEO";
    public static final String TAG_GROUP = SmzlTjActivity.class.getSimpleName().toString() + "_GROUP";

    /**
     * Static, so it is shared by every instance. It is set from the "i7" extra, and submission
     * goes ahead only when it ends with XzrqShangmen.TAG.
     */
    public static String from;
    Button btn_left;
    Button btn_right;
    GridView noScrollgridview;
    TextView mbar_title;
    ScrollView sv_one;
    ScrollView sv_two;
    GridAdapter adapter;
    /**
     * These values come from intent extras in initUI and are sent unchanged inside
     * CaseModelDoctorId.
     */
    private int doctroId;
    private int times;
    private int mode;
    private int hosId;
    private long dateTime;
    private List<PatientImg> listcimss;
    /**
     * Filled from the step-two fields just before submission, saved locally, then serialized as
     * the request body.
     */
    CaseModelD cmbean = new CaseModelD();
    JiahaoDao jdservice;
    PatientImageDao pidservice;
    String strDist = "";
    /**
     * Read from the "i11" extra, the same key as hosId, so both hold the same number.
     */
    public static int ConversationId;
    private EditText ed_ms;
    String ed_msString;
    private EditText login_xm_edit, login_nl_edit, login_dq_edit, login_sjh_edit, login_worklocation, login_sfz;
    private RadioGroup rg_12;
    private RadioButton rb_12, rb_22;
    /**
     * Sent as the sex value of cmbean on submission.
     */
    int rb_12_content;
    int rb_1_content;
    private ImageView iv_smzl_line, iv_smzl_sfz_line;
    private LinearLayout ll_smzl_worklocation, ll_smzl_sfz;
    /**
     * Camera output file path. It is kept under "fileUrl" in instance state so that it survives
     * the activity being recreated while the camera is open, and on TAKE_PICTURE it is added to
     * Bimp.drr.
     */
    private String path = "";
    private String xmString, nlString, dqString, phoneString, worklocation, idNumber;
    private MyData myData;
    private LinearLayout layou3;
    /**
     * Registered in onResume for the "close_JhTjwzActivity1" action and unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver1 = new SmzlTjFinishReceiver(this);
    /**
     * Caches the last visibility result from issv_two / issv_one.
     */
    Boolean istwo = false;
    private Boolean isone = false;

    /**
     * Hides both step views. Callers then make exactly one of them visible.
     */
    final void visgonelayout() {
        sv_one.setVisibility(View.GONE);
        sv_two.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        Log.i("UserInfoActivity", "onConfigurationChanged");
        // In landscape, the orientation field of the passed configuration is overwritten with
        // portrait before super receives it. This does not rotate the screen itself.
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
        // path is restored before the layout is built, so a photo taken before the activity was
        // recreated can still be attached on the camera result.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("fileUrl");
        }
        setContentView(R.layout.activity_smzl);
        // The DAOs must exist before initUI, which queries both of them for saved data.
        jdservice = JiahaoDao.getInstance();
        pidservice = PatientImageDao.getInstance();
        initUI();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onStart, and only when saved state exists, so path is set a second time from
        // the same key.
        path = savedInstanceState.getString("fileUrl");
        MyLogUtil.e("----onRestoreInstanceState----", path);
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pending camera file path so onCreate / onRestoreInstanceState can recover it.
        outState.putString("fileUrl", path);
        MyLogUtil.e("---onSaveInstanceState-----", path);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                // A left button showing the syb text means a step-back runnable runs. Any other
                // text discards the temporary image directory and leaves the screen.
                if (btn_left.getText().toString().equals(getResources().getString(R.string.syb))) {
                    runOnUiThread(new SmzlTjBackRunnable(this));
                } else {
                    FileUtils.deleteDir();
                    onBackPressed();
                }
                break;

            case R.id.bar_right_btn:
                if (btn_right.getText().toString().equals(getResources().getString(R.string.xyb))) {
                    // When the step-two view is not visible the user is on step one: the
                    // description is checked and the save runnable takes over.
                    if (!issv_two()) {
                        if (canConnectOne()) {
                            runOnUiThread(new SmzlTjSaveRunnable(this));
                        }
                    } else {
                        if (canConnectTwo()) {
                            // When `from` does not end with XzrqShangmen.TAG, a valid step two
                            // does nothing further.
                            if (from.endsWith(XzrqShangmen.TAG)) {
                                // Images are reloaded from the local patient image store rather
                                // than from Bimp. Each one is encoded as a byte string with
                                // extension ".jpg". A null or empty result leaves cimilist empty.
                                listcimss = pidservice.getPatientImgByPatientId(CacheUtil.getUser().getId());
                                List<CaseImagesModel> cimilist = new ArrayList<CaseImagesModel>();
                                CaseImagesModel cim = null;
                                if (listcimss != null && listcimss.size() > 0) {
                                    for (int index = 0; index < listcimss.size(); index++) {
                                        cim = new CaseImagesModel();
                                        cim.setUrl(listcimss.get(index).getImgpath());
                                        cim.setExtension(".jpg");
                                        cim.setBytes(BitMapUtils.GetBitMapStr(listcimss.get(index).getImgbitmap(), 100));
                                        cimilist.add(cim);
                                    }
                                }

                                // The temporary image directory is cleared here, after the bitmaps
                                // have been encoded from memory.
                                FileUtils.deleteDir();
                                cmbean.setIDNumber(idNumber);
                                cmbean.setPatientName(xmString);
                                // canConnectTwo has already limited nlString to 1–9 digits, so the
                                // largest value, 999999999, fits in an int and valueOf cannot fail
                                // on format.
                                cmbean.setAge(Integer.valueOf(nlString));
                                cmbean.setSex(rb_12_content);
                                cmbean.setArea(dqString);
                                cmbean.setPhone(phoneString);
                                cmbean.setWorkLocation(worklocation);
                                cmbean.setCaseImages(cimilist);
                                // 保存个人信息到表单
                                jdservice.save(cmbean);
                                doNetWorkSmzl();
                            }
                        }
                    }
                } else if (btn_right.getText().toString().equals(getResources().getString(R.string.syb))) {
                    runOnUiThread(new SmzlTjResetRunnable(this));
                }
                break;
        }
    }

    /**
     * Builds {"body": CaseModelDoctorId, "header": MainActivity.headerString} and posts it with
     * request code 9, which networkCallBack handles. If building the request throws, the stack
     * trace is printed and nothing is sent, with no message to the user.
     */
    private void doNetWorkSmzl() {
        try {
            JsonObject request = new JsonObject();
            JsonElement body = new Gson().toJsonTree(new CaseModelDoctorId(doctroId, cmbean, mode,
                    times, worklocation, dateTime, hosId, idNumber));
            request.add("body", body);
            request.add("header", MainActivity.headerString);
            requestPostAsyncRequest(9,
                    getString(R.string.progress_loading),
                    "https://api-dev.example:9000/AppApI3/api/Consultation/AddComeVisit",
                    request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUI() {
        initTitleBarWithStringBtn(getString(R.string.bqms), null);
        // getExtras() must not be null here, or every read below throws. "i12" is read with get()
        // and cast to long, so it must be stored as a long: an Integer extra would throw
        // ClassCastException.
        from = getIntent().getExtras().getString("i7");
        doctroId = getIntent().getExtras().getInt("i1");
        times = getIntent().getExtras().getInt("i14");
        mode = getIntent().getExtras().getInt("i13");
        hosId = getIntent().getExtras().getInt("i11");
        dateTime = (long) getIntent().getExtras().get("i12");
        ConversationId = getIntent().getExtras().getInt("i11");

        btn_left = (Button) findViewById(R.id.image_back);
        // Initial texts: left syb, right xyb. onClick compares against these texts, so changing
        // them changes which branch a click takes.
        btn_left.setText(getResources().getString(R.string.syb));
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);
        btn_right = (Button) findViewById(R.id.bar_right_btn);
        btn_right.setText(getResources().getString(R.string.xyb));
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(this);
        mbar_title = (TextView) findViewById(R.id.bar_title);
        layou3 = (LinearLayout) findViewById(R.id.layou3);
        ll_smzl_worklocation = (LinearLayout) findViewById(R.id.ll_smzl_worklocation);
        iv_smzl_line = (ImageView) findViewById(R.id.iv_smzl_line);
        iv_smzl_line.setVisibility(View.VISIBLE);
        ll_smzl_worklocation.setVisibility(View.VISIBLE);
        ll_smzl_sfz = (LinearLayout) findViewById(R.id.ll_smzl_sfz);
        iv_smzl_sfz_line = (ImageView) findViewById(R.id.iv_smzl_sfz_line);
        ll_smzl_sfz.setVisibility(View.VISIBLE);
        iv_smzl_sfz_line.setVisibility(View.VISIBLE);

        layou3.setVisibility(View.GONE);
        sv_one = (ScrollView) findViewById(R.id.sv_one);
        ed_ms = (EditText) findViewById(R.id.ed_ms);
        ed_ms.setHint(Html.fromHtml("<font color='#8E8A98'><big>症状和问题：</big></font>请准确详细描述病情，并提出想问的问题，以便医生为您对症解答。<font color='#FA8945'> (必填，不少于20个字)</font>"));
        TextView tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_tip.setText(getResources().getString(R.string.scjcbg));
        noScrollgridview = (GridView) findViewById(R.id.at_tjwz_noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        // Posts a what=1 message to the adapter's handler before the grid is attached, so the
        // first refresh is queued rather than run inline.
        adapter.update();
        noScrollgridview.setAdapter(adapter);

        sv_two = (ScrollView) findViewById(R.id.sv_two);
        login_xm_edit = (EditText) findViewById(R.id.login_xm_edit);
        login_nl_edit = (EditText) findViewById(R.id.login_nl_edit);
        login_dq_edit = (EditText) findViewById(R.id.login_dq_edit);
        login_sjh_edit = (EditText) findViewById(R.id.login_sjh_edit);
        login_worklocation = (EditText) findViewById(R.id.login_worklocation);
        login_sfz = (EditText) findViewById(R.id.login_sfz);
        login_xm_edit.setText("");
        login_sjh_edit.setText(CacheUtil.getUser().getMobileNumber());
        rg_12 = (RadioGroup) findViewById(R.id.rg_12);
        rb_12 = (RadioButton) findViewById(R.id.rb_12);
        rb_22 = (RadioButton) findViewById(R.id.rb_22);
        rg_12.setOnCheckedChangeListener(new SmzlTjRadioCheckListener(this));

        visgonelayout();
        // The form always starts on step one.
        sv_one.setVisibility(View.VISIBLE);
        CaseModelD cmbean1 = jdservice.getCaseModelDByPatientId("" + CacheUtil.getUser().getId());
        listcimss = pidservice.getPatientImgByPatientId(CacheUtil.getUser().getId());
        // When stored images exist, both static Bimp lists are cleared and refilled in the same
        // order, so drr index i (path) matches bmp index i (bitmap). Bimp.max is reset to 0. With
        // no stored images, whatever Bimp already holds is left unchanged.
        if (listcimss != null && listcimss.size() >= 1) {
            Bimp.drr.clear();
            Bimp.bmp.clear();
            Bimp.max = 0;
            for (int index = 0; index < listcimss.size(); index++) {
                Bimp.drr.add(listcimss.get(index).getImgpath());
                Bimp.bmp.add(listcimss.get(index).getImgbitmap());
            }
        }
        // The description is restored only when the saved case has a non-empty case name. Patient
        // fields are restored only when a patient name is saved; otherwise the user detail request
        // fills them.
        if (cmbean1 != null) {
            if (cmbean1.getCaseName() != null && cmbean1.getCaseName().length() > 0) {
                ed_ms.setText(cmbean1.getDesc());
            }
            if (cmbean1.getPatientName() != null && cmbean1.getPatientName().length() > 0) {
                login_xm_edit.setText(cmbean1.getPatientName());
                login_nl_edit.setText("" + cmbean1.getAge());
                // Sex 0 clears both buttons, 1 checks rb_12, 2 checks rb_22. Any other value
                // leaves the radio group as it is.
                if (cmbean1.getSex() == 0) {
                    rb_12.setChecked(false);
                    rb_22.setChecked(false);
                }
                if (cmbean1.getSex() == 1) {
                    rb_12.setChecked(true);
                }
                if (cmbean1.getSex() == 2) {
                    rb_22.setChecked(true);
                }
                login_sfz.setText(cmbean1.getIDNumber());
                login_worklocation.setText(cmbean1.getWorkLocation());
                login_dq_edit.setText(cmbean1.getArea());
                login_sjh_edit.setText(cmbean1.getPhone());
            } else {
                doNetWork1();
            }

        } else {
            doNetWork1();
        }
    }

    /**
     * Sends only the header, with request code 2. The reply fills step-two fields in
     * networkCallBack.
     */
    private void doNetWork1() {
        try {
            JsonObject request = new JsonObject();
            request.add("header", MainActivity.headerString);
            requestPostAsyncRequest(2,
                    getString(R.string.progress_login),
                    "https://api.example/v1/user/Detail",
                    request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage message) {
        // message.what == 1 marks success, and requestCode matches the code passed to
        // requestPostAsyncRequest.
        switch (message.requestCode) {
            case 1:
                if (message.what == 1) {

                }
                break;
            case 2:
                if (message.what == 1) {
                    if (message.what == 1) {
                        // On the user detail reply, sex 1 checks rb_12 and every other value,
                        // including 0, checks rb_22. Age is cleared. A district name that is the
                        // literal text "null" is shown as empty.
                        myData = JsonUtils.getBean(message.result, MyData.class);
                            login_sjh_edit.setText(CacheUtil.getUser().getMobileNumber());

                        if (myData != null) {
                            login_xm_edit.setText(myData.getDisplayName());
                            if (myData.getSex() == 1) {
                                rb_12.setChecked(true);
                                rb_22.setChecked(false);

                            } else {
                                rb_22.setChecked(true);
                                rb_12.setChecked(false);

                            }
                            login_nl_edit.setText("");
                            String str_a = myData.getDistName();
                            if (str_a != null && !str_a.equals("null")) {
                                strDist = myData.getDistName();
                            } else {
                                strDist = "";
                            }
                            login_dq_edit.setText(strDist);
                            // The mobile number from the reply overwrites the cached user's number
                            // set just above.
                            login_sjh_edit.setText(myData.getMobileNumber());
                        }
                    } else {
                        ToastUtil.showToastLong(message.error);
                    }
                } else {
                    ToastUtil.showToastLong(message.error);
                }
                break;
            case 9:
                if (message.what == 1) {
                    try {
                        // The reply's Id is passed as orderId and its OrderId as jzOrderId, so
                        // PayActivity receives them as "i11" and "i1". A JSON error only prints a
                        // trace, and no payment screen opens.
                        JSONObject resultJson = new JSONObject(message.result);
                        intentToPay(resultJson.getInt("Id"), resultJson.getInt("OrderId"), TAG_SMZL, ConstantUtil.REQUEST_SMZL_PAY);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastLong(getResources().getString(R.string.error_smzl));
                }
                break;
        }
    }


    /**
     * Returns "" for null input and null for any other input; the loop reads characters without
     * using them. Calls like getString(R.string.x) take an int, so they still resolve to the
     * framework method, not this one.
     */
    public String getString(String text) {
        String str = null;
        if (text == null) {
            str = "";
        } else {
            for (int index = text.length() - 1; index > 0; index--) {
                text.charAt(index);
            }
        }
        return str;
    }

    @Override
    protected void onRestart() {
        // Refreshes the grid whenever the user returns to this screen, for example from the photo
        // picker.
        adapter.update();
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    public void photo() {
        Intent openCameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            // 创建图片默认存储路径
            if (!FileUtils.isFileExist("")) {
                FileUtils.createSDDir("");
            }
            // The file is named by the current time in milliseconds plus ".JPEG". path is set
            // before launch because the camera result carries no path back. On IOException the
            // camera is not started.
            File out = new File(FileUtils.SDPATH, String.valueOf(System.currentTimeMillis()) + ".JPEG");
            path = out.getPath();
            Uri uri = Uri.fromFile(out);
            // 获取拍照后未压缩的原图片，并保存在uri路径中
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds and shows itself in the constructor, full screen and anchored at the bottom of
     * parent. Its camera, gallery and cancel buttons each receive both the popup and the activity.
     */
    public class PopupWindows extends PopupWindow {
        final SmzlTjActivity activity = SmzlTjActivity.this;
        public PopupWindows(Context context, View parent) {
            @SuppressLint("InflateParams")
            View view = View.inflate(context, R.layout.activity_item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.qqfade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.qqpush_bottom_in_2));
            setWidth(LayoutParams.FILL_PARENT);
            setHeight(LayoutParams.FILL_PARENT);
            // A background drawable is set together with focusable and outside-touchable so that
            // touches outside the content can dismiss the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
            bt1.setOnClickListener(new SmzlTjPopupTakePhotoListener(this, SmzlTjActivity.this));
            bt2.setOnClickListener(new SmzlTjPopupPickPicListener(this, SmzlTjActivity.this));
            bt3.setOnClickListener(new SmzlTjPopupCancelListener(this, SmzlTjActivity.this));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyLogUtil.i("------requestCode-------", "" + requestCode);
        MyLogUtil.i("------resultCode-------", "" + resultCode);
        MyLogUtil.i("------ConstantUtil.REQUEST_PHONE_PAY-------", "150");
        switch (requestCode) {
            case TAKE_PICTURE:
                // A photo is added only when fewer than 9 are held and the camera returned
                // RESULT_OK; for example, with 8 held the 9th is added, and with 9 nothing is. If
                // decoding fails, the path just added is removed so drr and bmp stay the same
                // length.
                if (Bimp.drr.size() < 9 && resultCode == RESULT_OK) {
                    Bimp.drr.add(path);
                    try {
                        Bitmap pic = Bimp.revitionImageSize(Bimp.drr.get(Bimp.drr.size() - 1));
                        Bimp.bmp.add(pic);
                    } catch (IOException e) {
                        Bimp.drr.remove(Bimp.drr.size() - 1);
                        e.printStackTrace();
                    }
                }
                // Four columns when any image exists, one column for the lone add cell.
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
                if (Bimp.drr == null || Bimp.drr.size() == 0) {
                    noScrollgridview.setNumColumns(1);
                    adapter.notifyDataSetChanged();
                }
                break;
            case ConstantUtil.REQUEST_JH_PAY:
                if (resultCode == ConstantUtil.REQUEST_JH_PAY_SUCCESS) {
                    setResult(ConstantUtil.REQUEST_JH_PAY_SUCCESS);
                    onBackPressed();
                } else if (resultCode == ConstantUtil.REQUEST_JH_PAY_FAILED) {
                    setResult(ConstantUtil.REQUEST_JH_PAY_FAILED);
                    onBackPressed();
                }
                break;

            // A successful payment opens MainActivity with action "j10" after setting the global
            // order flags, then closes this screen. A failed payment only closes it.
            case ConstantUtil.REQUEST_SMZL_PAY:
                if (resultCode == ConstantUtil.REQUEST_SMZL_PAY_SUCCESS) {
                    Intent intent = new Intent(SmzlTjActivity.this, MainActivity.class);
                    intent.setAction("j10");
                    GlobalApplication.is_bl_jhfw_default = true;
                    GlobalApplication.currentOrderTag = GlobalApplication.ORDER_SMZL;
                    startActivity(intent);
                    onBackPressed();
                } else if (resultCode == ConstantUtil.REQUEST_SMZL_PAY_FAILED) {
                    onBackPressed();
                }
                break;
            // The other payment results are passed to the caller through setResult before closing.
            // Any other result code is ignored.
            case ConstantUtil.REQUEST_PHONE_PAY:
                if (resultCode == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
                    setResult(ConstantUtil.REQUEST_PHONE_PAY_SUCCESS);
                    onBackPressed();
                }
                break;
            case ConstantUtil.REQUEST_JZ_PAY:
                if (resultCode == ConstantUtil.REQUEST_JZ_PAY_SUCCESS) {
                    setResult(ConstantUtil.REQUEST_JZ_PAY_SUCCESS);
                    onBackPressed();
                }
                break;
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
            default:
                break;

        }
    }

    /**
     * Shows one cell per bitmap in Bimp.bmp plus one trailing cell for adding an image.
     */
    public class GridAdapter extends BaseAdapter {
        final SmzlTjActivity activity = SmzlTjActivity.this;
        private LayoutInflater inflater;
        /**
         * -1 means no cell is selected.
         */
        private int selectedPosition = -1;// 选中的位置
        private boolean shape;
        private Context context;
        PopupWindows popupWindows;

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
         * Sends what=1 to the adapter's own handler. That field is declared further down but
         * initialized during construction, so it exists before any call here.
         */
        public void update() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }

        public int getCount() {
            // The +1 is the add cell; for example, 3 bitmaps give 4 cells.
            return (Bimp.bmp.size() + 1);
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * GridView Item设置
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled view keeps its ViewHolder in its tag, so inflation happens only for new
            // cells.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_item_published_grida, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.imagex = (Button) convertView
                        .findViewById(R.id.item_grida_image2);
                holder.tv_tjtp = (TextView) convertView.findViewById(R.id.tv_tjtp);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Button item_grida_image2 = (Button) convertView.findViewById(R.id.item_grida_image2);
            TextView tv_tjtp = (TextView) convertView.findViewById(R.id.tv_tjtp);
            MyLogUtil.i("------Bimp.drr.size()-------", "" + Bimp.drr.size());
            MyLogUtil.i("------Bimp.bmp.size()-------", "" + Bimp.bmp.size());
            holder.image.setVisibility(View.VISIBLE);
            // The branch is chosen by drr.size() but cells index bmp, which relies on both lists
            // staying parallel. With 3 images, positions 0–2 show bitmaps with delete buttons and
            // position 3 shows the add icon. At position 9 the add cell is hidden, capping the
            // grid at nine images.
            if (Bimp.drr.size() > 0) {
                noScrollgridview.setNumColumns(4);
                tv_tjtp.setVisibility(View.GONE);
                if (position == Bimp.bmp.size()) {
                    item_grida_image2.setVisibility(View.GONE);
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(
                            getResources(), R.drawable.icon_addpic_unfocused));
                    if (position == 9) {
                        holder.image.setVisibility(View.GONE);
                    }
                } else {
                    item_grida_image2.setVisibility(View.VISIBLE);
                    holder.image.setImageBitmap(Bimp.bmp.get(position));
                }
            } else {
                // With no images, a single column shows the add icon and the tip text, and no
                // delete button.
                noScrollgridview.setNumColumns(1);
                tv_tjtp.setVisibility(View.VISIBLE);
                item_grida_image2.setVisibility(View.GONE);
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_addpic_unfocused));
            }

            // Listeners are recreated on every bind with the current position, so a recycled cell
            // never acts on an old position.
            holder.image.setOnClickListener(new SmzlTjPhotoClickListener(this, position, item_grida_image2));
            item_grida_image2.setOnClickListener(new SmzlTjDeleteClickListener(this, position));
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public Button imagex;
            public TextView tv_tjtp;
        }

        Handler handler = new SmzlTjGridHandler(this);

        /**
         * 作用：加载图片
         */
        public void loading() {
            // Runs SmzlTjLoadImagesRunnable on a new background thread.
            new Thread(new SmzlTjLoadImagesRunnable(this)).start();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A non-empty text shows the xyb state; an empty text shows the syb state. Both are posted
        // to the UI thread.
        if (s.length() > 0) {
            runOnUiThread(new SmzlTjShowXybRunnable(this));
        } else {
            runOnUiThread(new SmzlTjShowSybRunnable(this));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Keeps repeated onResume calls from registering the receiver twice. It is never reset.
     */
    private boolean receiverRegistered = false;

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("close_JhTjwzActivity1");
        if (!receiverRegistered) {
            registerReceiver(broadcastReceiver1, filter);
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyLogUtil.e("-----onDestroy---", "onDestroy");
        unregisterReceiver(broadcastReceiver1);
    }

    private boolean canConnectOne() {
        // Stores the trimmed description in ed_msString. Fewer than 20 characters after trimming
        // fails; for example, 19 characters shows the bqmsbnwk2 toast.
        ed_msString = ed_ms.getEditableText().toString().trim();
        if (StringUtil.isEmpty(ed_msString) || ed_msString.length() < 20) {
            ToastUtil.showToastLong(R.string.bqmsbnwk2);
            return false;
        }

        return true;
    }

    /**
     * Reads every step-two field into the fields that onClick copies into cmbean, so it must run
     * before submission. Phone, work location and ID number are not trimmed.
     */
    private boolean canConnectTwo() {
        xmString = login_xm_edit.getEditableText().toString().trim();
        nlString = login_nl_edit.getEditableText().toString().trim();
        dqString = login_dq_edit.getEditableText().toString().trim();
        int checkedRadioButtonId = rg_12.getCheckedRadioButtonId();
        phoneString = login_sjh_edit.getEditableText().toString();
        worklocation = login_worklocation.getEditableText().toString();
        idNumber = login_sfz.getEditableText().toString();
        final boolean isMobileNO = VerificationUtils.isMobilePhoneNumber(phoneString);
        String error = "";
        try {
            // The ID check runs before all others, and any non-empty result string rejects the
            // form. If the validator throws, error stays "" and this check passes.
            error = IDCardCheckout.IDCardValidate(idNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!"".equals(error)) {
            ToastUtil.showToastLong(R.string.sfzbnwk);
            return false;
        }
        if (StringUtil.isEmpty(xmString)) {
            ToastUtil.showToastLong(R.string.xmbnwk);
            return false;
        } else if (!StringUtil.personNameValidation(xmString)) {
            ToastUtil.showToastLong(R.string.qsrzqdxm);
            return false;
        } else if (StringUtil.isEmpty(nlString)) {
            ToastUtil.showToastLong(R.string.nlbnwk);
            return false;
        } else if (!nlString.matches("\\d{1,9}")) {
            ToastUtil.showToastLong(R.string.toast_input_nl_error);
            return false;
        } else if (StringUtil.isEmpty(dqString)) {
            ToastUtil.showToastLong(R.string.dqbnwk);
            return false;
        } else if (checkedRadioButtonId == -1) {
            ToastUtil.showToastShort(R.string.xbbnwk);
            return false;
        } else if (StringUtil.isEmpty(phoneString) || !isMobileNO) {
            ToastUtil.showToastLong(R.string.qsrsjh);
            return false;
        } else if (StringUtil.isEmpty(worklocation)) {
            ToastUtil.showToastLong(R.string.qsrsdz);
            return false;
        } else if (StringUtil.isEmpty(idNumber)) {
            ToastUtil.showToastLong("身份证不能为空.");
            return false;
        } else {

            return true;
        }
    }

    /**
     * The step is inferred from view visibility: sv_two visible means step two.
     */
    final Boolean issv_two() {
        if (sv_two.getVisibility() == View.VISIBLE) {
            istwo = true;
        } else {
            istwo = false;
        }
        return istwo;
    }

    final Boolean issv_one() {
        if (sv_one.getVisibility() == View.VISIBLE) {
            isone = true;
        } else {
            isone = false;
        }
        return isone;
    }

    /**
     * Maps orderId to "i11" and jzOrderId to "i1", and tags the request with type as "i7". The
     * result returns to onActivityResult under requestCode.
     */
    private void intentToPay(int orderId, int jzOrderId, String type, int requestCode) {
        Intent intent = new Intent(SmzlTjActivity.this,
                PayActivity.class);
        intent.putExtra("i7", type);
        intent.putExtra("i11", orderId);
        intent.putExtra("i1", jzOrderId);
        startActivityForResult(intent, requestCode);
    }

}
