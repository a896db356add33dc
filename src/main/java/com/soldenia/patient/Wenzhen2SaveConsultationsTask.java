/*
 * Runnable that appends a fetched page of consultations to the adaptor and then saves that same
 * page through ConsultationsDaoNew.
 */
package com.soldenia.patient;

import com.soldenia.patient.dao.ConsultationsDaoNew;

import java.util.ArrayList;

class Wenzhen2SaveConsultationsTask implements Runnable {
    final WenzhenActivity2 activity;
    final ArrayList consultations;

    Wenzhen2SaveConsultationsTask(WenzhenActivity2 wenzhenActivity2, ArrayList arrayList) {
        this.activity = wenzhenActivity2;
        this.consultations = arrayList;
    }

    @Override
    public void run() {
        // A null or empty page changes nothing: it appends nothing, saves nothing and leaves
        // allLoad as it was.
        if (this.consultations != null && this.consultations.size() > 0) {
            this.activity.adaptor.addMyConsultation(this.consultations);
            // Any page under 9999 entries is treated as the last one, so allLoad is set and the
            // footer hidden.
            if (this.consultations.size() < 9999) {
                this.activity.allLoad = true;
                this.activity.hideListFooter();
            }
            ConsultationsDaoNew.getInstance().save(this.consultations);
        }
    }
}
