/*
 * Carries the latitude and longitude of the caller for a nearby-hospital request.
 */
package com.soldenia.patient.domain;

public class GetCooHospitalReq {
	/** 纬度 */
	private double Lat;

	/** 经度 */
	private double Lng;

	public double getLat() {
		return Lat;
	}

	public void setLat(double lat) {
		Lat = lat;
	}

	public double getLng() {
		return Lng;
	}

	public void setLng(double lng) {
		Lng = lng;
	}

}
