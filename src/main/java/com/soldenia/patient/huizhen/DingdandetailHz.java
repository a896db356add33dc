/*
 * Shows the details of one consultation order. init reads the order id and a tag from the intent
 * extras, binds the views and posts the progress-timeline request (request code 4). onCreate then
 * posts the consultation-detail request (request code 1). networkCallBack tells the replies apart
 * by request code: code 4 fills up to three timeline rows, and code 1 fills the order number,
 * submit time, patient fields, specialist and status, then sets the icon and click handler of the
 * start button for that status. The activity is registered in GlobalApplication only between
 * onResume and onPause, and returning from three of the child screens reloads the detail.
 */
package com.soldenia.patient.huizhen;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.BldetailGeneralActivity;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.RegActivity1;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModelAll;
import com.soldenia.patient.domain.MessageBean;
import com.soldenia.patient.domain.NewDetailItemsBean;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.DateUtil;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * 这是会诊订单详情-回诊 页面
 */
public class DingdandetailHz extends BaseNetWorkActivity implements
        View.OnClickListener {
    /**
     * 会诊订单号
     */
    private TextView adg_ddh;
    /**
     * 提交时间
     */
    private TextView adg_tjsj;
    /**
     * 会诊姓名
     */
    private TextView adj_hzxm;
    /**
     * 会诊性别
     */
    private TextView adh_hzxb;
    /**
     * 出生日期
     */
    private TextView adh_csrq;
    /**
     * 会诊专家
     */
    private TextView adh_szys;
    /**
     * 订单状态
     */
    private TextView adh_ddzt;

    private Button btn_right;
    /**
     * Text for the sex field, chosen from cma.getSex() each time a detail reply arrives; it is
     * empty when the code is neither 1 nor 2.
     */
    private String sexString;
    /**
     * Localized status text shown after the R.string.hz_ddzt label; it is reset on every detail
     * reply.
     */
    private String Zhuangtai = "";
    private final String TAG = "DingdandetailHz";
    /**
     * 从上个界面传来的值
     */
    int fromId; // 会诊id
    /**
     * Read from extra "i10"; doNetWork and doNetWork2 branch on the values 7 and 5.
     */
    private int tagId;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private TextView tv_iv1;
    private TextView tv_iv2;
    private TextView tv_iv3;
    private TextView tv_time1;
    private TextView tv_time2;
    private TextView tv_time3;
    private View view_line1;
    private View view_line2;
    private RelativeLayout rl_2;
    private RelativeLayout rl_3;
    /**
     * Sent as "NoticeEnum" in the timeline request; initUI sets it to 6 before that request is
     * built.
     */
    private int noticeEnum;
    private RelativeLayout rl_cjwt;
    private RelativeLayout rl_ckbl;

    /**
     * Rebuilt from the "Items" array on every code-4 reply; only the first three entries reach the
     * screen.
     */
    private ArrayList<NewDetailItemsBean> itemBeanList;

    /**
     * Last parsed consultation detail, null until a code-1 reply parses; it is passed as an extra
     * to the child screens, so a tap before the first reply passes null.
     */
    CaseModelAll cma;
    private TextView tv_kshz;
    private LinearLayout ll_hz_footer2;
    private TextView tv_hzjl;
    private TextView tv_zjlb;
    private ArrayList<MessageBean> messageList2;
    private ArrayList<MessageBean> messageList;
    private ArrayList<MessageBean> contentAl;
    private Long dateLong;
    private int timeInt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before doNetWork, because it reads fromId and tagId, which the request
        // body uses.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddxq_hz);
        init();
        doNetWork();
    }

    @Override
    protected void onPause() {
        ((GlobalApplication) this.getApplication())
                .setDingdandetailHz(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        ((GlobalApplication) this.getApplication()).setDingdandetailHz(this);
        super.onResume();
    }

    /**
     * Public entry that re-sends the detail request; the reply goes through networkCallBack case 1
     * like the first load.
     */
    public void checkDonetWorkDingdandetailHz() {
        doNetWork();
    }

    private void init() {
        initTitleBarWithImgBtn(getString(R.string.ddxq),
                null);
        // The launching intent must carry extras; Bundle.getInt returns 0 for an absent key, so a
        // missing "i1" would request order 0.
        fromId = getIntent().getExtras().getInt("i1");
        tagId = getIntent().getExtras().getInt("i10");

        adg_ddh = (TextView) findViewById(R.id.adg_ddh);
        adg_tjsj = (TextView) findViewById(R.id.adg_tjsj);
        adj_hzxm = (TextView) findViewById(R.id.adj_hzxm);
        adh_hzxb = (TextView) findViewById(R.id.adh_hzxb);
        adh_csrq = (TextView) findViewById(R.id.adh_csrq);
        adh_szys = (TextView) findViewById(R.id.adh_szys);
        adh_ddzt = (TextView) findViewById(R.id.adh_ddzt);
        ll_hz_footer2 = (LinearLayout) findViewById(R.id.ll_hz_footer2);
        // Forced visible here in code, so the footer with its buttons shows whatever the layout
        // declares.
        ll_hz_footer2.setVisibility(View.VISIBLE);
        tv_kshz = (TextView) findViewById(R.id.tv_kshz);
        tv_hzjl = (TextView) findViewById(R.id.tv_hzjl);
        tv_zjlb = (TextView) findViewById(R.id.tv_zjlb);
        // tv_kshz is not registered here; toppicture gives it a listener only after a detail reply
        // reports a status from 0 to 4.
        tv_hzjl.setOnClickListener(this);
        tv_zjlb.setOnClickListener(this);


        initUI();

    }

    private void initUI() {
        iv1 = (ImageView)findViewById(R.id.iv1);
        iv2 = (ImageView)findViewById(R.id.iv2);
        iv3 = (ImageView)findViewById(R.id.iv3);
        tv_iv3 = (TextView)findViewById(R.id.tv_iv3);
        tv_iv2 = (TextView)findViewById(R.id.tv_iv2);
        tv_iv1 = (TextView)findViewById(R.id.tv_iv1);

        tv_time1 = (TextView)findViewById(R.id.tv_time1);
        tv_time2 = (TextView)findViewById(R.id.tv_time2);
        tv_time3 = (TextView)findViewById(R.id.tv_time3);

        view_line1 = findViewById(R.id.view_line1);
        view_line2 = findViewById(R.id.view_line2);
        rl_2 = (RelativeLayout) findViewById(R.id.rl_2);
        rl_3 = (RelativeLayout) findViewById(R.id.rl_3);

        // Must be set before the call below, which reads the field into the request body.
        noticeEnum = 6;
        // Sent from inside init, so the timeline request goes out before doNetWork's detail
        // request; the replies are matched by request code, not by arrival order.
        doNetWorkOrderDetail();

        contentAl = new ArrayList<MessageBean>();
        messageList = new ArrayList<MessageBean>();
        messageList2 = new ArrayList<MessageBean>();


        rl_cjwt = (RelativeLayout) findViewById(R.id.rl_cjwt);
        rl_cjwt.setOnClickListener(this);
        rl_ckbl = (RelativeLayout) findViewById(R.id.rl_ckbl);
        rl_ckbl.setOnClickListener(this);




    }

    /**
     * 获取订单详情接口
     */
    private void doNetWorkOrderDetail(){
        try {
            JsonObject request = new JsonObject();
            JsonObject body = new JsonObject();
            // The body ends up as {"body":{"Id":fromId,"NoticeEnum":6},"header":headerString}.
            body.addProperty("Id", fromId);
            body.addProperty("NoticeEnum", noticeEnum);
            request.add("body", body);
            request.add("header", MainActivity.headerString);
            // Request code 4 routes the reply to case 4 of networkCallBack.
            requestPostAsyncRequest(4, getString(R.string.progress_loading),
                    "https://patient-api.example:9000/AppApI3/api/Order/GetOrderDescribeById", request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 会诊订单详情界面
    private void doNetWork() {
        // 获取会诊详情
        try {
            JsonObject request = new JsonObject();
            JsonObject body = new JsonObject();
            // Only the order id is sent; the reply carries the whole consultation detail that case
            // 1 parses.
            body.addProperty("Id", fromId);
            request.add("body", body);
            request.add("header", MainActivity.headerString);
            if (tagId == 7) {
                requestPostAsyncRequest(1, getString(R.string.progress_loading),
                        "https://patient-api.example:9000/AppApI3/api/GroupConsultation/GetDetail", request.toString());
            } else if (tagId == 5) {
                requestPostAsyncRequest(1, getString(R.string.progress_loading),
                        "https://patient-api.example:9000/AppApI3/api/GroupConsultation/GetDetail", request.toString());
            } else {
                requestPostAsyncRequest(1, getString(R.string.progress_loading),
                        "https://patient-api.example:9000/AppApI3/api/GroupConsultation/GetDetail", request.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void networkCallBack(AsyncTaskMessage message) {
        // The codes match the first argument of requestPostAsyncRequest; what == 1 marks success
        // here, while for code 4 a failure is ignored without a message.
        switch (message.requestCode) {
            case 4:
                if (message.what == 1) {
                    // A fresh list for each reply; the loop fills row 1 for index 0 and makes rows
                    // 2 and 3, with their connecting lines, visible only for indexes 1 and 2. For
                    // example, a list of two items fills rows 1 and 2 and leaves rl_3 and
                    // view_line2 as the layout set them; items past index 2 are skipped.
                    itemBeanList = new ArrayList<NewDetailItemsBean>();
                    itemBeanList.addAll(JsonUtils.getBeanList(message.result,
                            "Items", NewDetailItemsBean.class));
                    for (int i = 0; i < itemBeanList.size(); i++) {
                        if(i == 0){
                            NewDetailItemsBean itemBean = itemBeanList.get(i);
                            tv_iv1.setText(itemBean.getDescribeStr());
                            tv_time1.setText(itemBean.getProcessingTimeStr());
                        }else if(i == 1){
                            NewDetailItemsBean itemBean = itemBeanList.get(i);
                            rl_2.setVisibility(View.VISIBLE);
                            view_line1.setVisibility(View.VISIBLE);

                            tv_iv2.setText(itemBean.getDescribeStr());
                            tv_time2.setText(itemBean.getProcessingTimeStr());
                        }else if(i == 2){
                            NewDetailItemsBean itemBean = itemBeanList.get(i);
                            rl_3.setVisibility(View.VISIBLE);
                            view_line2.setVisibility(View.VISIBLE);
                            tv_iv3.setText(itemBean.getDescribeStr());
                            tv_time3.setText(itemBean.getProcessingTimeStr());
                        }
                    }


                }
                break;
            case 1:
                // 获取会诊信息
                if (message.what == 1) {
				cma = new CaseModelAll();
                    // The object built on the line above is replaced by the parsed result; when
                    // that result is null, none of the fields are updated.
                    cma = JsonUtils.getBean(message.result, "", CaseModelAll.class);
                    if (cma != null) {
                        MyLogUtil.i(TAG, cma.toString());
                        adg_ddh.setText(getResources().getString(
                                R.string.hz_ddh) + fromId);
                        // getDate is in seconds and Date needs milliseconds, so 1500000000 becomes
                        // 1500000000000. The 1000L keeps the product in long arithmetic, so large
                        // second counts do not overflow an int.
                        String time = DateUtil.format(new Date(cma.getDate() * 1000L), "yyyy-MM-dd HH:mm");
                        adg_tjsj.setText(getResources().getString(
                                R.string.hz_ddtjsj)
                                + time);
                        adj_hzxm.setText(getResources().getString(
                                R.string.hz_hzxm)
                                + cma.getPatientName());

                        // Sex code 1 maps to R.string.femal and 2 to R.string.meal; any other code
                        // leaves the label with nothing after it.
                        if (cma.getSex() == 1) {
                            sexString = getResources()
                                    .getString(R.string.femal);
                        } else if (cma.getSex() == 2) {
                            sexString = getResources().getString(R.string.meal);
                        } else {
                            sexString = "";
                        }
                        adh_hzxb.setText(getResources().getString(R.string.hz_hzxb) + sexString);
                        adh_csrq.setText(getResources().getString(
                                R.string.hz_csrq)
                                + cma.getAge());
                        adh_szys.setText(getResources().getString(R.string.hz_szys) + cma.getSpeclialistName());

                        // Cleared first so that a status outside 0 to 4 shows the label alone
                        // instead of the previous reply's text.
                        Zhuangtai = "";
                        if (cma.getStatus() == 0) {
                            Zhuangtai = getResources().getString(
                                    R.string.hzddqr);
                        } else if (cma.getStatus() == 1) {
                            Zhuangtai = getResources()
                                    .getString(R.string.hzysjj);
                        } else if (cma.getStatus() == 2) {
                            Zhuangtai = getResources().getString(
                                    R.string.hzddszysks);
                        } else if (cma.getStatus() == 3) {
                            Zhuangtai = getResources().getString(R.string.hzstart);
                        } else if (cma.getStatus() == 4) {
                            Zhuangtai = getResources().getString(R.string.hzfinish);
                        }
                        adh_ddzt.setText(getResources().getString(R.string.hz_ddzt) + Zhuangtai);

                        // Statuses 0 and 1 both pass state 0 with hz_kshzen, and 2, 3 and 4 pass
                        // their own number, with only status 3 using the hz_kshz drawable. For any
                        // other status, tv_kshz keeps its earlier visibility and listener.
                        if (cma.getStatus() == 0) {
                            tv_kshz.setVisibility(View.VISIBLE);
                            toppicture(tv_kshz,R.drawable.hz_kshzen,0);
                        } else if (cma.getStatus() == 1 ) {
                            tv_kshz.setVisibility(View.VISIBLE);
                            toppicture(tv_kshz,R.drawable.hz_kshzen,0);
                        } else if (cma.getStatus() == 2) {
                            tv_kshz.setVisibility(View.VISIBLE);
                            toppicture(tv_kshz,R.drawable.hz_kshzen,2);
                        } else if (cma.getStatus() == 3) {
                            tv_kshz.setVisibility(View.VISIBLE);
                            toppicture(tv_kshz,R.drawable.hz_kshz,3);
                        }else if (cma.getStatus() == 4) {
                            tv_kshz.setVisibility(View.VISIBLE);
                            toppicture(tv_kshz,R.drawable.hz_kshzen,4);
                        }

                    }
                } else {
                    ToastUtil.showToastLong(message.error);
                }
                break;
            case 2:
                // 修改会诊时间
                if (message.what == 1) {
                    // On success a short toast is shown and the screen closes through
                    // onBackPressed; a failure keeps the screen and shows the server's error.
                    ToastUtil.showToastShort(mContext.getResources()
                            .getString(R.string.xgcg1));
                    onBackPressed();
                } else {
                    ToastUtil.showToastLong(message.error);
                }
                break;
            case 3:
                // 患者拒绝面诊
                if (message.what == 1) {
                    ToastUtil.showToastShort(mContext.getResources()
                            .getString(R.string.xgcg2));
                    onBackPressed();

                } else {
                    ToastUtil.showToastLong(message.error);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View arg0) {
        // The three consultation screens each receive "i7" = TAG and "i1" = fromId, and two of
        // them also receive cma as "i9". Their request codes 1001 to 1003 are the ones
        // onActivityResult reloads on.
        switch (arg0.getId()) {
            case R.id.tv_kshz:
                    Intent intent = new Intent(mContext, HuizhenMessageDetailActivity.class);
                    intent.putExtra("i7", TAG);
                    intent.putExtra("i1", fromId);
                    intent.putExtra("i9",cma);
                    startActivityForResult(intent,1001);

                break;
            case R.id.tv_hzjl:
                Intent intents = new Intent(mContext, HuizhenjiluActivity.class);
                intents.putExtra("i7", TAG);
                intents.putExtra("i1", fromId);
                intents.putExtra("i9",cma);
                startActivityForResult(intents,1002);
                break;
                case R.id.tv_zjlb:
                    Intent intentss = new Intent(mContext, HzModifyDoctorActivity.class);
                    intentss.putExtra("i7", TAG);
                    intentss.putExtra("i1", fromId);
                    startActivityForResult(intentss,1003);
                    break;
            case R.id.rl_ckbl:
                // The case-record screen receives the whole cma under "i1", not the id, and its
                // request code 102 triggers no reload.
                Intent intentssss = new Intent(mContext, BldetailGeneralActivity.class);
                intentssss.putExtra("i1", cma);
                startActivityForResult(intentssss,102);

                break;
            case R.id.rl_cjwt:
                // Started without a result, so returning from the help page refreshes nothing;
                // "i13" carries the page address and "i14" its title.
                Intent intentss2 = new Intent(this, RegActivity1.class);
                intentss2.putExtra("i13", "http://patient-api.example:9000/AppApI3/Assets/about/problems.html");
                intentss2.putExtra("i14", getResources().getString(R.string.cjwt));
                startActivity(intentss2);
                break;
            default:
                break;
        }
    }

    /**
     * 从会诊相关页面返回后刷新会诊详情
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload runs for any resultCode, so a cancelled child screen also re-fetches the
        // detail.
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1001){
            doNetWork2();
        }
        if(requestCode == 1002){
            doNetWork2();
        }
        if(requestCode == 1003){
            doNetWork2();
        }


    }

    /**
     * Builds the same request and request code as doNetWork, so the reply is drawn by case 1
     * exactly like the first load.
     */
    private void doNetWork2() {
        // 获取会诊详情
        try {
            JsonObject request = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("Id", fromId);
            request.add("body", body);
            request.add("header", MainActivity.headerString);
            if (tagId == 7) {
                requestPostAsyncRequest(1, getString(R.string.progress_loading),
                "https://patient-api.example:9000/AppApI3/api/GroupConsultation/GetDetail", request.toString());
            } else if (tagId == 5) {
                requestPostAsyncRequest(1, getString(R.string.progress_loading),
                        "https://patient-api.example:9000/AppApI3/api/GroupConsultation/GetDetail", request.toString());
            }else{
                requestPostAsyncRequest(1, getString(R.string.progress_loading),
                        "https://patient-api.example:9000/AppApI3/api/GroupConsultation/GetDetail", request.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 修改会诊时间
     */
    private void doNetWorkTime(){
        // 患者修改面诊日期
        try {
            JsonObject request = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("FaceId", fromId);
            body.addProperty("Date", dateLong);
            body.addProperty("Time", timeInt);
            request.add("body", body);
            request.add("header", MainActivity.headerString);
            requestPostAsyncRequest(2, getString(R.string.progress_login),
                    "https://patient-api.example:9000/AppApI3/api/Consultation/PatModifyFaceDiagnoseDate", request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 患者拒绝面诊
     */
    private void doNetWorkAddNum(){
        try {
            JsonObject request = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("Id", fromId);
            request.add("body", body);
            request.add("header", MainActivity.headerString);
            requestPostAsyncRequest(3, getString(R.string.progress_login),
                    "https://patient-api.example:9000/AppApI3/api/Consultation/PatientRefuseFaceDiagnose", request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
设置图片
 */
    private void toppicture(TextView tv,int i,int state){
        //androd动态设置TextView 文字上面的图片
        Drawable drawable= getResources().getDrawable(i);
      /// 这一步必须要做,否则不会显示.
       drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Only the top slot is set, so the icon sits above the text and any left, right or bottom
        // drawables are removed.
        tv.setCompoundDrawables(null, drawable, null, null);
        // A new listener replaces the old one on each detail reply, so the button's action follows
        // the latest state passed in (0, 2, 3 or 4).
        tv.setOnClickListener(new DingdandetailHzClickListener(this,state));
    }




}
