/*
 * Runnable that carries out a full account logout once the user confirms in MyActivity's dialog.
 * It starts the ECDevice logout, whose LogoutListener later finishes the SDK teardown. It then
 * stops the push service, overwrites the stored push client id, resets in-memory caches and the
 * launcher badge, clears the listed local DAO tables, the chosen-image lists and shared
 * preferences, starts a thread that deletes database files, and finally opens LoginActivity. Every
 * context it uses is taken from telDialogListener.activity, so that MyActivity must still exist
 * when run() executes.
 */
package com.soldenia.patient;

import android.content.Intent;

import com.igexin.sdk.PushManager;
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

class LogoutTask implements Runnable {
	final MyActivityTelDialogListener telDialogListener;

	LogoutTask(MyActivityTelDialogListener telDialogListener) {
		this.telDialogListener = telDialogListener;
	}

	@Override
	public void run() {
        // ECDevice reports completion through LogoutListener, which calls unInitial and deletes
        // UserInfo; the local cleanup below is not made to wait for that callback.
        ECDevice.logout( new LogoutListener(this));  

        

        //以下为个推部分                                        
        PushManager.getInstance().stopService(telDialogListener.activity.mContext);
    	// Overwrites the client id kept for the push receiver, so this account's id is not reused
    	// after logout.
    	PushDemoReceiver.upDateClientId("", telDialogListener.activity.mContext);
    	
    	// Resets the memory-cached paths entry and GlobalApplication.i, so these static values do
    	// not carry over into the next login.
    	JsonData.getApplication().setMemCache("paths", "");
		GlobalApplication.i = 0;
		//清除桌面图标上的消息数
        BadgeUtil.resetBadgeCount(telDialogListener.activity.mContext);
        //清空本地数据库
    	HistryDao.getInstance().deleteAll();
    	UserDao.getInstance().delete();
    	ConstactsDao.getInstance().deleteAll();
    	PatientDao.getInstance().deleteAll();
    	ConsultationsDaoNew.getInstance().deleteAll();
    	MessageDetailDaoNew.getInstance().deleteAll();
    	MessageDetailDaoNew2.getInstance().deleteAll();
    	PatientImageDao.getInstance().deleteAll();
    	//清空已选图片
    	Bimp.drr.clear();
    	// Bimp.drr and Bimp.bmp are static, so images chosen in this session would stay in memory
    	// for the next user unless both lists are cleared here.
    	Bimp.bmp.clear();
    	//清空sharequeference
    	CacheUtil.setUser(null);
    	ShareUtil.clearAll();
    	
    	// File deletion runs on a new thread so the disk work does not hold up the handler thread
    	// this task was posted to; the thread is not joined, so LoginActivity may open before the
    	// files are gone.
    	new Thread(new DeleteDbFilesTask(this)).start();
    	
    	
    	Intent intent = new Intent(telDialogListener.activity.mContext,LoginActivity.class);
    	// The i6 extra passes the caller name MyActivity on to LoginActivity.
    	intent.putExtra("i6", "MyActivity");
    	telDialogListener.activity.startActivity(intent);
	}
}
