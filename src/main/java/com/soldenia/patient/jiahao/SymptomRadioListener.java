/*
 * Mirrors the group's radio choice into activity.rb_12_content: rb_12 sets 1, rb_22 sets 0, and
 * any other button leaves it unchanged.
 */
package com.soldenia.patient.jiahao;

import android.widget.RadioGroup;

import com.soldenia.patient.R;

/**
 * JhTjwzActivity.java RadioGroup 选中变化的接口匿名内部类
 */
class SymptomRadioListener implements RadioGroup.OnCheckedChangeListener {
    final JhTjwzActivity activity;

    SymptomRadioListener(JhTjwzActivity a) {
        this.activity = a;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The id is read back from the group rather than taken from checkedId; both switches test
        // one id, so at most one assigns.
        int checkedButton = group.getCheckedRadioButtonId();
        switch (checkedButton) {
            case R.id.rb_12:
                activity.rb_12_content = 1;
                break;
        }
        switch (checkedButton) {
            case R.id.rb_22:
                activity.rb_12_content = 0;
                break;
        }

    }
}
