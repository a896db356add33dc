/*
 * Lazily creates one shared instance; it keeps no state of its own and reads the logged-in user
 * from CacheUtil on every call.
 */
package com.soldenia.patient.utils;

import com.soldenia.patient.domain.User;

/**
 * 当前会话，getProfile() 即 CacheUtil 中的登录用户
 */
public class UserSession {

    private static UserSession instance;

    /**
     * Synchronized so two threads making the first call at once cannot create two instances.
     */
    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * 当前登录用户；未登录时为 null
     */
    public User getProfile() {
        return CacheUtil.getUser();
    }
}
