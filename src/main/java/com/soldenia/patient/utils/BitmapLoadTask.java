package com.soldenia.patient.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

class BitmapLoadTask implements Runnable {
	final ImageLoader loader;
	
	final ImageView view;
	final String path;
	final boolean useCache;
	BitmapLoadTask(ImageLoader loader, ImageView view, String path, boolean useCache) {
		this.loader = loader;
		this.view = view;
		this.path = path;
		this.useCache = useCache;
	}
	@Override
	public void run() {
		ImageLoader.ImageSize imageSize = loader.getImageViewSize(view);

		Bitmap bm;
		// 网络图片按URL加载，否则按本地路径加载
		if (path.toUpperCase().startsWith("HTTP")) {
			bm = loader.decodeSampleBitmapFromUrl(path, imageSize.width, imageSize.height);
		} else {
			bm = loader.decodeSampledBitmapFromPath(path, imageSize.width, imageSize.height);
		}

		if(useCache)
			//未被缓存，则添加到缓存中
			loader.addBitmapToLruCache(path, bm);

		loader.reFreshBitmap(bm, path, view);

		// This release balances the acquire that PoolThreadHandler makes after queuing each task,
		// which lets the next task be dispatched.
		loader.mSemaphoreThreadPool.release();
	}
	
}
