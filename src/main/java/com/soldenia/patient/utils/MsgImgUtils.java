package com.soldenia.patient.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Binds local message images to ImageViews, keeping a weak cache of the
 * generated thumbnails.
 */
public class MsgImgUtils {

	/**
	 * Static and shared by all instances. Weak values may be collected at any time, and the
	 * thumbnail is then rebuilt from the file.
	 */
	private static HashMap<String, WeakReference<Bitmap>> cache = new HashMap<String, WeakReference<Bitmap>>();
	
	public MsgImgUtils() {
		
	}
	
	/**
	 * Shows the cached thumbnail of the file at the given path, or builds one
	 * if the file exists; otherwise shows the given bitmap.
	 */
	public void loadBitmap(String url, ImageView imageView, Bitmap bitmap) {
		String path = url;
		// url is treated as a local file path, not fetched.
		Bitmap imgBmp = getBitmapFromCache(path);

		if (imgBmp != null) {
			imageView.setImageBitmap(imgBmp);
		} else {
			File image = new File(path);
			if (image.exists()) {
				// resize
				imgBmp = Utils.getImageThumbnail(path, 150, 10);
				imageView.setImageBitmap(imgBmp);
				cache.put(path, new WeakReference<Bitmap>(imgBmp));
			} else {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	public Bitmap getBitmapFromCache(String url) {
		if (cache.containsKey(url)) {
			// A key whose bitmap was collected returns null here, exactly like a miss.
			return cache.get(url).get();
		}
		return null;
	}

	

}
