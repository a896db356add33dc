/*
 * Holds one Serializable record of text fields, Double amounts, String Open* values, a list of
 * impressions, a follow flag and a public HospitalDepartment object. Everything passes through
 * plain setters and getters except HospitalDepartment, which is a public field read and written
 * directly. Because the class is Serializable, every field's runtime value also has to be
 * serializable when an instance is written out, or writeObject throws NotSerializableException.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;
import java.util.List;

public class ZhuanjiaDetailItem implements Serializable {
	/**
	 * A declared value keeps the stream identifier from being computed from the class structure,
	 * so adding or removing fields doesn't by itself make already written streams unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String SpecialistName;
	private String Title;
	private String HospitalName;
	private int Id;
	private String QRCodeUrl;
	private String ChargeStandard;	
	private String DetailsProfilePicture;
	private String Profile;
	private String Specialty;
	/**
	 * Stored and returned by reference; if the list holds any element that isn't serializable,
	 * serializing this item fails.
	 */
	private List<Biaoqian> Impressions;
	/**
	 * Amounts are boxed Double, so an unset amount is null, and unboxing it into a double, for
	 * example in arithmetic, throws NullPointerException.
	 */
	private Double FirstConAmount;
	/**
	 * The Open* values are Strings rather than numbers or booleans, so they are compared with
	 * equals on their text, not with ==.
	 */
	private String OpenFirstCon;
	private Double GroupConAmount;
	private String OpenGroupCon;
	private Double AskAmount;
	private String OpenAsk;
	private String OpenVideo;
	private Double VideoAmount;
	private String OpenTel;
	private Double TelAmount;
	private String OpenEmergency;
	private Double EmergencyAmount;
	private String OpenAddNum;
	private Double AddNumAmount;	
	private int IsFollow;
	
	public int getIsFollow() {
		return IsFollow;
	}
	public void setIsFollow(int isFollow) {
		IsFollow = isFollow;
	}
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
	public List<Biaoqian> getImpressions() {
		return Impressions;
	}
	public void setImpressions(List<Biaoqian> impressions) {
		Impressions = impressions;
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
	 * Public field whose name equals its type's name; in an expression the simple name
	 * HospitalDepartment resolves to this field, while in a declaration it names the type.
	 */
	public  HospitalDepartment HospitalDepartment;
	/**
	 * Inner, non-static class: each instance keeps a hidden reference to the ZhuanjiaDetailItem
	 * that created it, is created as item.new HospitalDepartment(), and serializing it also
	 * serializes that enclosing item.
	 */
	public class HospitalDepartment implements Serializable {
		public String DisplayName;
	}
}
