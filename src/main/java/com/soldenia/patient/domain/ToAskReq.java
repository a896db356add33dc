/*
 * Carries a request that starts a consultation: hospital, department and doctor ids, an ask type,
 * several int flags, scan data and a CaseModelD case. getOrigin ignores the stored Origin field
 * and always returns "APP", so whatever setOrigin receives is never read back through the getter.
 */
package com.soldenia.patient.domain;

public class ToAskReq {
    private int HospitalId ;
    private int FastAskId ;
    private int IsCooHospital ;
    private int IsNationDoc ;
    private int departmentId ;
    /**
     * Two accessor pairs work on this one field, the doctroId pair and the doctorId pair, so
     * setting through either name changes what both getters return.
     */
    private int doctroId ;
    private int Asktype;   //咨询类型
    private int isValidatePatientCount;
    private int IsAddNumber;
    private String Origin;
    private int IsSeen ;//是否带回省就医
    private int MainDoctorId;
    /**
     * These three ints share one declaration, and each stays 0 until its setter is called.
     */
    private int AllowOtherAnswer,ScanType,ScanValue ;
	public int getHospitalId() {
		return HospitalId;
	}
	public void setHospitalId(int hospitalId) {
		HospitalId = hospitalId;
	}
	public int getFastAskId() {
		return FastAskId;
	}
	public void setFastAskId(int fastAskId) {
		FastAskId = fastAskId;
	}
	public int getIsCooHospital() {
		return IsCooHospital;
	}
	public void setIsCooHospital(int isCooHospital) {
		IsCooHospital = isCooHospital;
	}
	public int getIsNationDoc() {
		return IsNationDoc;
	}
	public void setIsNationDoc(int isNationDoc) {
		IsNationDoc = isNationDoc;
	}
	public int getDepartmentId() {
		return departmentId;
	}
	public void setDepartmentId(int departmentId) {
		this.departmentId = departmentId;
	}
	public int getDoctroId() {
		return doctroId;
	}
	public void setDoctroId(int doctroId) {
		this.doctroId = doctroId;
	}
	public int getAsktype() {
		return Asktype;
	}
	public void setAsktype(int asktype) {
		Asktype = asktype;
	}
	public int getDoctorId() {
		return doctroId;
	}
	public void setDoctorId(int doctorId) {
		this.doctroId = doctorId;
	}
	public int getIsValidatePatientCount() {
		return isValidatePatientCount;
	}
	public void setIsValidatePatientCount(int isValidatePatientCount) {
		this.isValidatePatientCount = isValidatePatientCount;
	}
	/**
	 * 1:添加加号
	 * @return
	 */
	public int getIsAddNumber() {
		return IsAddNumber;
	}
	public void setIsAddNumber(int isAddNumber) {
		IsAddNumber = isAddNumber;
	}
	
	/**
	 * 区分来源方式
	 * @return 固定为 "APP"
	 */
	public String getOrigin() {
		return "APP";
	}
	/**
	 * The value is stored in Origin, but getOrigin does not read that field.
	 */
	public void setOrigin(String origin) {
		Origin = origin;
	}
	public int getIsSeen() {
		return IsSeen;
	}
	public void setIsSeen(int isSeen) {
		IsSeen = isSeen;
	}
	public int getMainDoctorId() {
		return MainDoctorId;
	}
	public void setMainDoctorId(int mainDoctorId) {
		MainDoctorId = mainDoctorId;
	}

	/**
	 * This field is declared after most accessors, but it is ordinary per-request state and starts
	 * as null.
	 */
	private CaseModelD CaseModel;

	public CaseModelD getCaseModel() {
		return CaseModel;
	}
	public void setCaseModel(CaseModelD caseModel) {
		CaseModel = caseModel;
	}

	public int getAllowOtherAnswer() {
		return AllowOtherAnswer;
	}

	public void setAllowOtherAnswer(int allowOtherAnswer) {
		AllowOtherAnswer = allowOtherAnswer;
	}

	public int getScanType() {
		return ScanType;
	}

	public void setScanType(int scanType) {
		ScanType = scanType;
	}

	public int getScanValue() {
		return ScanValue;
	}

	public void setScanValue(int scanValue) {
		ScanValue = scanValue;
	}
}
