/*
 * Returns a local file's length in bytes as a float, with 0 for a path that does not exist.
 */
package com.soldenia.patient.utils;

import java.io.File;

/**
 * 文件大小
 */
public class FileSizeUtil {

    /**
     * 文件大小，字节；文件不存在时为 0
     */
    public static float getFileSize(String path) {
        File file = new File(path);
        return file.exists() ? file.length() : 0;
    }
}
