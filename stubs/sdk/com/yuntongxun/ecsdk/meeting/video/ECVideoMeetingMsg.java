/*
 * Stand-in for Yuntongxun ECSDK's ECVideoMeetingMsg (the SDK is not served). No meeting server,
 * so none ever arrives. It is Parcelable because the app puts it in a Bundle; it holds no data.
 */
package com.yuntongxun.ecsdk.meeting.video;

import android.os.Parcel;
import android.os.Parcelable;

public class ECVideoMeetingMsg implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
