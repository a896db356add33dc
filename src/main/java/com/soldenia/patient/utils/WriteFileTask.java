/*
 * Writes a Bitmap to mPath as PNG on a background thread, then reports success and the path to the
 * optional listener on the main thread. Any mData that is not a Bitmap writes nothing and reports
 * false.
 */
package com.soldenia.patient.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WriteFileTask extends AsyncTask<Void, Void, Boolean> {

    private String mPath;// 本地存储路径
    private Object mData;// 返回数据
    private OnDownloadListener mListener;

    public WriteFileTask(String mPath, Object mData,
                         OnDownloadListener listener) {
        super();
        this.mPath = mPath;
        this.mData = mData;
        this.mListener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean isSuccess = false;
        // Non-Bitmap data skips writing, so isSuccess stays false.
        if ((mData instanceof Bitmap)) {
            Bitmap bitmap = (Bitmap) mData;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect; the whole image is buffered
            // in memory before FileUtil.writeDisk stores it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            try {
                FileUtil.writeDisk(baos.toByteArray(), mPath);
                isSuccess = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (mListener != null) {
            // The listener is called for failures as well, with isSuccess false and the intended
            // path.
            mListener.afterDownload(result, mPath);
        }
    }

    public interface OnDownloadListener {
        /**
         * 文件写入完成后，调用此方法。
         *
         * @param isSuccess 写入是否成功
         * @param mPath     文件保存路径
         */
        public void afterDownload(boolean isSuccess, String mPath);
    }
}
