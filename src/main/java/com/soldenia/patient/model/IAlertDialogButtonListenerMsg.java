package com.soldenia.patient.model;

/**
 * Button callback that receives an int convastion and a msgid string.
 */
public interface IAlertDialogButtonListenerMsg {
    void onClick(int convastion, String msgid);
}
