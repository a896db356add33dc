/*
 * Press-to-record handler for the IM voice button: a press starts the record timer, a release
 * stops it, and sliding decides whether the recording is sent. A new cycle needs two seconds since
 * the last accepted release, which is held in uptime.
 */
package com.soldenia.patient.video;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.soldenia.patient.R;

class RecordTouchListener implements View.OnTouchListener {
    final IMMessageActivity activity;

    RecordTouchListener(IMMessageActivity imMessageActivity) {
        activity = imMessageActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // 按下语音录制按钮时
            case MotionEvent.ACTION_DOWN:
                if (System.currentTimeMillis() - activity.uptime >= 2 * 1000) {
                    activity.im_tv_record.setText("");
                    activity.startRecordTimer();
                }
                break;
            // 手指抬起时
            case MotionEvent.ACTION_UP:
                // Early releases only show a toast, so uptime moves only on accepted releases:
                // after one at 10.0 s, a press or release at 11.0 s is 1000 ms in and is refused.
                if (System.currentTimeMillis() - activity.uptime < 2 * 1000)
                    Toast.makeText(activity,
                            "",
                            Toast.LENGTH_SHORT).show();
                else {
                    activity.uptime = System.currentTimeMillis();
                    activity.im_tv_record.setText("");
                    activity.im_iv_record.setBackgroundResource(R.drawable.im_record1);
                    activity.stopTimer();
                }
                break;
            // 手指滑动时
            case MotionEvent.ACTION_MOVE:
                // Y is relative to the button, so a negative value means the finger is above it,
                // which clears send_record.
                if (event.getY() < 0) {
                    activity.im_tv_record.setText("");
                    activity.send_record = false;
                } else {
                    activity.im_tv_record.setText("");
                    activity.send_record = true;
                }
                break;
            default:
                break;
        }

        // Returning true consumes the press, so this view keeps getting the move and up events.
        return true;
    }
}
