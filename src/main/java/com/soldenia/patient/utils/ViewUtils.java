/*
 * Static helpers for starting an activity from any Context, scrolling a ScrollView to its end
 * after layout, and hiding the soft keyboard of an EditText.
 */
package com.soldenia.patient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

/**
 * 界面跳转、滚动和输入法
 */
public class ViewUtils {

    /**
     * 打开 cls 界面；context 不是 Activity 时（例如 Application）另开任务栈
     */
    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Android refuses to start an activity from a non-Activity context unless
        // FLAG_ACTIVITY_NEW_TASK is set, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 滚到底部。放到消息队列里执行，刚加入的子 View 量好尺寸后才滚
     */
    public static void scrollToBottom(ScrollView scrollView) {
        scrollView.post(new ScrollToBottomRunnable(scrollView));
    }

    /**
     * 收起 editText 的软键盘
     */
    public static void hideInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the request to the EditText's window, and flags 0 means no extra
        // hide conditions.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
