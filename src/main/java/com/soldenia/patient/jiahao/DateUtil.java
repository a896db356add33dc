/*
 * Formats dates with a SimpleDateFormat made fresh on each call, in the default locale and time
 * zone, so no formatter is shared between callers.
 */
package com.soldenia.patient.jiahao;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class DateUtil {

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String format_ymdhms(Date date) {
		return format(date, "yyyy-MM-dd HH:mm:ss");
	}

	public static String format_ymd(Date date) {
		return format(date, "yyyy-MM-dd");
	}
}
