/*
 * Runs on the handler's thread: message 1 refreshes the volume image, message 2 shows the
 * maximum-length dialog, and other codes are ignored.
 */
package com.zennelor.record;

import android.os.Handler;
import android.os.Message;

/**
 * 录音状态相应的处理
 */
class RecordMessageHandler extends Handler {
    final RecordButton button;

    RecordMessageHandler(RecordButton btn) {
        button = btn;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            button.setDialogImage();
        } else if (msg.what == 2) {
            button.showVoiceDialog(2);
        }
    }
}
