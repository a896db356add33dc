/*
 * Runs one POST request off the UI thread and hands the response body to a listener on the UI
 * thread. Callers set the JSON body, the dialog text and the listener, then call execute with the
 * URL as the first parameter. onPreExecute shows a progress dialog, doInBackground sends the
 * request and reads the reply, and onPostExecute reports the result and dismisses the dialog. The
 * dialog is held in a static field, so every instance shows and dismisses the same one.
 */
package com.soldenia.patient.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.soldenia.patient.ui.view.dialog.MaterialProgressDialog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUtils extends AsyncTask<String, Void, String> {
    /**
     * Static, so it is shared by all instances: a later request can reuse a dialog that is still
     * showing, and any instance's dismissLoading closes it.
     */
    private static MaterialProgressDialog mProgressDialog;//请求进度条
    Context mContext;
    private String progressDesc;//进度条文字描述
    private boolean isShowDialog = true;//是否显示Dialog
    private HttpListener listener;
    /**
     * Set in doInBackground when the URL or the I/O fails, and read in onPostExecute. It is never
     * cleared, which fits AsyncTask allowing only one execute per instance.
     */
    boolean hasError = false;
    private String Json;//post请求的json字符串
    public HttpUtils(Context context) {
        this.mContext = context;
    }

    public String getProgressDesc() {
        return progressDesc;
    }

    public void setProgressDesc(String progressDesc, boolean isShowProgress) {
        this.progressDesc = progressDesc;
        isShowDialog = isShowProgress;
    }

    public void setHttpListener(HttpListener listener) {
        this.listener = listener;
    }

    public interface HttpListener {
        void onCompleted(String str, boolean hasError);
    }

    public String getJson() {
        return Json;
    }

    public void setJson(String json) {
        Json = json;
    }

    @Override
    protected String doInBackground(String... params) {
        // Only params[0] is used, as the URL. The body is written only when the JSON is non-null
        // and non-empty, and a bare POST is sent otherwise. Reply lines are appended without their
        // line breaks, so a two-line reply "a" and "b" comes back as "ab".
        String urlString = params[0];
        StringBuffer returnString = new StringBuffer();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            if (getJson()!= null && !getJson().equals("")) {
                connection.setDoOutput(true);
                OutputStream os = connection.getOutputStream();
                OutputStreamWriter writer =  new OutputStreamWriter(os,"utf-8");
                BufferedWriter bw = new BufferedWriter(writer);
                bw.write(getJson());
                bw.flush();
                bw.close();
                writer.close();
                os.close();
            }
            //获取结果
            inputStream = connection.getInputStream();
            inputStreamReader = new InputStreamReader(inputStream, "utf-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                returnString.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
        } catch (MalformedURLException e) {
            hasError = true;
            e.printStackTrace();
        } catch (IOException e) {
            hasError = true;
            Log.i("tag", e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (inputStreamReader != null) inputStreamReader.close();
                if (inputStream != null) inputStream.close();
            } catch (IOException ignored) {
            }
            if (connection != null) connection.disconnect();
            // 任何异常都返回已读取的内容
            return returnString.toString();
        }
    }

    @Override
    protected void onPreExecute() {
        if (isShowDialog) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.show();
            } else {
                mProgressDialog = UIUtil.showProgressDialog(mContext, mProgressDialog, progressDesc);
            }
        }
    }

    @Override
    protected void onPostExecute(String str) {
        super.onPostExecute(str);
        // On failure str holds whatever was read before the error, which may be empty. A listener
        // must be set before execute, because it is called with no null check, and it runs before
        // the dialog is dismissed.
        if (hasError)
            Toast.makeText(mContext, "请求失败" + str, Toast.LENGTH_SHORT).show();
        listener.onCompleted(str, hasError);
        dismissLoading();
    }

    /**
     * Dismiss the loading progress dialog
     *
     * @return the dialog is loading or not
     */
    public boolean dismissLoading() {
        boolean isLoading = false;
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            isLoading = true;
        }
        return isLoading;
    }
}
