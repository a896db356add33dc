/*
 * Handles the popup's camera button by calling photo() on the popup's activity and then dismissing
 * the popup.
 */
package com.soldenia.patient.jiahao;

import android.view.View;

/**
 * JhTjwzActivity3.java 弹出的Popupwindow中的拍照按钮的接口匿名内部类
 */
class PopupPhotoClickListener2 implements View.OnClickListener {
    final JhTjwzActivity3.PopupWindows popup;
    final JhTjwzActivity3 activity;

    PopupPhotoClickListener2(JhTjwzActivity3.PopupWindows p, JhTjwzActivity3 a) {
        this.popup = p;
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        popup.activity.photo();
        popup.dismiss();
    }
}
