/*
 * Each pick adds its path and its bitmap in one call, so the same index in imagePaths and
 * imageBitmaps names the same picture.
 */
package com.soldenia.patient.jiahao;

import android.graphics.Bitmap;

import com.soldenia.patient.uppic.ImageBucket;
import com.soldenia.patient.uppic.OnePicActivity;

/**
 * JhTjwzActivityJH.java 从相册选图，选中的图片放进 ImageBucket.imagePaths / imageBitmaps
 */
public class AlbumActivity extends OnePicActivity {

	@Override
	protected void addPicture(String path, Bitmap bitmap) {
		ImageBucket.imagePaths.add(path);
		ImageBucket.imageBitmaps.add(bitmap);
	}
}
