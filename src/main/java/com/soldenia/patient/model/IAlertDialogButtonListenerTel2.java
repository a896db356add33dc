package com.soldenia.patient.model;

/**
 * Button callback that receives a converid together with ads and tel strings.
 */
public interface IAlertDialogButtonListenerTel2 {
    void onClick(int converid, String ads, String tel);
}
