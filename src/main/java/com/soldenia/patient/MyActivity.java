/*
 * Runs the patient's account screen: it shows the avatar and display name, keeps three
 * notification switches in preferences, opens settings, help and share screens, checks for app
 * updates and uploads a new avatar. onCreate sends the user to login when no user is cached.
 * Otherwise it must run initUI before setCheckBox and onAction, because both use the views initUI
 * assigns. Server replies arrive in networkCallBack keyed by request code: 1 and 2 for account
 * details, 5 for the avatar upload and 8 for errors only. The picked photo path is kept in path
 * and attachPath across recreation under the "fileUrl" key. The static header fields are rebuilt
 * on every getAPPandDeviceInfo_Login call.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.patient.dao.UserDao;
import com.soldenia.patient.domain.App;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.Device;
import com.soldenia.patient.domain.Header;
import com.soldenia.patient.domain.MyData;
import com.soldenia.patient.domain.User;
import com.soldenia.patient.jiahao.JhFuwucenterActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.DeviceUtil;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.FileUtil;
import com.soldenia.patient.utils.JsonData;
import com.soldenia.patient.utils.SelectPicPopupWindow;
import com.soldenia.patient.utils.ShareUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.UploadImgUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

/**
 * @描述:我的页面
 * a4:震动 a5:声音 a6:消息提醒
 */
