package com.soldenia.patient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 病例. sex is 1 for male and 0 for female; createTime is in milliseconds.
 */
public class CaseInfo implements Serializable {

	private String caseName;
	private String keywords;
	private String contactName;
	private Integer sex;
	private Integer age;
	private String idNumber;
	private String telephone;
	private String description;
	private String askProblem;
	private String familyHistory;
	private long createTime;
	private List<CaseImage> caseImages;
	/**
	 * @return the caseName
	 */
	public String getCaseName() {
		return caseName;
	}
	/**
	 * @param caseName the caseName to set
	 */
	public void setCaseName(String caseName) {
		this.caseName = caseName;
	}
	/**
	 * @param keywords the keywords to set
	 */
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	/**
	 * @return the contactName
	 */
	public String getContactName() {
		return contactName;
	}
	/**
	 * @param contactName the contactName to set
	 */
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	/**
	 * @return the sex
	 */
	public Integer getSex() {
		return sex;
	}
	/**
	 * @param sex the sex to set
	 */
	public void setSex(Integer sex) {
		this.sex = sex;
	}
	/**
	 * @return the age
	 */
	public Integer getAge() {
		return age;
	}
	/**
	 * @param age the age to set
	 */
	public void setAge(Integer age) {
		this.age = age;
	}
	/**
	 * @return the idNumber
	 */
	public String getIdNumber() {
		return idNumber;
	}
	/**
	 * @param idNumber the idNumber to set
	 */
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
	/**
	 * @param telephone the telephone to set
	 */
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the askProblem
	 */
	public String getAskProblem() {
		return askProblem;
	}
	/**
	 * @param askProblem the askProblem to set
	 */
	public void setAskProblem(String askProblem) {
		this.askProblem = askProblem;
	}
	/**
	 * @return the familyHistory
	 */
	public String getFamilyHistory() {
		return familyHistory;
	}
	/**
	 * @param familyHistory the familyHistory to set
	 */
	public void setFamilyHistory(String familyHistory) {
		this.familyHistory = familyHistory;
	}
	/**
	 * @return the createTime
	 */
	public long getCreateTime() {
		return createTime;
	}
	/**
	 * @return the caseImages
	 */
	public List<CaseImage> getCaseImages() {
		return caseImages;
	}
}
