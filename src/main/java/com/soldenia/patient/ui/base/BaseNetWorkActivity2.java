/*
 * Base activity for screens that only send Volley POSTs. requestPostAsyncRequest shows the
 * optional progress dialog and queues the request with a NetworkActivity2VolleyCallback, which on
 * either success or error closes the dialog and calls networkCallBack. Unlike BaseNetWorkActivity
 * it keeps no task map and cancels nothing; back press and destroy only close the dialog.
 */
package com.soldenia.patient.ui.base;

import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.view.dialog.MaterialProgressDialog;
import com.soldenia.patient.utils.UIUtil;
import com.soldenia.patient.utils.VolleyUtils;

public abstract class BaseNetWorkActivity2 extends BaseActivity {

    protected static final int REQUEST_CODE_1 = 0x1;
    protected static final int REQUEST_CODE_2 = 0x2;
    protected static final int REQUEST_CODE_3 = 0x3;
    protected static final int REQUEST_CODE_4 = 0x4;
    protected static final int REQUEST_CODE_5 = 0x5;
    protected static final int REQUEST_CODE_6 = 0x6;
    protected static final int REQUEST_CODE_7 = 0x7;
    protected static final int REQUEST_CODE_8 = 0x8;
    protected static final int REQUEST_CODE_9 = 0x9;
    protected static final int REQUEST_CODE_10 = 0xa;
    protected static final int REQUEST_CODE_11 = 0xb;
    protected static final int REQUEST_CODE_12 = 0xc;
    protected static final int REQUEST_CODE_13 = 0xd;

    /**
     * A single dialog shared by all requests, null until the first call with a non-empty
     * description.
     */
    protected MaterialProgressDialog mProgressDialog;
    /**
     * post请求
     */
    private static final Integer REQUEST_TYPE_POST = 1;
    /**
     * get请求
     */
    private static final Integer REQUEST_TYPE_GET = 2;

    /**
     * post请求
     *
     * @param requestCode 请求码
     * @param desc        进度条显示内容
     * @param url         url
     * @param params      参数
     */
    protected void requestPostAsyncRequest(int requestCode, String desc, String url,
                                           String params) {
        // With a null or empty desc no dialog appears, and the callback's dismissLoading then
        // finds nothing to close.
        showLoading(desc);
        VolleyUtils.post(requestCode, url, params, new NetworkActivity2VolleyCallback(this));

    }

    /**
     * 网络请求完成后回调函数
     *
     * @param message message
     */
    protected abstract void networkCallBack(AsyncTaskMessage message);

    /**
     * The first call creates the dialog through UIUtil, and later calls only show the existing one
     * without its new text.
     */
    public void showLoading(String desc) {
        if (desc != null && !"".equals(desc)) {
            if (mProgressDialog == null)
                mProgressDialog = UIUtil.showProgressDialog(mContext, mProgressDialog, desc);
            else mProgressDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes any visible dialog before the activity leaves.
        dismissLoading();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }

    /**
     * 关闭加载Dialog
     *
     * @return true 关闭   false 没有
     */
    public boolean dismissLoading() {
        // Returns true only if a showing dialog was closed; the object is kept for reuse by
        // showLoading.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            return true;
        }
        return false;
    }

}
