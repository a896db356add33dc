/*
 * Shows the guide for one partner hospital: a logo image, a grid of guide entries, and a title-bar
 * button that opens a map at the hospital's coordinates. onCreate calls initUI before doNetWork
 * because the request body needs the hospital id that initUI reads from the launching intent's
 * extras. The POST reply, decoded in networkCallBack, fills the grid adapter, loads the logo and
 * stores the coordinates the map button needs. Until a reply succeeds, the map button only shows a
 * toast.
 */
package com.soldenia.patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.HospitalCoordinateBean;
import com.soldenia.patient.domain.HospitalGuide;
import com.soldenia.patient.domain.HospitalGuideBean;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.ui.view.adapter.HospitalGuideAdapter;
import com.soldenia.patient.utils.ImageLoader;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.zennelor.MyMapActivity;

import java.util.ArrayList;

/**
 * @ClassName: HospitalGuideActivity
 * @Description: 医院指南
 */
public class HospitalGuideActivity extends BaseNetWorkActivity implements
        View.OnClickListener {
    /**
     * Grid of guide entries. Its adapter starts empty and is refilled from the network reply.
     */
    private GridView lv_hospitalguide;
    private ImageView iv_jzzn;
    private Button btn_shared, btn_right;
    private ArrayList<HospitalGuideBean> list;
    private long lng;// 经度
    private long lat;// 纬度
    private String hospitalName;// 医院名称
    ArrayList<HospitalGuide> hospitalGuideList;
    /**
     * Hospital id from the "i1" int extra, sent as "Id" in the request body.
     */
    int hosId;
    /**
     * Null until a successful reply arrives; onClick checks it before starting the map screen.
     */
    private HospitalCoordinateBean hospitalCoordinate;
    private HospitalGuideAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospitalguide);
        initUI();
        doNetWork();
    }

    /**
     * @Title: doNetWork
     * @Description: 初始化网络请求
     */
    private void doNetWork() {
        // The request has a "body" object holding the hospital id and a "header" taken from
        // MainActivity's shared header value. Request code 1 ties the reply to the matching case
        // in networkCallBack.
        try {
            JsonObject request = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("Id", hosId);
            request.add("body", body);
            request.add("header", MainActivity.headerString);
            requestPostAsyncRequest(1, getString(R.string.progress_loading),
                    "https://devserver.example:9000/AppApI3/api/CooHospital/CooHospitalGuide",
                    request.toString());
        } catch (Exception e) {
        }
    }

    /**
     * @Title: initUI
     * @Description: 初始化UI
     */
    private void initUI() {
        initTitleBarWithImgBtn("青山诊疗中心", null);
        // Precondition: the launching intent must carry extras. getInt returns 0 when the "i1" key
        // is missing, and that 0 would then be sent as the id.
        hosId = getIntent().getExtras().getInt("i1");
        btn_right = (Button) findViewById(R.id.bar_right_btn);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText("地图");
        btn_right.setOnClickListener(this);

        iv_jzzn = (ImageView) findViewById(R.id.iv_jiuzhenzhinan);
        iv_jzzn.setOnClickListener(this);
        lv_hospitalguide = (GridView) findViewById(R.id.lv_hospitalguide);
        adapter = new HospitalGuideAdapter(this);
        // The adapter is attached empty; networkCallBack supplies the list later and refreshes the
        // grid.
        lv_hospitalguide.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lv_hospitalguide
                .setOnItemClickListener(new HospitalGuideItemClickListener(this));
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage message) {
        switch (message.requestCode) {
            case 1:
                // Only what == 1 is handled. Any other outcome leaves the grid empty and the
                // coordinates null, so the map button keeps showing the failure toast.
                if (message.what == 1) {
                    hospitalGuideList = new ArrayList<HospitalGuide>();
                    HospitalGuideBean bean = JsonUtils.getBean(message.result,
                            HospitalGuideBean.class);
                    hospitalCoordinate = bean.getHospitalCoordinate();
                    hospitalGuideList = bean.getHospitalGuide();
                    // The logo URL from the reply is loaded into the same image view that initUI
                    // registered as a click target.
                    ImageLoader.getInstance().loadImage(bean.getLogoUrl(),
                            iv_jzzn, true);
                    adapter.setList(hospitalGuideList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_right_btn:
                // Covers a click made before the reply arrives or after a failed one.
                if(hospitalCoordinate==null){
                    ToastUtil.showToastShort("获取位置失败!");
                    break;
                }
                Intent intent = new Intent(HospitalGuideActivity.this,
                        MyMapActivity.class);
                // The coordinate bean travels whole under the "i1" key, so the map screen must
                // read it back with that same key.
                intent.putExtra("i1", hospitalCoordinate);
                startActivity(intent);
                break;

            default:
                break;
        }

    }

    /**
     * Configures a one-key share dialog with fixed title, text, image, comment and download-page
     * addresses, names the app as the site, and shows it over this activity.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setUrl("http://www.baidu.com");
        oks.setTitle("分享");
        oks.setTitleUrl("http://devserver.example:9000/AppApI3/DownloadPatient.html");
        oks.setText("分享文本:专家号 ");
        oks.setImageUrl("http://p19.qhimg.com/t01dd09979aa0e8f4a9.png");
        oks.setUrl("http://devserver.example:9000/AppApI3/DownloadPatient.html");
        oks.setComment("评论文本");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://devserver.example:9000/AppApI3/DownloadPatient.html");

        // 启动分享GUI
        oks.show(this);
    }
}
