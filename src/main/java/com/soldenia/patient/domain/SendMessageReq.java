/*
 * Carries one conversation message as a request, addressed by a conversation id, a recipient id
 * and a second recipient id, plus an int flag. Every field is a plain mutable property with Java
 * defaults only, so an unset id is sent as 0 and an unset string as null.
 */
package com.soldenia.patient.domain;

//发送会话消息：文字用 Content，语音用 MimeType、Bytes、Length
public class SendMessageReq {


    /**
     * AnotherToId : 0
     * ConversationId : 0
     * ToId : 0
     * Content : string
     * BLFlag : 0
     */

    private int AnotherToId;
    private int ConversationId;
    private int ToId;
    private String Content;
    /**
     * BLFlag is only stored and returned here; no value is checked or restricted.
     */
    private int BLFlag;
    private String MimeType;
    /**
     * The audio payload is held as a String rather than a byte array, so raw bytes have to be
     * encoded to text before setBytes is called.
     */
    private String Bytes;
    /**
     * Length is a plain int; this class fixes no unit for it and does not check it against Bytes.
     */
    private int Length;

    public int getAnotherToId() {
        return AnotherToId;
    }

    public void setAnotherToId(int anotherToId) {
        AnotherToId = anotherToId;
    }

    public int getConversationId() {
        return ConversationId;
    }

    public void setConversationId(int conversationId) {
        ConversationId = conversationId;
    }

    public int getToId() {
        return ToId;
    }

    public void setToId(int toId) {
        ToId = toId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getBLFlag() {
        return BLFlag;
    }

    public void setBLFlag(int BLFlag) {
        this.BLFlag = BLFlag;
    }

    public String getMimeType() {
        return MimeType;
    }

    public void setMimeType(String mimeType) {
        MimeType = mimeType;
    }

    public String getBytes() {
        return Bytes;
    }

    public void setBytes(String bytes) {
        Bytes = bytes;
    }

    public int getLength() {
        return Length;
    }

    public void setLength(int length) {
        Length = length;
    }
}
