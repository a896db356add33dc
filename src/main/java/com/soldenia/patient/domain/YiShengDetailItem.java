/*
 * Holds one Serializable profile record: workplace and department strings, a certificate picture,
 * specialty and profile text, a QR code link, a name, a title and an id, a list of Biaoqian tags
 * and a charge text. Seven Open time strings and seven Amount fees share the same service suffixes
 * (Ask, AddNum, Tel, Video, GroupCon, FirstCon, Emergency). Fields are declared at several points
 * in the class, but all are plain instance state with one getter and setter each, and no method
 * combines them.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;
import java.util.List;

public class YiShengDetailItem implements Serializable {

	/**
	 * The version id is fixed at 1, so serialized instances stay readable when fields are added,
	 * as long as this number is not changed.
	 */
	private static final long serialVersionUID = 1L;
	
	//工作单位
    private String HospitalName ;
    //科室简称
    private String DepartmentStr ;
  //资质证书
    private String DetailsProfilePicture ;
  //专长
    private String Specialty ;
  //出诊预约时间
    private String OpenAddNum ;
  //电话时间
    private String OpenTel ;
  //视频时间
    private String OpenVideo ;
  //群组时间
    private String OpenGroupCon ;
  //首诊时间
    private String OpenFirstCon ;
  //快速问答时间
    private String OpenAsk ;
  //紧急服务时间
    private String OpenEmergency ;
    
    //擅长疾病
    private List<Biaoqian>  Impressions ;
    //收费标准
    private String ChargeStandard;
  //快速问答标准
    private Double AskAmount;
    //续方、加号
    private Double AddNumAmount;
    //电话
    private Double TelAmount;
    //紧急服务
    private Double EmergencyAmount;
    //视频咨询
    private Double VideoAmount;
    //群组共享
    private Double GroupConAmount;
    //首诊
    private Double FirstConAmount;
    /**
     * All seven fee fields are boxed Double, so each fee getter returns null until its setter
     * runs, and unboxing, as in double fee = getTelAmount(), then throws NullPointerException.
     */
    public Double getAskAmount() {
		return AskAmount;
	}
	public void setAskAmount(Double askAmount) {
		AskAmount = askAmount;
	}
	public Double getAddNumAmount() {
		return AddNumAmount;
	}
	public void setAddNumAmount(Double addNumAmount) {
		AddNumAmount = addNumAmount;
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
	public Double getVideoAmount() {
		return VideoAmount;
	}
	public void setVideoAmount(Double videoAmount) {
		VideoAmount = videoAmount;
	}
	public Double getGroupConAmount() {
		return GroupConAmount;
	}
	public void setGroupConAmount(Double groupConAmount) {
		GroupConAmount = groupConAmount;
	}
	public Double getFirstConAmount() {
		return FirstConAmount;
	}
	public void setFirstConAmount(Double firstConAmount) {
		FirstConAmount = firstConAmount;
	}
	/**
	 * These four fields are declared after the fee accessors, but they are ordinary instance
	 * fields like the rest.
	 */
	private String QRCodeUrl ;
    private String SpecialistName ;
    private String Title ;
    private int Id ;
    
	public String getChargeStandard() {
		return ChargeStandard;
	}
	public void setChargeStandard(String chargeStandard) {
		ChargeStandard = chargeStandard;
	}
	/**
	 * Serializing this object also writes the Biaoqian list, so the list class must be
	 * serializable when the list is non-null, and Biaoqian must be too when the list has elements.
	 */
	public List<Biaoqian> getImpressions() {
		return Impressions;
	}
	public void setImpressions(List<Biaoqian> impressions) {
		Impressions = impressions;
	}
	/**
	 * The opening-time values are Strings, not time or date types, so no format is checked and any
	 * text that is set is returned as it was given.
	 */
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
	public String getOpenGroupCon() {
		return OpenGroupCon;
	}
	public void setOpenGroupCon(String openGroupCon) {
		OpenGroupCon = openGroupCon;
	}
	public String getOpenFirstCon() {
		return OpenFirstCon;
	}
	public void setOpenFirstCon(String openFirstCon) {
		OpenFirstCon = openFirstCon;
	}
	public String getOpenAsk() {
		return OpenAsk;
	}
	public void setOpenAsk(String openAsk) {
		OpenAsk = openAsk;
	}
	public String getOpenEmergency() {
		return OpenEmergency;
	}
	public void setOpenEmergency(String openEmergency) {
		OpenEmergency = openEmergency;
	}
	/**
	 * Id is a primitive int, so an unset Id reads as 0 rather than null, unlike the Double fees.
	 */
	public int getId() {
        return Id;
    }
    public void setId(int id) {
        Id = id;
    }
    public String getTitle() {
        return Title;
    }
    public void setTitle(String title) {
        Title = title;
    }
	public String getSpecialistName() {
		return SpecialistName;
	}
	public void setSpecialistName(String specialistName) {
		SpecialistName = specialistName;
	}
	public String getDepartmentStr() {
		return DepartmentStr;
	}
	public void setDepartmentStr(String departmentStr) {
		DepartmentStr = departmentStr;
	}
	public String getHospitalName() {
		return HospitalName;
	}
	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}
	public String getDetailsProfilePicture() {
		return DetailsProfilePicture;
	}
	public void setDetailsProfilePicture(String detailsProfilePicture) {
		DetailsProfilePicture = detailsProfilePicture;
	}
	public String getSpecialty() {
		return Specialty;
	}
	public void setSpecialty(String specialty) {
		Specialty = specialty;
	}
	/**
	 * Profile is another field declared late and holds free text with no length or format check.
	 */
	private String Profile ; //简介
    
	public String getProfile() {
		return Profile;
	}
	public void setProfile(String profile) {
		Profile = profile;
	}
	public String getQRCodeUrl() {
		return QRCodeUrl;
	}
	/**
	 * Both accessors keep the upper-case QR prefix, so JavaBeans introspection, which does not
	 * lower-case a name whose first two letters are capitals, names the property QRCodeUrl.
	 */
	public void setQRCodeUrl(String qRCodeUrl) {
		QRCodeUrl = qRCodeUrl;
	}
	
}
