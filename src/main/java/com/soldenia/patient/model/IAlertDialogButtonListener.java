/*
 * Button callback that receives an int conID and a warntitle string.
 */
package com.soldenia.patient.model;

public interface IAlertDialogButtonListener {
    void onClick(int conID, String warntitle);
}
