/*
 * Background step that loads the view's stored messages and leaves them in the shared TransferData
 * field. LocalDataAsyncListener reads that field afterwards.
 */
package com.soldenia.patient.message;

import com.soldenia.patient.utils.AsyncTaskUtils;

class LocalDataRunnable implements Runnable {
    final MessageView view;
    final AsyncTaskUtils utils;

    LocalDataRunnable(MessageView view, AsyncTaskUtils utils) {
        this.view = view;
        this.utils = utils;
    }

    @Override
    public void run() {
        utils.TransferData = view.getLocalData();
    }
}
