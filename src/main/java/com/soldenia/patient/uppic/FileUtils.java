/*
 * Manages one image directory on external storage. saveBitmap writes a JPEG there and creates the
 * directory on first use, and deleteDir removes the files in it. isFileExist and createSDDir join
 * names onto SDPATH as plain strings, so an empty name means the directory itself. picName reduces
 * a path to its base name, and readHttpToBytes fetches a URL into memory.
 */
package com.soldenia.patient.uppic;

import android.graphics.Bitmap;
import android.os.Environment;

import com.soldenia.patient.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片在 SD 卡上的缓存目录：拍照和选图后的图片都以“文件名.JPEG”存在 SDPATH 下
 */
public class FileUtils {

	/**
	 * Computed once when the class loads; the trailing slash lets names be appended directly.
	 */
	public static String SDPATH = Environment.getExternalStorageDirectory()
			+ "/formats/";

	/**
	 * 把图片以 JPEG 存成 SDPATH/picName.JPEG
	 */
	public static void saveBitmap(Bitmap bm, String picName) throws IOException {
		// The empty name checks SDPATH itself.
		if (!isFileExist("")) {
			createSDDir("");
		}
		File f = new File(SDPATH, picName + ".JPEG");
		// An existing file with the same name is replaced.
		if (f.exists()) {
			f.delete();
		}
		FileOutputStream out = new FileOutputStream(f);
		// Writes the JPEG at quality 90.
		bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.flush();
		out.close();
	}

	/**
	 * 去掉目录和最后一个点之后的扩展名：/a/b/img.jpg 得到 img；名字里没有点时原样返回
	 */
	public static String picName(String path) {
		String name = path.substring(path.lastIndexOf("/") + 1);
		// A name that starts with its only dot gives an empty string, e.g. .nomedia becomes "".
		return name.lastIndexOf(".") >= 0 ? name.substring(0, name.lastIndexOf(".")) : name;
	}

	public static void createSDDir(String dirName) throws IOException {
		File dir = new File(SDPATH + dirName);
		// mkdirs also creates missing parents; the exception is thrown only when the directory
		// still does not exist afterwards.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir.getPath());
		}
	}

	public static boolean isFileExist(String fileName) {
		File file = new File(SDPATH + fileName);
		return file.exists();
	}

	/**
	 * 删除 SDPATH 下的所有文件
	 */
	public static void deleteDir() {
		File dir = new File(SDPATH);
		// Only plain files directly inside are deleted; subdirectories and their contents stay.
		if (!dir.exists() || !dir.isDirectory())
			return;
		File[] files = dir.listFiles();
		// listFiles returns null on an I/O error.
		if (files == null)
			return;
		for (File file : files) {
			if (file.isFile())
				file.delete();
		}
	}

	/**
	 * 读取网络图片的字节，失败时返回 null
	 */
	public static byte[] readHttpToBytes(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Ten seconds each to connect and to read.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any status other than 200 gives null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			byte[] data = FileUtil.readAll(in);
			in.close();
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every return path, including errors.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
