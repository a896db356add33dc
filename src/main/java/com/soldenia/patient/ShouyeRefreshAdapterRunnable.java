/*
 * Gives the adapter ShouyeActivity's current listItem and then redraws it. The data is set before
 * the notify call, and both steps need the UI thread.
 */
package com.soldenia.patient;

class ShouyeRefreshAdapterRunnable implements Runnable {
    final ShouyeActivity activity;

    ShouyeRefreshAdapterRunnable(ShouyeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {

        activity.adaptor.setContacts(activity.listItem);
        activity.adaptor.notifyDataSetChanged();
    }
}
