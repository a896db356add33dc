/*
 * Each pick adds its path and its bitmap in one call, so the same index in messageList and
 * bitmapList is the same picture; BigImageActivity shows bitmapList.
 */
package com.soldenia.patient.jiahao;

import android.graphics.Bitmap;

import com.soldenia.patient.uppic.ImageBucket;
import com.soldenia.patient.uppic.OnePicActivity;

/**
 * JhTjwzActivity2.java 从相册选图，选中的图片放进 ImageBucket.messageList / bitmapList
 */
public class JhAlbumActivity extends OnePicActivity {

	@Override
	protected void addPicture(String path, Bitmap bitmap) {
		ImageBucket.messageList.add(path);
		ImageBucket.bitmapList.add(bitmap);
	}
}
