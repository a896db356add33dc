/*
 * Puts a loaded bitmap into its ImageView on the handler's thread, but only if the view's tag
 * still equals the path the bitmap was loaded for.
 */
package com.soldenia.patient.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageLoaderHandler extends Handler {
	final ImageLoader loader;
	
	ImageLoaderHandler(ImageLoader loader) { this.loader = loader;	}

	@Override
	public void handleMessage(Message msg)
	{
		ImageLoader.LoadResult result = (ImageLoader.LoadResult) msg.obj;
		Bitmap bm = result.bitmap;
		ImageView imageView = result.imageView;
		String path = result.path;

		// 由于在界面滑动的时候，图片都会重复的换，这里需要对控件绑定的Path和当前返回的bitmap进行判断。
		String ivTag = imageView.getTag().toString();

		// A view retagged meanwhile, for example with tag b.jpg while the result is for a.jpg,
		// keeps its current image.
		if (ivTag.equals(path))
		{
			imageView.setImageBitmap(bm);
		}
	}
}
