/*
 * Starts the communication SDK and logs in. init stores the context and credentials in static
 * fields and, if the SDK isn't initialized yet, initializes it with the singleton as listener.
 * onInitialized then sets the pending intent that opens VideoActivity and builds password-auth,
 * force-login parameters from the stored name and password. It also attaches the connection, chat
 * and meeting listeners, and logs in if the parameters validate. ConnectStateListener turns a
 * successful connection into a LOGIN_SUCCESS broadcast, and meeting messages reach the UI through
 * sendTarget and the Handler given to setHandler.
 */
package com.belromex.video;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;

public class initSDK implements ECDevice.InitListener {

	public final static String TAG = "initSDK";

	/**
	 * Set by init and read by onInitialized and ConnectStateListener, so it is null until init
	 * runs.
	 */
	static Context mContext;
	public final static String LOGIN_SUCCESS = "rlytx.login.success";
	public final static int WHAT_SHOW_PROGRESS = 4122;
	public final static int WHAT_CLOSE_PROGRESS = 4123;
	private static String name;
	private static String pwd;

	public static boolean mHandlerVideoCall = false;
	public final static int KEY_VIDEO_RECEIVE_MESSAGE = 1;
	public final static int KEY_VIDEO_RATIO_CHANGED = 273;
	private static initSDK sInstance;

	public static initSDK getInstance() {
		if (sInstance == null) {
			sInstance = new initSDK();
		}
		return sInstance;
	}

	public static void init(Context context, String name, String pwd) {
		mContext = context;
		initSDK.name = name;
		initSDK.pwd = pwd;
		// When the SDK is already initialized, only the stored values change; onInitialized, and
		// with it the login, doesn't run from here.
		if (!ECDevice.isInitialized()) {
			ECDevice.initial(context, initSDK.getInstance());
		}
	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onInitialized() {
		// SDK初始化完成后登录
		Intent intent = new Intent(initSDK.mContext, VideoActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and updates
		// its extras.
		ECDevice.setPendingIntent(PendingIntent.getActivity(
				initSDK.mContext, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT));

		ECInitParams mInitParams = ECInitParams.createParams();
		mInitParams.setUserid(name);
		mInitParams.setPwd(pwd);
		mInitParams.setAppKey("YOUR_APP_KEY");
		mInitParams.setToken("YOUR_APP_TOKEN");
		mInitParams.setAuthType(ECInitParams.LoginAuthType.PASSWORD_AUTH);
		mInitParams.setMode(ECInitParams.LoginMode.FORCE_LOGIN);

		mInitParams.setOnDeviceConnectListener(new ConnectStateListener(
				this));
		mInitParams.setOnChatReceiveListener(new ChatReceiveListener(this));
		// The meeting listener is attached only if the meeting manager already exists here;
		// otherwise none is attached at this point.
		if (ECDevice.getECMeetingManager() != null) {
			ECDevice.getECMeetingManager().setOnMeetingListener(
					new MeetingListener(this));
		}

		// If validation fails, no login is attempted and nothing is reported.
		if (mInitParams.validate()) {
			ECDevice.login(mInitParams);
		}
	}

	private Handler handler;

	/**
	 * Must be set before sendTarget can deliver anything; a later call redirects subsequent
	 * messages.
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void sendTarget(int key, Object object) {
		if (handler == null) {
			return;
		}
		// Message.obtain(handler) sets the target, so sendToTarget delivers the message to that
		// handler's thread.
		Message message = Message.obtain(handler);
		message.what = key;
		message.obj = object;
		message.sendToTarget();
	}

	long t = 0;

}
