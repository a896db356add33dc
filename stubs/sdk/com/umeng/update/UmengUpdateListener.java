/*
 * Stand-in for Umeng update's UmengUpdateListener (the SDK is not served).
 * The app reads status 0 as "has update"; the stand-in answers UmengUpdateAgent.STATUS_NO_UPDATE.
 */
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
