/*
 * Performs logout on the activity's handler. It signs out of the ECDevice SDK, stops the push
 * service and clears its client id, resets cached paths and the badge count, and empties the local
 * tables and shared picture lists. It then drops the cached user and ShareUtil's stored data and
 * starts DbFileCleaner on a new thread. Finally it opens LoginActivity and finishes the current
 * screen.
 */
package com.zennelor;

import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.soldenia.patient.LoginActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.dao.ConstactsDao;
import com.soldenia.patient.dao.ConsultationsDaoNew;
import com.soldenia.patient.dao.HistryDao;
import com.soldenia.patient.dao.MessageDetailDaoNew;
import com.soldenia.patient.dao.MessageDetailDaoNew2;
import com.soldenia.patient.dao.PatientDao;
import com.soldenia.patient.dao.PatientImageDao;
import com.soldenia.patient.dao.UserDao;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.getui.PushDemoReceiver;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.utils.BadgeUtil;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.JsonData;
import com.soldenia.patient.utils.ShareUtil;
import com.yuntongxun.ecsdk.ECDevice;

class LogoutTask implements Runnable{

	final LogoutConfirmListener listener;
	
	LogoutTask(LogoutConfirmListener listener)
	{
		this.listener = listener;
	}
	
	
	@Override
	public void run() 
	{
		// The SDK's own cleanup runs in LogoutCallback when the SDK reports logout, not in this
		// method.
		ECDevice.logout(
				new LogoutCallback(this));
		
		PushManager.getInstance().stopService(listener.activity.mContext);
		PushDemoReceiver.upDateClientId("", listener.activity.mContext);
		JsonData.getApplication().setMemCache("paths", "");
		GlobalApplication.i = 0;
		BadgeUtil.resetBadgeCount(listener.activity.mContext);
		
		HistryDao.getInstance().deleteAll();
		UserDao.getInstance().delete();
		ConstactsDao.getInstance().deleteAll();
		PatientDao.getInstance().deleteAll();
		ConsultationsDaoNew.getInstance().deleteAll();
		MessageDetailDaoNew.getInstance().deleteAll();
		MessageDetailDaoNew2.getInstance().deleteAll();
		PatientImageDao.getInstance().deleteAll();
		Bimp.drr.clear();
		Bimp.bmp.clear();
		
		CacheUtil.setUser(null);

		ShareUtil.clearAll();
		
		// DbFileCleaner runs on a new thread, so this method continues without waiting for it.
		new Thread(
				new DbFileCleaner(this)
		).start();
		
		Intent intent = new Intent(listener.activity.mContext,LoginActivity.class);
		// Marks the login screen's launch with the value USE_LOGOUT under key "i6".
		intent.putExtra("i6", "USE_LOGOUT");
		listener.activity.startActivity(intent);
		listener.activity.finish();
		// Called right after finish so the custom open_main and close_next animations replace the
		// default transition.
		listener.activity.overridePendingTransition(R.anim.open_main, R.anim.close_next);
	}
	
}
