package com.soldenia.patient.model;

/**
 * Implemented by PayChoiceListener, which acts on paytype and uses conID.
 */
public interface IAlertDialogButtonListener3 {
    void onClick(int conID, String conname, String paytype);
}
