/*
 * Request for a slice of messages in one conversation, set by start position, count and an int
 * mode; the values are sent exactly as set.
 */
package com.soldenia.patient.domain;

public class GetMessageListReq {
    private int Begin;

    private int Count;

    private int Mode;

    private int ConversationId;

    public int getBegin() {
        return Begin;
    }

    public void setBegin(int begin) {
        Begin = begin;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public int getMode() {
        return Mode;
    }

    public void setMode(int mode) {
        Mode = mode;
    }

    public int getConversationId() {
        return ConversationId;
    }

    public void setConversationId(int conversationId) {
        ConversationId = conversationId;
    }
}
