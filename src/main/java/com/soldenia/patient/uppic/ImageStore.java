/*
 * Gives extra static names for FileUtils' directory helpers: three path fields set from
 * FileUtils.SDPATH when the class loads, existence checks and directory creation resolved against
 * SDPATH, and cleanup that deletes its files. The fields hold the string taken at load time, so a
 * later reassignment of FileUtils.SDPATH does not change them.
 */
package com.soldenia.patient.uppic;

import java.io.IOException;

/**
 * 加号页面拍照图片的存放目录，与 FileUtils.SDPATH 相同
 */
public class ImageStore {
	public static String directory = FileUtils.SDPATH;
	public static String imageDir = FileUtils.SDPATH;
	public static String savePath = FileUtils.SDPATH;

	public static boolean directoryExists(String dirName) {
		return FileUtils.isFileExist(dirName);
	}

	public static boolean dirExists(String dirName) {
		return FileUtils.isFileExist(dirName);
	}

	public static boolean exists(String dirName) {
		return FileUtils.isFileExist(dirName);
	}

	public static void createDirectory(String dirName) throws IOException {
		FileUtils.createSDDir(dirName);
	}

	public static void createDir(String dirName) throws IOException {
		FileUtils.createSDDir(dirName);
	}

	/**
	 * 删除目录下拍照和选图留下的文件
	 */
	public static void cleanUp() {
		FileUtils.deleteDir();
	}

	public static void clearCache() {
		FileUtils.deleteDir();
	}
}
