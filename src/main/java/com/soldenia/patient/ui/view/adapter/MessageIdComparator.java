/*
 * Sorts MessageDetailNew2 objects by ascending id. Each raw Object argument is cast, so any other
 * type throws ClassCastException. The held MsgDetailAdapterHuizhen is never read by compare.
 */
package com.soldenia.patient.ui.view.adapter;

import com.soldenia.patient.domain.MessageDetailNew2;

import java.util.Comparator;

class MessageIdComparator implements Comparator {
    final MsgDetailAdapterHuizhen adapter;

    MessageIdComparator(MsgDetailAdapterHuizhen msgDetailAdapterHuizhen) {
     this.adapter=msgDetailAdapterHuizhen;
    }

    @Override
    public int compare(Object lhs, Object rhs) {

        return compareIds((MessageDetailNew2)lhs, (MessageDetailNew2)rhs);
    }

    public int compareIds(MessageDetailNew2 a, MessageDetailNew2 b) {
        // Example: ids 3 and 5 give -1, and 5 and 3 give 1. Equal ids also fall to the last branch
        // and give -1.
        if (a.getId() > b.getId())
            return 1;
        else if (a.getId() < b.getId())
            return -1;
        else
            return -1;
    }
}
