/*
 * Static null, empty and blank checks, page text, lenient int parsing, and regex checks for names
 * and ID numbers, each trimming its input first where it matches or parses.
 */
package com.soldenia.patient.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具：判空、页码文字、姓名和身份证号格式校验
 */
public class StringUtil {

    /**
     * 中文姓名（可含间隔号·）2 到 15 个字，或英文姓名 2 到 30 个字母（可含空格和点）
     */
    private static final Pattern NAME_PATTERN = Pattern
            .compile("^([\u4e00-\u9fa5·•]{2,15}|[a-zA-Z][a-zA-Z .]{1,29})$");

    /**
     * 15 位数字，或 17 位数字加一位数字或 X
     */
    private static final Pattern ID_PATTERN = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * null、长度为 0 或只有空白字符
     */
    public static boolean isBlank(String str) {
        // trim removes characters up to space, so tab-only text is blank as well.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 图片页码，例如 (2, 5) 得到 "2/5"
     */
    public static String formatText(int current, int total) {
        return current + "/" + total;
    }

    /**
     * 数字文字取整，例如 "12" 得 12，"3.6" 得 3；空或无法识别时为 0
     */
    public static int toInt(String str) {
        // Blank text gives 0 before any parsing.
        if (isBlank(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            try {
                // Falls back to a double and truncates toward zero, e.g. "-3.6" gives -3; a value
                // beyond int range is clamped by the cast, e.g. "1e12" gives 2147483647, and
                // "12abc" gives 0.
                return (int) Double.parseDouble(str.trim());
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    /**
     * 姓名校验
     */
    public static boolean personNameValidation(String name) {
        // Trimmed before matching, so surrounding spaces are allowed, e.g. " Ab Cd " passes as an
        // English name.
        return name != null && NAME_PATTERN.matcher(name.trim()).matches();
    }

    /**
     * 身份证号格式校验（只看位数和字符，不做校验码计算，完整校验见 IDCardCheckout）
     */
    public static boolean personIdValidation(String id) {
        // Eighteen characters ending in lowercase x also match; sixteen digits do not.
        return id != null && ID_PATTERN.matcher(id.trim()).matches();
    }
}
