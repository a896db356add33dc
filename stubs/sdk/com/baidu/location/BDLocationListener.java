/*
 * Stand-in for Baidu location's BDLocationListener (the SDK is not served).
 * Called on the main thread with each location that LocationClient delivers.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
