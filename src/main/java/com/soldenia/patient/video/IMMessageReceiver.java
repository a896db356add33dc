/*
 * Receives IM broadcasts and hands send-progress and message-result intents to Runnables run on
 * the IM activity's UI thread, where they update the input field or show a toast.
 */
package com.soldenia.patient.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听IM消息发送结果及发送文件的进度
 */
class IMMessageReceiver extends BroadcastReceiver {
    final IMMessageActivity activity;

    IMMessageReceiver(IMMessageActivity imMessageActivity) {
        activity = imMessageActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(UIDfineAction.ACTION)) {

        } else if (intent.getAction().equals(UIDfineAction.ACTION_SEND_FILE_PROGRESS)) {// 正在发送文件
            // runOnUiThread runs the task at once when already on the UI thread and posts it
            // otherwise.
            activity.runOnUiThread(new SendProgressUpdater(this, intent));
        } else if (intent.getAction().equals(UIDfineAction.ACTION_MSG)) {//返给服务器的的message
            activity.runOnUiThread(new MessageResultToast(this, intent));
        } else if (intent.getAction().equals(UIDfineAction.ACTION_STATUS)) {
        }
    }
}
