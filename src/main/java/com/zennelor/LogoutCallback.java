/*
 * Logout callback from the ECDevice SDK that uninitialises the SDK and deletes the UserInfo stored
 * for the activity's context.
 */
package com.zennelor;

import com.belromex.video.UserInfo;
import com.yuntongxun.ecsdk.ECDevice;

class LogoutCallback implements ECDevice.OnLogoutListener{
	
	final LogoutTask task;
	
	LogoutCallback(LogoutTask task)
	{
		this.task = task;
	}

	@Override
	public void onLogout() {
		ECDevice.unInitial();
		UserInfo.del(task.listener.activity.mContext);
		System.out.println("退出sdk");
	}
	
}
