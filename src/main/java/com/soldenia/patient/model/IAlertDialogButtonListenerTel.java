package com.soldenia.patient.model;

/**
 * Button callback whose single method receives only a tel string.
 */
public interface IAlertDialogButtonListenerTel {
    void onClick(String tel);
}
