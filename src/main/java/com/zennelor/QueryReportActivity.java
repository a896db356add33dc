/*
 * Runs a two-stage report lookup: a form collects name, age, sex, phone and ID number, and then
 * the same activity swaps to a two-tab list of report cards loaded from the server. A valid submit
 * copies the form values into the static cmbean and calls initData, which sends two list requests
 * whose replies arrive in networkCallBack as request codes 1 and 3. Each of the two action buttons
 * either opens its next screen at once when no card is quoted, or first requests an image for
 * every quoted card and navigates when flag reaches quoteCount. Downloaded images and their
 * addresses collect in the static Bimp lists, which onResume empties while resetting flag.
 */
package com.zennelor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.dao.JiahaoDao;
import com.soldenia.patient.dao.ProDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.ReportCard;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.message.MessageActivity2;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.IDCardCheckout;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机预约界面报告  查询报告
 */
@SuppressLint("CutPasteId")
public class QueryReportActivity extends BaseNetWorkActivity implements View.OnClickListener {
    public static final String TAG = QueryReportActivity.class.getSimpleName();
    private String path = "";
    /**
     * 标题栏的左按钮
     */
    private Button btn_left;
    /**
     * 标题栏的右按钮
     */
    private Button btn_right;
    /**
     * 标题栏的标题
     */
    private TextView mbar_title;
    /**
     * 第一部分
     */
    private ScrollView sv_query_report_one;
    /**
     * Its text is read by canConnectOne, and onActivityResult fills it from the chosen patient;
     * initUI attaches textWatcher to it.
     */
    EditText login_sfz_edit;
    /**
     * 下一步封装的实体类
     */
    public static CaseModelD cmbean = new CaseModelD();
    /**
     * Trimmed form values captured on each submit attempt; they fill cmbean, and sfzString is also
     * sent as Str in both report list requests.
     */
    private String xmString, nlString, phoneString, sfzString;
    /**
     * 第二部分
     */
    private RelativeLayout layout_report;
    // 医院查看的布局
    private LinearLayout ll_zzbgd;
    /**
     * Marker under the first tab; Chushihua_head hides it and Hospital_head shows it again.
     */
    private View view_zzbgd;
    private TextView tv_zzbgdc;
    // 其他查看的布局
    private LinearLayout ll_qtbgd;
    private TextView tv_qtbgd;
    private View view_qtbgd;
    /**
     * Arrow icons swapped between the two tab labels: the selected tab gets drawable_xia and the
     * other gets drawable_shang.
     */
    private Drawable drawable_shang;
    private Drawable drawable_xia;

    /**
     * Cards for ReportType 1 (first tab) and ReportType 2 (second tab); networkCallBack replaces
     * each list with a new object, so the adapter must be given the new reference again.
     */
    private List<ReportCard> reportLists;
    private List<ReportCard> reportLists_other;
    private ReportAdapter adapter;
    private LinearLayout layout_reportlist_bottom;
    private TextView report_xzzyswz;
    private TextView report_xqgdjzjwz;
    /**
     * Number of cards marked for quoting; over 9 blocks a quote pass, 0 skips image loading, and
     * otherwise it is the number of image replies to wait for.
     */
    int quoteCount = 0;
    /**
     * Records which action button started the image pass so networkCallBack can pick the target
     * screen once the last image reply arrives.
     */
    private int ysOrZj = 0;// 0默认，1医生，2中级
    /**
     * Counts image-detail replies handled in the current pass; networkCallBack compares it with
     * quoteCount.
     */
    private int flag = 0;
    /**
     * 无数据时显示
     */
    private RelativeLayout nodata;
    private TextView tipsnew;
    private RadioGroup rg_12;
    /**
     * Sex value written into cmbean; it starts at 1, matching rb_12, which initUI checks by
     * default.
     */
    int rb_12_content = 1;
    RadioButton rb_12, rb_22;
    private Button btn_add_patient;
    /**
     * Request code for the PatientManagement screen, matched in onActivityResult.
     */
    private static final int ADD_PATIENT_CODE = 1;
    private JiahaoDao jdservice;
    private EditText login_sjh_edit;
    private EditText login_xm_edit;
    EditText login_nl_edit;
    /*
     * 监听身份证输入框内容的改变
     */
    private TextWatcher textWatcher = new QueryIdCardWatcher(QueryReportActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_report);
        initUI();
        // Registers this activity in the static waitClosedActivity lists of both message screens.
        MessageActivity.waitClosedActivity.add(this);
        MessageActivity2.waitClosedActivity.add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Empties the shared image lists so that a new quote pass collects only images for the
        // cards quoted in that pass.
        Bimp.drr.clear();
        Bimp.bmp.clear();
        // Resetting flag lets the flag == quoteCount test fire again, and re-enabling the two
        // buttons undoes the setEnabled(false) from the click that started the last pass.
        flag = 0;
        report_xzzyswz.setEnabled(true);
        report_xqgdjzjwz.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds the form and the list-stage views, hooks every clickable view to onClick, and prepares
     * the tab icons; the list stage stays unused until a valid submit.
     */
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
        mbar_title = (TextView) findViewById(R.id.bar_title);

