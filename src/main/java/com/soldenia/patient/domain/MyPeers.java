/*
 * Serializable profile of one peer specialist. It holds display text (name, title, hospital,
 * department, specialty, profile, picture, QR code URL, charge text), a list of Biaoqian
 * impressions, and an on/off switch with a matching amount for each consultation kind. Each switch
 * is a String and each amount a boxed Double, paired by name: OpenTel with TelAmount, OpenVideo
 * with VideoAmount, OpenAsk with AskAmount, OpenAddNum with AddNumAmount, OpenEmergency with
 * EmergencyAmount, OpenGroupCon with GroupConAmount and OpenFirstCon with FirstConAmount. The
 * class only stores these values and never checks a switch against its amount.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class MyPeers implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private int Id;
	private String SpecialistName;
	private String Title;

	private String HospitalName;
	private String QRCodeUrl;//二维码
	/**
	 * Holds Biaoqian items; MyRatings uses the same field name, Impressions, for a list of
	 * Pingjia, so the two are not interchangeable.
	 */
	private java.util.List<Biaoqian> Impressions;

	 private String Specialty;
      private String Profile;
      private String DetailsProfilePicture;
	private String ChargeStandard;// 收费标准
	private String DepartmentStr;// 科室名

    /**
     * The Open* switches are Strings, not booleans, so readers must compare the text rather than
     * test truth, and a switch that was never set reads as null.
     */
    private String OpenFirstCon;//同行会诊  是否开启首会诊
    private String OpenGroupCon;//同行会诊是否开启多专家组会诊0：关闭，1：开启 

    private String OpenAddNum;//同行会诊电话加号是否开启0：关闭，1：开启
	/**
	 * Amounts are boxed Double, so an unset price stays null; assigning one to a primitive double
	 * without a null check throws NullPointerException.
	 */
	private Double  AddNumAmount;//同行会诊电话加号金额 
	private String OpenEmergency;//同行会诊加急是否开启0：关闭，1：开启 
	private Double  EmergencyAmount;//同行会诊加急金额
	private Double  TelAmount;//同行会诊电话金额  tel 
	private Double   VideoAmount;//同行会诊视频金额
	private Double  AskAmount;//同行会诊图文金额 
	private Double  GroupConAmount;// 同行会诊多专家组会诊(推荐)
	public String getOpenGroupCon() {
		return OpenGroupCon;
	}

	public void setOpenGroupCon(String openGroupCon) {
		OpenGroupCon = openGroupCon;
	}

	public Double getGroupConAmount() {
		return GroupConAmount;
	}

	public void setGroupConAmount(Double groupConAmount) {
		GroupConAmount = groupConAmount;
	}

	public Double getAskAmount() {
		return AskAmount;
	}

	public void setAskAmount(Double askAmount) {
		AskAmount = askAmount;
	}

	public Double getVideoAmount() {
		return VideoAmount;
	}

	public void setVideoAmount(Double videoAmount) {
		VideoAmount = videoAmount;
	}

	public Double getTelAmount() {
		return TelAmount;
	}

	public void setTelAmount(Double telAmount) {
		TelAmount = telAmount;
	}

	public Double getEmergencyAmount() {
		return EmergencyAmount;
	}

	public void setEmergencyAmount(Double emergencyAmount) {
		EmergencyAmount = emergencyAmount;
	}

	public String getOpenEmergency() {
		return OpenEmergency;
	}

	public void setOpenEmergency(String openEmergency) {
		OpenEmergency = openEmergency;
	}

	public Double getAddNumAmount() {
		return AddNumAmount;
	}

	public void setAddNumAmount(Double addNumAmount) {
		AddNumAmount = addNumAmount;
	}

	/**
	 * OpenTel, OpenVideo and OpenAsk are declared below the first group of accessors; field order
	 * has no effect on behavior.
	 */
	private String OpenTel;// 同行会诊电话是否开启0否，1是

	private String OpenVideo;// 同行会诊视频是否开启0否，1是

	/**
	 * Has no inline note, but is paired with AskAmount in the same way that OpenTel is paired with
	 * TelAmount.
	 */
	private String OpenAsk;
	
    

	public String getOpenAddNum() {
		return OpenAddNum;
	}

	public void setOpenAddNum(String openAddNum) {
		OpenAddNum = openAddNum;
	}

	public String getOpenTel() {
		return OpenTel;
	}

	public void setOpenTel(String openTel) {
		OpenTel = openTel;
	}

	public String getOpenVideo() {
		return OpenVideo;
	}

	public void setOpenVideo(String openVideo) {
		OpenVideo = openVideo;
	}

	public String getOpenAsk() {
		return OpenAsk;
	}

	public void setOpenAsk(String openAsk) {
		OpenAsk = openAsk;
	}

	/**
	 * Returns the stored list itself, so a caller that edits it changes this object's impressions.
	 */
	public java.util.List<Biaoqian> getImpressions() {
		return Impressions;
	}

	public void setImpressions(java.util.List<Biaoqian> impressions) {
		Impressions = impressions;
	}

	public String getDepartmentStr() {
		return DepartmentStr;
	}

	public void setDepartmentStr(String departmentStr) {
		DepartmentStr = departmentStr;
	}

	public String getSpecialty() {
		return Specialty;
	}

	public void setSpecialty(String specialty) {
		Specialty = specialty;
	}

	public String getProfile() {
		return Profile;
	}

	public void setProfile(String profile) {
		Profile = profile;
	}

	public String getDetailsProfilePicture() {
		return DetailsProfilePicture;
	}

	public void setDetailsProfilePicture(String detailsProfilePicture) {
		DetailsProfilePicture = detailsProfilePicture;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getSpecialistName() {
		return SpecialistName;
	}

	public void setSpecialistName(String specialistName) {
		SpecialistName = specialistName;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getHospitalName() {
		return HospitalName;
	}

	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}

	public String getQRCodeUrl() {
		return QRCodeUrl;
	}

	public void setQRCodeUrl(String qRCodeUrl) {
		QRCodeUrl = qRCodeUrl;
	}

	public String getChargeStandard() {
		return ChargeStandard;
	}

	public void setChargeStandard(String chargeStandard) {
		ChargeStandard = chargeStandard;
	}

	public String getOpenFirstCon() {
		return OpenFirstCon;
	}

	public void setOpenFirstCon(String openFirstCon) {
		OpenFirstCon = openFirstCon;
	}

	public Double getFirstConAmount() {
		return FirstConAmount;
	}

	public void setFirstConAmount(Double firstConAmount) {
		FirstConAmount = firstConAmount;
	}

	/**
	 * Declared after its accessors, which Java allows; it pairs with OpenFirstCon like the other
	 * switch-and-amount fields.
	 */
	private Double  FirstConAmount;// 同行会诊首会诊金额


}
