/*
 * Shows the details of one order and reloads them each time the screen resumes. It reads the order
 * id from extra "i1", and the extra "i10" chooses which detail request to send. networkCallBack
 * fills the text views from the parsed CaseModelAll and keeps that model in cma, so the title-bar
 * button can pass it to BldetailGeneralActivity. Request codes 1, 2 and 3 link doNetWork,
 * doNetWorkTime and doNetWorkAddNum to their branches in networkCallBack. The activity registers
 * itself with GlobalApplication in onCreate and clears that reference in onDestroy.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModelAll;
import com.soldenia.patient.domain.CaseModelJz;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.DateUtil;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.text.DecimalFormat;
import java.util.Date;

@SuppressLint("NewApi")
public class DingdandetailGeneral extends BaseNetWorkActivity implements View.OnClickListener {
    private final String TAG = DingdandetailGeneral.class.getSimpleName();
    private TextView adg_ddh, adg_tjsj, adj_hzxm, adj_wzys, adj_ddzt;
    private TextView adg_bqms_tv, adg_ddje, adj_szks, adj_rzyy;
    private Button btn_right;

    /**
     * Status label chosen in networkCallBack from cma.getStatus() and appended after the ddzt
     * prefix.
     */
    private String Zhuangtai;
    private String rb_2_content;

    /**
     * fromId is the order id sent as Id or FaceId in every request body; tagId only selects the
     * endpoint in doNetWork.
     */
    private int fromId, tagId;
    /**
     * Sent as the Date and Time fields by doNetWorkTime; nothing in this class assigns them.
     */
    private Long dateLong;
    private int timeInt;
    private CaseModelJz cmjz;
    /**
     * Last parsed order detail: null until request 1 succeeds, replaced on every successful
     * reload, and forwarded by onClick.
     */
    private CaseModelAll cma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddxq_general);
        // init reads the extras and binds the views before onResume sends the first request and
        // networkCallBack writes to them.
        init();
        ((GlobalApplication) getApplication()).setDingdandetailGeneral(this);
    }

    /**
     * Runs on every resume, so coming back from another screen fetches and redraws the order
     * again.
     */
    protected void onResume() {
        super.onResume();
        doNetWork();
    }

    private void init() {

        initTitleBarWithImgBtn(getString(R.string.ddxq), null);
        // getExtras() must not be null, so the caller has to supply a bundle. A missing int key
        // reads as 0.
        fromId = getIntent().getExtras().getInt("i1");
        tagId = getIntent().getExtras().getInt("i10");


        // The right title-bar button is reused here with the bl label and routed to onClick.
        btn_right = (Button) findViewById(R.id.bar_right_btn);
        btn_right.setText(getResources().getString(R.string.bl));
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(this);

        adg_ddh = (TextView) findViewById(R.id.adg_ddh);
        adg_tjsj = (TextView) findViewById(R.id.adg_tjsj);
        adj_hzxm = (TextView) findViewById(R.id.adj_hzxm);
        adj_wzys = (TextView) findViewById(R.id.adj_wzys);
        adj_ddzt = (TextView) findViewById(R.id.adj_ddzt);
        adg_bqms_tv = (TextView) findViewById(R.id.adg_bqms_tv);
        adg_ddje = (TextView) findViewById(R.id.adg_ddje);
        adj_szks = (TextView) findViewById(R.id.adj_szks);
        adj_rzyy = (TextView) findViewById(R.id.adj_rzyy);


    }

    //网络请求----详情
    private void doNetWork() {
        try {
            // Request shape: {"body":{"Id":fromId},"header":MainActivity.headerString}.
            JsonObject object = new JsonObject();
            JsonObject bodyJson = new JsonObject();

            bodyJson.addProperty("Id", fromId);
            object.add("body", bodyJson);
            object.add("header", MainActivity.headerString);

            // tagId 3, 4, 6 and 5 each pick their own endpoint. Any other value, including 0 from
            // a missing extra, takes the last branch. Every branch uses request code 1.
            if (tagId == 3) {
                requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://api.consult-service.example/v1/Wenzhen/tel/detail", object.toString());
            } else if (tagId == 4) {
                requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://dev.consult-service.example:9000/AppApI3/api/Consultation/GetEmergencyDetail", object.toString());
            } else if (tagId == 6) {
                requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://dev.consult-service.example:9000/AppApI3/api/Consultation/GetVideoDetail", object.toString());
            } else if (tagId == 5) {
                requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://dev.consult-service.example:9000/AppApI3/api/GroupConsultation/GetDetail", object.toString());
            } else {
                requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://dev.consult-service.example:9000/AppApI3/api/Consultation/GetFaceDiagnoseDetail", object.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {
        // requestCode is the first argument given to requestPostAsyncRequest. what == 1 marks
        // success, and any other value shows msg.error as a long toast.
        switch (msg.requestCode) {
            case 1:
                if (msg.what == 1) {
                    cma = new CaseModelAll();
                    // Parses the whole result (empty key). When it yields null, every view update
                    // below is skipped.
                    cma = JsonUtils.getBean(msg.result, "", CaseModelAll.class);
                    MyLogUtil.i(TAG, String.valueOf(cma));
                    if (cma != null) {
                        // 设置订单号和提交日期
                        adg_ddh.setText(getResources().getString(R.string.ddbh) + fromId);
                        // getDate() is taken as seconds and multiplied by 1000L to get
                        // milliseconds, e.g. 1500000000 becomes 1500000000000 before formatting.
                        String date = DateUtil.format(new Date(cma.getDate() * 1000L), "yyyy-MM-dd HH:mm");
                        adg_tjsj.setText(getResources().getString(R.string.ddtjsj) + date);
                        adj_hzxm.setText(getResources().getString(R.string.hzxm) + cma.getPatientName());
                        adj_wzys.setText(getResources().getString(R.string.wzys) + cma.getSpeclialistName());

                        // 根据订单状体设置咨询状态
                        if (cma.getStatus() == 0) {
                            Zhuangtai = getResources().getString(R.string.jhddsh);
                        } else if (cma.getStatus() == 1) {
                            Zhuangtai = getResources().getString(R.string.jhqr);
                        } else if (cma.getStatus() == 2) {
                            Zhuangtai = getResources().getString(R.string.wjs);
                        } else if (cma.getStatus() == 3) {
                            Zhuangtai = getResources().getString(R.string.videofinish);
                        } else {
                            Zhuangtai = "";
                        }

                        adj_ddzt.setText(getResources().getString(R.string.ddzt) + Zhuangtai);
                        adg_bqms_tv.setText(cma.getDesc());

                        // 设置订单金额
                        double s1 = cma.getAmount();
                        String s2 = "";
                        if (s1 > 0) {
                            DecimalFormat df = new DecimalFormat("0.00");
                            s2 = df.format(s1).toString();
                        } else {
                            s2 = "0";
                        }
                        adg_ddje.setText(getResources().getString(R.string.ddje) + s2);

                        adj_szks.setText(getResources().getString(R.string.szks) + cma.getDepartment());
                        adj_rzyy.setText(getResources().getString(R.string.phone_rzyy) + cma.getSpecialistHospital());

                    }

                } else {
                    ToastUtil.showToastLong(msg.error);
                }
                break;
            case 2:
                // Reply to doNetWorkTime: on success a short xgcg1 toast appears and the screen
                // closes.
                if (msg.what == 1) {
                    ToastUtil.showToastShort(mContext.getResources().getString(R.string.xgcg1));
                    onBackPressed();
                } else {
                    ToastUtil.showToastLong(msg.error);
                }
                break;
            // Reply to doNetWorkAddNum, handled the same way with the xgcg2 message.
            case 3:
                if (msg.what == 1) {
                    ToastUtil.showToastShort(mContext.getResources().getString(R.string.xgcg2));
                    onBackPressed();
                } else {
                    ToastUtil.showToastLong(msg.error);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.bar_right_btn:
                // Sends cma under "i1"; before request 1 has succeeded this extra is null.
                Intent it = new Intent(mContext, BldetailGeneralActivity.class);
                it.putExtra("i1", cma);
                startActivity(it);
                break;
        }

    }

    //网络请求----修改时间
    private void doNetWorkTime() {
        try {
            JsonObject object = new JsonObject();
            JsonObject bodyJson = new JsonObject();
            // Unlike the other bodies, this one uses the key FaceId plus Date and Time. Request
            // code 2 routes the reply to case 2.
            bodyJson.addProperty("FaceId", fromId);
            bodyJson.addProperty("Date", dateLong);
            bodyJson.addProperty("Time", timeInt);
            object.add("body", bodyJson);
            object.add("header", MainActivity.headerString);
            requestPostAsyncRequest(2, getString(R.string.progress_login), "https://dev.consult-service.example:9000/AppApI3/api/Consultation/PatModifyFaceDiagnoseDate", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //网络请求----取消订单
    private void doNetWorkAddNum() {
        try {
            JsonObject object = new JsonObject();
            JsonObject bodyJson = new JsonObject();
            // Same body shape as the detail request, sent with request code 3 so the reply lands
            // in case 3.
            bodyJson.addProperty("Id", fromId);
            object.add("body", bodyJson);
            object.add("header", MainActivity.headerString);

            requestPostAsyncRequest(3, getString(R.string.progress_login), "https://dev.consult-service.example:9000/AppApI3/api/Consultation/PatientRefuseFaceDiagnose", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the application's reference so it does not keep pointing at a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        ((GlobalApplication) getApplication()).setDingdandetailGeneral(null);
        super.onDestroy();
    }
}
