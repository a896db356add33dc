/*
 * Pairs each numeric user type with its Chinese label; User.isDoctor compares a user's type with
 * EXPERT's key, 2.
 */
package com.soldenia.patient.constant;

/**
 * 消息收发方的用户类型：患者、专家（专家的 userType 为 2）。
 */
public enum UserTypeEnum {
    PATIENT(1, "患者"),
    EXPERT(2, "专家");

    private final int key;
    private final String value;

    UserTypeEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
