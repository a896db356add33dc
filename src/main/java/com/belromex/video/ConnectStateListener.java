/*
 * Turns SDK connection-state callbacks into an app broadcast: a successful connection sends an
 * intent with action initSDK.LOGIN_SUCCESS, which LoginSuccessReceiver handles, while failures and
 * disconnects trigger no action.
 */
package com.belromex.video;

import android.content.Intent;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;

class ConnectStateListener implements
		ECDevice.OnECDeviceConnectListener {
	final initSDK sdk;

	ConnectStateListener(initSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onConnect() {
	}

	@Override
	public void onDisconnect(ECError error) {
		// 此处用作SDK与服务器断开的回调
	}

	@Override
	public void onConnectState(ECDevice.ECConnectState state, ECError error) {
		if (state == ECDevice.ECConnectState.CONNECT_FAILED) {
			if (error.errorCode == 175004) {

			}
		} else if (state == ECDevice.ECConnectState.CONNECT_SUCCESS) {
			Intent intent = new Intent();
			intent.setAction(initSDK.LOGIN_SUCCESS);
			// Uses the static context stored by initSDK.init, so init must have run before the SDK
			// reports a connection.
			initSDK.mContext.sendBroadcast(intent);
		}
	}

}
