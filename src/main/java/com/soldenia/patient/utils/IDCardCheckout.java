/*
 * Checks an ID number and returns an error message, or empty text when the number passes. The
 * checks run in a fixed order: length, digits, birth date, area code, then the check character for
 * 18-digit numbers. The first failure is returned. A 15-digit number is first widened to a
 * 17-digit body by inserting 19 before its two-digit year, so the later steps read the same
 * positions for both forms.
 */
package com.soldenia.patient.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 身份证号校验（15 位或 18 位）：长度、数字、出生日期、地区码、18 位校验码。
 * 合法时返回 ""，否则返回错误说明。
 */
public class IDCardCheckout {

    /** 省级行政区划代码（前两位） */
    private static final List<String> AREA_CODES = Arrays.asList("11", "12", "13", "14", "15",
            "21", "22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44",
            "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81",
            "82", "91");

    /** 前 17 位的加权因子 */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** 加权和对 11 取余后对应的校验码 */
    private static final String CHECK_CODES = "10X98765432";

    public static String IDCardValidate(String idCard) {
        // A null number is treated as empty and so fails the length check; surrounding spaces are
        // ignored.
        String id = idCard == null ? "" : idCard.trim();
        // 号码的长度 15位或18位
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位。";
        }
        // 15 位号码补成 17 位本体：出生年份补上 19
        String body = id.length() == 18 ? id.substring(0, 17) : id.substring(0, 6) + "19" + id.substring(6);
        if (!body.matches("\\d{17}")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
        }
        // 出生年月是否有效
        String birthday = body.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects impossible dates, such as month 13 or 30 February, instead of
        // rolling them over.
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(birthday);
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        // Only the years are compared, so the 150-year limit ignores the month and day.
        if (birth.after(now) || now.get(Calendar.YEAR) - birth.get(Calendar.YEAR) > 150) {
            return "身份证生日不在有效范围。";
        }
        // 地区码
        if (!AREA_CODES.contains(body.substring(0, 2))) {
            return "身份证地区编码错误。";
        }
        // 18 位号码的校验码
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Example: a body of seventeen 1s has a weighted sum of
                // 7+9+10+5+8+4+2+1+6+3+7+9+10+5+8+4+2 = 100. Since 100 % 11 = 1, the expected
                // character is '0', the second in CHECK_CODES.
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            char check = CHECK_CODES.charAt(sum % 11);
            // toUpperCase lets a lower-case x pass as X.
            if (Character.toUpperCase(id.charAt(17)) != check) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
