/*
 * Order-detail screen for the id passed in the "i1" extra. onCreate sends two requests: code 1
 * loads the order detail and its alternative dates, and code 5 loads the case data, which is kept
 * in cma. networkCallBack handles each response by its request code. The code 1 response fills the
 * labels and adds one radio button per date; choosing a button stores that slot's date, time and
 * location in fields. doNetWorkTime (code 2) sends those fields when the time is changed, and
 * doNetWorkAddNum (code 3) cancels the order. The activity registers itself with GlobalApplication
 * in onCreate and clears that reference in onDestroy.
 */
package com.soldenia.patient.jiahao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.BldetailGeneralActivity;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModelAll;
import com.soldenia.patient.domain.DatesModel;
import com.soldenia.patient.domain.DetailModel;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class JhDingdandetail extends BaseNetWorkActivity implements
        View.OnClickListener {
    private TextView tv_ddh, tv_zhuangtai;
    private LinearLayout kefu_lay;
    private TextView tv_ysxm;//所选专家
    private TextView tv_yysj;//约诊时间
    private TextView tv_yydd;//约诊地点
    private TextView tv_hzxm;//患者姓名
    private TextView tv_szks;//所在科室
    private TextView tv_rzyy;//任职医院
    private TextView tv_ddje;//订单金额
    private DetailModel detailModel;
    private List<DatesModel> daList;
    private Button btn_xgsj,btn_qxjh,btn_right,btn_ckbl;
    private RadioGroup rg_2;
    private RadioButton rb_3, rb_4, rb_5;
    private String rb_2_content;
    /**
     * Holds the status label last derived from the detail response.
     */
    private String Zhuangtai;
    private int fromId;
    /**
     * 所有病例信息数据
     */
    private CaseModelAll cma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jh_ddxq);
        // init must run before either request, because it reads fromId from the extras and both
        // requests send it.
        init();
        doNetWork();
        // The two responses are handled independently in networkCallBack (codes 1 and 5), in
        // whatever order they arrive.
        doNetWorkNext();

        ((GlobalApplication) getApplication()).setJhDingdandetail(this);
    }
    private void init() {
        initTitleBarWithImgBtn(getString(R.string.ddxq), null);
        Bundle datas = getIntent().getExtras();
        // getExtras returns null when no extras were passed, and this line would then throw, so
        // callers must supply a bundle. A missing "i1" key gives 0.
        fromId = datas.getInt("i1");
        btn_right = (Button)findViewById(R.id.bar_right_btn);
        btn_right.setText(getResources().getString(R.string.bl));
        btn_right.setVisibility(View.VISIBLE);

        btn_right.setOnClickListener(this);
        btn_xgsj = (Button) findViewById(R.id.btn_xgsj);
        btn_qxjh = (Button) findViewById(R.id.btn_qxjh);
        btn_ckbl = (Button)findViewById(R.id.btn_ckbl);
        btn_xgsj.setOnClickListener(this);
        btn_qxjh.setOnClickListener(this);
        rg_2 = (RadioGroup) findViewById(R.id.rg_2);

        tv_ddh = (TextView) findViewById(R.id.tv_ddh);
        tv_zhuangtai = (TextView) findViewById(R.id.tv_zhuangtai);

        kefu_lay = (LinearLayout) findViewById(R.id.kefu_lay);

        tv_ysxm = (TextView) findViewById(R.id.tv_ysxms);
        tv_yysj = (TextView) findViewById(R.id.tv_yysjs);
        tv_yydd = (TextView) findViewById(R.id.tv_yydds);
        tv_hzxm = (TextView) findViewById(R.id.tv_hzxms);
        tv_szks = (TextView) findViewById(R.id.tv_szks);
        tv_rzyy = (TextView) findViewById(R.id.tv_rzyy);
        tv_ddje = (TextView) findViewById(R.id.tv_ddje);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_xgsj:
                //修改时间
                ToastUtil.showToastLong(mContext.getResources().getString(R.string.qxzsj));
                if(rg_2 == null || rg_2.getCheckedRadioButtonId() == -1){

                }else{
                    doNetWorkTime();
                }
                break;
            case R.id.btn_qxjh:
                doNetWorkAddNum();
                break;
            case R.id.bar_right_btn:
                Intent intent3 = new Intent(mContext,BldetailGeneralActivity.class);
                // cma is whatever the code 5 response last stored, or null if that response has
                // not succeeded.
                intent3.putExtra("i1",cma);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }
    /**
     * 修改时间
     */
    private Long dateLong;
    private int timeInt;
    private String workLocation = "";
    private void doNetWorkTime(){
        try {
            JsonObject requestBody = new JsonObject();
            JsonObject params = new JsonObject();
            params.addProperty("FaceId", fromId);
            params.addProperty("Date", dateLong);
            params.addProperty("Time", timeInt);
            params.addProperty("WorkLocation",workLocation);
            requestBody.add("body", params);
            requestBody.add("header", MainActivity.headerString);
            // The response to this request is handled under case 2, which shows a toast and goes
            // back on success.
            requestPostAsyncRequest(2,
                    getString(R.string.progress_login), "https://dev-api.example:9000/AppApI3/api/Consultation/PatModifyFaceDiagnoseDate",
                    requestBody.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 取消订单
     */
    private void doNetWorkAddNum(){
        try {
            JsonObject requestBody = new JsonObject();
            JsonObject params = new JsonObject();
            params.addProperty("Id", fromId);
            requestBody.add("body", params);
            requestBody.add("header", MainActivity.headerString);
            // The response is handled under case 3.
            requestPostAsyncRequest(3,
                    getString(R.string.progress_login), "https://dev-api.example:9000/AppApI3/api/Consultation/PatientRefuseFaceDiagnose",
                    requestBody.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void doNetWork() {
        try {
            JsonObject requestBody = new JsonObject();
            JsonObject params = new JsonObject();
            params.addProperty("Id", fromId);
            requestBody.add("body", params);
            requestBody.add("header", MainActivity.headerString);
            // The response is handled under case 1, which fills the labels and builds the date
            // buttons.
            requestPostAsyncRequest(1,
                    getString(R.string.progress_login), "https://dev-api.example:9000/AppApI3/api/Consultation/GetFaceDiagnoseDetail",
                    requestBody.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取详细病例信息
     */
    private void doNetWorkNext() {
        try {
            JsonObject requestBody = new JsonObject();
            JsonObject params = new JsonObject();
            params.addProperty("Id",fromId);
            requestBody.add("body", params);
            requestBody.add("header", MainActivity.headerString);
            // The response is handled under case 5, which only stores cma.
            requestPostAsyncRequest(5,
                    getString(R.string.progress_loading), "https://dev-api.example:9000/AppApI3/api/Consultation/GetCase",
                    requestBody.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage message) {
        switch (message.requestCode) {
            case 1:
                if (message.what == 1) {
                    detailModel = new DetailModel();
                    daList = new ArrayList<>();
                    // Both fields are replaced by the parsed results, and either may come back
                    // null, which is why the checks below exist.
                    detailModel = JsonUtils.getBean(message.result, "Detail", DetailModel.class);
                    daList = JsonUtils.getBeanList(message.result, "Dates",
                            DatesModel.class);
                    // 添加信息展示来
                    if(detailModel!=null){
                        // The order number shown is the requested id, not a value from the
                        // response.
                        tv_ddh.setText(getResources().getString(R.string.ddbh)+fromId);
                        // Maps status codes 0 to 5 to their labels, and any other value to an
                        // empty label. For example, status 3 shows jhqx1 and status 9 shows
                        // nothing.
                        if(detailModel.getStatus()==0){
                            Zhuangtai=getResources().getString(R.string.jhddsh);
                        }
                        else if(detailModel.getStatus()==1){
                            Zhuangtai=getResources().getString(R.string.jhqr);
                        }
                        else if(detailModel.getStatus()==2){
                            Zhuangtai=getResources().getString(R.string.jhwc);
                        }
                        else if(detailModel.getStatus()==3){
                            Zhuangtai=getResources().getString(R.string.jhqx1);
                        }
                        else if(detailModel.getStatus()==4){
                            Zhuangtai=getResources().getString(R.string.jhqx2);
                        }
                        else if(detailModel.getStatus()==5){
                            Zhuangtai=getResources().getString(R.string.jhywc);
                        }
                        else{
                            Zhuangtai="";
                        }
                        tv_zhuangtai.setText(Zhuangtai);
                        tv_ysxm.setText(getResources().getString(R.string.ysxm) + detailModel.getSpecialistName());
                        tv_yysj.setText(getResources().getString(R.string.yysj) + detailModel.getDate());
                        tv_yydd.setText(getResources().getString(R.string.yydd) + detailModel.getHospital());
                        tv_hzxm.setText(getResources().getString(R.string.hzxm) + detailModel.getPatientName());
                        tv_szks.setText(getResources().getString(R.string.szks) + detailModel.getDepartment());
                        tv_rzyy.setText(getResources().getString(R.string.rzyy) + detailModel.getSpecialistHospital());
                        String shuchu;
                        // Positive amounts get two decimals, so 12.5 becomes "12.50". Zero or
                        // negative amounts show as "0".
                        double jine=detailModel.getAmount();
                        if(jine>0){
                            shuchu=new DecimalFormat("0.00").format(jine).toString();
                        }else{
                            shuchu="0";
                        }
                        tv_ddje.setText(getResources().getString(R.string.ddje)+shuchu);
                    }

                    // One LayoutParams object is shared by every date button added below.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    param.gravity = Gravity.CENTER_VERTICAL;
                    if (daList != null && daList.size() > 0) {
                        kefu_lay.setVisibility(View.VISIBLE);
                        // Each date becomes a radio button that shows getDateStr. The button keeps
                        // the slot's date, time and work location in three tags, which
                        // DateSlotSelectListener reads back when the button is checked.
                        for (int i = 0; i < daList.size(); i++) {
                            RadioButton rb_fu1 = new RadioButton(mContext);
                            rb_fu1.setText(daList.get(i).getDateStr());
                            rb_fu1.setTag(R.id.tag_first, daList.get(i).getDate());
                            rb_fu1.setTag(R.id.tag_second,daList.get(i).getTime());
                            rb_fu1.setTag(R.id.tag_third, daList.get(i).getWorkLocation());
                            rb_fu1.setBackground(null);
                            // Hides the standard radio indicator; the drawable placed on the left
                            // is shown beside the text instead.
                            rb_fu1.setButtonDrawable(android.R.color.transparent);
                            rb_fu1.setTextColor(mContext.getResources().getColor(R.color.gray3));
                            rb_fu1.setTextSize(18);
                            Drawable drawable_fu1 = getResources().getDrawable(R.drawable.radiobutton);
                            // setCompoundDrawables uses the drawable's existing bounds, so the
                            // bounds must be set first or the drawable does not appear.
                            drawable_fu1.setBounds(0, 0, drawable_fu1.getMinimumWidth(), drawable_fu1.getMinimumHeight());
                            rb_fu1.setCompoundDrawables(drawable_fu1,null,null,null);
                            rb_fu1.setCompoundDrawablePadding(20);
                            rb_fu1.setPadding(0, 20, 0, 20);
                            rg_2.addView(rb_fu1, param);
                            // The same kind of listener is set on each pass, and each one replaces
                            // the previous, so the group ends up with one listener.
                            rg_2.setOnCheckedChangeListener(new DateSlotSelectListener());
                        }
                    } else {
                        // With no alternative dates, the whole date panel is hidden.
                        kefu_lay.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToastLong(message.error);
                }
                break;
            case 2:
                if (message.what == 1) {
                    ToastUtil.showToastShort(mContext.getResources().getString(R.string.xgcg1));
                    // After a successful change the screen is left. Case 3 does the same after a
                    // successful cancel.
                    onBackPressed();
                }else{
                    ToastUtil.showToastLong(message.error);
                }
                break;
            case 3:
                if (message.what == 1) {
                    ToastUtil.showToastShort(mContext.getResources().getString(R.string.xgcg2));
                    onBackPressed();
                }else{
                    ToastUtil.showToastLong(message.error);
                }
                break;
            case 5:
                // A failed case-data request is not reported, and cma keeps its previous value.
                if (message.what == 1) {
                    cma = new CaseModelAll();
                    cma = JsonUtils.getBean(message.result, "", CaseModelAll.class);

                }
                break;
        }
    }

    /**
     * Copies the checked button's tags into the fields that doNetWorkTime sends. The casts require
     * the tag types stored when the buttons were built: a Long date, an Integer time and a String
     * location. A null time tag would throw when unboxed into timeInt.
     */
    private final class DateSlotSelectListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            RadioButton source = (RadioButton) findViewById(checkedId);
            dateLong = (Long) source.getTag(R.id.tag_first);
            timeInt = (Integer) source.getTag(R.id.tag_second);
            workLocation = (String) source.getTag(R.id.tag_third);
        }
    }

    @Override
    protected void onDestroy() {
        ((GlobalApplication) getApplication()).setJhDingdandetail(null);
        // This runs after the application's reference to this screen has been cleared, which
        // matches the registration made in onCreate.
        super.onDestroy();
    }
}
