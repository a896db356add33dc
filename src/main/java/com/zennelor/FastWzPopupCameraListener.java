/*
 * Camera button in the photo popup. It opens the camera through the popup's case view, then
 * dismisses the popup.
 */
package com.zennelor;

import android.view.View;

class FastWzPopupCameraListener implements View.OnClickListener {

    final FastWzActivity.FastWzCaseView.PopupWindows windows;
    final FastWzActivity.FastWzCaseView view;

    FastWzPopupCameraListener(FastWzActivity.FastWzCaseView.PopupWindows windows, FastWzActivity.FastWzCaseView view) {
        this.windows = windows;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        windows.caseView.openCamera();
        windows.dismiss();
    }
}
