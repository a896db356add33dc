/*
 * Flips the fragment's specialty checkbox on each click, keeping zhuandeString and the checkbox
 * image in step, then asks the fragment to re-check its submit state.
 */
package com.soldenia.patient.jiahao;

import android.view.View;

import com.soldenia.patient.R;
import com.soldenia.patient.utils.StringUtil;

/**
 * FragmentWenzhenfw.java 的专业判断内部类点击事件
 */
class ZhuanyeClickListener implements View.OnClickListener {
    final FragmentWenzhenfw fragment;

    ZhuanyeClickListener(FragmentWenzhenfw f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        // The string itself holds the checked state: blank means unchecked, so no separate flag is
        // kept and the submit check reads this field.
        if (StringUtil.isBlank(fragment.zhuandeString)) {
            fragment.zhuandeString = fragment.getString(R.string.zybdk);
            fragment.zhuanyeBox.setImageResource(R.drawable.login_checkbox_checked);
        } else {
            fragment.zhuandeString = "";
            fragment.zhuanyeBox.setImageResource(R.drawable.login_checkbox_normal);
        }
        fragment.setSubmitState();
    }
}
