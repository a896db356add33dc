/*
 * A single verbose-log method forwarding to MyLogUtil.v.
 */
package com.soldenia.patient.utils;

/**
 * 日志，转给 MyLogUtil，受同一个开关控制
 */
public class LogUtil {

    public static void v(String msg) {
        MyLogUtil.v(msg);
    }
}