        sv_query_report_one = (ScrollView) findViewById(R.id.sv_query_report_one);
        login_xm_edit = (EditText) findViewById(R.id.login_xm_edit);
        login_nl_edit = (EditText) findViewById(R.id.login_nl_edit);
        login_sjh_edit = (EditText) findViewById(R.id.login_sjh_edit);
        // 预填常用手机号
        login_sjh_edit.setText(ProDao.getInstance().getProfile().getMobileNumber());
        login_sfz_edit = (EditText) findViewById(R.id.login_sfz_edit);
        tipsnew = (TextView) findViewById(R.id.tipsnew);
        query_report_listView = (ListView) findViewById(R.id.query_report_listView);
        layout_reportlist_bottom = (LinearLayout) findViewById(R.id.layout_reportlist_bottom);
        report_xzzyswz = (TextView) findViewById(R.id.report_xzzyswz);
        report_xqgdjzjwz = (TextView) findViewById(R.id.report_xqgdjzjwz);
        report_xzzyswz.setOnClickListener(this);
        report_xqgdjzjwz.setOnClickListener(this);
        nodata = (RelativeLayout) findViewById(R.id.nodata);
        layout_report = (RelativeLayout) findViewById(R.id.layout_report);
        ll_zzbgd = (LinearLayout) findViewById(R.id.ll_zzbgd);
        view_zzbgd = findViewById(R.id.view_zzbgd);
        tv_zzbgdc = (TextView) findViewById(R.id.tv_zzbgd);
        ll_qtbgd = (LinearLayout) findViewById(R.id.ll_qtbgd);
        tv_qtbgd = (TextView) findViewById(R.id.tv_qtbgd);
        view_qtbgd = findViewById(R.id.view_qtbgd);
        drawable_shang = this.getResources().getDrawable(R.drawable.fwzxxiatouen);
        drawable_xia = this.getResources().getDrawable(R.drawable.fwzxxiatou);
        // setCompoundDrawables draws with the bounds it is given, so without these bounds the
        // arrows would have zero size.
        drawable_shang.setBounds(0, 0, drawable_shang.getMinimumWidth(), drawable_shang.getMinimumHeight());
        drawable_xia.setBounds(0, 0, drawable_xia.getMinimumWidth(), drawable_xia.getMinimumHeight());
        ll_zzbgd.setOnClickListener(this);
        ll_qtbgd.setOnClickListener(this);
        // Both lists start empty, so the first tab shows the nodata layout until its reply
        // arrives.
        reportLists = new ArrayList<ReportCard>();
        reportLists_other = new ArrayList<ReportCard>();
        tipsnew.setVisibility(View.VISIBLE);
        tipsnew.setText("*请真实填写信息，以便顺利查询，您的资料将被保密。");
        btn_add_patient = (Button) findViewById(R.id.btn_add_patient);
        btn_add_patient.setOnClickListener(this);
        btn_add_patient.setVisibility(View.VISIBLE);

