/*
 * Starts OnePicActivity for a result with request code 1 from the popup's own activity, then
 * dismisses the popup. The launch goes through popup.activity rather than the activity field.
 */
package com.soldenia.patient.jiahao;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.uppic.OnePicActivity;

/**
 * JhTjwzActivity3.java 关于相册中弹出的Popupwindow中的从相册中选取的点击事件内部类
 */
class PopupOnePicClickListener implements View.OnClickListener {
    final JhTjwzActivity3.PopupWindows popup;
    final JhTjwzActivity3 activity;

    PopupOnePicClickListener(JhTjwzActivity3.PopupWindows p, JhTjwzActivity3 a) {
        this.popup = p;
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(popup.activity,
                OnePicActivity.class);
        popup.activity.startActivityForResult(intent, 1);
        popup.dismiss();
    }
}
