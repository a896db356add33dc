package com.zxing.activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands every new position of the location provider to HospitalActivity.
 */
class HospitalLocationListener implements LocationListener {
	final HospitalActivity activity;

	HospitalLocationListener(HospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(Location location) {
		// 位置改变时记录新的经纬度
		if (location != null) {
			activity.showLocation(location);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Provider state changes do not change the recorded position.
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
