/*
 * Holds field-name strings used as keys for feedback records, each value matching its own field
 * name.
 */
package com.soldenia.patient.domain;

public class FeedbackInfoBody {
    public static String id = "id";

    /** 反馈的字符串信息 */
    public static String content = "content";

    public static String status = "status";

    /** 申请人openid */
    public static String openId = "openId";

    /** 意见来源 */
    public static String source = "source";


}
