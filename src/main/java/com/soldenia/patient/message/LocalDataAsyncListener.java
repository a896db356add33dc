/*
 * Runs after LocalDataRunnable has loaded stored messages. It draws them only if TransferData is
 * non-null, then marks local data as loaded, and only after that starts getHttpData, so the
 * network fetch follows the local load.
 */
package com.soldenia.patient.message;

import com.soldenia.patient.utils.AsyncTaskUtils;

import java.util.List;

class LocalDataAsyncListener implements AsyncTaskUtils.AsyncTaskLisenter {
    final MessageView view;
    final AsyncTaskUtils utils;

    LocalDataAsyncListener(MessageView view, AsyncTaskUtils utils) {
        this.view = view;
        this.utils = utils;
    }

    @Override
    public void onPostExecute() {
        if (utils.TransferData != null) {
            view.fillDataToView((List) utils.TransferData);
        }
        view.isLocalDataLoaded = true;
        view.getHttpData();
    }
}
