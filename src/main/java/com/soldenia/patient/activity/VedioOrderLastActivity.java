/*
 * Collects patient details for a video consultation and submits the order; the schedule, hospitals
 * and expert arrive in a TempVedioInfo extra. onCreate displays the schedule, prepares a patient
 * picker and immediately requests the user's saved contacts. The response fills the picker, and a
 * selection from it can populate the form. On submit, checkValidity copies the form into vedioInfo
 * and doNetWorkVedio posts those values. The returned wenZhenId is stored and PayActivity is
 * opened; after a successful payment, onActivityResult opens the order detail screen with that id
 * and closes this one.
 */
package com.soldenia.patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.bean.AddVedioOrderReq;
import com.soldenia.patient.bean.TempVedioInfo;
import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.UserContactInfo;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.IDCardCheckout;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.zennelor.OrderDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ Description:视频接诊电话号码和患者信息界面
 */
public class VedioOrderLastActivity extends BaseNetWorkActivity2 implements View.OnClickListener {

    /**
     * Sent as the "i6" extra to the detail screen opened after payment.
     */
    public static String TAG = "VedioOrderLastActivity";

    private Button btn_left;
    private Button btn_right;
    private EditText edt_patient;
    private EditText edt_telephone;
    EditText edt_idcard;
    RadioButton rb_male;
    RadioButton rb_female;
    private ImageView image_patient;
    private TextView tv_date;
    private TextView tv_time;
    private TextView tv_hospital;
    private TextView tv_localhos;
    private TextView tv_localdep;
    private TextView tv_doctor;

