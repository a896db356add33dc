package com.zxing.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;

import java.io.IOException;

/**
 * Loads and saves the not yet processed selected images, notifying the grid after each one.
 */
class SmzlTjLoadImagesRunnable implements Runnable {
	final SmzlTjActivity.GridAdapter adapter;

	SmzlTjLoadImagesRunnable(SmzlTjActivity.GridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		while (true) {
			// max counts processed paths; the loop ends once every path in drr has a bitmap.
			if (Bimp.max == Bimp.drr.size()) {
				Message message = new Message();
				message.what = 1;
				adapter.handler.sendMessage(message);
				break;
			} else {
				try {
					String path = Bimp.drr.get(Bimp.max);
					System.out.println(path);
					Bitmap bm = Bimp.revitionImageSize(path);
					Bimp.bmp.add(bm);
					// Takes the file name between the last slash and the last dot; for example,
					// /a/b/img.jpg gives img.
					String newStr = FileUtils.picName(path);
					FileUtils.saveBitmap(bm, "" + newStr);
					Bimp.max += 1;
					Message message = new Message();
					message.what = 1;
					adapter.handler.sendMessage(message);
				} catch (IOException e) {
					e.printStackTrace();
					// A path whose image could not be decoded leaves drr, so drr and bmp stay in step;
					// one decoded but not saved keeps its bitmap.
					if (Bimp.bmp.size() > Bimp.max) {
						Bimp.max += 1;
					} else {
						Bimp.drr.remove(Bimp.max);
					}
				}
			}
		}
	}
}
