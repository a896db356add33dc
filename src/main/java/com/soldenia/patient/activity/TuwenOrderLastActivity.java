/*
 * Collects a patient's contact details for a consultation order, checks them, and submits either a
 * picture-and-text order or a phone order depending on the service type received. Tapping submit
 * runs checkValidity, which writes the fields into the CaseInfo passed in by the caller.
 * doNetWorkTuWen or doNetWorkTel then posts that CaseInfo with the doctor id and the encoded case
 * images. networkCallBack stores the returned wenZhenId in a field and opens PayActivity; when
 * payment reports success, onActivityResult uses the stored id to open the matching detail screen.
 * A separate path fills the form from a saved contact chosen in PatientManagement.
 */
package com.soldenia.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.bean.AddTelOrderReq;
import com.soldenia.patient.bean.AddTuwenOrderReq;
import com.soldenia.patient.bean.CaseInfo;
import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.UserContactInfo;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.IDCardCheckout;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;
import com.zennelor.OrderDetailActivity;
import com.zennelor.PatientManagement;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ Description:图文问诊订单填写信息界面
 */
public class TuwenOrderLastActivity extends BaseNetWorkActivity2 implements
        View.OnClickListener {

    /**
     * Sent as the "i6" extra to the detail screens opened after payment.
     */
    public static String TAG = "TuwenOrderLastActivity";

    private Context mContext;
    private Button btn_left;
    private Button btn_right;
    private Button btn_patients;
    private EditText edt_name;
    EditText edt_age;
    private EditText edt_tel;
    EditText edt_idcard;
    private RadioGroup rg_sex;
    RadioButton rb_male;
    RadioButton rb_female;

    /**
     * Received from the caller under "i9" and filled in place by checkValidity, so the order
     * request sends the caller's case data plus the fields typed here.
     */
    private CaseInfo caseInfo;
    /**
     * Read from "i7". It decides which order request onClick sends, and it is forwarded unchanged
     * to PayActivity and to the phone order's detail screen.
     */
    private int serviceType;
    private int doctorId;
    /**
     * Set only in networkCallBack from the order response and read later in onActivityResult, so
     * the detail screen opened after payment gets the id of the order just created. It stays 0
     * until an order response arrives.
     */
    private int wenzhenId;

    /**
     * Request code for the patient picker, distinct from the payment request codes so that
     * onActivityResult can tell the results apart.
     */
    private static final int ADD_PATIENT_CODE = 16;
    //业务模块; begin

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuwen_order_last);
        // Stored before initUI because onClick, onActivityResult and intentToPay use it as the
        // context for their intents.
        mContext = this;
        initUI();
    }

    private void initUI() {
        initTitleBarWithStringBtn(getString(R.string.basezl), null);
        btn_left = (Button) findViewById(R.id.image_back);
        btn_left.setText(getResources().getString(R.string.fh));
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);

        btn_right = (Button) findViewById(R.id.bar_right_btn);
        btn_right.setText(getResources().getString(R.string.tj));
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(this);

        // getExtras() is used without a null check, so the caller must supply these extras or this
        // line throws.
        serviceType = getIntent().getExtras().getInt("i7");
        doctorId = getIntent().getExtras().getInt("i1");
        caseInfo = (CaseInfo) getIntent().getExtras().getSerializable("i9");

        edt_name = (EditText) findViewById(R.id.edt_tuwen_name);
        edt_age = (EditText) findViewById(R.id.edt_tuwen_age);
        edt_tel = (EditText) findViewById(R.id.edt_tuwen_tel);
        edt_idcard = (EditText) findViewById(R.id.edt_tuwen_idcard);

        rg_sex = (RadioGroup) findViewById(R.id.rg_tuwen_sex);
        rb_male = (RadioButton) findViewById(R.id.rb_tuwen_male);
        rb_female = (RadioButton) findViewById(R.id.rb_tuwen_female);

        btn_patients = (Button) findViewById(R.id.btn_tuwen_patients);
        btn_patients.setOnClickListener(this);

        // Pre-fills the phone field with the logged-in user's number; choosing a contact later
        // overwrites it.
        edt_tel.setText(CacheUtil.getUser().getMobileNumber());
        // textWatcher is an instance field initialiser, so it already exists when onCreate reaches
        // this line.
        edt_idcard.addTextChangedListener(textWatcher);
    }

    //判断输入内容是否合法
    private boolean checkValidity() {

        // The checks run in a fixed order and only the first failure is shown as a toast: name
        // present, name format, sex chosen, phone number, then ID card.
        String name = edt_name.getEditableText().toString().trim();
        String age = edt_age.getEditableText().toString().trim();
        int sexId = rg_sex.getCheckedRadioButtonId();
        String tel = edt_tel.getEditableText().toString().trim();
        String idcard = edt_idcard.getEditableText().toString().trim();
        boolean telOk = VerificationUtils.isMobilePhoneNumber(tel);
        String msg = "";
        try {
            // If the validator throws, msg stays empty and the ID card is treated as acceptable.
            msg = IDCardCheckout.IDCardValidate(idcard);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showToastLong(R.string.xmbnwk);
        } else if (!StringUtil.personNameValidation(name)) {
            ToastUtil.showToastLong(R.string.qsrzqdxm);
        } else if (-1 == sexId) {
            ToastUtil.showToastShort(R.string.xbbnwk);
        } else if (StringUtil.isEmpty(tel) || !telOk) {
            ToastUtil.showToastLong(R.string.qsrsjh);
        } else if (StringUtil.isNotEmpty(idcard) && StringUtil.isNotEmpty(msg)) {         //身份证号非空 且 格式不正确
            ToastUtil.showToastLong(R.string.sfzbnwk);
        } else {
            // caseInfo is changed only after every check has passed, so a rejected form leaves it
            // as received. In caseInfo, female is stored as 0 and male as 1, which differs from
            // the 1/2 coding that fillWithContact reads.
            caseInfo.setAge(StringUtil.isEmpty(age) ? null : Integer.valueOf(age));
            if (sexId == R.id.rb_tuwen_female) {
                caseInfo.setSex(0);
            } else if (sexId == R.id.rb_tuwen_male) {
                caseInfo.setSex(1);
            }
            caseInfo.setIdNumber(idcard);
            caseInfo.setTelephone(tel);
            caseInfo.setContactName(name);
            return true;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker result is applied whenever an intent comes back, whatever the result code.
        // The payment branches act only on the listed success codes.
        switch (requestCode) {
            case ADD_PATIENT_CODE:
                if (data != null) {
                    Bundle bundle;
                    UserContactInfo contactInfo;
                    bundle = data.getExtras();
                    contactInfo = (UserContactInfo) bundle.get("Item");
                    fillWithContact(contactInfo);
                }
                break;
            case ConstantUtil.REQUEST_WZ_PAY:
                // A free order is handled the same way as a paid one: the previous screen is told
                // of success, and this screen closes after opening the detail screen for the
                // stored wenzhenId.
                if (resultCode == ConstantUtil.REQUEST_WZ_PAY_SUCCESS || resultCode == ConstantUtil.REQUEST_WZ_PAY_FREE) {
                    //设置结果给前一个界面
                    setResult(ConstantUtil.REQUEST_WZ_PAY_SUCCESS);
                    Intent intent = new Intent(mContext, TuwenDetailActivity.class);
                    intent.putExtra("i6", TAG);
                    intent.putExtra("i1", wenzhenId);
                    startActivity(intent);
                    onBackPressed();
                }
                break;
            case ConstantUtil.REQUEST_PHONE_PAY:
                if (resultCode == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
                    setResult(ConstantUtil.REQUEST_PHONE_PAY_SUCCESS);
                    // Unlike the picture-and-text detail screen, the phone order's detail screen
                    // also receives serviceType.
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("i6", TAG);
                    intent.putExtra("i7", serviceType);
                    intent.putExtra("i1", wenzhenId);
                    startActivity(intent);
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    private void fillWithContact(UserContactInfo contactInfo) {
        // Each field is replaced with the contact's value. A null ID card or phone becomes an
        // empty field, but a null name would show as the text "null" because of the string
        // concatenation. Age is replaced only when a birthday is present; otherwise any age
        // already typed is kept.
        if (contactInfo != null) {
            edt_name.setText("" + contactInfo.getContactName());
            edt_idcard.setText(contactInfo.getIdCard() == null ? "" : "" + contactInfo.getIdCard());
            if (StringUtil.isNotEmpty(contactInfo.getBirthDay())) {
                edt_age.setText(getAgeByBirthDay(contactInfo.getBirthDay()));
            }
            edt_tel.setText(contactInfo.getTelphone() == null ? "" : "" + contactInfo.getTelphone());
            // Contacts code sex as 1 for male and 2 for female; any other value leaves the radio
            // group unchanged.
            switch (contactInfo.getSex()) {
                case 1:
                    rb_male.setChecked(true);
                    break;
                case 2:
                    rb_female.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage message) {
        // Both branches read the same two keys. A missing key raises JSONException, whose message
        // is shown as a toast, and no payment screen opens.
        switch (message.requestCode) {
            case REQ_CODE_TUWEN:
                if (message.what == 1) {
                    try {
                        JSONObject obj = new JSONObject(message.result);
                        // Kept in the field so onActivityResult can open the detail screen once
                        // the payment result returns.
                        wenzhenId = obj.getInt("wenZhenId");
                        int orderId = obj.getInt("orderId");
                        intentToPay(wenzhenId, orderId, ConstantUtil.REQUEST_WZ_PAY);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToastLong(e.getMessage());
                    }
                } else {
                    ToastUtil.showToastLong(message.error);
                }
                break;
            case REQ_CODE_TEL:
                if (message.what == 1) {
                    try {
                        JSONObject obj = new JSONObject(message.result);
                        wenzhenId = obj.getInt("wenZhenId");
                        int orderId = obj.getInt("orderId");
                        intentToPay(wenzhenId, orderId, ConstantUtil.REQUEST_PHONE_PAY);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToastLong(e.getMessage());
                    }
                } else {
                    ToastUtil.showToastLong(message.error);
                }
                break;
            default:
                break;
        }
    }
    //业务模块; end

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //点击事件监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.bar_right_btn:
                if (checkValidity()) {
                    // A service type matching neither TUWEN nor TEL sends nothing, even after
                    // validation has passed.
                    if (ServiceEnum.TUWEN.getKey() == serviceType) {
                        doNetWorkTuWen();
                    } else if (ServiceEnum.TEL.getKey() == serviceType) {
                        doNetWorkTel();
                    }
                }
                break;
            case R.id.btn_tuwen_patients:            //患者按钮
                Intent contactIntent = new Intent(mContext,
                        PatientManagement.class);
                // The chosen contact comes back in onActivityResult under ADD_PATIENT_CODE and
                // refills the form through fillWithContact.
                startActivityForResult(contactIntent, ADD_PATIENT_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * Request codes for the two order posts; networkCallBack routes responses by these values.
     */
    private static final int REQ_CODE_TUWEN = 7;
    private static final int REQ_CODE_TEL = 8;

    private void doNetWorkTel() {
        try {
            JsonObject jsonArg = new JsonObject();
            //json串中body部分;begin
            AddTelOrderReq telReq = new AddTelOrderReq();
            telReq.setDoctorId(doctorId);
            telReq.setCaseInfo(caseInfo);
            // A fixed value sent with every phone order; the picture-and-text request has no such
            // field.
            telReq.setPayTelTime(600);
            telReq.setCaseImages(getCaseImages());
            // The posted JSON has "body", holding the Gson tree of the request bean, and "header",
            // holding the shared header from MainActivity.
            jsonArg.add("body", new Gson().toJsonTree(telReq));
            //json串中body部分;end
            jsonArg.add("header", MainActivity.headerString);
            requestPostAsyncRequest(REQ_CODE_TEL, getString(R.string.progress_loading),
                    "https://api.consult.example/v1/Wenzhen/tel/start", jsonArg.toString());
        } catch (Exception e) {
            // Any failure while building or sending is only printed, so the user stays on this
            // screen without a message.
            e.printStackTrace();
        }
    }

    private void doNetWorkTuWen() {
        try {
            JsonObject jsonArg = new JsonObject();
            //json串中body部分;begin
            AddTuwenOrderReq twReq = new AddTuwenOrderReq();
            twReq.setDoctorId(doctorId);
            twReq.setCaseInfo(caseInfo);
            twReq.setCaseImages(getCaseImages());
            jsonArg.add("body", new Gson().toJsonTree(twReq));
            //json串中body部分;end
            jsonArg.add("header", MainActivity.headerString);
            requestPostAsyncRequest(REQ_CODE_TUWEN, getString(R.string.progress_loading),
                    "https://api.consult.example/v1/Wenzhen/tw/start", jsonArg.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void intentToPay(int wzId, int orderId, int requestCode) {
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("i7", serviceType);
        intent.putExtra("i9", wzId);
        intent.putExtra("i1", orderId);
        // The caller's requestCode decides which branch of onActivityResult handles the payment
        // result.
        startActivityForResult(intent, requestCode);
    }

    private String getCaseImages() {
        final String tag = "jpg";
        // Builds one string of comma-separated entries, each made of an encoded bitmap followed by
        // "|image/jpg". For example, two images give "A|image/jpg,B|image/jpg", and no images give
        // an empty string.
        StringBuilder builder = new StringBuilder();
        if (Bimp.drr != null && Bimp.drr.size() > 0) {
            // The loop count comes from Bimp.drr but the bitmaps are read from Bimp.bmp, so bmp
            // must hold at least as many entries as drr.
            for (int i = 0; i < Bimp.drr.size(); i++) {
                if (i != 0) builder.append(",");
                builder.append(BitMapUtils.ConvertBitmapToStr(Bimp.bmp.get(i)));
                builder.append("|");
                builder.append("image/" + tag);
            }
        }
        return builder.toString();
    }

    private String getAgeByBirthDay(String birthDay) {
        // Age is the current calendar year minus the first four characters read as a year; month
        // and day are ignored. A value starting with 1990 gives "30" when the current year is
        // 2020. Values shorter than 10 characters, or whose first four characters are not a
        // number, give an empty string.
        String age = "";
        if (birthDay.length() >= 10) {
            int birthYear;
            try {
                birthYear = Integer.parseInt(birthDay.substring(0, 4));
            } catch (Exception e) {
                return age;
            }
            Calendar c = Calendar.getInstance();
            int currentYear = c.get(Calendar.YEAR);
            age = String.valueOf(currentYear - birthYear);
        }
        return age;
    }

    /**
     * 身份证号输入  监听
     */
    private TextWatcher textWatcher = new TuwenOrderIdCardWatcher(this);
}
