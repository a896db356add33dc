/*
 * Dialog button callback for InquiryAdapter. When button id 0 is pressed, it asks ConsultationApi
 * to cancel the fast-ask order for the adapter's current listItems, and CancelFastAskPostListener
 * reports the result.
 */
package com.soldenia.patient.ui.view.adapter;

import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.model.IAlertDialogButtonListenerTz;

class CancelFastAskDialogListener implements IAlertDialogButtonListenerTz {
    CancelFastAskDialogListener(InquiryAdapter adapter) {
        this.adapter = adapter;
    }


    public void onClick(int id) {
        if (id == 0) {
            // The order id is read when the button is pressed, so adapter.listItems must already
            // hold the row that was clicked.
            new ConsultationApi(adapter.mContext).CancelFastAskById(adapter.listItems.getId(), new CancelFastAskPostListener(this));
        }
    }

    final InquiryAdapter adapter;
}
