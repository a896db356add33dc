/*
 * Dismiss button for the photo popup that closes it without opening any picture source.
 */
package com.zennelor;

import android.view.View;

class FastWzPopupDismissListener implements View.OnClickListener {

    final FastWzActivity.FastWzCaseView.PopupWindows windows;
    final FastWzActivity.FastWzCaseView view;

    FastWzPopupDismissListener(FastWzActivity.FastWzCaseView.PopupWindows windows, FastWzActivity.FastWzCaseView view) {
        this.windows = windows;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        windows.dismiss();
    }
}
