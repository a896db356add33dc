/*
 * Reads image rows from the external MediaStore through the content resolver and turns each row
 * into a LocalPhoto. queryLocalImageDir returns one row per bucket (folder) and calls
 * queryLocalImageNum for each bucket to count its images. queryLocalImage lists every image of one
 * bucket. All three keep only rows whose size is above zero.
 */
package com.soldenia.patient.ui.common;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.soldenia.patient.domain.LocalPhoto;

import java.util.ArrayList;

public class ContentResolverHelper {

	/**
	 * 读取本地图片
	 */
	public static ArrayList<LocalPhoto> queryLocalImageDir(Context ctx) {
		String[] proj = { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.ORIENTATION,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.DISPLAY_NAME };

		// The provider puts the selection inside the WHERE parentheses, so the extra ") GROUP BY
		// (" makes it (size>0) GROUP BY (bucket name). The result is one row per bucket, and one
		// image of each bucket stands for it.
		StringBuffer selsb = new StringBuffer();
		selsb.append(MediaStore.Images.Media.SIZE).append(">0");
		selsb.append(") GROUP BY (");
		selsb.append(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

		Cursor cursor = ctx.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
				selsb.toString(), null,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

		// A null cursor gives null, not an empty list, and the callers shown check for null.
		if (cursor == null) {
			return null;
		} else {
			ArrayList<LocalPhoto> list = new ArrayList<LocalPhoto>();
			try {
				// getColumnIndexOrThrow throws IllegalArgumentException for a missing column. The
				// catch below turns that into a null result, and the finally block still closes
				// the cursor.
				int iColPath = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				int iColOritentation = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
				int iColDir = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
				int iColName = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
				while (cursor != null && cursor.moveToNext()) {
					LocalPhoto photo = new LocalPhoto();
					photo.path = cursor.getString(iColPath);

					photo.orientation = cursor.getInt(iColOritentation);
					photo.name = cursor.getString(iColName);
					photo.dir = cursor.getString(iColDir);
					// One extra count query runs per bucket, so a device with 30 folders makes 31
					// queries in all.
					photo.dirImageNum = queryLocalImageNum(ctx, photo.dir);
					list.add(photo);
				}

			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
				return null;
			} finally {
				if (null != cursor) {
					cursor.close();
					cursor = null;
				}
			}
			return list;
		}
	}

	public static ArrayList<LocalPhoto> queryLocalImage(Context context,
			String dirName) {
		String[] proj = { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.ORIENTATION,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.DISPLAY_NAME };

		StringBuffer selsb = new StringBuffer();
		StringBuffer sortsb = new StringBuffer();
		// Here the bucket name is bound through ? rather than written into the SQL, and the images
		// modified most recently come first.
		selsb.append(MediaStore.Images.Media.SIZE).append(">0").append(" AND ");
		selsb.append(MediaStore.Images.Media.BUCKET_DISPLAY_NAME).append("=?");
		sortsb.append(MediaStore.Images.Media.DATE_MODIFIED).append(" DESC");
		// String.valueOf turns a null dirName into the text "null", so the query then looks for a
		// bucket with that literal name.
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
				selsb.toString(), new String[] { String.valueOf(dirName) }, sortsb.toString());

		if (cursor == null) {
			return null;
		} else {
			ArrayList<LocalPhoto> list = new ArrayList<LocalPhoto>();
			try {
				int iColPath = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				int iColOritentation = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
				int iColDir = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
				int iColName = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
				while (cursor != null && cursor.moveToNext()) {
					LocalPhoto photo = new LocalPhoto();
					photo.path = cursor.getString(iColPath);
					photo.orientation = cursor.getInt(iColOritentation);
					photo.name = cursor.getString(iColName);
					// dirImageNum keeps its default here; only the bucket query fills it in.
					photo.dir = cursor.getString(iColDir);
					list.add(photo);
				}

			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
				return null;
			} finally {
				if (null != cursor) {
					cursor.close();
					cursor = null;
				}
			}
			return list;
		}
	}

	/**
	 * Counts the images in one bucket by stepping through every matching row. A null cursor counts
	 * as 0, and so does an empty bucket.
	 */
	public static int queryLocalImageNum(Context ctx, String dirName) {
		String[] proj = { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.DISPLAY_NAME };

		StringBuffer selsb = new StringBuffer();
		selsb.append(MediaStore.Images.Media.SIZE).append(">0").append(" AND ");
		selsb.append(MediaStore.Images.Media.BUCKET_DISPLAY_NAME).append("=?");
		Cursor cursor = ctx.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
				selsb.toString(), new String[] { String.valueOf(dirName) },
				MediaStore.Images.Media.DISPLAY_NAME);

		if (cursor == null) {
			return 0;
		} else {
			int numPhoto = 0;

			while (cursor != null && cursor.moveToNext()) {
				numPhoto += 1;
			}
			if (null != cursor) {
				cursor.close();
				cursor = null;
			}

			return numPhoto;
		}
	}
}