    //业务模块; begin
    List<UserContactInfo> contactList;
    /**
     * Picker over the contact names. Option i matches contactList.get(i) because
     * getStringArrayList keeps the list order.
     */
    private OptionsPickerView patientPickerView;
    /**
     * Set when the user taps the patient icon before any contacts are loaded, so the response to
     * that request opens the picker. It is reset after every contact response, whether it
     * succeeded or failed.
     */
    private boolean showPatientPickerView = false;
    /**
     * Received under "i1". initUI displays it, checkValidity fills in the patient fields, and
     * doNetWorkVedio reads it field by field.
     */
    private TempVedioInfo vedioInfo;
    private RadioGroup rg_sex;
    EditText edt_age;
    /**
     * Set from the order response and read in onActivityResult for the detail screen.
     */
    private int wenzhenId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio_order_last);
        initUI();
        initPickerView();
        // Sent while the flag is still false, so the response fills the picker without showing it.
        doNetWorkContact();      //获取联系人数据信息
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

        // getExtras() is used without a null check, so the caller must supply vedioInfo or this
        // line throws.
        vedioInfo = (TempVedioInfo) getIntent().getExtras().getSerializable("i1");
        tv_date = (TextView) findViewById(R.id.tv_vedio_order_date);
        tv_time = (TextView) findViewById(R.id.tv_vedio_order_time);
        tv_localhos = (TextView) findViewById(R.id.tv_vedio_order_localhos);
        tv_localdep = (TextView) findViewById(R.id.tv_vedio_order_localdep);
        tv_doctor = (TextView) findViewById(R.id.tv_vedio_order_doctor);
        tv_hospital = (TextView) findViewById(R.id.tv_vedio_order_hospital);
        edt_patient = (EditText) findViewById(R.id.edt_vedio_order_patient);
        edt_idcard = (EditText) findViewById(R.id.edt_vedio_order_idcard);
        edt_telephone = (EditText) findViewById(R.id.edt_vedio_order_tel);
        edt_age = (EditText) findViewById(R.id.edt_vedio_order_age);
        rg_sex = (RadioGroup) findViewById(R.id.rg_vedio_order_sex);
        rb_male = (RadioButton) findViewById(R.id.rb_vedio_order_male);
        rb_female = (RadioButton) findViewById(R.id.rb_vedio_order_female);
        image_patient = (ImageView) findViewById(R.id.image_vedio_order_patient);
        image_patient.setOnClickListener(this);


        tv_date.setText(vedioInfo.getScheduleDate());
        tv_time.setText(vedioInfo.getScheduleTime());
        tv_localhos.setText(vedioInfo.getLocalHospitalName());
        tv_localdep.setText(vedioInfo.getLocalDepartmentName());
        tv_doctor.setText(vedioInfo.getExpertName());
        tv_hospital.setText(vedioInfo.getHosptialName());

        // Pre-fills the phone field with the logged-in user's number; choosing a contact
        // overwrites it.
        edt_telephone.setText(CacheUtil.getUser().getMobileNumber());
        // textWatcher is an instance field initialiser, so it already exists when onCreate reaches
        // this line.
        edt_idcard.addTextChangedListener(textWatcher);
    }

    //选择患者
    private void initPickerView() {
        patientPickerView = new OptionsPickerView<>(this);
        patientPickerView.setTitle("选择患者");
        patientPickerView
                .setOnoptionsSelectListener(new ContactPickerListener(this));
    }

    //网络请求成功后接收数据;
    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {
        switch (msg.requestCode) {
            // Request code 1 is the contact list. An empty or null result is stored as it is, so
            // the next tap on the patient icon requests the contacts again.
            case 1:
                if (msg.what == 1) {
                    contactList = JsonUtils.getBeanList(msg.result,
                            "userContactInfoList", UserContactInfo.class);
                    if (contactList != null && contactList.size() > 0) {
                        fillPickerView(showPatientPickerView);
                    }
                } else {
                    ToastUtil.showToastLong(msg.error);
                }
                showPatientPickerView = false;
                break;
            case REQ_CODE_VEDIO:
                if (msg.what == 1) {
                    try {
                        JSONObject obj = new JSONObject(msg.result);
                        // Only wenZhenId is read from the response, so PayActivity receives -1 as
                        // the order id.
                        wenzhenId = obj.getInt("wenZhenId");
                        intentToPay(wenzhenId, -1, ConstantUtil.REQUEST_VIDEO_PAY);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToastLong(e.getMessage());
                    }
                } else {
                    ToastUtil.showToastLong(msg.error);
                }
                break;
            default:
                break;
        }
    }
    //业务模块; end

    private void doNetWorkContact() {
        try {
            JsonObject jsonArg = new JsonObject();
            // The contact request carries only the header and no body.
            jsonArg.add("header", MainActivity.headerString);
            requestPostAsyncRequest(1, getString(R.string.progress_loading),
                    "https://api.consult.example/v1/user/linkman/list", jsonArg.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doNetWorkVedio() {
        try {
            JsonObject jsonArg = new JsonObject();
            //json串中body部分;begin
            AddVedioOrderReq vedioReq = new AddVedioOrderReq();
            // Reads values that checkValidity has just written into vedioInfo, so this must run
            // only after validation passes, as onClick ensures. The schedule and hospital ids come
            // unchanged from the caller.
            vedioReq.setExpertId(vedioInfo.getExpertId());
            vedioReq.setLocalHospitalId(vedioInfo.getLocalHospitalId());
            vedioReq.setLocalDepartId(vedioInfo.getLocalDepartId());
            vedioReq.setConsultationDate(vedioInfo.getScheduleDate());
            vedioReq.setConsultationTime(vedioInfo.getScheduleTime());
            vedioReq.setPatientName(vedioInfo.getPatientName());
            vedioReq.setIdCard(vedioInfo.getIdCard());
            vedioReq.setSex(vedioInfo.getSex());
            vedioReq.setAge(vedioInfo.getAge());
            vedioReq.setTelephone(vedioInfo.getTelephone());
            jsonArg.add("body", new Gson().toJsonTree(vedioReq));
            //json串中body部分;end
            jsonArg.add("header", MainActivity.headerString);
            requestPostAsyncRequest(REQ_CODE_VEDIO, getString(R.string.progress_loading),
                    "https://api.consult.example/v1/Wenzhen/remote/start", jsonArg.toString());
        } catch (Exception e) {
            // Any failure while building or sending is only printed, and no message is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.bar_right_btn:
                if (checkValidity()) {
                    doNetWorkVedio();
                }
                break;
            case R.id.image_vedio_order_patient:
                hideSoftKeyboard();
                // With no contacts loaded, the picker is opened later from networkCallBack once
                // the new request returns; otherwise it opens at once.
                if (contactList == null || contactList.size() <= 0) {
                    showPatientPickerView = true;
                    doNetWorkContact();
                } else {
                    patientPickerView.show();
                }
                break;
            default:
                break;
        }
    }

    private static final int REQ_CODE_VEDIO = 2;

    private boolean checkValidity() {
        // The checks run in order and only the first failure is shown as a toast: validator
        // message, name present, name format, phone number, ID card present, sex chosen. Here the
        // ID card is required.
        String name = edt_patient.getEditableText().toString().trim();
        String idcard = edt_idcard.getEditableText().toString().trim();
        String tel = edt_telephone.getEditableText().toString().trim();
        String age = edt_age.getEditableText().toString().trim();
        int sexId = rg_sex.getCheckedRadioButtonId();
        boolean telOk = VerificationUtils.isMobilePhoneNumber(tel);

        String msg = "";
        try {
            // If the validator throws, msg stays empty and the first check passes.
            msg = IDCardCheckout.IDCardValidate(idcard);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!"".equals(msg)) {
            ToastUtil.showToastLong(R.string.sfzbnwk);
        } else if (StringUtil.isEmpty(name)) {
            ToastUtil.showToastLong(R.string.xmbnwk);
        } else if (!StringUtil.personNameValidation(name)) {
            ToastUtil.showToastLong(R.string.qsrzqdxm);
        } else if (StringUtil.isEmpty(tel) || !telOk) {
            ToastUtil.showToastLong(R.string.qsrsjh);
        } else if (StringUtil.isEmpty(idcard)) {
            ToastUtil.showToastLong(R.string.sfzbnwk);
        } else if (-1 == sexId) {
            ToastUtil.showToastShort(R.string.xbbnwk);
        } else {
            // vedioInfo is changed only after every check has passed. Female is stored as 0 and
            // male as 1, unlike the contact coding read in fillWithContact.
            vedioInfo.setIdCard(idcard);
            vedioInfo.setTelephone(tel);
            vedioInfo.setPatientName(name);
            vedioInfo.setAge(StringUtil.isEmpty(age) ? null : Integer.valueOf(age));

            if (sexId == R.id.rb_vedio_order_female) {
                vedioInfo.setSex(0);
            } else if (sexId == R.id.rb_vedio_order_male) {
                vedioInfo.setSex(1);
            }

            return true;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the success code is handled. The detail screen always receives the VEDIO service
        // key together with the stored wenzhenId.
        switch (requestCode) {
            case ConstantUtil.REQUEST_VIDEO_PAY:
                if (resultCode == ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS) {
                    //设置结果给前一个界面
                    setResult(ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS);
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("i6", TAG);
                    intent.putExtra("i7", ServiceEnum.VEDIO.getKey());
                    intent.putExtra("i1", wenzhenId);
                    startActivity(intent);
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }


    private void fillPickerView(boolean isShow) {
        // Replaces the options with the current contact names, turns off wrap-around and
        // preselects the first entry. The picker is shown only when isShow is true.
        patientPickerView.setPicker(getStringArrayList());
        patientPickerView.setCyclic(false);
        patientPickerView.setSelectOptions(0);
        if (isShow) {
            patientPickerView.show();
        }
    }

    public ArrayList<String> getStringArrayList() {
        ArrayList<String> opList = new ArrayList<String>();
        for (UserContactInfo opt : contactList) {
            // String concatenation turns a null contact name into the text "null".
            opList.add("" + opt.getContactName());
        }
        return opList;
    }

    private void intentToPay(int wzId, int orderId, int requestCode) {
        Intent intent = new Intent(mContext, PayActivity.class);
        // The service type sent to PayActivity is always the VEDIO key; there is no serviceType
        // field here.
        intent.putExtra("i7", ServiceEnum.VEDIO.getKey());
        intent.putExtra("i9", wzId);
        intent.putExtra("i1", orderId);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 数据填补
     */
    final void fillWithContact(UserContactInfo contactInfo) {
        // Fills the form from a chosen contact. A null ID card or phone becomes an empty field,
        // and age changes only when a birthday is present. Contact sex 1 checks male and 2 checks
        // female; any other value leaves the group unchanged.
        if (contactInfo != null) {
            edt_patient.setText("" + contactInfo.getContactName());
            edt_idcard.setText(contactInfo.getIdCard() == null ? "" : "" + contactInfo.getIdCard());
            if (StringUtil.isNotEmpty(contactInfo.getBirthDay())) {
                edt_age.setText(getAgeByBirthDay(contactInfo.getBirthDay()));
            }
            edt_telephone.setText(contactInfo.getTelphone() == null ? "" : "" + contactInfo.getTelphone());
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

    private String getAgeByBirthDay(String birthDay) {
        // Age is the current year minus the first four characters read as a year. Input shorter
        // than 10 characters, or with a non-numeric year, gives an empty string.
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
    private TextWatcher textWatcher = new VedioOrderIdCardWatcher(this);
}
