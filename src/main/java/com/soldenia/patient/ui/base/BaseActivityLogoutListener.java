/*
 * When ECDevice reports a logout, this listener uninitialises ECDevice and then deletes the
 * UserInfo stored for the activity's context.
 */
package com.soldenia.patient.ui.base;

import com.belromex.video.UserInfo;
import com.yuntongxun.ecsdk.ECDevice;

class BaseActivityLogoutListener implements ECDevice.OnLogoutListener {

    final BaseActivity activity;

    BaseActivityLogoutListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogout() {
        //登出
        ECDevice.unInitial();
        UserInfo.del(activity.mContext);
    }
}
