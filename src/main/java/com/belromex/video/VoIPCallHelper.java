/*
 * Static facade over the SDK's VoIP call and setup managers for UI code. Each public operation,
 * apart from the status getters and isHoldingCall, first runs initCall, which re-reads both
 * managers from ECDevice, attaches the inner CallEventListener and pushes the cached user's name
 * and id as call user info; the operation then forwards the request only if the needed manager
 * exists. Call-state events come back through CallEventListener, which records the latest call,
 * updates isCalling and mHandlerVideoCall, and relays them to the single registered
 * OnCallEventNotifyListener. After release clears the singleton, the next access builds a fresh
 * helper.
 */
package com.belromex.video;

import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.CacheUtil;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.VoIPCallUserInfo;

/**
 * 呼叫管理助手类
 * <p>主要为UI用户界面提供呼叫接口功能接口，所有UI呼叫事件</p>
 */
public class VoIPCallHelper implements ECVoIPCallManager.OnMakeCallBackListener {
    private static final String TAG = "ECSDK_Demo.VoIPCallHelper";
    /**
     * Created eagerly at class load; the constructor's placeholder nickname and number stay in
     * mUserInfo until initCall replaces them.
     */
    private static VoIPCallHelper ourInstance = new VoIPCallHelper();

    /**
     * This class only clears it, on answer and on release.
     */
    public static boolean mHandlerVideoCall = false;

    /**
     * Latest call passed to onCallEvents; its callId and reason feed the listener callbacks.
     */
    private ECVoIPCallManager.VoIPCall mCallEntry;
    /**
     * VoIP呼叫接口
     */
    private ECVoIPCallManager mCallInterface;
    /**
     * VoIP呼叫属性设置接口
     */
    private ECVoIPSetupManager mCallSetInterface;

    /**
     * Holds one listener at a time, and setting a new one replaces the old.
     */
    private OnCallEventNotifyListener mOnCallEventNotifyListener;


    /**
     * 呼叫状态，指示当前是否在通话中
     */
    private boolean isCalling = false;

    /**
     * One listener object per helper instance; initCall registers it with the call manager on
     * every call.
     */
    private CallEventListener mVoIPCallback = new CallEventListener();

    /**
     * Starts with the constructor's placeholder values and is replaced by initCall whenever a
     * setup manager is available.
     */
    protected VoIPCallUserInfo mUserInfo = new VoIPCallUserInfo();

    /**
     * 获取管理助手示例
     */
    public static VoIPCallHelper getInstance() {
        // True only after release(), since the field is otherwise set at class load.
        if (ourInstance == null) {
            ourInstance = new VoIPCallHelper();
        }
        return ourInstance;
    }

    /**
     * 初始化函数
     */
    private VoIPCallHelper() {
        //设置默认用户信息，在收到呼叫用于UI显示
        mUserInfo.setNickName("临时用户名");
        mUserInfo.setPhoneNumber("临时用户号码");
    }

    /**
     * 呼出
     *
     * @param callType 呼叫类型
     * @param called   被叫号码
     * @return
     */
    public static String makeCall(ECVoIPCallManager.CallType callType, String called) {
        // Refreshes managers and user info first, so the null check below sees the SDK's current
        // call manager.
        initCall();
        String uuid = null;
        // A null result means no call was started.
        if (null == getInstance().mCallInterface) {
            return uuid;
        }
        if (null != getInstance().mCallSetInterface) {
            // Runs after initCall, so mUserInfo holds the cached user info that initCall has just
            // set.
            getInstance().mCallSetInterface.setVoIPCallUserInfo(getInstance().mUserInfo);
        }
        uuid = getInstance().mCallInterface.makeCall(callType, called);
        return uuid;
    }

    /**
     * 请求回呼
     *
     * @param callType
     * @param caller
     */
    public static void makeCallBack(ECVoIPCallManager.CallType callType, String caller) {
        initCall();
        if (null == getInstance().mCallInterface) {
            return;
        }
        ECVoIPCallManager.CallBackEntity callBackEntity = new ECVoIPCallManager.CallBackEntity();
        // Both caller fields get the same number.
        callBackEntity.callerSerNum = caller;
        callBackEntity.called = caller;
        // Passes the helper itself as callback, so the result arrives in onMakeCallback and is
        // relayed to the registered listener.
        getInstance().mCallInterface.makeCallBack(callBackEntity, getInstance());
    }

