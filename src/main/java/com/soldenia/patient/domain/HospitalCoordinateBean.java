/*
 * Serializable holder for a hospital name and its latitude and longitude, stored as doubles.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class HospitalCoordinateBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private String HospitalName;
	private double Lat;
	private double Lng;

	
	/**
	 * Leaves the name null and both coordinates at 0.0.
	 */
	public HospitalCoordinateBean(){
		super();
	}
	public HospitalCoordinateBean(String hospitalName, long lat, long lng) {
		super();
		HospitalName = hospitalName;
		Lat = lat;
		Lng = lng;
	}
	public String getHospitalName() {
		return HospitalName;
	}
	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}
	public double getLat() {
		return Lat;
	}
	public void setLat(long lat) {
		Lat = lat;
	}
	public double getLng() {
		return Lng;
	}
	public void setLng(long lng) {
		Lng = lng;
	}
	

}
