/*
 * Runnable that loads the stored consultations from ConsultationsDaoNew into the activity and its
 * adaptor, then switches between the empty-state view and the list.
 */
package com.soldenia.patient;

import android.view.View;
import com.soldenia.patient.dao.ConsultationsDaoNew;

class Wenzhen2LoadConsultationsTask implements Runnable {
    final WenzhenActivity2 activity;

    Wenzhen2LoadConsultationsTask(WenzhenActivity2 wenzhenActivity2) {
        this.activity = wenzhenActivity2;
    }

    @Override
    public void run() {
        this.activity.myConsultation = ConsultationsDaoNew.getInstance().getConsultations();
        // With no rows, nodata is shown and the swipe layout hidden. Otherwise the reverse
        // happens, and only then is the adaptor attached to listView.
        if (this.activity.myConsultation.size() <= 0) {
            this.activity.adaptor.setMyConsultation(this.activity.myConsultation);
            this.activity.nodata.setVisibility(View.VISIBLE);
            this.activity.mSwipeLayout.setVisibility(View.GONE);
        } else {
            this.activity.adaptor.setMyConsultation(this.activity.myConsultation);
            this.activity.nodata.setVisibility(View.GONE);
            this.activity.mSwipeLayout.setVisibility(View.VISIBLE);
            this.activity.listView.setAdapter(this.activity.adaptor);
        }
        // Any count under 9999 sets allLoad and hides the footer, which stops scroll-driven paging
        // in Wenzhen2ScrollListener.
        if (this.activity.myConsultation.size() < 9999) {
            this.activity.allLoad = true;
            this.activity.hideListFooter();
        }
    }
}
