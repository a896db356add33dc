/*
 * Swaps the description box's hint on focus: the hint is cleared while the box has focus and a
 * coloured prompt is restored when focus leaves.
 */
package com.zennelor;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

class FastWzHintFocusListener implements View.OnFocusChangeListener {

    final FastWzActivity.FastWzCaseView view;

    FastWzHintFocusListener(FastWzActivity.FastWzCaseView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String text = view.descEdit.getText().toString();

        // 得到焦点
        if (hasFocus) {
            // The hint changes only while the box is empty; once text is typed, the box keeps
            // whatever hint was last set.
            if (TextUtils.isEmpty(text))
                view.descEdit.setHint("");
        } else { // 没有焦点
            // The restored prompt asks for a precise description with a question, and marks the
            // field as required with at least 20 characters.
            if (TextUtils.isEmpty(text))
                view.descEdit.setHint(Html
                        .fromHtml("<font color='#8E8A98'>症状和问题：</font>请准确详细描述病情，并提出想问的问题，以便医生为您对症解答。"
                                + "<font color='#FA8945'> (必填，不少于20个字)</font>"));
        }

    }
}
