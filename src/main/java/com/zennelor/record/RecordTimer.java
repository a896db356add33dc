/*
 * Counts recording time in 0.1-second steps while the button's recordState is 1, sampling
 * amplitude and posting message 1 unless canceled. At 60 seconds it posts message 2 unless
 * canceled and stops.
 */
package com.zennelor.record;

/**
 * 录音时间记录
 *
 */

class RecordTimer implements Runnable {
    final RecordButton button;

    RecordTimer(RecordButton btn) {
        button = btn;
    }

    @Override
    public void run() {
        button.recodeTime = 0.0f;
        while (button.recordState == 1) {
            try {

                if (button.recodeTime >= 60.0f) {

                    if (!button.isCanceled) {
                        button.recordHandler.sendEmptyMessage(2);
                    }
                    break;
                } else {
                    // An interrupt from ACTION_UP usually lands during this sleep. The exception
                    // is caught, and the loop then sees recordState 0 and exits.
                    Thread.sleep(100);//休眠0.1秒钟
                    button.recodeTime += 0.1;
                    if (!button.isCanceled) {//没有取消
                        //获取振幅大小
                        button.voiceValue = button.mAudioRecorder.getAmplitude();
                        button.recordHandler.sendEmptyMessage(1);
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }


    }
}
