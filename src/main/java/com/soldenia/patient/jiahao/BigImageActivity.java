/*
 * bitmaps() hands over ImageBucket.bitmapList itself, the list that JhAlbumActivity fills, so the
 * pictures chosen there are the ones shown.
 */
package com.soldenia.patient.jiahao;

import android.graphics.Bitmap;

import com.soldenia.patient.uppic.ImageBucket;
import com.soldenia.patient.uppic.PhotoActivity;

import java.util.List;

/**
 * JhTjwzActivity1.java 查看已选图片的大图，从 "ID" 指定的那张开始（只看，不删）
 */
public class BigImageActivity extends PhotoActivity {

	@Override
	protected List<Bitmap> bitmaps() {
		return ImageBucket.bitmapList;
	}

	@Override
	protected boolean deletable() {
		return false;
	}
}
