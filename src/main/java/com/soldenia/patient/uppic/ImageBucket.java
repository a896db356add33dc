/*
 * Holds static, app-wide caches for two separate picture sets, each a path list with a parallel
 * bitmap list and index fields, plus a loader that uses Bimp.revitionImageSize, so bitmaps come
 * back at most 1000px per side.
 */
package com.soldenia.patient.uppic;

import android.graphics.Bitmap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 加号页面已选图片的缓存：路径和同一下标的缩略图，以及当前选中的下标
 */
public class ImageBucket {
	// JhTjwzActivity1 / JhTjwzActivity2 的图片
	public static ArrayList<String> messageList = new ArrayList<String>();
	public static List<Bitmap> bitmapList = new ArrayList<Bitmap>();
	public static int position = 0;
	public static int currentIndex = 0;
	// JhTjwzActivityJH 的图片
	public static List<String> imagePaths = new ArrayList<String>();
	public static List<Bitmap> imageBitmaps = new ArrayList<Bitmap>();
	public static int selectedIndex = 0;

	/**
	 * 按路径解码缩小后的图片
	 */
	public static Bitmap loadBitmap(String path) throws IOException {
		return Bimp.revitionImageSize(path);
	}
}
