/*
 * Runnable that hands the activity's listItem to its adaptor and then notifies it, so the list
 * redraws with that data.
 */
package com.soldenia.patient;

class ShouyeUpdateAdapterTask implements Runnable {
    final ShouyeActivity2 activity;

    ShouyeUpdateAdapterTask(ShouyeActivity2 shouyeActivity2) {
        this.activity = shouyeActivity2;
    }

    @Override
    public void run() {
        this.activity.adaptor.setContacts(this.activity.listItem);
        this.activity.adaptor.notifyDataSetChanged();
    }
}
