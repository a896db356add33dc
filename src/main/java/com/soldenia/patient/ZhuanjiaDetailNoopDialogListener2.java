/*
 * Receives the alert's button callback and does nothing for the confirm tag, the cancel tag or any
 * other tag.
 */
package com.soldenia.patient;

import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

class ZhuanjiaDetailNoopDialogListener2 implements IAlertDialogButtonListenerTel2 {
    private final ZhuanjiaDetailActivity1 act;

    ZhuanjiaDetailNoopDialogListener2(ZhuanjiaDetailActivity1 act) {
        this.act = act;
    }

    @Override
    public void onClick(int which, String tag, String bianHao) {
        // tag must be non-null, since equals is called on it before either branch is chosen.
        if (tag.equals(act.getResources().getString(R.string.dialog_confirm))) {
        } else if (tag.equals(act.getResources().getString(
                R.string.dialog_cancle))) {
        }
    }
}
