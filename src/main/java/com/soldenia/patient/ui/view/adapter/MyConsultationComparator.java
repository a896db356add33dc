/*
 * Comparator that sorts MyConsultation entries for ConsultationsAdaptor by start time, newest
 * first; compare forwards to compareByStartTime.
 */
package com.soldenia.patient.ui.view.adapter;

import com.soldenia.patient.domain.MyConsultation;

import java.util.Comparator;
import java.util.Date;

class MyConsultationComparator implements Comparator<MyConsultation> {

    MyConsultationComparator(ConsultationsAdaptor adapter) {
        this.adapter = adapter;
    }


    public int compare(MyConsultation cons1, MyConsultation cons2) {
        return compareByStartTime(cons1, cons2);
    }

    /**
     * Newest start time sorts first. Seconds become milliseconds in long arithmetic, so
     * 1,500,000,000 becomes 1,500,000,000,000. Equal times return 0.
     */
    public int compareByStartTime(MyConsultation cons1, MyConsultation cons2) {
        Date date1 = new Date(cons1.getStartTime() * 1000L);
        Date date2 = new Date(cons2.getStartTime() * 1000L);
        // For start times 100 and 200 seconds, the first is before the second, so 1 is returned
        // and the 200 entry is placed ahead of the 100 entry.
        if (date1.before(date2))
            return 1;
        else if (date1.after(date2))
            return -1;
        else
            return 0;
    }

    final ConsultationsAdaptor adapter;
}
