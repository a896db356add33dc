/*
 * Keeps process-wide static lists of picked image paths and decoded bitmaps, index-aligned by add
 * and remove, plus the counter max updated alongside them. Screens share a selection through these
 * statics, so changing the lists only through add, remove and clear keeps paths, bitmaps and max
 * in step. revitionImageSize reads the file twice: once for the size only, then to decode with a
 * power-of-two sample size.
 */
package com.soldenia.patient.uppic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的缓存：drr 存路径，bmp 存同一下标的缩略图，max 是已处理（已有缩略图）的路径数
 */
public class Bimp {
	public static int max = 0;
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
	public static List<String> drr = new ArrayList<String>();

	/**
	 * 按路径解码图片，边长缩到 1000 像素以内
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		// The bounds-only pass uses up this stream, so the second pass opens the file again.
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
				new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		// Finds the smallest i at which both sides shifted right by i are at most 1000. Example:
		// 3000×2000 needs i = 2, which gives 750×500 with inSampleSize 4.
		int i = 0;
		Bitmap bitmap = null;
		while (true) {
			// If the bounds pass fails, outWidth and outHeight are -1, so this passes at i = 0 and
			// the decode returns null.
			if ((options.outWidth >> i <= 1000)
					&& (options.outHeight >> i <= 1000)) {
				in = new BufferedInputStream(new FileInputStream(new File(path)));
				options.inSampleSize = (int) Math.pow(2.0D, i);
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
				break;
			}
			i += 1;
		}
		return bitmap;
	}

	/**
	 * 添加一张已解码的图片
	 */
	public static void add(String path, Bitmap bitmap) {
		drr.add(path);
		bmp.add(bitmap);
		max++;
	}

	/**
	 * 按下标删除一张图片，路径和缩略图一起删
	 */
	public static void remove(int position) {
		// Later items shift down one index; paths and bitmaps are removed at the same index so
		// they stay aligned.
		drr.remove(position);
		bmp.remove(position);
		max--;
	}

	/**
	 * 清空已选图片
	 */
	public static void clear() {
		drr.clear();
		bmp.clear();
		max = 0;
	}
}
