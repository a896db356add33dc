/*
 * Handles Getui push broadcasts. A message payload is acknowledged, parsed into a type and id, and
 * either routed to the open screen held by GlobalApplication or turned into a notification that
 * raises the launcher badge. A client id broadcast is stored in ConstantNetUtil and preferences,
 * then posted to the server by upDateClientId, whose reply goes to UpdateClientIdCallback.
 * GlobalApplication.i is a static counter, kept across broadcasts, that sets the badge number.
 */
package com.soldenia.patient.ui.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.soldenia.patient.LoginActivity;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.BadgeUtil;
import com.soldenia.patient.utils.ConstantNetUtil;
import com.soldenia.patient.utils.ShareUtil;
import com.soldenia.patient.utils.VolleyUtils;

/**
 * 个推接收消息的类
 */
public class PushDemoReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();

		switch (bundle.getInt("action")) {
		case 10001: // 收到消息数据

			byte[] data = bundle.getByteArray("payload");

			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// 发送回执
			PushManager.getInstance().sendFeedbackMessage(
					context, taskid, messageid, 90001);
			// The receipt with code 90001 is sent before the payload is checked, so it goes out
			// even when no payload bytes arrived.
			if (data != null) {
				// Decoded with the platform default charset.
				String str = new String(data);
				// 收到消息类型，和id
				int messageType = 0;
				int messageId = 0;
				// The payload is "type;id", so "5;123" gives type 5 and id 123, while a bare
				// number such as "42" keeps type 0 and becomes the id. If the type part fails to
				// parse, both stay 0.
				if (str.contains(";")) {
					try {
						messageType = Integer.parseInt(str.substring(0,
								str.indexOf(";")));
						messageId = Integer.parseInt(str.substring(
								str.indexOf(";") + 1, str.length()));
					} catch (Exception e) {
						// 解析失败时id按0处理
						messageId = 0;
					}
				} else {
					try {
						messageId = Integer.parseInt(str);
					} catch (Exception e) {
						// 解析失败时id按0处理
						messageId = 0;
					}
				}

				GlobalApplication globalApplication = ((GlobalApplication) context
						.getApplicationContext());
				// 程序在前台且屏幕点亮
				if (!globalApplication.isBackground()
						&& globalApplication.isScreenOn()) {
					
					// In the foreground, the first non-null screen among the wenzhen, phone
					// detail, Tuwen detail and video detail activities decides the handling. A
					// type that screen does not handle is dropped, and notificationMessage is
					// called only when none of them is open.
					if (messageType != GNID_LOGOUT) {
						if (globalApplication.getwenzhenActivity() != null) {
							globalApplication.notification(str);
							if (messageType != GNID_PHONE && messageType != GNID_VEDEO
									&& messageType != GNID_FASTASK) {
								globalApplication.getwenzhenActivity().onRefresh();
								// The badge shows the counter clamped: 1 to 98 as is, 99 or more
								// as 99, and 0 or below clears it.
								GlobalApplication.i++; 
								if(GlobalApplication.i > 0&&GlobalApplication.i <99){
									BadgeUtil.setBadgeCount(context, GlobalApplication.i);
								}else if(GlobalApplication.i >= 99){
									BadgeUtil.setBadgeCount(context, 99);	
								}else{
									BadgeUtil.resetBadgeCount(context);
								}
							} else {
								globalApplication.getwenzhenActivity().onRefresh();
							}
						} else if (globalApplication.getPhoneDetailActivty() != null) {
							if(messageType == GNID_PHONE){
								globalApplication.getPhoneDetailActivty().onRefresh();
							}
						} else if (globalApplication.getTuwenDetailActivity() != null) {
							if (messageType == GNID_FASTASK) {
								globalApplication.getTuwenDetailActivity().onRefresh();
							} else if (messageType == GNID_MSG) {
								globalApplication.getTuwenDetailActivity().onUpdateMsg();
							}
						} else if (globalApplication.getVedioDetailActivity() != null) {
							if(messageType == GNID_VEDEO){
								globalApplication.getVedioDetailActivity().onRefresh();
							}
						} else {
							globalApplication.notificationMessage(
									messageId + "", messageType);
						}
					} else if(messageType == GNID_LOGOUT){
						globalApplication.notificationMessage(
								messageId + "", messageType);
						
					}else{
						globalApplication.notification(str);
						GlobalApplication.i++; 
						if(GlobalApplication.i > 0&&GlobalApplication.i <99){
							BadgeUtil.setBadgeCount(context, GlobalApplication.i);
						}else if(GlobalApplication.i >= 99){
							BadgeUtil.setBadgeCount(context, 99);	
						}else{
							BadgeUtil.resetBadgeCount(context);
						}
					}
					
				} else {
					// 在后台或屏幕未点亮
					if (str.contains(";")) {
						// Typed payloads go through notificationMessage and bare ones through
						// notification with the raw text; either way each background message
						// raises the badge.
						globalApplication.notificationMessage(
								messageId + "", messageType);
					} else {
						globalApplication.notification(str);
					}
					GlobalApplication.i++; 
					if(GlobalApplication.i > 0&&GlobalApplication.i <99){
						BadgeUtil.setBadgeCount(context, GlobalApplication.i);
					}else if(GlobalApplication.i >= 99){
						BadgeUtil.setBadgeCount(context, 99);	
					}else{
						BadgeUtil.resetBadgeCount(context);
					}
				}
			}

			break;
		case 10002: // 获取clientid

			String cid = bundle.getString("clientid");
			// 给后台发送注册ID，用来向客户端推送信息
			ConstantNetUtil.PARAM_ClientId = cid;
			// Kept both in the static field and in preferences under "ClientId" so the id outlives
			// the process.
			ShareUtil.setString("ClientId", cid);
			MainActivity.setAPPandDeviceInfo(context);
			upDateClientId(cid, context);
			break;
		default:
			break;
		}
	}

	/**
	 * Type codes matched against the part of the payload before ";".
	 */
	public static final int GNID_FASTASK = 1;// 图文的消息
	public static final int GNID_PHONE = 3;// 电话的消息
	public static final int GNID_MSG = 5;// 新消息
	public static final int GNID_VEDEO = 20;// 视频的消息
	public static final int GNID_LOGOUT = 8;// 下线的消息

	/**
	 * Read from preferences under the keys "a5" and "a4", both true when unset.
	 */
	public boolean isAppSound() {
		return ShareUtil.getBoolean("a5", true);
	}

	public boolean isAppShake() {
		return ShareUtil.getBoolean("a4", true);
	}

	/**
	 * 更新个推的Id
	 * 
	 * @param cid
	 */
	public static void upDateClientId(String cid, Context context) {
		// The body is {"body":{"key":cid},"header":device info}, posted with request code 100; any
		// exception while building or sending it is only printed.
		try {
			JsonObject vPostJson = new JsonObject();
			JsonObject vBJson = new JsonObject();
			vBJson.addProperty("key", cid);
			vPostJson.add("body", vBJson);
			vPostJson.add("header",
					LoginActivity.getAPPandDeviceInfo_Login(context));
			VolleyUtils.post(100,
					"https://api.example/v1/common/UpdatePushId",
					vPostJson.toString(), new UpdateClientIdCallback());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
