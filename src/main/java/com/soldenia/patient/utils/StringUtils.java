/*
 * isEmpty counts whitespace-only text as empty, unlike StringUtil.isEmpty; isValidIdCard relies on
 * the IDCardCheckout message.
 */
package com.soldenia.patient.utils;

/**
 * 字符串工具（拨号问诊页面用）：判空和身份证号校验
 */
public class StringUtils {

    /**
     * null、长度为 0 或只有空白字符
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 身份证号是否合法：IDCardCheckout 没有给出错误提示即为合法
     */
    public static boolean isValidIdCard(String idCard) {
        // Any exception from the check counts as invalid.
        try {
            return "".equals(IDCardCheckout.IDCardValidate(idCard));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
