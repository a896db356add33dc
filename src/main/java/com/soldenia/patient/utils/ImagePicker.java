/*
 * Starts the camera app with an output file of a random name in the image directory on external
 * storage and records that file's path. The photo comes back through the activity's
 * onActivityResult, after which getImagePath names it.
 */
package com.soldenia.patient.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.UUID;

/**
 * 拍照取图：相机把照片存到 SD 卡图片目录下的新文件，结果以请求码 1 回到 activity，
 * 之后 getImagePath() 就是这张照片的路径。
 */
public class ImagePicker {

    /** onActivityResult 中对应的请求码 */
    public static final int REQUEST_CODE = 1;

    private final Activity activity;
    private String imagePath = "";

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void pickImage() {
        // The directory chain is created when missing because the camera writes straight to the
        // file.
        File dir = new File(Environment.getExternalStorageDirectory() + ConstantUtil.DIR_IMAGE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A random UUID name keeps each shot from overwriting an earlier one.
        File file = new File(dir, UUID.randomUUID().toString() + ConstantUtil.FILE_JPG);
        // Recorded before the camera starts, so it names the file even if the user cancels and
        // nothing is written.
        imagePath = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 最近一次拍照的图片路径；还没拍过时为 ""
     */
    public String getImagePath() {
        return imagePath;
    }
}
