/*
 * Static helpers for several jobs: a touch hit-test that decides whether to hide the keyboard,
 * date-string to epoch-second parsing, and directory creation and file copying. It also resolves a
 * content Uri to a local path, copying files under a size limit, and downloads URLs into a cache
 * directory, skipping files already present. Image helpers run as a pipeline: getImageThumbnail
 * decodes with a sample rate via getBitmapByPath, fits the result with scaleImageSize, then
 * resizes it with zoomBitmap. compressImage feeds that thumbnail to saveImage as JPEG.
 */
package com.soldenia.patient.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {


    /**
     * 点击屏幕空白区域隐藏软键盘
     * <p/>
     * 刚按下左上角，view为null,动作为ACTION_DOWN, 忽略
     * 在非EditText上弹起，view为当前的聚焦的EditText，需要隐藏
     * 在当前聚焦的EditText上弹起，view为当前的聚焦的EditText，忽略
     * 在A EditText 按下，B EditText 弹起，view为B EditText ，需要隐藏
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // The method returns true only for an EditText touched outside its bounds in window
        // coordinates. Example: left 100, top 200, width 300, height 50 gives right 400 and bottom
        // 250. A touch at (50,220) fails x > 100, so the result is true; (150,220) lies inside, so
        // it is false. The comparisons are strict, so a touch exactly on an edge counts as
        // outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // A null view or any view other than an EditText never asks for the keyboard to be hidden.
        return false;
    }

    /**
     * Patterns meant for getLongDate: the first keeps hours and minutes, the second only the
     * calendar day.
     */
    public static String tmPattern$mm = "yyyy-MM-dd HH:mm";
    public static String tmPattern$yyyy_MM_dd = "yyyy-MM-dd";

    @SuppressLint("SimpleDateFormat")
    public static long getLongDate(String dataString, String pattern) {
        // Blank input returns 0, the same value a parse failure gives, so callers cannot tell the
        // two apart.
        if (StringUtil.isBlank(dataString)) return 0;
        long date = 0;
        // A new SimpleDateFormat is built per call; parsing uses the device's default time zone.
        final SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            final Date dt2 = sdf.parse(dataString);
            date = dt2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The result is converted from milliseconds to seconds by integer division, so 1,500 ms
        // becomes 1.
        return date / 1000;
    }

    public static long getLongDate(CharSequence dataString, String pattern) {
        // This overload calls toString first, so a null argument throws a NullPointerException
        // instead of returning 0.
        return getLongDate(dataString.toString(), pattern);
    }

    public static boolean compareDate(long outTime) {

        // The current time is in milliseconds, so outTime must be in milliseconds too, not in the
        // seconds that getLongDate returns.
        return outTime > System.currentTimeMillis();
    }

    /***
     * 保证文件路径存在
     *
     * @param path
     * @throws java.io.IOException
     */
    public static void mkdirs(String path) throws IOException {
        // The method works only while external storage is mounted; otherwise it throws an
        // IOException carrying the storage state.
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            throw new IOException(state);
        }

        // Only the parent of path is created, so path is treated as a file path, not a directory.
        File downloadDir = new File(path).getParentFile();
        // If the download dir doesn't exist,
        if (!downloadDir.exists()) {
            // try to create the download directory
            if (!downloadDir.mkdirs()) {
                // A failed mkdirs is reported by throwing an exception rather than by a return
                // value.
                throw new IOException("");
            }
        }
    }

    /**
     * Creates path itself as a directory. It skips the storage-state check, and a failed mkdirs is
     * not reported.
     */
    public static void dir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 文件复制
     *
     * @param fromFile 要复制的文件目录
     * @param toFile   要粘贴的文件目录
     */
    public static void copyFile(String fromFile, String toFile) {

        InputStream fosfrom = null;
        FileOutputStream fosto = null;
        try {

            // A missing source file returns silently and leaves the destination untouched. Other
            // errors are printed, not thrown, so callers check the outcome with isCopied.
            if (!new File(fromFile).exists()) return;
            fosfrom = new FileInputStream(fromFile);
            fosto = new FileOutputStream(toFile);
            // The copy uses a 1 KB buffer; each write uses only the c bytes actually read.
            byte bt[] = new byte[1024];
            int c;
            while ((c = fosfrom.read(bt)) != -1) {
                fosto.write(bt, 0, c);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {

                if (fosfrom != null) fosfrom.close();
                if (fosto != null) fosto.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The copy counts as complete when both files exist and have equal lengths; contents are not
     * compared.
     */
    private static boolean isCopied(String fromFile, String toFile) {
        File from = new File(fromFile);
        File to = new File(toFile);
        return from.exists() && to.exists() && to.length() == from.length();
    }

    /**
     * A null Uri gives "". A non-null Uri is resolved to a filesystem path, and a file under the
     * size limit is copied to dstPath. The method returns dstPath when the copy is verified,
     * otherwise the source path.
     */
    public static String getAttachPath(Uri path, ContentResolver contentResolver, String dstPath) {
        if (path == null) {
            return "";
        }
        String fileName = path.toString();
        String destPath = dstPath;
        Cursor cursor = null;
        cursor = contentResolver.query(path, null, null, null, null);
        if (cursor != null) {
            // getColumnIndexOrThrow throws an IllegalArgumentException when the provider has no
            // DATA column.
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // When the cursor has no rows, destPath keeps its initial value dstPath.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    fileName = cursor.getString(column_index);
                    // getFileSize returns kilobytes, so the limit is 8,192 KB, which is 8 MB. A 5
                    // MB file gives 5,120 and is copied; a 10 MB file is returned in place.
                    if (getFileSize(fileName) < 8 * 1024) {
                        destPath = fileName;
                        try {
                            Utils.copyFile(fileName, dstPath);
                            if (isCopied(fileName, dstPath)) destPath = dstPath;
                        } catch (Exception ex) {
                        }
                    } else {
                        destPath = fileName;
                    }

                }
            }
            cursor.close();
        } else {
            fileName = path.toString().replace("file://", "");
            if (getFileSize(fileName) < 8 * 1024) {
                destPath = fileName;
                try {
                    Utils.copyFile(fileName, dstPath);
                    if (isCopied(fileName, dstPath)) destPath = dstPath;
                } catch (Exception ex) {
                }
            } else {
                destPath = fileName;
            }
        }
        return destPath;

    }


    /**
     * 下载附件
     * 如果附件在本地存在，直接返回路径。 如果不存在，则下载。
     */
    public static String downloadFile(String attachUrl, String path) {
        // 判断sd卡
        String state = Environment.getExternalStorageState();
        // attachPath stays null unless external storage is mounted, and a null path makes the
        // method return null.
        String attachPath = null;
        // 存在sd卡
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 创建存放附件的路径
            attachPath = Config.ATTACH_PATH + path;
            // The cache directory is Config.ATTACH_PATH plus path; it is created here if it is
            // missing.
            dir(attachPath);
        }
        // 拼接本地文件名
        if (attachPath != null) {
            if (attachUrl.indexOf("?") > 0) {
                attachPath += File.separator + getFileName(attachUrl);
            } else {
                attachPath += File.separator + getlocalFileName(attachUrl);
            }
        }
        // 如果没有sd卡，将无法下载文件
        if (attachPath == null) {
            return null;
        }
        File attachFile = new File(attachPath);

        // 已存在的文件跳过，不再重复下载数据
        if (attachFile.exists()) {
            // A file already at the computed path is returned without any network access, which
            // makes the directory act as a cache keyed by file name.
            return attachPath;
        }
        FileOutputStream os = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            // The output file is opened before the URL is parsed. A malformed URL therefore leaves
            // an empty file, which the catch blocks delete.
            os = new FileOutputStream(attachFile);
            URL url = new URL(attachUrl);
            // 让HttpURLConnection来处理Download
            conn = (HttpURLConnection) url
                    .openConnection();

            conn.connect();
            is = conn.getInputStream();

            byte[] buf = new byte[1024];
            int ch = -1;
            while ((ch = is.read(buf)) != -1) {
                os.write(buf, 0, ch);
            }
            os.close();
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // On failure the partial file is deleted, but the path is still returned at the end.
            // Callers must check whether the file exists.
            attachFile.delete();
        } catch (IOException e) {
            e.printStackTrace();
            attachFile.delete();
        } finally {
            try {
                if (os != null) os.close();
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The connection is released in finally, whether or not the download succeeded.
            if (conn != null) conn.disconnect();
        }
        return attachPath;
    }

    /**
     * Same flow as downloadFile, except that key is prefixed to the local file name. For example,
     * key "u1" with "b.jpg" gives "u1b.jpg". Files are cached per key, so each key gets its own
     * copy.
     */
    public static String downloadFileData(String attachUrl, String path, String key) {
        // 判断sd卡
        String state = Environment.getExternalStorageState();
        String attachPath = null;
        // 存在sd卡
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 创建存放附件的路径
            attachPath = Config.ATTACH_PATH + path;
            dir(attachPath);
        }
        // 拼接本地文件名
        if (attachPath != null) {
            if (attachUrl.indexOf("?") > 0) {
                attachPath += File.separator + key + getFileName(attachUrl);
            } else {
                attachPath += File.separator + key + getlocalFileName(attachUrl);
            }
        }
        // 如果没有sd卡，将无法下载文件
        File attachFile = new File(attachPath);

        // 已存在的文件跳过，不再重复下载数据
        if (attachFile.exists()) {
            return attachPath;
        }
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(attachFile);
            URL url = new URL(attachUrl);
            // 让HttpURLConnection来处理Download
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();

            conn.connect();
            InputStream is = conn.getInputStream();

            byte[] buf = new byte[1024];
            int ch = -1;
            while ((ch = is.read(buf)) != -1) {
                os.write(buf, 0, ch);
            }
            os.close();
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            attachFile.delete();
        } catch (IOException e) {
            e.printStackTrace();
            attachFile.delete();
        }
        // After an IOException the partial file is deleted, yet this path is still returned.
        return attachPath;
    }


    /**
     * 获得存储的文件路径
     */
    public static String getFileName(String fileUrlString) {
        String filePath = "";
        if (isEmpty(fileUrlString)) {
            return filePath;
        }
        if (fileUrlString.indexOf("?") >= 0) {
            int startIndex = fileUrlString.lastIndexOf(File.separator) + 1;
            int endIndex = fileUrlString.indexOf("?");
            filePath = fileUrlString.substring(startIndex, endIndex);
        } else {
            // Without a '?', the whole input is returned unchanged, not just its last segment.
            filePath = fileUrlString;
        }

        return filePath;
    }

    /**
     * 获得存储的文件路径
     */
    public static String getlocalFileName(String fileUrlString) {
        if (isEmpty(fileUrlString)) {
            return "";
        }
        // When no separator exists, lastIndexOf gives -1, so startIndex is 0 and the whole string
        // is returned.
        int startIndex = fileUrlString.lastIndexOf(File.separator) + 1;
        fileUrlString = fileUrlString.substring(startIndex);
        return fileUrlString;
    }

    // 判断字符串是否为空
    public static boolean isEmpty(String str) {
        // Null, "", or a string of only spaces, tabs, CR and LF counts as empty. Other whitespace,
        // such as a form feed, counts as content.
        if (str == null || "".equals(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(Editable str) {
        // A null Editable throws here, because toString is called before the null check in the
        // String overload.
        return isEmpty(str.toString());
    }

    public static float fontSizeRate(int w, int h) {
        // The result is the width relative to 720 pixels; for example, w 1080 gives 1.5.
        float fontSize = w / 720f;
        return fontSize;
    }

    public static boolean toBool(String value) {
        boolean result = false;
        try {
            // The method returns true only for "true" in any letter case. Null and every other
            // string give false.
            result = Boolean.parseBoolean(value);
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * 保存bitmap
     *
     * @param name
     * @param bmp
     * @param quality 质量
     */
    public static void saveImage(String name, Bitmap bmp, int quality) throws IOException {
        // A null bitmap writes nothing; the parent directory is created before the file is opened.
        if (bmp == null) return;
        File dir = new File(getFileDirs(name));
        if (!dir.exists()) dir.mkdirs();
        BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(
                name));
        // The image is always written as JPEG with the given quality, whatever the file extension.
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, os);
        os.flush();
        os.close();
    }

    public static String getFileDirs(String name) {

        // The method returns the text before the last separator: "/sdcard/a/b.jpg" gives
        // "/sdcard/a". Empty input gives null.
        if (isEmpty(name)) return null;

        int end = name.lastIndexOf(File.separator);

        String dir = name.substring(0, end);
        return dir;
    }

    public static boolean reNamePath(String oldPath, String newPath) {
        File f = new File(oldPath);

        // Returns File.renameTo's own success flag; no exception is raised on failure.
        return f.renameTo(new File(newPath));
    }

    public static long getFileSize(String fileName) {
        long fSize = 0;
        if (!isEmpty(fileName)) {
            File f = new File(fileName);
            if (f != null && f.exists()) {
                fSize = f.length();
            }
            // The size is in whole kilobytes, truncated: 1,500 bytes gives 1. A missing file gives
            // 0.
            fSize = fSize / 1024;
        }
        return fSize;
    }

    /**
     * 根据指定的图像路径和大小来获取缩略图
     * 先按采样率读取图像，再将最长边缩放到不超过max。
     *
     * @param imagePath 图像的路径
     * @return 生成的缩略图
     */
    public static Bitmap getImageThumbnail(String imagePath, int max, int samp) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize decodes at reduced resolution: with samp 2, a 4000x3000 image decodes to
        // 2000x1500. With max 480, scaleImageSize then gives 480x360.
        options.inSampleSize = samp;
        bitmap = getBitmapByPath(imagePath, options);
        // A decode failure, such as a missing file or running out of memory, yields null.
        if (bitmap == null) {
            return null;
        }
        int temp[] = new int[2];
        temp[0] = bitmap.getWidth();
        temp[1] = bitmap.getHeight();

        int[] size = scaleImageSize(temp, max);
        bitmap = zoomBitmap(bitmap, size[0], size[1]);

        return bitmap;
    }

    public static Bitmap getBitmapByPath(String path) {
        return getBitmapByPath(path, null);
    }

    /**
     * Passing null opts decodes at full size with default options. Errors are printed and null is
     * returned.
     */
    public static Bitmap getBitmapByPath(String path, BitmapFactory.Options opts) {
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            File file = new File(path);
            fis = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(fis, null, opts);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                // If the file never opened, fis is null and close throws. The catch absorbs that
                // along with real close errors.
                fis.close();
            } catch (Exception ex) {

            }
        }
        return bitmap;
    }

    /**
     * 缩放图像
     *
     * @param bitmap 原图像
     * @param w      要缩放到的宽度
     * @param h      要缩放到的高度
     * @return 缩放过的图像
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        Bitmap bm = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Width and height are scaled independently. The aspect ratio is kept only when the
            // caller passes proportional sizes, as getImageThumbnail does.
            float scaleWidht = ((float) w / width);
            float scaleHeight = ((float) h / height);
            matrix.postScale(scaleWidht, scaleHeight);
            // createBitmap with filter true produces a new, smoothly resampled bitmap from the
            // full source area.
            bm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return bm;
    }

    /**
     * 自动缩放图像尺寸，将最长边缩放到maxs
     *
     * @param outsize 原始大小
     * @return 自动缩放后的大小
     */
    public static int[] scaleImageSize(int[] outsize, int maxs) {
        // When both sides already fit within maxs, the same array is returned, not a copy.
        if (outsize[0] <= maxs && outsize[1] <= maxs)
            return outsize;
        int maxSize = Math.max(outsize[0], outsize[1]);
        // Both sides are multiplied by maxs over the longer side, with the int cast truncating.
        // For example, 2000x1500 with maxs 480 gives a rate of 0.24 and the size 480x360.
        double rate = (double) maxs / (double) maxSize;
        outsize = new int[]{(int) (outsize[0] * rate), (int) (outsize[1]
                * rate)};
        return outsize;
    }

    public static void compressImage(String fileName, String uploadFilePath, int quality)
            throws IOException {
        // The file is decoded at half resolution, then its longest side is fitted to 480. If
        // decoding fails, saveImage receives null and writes nothing.
        Bitmap bmp = getImageThumbnail(fileName, 480, 2);

        Utils.saveImage(uploadFilePath, bmp, quality);
    }

}
