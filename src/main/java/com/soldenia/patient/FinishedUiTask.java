package com.soldenia.patient;

/**
 * MessageDetailActivity.java 问诊结束后的界面：禁止输入，右上角按钮改为评价
 */
class FinishedUiTask implements Runnable {
    final MessageDetailActivity activity;

    FinishedUiTask(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // The conversation is over: no more input, no close button, and the right button offers
        // the rating.
        new ConsultingTipTask(activity).run();
        new WaitingTipTask(activity).run();
    }
}
