/*
 * Dialog click listener that finishes the login dialog activity for any button, since the button
 * index is never checked.
 */
package com.soldenia.patient.video;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {
    final TerminalLoginDialogActivity activity;

    FinishDialogClickListener(TerminalLoginDialogActivity terminalLoginDialogActivity) {
        activity = terminalLoginDialogActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
