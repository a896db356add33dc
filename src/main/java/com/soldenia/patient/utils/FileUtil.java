/*
 * Reads, writes, copies, deletes and downloads files, mostly under the external storage root.
 * readAll loads a whole stream into memory, and writeDisk creates missing parent folders before
 * overwriting. GetFileStr, copyFile and saveHttpFileToDisk each read through readAll and then
 * Base64-encode or call writeDisk. Streams opened here are closed in finally blocks. Errors are
 * printed and turned into empty text or no file, except in writeDisk and readAll, which pass
 * IOException up.
 */
package com.soldenia.patient.utils;

import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * SD 卡文件操作：项目目录、读写、复制、删除、下载
 */
public class FileUtil {

    /**
     * 文件内容的 Base64 文本（上传语音等附件用）；读不到时为 ""
     */
    public static String GetFileStr(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            // The whole file is held in memory before it is encoded.
            return Base64.encodeToString(readAll(in), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            close(in);
        }
    }

    /**
     * 删除 SD 卡根目录下的 path（path 以 / 开头，例如 ConstantUtil.DIR_DB_GETUI）
     */
    public static void delFileByPath(String path) {
        // The path is appended to the storage root as text, so it needs its own leading slash.
        // delete removes a directory only when that directory is empty.
        File file = new File(Environment.getExternalStorageDirectory() + path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 把网络文件 url 下载到本地 path，上级目录不存在时先建；失败时不留下半个文件
     */
    public static void saveHttpFileToDisk(String url, String path) {
        HttpURLConnection connection = null;
        InputStream in = null;
        File file = new File(path);
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both connecting and reading give up after 15 seconds, and a timeout arrives as an
            // IOException.
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(15 * 1000);
            in = connection.getInputStream();
            // The body is buffered completely before anything is written, and the delete in the
            // catch removes any file that writeDisk had begun.
            writeDisk(readAll(in), path);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            close(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 建好项目在 SD 卡上的目录（图片、语音、日志、缓存、下载），媒体和缓存目录放 .nomedia
     */
    public static void createProjectSdcardFile() {
        String root = Environment.getExternalStorageDirectory().getPath();
        String[] dirs = {ConstantUtil.DIR_PROJECT, ConstantUtil.DIR_LOADER, ConstantUtil.DIR_IMAGE,
                ConstantUtil.DIR_LOG, ConstantUtil.DIR_MEDIA, ConstantUtil.DIR_OTHER, ConstantUtil.DIR_DOWNLOAD};
        for (String dir : dirs) {
            // mkdirs creates missing parents too, so the order of the list doesn't matter, and
            // folders that already exist are left as they are.
            new File(root + dir).mkdirs();
        }
        String[] nomedia = {ConstantUtil.DIR_MEDIA_NOMEDIA, ConstantUtil.DIR_LOADER_NOMEDIA};
        for (String name : nomedia) {
            try {
                // An existing marker file is left alone; if its folder is missing, the IOException
                // is printed and the loop goes on.
                new File(root + name).createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 把 data 写入 path（覆盖），上级目录不存在时先建
     */
    public static void writeDisk(byte[] data, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing file before writing.
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
            out.flush();
        } finally {
            // close runs even when write throws, and the write error still propagates to the
            // caller.
            out.close();
        }
    }

    /**
     * 复制文件 from 到 to；失败时只打印
     */
    public static void copyFile(String from, String to) {
        InputStream in = null;
        try {
            in = new FileInputStream(from);
            writeDisk(readAll(in), to);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(in);
        }
    }

    /**
     * 把流读完（不关闭流）
     */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        // read returns -1 at the end of the stream. Only len bytes of each 4096-byte chunk are
        // copied, so a short final read adds no leftover bytes.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
