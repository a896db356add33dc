package com.soldenia.patient.model;

/**
 * Button callback whose single method receives only an int conID.
 */
public interface IAlertDialogButtonListenerTz {
    void onClick(int conID);
}
