/*
 * Saves the switch state under preference key a5 on every change; SettingSwitchListener5 writes
 * the same key from MySetting.
 */
package com.zennelor;

import android.widget.CompoundButton;

import com.soldenia.patient.utils.ShareUtil;

class NoticeSwitchListener5 implements CompoundButton.OnCheckedChangeListener {
    final NoticeSetting owner;

    NoticeSwitchListener5(NoticeSetting setting) {
        owner = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ShareUtil.setBoolean("a5", isChecked);
    }
}
