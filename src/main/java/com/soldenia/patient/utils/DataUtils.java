/*
 * Holds one static object that any caller can set, read or clear; each set replaces the previous
 * one.
 */
package com.soldenia.patient.utils;

public class DataUtils {
    private static Object transferData;

    public static Object getTransferData(){
        return transferData;
    }

    public static void setTransferData(Object obj){
        transferData = obj;
    }

    public static void clearTransferData() {
        setTransferData(null);
    }
}
