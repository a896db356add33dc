/*
 * Stand-in for Yuntongxun ECSDK's ECVoIPCallManager (the SDK is not served).
 * There is no call server. A call made while logged in is reported PROCEEDING, then ALERTING, and
 * stays ringing: nobody ever answers. releaseCall ends it (RELEASED). A call made while not logged
 * in is reported FAILED. ringFrom plays a peer that calls this account: the call rings until
 * acceptCall (ANSWERED), rejectCall or releaseCall (RELEASED). A callback request (which needs the
 * phone network) fails. Events reach the listener on the main thread.
 */
package com.yuntongxun.ecsdk;

import android.os.Handler;
import android.os.Looper;

public class ECVoIPCallManager {

	public enum CallType {
		VOICE, VIDEO
	}

	public enum ECCallState {
		ECCALL_PROCEEDING, ECCALL_ALERTING, ECCALL_ANSWERED, ECCALL_FAILED, ECCALL_RELEASED
	}

	public static class VoIPCall {
		public String callId;
		public ECCallState callState;
		public int reason;
	}

	public static class CallBackEntity {
		public String called;
		public String callerSerNum;
	}

	public interface OnVoIPListener {

		void onCallEvents(VoIPCall voipCall);

		void onVideoRatioChanged(VideoRatio ratio);

		void onSwitchCallMediaTypeRequest(String callId, CallType callType);

		void onSwitchCallMediaTypeResponse(String callId, CallType callType);

		void onDtmfReceived(String callId, char dtmf);
	}

	public interface OnMakeCallBackListener {

		void onMakeCallback(ECError error, String callId, String caller);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnVoIPListener listener;
	private String currentCallId;
	private boolean incoming;
	private int callCount;

	ECVoIPCallManager() {
	}

	public void setOnVoIPCallListener(OnVoIPListener listener) {
		this.listener = listener;
	}

	public String makeCall(CallType callType, String called) {
		String callId = newCallId();
		if (!ECDevice.isConnected() || called == null || called.length() == 0 || currentCallId != null) {
			post(callId, ECCallState.ECCALL_FAILED, ECDevice.ERROR_NO_SERVICE);
			return callId;
		}
		currentCallId = callId;
		incoming = false;
		post(callId, ECCallState.ECCALL_PROCEEDING, 0);
		post(callId, ECCallState.ECCALL_ALERTING, 0);
		return callId;
	}

	public void releaseCall(String callId) {
		if (callId != null && callId.equals(currentCallId)) {
			currentCallId = null;
			post(callId, ECCallState.ECCALL_RELEASED, 0);
		}
	}

	public void acceptCall(String callId) {
		if (incoming && callId != null && callId.equals(currentCallId)) {
			incoming = false;
			post(callId, ECCallState.ECCALL_ANSWERED, 0);
		}
	}

	public void rejectCall(String callId, int reason) {
		if (incoming && callId != null && callId.equals(currentCallId)) {
			currentCallId = null;
			post(callId, ECCallState.ECCALL_RELEASED, reason);
		}
	}

	/**
	 * Stand-in only: the peer {@code caller} calls the logged-in account, as the cloud service
	 * would deliver it. Returns the call's id, or null when nobody is logged in, a call is already
	 * on, or no call screen is registered.
	 */
	public String ringFrom(String caller) {
		if (!ECDevice.isConnected() || currentCallId != null) {
			return null;
		}
		String callId = newCallId();
		currentCallId = callId;
		incoming = true;
		if (!ECDevice.openIncoming(callId, caller)) {
			currentCallId = null;
			return null;
		}
		return callId;
	}

	public void makeCallBack(final CallBackEntity entity, final OnMakeCallBackListener callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onMakeCallback(new ECError(ECDevice.ERROR_NO_SERVICE), null, entity.callerSerNum);
			}
		});
	}

	private String newCallId() {
		return "call-" + (++callCount) + "-" + System.currentTimeMillis();
	}

	/** Ends the current call when the device logs out or is released. */
	void releaseAll() {
		if (currentCallId != null) {
			releaseCall(currentCallId);
		}
	}

	private void post(String callId, ECCallState state, int reason) {
		final VoIPCall call = new VoIPCall();
		call.callId = callId;
		call.callState = state;
		call.reason = reason;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onCallEvents(call);
				}
			}
		});
	}
}
