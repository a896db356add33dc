/*
 * Stores the switch state under preference key a4 on each change; NoticeSwitchListener4 writes the
 * same key from NoticeSetting.
 */
package com.zennelor;

import android.widget.CompoundButton;

import com.soldenia.patient.utils.ShareUtil;

class SettingSwitchListener4 implements CompoundButton.OnCheckedChangeListener {
    final MySetting owner;

    SettingSwitchListener4(MySetting setting) {
        owner = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ShareUtil.setBoolean("a4", isChecked);
    }
}
