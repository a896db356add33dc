/*
 * Shrinks a local image as it is decoded, using UIUtil's options, and re-encodes it as JPEG,
 * returning raw bytes or single-line Base64 text. Every route ends in toJpeg, and the Base64 forms
 * wrap its bytes. compressBitmap gives the same result as compress(Bitmap, int).
 */
package com.soldenia.patient.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩（旧版问诊页面用）：按屏幕大小缩小后压成 JPEG，得到字节或 Base64 文本
 */
public class ImageCompressor {

    /**
     * 本地图片压缩后的 Base64；读不到时为 ""
     */
    public static String compress(String path) {
        // An unreadable image gives an empty byte array, which encodes to empty text.
        return Base64.encodeToString(compressFile(path), Base64.NO_WRAP);
    }

    /**
     * 本地图片按屏幕大小解码后压成 JPEG（质量 100）的字节；读不到时为空数组
     */
    public static byte[] compressFile(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path, UIUtil.getBitmapFactoryOptions(path));
        if (bitmap == null) {
            return new byte[0];
        }
        return toJpeg(bitmap, 100);
    }

    /**
     * 图片按 quality 压成 JPEG 后的 Base64；bitmap 为 null 时为 ""
     */
    public static String compress(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return "";
        }
        return Base64.encodeToString(toJpeg(bitmap, quality), Base64.NO_WRAP);
    }

    public static String compressBitmap(Bitmap bitmap, int quality) {
        return compress(bitmap, quality);
    }

    private static byte[] toJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // quality runs from 0 to 100, and a lower value gives a smaller but lossier image.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
