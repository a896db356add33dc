/*
 * Gathers integer codes as static constants instead of a Java enum, so callers compare plain ints;
 * the eight values shown are all distinct.
 */
package com.soldenia.patient.domain;

public class InquiryEnum {

    /**图文问诊*/
    public static final int Tuwen =  8;
    /**视频门诊*/
    public static final int VideoList =  6;
    /**电话问诊*/
    public static final int TelInquiryList =  3;
    /**面诊*/
    public static final int FaceDiagnoseList =  2;
    /**复诊*/
    public static final int ComeVisitList =  10;
    /**转面诊*/
    public static final int CooFaceDiagnoseList =  12;
    /**加急*/
    public static final int EmergencyList =  4;
    /** 创建群组*/
    public static final int Group =  5;
}
