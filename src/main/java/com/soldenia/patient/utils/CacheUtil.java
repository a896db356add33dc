package com.soldenia.patient.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.soldenia.patient.domain.User;
import com.soldenia.patient.module.GlobalApplication;

/**
 * 当前登录用户的缓存。The user is kept in memory and as JSON in a private preferences file, so it
 * survives a restart of the process; null means nobody is logged in.
 */
public class CacheUtil {

    private static final String PREFS_NAME = "cache";
    private static final String KEY_USER = "user";

    private static User user;
    /** the JSON user was read from or written as */
    private static String userJson;

    /**
     * 当前用户；未登录时为 null
     */
    public static User getUser() {
        // The stored JSON is the record; the object in memory is reused while it matches, so
        // changes made on it by a caller are kept until the next setUser.
        String json = getPreferences().getString(KEY_USER, null);
        if (json == null) {
            user = null;
        } else if (!json.equals(userJson)) {
            user = new Gson().fromJson(json, User.class);
        }
        userJson = json;
        return user;
    }

    /**
     * 保存当前用户；传 null 即退出登录，清除缓存
     */
    public static void setUser(User newUser) {
        user = newUser;
        if (newUser == null) {
            userJson = null;
            getPreferences().edit().remove(KEY_USER).commit();
        } else {
            userJson = new Gson().toJson(newUser);
            getPreferences().edit().putString(KEY_USER, userJson).commit();
        }
    }

    private static SharedPreferences getPreferences() {
        return GlobalApplication.mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
