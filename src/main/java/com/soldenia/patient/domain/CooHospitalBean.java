/*
 * Holds a hospital entry's display name, picture, id, banner URL and image list. It is built
 * either empty or through a four-value constructor.
 */
package com.soldenia.patient.domain;

public class CooHospitalBean {


	private String  DisplayName;
	private String  Picture;
	private  int Id;
	public CooHospitalBean() {}
	
	/**
	 * Sets every field except BannerUrl, which stays null until setBannerUrl is called. The
	 * caller's Images array is kept by reference, so later edits to that array show through
	 * getImages.
	 */
	public CooHospitalBean( final String DisplayName ,final String Picture ,final int Id ,String[] Images) {
		this.DisplayName=DisplayName;
		this.Picture=Picture;
		this.Id=Id;
		this.Images=Images;
	}
	
	public String getBannerUrl() {
		return BannerUrl;
	}
	public void setBannerUrl(String bannerUrl) {
		BannerUrl = bannerUrl;
	}
	public String getDisplayName() {
		return DisplayName;
	}
	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}
	public String getPicture() {
		return Picture;
	}
	public void setPicture(String picture) {
		Picture = picture;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String[] getImages() {
		return Images;
	}
	public void setImages(String[] images) {
		Images = images;
	}
	private  String  BannerUrl;
	private  String[]  Images;
	
	
}
