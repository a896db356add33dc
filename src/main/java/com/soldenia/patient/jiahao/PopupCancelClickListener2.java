/*
 * Dismisses the picture-source popup when its cancel button is tapped; the handler acts only on
 * the popup it was given.
 */
package com.soldenia.patient.jiahao;

import android.view.View;

/**
 * JhTjwzActivity3.java 弹出的Popupwindow中的点击取消的点击事件内部类
 */
class PopupCancelClickListener2 implements View.OnClickListener {
    final JhTjwzActivity3.PopupWindows popup;
    final JhTjwzActivity3 activity;

    PopupCancelClickListener2(JhTjwzActivity3.PopupWindows p, JhTjwzActivity3 a) {
        this.popup = p;
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

}
