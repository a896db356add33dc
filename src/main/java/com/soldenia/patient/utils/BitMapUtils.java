/*
 * Turns bitmaps into single-line Base64 JPEG text, reads local images and draws round indicator
 * dots. The path-based converter decodes with UIUtil's size-limited options and then hands off to
 * GetBitMapStr, and ConvertBitmapToStr does the same at quality 100. Every text result therefore
 * goes through one JPEG-then-Base64 step, and an unreadable image gives empty text.
 */
package com.soldenia.patient.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片与 Base64 文本的转换（上传图片用）、本地图片读取、圆点图
 */
public class BitMapUtils {

    /**
     * 本地图片 path 按屏幕大小解码后转成 JPEG Base64；读不到时为 ""
     */
    public static String GetBitMapFromUrlToStr(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path, UIUtil.getBitmapFactoryOptions(path));
        return bitmap == null ? "" : GetBitMapStr(bitmap, 100);
    }

    /**
     * 读取本地图片；文件不存在或不是图片时为 null
     */
    public static Bitmap getDiskBitmap(String path) {
        // The existence check avoids decoding a missing path. A file that exists but is not an
        // image still returns null from decodeFile.
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 图片转成 JPEG（质量 100）的 Base64；bitmap 为 null 时为 ""
     */
    public static String ConvertBitmapToStr(Bitmap bitmap) {
        return GetBitMapStr(bitmap, 100);
    }

    /**
     * 图片按 quality（0-100）压成 JPEG 后转 Base64；bitmap 为 null 时为 ""
     */
    public static String GetBitMapStr(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inserted every 76
        // characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 画一个直径为 size 像素、颜色为 color 的实心圆点（翻页指示点）
     */
    public static Bitmap drawCirclePoint(int color, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // Centre and radius are size/2 as a float, so an odd size such as 9 gives 4.5 instead of
        // rounding down to 4.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }
}
