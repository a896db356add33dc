/*
 * Formats and parses dates with SimpleDateFormat patterns, and gives the current time in seconds
 * or milliseconds, the current year and a moment some days ahead. Every call builds a new
 * SimpleDateFormat with the default locale and time zone, so no formatter is shared between
 * threads.
 */
package com.soldenia.patient.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：格式化、解析、当前时间
 */
public class DateUtil {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 按 pattern 解析，解析不了返回 null
     */
    public static Date parse(String date, String pattern) {
        try {
            // Parsing is lenient and stops after a matching prefix. A month of 13 rolls into the
            // next year instead of failing, and text left after the pattern is ignored.
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String format_ymd(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String format_ymdhms(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 聊天和订单里显示的时间，到分钟
     */
    public static String format_chat(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * 当前时间，秒
     */
    public static long currentUnixTime() {
        // Integer division truncates, so 1999 ms counts as 1 second.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 当前时间，毫秒
     */
    public static long currentMillTime() {
        return System.currentTimeMillis();
    }

    /**
     * 今年的年份
     */
    public static int year() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 从现在起 day 天后的同一时刻
     */
    public static Date addDay(int day) {
        Calendar calendar = Calendar.getInstance();
        // A negative day moves backwards, and month and year ends roll over, so adding 1 on a
        // month's last day lands on the next month's first.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }
}
