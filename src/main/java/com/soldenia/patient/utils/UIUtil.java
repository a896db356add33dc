/*
 * Shows a MaterialProgressDialog, reusing the given one when it belongs to the same screen, and
 * builds BitmapFactory options that shrink a file to fit the screen size held in DeviceUtil.
 */
package com.soldenia.patient.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;

import com.soldenia.patient.ui.view.dialog.MaterialProgressDialog;

/**
 * 等待框和图片解码参数
 */
public class UIUtil {

    /**
     * 显示等待框：dialog 为 null 或属于别的界面时（HttpUtils 的等待框是静态的）新建一个，否则换上 desc 再显示。返回显示中的等待框
     */
    public static MaterialProgressDialog showProgressDialog(Context context, MaterialProgressDialog dialog, String desc) {
        // Dialog.getContext wraps the context the dialog was made with, so the base context is
        // unwrapped before comparing with the screen asking.
        if (dialog == null || ((ContextWrapper) dialog.getContext()).getBaseContext() != context) {
            dialog = new MaterialProgressDialog(context, desc);
        } else {
            dialog.setMessage(desc);
        }
        // Shown in both branches, so the returned dialog is always the visible one.
        dialog.show();
        return dialog;
    }

    /**
     * 按屏幕大小缩小采样的解码参数：按 2 的幂缩小，直到宽高都不超过屏幕宽高，省内存
     */
    public static BitmapFactory.Options getBitmapFactoryOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // A failed bounds decode leaves outWidth -1, which skips the loop and keeps 1.
        if (options.outWidth > 0 && options.outHeight > 0) {
            // E.g. 4000×3000 on a 1080×1920 screen: 2 still leaves 2000 wide, 4 gives 1000×750, so
            // 4 is chosen.
            while (options.outWidth / inSampleSize > DeviceUtil.SCREEN_WIDTH
                    || options.outHeight / inSampleSize > DeviceUtil.SCREEN_HEIGHT) {
                inSampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        // Bounds mode is off, so the options are ready for the real decodeFile of the same path.
        options.inSampleSize = inSampleSize;
        return options;
    }
}
