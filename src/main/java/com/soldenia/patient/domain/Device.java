package com.soldenia.patient.domain;

import android.content.Context;
import android.os.Build;

import com.soldenia.patient.utils.ConstantNetUtil;
import com.soldenia.patient.utils.DeviceUtil;

/**
 * The "device" part of the request header: the phone's IMEI, model and system version, and the
 * push client id once the push service has handed it over (ConstantNetUtil.PARAM_ClientId, which
 * is why MainActivity.setAPPandDeviceInfo rebuilds the header then). Gson writes the fields as
 * they are named.
 */
public class Device {
	private String imei;
	private String model;
	private String osVersion;
	private String clientId;

	public Device(Context context) {
		this(context, DeviceUtil.getImei());
	}

	public Device(Context context, String imei) {
		this.imei = imei;
		model = Build.MODEL;
		osVersion = Build.VERSION.RELEASE;
		clientId = ConstantNetUtil.PARAM_ClientId;
	}
}
