/*
 * Lets an Activity get a photo from the camera or from ShowAllPictureActivity and optionally crop
 * it. uploadImgDialog offers the two choices, and uploadImg creates a fresh target path and
 * launches the chosen intent. getImgData sets the request code that returns to the Activity: 1 for
 * camera, 10 for gallery. startPhotoZoom writes the crop to the same path and uses code 2.
 */
package com.soldenia.patient.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;

import com.soldenia.patient.R;
import com.soldenia.patient.ui.common.ShowAllPictureActivity;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class UploadImgUtils {
    private Activity activity;
    private Context context;
    private Intent intent;
    private String path;
    private int requestcode;

    public UploadImgUtils(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();

    }

    /**
     * With this constructor activity and context stay null, so the dialog, upload and crop methods
     * cannot be used.
     */
    public UploadImgUtils(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getRequestcode() {
        return requestcode;
    }

    public void setRequestcode(int requestcode) {
        this.requestcode = requestcode;
    }

    /**
     * 选择照片
     */
    public void uploadImgDialog() {
        // dialog参数设置
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.common_dialog)); // 先得到构造器
        builder.setTitle(context.getString(R.string.sczp)); // 设置标题

        String[] items = {context.getString(R.string.pzsc), context.getString(R.string.scsjzdzp)};
        builder.setItems(items, new UploadImgChoiceListener(this));

        builder.setNegativeButton(context.getString(R.string.dialog_cancle), new UploadImgCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 上传图片
     */
    public void uploadImg(int type) {
        // Each call picks a new random name, for example
        // <storage>/medapp/patient/image/<uuid>.jpg. If the launch fails, the path is reset to an
        // empty string.
        setPath(Environment.getExternalStorageDirectory() + "/medapp/patient/image/" + UUID.randomUUID().toString() + ".jpg");
        try {
            // Java evaluates arguments left to right, so getImgData runs first and the request
            // code it sets is the one passed.
            activity.startActivityForResult(getImgData(type), getRequestcode());
        } catch (Exception e) {
            setPath("");
        }
    }

    /**
     * For any type other than 0 or 1, the intent and request code are left as they were after the
     * previous call.
     */
    public Intent getImgData(int type) throws IOException {
        Utils.mkdirs(path);

        switch (type) {
            // 拍照
            case 0:
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(path);
                if (!file.exists()) {
                    try {
                        // A failed create is ignored, and the camera is still pointed at the path.
                        file.createNewFile();
                    } catch (IOException e) {
                    }
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                intent.putExtra("i6", "MyActivity");
                setRequestcode(1);
                break;
            // 图库
            case 1:
                intent = new Intent(activity, ShowAllPictureActivity.class);
                intent.putExtra("i6", "MyActivity");
                setRequestcode(10);
                break;
        }
        return intent;
    }

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/jpg*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(getLocalImagurl(getPath())));
        activity.startActivityForResult(intent, 2);
    }

    public static String getLocalImagurl(String screen_id) {
        return "file://" + screen_id;
    }
}
