/*
 * Rewrites a photo upright and fitted to the screen, in place; it also picks a decode sample size
 * and reads the EXIF rotation. needRotate ties the parts together: it reads the angle with
 * readPictureDegree, decodes the file, and passes the bitmap to rotaingImageView. That method
 * rotates, scales and recycles its input. needRotate then writes the result back over the file as
 * JPEG.
 */
package com.soldenia.patient.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
        /*
         * 计算缩放比例 inSampleSize=2就是缩小为原来的0.5，3就是缩小为原来的0.33，即 原来/inSampleSize
		 */
        public static int calculateInSampleSize(int pictureWidth, int pictureHeight, int reqWidth, int reqHeight) {
            // Takes the larger of the width and height ratios and buckets it: below 3 it is
            // truncated, 3 to below 6.5 gives 4, 6.5 to below 8 gives 8, and 8 or more is
            // truncated. For example, 4000x3000 against 1000x1000 gives ratios 4 and 3, so the
            // result is 4. 1500x1000 gives 1.5, truncated to 1. A picture no larger than the
            // request keeps 1.
            int inSampleSize = 1;
            if (pictureHeight > reqHeight || pictureWidth > reqWidth) {
                float widthScale = (float)pictureWidth / reqWidth;
                float heightScale = (float)pictureHeight / reqHeight;
                float longerScale = widthScale > heightScale ? widthScale : heightScale;
                if (longerScale < 3) {
                    inSampleSize = (int) longerScale;// 比例取整
                }else if (longerScale < 6.5) {
                    inSampleSize = 4;
                }else if (longerScale < 8) {
                    inSampleSize = 8;
                }else{
                    inSampleSize = (int) longerScale;
                }
            }
            return inSampleSize;
        }

        /*
         * 判断图片是否拍摄是放置的角度 得到角度后反向旋转，再压缩
         */
        public static void needRotate(String path_Img) {
            int degree = readPictureDegree(path_Img);
            Bitmap bitmap = BitmapFactory.decodeFile(path_Img, UIUtil.getBitmapFactoryOptions(path_Img));
            // 旋转后的位图
            bitmap = rotaingImageView(degree,bitmap);
            BufferedOutputStream bos = null;
            // Writes to a sibling .tmp file and renames it over the original only after a complete
            // JPEG write. On any failure the tmp file is deleted and the original file is left as
            // it was.
            File tmp = new File(path_Img + ".tmp");
            try {
                bos = new BufferedOutputStream(new FileOutputStream(tmp));
                // 压缩至压缩流
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG,
                        100, bos)) {
                    throw new IOException("JPEG compression failed");
                }
                bos.flush();
                bos.close();
                if (!tmp.renameTo(new File(path_Img))) {
                    throw new IOException("Could not replace " + path_Img);
                }
            } catch (Throwable t) {
                t.printStackTrace();
                tmp.delete();
            } finally {
                // 释放位图资源
                bitmap.recycle();
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    /*
     * Drawable类型转化为Bitmap
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        // Only a BitmapDrawable is accepted; any other Drawable makes the cast throw
        // ClassCastException.
        return ((BitmapDrawable) drawable).getBitmap();
    }

    /*
     * 读取图片属性：旋转的角度
     *
     * @param pathName 图片的存储路径
     */
    public static int readPictureDegree(String pathName) {
        // A missing tag, a mirrored or transposed orientation, or an unreadable file all give 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(pathName);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 旋转图片并按屏幕尺寸缩放
     *
     * @param angle  旋转角度
     * @param bitmap 原位图，处理后被回收
     * @return Bitmap
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        //旋转图片 动作   
        MyLogUtil.i("angle=" + angle);
        MyLogUtil.i("bitmap.getWidth()=" + bitmap.getWidth());
        MyLogUtil.i("bitmap.getHeight()=" + bitmap.getHeight());
        // The scale makes the bitmap's longer side, measured before rotation, match the screen. A
        // landscape bitmap is fitted to DeviceUtil.SCREEN_WIDTH, and a portrait or square one to
        // SCREEN_HEIGHT. For example, 4000x3000 with a screen width of 1080 scales by 0.27 to
        // 1080x810, and a 90 degree angle then yields 810x1080.
        Matrix m = new Matrix();
        if(angle!=0)
        m.postRotate(angle);
        float scale_long = 0;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            scale_long = (DeviceUtil.SCREEN_WIDTH) / (float)bitmap.getWidth();
            m.postScale(scale_long, scale_long);
        } else {
            scale_long = DeviceUtil.SCREEN_HEIGHT / (float)bitmap.getHeight();
            m.postScale(scale_long, scale_long);//长或宽放大缩小的比例  

        }
        MyLogUtil.i("scale_long=" + scale_long);
        Bitmap bitmap2= Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),bitmap.getHeight(), m, true);
        // The input is recycled here unless it is the returned bitmap, so callers must not touch it afterwards.
        if (bitmap2 != bitmap) bitmap.recycle();
        return bitmap2;
    }
}
