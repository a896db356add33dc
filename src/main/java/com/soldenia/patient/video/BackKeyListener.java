/*
 * Dialog key listener that finishes the login dialog activity when the back key is pressed.
 */
package com.soldenia.patient.video;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final TerminalLoginDialogActivity activity;

    BackKeyListener(TerminalLoginDialogActivity terminalLoginDialogActivity) {
        activity = terminalLoginDialogActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the press is matched, so finish is called once per back press and not again on
        // release.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.finish();
        }
        // Returning false leaves the key unconsumed, so the dialog still applies its own back
        // handling.
        return false;
    }
}
