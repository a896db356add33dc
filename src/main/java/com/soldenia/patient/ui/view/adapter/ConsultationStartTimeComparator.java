/*
 * Comparator that orders Consultation items for MyConsultationsAdaptor by start time; compare
 * simply forwards to compareByStartTime.
 */
package com.soldenia.patient.ui.view.adapter;

import com.soldenia.patient.domain.Consultation;

import java.util.Comparator;
import java.util.Date;

class ConsultationStartTimeComparator implements Comparator<Consultation> {

    ConsultationStartTimeComparator(MyConsultationsAdaptor adapter) {
        this.adapter = adapter;
    }


    public int compare(Consultation cons1, Consultation cons2) {
        return compareByStartTime(cons1, cons2);
    }


    /**
     * Newest start time sorts first. Equal times return 0.
     */
    public int compareByStartTime(Consultation cons1, Consultation cons2) {
        // The start time is multiplied by 1000L so the product is a long: 1,700,000,000 seconds
        // becomes 1,700,000,000,000 milliseconds without int overflow.
        Date date1 = new Date(cons1.getStartTime() * 1000L);
        Date date2 = new Date(cons2.getStartTime() * 1000L);
        if (date1.before(date2))
            return 1;
        else if (date1.after(date2))
            return -1;
        else
            return 0;
    }

    final MyConsultationsAdaptor adapter;
}
