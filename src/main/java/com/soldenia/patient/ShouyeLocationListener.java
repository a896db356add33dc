/*
 * Passes each non-null location update to the home screen's showLocation; status and provider
 * changes are ignored.
 */
package com.soldenia.patient;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * ShouyeActivity.java 位置变化时把新位置交给 showLocation
 */
class ShouyeLocationListener implements LocationListener {
    final ShouyeActivity activity;

    ShouyeLocationListener(ShouyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null location is dropped here, so showLocation only gets real fixes.
        if (location != null) {
            activity.showLocation(location);
        }
    }

    /**
     * No action is needed for provider status, enabling or disabling; these empty bodies only
     * satisfy the LocationListener interface.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
