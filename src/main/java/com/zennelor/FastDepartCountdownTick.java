/*
 * UI-thread step of the countdown. It shows the OK label with the remaining seconds; when
 * SurplusTime reaches 0 it restores the plain label and asks with the recommended model's id.
 */
package com.zennelor;

import com.soldenia.patient.R;

class FastDepartCountdownTick implements Runnable {

    final FastDepartCountdownTask task;

    FastDepartCountdownTick(FastDepartCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        String okStr = task.view.mContext.getResources().getString(R.string.ks_ok);
        task.view.btnOkButton.setText(okStr + " " + String.valueOf(task.view.SurplusTime));
        // Each tick is posted before the sleep and decrement. A start of 5 therefore normally
        // shows 5, 4, 3, 2, 1, 0 over the six ticks, and the last tick calls toAsk.
        if (task.view.SurplusTime == 0) {
            //到时间，点击了ok
            task.view.btnOkButton.setText(okStr);
            task.view.toAsk(task.view.model.getId());

        }
    }
}
