/*
 * Runnable that requests page 1 from doNetWork11 and then from doNetWork22 on ZhuanjiaActivity2.
 */
package com.soldenia.patient;

/**
 * 加载第一页数据
 */
class LoadDataRunnable implements Runnable {

    final ZhuanjiaActivity2 activity;

    LoadDataRunnable(ZhuanjiaActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.doNetWork11(1);
        activity.doNetWork22(1);
    }
}
