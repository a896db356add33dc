/*
 * Flips the fragment's answer checkbox on each click, keeping answerdeString and the checkbox
 * image in step, then asks the fragment to re-check its submit state.
 */
package com.soldenia.patient.jiahao;

import android.view.View;

import com.soldenia.patient.R;
import com.soldenia.patient.utils.StringUtil;

/**
 * FragmentWenzhenfw.java 的解答勾选框点击事件
 */
class AnswerToggleListener implements View.OnClickListener {
    final FragmentWenzhenfw fragment;

    AnswerToggleListener(FragmentWenzhenfw f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        // The string itself holds the checked state: blank means unchecked, so no separate flag is
        // kept and the submit check reads this field.
        if (StringUtil.isBlank(fragment.answerdeString)) {
            fragment.answerdeString = fragment.getString(R.string.jsbxjd);
            fragment.answerBox.setImageResource(R.drawable.login_checkbox_checked);
        } else {
            fragment.answerdeString = "";
            fragment.answerBox.setImageResource(R.drawable.login_checkbox_normal);
        }
        fragment.setSubmitState();
    }
}
