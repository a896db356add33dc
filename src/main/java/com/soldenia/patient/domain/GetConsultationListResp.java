/*
 * Response item for one consultation in a list: hospital and department ids, the main specialist,
 * sender details, last message, status, message count, payment state and ask type. It is a plain
 * holder; every getter returns exactly what its setter stored.
 */
package com.soldenia.patient.domain;

public class GetConsultationListResp {
    private int HospitalId;

    private int DepartmentId;

    /**
     * An int flag kept as a number, not a boolean.
     */
    private int IsNationDoc;

    private int Id;

    /** 主治专家Id */
    private String MainSpecialistId;

    /** 问诊发起人基本信息 */
    private ConversationUser FromUser;

    private ConversationLastMessage LastMessage;

    /**
     * The numeric Status and the text StatusString are set independently; nothing here derives one
     * from the other, so they can disagree.
     */
    private int Status;

    /** 订单的状态字符串 */
    private String StatusString;

    /**
     * A plain count supplied by the response and not recomputed from LastMessage.
     */
    private int MessageCount;

    /** 最后会话时间 */
    private long LastUpdateTime;

    /** 支付状态 */
    private int IsPaid;

    /** 会诊类型 */
    private int AskType;

    public int getHospitalId() {
        return HospitalId;
    }

    public void setHospitalId(int hospitalId) {
        HospitalId = hospitalId;
    }

    public int getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(int departmentId) {
        DepartmentId = departmentId;
    }

    public int getIsNationDoc() {
        return IsNationDoc;
    }

    public void setIsNationDoc(int isNationDoc) {
        IsNationDoc = isNationDoc;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getMainSpecialistId() {
        return MainSpecialistId;
    }

    public void setMainSpecialistId(String mainSpecialistId) {
        MainSpecialistId = mainSpecialistId;
    }

    public ConversationUser getFromUser() {
        return FromUser;
    }

    public void setFromUser(ConversationUser fromUser) {
        FromUser = fromUser;
    }

    public ConversationLastMessage getLastMessage() {
        return LastMessage;
    }

    public void setLastMessage(ConversationLastMessage lastMessage) {
        LastMessage = lastMessage;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusString() {
        return StatusString;
    }

    public void setStatusString(String statusString) {
        StatusString = statusString;
    }

    public int getMessageCount() {
        return MessageCount;
    }

    public void setMessageCount(int messageCount) {
        MessageCount = messageCount;
    }

    public long getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public int getIsPaid() {
        return IsPaid;
    }

    public void setIsPaid(int isPaid) {
        IsPaid = isPaid;
    }

    public int getAskType() {
        return AskType;
    }

    public void setAskType(int askType) {
        AskType = askType;
    }

}
