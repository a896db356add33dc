/*
 * Saves the captured consultation list through the ConsultationsDao singleton when run, so the
 * caller can move the database write off its own thread.
 */
package com.soldenia.patient;

import com.soldenia.patient.dao.ConsultationsDao;

import java.util.ArrayList;

class ShouyeSaveConsultationsRunnable implements Runnable {
    final ShouyeActivity activity;
    final ArrayList consultations;

    ShouyeSaveConsultationsRunnable(ShouyeActivity activity, ArrayList consultations) {
        this.activity = activity;
        this.consultations = consultations;
    }

    @Override
    public void run() {
        ConsultationsDao.getInstance().save(consultations);
    }
}
