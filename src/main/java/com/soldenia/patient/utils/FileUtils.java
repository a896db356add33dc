/*
 * Encodes a file's bytes as Base64 text by delegating to FileUtil.GetFileStr.
 */
package com.soldenia.patient.utils;

/**
 * 文件工具（旧版问诊页面用）
 */
public class FileUtils {

    /**
     * 文件内容的 Base64 文本；读不到时为 ""
     */
    public static String encodeBase64(String path) {
        return FileUtil.GetFileStr(path);
    }
}
