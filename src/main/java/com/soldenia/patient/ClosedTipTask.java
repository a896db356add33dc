package com.soldenia.patient;

/**
 * MessageDetailActivity.java 结束问诊（去评价）成功后：禁止输入并打开评价页面
 */
class ClosedTipTask extends FinishedUiTask {

    ClosedTipTask(MessageDetailActivity a) {
        super(a);
    }

    @Override
    public void run() {
        // Same closed state as FinishedUiTask, then the rating screen opens at once.
        super.run();
        activity.openPingjia();
    }
}
