/*
 * Sorts MessageDetailNew2 items by send time and then by id, so compare returns 0 only when both
 * values match; the adapter field is stored but compare never reads it.
 */
package com.soldenia.patient.ui.view.adapter;

import com.soldenia.patient.domain.MessageDetailNew2;

import java.util.Comparator;

/**
 * Orders messages by send time, earliest first; equal times keep their id order.
 */
class SendTimeComparator implements Comparator<MessageDetailNew2> {
    final MsgDetailAdapter5 adapter;

    SendTimeComparator(MsgDetailAdapter5 adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(MessageDetailNew2 lhs, MessageDetailNew2 rhs) {
        if (lhs.getSendTime() != rhs.getSendTime()) {
            return lhs.getSendTime() > rhs.getSendTime() ? 1 : -1;
        }
        // Example: two messages both sent at 500, with ids 3 and 7, give -1, so id 3 comes first.
        return lhs.getId() > rhs.getId() ? 1 : (lhs.getId() < rhs.getId() ? -1 : 0);
    }
}
