/*
 * Bitmap LRU cache whose capacity is counted in bytes rather than entries, because each bitmap is
 * weighed by the size of its pixel data.
 */
package com.soldenia.patient.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
	final ImageLoader loader;
	
	BitmapLruCache(ImageLoader loader, int cacheSize) {
		super(cacheSize);
		this.loader = loader;
	}
	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		//在每次存入缓存的时候调用
		return measureBitmap(key, bitmap);
	}
	protected int measureBitmap(String key, Bitmap bitmap) {
		// Bytes per row times rows: for example, 100x100 ARGB_8888 is 400 * 100 = 40000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
