/*
 * Moves input focus to an EditText, making it focusable in touch mode first, and places the cursor
 * after its last character.
 */
package com.soldenia.patient.utils;

import android.widget.EditText;

/**
 * 校验不通过时把焦点移到对应的输入框，光标放在文字末尾
 */
public class GetFoucsUtil {

    public static void setFocus(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }
}
