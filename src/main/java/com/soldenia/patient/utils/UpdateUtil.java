/*
 * Runs the in-app update flow through one shared instance. After init supplies a Context,
 * checkVersionUpdate posts the app, device and user header to the version service. A VersionInfo
 * is then offered through one of two dialogs whose buttons hand off to listener classes. Downloads
 * go either through the system DownloadManager, keyed by the stored downloadId, or through a
 * thread that passes a ProgressDialog along. installApk opens the package installer for apkFile
 * only when that archive has this app's package name and the same signatures as the installed app.
 * Every instance method reads mContext, so init must run first.
 */
package com.soldenia.patient.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.patient.R;
import com.soldenia.patient.bean.VersionInfo;
import com.soldenia.patient.domain.App;
import com.soldenia.patient.domain.Device;
import com.soldenia.patient.domain.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class UpdateUtil {

    /**
     * Created on the first getInstance call, with no locking around the null check.
     */
    private static UpdateUtil updateUtil;
    private final static int DOWNLOAD = 1;
    private final static int DOWNLOAD_FINISH = 2;
    private final static int DOWN_ERROR = 4;
    /**
     * Both download paths use this name: DownloadManager puts it in the app-specific external
     * files directory, and downLoadApk puts it in the shared download folder.
     */
    private final static String DOWNLOAD_FILE_NAME = "patient.apk";
    Context mContext;
    /**
     * Archive that installApk checks and opens; installApk does nothing while this is null.
     */
    File apkFile;
    /**
     * Id of the last DownloadManager request enqueued here. It is 0 before any request and is used
     * to skip a second enqueue while that request is still running.
     */
    private long downloadId;
    Handler mHandler = new UpdateHandler(this);

    public static UpdateUtil getInstance() {
        if (updateUtil == null) {
            updateUtil = new UpdateUtil();
        }
        return updateUtil;
    }

    private UpdateUtil() {
    }

    /**
     * Must be called before any instance method, because the stored Context is used for dialogs,
     * system services and startActivity.
     */
    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * 检查软件版本信息
     */
    public void checkVersionUpdate() {
        try {
            // The request body is one object whose header member is the serialized App, Device and
            // user header from getAPPandDeviceInfo_Login.
            JsonObject jsonPara = new JsonObject();
            jsonPara.add("header", getAPPandDeviceInfo_Login(mContext));
            // The first argument is 100, and the response goes to an UpdateResponseCallback built
            // with this instance.
            VolleyUtils.post(100, "https://api.patient-service.example/v1/common/GetAppVersionsInfo", jsonPara.toString(),
                    new UpdateResponseCallback(this));
        } catch (Exception e) {
            // Any failure while building or sending the request is only printed, and the user sees
            // no error.
            e.printStackTrace();
        }
    }

    /**
     * 有新版本提示更新
     */
    public void checkVersionUpdateDialog(final VersionInfo version) {
        // This dialog can be closed with the back key, since setCancelable(true) is called below,
        // but not by tapping outside it.
        Dialog mDialog = new Dialog(mContext, R.style.Theme_Transparent);
        mDialog.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rView = inflater.inflate(R.layout.activity_af_dialog_viewtel2, null);
        LinearLayout main_view = (LinearLayout) rView.findViewById(R.id.ll_dialog);
        // Alpha 255 makes the panel background fully opaque inside the transparent-themed dialog.
        main_view.getBackground().setAlpha(255);
        Button btn_ok = (Button) rView.findViewById(R.id.btn_ok);
        btn_ok.setText(mContext.getString(R.string.dialog_ljgx));
        Button btn_cancel = (Button) rView.findViewById(R.id.btn_cancel);
        btn_cancel.setText(mContext.getString(R.string.dialog_shgx));
        TextView msg_tv = (TextView) rView.findViewById(R.id.tv_msg);
        // The message is the version name, a blank line, then the server description, or the
        // default update text when the description is empty.
        if (StringUtil.isEmpty(version.getVersionDesc())) {
            msg_tv.setText("最新版本:" + version.getVersionName() + "\n\n" + mContext.getString(R.string.version_update_msg));
        } else {
            msg_tv.setText("最新版本:" + version.getVersionName() + "\n\n" + version.getVersionDesc());
        }
        TextView title_tv = (TextView) rView.findViewById(R.id.tv_title);
        title_tv.setText(mContext.getString(R.string.version_update));
        // Both listeners receive this instance and the dialog, so either button can dismiss it and
        // call back into the utility.
        btn_ok.setOnClickListener(new UpdateDownloadClickListener(this, mDialog, version));
        btn_cancel.setOnClickListener(new UpdateVersionCheckClickListener(this, version, mDialog));
        mDialog.setContentView(rView);
        mDialog.setCancelable(true);
        mDialog.show();

    }

    /**
     * 有新版本提示更新
     */
    public void checkVersionUpdateDialog_old(final VersionInfo version) {

        // show() comes before setting the window content, because AlertDialog installs its own
        // layout when first shown and would replace a view set earlier.
        Dialog downloadDialog = new AlertDialog.Builder(mContext).create();
        RelativeLayout mDialog = (RelativeLayout) LayoutInflater.from(mContext).inflate(
                R.layout.activity_dialog_alert_tips, null);
        downloadDialog.show();
        // Unlike the newer dialog, this one closes when the user taps outside it.
        downloadDialog.setCanceledOnTouchOutside(true);
        downloadDialog.getWindow().setContentView(mDialog);
        TextView mTextView = (TextView) mDialog.findViewById(R.id.tips);
        mTextView.setText(mContext.getString(R.string.version_update));
        if (StringUtil.isEmpty(version.getVersionDesc())) {
            mTextView = (TextView) mDialog.findViewById(R.id.tv_content);
            mTextView.setText(mContext.getString(R.string.version_update_msg));
        } else {
            mTextView = (TextView) mDialog.findViewById(R.id.tv_content);
            mTextView.setText(version.getVersionDesc());
        }
        TextView confirm = (TextView) mDialog.findViewById(R.id.btn_confirm);
        confirm.setText(mContext.getString(R.string.update));
        confirm.setTextColor(Color.parseColor("#30a0ff"));
        confirm.setOnClickListener(new UpdateConfirmClickListener(this, downloadDialog, version));
        TextView cancel = (TextView) mDialog.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new UpdateCloseClickListener(this, version, downloadDialog));

    }

    /**
     * Looks for a running request with the stored id before enqueueing, so repeated taps during a
     * download start no second copy. The filter matches only STATUS_RUNNING, so a pending, paused,
     * finished or failed request does not block a new one.
     */
    final void downLoadApkTask(VersionInfo version) {
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        boolean isDownloading = false;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
        Cursor cursor = downloadManager.query(query);
        // Any row means the earlier request is still running.
        if (cursor.moveToNext())
            isDownloading = true;
        cursor.close();
        if (!isDownloading) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.getVersionAddress()));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                    DownloadManager.Request.NETWORK_MOBILE);
            request.setVisibleInDownloadsUi(true);
            request.setTitle("专家号");
            request.setDescription("专家号新版本下载（" + version.getVersionName() + "）");
            request.setDestinationInExternalFilesDir(mContext, null, DOWNLOAD_FILE_NAME);
            // The new id replaces the old one, so only the newest request is checked next time.
            downloadId = downloadManager.enqueue(request);
        }
    }

    /**
     * 软件下载
     */
    private void downLoadApkTask_old(VersionInfo vinfo) {
        ProgressDialog pd = new ProgressDialog(mContext); // 进度条对话框
        pd.setCancelable(false);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
        // The non-cancelable progress dialog and the version are handed to ApkDownloadThread.
        new ApkDownloadThread(this, vinfo, pd).start();// 开启线程下载
    }

    /**
     * Streams the file at path into download/patient.apk on external storage and returns that
     * file, reporting bytes written to pd. It returns null when storage is not mounted or the
     * server answers with anything but HTTP 200.
     */
    public static File downLoadApk(String path, ProgressDialog pd) throws IOException {
        // 判断SD卡是否存在，并且是否具有读写权限
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 获得存储卡的路径
            String sdpath = Environment.getExternalStorageDirectory() + "/download";
            File fileDir = new File(sdpath);
            if (!fileDir.exists()) {
                // mkdir creates only the last directory level and its result is not checked. A
                // failure surfaces as an IOException from FileOutputStream.
                fileDir.mkdir();
            }
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 设置超时间为5秒
            conn.setConnectTimeout(5 * 1000);
            // 判断请求Url是否成功
            if (conn.getResponseCode() == 200) {
                // Progress is counted in bytes. The maximum is the Content-Length, for example
                // 2048000, and each read of the 1024-byte buffer adds at most 1024 to total.
                pd.setMax(conn.getContentLength());// 设置进度条的最大刻度为文件的长度
                InputStream is = conn.getInputStream();
                FileOutputStream fos = null;
                try {
                    File file = new File(sdpath, DOWNLOAD_FILE_NAME);
                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    int total = 0;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        pd.setProgress(total);// 更新进度条
                    }
                    return file;
                } finally {
                    // The nested finally blocks close the output, then the input stream, then
                    // disconnect, so each step runs even if an earlier close throws.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        try {
                            is.close();
                        } finally {
                            conn.disconnect();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns quietly when no archive is set or the signature check fails. FLAG_ACTIVITY_NEW_TASK
     * lets the installer start from a Context that is not an Activity.
     */
    final void installApk() {
        if (apkFile == null || !isSignedLikeInstalledApp(apkFile)) {
            return;
        }
        // 调用系统自带软件安装软件
        Intent apkIntent = new Intent(Intent.ACTION_VIEW);
        apkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        apkIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        mContext.startActivity(apkIntent);
    }

    /**
     * Accepts the archive only if it parses, carries at least one signature and declares this
     * app's package name. Its signature array must also equal the installed app's, element by
     * element and in the same order.
     */
    private boolean isSignedLikeInstalledApp(File file) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals returns false when lengths differ, for example one installed signature
            // against two in the archive.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取当前客户端版本信息
     */
    public static int getVersionCode(Context context) {
        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * App and Device are built from the Context, with Device also given the IMEI from DeviceUtil,
     * and the cached user from CacheUtil is added. Gson then turns the whole Header into a
     * JsonElement tree.
     */
    public static JsonElement getAPPandDeviceInfo_Login(Context context) {

        // APP实体类
        App app = new App(context);

        // Device实体类
        Device device = new Device(context, DeviceUtil.getImei());

        // Header实体类
        Header header = new Header(app, device, CacheUtil.getUser());
        JsonElement jsonElement = new Gson().toJsonTree(header);

        return jsonElement;

    }

}
