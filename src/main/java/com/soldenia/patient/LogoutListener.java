/*
 * Callback that LogoutTask hands to ECDevice.logout; when the SDK reports logout it releases the
 * SDK with unInitial and removes the stored UserInfo.
 */
package com.soldenia.patient;

import com.belromex.video.UserInfo;
import com.yuntongxun.ecsdk.ECDevice;

class LogoutListener implements ECDevice.OnLogoutListener {
	final LogoutTask logoutTask;

	LogoutListener(LogoutTask logoutTask) {
		this.logoutTask = logoutTask;
	}
	@Override
	public void onLogout() {
        // 退出云通讯sdk，释放资源                                        
        ECDevice.unInitial();  
        
        // The context is reached through the chain LogoutTask, then MyActivityTelDialogListener,
        // then MyActivity.
        UserInfo.del(logoutTask.telDialogListener.activity.mContext);
        System.out.println("退出sdk");                                     
	}
	
	
}
