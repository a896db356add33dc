/*
 * Prompt button handler that opens HzPromptActivity with the static HomePage.hospitalId under
 * hosId; which 1 sends k11 true, which 0 sends k11 false, and any other value starts nothing.
 */
package com.soldenia.patient;

import android.content.Intent;

import com.soldenia.patient.model.IAlertDialogButtonListenerTz;
import com.zennelor.HomePage;
import com.zennelor.HzPromptActivity;

/**
 * 提示框点击事件监听，跳转 HzPromptActivity
 */
class ZhuanjiaDetailHospitalPromptListener implements IAlertDialogButtonListenerTz {

    final ZhuanjiaDetailActivity activity;

    ZhuanjiaDetailHospitalPromptListener(ZhuanjiaDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 根据点击的选项（1 或 0）设置 k11 后跳转
     */
    @Override
    public void onClick(int which) {
        // Both branches build the same intent apart from k11, so a new extra has to be added to
        // each.
        if (which == 1) {
            Intent intent = new Intent(activity, HzPromptActivity.class);
            intent.putExtra("k11", true);
            intent.putExtra("hosId", HomePage.hospitalId);
            activity.startActivity(intent);
        }else if(which==0){
            Intent intent=new Intent(activity, HzPromptActivity.class);
            intent.putExtra("k11", false);
            intent.putExtra("hosId", HomePage.hospitalId);
            activity.startActivity(intent);
        }
    }
}