    /**
     * 是否静音
     *
     * @return true 表示静音，false 表示没有静音
     */
    public static boolean getMute() {
        // Returns false without a setup manager; the getters skip initCall and read whichever
        // manager the last initCall stored.
        return getInstance().mCallSetInterface == null ? false : getInstance().mCallSetInterface.getMuteStatus();
    }

    /**
     * 是否免提
     *
     * @return true 表示免提，false 表示没有免提
     */
    public static boolean getHandFree() {
        return getInstance().mCallSetInterface == null ? false : getInstance().mCallSetInterface.getLoudSpeakerStatus();
    }

    /**
     * 静音/取消静音
     */
    public static void setMute() {
        initCall();
        if ((null != getInstance().mCallSetInterface)) {
            // Writes the inverse of the current status, so two calls restore the original state.
            getInstance().mCallSetInterface.setMute(!getInstance().mCallSetInterface.getMuteStatus());
        }
    }

    /**
     * 免提/取消免提
     */
    public static void setHandFree() {
        initCall();
        // Unlike setMute, this also requires the call manager.
        if (null != getInstance().mCallInterface && null != getInstance().mCallSetInterface) {
            getInstance().mCallSetInterface.enableLoudSpeaker(!getInstance().mCallSetInterface.getLoudSpeakerStatus());
        }
    }

    /**
     * 释放VoIP呼叫
     *
     * @param callId
     */
    public static void releaseCall(String callId) {
        initCall();
        if (null != getInstance().mCallInterface) {
            getInstance().mCallInterface.releaseCall(callId);
        }
    }

    /**
     * 接听呼叫
     *
     * @param callId
     */
    public static void acceptCall(String callId) {
        initCall();
        if (null != getInstance().mCallInterface) {
            getInstance().mCallInterface.acceptCall(callId);
        }
    }

    /**
     * 拒绝呼叫
     *
     * @param callId
     */
    public static void rejectCall(String callId) {
        initCall();
        if (null != getInstance().mCallInterface) {
            // Passes a fixed code as the reject reason.
            getInstance().mCallInterface.rejectCall(callId, 175486);
        }
    }


    /**
     * 初始化呼叫传参设置
     */
    private static void initCall() {
        // Every public call path runs this, re-fetching both managers from ECDevice so they follow
        // SDK state; after release() getInstance() builds a new helper first.
        if (null != getInstance()) {
            // Both managers are overwritten each time, including with null, in which case the
            // operations above skip their SDK calls.
            ourInstance.mCallInterface = ECDevice.getECVoIPCallManager();
            ourInstance.mCallSetInterface = ECDevice.getECVoIPSetupManager();

            if (null != ourInstance.mCallInterface) {
                // Re-registering on every call keeps the SDK pointed at the current helper's
                // listener, including after release() has replaced the helper.
                ourInstance.mCallInterface.setOnVoIPCallListener(getInstance().mVoIPCallback);
            }

            if (null != ourInstance.mCallSetInterface) {
                // CacheUtil.getUser() is dereferenced directly, so a cached user must exist
                // whenever a setup manager is available.
                VoIPCallUserInfo userInfo = new VoIPCallUserInfo(CacheUtil.getUser().getDisplayName(), UserInfo.loadUserId(GlobalApplication.mContext));
                ourInstance.mCallSetInterface.setVoIPCallUserInfo(userInfo);
                // Keeps the same object in mUserInfo, so makeCall re-sends identical info.
                ourInstance.mUserInfo = userInfo;
            }
        }
    }

    /**
     * 设置VoIP监听
     *
     * @param notify
     */
    public static void setOnCallEventNotifyListener(OnCallEventNotifyListener notify) {
        getInstance().mOnCallEventNotifyListener = notify;
        // Registering also runs initCall, so the SDK callback is attached before any call is made.
        initCall();
    }

