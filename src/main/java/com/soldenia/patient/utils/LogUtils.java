/*
 * debug and logDebug both forward to MyLogUtil.d, and log forwards to MyLogUtil.i.
 */
package com.soldenia.patient.utils;

/**
 * 带 tag 的调试日志，转给 MyLogUtil，受同一个开关控制
 */
public class LogUtils {

    public static void debug(String tag, String msg) {
        MyLogUtil.d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        MyLogUtil.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        MyLogUtil.i(tag, msg);
    }
}
