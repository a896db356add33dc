/*
 * Checks whether a string is a mobile number; a null input yields false rather than reaching
 * matches.
 */
package com.soldenia.patient.utils;

/**
 * 输入校验
 */
public class VerificationUtils {

    /**
     * 是否为手机号（ConstantUtil.REGEX_PHONENO：1 开头，第二位 3/5/7/8，共 11 位）
     */
    public static boolean isMobilePhoneNumber(String phone) {
        return phone != null && phone.matches(ConstantUtil.REGEX_PHONENO);
    }
}
