/*
 * Comparator that orders MessageDetail items for MsgDetailAdapter by ascending id; compare
 * forwards to compareById.
 */
package com.soldenia.patient.ui.view.adapter;

import com.soldenia.patient.domain.MessageDetail;

import java.util.Comparator;

class MessageDetailIdComparator implements Comparator<MessageDetail> {
    MessageDetailIdComparator(MsgDetailAdapter adapter) {
        this.adapter = adapter;
    }


    public int compare(MessageDetail message1, MessageDetail message2) {
        return compareById(message1, message2);
    }


    public int compareById(MessageDetail message1, MessageDetail message2) {

        // A larger first id returns 1, anything else returns -1. For ids 5 and 3 the result is 1,
        // which places 3 before 5.
        if (message1.getId() > message2.getId()) {
            return 1;
        } else {
            return -1;
        }
    }

    final MsgDetailAdapter adapter;
}
