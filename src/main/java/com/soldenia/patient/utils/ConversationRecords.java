package com.soldenia.patient.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本次运行中已发送过病历的会话 id。A conversation in this list gets no second case message; the
 * list lives only as long as the process.
 */
public class ConversationRecords {

    private static final List<Integer> ids = new ArrayList<Integer>();

    public static synchronized void add(int id) {
        if (!ids.contains(id)) {
            ids.add(id);
        }
    }

    public static synchronized List<Integer> getIds() {
        return new ArrayList<Integer>(ids);
    }
}
