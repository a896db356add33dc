package com.soldenia.patient.model;

/**
 * Warning-button callback; its one method, WarnOnClick, receives a warntitle string.
 */
public interface IAlertWarnButtonListener {
    void WarnOnClick(String warntitle);
}
