/*
 * Comparator that puts the ConsultationNew items with the latest lastUpdateTime first, for
 * ConsultationsAdaptor2; compare forwards to compareByUpdateTime.
 */
package com.soldenia.patient.ui.view.adapter;

import com.soldenia.patient.domain.ConsultationNew;

import java.util.Comparator;
import java.util.Date;

class ConsultationUpdateTimeComparator implements Comparator<ConsultationNew> {

    ConsultationUpdateTimeComparator(ConsultationsAdaptor2 adapter) {
        this.adapter = adapter;
    }


    public int compare(ConsultationNew cons1, ConsultationNew cons2) {
        return compareByUpdateTime(cons1, cons2);
    }


    /**
     * Most recently updated sorts first. Seconds become milliseconds in long arithmetic, so
     * 1,500,000,000 becomes 1,500,000,000,000. Equal times return 0.
     */
    public int compareByUpdateTime(ConsultationNew cons1, ConsultationNew cons2) {
        Date date1 = new Date(cons1.getLastUpdateTime() * 1000L);
        Date date2 = new Date(cons2.getLastUpdateTime() * 1000L);
        // Returning 1 when the first item is earlier moves it after the later one, which gives the
        // descending order. For times 100 and 200, the result is 1, so 200 sorts first.
        if (date1.before(date2))
            return 1;
        else if (date1.after(date2))
            return -1;
        else
            return 0;
    }

    final ConsultationsAdaptor2 adapter;
}
