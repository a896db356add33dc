/*
 * Popup button handler that starts OnePicActivity for a result with request code 1 from the case
 * view's context, then closes the popup.
 */
package com.zennelor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.soldenia.patient.uppic.OnePicActivity;

class FastWzPopupPhotoListener implements View.OnClickListener {

    final FastWzActivity.FastWzCaseView.PopupWindows windows;
    final FastWzActivity.FastWzCaseView view;

    FastWzPopupPhotoListener(FastWzActivity.FastWzCaseView.PopupWindows windows, FastWzActivity.FastWzCaseView view) {
        this.windows = windows;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(windows.caseView.context , OnePicActivity.class);
        ((Activity)windows.caseView.context).startActivityForResult(intent,1);
        // Dismissed after the launch, so the popup is gone when the picture screen returns.
        windows.dismiss();
    }
}
