/*
 * Keeps one process-wide map of values keyed by string; the shared instance is created with the
 * class, and both accessors are synchronized so threads see each other's writes.
 */
package com.soldenia.patient.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用内存缓存（进程内，不落盘），例如 "paths" 存刚上传的本地头像路径。
 * getApplication() returns the one shared instance.
 */
public class JsonData {

    private static final JsonData application = new JsonData();

    private final Map<String, Object> memCache = new HashMap<String, Object>();

    public static JsonData getApplication() {
        return application;
    }

    public synchronized void setMemCache(String key, Object value) {
        memCache.put(key, value);
    }

    /**
     * 没有存过时为 null
     */
    public synchronized Object getMemCache(String key) {
        return memCache.get(key);
    }
}
