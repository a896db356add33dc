/*
 * Stand-in for Baidu location's BDLocation (the SDK is not served).
 * A plain holder filled by LocationClient from Android's LocationManager and Geocoder.
 * The app reads location types 62 and 167 as "no position"; the stand-in gives 62 when Android
 * knows no position, 61 for a GPS fix and 161 for any other provider's fix.
 * Coordinates are the ones Android reports (WGS84); no conversion to another system is made.
 */
package com.baidu.location;

public class BDLocation {

	int locType;
	double latitude;
	double longitude;
	boolean hasAddr;
	String province;
	String city;
	String cityCode;
	String district;
	String addrStr;

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public boolean hasAddr() {
		return hasAddr;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	/** Android's Address has no city code; its postal code stands in. */
	public String getCityCode() {
		return cityCode;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
