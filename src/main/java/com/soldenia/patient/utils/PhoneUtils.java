/*
 * Three aliases, each delegating to VerificationUtils.isMobilePhoneNumber, so their results never
 * differ.
 */
package com.soldenia.patient.utils;

/**
 * 手机号校验（拨号问诊页面用），规则同 VerificationUtils
 */
public class PhoneUtils {

    public static boolean isPhone(String phone) {
        return VerificationUtils.isMobilePhoneNumber(phone);
    }

    public static boolean isValid(String phone) {
        return VerificationUtils.isMobilePhoneNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return VerificationUtils.isMobilePhoneNumber(phone);
    }
}