public class MyActivity extends BaseNetWorkActivity2 implements
        View.OnClickListener {
    private TextView tv_nick;// 用户昵称
    private Button login_btn_outlogin;
    private TextView versionname;//当前版本
    private CheckBox jsxxtxBox, syBox, zdBox;
    private LinearLayout wdzlLayout, xgmmLayout, zzhglLayout, wfzx_lay,
            lxkxLayout, zdgx_lay, zdzl_lay223, xgmm_lay224, ll_shared;
    private LinearLayout zdzl_lay22, zzhglLayout3;

    /**
     * Time of the last back press that showed the exit toast. It starts at zero, so the first
     * press always lands in the toast branch of onBackPressed.
     */
    long firstTime;
    public static final String TAG = "MyActivity";
    private TextView mBtnConfirm, mBtnCancel;
    /**
     * Created lazily by checkVersionUpdateDialog and reused on later calls.
     */
    Dialog mDialog;
    ImageView mNewUpdate;

    /**
     * In landscape the orientation field of the passed object is set to portrait before it reaches
     * the superclass. Portrait changes pass through with only a log line.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i("UserInfoActivity", "onConfigurationChanged");
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            Log.i("UserInfoActivity", "横屏");
            newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
            newConfig.setTo(newConfig);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            Log.i("UserInfoActivity", "竖屏");
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no cached user this only starts LoginActivity, tagging this screen under "i6". No
        // layout is set and no views are looked up in that case.
        if (CacheUtil.getUser() == null) {
            Intent mIntent = new Intent(this, LoginActivity.class);
            mIntent.putExtra("i6", "MyActivity");
            startActivity(mIntent);
        } else {
            // The photo path is restored before initUI builds the UploadImgUtils that a later
            // activity result reads.
            if (savedInstanceState != null) {
                attachPath = savedInstanceState.getString("fileUrl");
            }
            setContentView(R.layout.activity_myaccount);
            ShareSDK.initSDK(this);
            initUI();
            // 获取CheckBox状态
            setCheckBox();
            onAction();
            // 版本更新
            checkVersionUpdate();
            // 数据校验
            DataVerification();
        }
    }

    /**
     * Runs after onCreate and reads the same "fileUrl" key into both fields. When the key is
     * absent, getString gives null, so attachPath becomes null instead of its initial "".
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        path = savedInstanceState.getString("fileUrl");
        attachPath = path;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A path held by upImgUtils takes priority, so a photo taken just before the activity is
        // destroyed survives recreation.
        if (upImgUtils != null && upImgUtils.getPath() != null) {
            path = upImgUtils.getPath();
        }
        outState.putString("fileUrl", path);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 校验数据
     */
    private void DataVerification() {
        // Asks for account details with request code 2 and an empty second argument.
        // networkCallBack case 2 handles the reply. Any exception while building the header is
        // printed and the request is skipped.
        try {
            JsonObject param = new JsonObject();
            param.add("header", getAPPandDeviceInfo_Login(mContext));
            requestPostAsyncRequest(2,
                    "",
                    "https://api.clinic.example/v1/user/Detail", param.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUI() {
        // 初始化标题
        initTitleBarWithImgBtn(getString(R.string.myindex), null);
        findViewById(R.id.image_back).setVisibility(View.GONE);
        tv_nick = (TextView) findViewById(R.id.tv_nick);
        code_img = (ImageView) findViewById(R.id.code_img);
        if (CacheUtil.getUser().getHeadImageUrl().equals("")) {
            // 设置默认头像
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
            imageLoader.displayImage("",
                    code_img, GlobalApplication.getLoaderSDNoCatchImage());
        } else {
            if (CacheUtil.getUser().getHeadImageUrl()
                    .startsWith("file:///")) {
                imageLoader.init(ImageLoaderConfiguration.createDefault(this));
                if (JsonData.getApplication().getMemCache("paths") != null) {
                    imageLoader.displayImage(JsonData
                            .getApplication().getMemCache("paths")
                            .toString(), this.code_img,
                            GlobalApplication.getLoaderSDNoCatchImage());
                }
                imageLoader.displayImage(CacheUtil.getUser()
                                .getHeadImageUrl(), code_img,
                        GlobalApplication.getLoaderSDNoCatchImage());
            }
            if (CacheUtil.getUser().getHeadImageUrl()
                    .startsWith("http://")) {
                imageLoader.init(ImageLoaderConfiguration.createDefault(this));
                imageLoader.displayImage(CacheUtil.getUser()
                                .getHeadImageUrl(), code_img,
                        GlobalApplication.getLoaderSDNoCatchImage());
            }
        }
        code_img.setOnClickListener(this);
        wdzlLayout = (LinearLayout) findViewById(R.id.zdzl_lay);
        xgmmLayout = (LinearLayout) findViewById(R.id.xgmm_lay);
        zzhglLayout = (LinearLayout) findViewById(R.id.zzhgl_lay);
        zzhglLayout2 = (LinearLayout) findViewById(R.id.zdzl_lay2);
        zzhglLayout3 = (LinearLayout) findViewById(R.id.zdzl_laypay);
        wfzx_lay = (LinearLayout) findViewById(R.id.wfzx_lay);
        // 隐藏服务中心入口
        wfzx_lay.setVisibility(View.GONE);
        lxkxLayout = (LinearLayout) findViewById(R.id.lxkx_lay);
        zdgx_lay = (LinearLayout) findViewById(R.id.zdgx_lay);

        zdzl_lay22 = (LinearLayout) findViewById(R.id.zdzl_lay22);
        zdzl_lay223 = (LinearLayout) findViewById(R.id.zdzl_lay223);
        xgmm_lay224 = (LinearLayout) findViewById(R.id.xgmm_lay224);
        ll_shared = (LinearLayout) findViewById(R.id.xgmm_lay224_shared);
        // 消息
        jsxxtxBox = (CheckBox) findViewById(R.id.setting_jsxxtx_ck);
        // 声音
        syBox = (CheckBox) findViewById(R.id.setting_sy_ck);
        // 震动
        zdBox = (CheckBox) findViewById(R.id.setting_zd_ck);
        login_btn_outlogin = (Button) findViewById(R.id.login_btn_outlogin);
        login_btn_outlogin.setOnClickListener(this);
        versionname = (TextView) findViewById(R.id.versionname);
        mNewUpdate = (ImageView) findViewById(R.id.img_new_dip);
        mNewUpdate.setVisibility(View.GONE);
        versionname.setText(getString(R.string.curent_version)
                + DeviceUtil.getVersionName());
        // Created here because onSaveInstanceState and onActivityResult both read its path.
        upImgUtils = new UploadImgUtils(this);
    }

    /**
     * 设置CheckBox
     */
    private void setCheckBox() {
        if (ShareUtil.hasKey("a6")) {
            jsxxtxBox.setChecked(ShareUtil.getBoolean("a6", true));
        } else {
            jsxxtxBox.setChecked(true);
            ShareUtil.setBoolean("a6", true);
        }
        if (ShareUtil.hasKey("a5")) {
            syBox.setChecked(ShareUtil.getBoolean("a5", true));
        } else {
            syBox.setChecked(true);
            ShareUtil.setBoolean("a5", true);
        }
        if (ShareUtil.hasKey("a4")) {
            zdBox.setChecked(ShareUtil.getBoolean("a4", true));
        } else {
            zdBox.setChecked(true);
            ShareUtil.setBoolean("a4", true);
        }
    }

    /**
     * Every row and the avatar route taps to onClick. Each of the three switches gets its own
     * listener object built with this activity.
     */
    private void onAction() {
        wdzlLayout.setOnClickListener(this);
        xgmmLayout.setOnClickListener(this);
        zzhglLayout.setOnClickListener(this);
        zzhglLayout2.setOnClickListener(this);
        zzhglLayout3.setOnClickListener(this);
        wfzx_lay.setOnClickListener(this);
        zdgx_lay.setOnClickListener(this);
        zdzl_lay22.setOnClickListener(this);
        zdzl_lay223.setOnClickListener(this);
        xgmm_lay224.setOnClickListener(this);
        ll_shared.setOnClickListener(this);
        lxkxLayout.setOnClickListener(this);
        zdBox.setOnCheckedChangeListener(new SettingCheckedListener(
                this));
        jsxxtxBox
                .setOnCheckedChangeListener(new SettingCheckedListener2(
                        this));
        syBox.setOnCheckedChangeListener(new MyActivityCheckedListener(
                this));
    }

    // 回调方法
    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {
        switch (msg.requestCode) {
            case 1:// 获取用户个人数据
                if (msg.what == 1) {
                    // The parsed head URL is copied into the cached user and saved through
                    // UserDao. The next initUI then starts from the server's avatar. Unlike case
                    // 2, this branch does not check myData for null.
                    myData = JsonUtils.getBean(msg.result,
                            MyData.class);
                    User user2 = CacheUtil.getUser();
                    user2.setHeadImageUrl(myData.getHeadImageUrl());
                    CacheUtil.setUser(user2);
                    UserDao.getInstance().update(user2);
                    // 设置默认头像
                    GlobalApplication
                            .getImageLoader()
                            .displayImage(
                                    myData.getHeadImageUrl(),
                                    code_img,
                                    GlobalApplication
                                            .getLoaderOptionsFace());
                } else {
                    ToastUtil.showToastLong(msg.error);
                }
                break;
            case 2:// 数据校验
                if (msg.what == 1) {
                    myData = JsonUtils.getBean(msg.result,
                            MyData.class);
                    if (myData != null) {
                        // 设置默认头像
                        GlobalApplication
                                .getImageLoader()
                                .displayImage(
                                        myData.getHeadImageUrl(),
                                        code_img,
                                        GlobalApplication
                                                .getLoaderOptionsFace());
                        // Only this reply fills the nickname, so a failed code-2 request leaves
                        // tv_nick as the layout set it.
                        tv_nick.setText(myData.getDisplayName());
                    }
                }
                break;
            case 5:// 上传图片
                if (msg.what == 1) {
                    User user = CacheUtil.getUser();
                    user.setHeadImageUrl("file://" + attachPath);
                    CacheUtil.setUser(user);
                    UserDao.getInstance().update(user);
                    imageLoader.displayImage("file://" + attachPath,
                            code_img, GlobalApplication
                                    .getLoaderSDNoCatchImage());
                    JsonData.getApplication().setMemCache("paths",
                            "file://" + attachPath);
                } else {
                    ToastUtil.showToastLong(msg.error);
                }
                break;
            // For code 8 only failures are acted on, by toasting the error.
            case 8:
                if (msg.what != 1) {
                    ToastUtil.showToastLong(msg.error);
                }
                break;


            default:
                break;
        }
    }

    // 分享
    private void showShare() {
        // Builds the share panel text, image and links, and shows it over this activity through
        // OnekeyShare.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        // 设置分享标题
        oks.setUrl("http://www.baidu.com");
        oks.setTitle("分享");

        //分享标题URL
        oks.setTitleUrl("http://dev.clinic.example:9000/AppApI3/DownloadPatient.html");
        //分享文本
        oks.setText("分享文本:健康通 ");
        // 分享图片
        oks.setImageUrl("http://p19.qhimg.com/t01dd09979aa0e8f4a9.png");
        //分享文本URL
        oks.setUrl("http://dev.clinic.example:9000/AppApI3/DownloadPatient.html");
        //评论文本
        oks.setComment("评论文本");
        //来源
        oks.setSite(getString(R.string.app_name));
        //来源URL
        oks.setSiteUrl("http://dev.clinic.example:9000/AppApI3/DownloadPatient.html");
        oks.show(this);
    }

    // 触发点击事件
    @Override
    public void onClick(View v) {
        // Taps are dispatched by view id. Unknown ids are ignored.
        switch (v.getId()) {
            case R.id.zdzl_lay:// 数据修改管理
                Intent intent4 = new Intent(mContext, DataEditActivity.class);
                intent4.putExtra("i6", "MyActivity");
                // myData is still null if the detail reply has not arrived or failed. Request code
                // 1000 makes onActivityResult reload the details whatever the result.
                intent4.putExtra("i1", myData);
                startActivityForResult(intent4, 1000);
                break;
            case R.id.xgmm_lay:// 重置密码
                Intent intent3 = new Intent(mContext, ResetPwdActivity2.class);
                // Opens the password screen in the mode named by the LoginActivity constant.
                intent3.putExtra("i7", LoginActivity.Tag_MODFIND);
                startActivity(intent3);
                break;
            case R.id.code_img:// 弹出头像选择框
                // A new popup is built on each tap. Its item clicks go to itemsOnClick and it is
                // anchored at the bottom of the root layout rl_my.
                menuWindow = new SelectPicPopupWindow(this, itemsOnClick);
                menuWindow.showAtLocation((View) findViewById(R.id.rl_my),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.zdzl_lay2:// 我的评价
                startActivity(new Intent(mContext,
                        MyRatingsListViewActivity.class));
                break;
            case R.id.zdzl_laypay:// 我的支付
                startActivity(new Intent(mContext,
                        MyPayActivity.class));
                break;
            case R.id.wfzx_lay:// 服务中心
                startActivity(new Intent(mContext, JhFuwucenterActivity.class));
                break;
            case R.id.zdgx_lay:// 检测更新
                // hasNewUpdate starts false, is package-visible and is never assigned in this
                // class.
                if (!hasNewUpdate) {// 是否有更新
                    ToastUtil.showToastShort(getString(R.string.no_version));
                } else {
                    checkVersionUpdateDialog();
                }
                break;
            case R.id.lxkx_lay:// 联系客服
                // The help, guide, FAQ and about rows all open RegActivity1 with a page address
                // under "i13" and a title under "i14".
                Intent intent5 = new Intent(MyActivity.this, RegActivity1.class);
                intent5.putExtra("i13",
                        "https://www.clinic.example/app.jsp#home_statichtm/contactus");
                intent5.putExtra("i14", getResources().getString(R.string.lxkx));
                startActivity(intent5);
                break;
            case R.id.zdzl_lay22:// 使用指导
                Intent intent5a = new Intent(MyActivity.this, RegActivity1.class);
                intent5a.putExtra("i13",
                        "http://dev.clinic.example:9000/AppApI3/Assets/about/usepoint.html");
                intent5a.putExtra("i14", getResources().getString(R.string.syyd));
                startActivity(intent5a);
                break;
            case R.id.zdzl_lay223:// 常见问题
                Intent intent5b = new Intent(MyActivity.this, RegActivity1.class);
                intent5b.putExtra("i13",
                        "http://dev.clinic.example:9000/AppApI3/Assets/about/problems.html");
                intent5b.putExtra("i14", getResources().getString(R.string.cjwt));
                startActivity(intent5b);
                break;
            case R.id.xgmm_lay224:// 关于我们
                Intent intent5c = new Intent(MyActivity.this, RegActivity1.class);
                intent5c.putExtra("i13",
                        "https://www.clinic.example/app.jsp#home_statichtm/aboutus");
                intent5c.putExtra("i14", getResources().getString(R.string.gyzjh));
                startActivity(intent5c);
                break;
            case R.id.xgmm_lay224_shared:// 分享
                showShare();
                break;
            case R.id.login_btn_outlogin:// 退登录
                // Logout goes through a confirmation dialog. The -1 argument and the listener are
                // passed on to DialogUtil.
                DialogUtil.showDialogTelephone2AddNum(this, -1,
                        getResources().getString(R.string.logout_tips),
                        getResources().getString(R.string.dialog_tips),
                        new MyActivityTelDialogListener(this));
                break;
            default:
                break;
        }
    }

    /**
     * 检查版本更新，关闭自动弹窗
     */
    private void checkVersionUpdate() {
        // With auto popup off, the Umeng SDK shows no dialog of its own. The check result goes
        // only to the listener set next, and update(this) starts the check.
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateResponseListener(this));
        UmengUpdateAgent.update(this);
    }

    @SuppressLint("InflateParams")
    private void checkVersionUpdateDialog() {

        // The dialog object is reused, but its content view is inflated again on every call.
        if (null == mDialog) {
            mDialog = new AlertDialog.Builder(mContext).create();
        }
        RelativeLayout dialog = (RelativeLayout) inflater.inflate(
                R.layout.activity_dialog_alert_tips, null);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);
        // The custom layout is set after show(), because an AlertDialog installs its own layout
        // while it is first shown and would replace content set earlier.
        mDialog.getWindow().setContentView(dialog);
        ((TextView) dialog.findViewById(R.id.tips))
                .setText(getString(R.string.version_update));
        ((TextView) dialog.findViewById(R.id.tv_content))
                .setText(getString(R.string.version_update_msg));
        mBtnConfirm = (TextView) dialog.findViewById(R.id.btn_confirm);
        mBtnConfirm.setText(getString(R.string.update));
        mBtnConfirm.setTextColor(Color.parseColor("#30a0ff"));
        mBtnConfirm.setOnClickListener(new UpdateConfirmClickListener(this));
        mBtnCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        mBtnCancel
                .setOnClickListener(new DialogDismissClickListener(
                        this));
    }

    @Override
    public void onBackPressed() {
        // Exits on a second press within 3000 ms. For example, presses at 10000 and 11500 ms
        // differ by 1500, so the second exits. Presses at 10000 and 14000 ms differ by 4000, so
        // the second only restarts the window and toasts again.
        if ((System.currentTimeMillis() - firstTime) < 3000) {
            super.onBackPressed();
            handler.post(new CloseAppTask(this));
        } else {
            firstTime = System.currentTimeMillis();
            ToastUtil.showToastLong(getString(R.string.toast_back));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the data edit screen reloads the details before the result code is
        // checked, even when editing was cancelled.
        if (requestCode == 1000) {
            // 数据校验
            DataVerification();
        }

        // 返回结果
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // If getPath returns null, this test still passes and attachPath becomes null.
                    if (!"".equals(upImgUtils.getPath())) {
                        attachPath = upImgUtils.getPath();
                        handler.post(new UploadRunnable(this));
                    }
                    break;

                case 10:
                    if (data != null) {
                        // Request 10 carries its image path in the "path" extra. An empty or
                        // missing path posts nothing.
                        String path = data.getExtras().getString("path");
                        if (!TextUtils.isEmpty(path)) {
                            handler.post(new UploadImageRunnable(this,
                                    path));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 上传文件
     *
     * @param type 1:图片
     * @param url  文件路径
     */
    final void uploadFiles(int type, String url) {
        File f = new File(url);
        try {
            JsonObject param = new JsonObject();
            // 图片集合 start
            JsonObject body = new JsonObject();
            body.addProperty("Url", "");
            int i = 0;
            if (type == 1) {
                body.addProperty("Extension", ".jpg");
                i = 5;
            }
            // Existence is checked on url, but for type 1 the bytes come from attachPath. Both
            // must name the same image, or case 5 shows a different file from the one sent. A
            // missing file sends a body without "Bytes".
            if (f.exists()) { // 判断文件是否存在
                body.addProperty(
                        "Bytes",
                        type == 1 ? BitMapUtils.GetBitMapFromUrlToStr(attachPath)
                                : FileUtil.GetFileStr(url));
            }
            // 图片集合 end
            param.add("body", body);
            param.add("header", MainActivity.headerString);
            requestPostAsyncRequest(i, null,
                    "https://api.clinic.example/v1/user/ModifyPicture", param.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验数据
     */
    private void DataVerification2() {
        try {
            JsonObject param = new JsonObject();
            param.add("header", getAPPandDeviceInfo_Login(mContext));
            requestPostAsyncRequest(1,
                    getString(R.string.progress_login),
                    "https://api.clinic.example/v1/user/Detail", param.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Static, so one header is shared by every instance. Each getAPPandDeviceInfo_Login call
     * overwrites this field and the three below.
     */
    public static JsonElement headerString;

    // http请求类
    public static Device device;
    public static App app;
    public static Header header;

    /**
     * Builds App and Device, the latter with the IMEI. It wraps them with the currently cached
     * user in a Header and converts that to a Gson tree. The tree is both stored and returned.
     */
    public static JsonElement getAPPandDeviceInfo_Login(Context context) {
        app = new App(context);
        device = new Device(context, DeviceUtil.getImei());
        header = new Header(app, device, CacheUtil.getUser());
        headerString = new Gson().toJsonTree(header);
        return headerString;
    }

    private MyData myData;
    private LinearLayout zzhglLayout2;
    /**
     * Read by onClick to choose between the no-update toast and the update dialog.
     */
    boolean hasNewUpdate = false;
    /**
     * Last known photo path, written to and read from the saved state under "fileUrl".
     */
    private String path, paths;
    /**
     * Built during field initialisation, before onCreate, and handed to every SelectPicPopupWindow
     * created in onClick.
     */
    private View.OnClickListener itemsOnClick = new MenuPhotoClickListener(
            this);
    UploadImgUtils upImgUtils;
    SelectPicPopupWindow menuWindow;
    /**
     * Local path of the avatar being uploaded. uploadFiles reads the image bytes from it, and case
     * 5 builds the new head URL from it.
     */
    String attachPath = "";
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageView code_img, codeView;
}
