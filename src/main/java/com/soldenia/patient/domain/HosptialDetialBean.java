/*
 * Serializable detail record for one hospital, with id, name, level, counts, location text,
 * coordinates, picture and several text sections. It can be filled all at once through the
 * twelve-argument constructor or field by field through setters.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class HosptialDetialBean implements Serializable{
	private static final long serialVersionUID = 1L;


	/**
	 * An int count with no range check here; a negative value is stored as given.
	 */
	private int AddNumAmount;
	private String Desc;
	private String DisplayName;
	private String HospitalLevel;
	private int Id;
	/**
	 * Boxed Double, so Lat and Lng can be null when no coordinate is given, and unboxing a null
	 * into a double throws NullPointerException.
	 */
	private Double Lat;
	private Double Lng;
	private String Location;
	private String Picture;
	private String Introduction;
	private String MoreDetails;
	private String News;
	public int getAddNumAmount() {
		return AddNumAmount;
	}
	public void setAddNumAmount(int addNumAmount) {
		AddNumAmount = addNumAmount;
	}
	public String getDesc() {
		return Desc;
	}
	public void setDesc(String desc) {
		Desc = desc;
	}
	public String getDisplayName() {
		return DisplayName;
	}
	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}
	public String getHospitalLevel() {
		return HospitalLevel;
	}
	public void setHospitalLevel(String hospitalLevel) {
		HospitalLevel = hospitalLevel;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public Double getLat() {
		return Lat;
	}
	public void setLat(Double lat) {
		Lat = lat;
	}
	public Double getLng() {
		return Lng;
	}
	public void setLng(Double lng) {
		Lng = lng;
	}
	public String getLocation() {
		return Location;
	}
	public void setLocation(String location) {
		Location = location;
	}
	public String getPicture() {
		return Picture;
	}
	public void setPicture(String picture) {
		Picture = picture;
	}
	public String getIntroduction() {
		return Introduction;
	}
	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}
	public String getMoreDetails() {
		return MoreDetails;
	}
	public void setMoreDetails(String moreDetails) {
		MoreDetails = moreDetails;
	}
	public String getNews() {
		return News;
	}
	public void setNews(String news) {
		News = news;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Assigns all twelve fields in parameter order. Because many String parameters sit next to
	 * each other, a swapped argument still compiles, so callers must match this order exactly.
	 */
	public HosptialDetialBean(int addNumAmount, String desc,
			String displayName, String hospitalLevel, int id, Double lat,
			Double lng, String location, String picture, String introduction,
			String moreDetails, String news) {
		super();
		AddNumAmount = addNumAmount;
		Desc = desc;
		DisplayName = displayName;
		HospitalLevel = hospitalLevel;
		Id = id;
		Lat = lat;
		Lng = lng;
		Location = location;
		Picture = picture;
		Introduction = introduction;
		MoreDetails = moreDetails;
		News = news;
	}
	/**
	 * Leaves the ints at 0 and every object field, including Lat and Lng, at null.
	 */
	public HosptialDetialBean() {
		super();
	}

}
