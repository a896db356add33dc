/*
 * Stand-in for Baidu location's LocationClient (the SDK is not served).
 * start() and requestLocation() each ask for one location, delivered later on the main thread
 * to the registered listeners; a request made while one is waiting joins it, and stop() drops it.
 * The location is the newest of Android's last known locations from the network and passive
 * providers (and GPS when the option opens it; passive holds what any provider last found), and
 * its address comes from Android's Geocoder when the option asks for one. No position, or no
 * location permission, gives location type 62.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static final int TYPE_NO_POSITION = 62;
	private static final int TYPE_GPS = 61;
	private static final int TYPE_NETWORK = 161;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private boolean pending;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			pending = false;
			BDLocation location = locate();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void requestLocation() {
		if (started && !pending) {
			pending = true;
			handler.post(deliver);
		}
	}

	public void stop() {
		started = false;
		pending = false;
		handler.removeCallbacks(deliver);
	}

	private BDLocation locate() {
		BDLocation result = new BDLocation();
		Location fix = lastKnownLocation();
		if (fix == null) {
			result.locType = TYPE_NO_POSITION;
			return result;
		}
		result.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TYPE_GPS : TYPE_NETWORK;
		result.latitude = fix.getLatitude();
		result.longitude = fix.getLongitude();
		if (option.needAddress) {
			Address address = address(fix);
			if (address != null) {
				result.hasAddr = true;
				result.province = address.getAdminArea();
				result.city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
				result.cityCode = address.getPostalCode();
				result.district = address.getSubLocality();
				result.addrStr = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
			}
		}
		return result;
	}

	private Location lastKnownLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		List<String> providers = new ArrayList<String>();
		if (option.openGps) {
			providers.add(LocationManager.GPS_PROVIDER);
		}
		providers.add(LocationManager.NETWORK_PROVIDER);
		providers.add(LocationManager.PASSIVE_PROVIDER);
		Location newest = null;
		for (String provider : providers) {
			try {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (newest == null || location.getTime() > newest.getTime())) {
					newest = location;
				}
			} catch (SecurityException e) {
				return null;
			} catch (IllegalArgumentException e) {
				// this device has no such provider
			}
		}
		return newest;
	}

	@SuppressWarnings("deprecation")
	private Address address(Location fix) {
		if (!Geocoder.isPresent()) {
			return null;
		}
		try {
			List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
			return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
		} catch (IOException e) {
			return null;
		}
	}
}
