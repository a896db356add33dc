/*
 * Stores the switch state under preference key a5 on each change; NoticeSwitchListener5 writes the
 * same key from NoticeSetting.
 */
package com.zennelor;

import android.widget.CompoundButton;

import com.soldenia.patient.utils.ShareUtil;

class SettingSwitchListener5 implements CompoundButton.OnCheckedChangeListener {
    final MySetting owner;

    SettingSwitchListener5(MySetting setting) {
        owner = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ShareUtil.setBoolean("a5", isChecked);
    }
}
