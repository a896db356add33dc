/*
 * Holds eight text keys for user-detail fields in static strings, each equal to its own field
 * name. The strings are not final, so a reassignment changes the key process-wide.
 */
package com.soldenia.patient.domain;

public class UserDetailInfoBody {
	public static String mobileNumber = "mobileNumber";
	public static String displayName = "displayName";
	public static String telephone = "telephone";
	public static String blood = "blood";
	public static String distCode = "distCode";
	public static String sex = "sex";
	public static String birthDay = "birthDay";
	public static String headImageUrl = "headImageUrl";
}
