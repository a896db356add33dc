/*
 * Holds the text keys for contact-info fields, and each static field's value equals its own name.
 * The fields are not final, so any code can reassign a key for the whole process.
 */
package com.soldenia.patient.domain;

public class UserContactInfoBody {
	public static String id = "id";
	public static String openId = "openId";
	public static String contactName = "contactName";
	public static String telephone = "telephone";
	public static String blood = "blood";
	public static String distCode = "distCode";
	public static String idCard = "idCard";
	public static String status = "status";
	public static String sex = "sex";
	public static String birthDay = "birthDay";
}