    /**
     * 检测是否在通话中
     *
     * @return true 表示在通话中
     */
    public static boolean isHoldingCall() {
        // True only while the most recent event was ECCALL_ANSWERED, because every later event
        // recomputes it.
        return getInstance().isCalling;
    }

    @Override
    public void onMakeCallback(ECError error, String callId, String caller) {
        // Callback-request results are dropped when no listener is registered.
        if (null != mOnCallEventNotifyListener) {
            mOnCallEventNotifyListener.onMakeCallback(error, callId, caller);
        }

    }

    /**
     * VoIP呼叫回调监听实现类
     */
    private class CallEventListener implements ECVoIPCallManager.OnVoIPListener {

        public CallEventListener() {
        }


        @Override
        public void onVideoRatioChanged(VideoRatio ratio) {
            //视频分辨率改变回调
            if (null != mOnCallEventNotifyListener) {
                mOnCallEventNotifyListener.onVideoRatioChanged(ratio);
            }
        }

        @Override
        public void onSwitchCallMediaTypeRequest(String callId, ECVoIPCallManager.CallType callType) {
            //调用类型切换请求回调{@link ECVoIPCallManager.CallType#VIDEO} 表示对方设置为视频通话
        }

        @Override
        public void onSwitchCallMediaTypeResponse(String callId, ECVoIPCallManager.CallType callType) {
            //对方响应音视频切换
        }

        @Override
        public void onDtmfReceived(String callId, char dtmf) {
        }

        @Override
        public void onCallEvents(ECVoIPCallManager.VoIPCall voipCall) {

            // Without a listener the event is ignored entirely, leaving mCallEntry and isCalling
            // unchanged.
            if (null == voipCall || null == mOnCallEventNotifyListener) {
                return;
            }
            // Overwritten on every handled event, so it reflects only the latest call.
            mCallEntry = voipCall;
            String callid = mCallEntry.callId;
            switch (voipCall.callState) {
                case ECCALL_PROCEEDING:// 去话呼叫建立
                    mOnCallEventNotifyListener.onCallProceeding(callid);
                    break;

                case ECCALL_ALERTING:// 去话呼叫 振铃
                    mOnCallEventNotifyListener.onCallAlerting(callid);
                    break;

                case ECCALL_ANSWERED:// 去话呼叫 接听
                    mHandlerVideoCall = false;
                    mOnCallEventNotifyListener.onCallAnswered(callid);
                    break;

                case ECCALL_FAILED:// 通话失败
                    // reason carries the SDK's failure code to the listener.
                    mOnCallEventNotifyListener.onMakeCallFailed(callid, mCallEntry.reason);
                    break;

                case ECCALL_RELEASED:// 通话结束
                    mHandlerVideoCall = false;
                    mOnCallEventNotifyListener.onCallReleased(callid);
                    break;
                default:
                    break;
            }
            // Evaluated after the switch for every handled state, so PROCEEDING, ALERTING, FAILED
            // and RELEASED all set it to false.
            isCalling = (voipCall.callState == ECVoIPCallManager.ECCallState.ECCALL_ANSWERED) ? true : false;
        }
    }

    /**
     * VoIP呼叫回调通知
     */
    public interface OnCallEventNotifyListener {
        /**
         * 请求回呼的回调
         *
         * @param reason
         * @param callid
         * @param caller
         */
        void onMakeCallback(ECError reason, String callid, String caller);

        /**
         * VE视频分辨率通知
         *
         * @param ratio
         */
        void onVideoRatioChanged(VideoRatio ratio);

        /**
         * 呼叫正在建立
         *
         * @param callId
         */
        void onCallProceeding(String callId);

        /**
         * 呼叫已经反馈，对方正在振铃
         *
         * @param callId
         */
        void onCallAlerting(String callId);

        /**
         * 呼叫已接听
         *
         * @param callId
         */
        void onCallAnswered(String callId);

        /**
         * 呼叫结束
         *
         * @param callId
         */
        void onCallReleased(String callId);

        /**
         * 呼叫失败
         *
         * @param callId
         * @param error
         */
        void onMakeCallFailed(String callId, int error);


    }

    /**
     * 释放VoIP呼叫助手
     */
    public void release() {
        // The next getInstance() builds a new helper.
        ourInstance = null;
    }

}
