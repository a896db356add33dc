package com.soldenia.patient.domain;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.soldenia.patient.utils.ConstantUtil;

/**
 * The "app" part of the request header: which build of the app sends the request. The version is
 * read from the package; platform and channel are the fixed values of ConstantUtil. Gson writes
 * the fields as they are named.
 */
public class App {
	private String platform;
	private String channel;
	private String version;
	private int versionCode;

	public App(Context context) {
		platform = ConstantUtil.PLATFORM;
		channel = ConstantUtil.CHANNEL;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pi.versionName;
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
