/*
 * Serializable entry in a hospital's guide list, holding a title, two image addresses, a link, its
 * own id and the id of the partner hospital it belongs to.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class HospitalGuide implements Serializable{

	private static final long serialVersionUID = 1L;
	private String GuideName;
	/**
	 * ImgUrl and MaxImgUrl are stored separately, so setting one does not change the other.
	 */
	private String ImgUrl;
	private String Url;
	private int Id;
	private int CooHospitalId;
	private String MaxImgUrl;
	public String getMaxImgUrl() {
		return MaxImgUrl;
	}
	public void setMaxImgUrl(String maxImgUrl) {
		MaxImgUrl = maxImgUrl;
	}
	public String getImgUrl() {
		return ImgUrl;
	}
	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}
	public String getGuideName() {
		return GuideName;
	}
	public void setGuideName(String guideName) {
		GuideName = guideName;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getCooHospitalId() {
		return CooHospitalId;
	}
	public void setCooHospitalId(int cooHospitalId) {
		CooHospitalId = cooHospitalId;
	}
	/**
	 * A static accessor for the version constant; its value is the same for every instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