        rg_12 = (RadioGroup) findViewById(R.id.rg_12);
        rb_12 = (RadioButton) findViewById(R.id.rb_12);
        rb_22 = (RadioButton) findViewById(R.id.rb_22);
        // Checking rb_12 here means a sex is already selected when the form first appears.
        rb_12.setChecked(true);
        rg_12.setOnCheckedChangeListener(new IdTypeCheckedListener(this));
        login_sfz_edit.addTextChangedListener(textWatcher);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Runs only after a valid submit. It attaches an adapter that holds an empty list, selects
        // the first tab and sends both list requests; the first-tab reply refreshes the adapter,
        // while the second-tab list appears only when that tab is clicked.
        adapter = new ReportAdapter();
        query_report_listView.setAdapter(adapter);
        Chushihua_head();
        Hospital_head();
        doNetWorkReportList(1);
        doNetWorkReportList(2);
    }

    /**
     * 恢复顶部 数据
     */
    private void Chushihua_head() {
        // Sets both tabs to unselected; every caller follows it with Hospital_head or Other_head,
        // so one tab ends up highlighted.
        tv_qtbgd.setTextColor(this.getResources().getColor(R.color.black));
        tv_zzbgdc.setTextColor(this.getResources().getColor(R.color.black));
        view_qtbgd.setVisibility(View.GONE);
        view_zzbgd.setVisibility(View.GONE);
    }

    /**
     * 医院点击 数据
     */
    private void Hospital_head() {
        // Highlights the first tab and, from the size of reportLists, shows or hides nodata and
        // enables or disables both action buttons.
        tv_zzbgdc.setTextColor(this.getResources().getColor(R.color.qingse));
        view_zzbgd.setVisibility(View.VISIBLE);
        tv_zzbgdc.setCompoundDrawables(null, null, drawable_xia, null);
        tv_qtbgd.setCompoundDrawables(null, null, drawable_shang, null);
        if (reportLists.size() == 0) {
            HaveNotData();
        } else {
            HaveData();
        }
    }

    /**
     * 其他点击 数据
     */
    private void Other_head() {
        // Mirrors Hospital_head for the second tab, driven by the size of reportLists_other.
        tv_qtbgd.setTextColor(this.getResources().getColor(R.color.qingse));
        view_qtbgd.setVisibility(View.VISIBLE);
        tv_qtbgd.setCompoundDrawables(null, null, drawable_xia, null);
        tv_zzbgdc.setCompoundDrawables(null, null, drawable_shang, null);
        if (reportLists_other.size() == 0) {
            HaveNotData();
        } else {
            HaveData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bar_right_btn:
            // The right button acts only while it shows the submit text; after a valid submit it
            // is hidden.
            if (btn_right.getText().toString().equals(getResources().getString(R.string.tj))) {
                if (canConnectOne()) {

                    /**
                     * 此处封装实体类cmbean
                     */
                    cmbean.setPatientId(CacheUtil.getUser().getId());
                    cmbean.setPatientName(xmString);// 就诊人 姓名
                    // Integer.valueOf cannot overflow here because canConnectOne accepts only 1 to
                    // 9 digits: the largest accepted value, 999999999, is below 2147483647.
                    cmbean.setAge(Integer.valueOf(nlString));// 就诊人年龄
                    cmbean.setSex(rb_12_content);// 就诊人性别
                    cmbean.setPhone(phoneString);// 手机号码
                    cmbean.setIDNumber(sfzString);
                    // Switches from the form stage to the list stage in the same activity.
                    btn_right.setVisibility(View.GONE);
                    mbar_title.setText(R.string.report_cxbg);
                    sv_query_report_one.setVisibility(View.GONE);
                    layout_report.setVisibility(View.VISIBLE);
                    initData();
                }
            }

            break;
        case R.id.image_back:
            onBackPressed();
            break;
        case R.id.ll_zzbgd:// 哪个点击 显示哪个点击的库存数据
            Chushihua_head();
            Hospital_head();
            // The adapter holds a list reference, so a tab switch re-points it to that tab's
            // current list before the refresh.
            adapter.setReportList(reportLists);
            adapter.notifyDataSetChanged();
            break;
        case R.id.ll_qtbgd:
            Chushihua_head();
            Other_head();
            adapter.setReportList(reportLists_other);
            adapter.notifyDataSetChanged();
            break;
        case R.id.report_xzzyswz:
            // Set before the limit check so that the later image replies know which screen to
            // open.
            ysOrZj = 1;
            // With 10 quoted cards the toast shows, nothing is sent and the button stays enabled.
            if (quoteCount > 9) {
                ToastUtil.showToastShort("最多引用9张报告详情单");
                return;
            }
            // Disabled so that a second tap cannot start a duplicate pass; onResume enables it
            // again.
            report_xzzyswz.setEnabled(false);
            // Nothing has to be downloaded, so it navigates at once and passes cmbean as the
            // caseMode extra.
            if (quoteCount == 0) {
                Intent intent = new Intent(QueryReportActivity.this, PhoneOrderSubmit.class);
                intent.putExtra("caseMode", cmbean);
                intent.putExtra("hosId", HomePage.hospitalId);
                intent.putExtra("i7", QueryReportActivity.class.getSimpleName());
                startActivity(intent);
                return;
            }
            // 图片
            for (ReportCard reportcard : reportLists) {
                if (reportcard.isQuote()) {
                    doNetReportDetail(reportcard.getId());
                }
            }
            for (ReportCard reportcard : reportLists_other) {
                if (reportcard.isQuote()) {
                    doNetReportDetail(reportcard.getId());
                }
            }

            break;
        case R.id.report_xqgdjzjwz:
            // Same pass as the button above, but it targets HzPromptActivity, which is opened with
            // k11 set to true and without the caseMode extra.
            ysOrZj = 2;
            if (quoteCount > 9) {
                ToastUtil.showToastShort("最多引用9张报告详情单");
                return;
            }
            report_xqgdjzjwz.setEnabled(false);
            // With no quoted cards it opens HzPromptActivity directly.
            if (quoteCount == 0) {
                Intent intent = new Intent(QueryReportActivity.this, HzPromptActivity.class);
                intent.putExtra("k11", true);
                intent.putExtra("hosId", HomePage.hospitalId);
                intent.putExtra("i7", QueryReportActivity.class.getSimpleName());
                startActivity(intent);
                return;
            }
            // 图片
            for (ReportCard reportcard : reportLists) {
                if (reportcard.isQuote()) {
                    doNetReportDetail(reportcard.getId());
                }
            }
            for (ReportCard reportcard : reportLists_other) {
                if (reportcard.isQuote()) {
                    doNetReportDetail(reportcard.getId());
                }
            }
            break;
        case R.id.btn_add_patient:
            // Opens the patient picker; the chosen patient fills the form in onActivityResult.
            Intent intent = new Intent(QueryReportActivity.this, PatientManagement.class);
            // 就诊人列表
            startActivityForResult(intent, ADD_PATIENT_CODE);
            break;
        }

    }

    private ListView query_report_listView;

    /**
     * 调查报告单 网络数据
     * 
     * @param reportId
     */
    private void doNetReportDetail(int reportId) {
        // Posts a JSON request whose body holds the report Id and whose header is
        // MainActivity.headerString, using request code 2. Case 2 of networkCallBack reads the
        // image address from the Str field of the reply.
        try {
            // 总处理参数对象
            JsonObject requestMap = new JsonObject();

            JsonObject body = new JsonObject();
            // 绑定方法参数
            body.addProperty("Id", reportId);

            requestMap.add("body", body);
            requestMap.add("header", MainActivity.headerString);

            this.requestPostAsyncRequest(2, getString(R.string.progress_login),
                    "https://api.example:9000/AppApI3/api/CooHospital/GetDiagnoseReportImage", requestMap.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 报告列表 网络数据
     */
    private void doNetWorkReportList(int reportType) {
        // Both tabs use the same endpoint and differ only in ReportType. Type 1 is sent as request
        // code 1 and type 2 as code 3, so networkCallBack can tell the replies apart; any other
        // type sends nothing.
        try {
            // 总处理参数对象
            JsonObject requestMap = new JsonObject();

            JsonObject body = new JsonObject();
            // 绑定方法参数
            body.addProperty("Str", sfzString);// 身份证
            // 1:医院，2：其他
            body.addProperty("ReportType", reportType);
            requestMap.add("body", body);
            requestMap.add("header", MainActivity.headerString);

            if (reportType == 1) {
                this.requestPostAsyncRequest(1, getString(R.string.progress_login),
                        "https://api.example:9000/AppApI3/api/CooHospital/GetDiagnoseReportList", requestMap.toString());
            } else if (reportType == 2) {
                this.requestPostAsyncRequest(3, getString(R.string.progress_login),
                        "https://api.example:9000/AppApI3/api/CooHospital/GetDiagnoseReportList", requestMap.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 说明：提交请求 验证
     * 
     * @return
     */
    private boolean canConnectOne() {
        // Reads every form field into the String fields and then checks them in a fixed order.
        // Only the first failure shows a toast, and the method returns false; true means the
        // values can be copied into cmbean.
        xmString = login_xm_edit.getEditableText().toString().trim();
        nlString = login_nl_edit.getEditableText().toString().trim();
        int rb2_id = rg_12.getCheckedRadioButtonId();
        phoneString = login_sjh_edit.getEditableText().toString().trim();
        sfzString = login_sfz_edit.getEditableText().toString().trim();
        boolean isPhone = VerificationUtils.isMobilePhoneNumber(phoneString);
        boolean isSfz = StringUtil.personIdValidation(sfzString);
        String result = "";
        try {
            // A non-empty message from IDCardValidate stops submission; if the call throws, result
            // keeps its initial value and the ID number is judged only by the later check.
            result = IDCardCheckout.IDCardValidate(sfzString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!"".equals(result)) {
            ToastUtil.showToastLong(R.string.sfzbnwk);
            return false;
        } else if (StringUtil.isEmpty(xmString)) {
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
        } else if (rb2_id == -1) {
            ToastUtil.showToastShort(R.string.xbbnwk);
            return false;
        } else if (StringUtil.isEmpty(phoneString) || !isPhone) {
            ToastUtil.showToastLong(R.string.qsrzqdsjh);
            return false;
        }

        else if (StringUtil.isEmpty(sfzString) || !isSfz) {
            ToastUtil.showToastLong(R.string.sfzbnwk);
            return false;
        }
        return true;
    }

    /**
     * 有数据
     */
    private void HaveData() {
        nodata.setVisibility(View.GONE);
        report_xzzyswz.setEnabled(true);
        report_xqgdjzjwz.setEnabled(true);
        report_xzzyswz.setTextColor(this.getResources().getColor(R.color.qingse));
        report_xqgdjzjwz.setTextColor(this.getResources().getColor(R.color.qingse));
    }

    /**
     * 没有数据
     */
    private void HaveNotData() {
        nodata.setVisibility(View.VISIBLE);
        report_xzzyswz.setEnabled(false);
        report_xqgdjzjwz.setEnabled(false);
        report_xzzyswz.setTextColor(this.getResources().getColor(R.color.black));
        report_xqgdjzjwz.setTextColor(this.getResources().getColor(R.color.black));
    }

    /**
     * 网络请求回调
     */
    @Override
    protected void networkCallBack(AsyncTaskMessage message) {
        switch (message.requestCode) {
        case 1:// 自己医院患者
            if (message.what == 1) {
                // Replaces the first-tab list and refreshes the adapter right away, because that
                // tab is the one initData selected.
                reportLists = JsonUtils.getBeanList(message.result, "Items", ReportCard.class);
                adapter.setReportList(reportLists);
                adapter.notifyDataSetChanged();
                if (reportLists.size() == 0) {
                    HaveNotData();
                } else {
                    HaveData();
                }
            } else {
                // A failed request leaves the tab empty, with both action buttons disabled.
                HaveNotData();
                // 失败，没有数据
                ToastUtil.showToastShort(message.error);
            }
            break;
        case 2:// 单个报告单 图片
            if (message.what == 1) {
                try {
                    // The reply must be a JSON object with a Str field holding the image address;
                    // a missing field throws JSONException, so no image is added.
                    JSONObject result1 = new JSONObject(message.result);
                    String quotePic = result1.getString("Str");
                    if (quotePic == null || "".equals(quotePic)) {
                        ToastUtil.showToastLong("有引用的报告单不存在");
                    } else {
                        Bitmap bitmap = null;
                        try {
                            // When the byte array is null, bitmap stays null, but the address and
                            // the null bitmap are still added, which keeps drr and bmp the same
                            // length with matching indices.
                            byte[] imgs = FileUtils.readHttpToBytes(quotePic);
                            if (imgs != null) {
                                bitmap = BitmapFactory.decodeByteArray(imgs, 0, imgs.length);
                            }
                            Bimp.drr.add(quotePic);
                            Bimp.bmp.add(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToastLong("有引用的报告单不存在");
            }
            // Incremented after a success, a missing image, a failed request or a parse error
            // alike, so every reply counts toward quoteCount and the pass can finish.
            flag++;
            // 全部引用的报告单处理完后跳转
            if (flag == quoteCount) {

                if (ysOrZj == 1) {
                    Intent intent = new Intent(QueryReportActivity.this, PhoneOrderSubmit.class);
                    intent.putExtra("caseMode", cmbean);
                    intent.putExtra("hosId", HomePage.hospitalId);
                    intent.putExtra("i7", QueryReportActivity.class.getSimpleName());
                    startActivity(intent);
                } else if (ysOrZj == 2) {
                    Intent intent = new Intent(QueryReportActivity.this, HzPromptActivity.class);
                    intent.putExtra("k11", true);
                    intent.putExtra("hosId", HomePage.hospitalId);
                    intent.putExtra("i7", QueryReportActivity.class.getSimpleName());
                    startActivity(intent);
                }
            }
            break;
        case 3:// 其他医院患者
            if (message.what == 1) {
                // Only stored here; the adapter shows it when the second tab is clicked, and a
                // failed reply keeps the previous list.
                reportLists_other = JsonUtils.getBeanList(message.result, "Items", ReportCard.class);
            }
            break;
        }
    }

    /**
     * 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Copies the chosen patient into the form fields only; cmbean is updated later, when
        // canConnectOne runs on submit.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case ADD_PATIENT_CODE: {
            if (data != null) {
                CaseModelD cmBean = (CaseModelD) data.getExtras().get("Item");
                if (cmBean != null) {
                    login_xm_edit.setText(cmBean.getDisplayName());
                    login_sfz_edit.setText(cmBean.getIdNumber());
                    login_nl_edit.setText("" + cmBean.getAge());
                    login_sjh_edit.setText(cmBean.getMobileNumber());

                    // Sex 1 selects rb_12, and any other value selects rb_22.
                    if (cmBean.getSex() == 1) {
                        rb_12.setChecked(true);
                    } else {
                        rb_22.setChecked(true);
                    }
                }
            }
        }
        default:
            break;
        }

    }

    // //////////第三部分////////////////////////////////////////////////////////
    class ReportAdapter extends BaseAdapter {
        final QueryReportActivity activity = QueryReportActivity.this;
        /**
         * Starts empty so that getCount returns 0 before setReportList is called; setReportList
         * stores the caller's reference, so a replaced activity list needs another call.
         */
        List<ReportCard> reportList = new ArrayList<ReportCard>();

        public void setReportList(List<ReportCard> reportList) {
            this.reportList = reportList;
        }

        @Override
        public int getCount() {
            return reportList.size();
        }

        @Override
        public Object getItem(int position) {
            return reportList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when no recycled view is given, and caches its child views in a
            // holder stored as the view tag so that reused rows skip the lookups.
            ReportViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.report_list_item, parent, false);
                viewHolder = new ReportViewHolder();
                viewHolder.dateView = (TextView) convertView.findViewById(R.id.report_item_date);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.report_item_name);
                viewHolder.departmentView = (TextView) convertView.findViewById(R.id.report_item_keshiname);
                viewHolder.quoteButton = (Button) convertView.findViewById(R.id.report_item_quote);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ReportViewHolder) convertView.getTag();
            }
            viewHolder.dateView.setText(reportList.get(position).getDatestr());
            viewHolder.nameView.setText(reportList.get(position).getReportName());
            viewHolder.departmentView.setText(reportList.get(position).getDepartmentName());
            // The quote button's selected state mirrors the card's isQuote flag, so recycled rows
            // show the correct state.
            viewHolder.quoteButton.setSelected(reportList.get(position).isQuote());

            // The look view is looked up on each bind instead of being cached, and both listeners
            // are created again on each bind so that they carry the current position after
            // recycling.
            TextView look = (TextView) convertView.findViewById(R.id.report_item_look);
            final Button quoteButton = viewHolder.quoteButton;
            // 点击查询详情单 监听
            look.setOnClickListener(new ReportCardClickListener(ReportAdapter.this, position));
            // 引用 监听
            quoteButton.setOnClickListener(new ReportQuoteToggleListener(ReportAdapter.this, quoteButton, position));
            return convertView;

        }

        /**
         * Holds the row views found at inflation; getView fills them for each position.
         */
        class ReportViewHolder {
            private TextView dateView;
            private TextView nameView;
            private TextView departmentView;
            private Button quoteButton;

        }
    }

}
