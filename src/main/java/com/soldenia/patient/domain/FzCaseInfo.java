/*
 * Serializable holder for one patient case: patient id, name, age, sex, birth value, nationality,
 * ethnic group and a case description, exposed through plain getters and setters.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class FzCaseInfo implements Serializable {

	/** 六安住院患者唯一编号 */
    private String ZenneLorPatientId;

    /** 名字 */
    private String PatientName;

    /** 年龄 */
    private String Age;

    /** 性别 */
    private String Sex;

    /** 出生年月 */
    private long BirthDay;

    /** 国籍 */
    private String Nationality;

    /** 民族 */
    private String Nation;

    /** 病例描述 */
    private String Des;

	public String getZenneLorPatientId() {
		return ZenneLorPatientId;
	}

	public void setZenneLorPatientId(String zenneLorPatientId) {
		ZenneLorPatientId = zenneLorPatientId;
	}

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

	public String getAge() {
		return Age;
	}

	public void setAge(String age) {
		Age = age;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public long getBirthDay() {
		return BirthDay;
	}

	public void setBirthDay(long birthDay) {
		BirthDay = birthDay;
	}

	public String getNationality() {
		return Nationality;
	}

	public void setNationality(String nationality) {
		Nationality = nationality;
	}

	public String getNation() {
		return Nation;
	}

	public void setNation(String nation) {
		Nation = nation;
	}

	public String getDes() {
		return Des;
	}

	public void setDes(String des) {
		Des = des;
	}

}
