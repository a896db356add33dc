/*
 * Stores one user id in a private preferences file, reads it back, or wipes the whole file.
 */
package com.belromex.video;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 云通讯(VoIP)账号：视频登录时保存，呼叫时作为本机号码，退出登录时删除。
 */
public class UserInfo {

	private static final String SHARE_NAME = "rlytx_user";
	private static final String KEY_USER_ID = "userId";

	public static void save(Context context, String userId) {
		// commit writes synchronously, so the id is on disk before the method returns.
		getShare(context).edit().putString(KEY_USER_ID, userId).commit();
	}

	/**
	 * The stored VoIP account, or "" when none is stored.
	 */
	public static String loadUserId(Context context) {
		return getShare(context).getString(KEY_USER_ID, "");
	}

	public static void del(Context context) {
		// clear removes every key in the file, not only userId.
		getShare(context).edit().clear().commit();
	}

	private static SharedPreferences getShare(Context context) {
		return context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
	}
}
