/*
 * Orders MessageDetailNew items by getSendTime and then by getId, returning only -1, 0 or 1.
 */
package com.soldenia.patient.ui.view.adapter;

import com.soldenia.patient.domain.MessageDetailNew;

import java.util.Comparator;

/**
 * Orders messages by send time, earliest first; equal times keep their id order.
 */
class MsgDetailAdapter2TimeComparator implements Comparator<MessageDetailNew> {
    final MsgDetailAdapter2 adapter;

    MsgDetailAdapter2TimeComparator(MsgDetailAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(MessageDetailNew lhs, MessageDetailNew rhs) {
        if (lhs.getSendTime() != rhs.getSendTime()) {
            // Returns a three-way result built from comparisons rather than a subtraction.
            return lhs.getSendTime() > rhs.getSendTime() ? 1 : -1;
        }
        // For the same time, the lower id comes first: ids 7 and 9 give -1, so 7 sorts before 9,
        // and equal ids give 0.
        return lhs.getId() > rhs.getId() ? 1 : (lhs.getId() < rhs.getId() ? -1 : 0);
    }
}
