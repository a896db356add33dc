/*
 * Hides the soft keyboard through the system InputMethodManager, using the view only for its
 * window token; flags 0 makes a plain hide request.
 */
package com.soldenia.patient.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyBoardUtils {

    /**
     * 关闭 view 所在窗口的软键盘
     */
    public static void closeKeybord(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
