/*
 * One specialist of a list, serializable so it can be handed whole to another screen; after
 * parsing, only id, display name and department can be changed. Service availability is held as
 * int flags rather than booleans.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

/**
 * 专家列表项: one doctor of a specialist list. The Open* flags are 1 when the service is open.
 */
public class ZhuanjiaListItem implements Serializable {
	/**
	 * Fixed at 1, so serialized copies are matched by this number rather than by a computed class
	 * hash.
	 */
	private static final long serialVersionUID = 1L;
	private int Id;
	/**
	 * DoctorId is a field separate from Id, and setId changes only Id.
	 */
	private int DoctorId;
	private int UserType;
	private String DisplayName;
	private String SpecialistName;
	private String Duty;
	private int HospitalId;
	private String HospitalName;
	private String DepName;
	private String Speciality;
	private String HeadImageUrl;
	private String DetailsProfilePicture;
	private int OpenAsk;
	private int OpenTel;
	/**
	 * OpenVideo and OpenVedio are two independent fields with their own getters, so a caller
	 * reading one does not see a value held in the other.
	 */
	private int OpenVideo;
	private int OpenVedio;
	private int IsVideoMeetingEnable;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getDoctorId() {
		return DoctorId;
	}
	public int getUserType() {
		return UserType;
	}
	public String getDisplayName() {
		return DisplayName;
	}
	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}
	public String getSpecialistName() {
		return SpecialistName;
	}
	public String getDuty() {
		return Duty;
	}
	public int getHospitalId() {
		return HospitalId;
	}
	public String getHospitalName() {
		return HospitalName;
	}
	public String getDepName() {
		return DepName;
	}
	public void setDepName(String depName) {
		DepName = depName;
	}
	public String getSpeciality() {
		return Speciality;
	}
	public String getHeadImageUrl() {
		return HeadImageUrl;
	}
	public String getDetailsProfilePicture() {
		return DetailsProfilePicture;
	}
	public int getOpenAsk() {
		return OpenAsk;
	}
	public int getOpenTel() {
		return OpenTel;
	}
	public int getOpenVideo() {
		return OpenVideo;
	}
	public int getOpenVedio() {
		return OpenVedio;
	}
	public int getIsVideoMeetingEnable() {
		return IsVideoMeetingEnable;
	}
}
