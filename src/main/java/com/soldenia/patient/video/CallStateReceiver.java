/*
 * Turns call broadcasts into updates on the video call activity. Call-time ticks rebuild an
 * "mm:ss" label from the broadcast time plus the activity's minute and second offsets, show a
 * toast at one limit and, at another, clear the saved call type and schedule DelayedFinishTask.
 * Network and headset broadcasts update the network label and the speaker drawable.
 */
package com.soldenia.patient.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.soldenia.patient.R;
import com.soldenia.patient.tools.DialConfig;
import com.soldenia.patient.utils.ToastUtil;

class CallStateReceiver extends BroadcastReceiver {
    final VideoConverseActivity activity;

    CallStateReceiver(VideoConverseActivity videoConverseActivity) {
        activity = videoConverseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(UIDfineAction.ACTION_DIAL_STATE)) {// 呼叫状态
            intent.getIntExtra("state", 0);
        } else if (intent.getAction().equals(UIDfineAction.ACTION_ANSWER)) {// 对方接受邀请
        } else if (intent.getAction().equals(UIDfineAction.ACTION_CALL_TIME)) {// 通话时间
            if (activity.countTimeEnabled) {
                activity.timer = intent.getStringExtra("timer");
                activity.timerStr = "";
                int minutes = 0;
                int seconds = 0;
                // A five-character value is read as two-digit minutes, a separator and two-digit
                // seconds; any other length keeps both at zero, leaving only the offsets.
                if (activity.timer.length() == 5) {
                    minutes = Integer.parseInt(activity.timer.substring(0, 2));
                    seconds = Integer.parseInt(activity.timer.substring(3, 5));

                }
                minutes += activity.minutesplus;
                seconds += activity.secondsplus;
                // Overflowing seconds carry into minutes: "01:45" with offsets 2 and 30 gives 3
                // minutes 75 seconds, then 4 and 15, shown as "04:15".
                minutes += seconds / 60;
                seconds %= 60;
                if (minutes < 10) {
                    activity.timerStr += "0" + minutes + ":";
                } else {
                    activity.timerStr += minutes + ":";
                }
                if (seconds < 10) {
                    activity.timerStr += "0" + seconds;
                } else {
                    activity.timerStr += seconds;
                }

                if (activity.converse_information != null) {
                    activity.converse_information.setText(activity.timerStr);
                    // Limits are matched as exact strings, so times1 and times must use this same
                    // zero-padded form.
                    if (activity.timerStr.equals(activity.times1)){
                        ToastUtil.showToastLong("通话时长仅剩一分钟，请知晓");
                    }
                    if (activity.timerStr.equals(activity.times)){
                        ToastUtil.showToastLong(activity.times22);
                        // The saved call type is cleared first; DelayedFinishTask then runs 1500
                        // ms later on the thread that ran onReceive.
                        DialConfig.saveCallType(activity, "");
                        ( new Handler()).postDelayed(new DelayedFinishTask(this), 1500);
                    }
                }
            }

        } else if (intent.getAction().equals(UIDfineAction.ACTION_NETWORK_STATE)) {// 网络信息
            int state = intent.getIntExtra("state", 0);
            // 0 shows a network-quality notice, 1 and 2 clear the label, and any other value
            // leaves it unchanged.
            switch (state) {
                case 0:
                    activity.converse_network.setText("网络质量一般");
                    break;

                case 1:
                    activity.converse_network.setText("");
                    break;
                case 2:
                    activity.converse_network.setText("");
                    break;
            }
        } else if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
            // Drawables change only while open_headset is set; the unplug case (state 0) also
            // needs speakerPhoneState.
            if (intent.getIntExtra("state", 0) == 1 && activity.open_headset) {
                activity.converse_call_speaker.setBackgroundResource(R.drawable.converse_speaker);
            } else if (intent.getIntExtra("state", 0) == 0 && activity.open_headset && activity.speakerPhoneState) {
                activity.converse_call_speaker.setBackgroundResource(R.drawable.converse_speaker_down);
            }
        }
    }
}
