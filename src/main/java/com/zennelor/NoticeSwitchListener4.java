/*
 * Saves the switch state under preference key a4 on every change; SettingSwitchListener4 writes
 * the same key from MySetting.
 */
package com.zennelor;

import android.widget.CompoundButton;

import com.soldenia.patient.utils.ShareUtil;

class NoticeSwitchListener4 implements CompoundButton.OnCheckedChangeListener {
    final NoticeSetting owner;

    NoticeSwitchListener4(NoticeSetting setting) {
        owner = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ShareUtil.setBoolean("a4", isChecked);
    }
}
