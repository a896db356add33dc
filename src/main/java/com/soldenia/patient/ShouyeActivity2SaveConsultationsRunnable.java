/*
 * Hands the given consultation list to the shared ConsultationsDao for saving. It is a Runnable so
 * the write can happen off the UI thread.
 */
package com.soldenia.patient;

import com.soldenia.patient.dao.ConsultationsDao;

import java.util.ArrayList;

class ShouyeActivity2SaveConsultationsRunnable implements Runnable {
    final ShouyeActivity2 activity;
    final ArrayList consultations;

    ShouyeActivity2SaveConsultationsRunnable(ShouyeActivity2 activity, ArrayList consultations) {
        this.activity = activity;
        this.consultations = consultations;
    }

    @Override
    public void run() {
        ConsultationsDao.getInstance().save(consultations);
    }
}
