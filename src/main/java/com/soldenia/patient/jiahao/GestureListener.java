/*
 * Adds nothing to NetworkActivityGestureListener; it only passes the detail page on as the
 * activity to act on.
 */
package com.soldenia.patient.jiahao;

import com.soldenia.patient.ui.base.NetworkActivityGestureListener;

/**
 * JhZhuanjiadetail.java 右滑返回的手势监听：与 BaseNetWorkActivity 的右滑返回相同.
 */
class GestureListener extends NetworkActivityGestureListener {

    GestureListener(JhZhuanjiadetail activity) {
        super(activity);
    }
}
