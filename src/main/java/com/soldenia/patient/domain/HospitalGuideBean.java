/*
 * Serializable bundle for a hospital guide page that combines a coordinate object, a list of guide
 * entries and a logo address.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class HospitalGuideBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private HospitalCoordinateBean HospitalCoordinate;
	/**
	 * Declared as a concrete ArrayList, and its setter and constructor keep the caller's list
	 * itself, so later changes by the caller show here.
	 */
	private ArrayList<HospitalGuide> HospitalGuide;
	private String LogoUrl;

	public HospitalCoordinateBean getHospitalCoordinate() {
		return HospitalCoordinate;
	}

	public void setHospitalCoordinate(HospitalCoordinateBean hospitalCoordinate) {
		HospitalCoordinate = hospitalCoordinate;
	}

	public ArrayList<HospitalGuide> getHospitalGuide() {
		return HospitalGuide;
	}

	public void setHospitalGuide(ArrayList<HospitalGuide> hospitalGuide) {
		HospitalGuide = hospitalGuide;
	}

	public String getLogoUrl() {
		return LogoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		LogoUrl = logoUrl;
	}

	/**
	 * Sets only the guide list and logo, so HospitalCoordinate stays null until
	 * setHospitalCoordinate is called.
	 */
	public HospitalGuideBean(ArrayList<HospitalGuide> hospitalGuide,
			String logoUrl) {
		super();
		HospitalGuide = hospitalGuide;
		LogoUrl = logoUrl;
	}

	public HospitalGuideBean() {
		super();
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
