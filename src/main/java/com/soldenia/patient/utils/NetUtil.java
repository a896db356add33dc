/*
 * Makes blocking HTTP calls over HttpURLConnection and reports connectivity from the application
 * context. get, post and postWithFile each get a configured connection from open, write any body
 * themselves, then pass it to read, which checks the status, reads the whole reply and
 * disconnects. When writing the body fails, the posting methods close their streams and disconnect
 * before rethrowing, because read is never reached on that path.
 */
package com.soldenia.patient.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.soldenia.patient.module.GlobalApplication;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * 网络状态和同步 HTTP 请求（HttpURLConnection，需在后台线程调用）。
 * The reply body comes back as bytes; an HTTP error status or a failed connection throws
 * IOException.
 */
public class NetUtil {

    /**
     * Milliseconds, used for both connect and read timeouts.
     */
    private static final int TIMEOUT = 15 * 1000;

    /**
     * 是否有可用的网络连接
     */
    @SuppressWarnings("deprecation")
    public static boolean netIsConnect() {
        // Uses the context kept in GlobalApplication.mContext, so no Activity is needed.
        ConnectivityManager cm = (ConnectivityManager) GlobalApplication.mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, counted as disconnected; isConnected also rejects a
        // network that is still connecting.
        return info != null && info.isConnected();
    }

    /**
     * GET
     */
    public static byte[] get(String url) throws IOException {
        HttpURLConnection connection = open(url);
        connection.setRequestMethod("GET");
        return read(connection);
    }

    /**
     * POST，params 是 JSON 文本，作为请求体
     */
    public static byte[] post(String url, String params) throws IOException {
        HttpURLConnection connection = open(url);
        connection.setRequestMethod("POST");
        // Sent even when params is null and no body is written.
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (params != null) {
            // Output is enabled only when there is a body; with params null the POST goes out
            // empty.
            connection.setDoOutput(true);
            OutputStream os = null;
            try {
                os = connection.getOutputStream();
                // Encoded as UTF-8 so non-ASCII JSON matches the charset declared above.
                os.write(params.getBytes("UTF-8"));
                os.flush();
                os.close();
            } catch (IOException e) {
                // Cleanup happens here because read, which normally disconnects, is not reached.
                closeQuietly(os);
                connection.disconnect();
                throw e;
            }
        }
        return read(connection);
    }

    /**
     * POST 上传文件：multipart/form-data，params 放在 "params" 字段，文件放在 "file" 字段
     */
    public static byte[] postWithFile(String url, String params, File file) throws IOException {
        // A random boundary makes it unlikely to appear inside the file bytes, which would cut the
        // part short.
        String boundary = UUID.randomUUID().toString();
        String end = "\r\n";
        HttpURLConnection connection = open(url);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = null;
        InputStream in = null;
        try {
            out = new DataOutputStream(connection.getOutputStream());
            if (params != null) {
                // Each part is "--" plus boundary and CRLF, its headers, a blank line, the
                // content, then CRLF.
                out.writeBytes("--" + boundary + end);
                out.writeBytes("Content-Disposition: form-data; name=\"params\"" + end);
                out.writeBytes("Content-Type: application/json; charset=utf-8" + end + end);
                out.write(params.getBytes("UTF-8"));
                out.writeBytes(end);
            }
            out.writeBytes("--" + boundary + end);
            // Written through getBytes UTF-8 because writeBytes keeps only the low byte of each
            // char and would mangle a non-ASCII file name.
            out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + end)
                    .getBytes("UTF-8"));
            out.writeBytes("Content-Type: application/octet-stream" + end + end);
            in = new FileInputStream(file);
            // The file is copied in 4096-byte chunks instead of being loaded whole.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // The closing delimiter is the boundary followed by "--".
            out.writeBytes(end + "--" + boundary + "--" + end);
            out.flush();
            out.close();
        } catch (IOException e) {
            closeQuietly(in);
            closeQuietly(out);
            connection.disconnect();
            throw e;
        }
        return read(connection);
    }

    /**
     * Close errors are swallowed so the original IOException is the one rethrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        // Each call goes to the server rather than an HTTP cache.
        connection.setUseCaches(false);
        return connection;
    }

    private static byte[] read(HttpURLConnection connection) throws IOException {
        try {
            // getResponseCode sends the request if needed; any status outside 200 to 299, e.g. 404
            // or 304, becomes an IOException with code and URL.
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + connection.getURL());
            }
            InputStream in = connection.getInputStream();
            byte[] data = FileUtil.readAll(in);
            in.close();
            return data;
        } finally {
            // Runs on success and on error, so the connection is let go either way.
            connection.disconnect();
        }
    }
}
