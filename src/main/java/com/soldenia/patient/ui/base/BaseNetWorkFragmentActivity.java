/*
 * Volley-only network base for BaseFragmentActivity screens. requestPostAsyncRequest shows an
 * optional progress dialog and queues a POST with a NetworkFragmentActivityVolleyCallback, which
 * closes the dialog and forwards both success and error messages to networkCallBack. Every exit
 * path it overrides, including onBackPressed, OnBackPressedSelectCar and onDestroy, closes the
 * dialog before running the parent's version.
 */
package com.soldenia.patient.ui.base;

import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.view.dialog.MaterialProgressDialog;
import com.soldenia.patient.utils.UIUtil;
import com.soldenia.patient.utils.VolleyUtils;

public abstract class BaseNetWorkFragmentActivity extends BaseFragmentActivity {

    protected static final int REQUEST_CODE_1 = 0x1;
    protected static final int REQUEST_CODE_2 = 0x2;
    protected static final int REQUEST_CODE_3 = 0x3;
    protected static final int REQUEST_CODE_4 = 0x4;
    protected static final int REQUEST_CODE_5 = 0x5;
    protected static final int REQUEST_CODE_6 = 0x6;

    /**
     * Null until the first non-empty description, then reused by every later request.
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
        showLoading(desc);
        // The callback reaches dismissLoading and networkCallBack directly because it sits in the
        // same package.
        VolleyUtils.post(requestCode, url, params, new NetworkFragmentActivityVolleyCallback(this));

    }

    /**
     * 网络请求完成后回调函数
     *
     * @param message message
     */
    protected abstract void networkCallBack(AsyncTaskMessage message);

    /**
     * Creates the dialog once via UIUtil; later calls only re-show it without passing the new
     * text.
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
        dismissLoading();
        super.onBackPressed();
    }

    @Override
    protected void OnBackPressedSelectCar() {
        // Closes the dialog before the parent's version of this alternate back path runs.
        dismissLoading();
        super.OnBackPressedSelectCar();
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
    final boolean dismissLoading() {
        // Package-private and final, so only classes in this package, such as the Volley callback,
        // can call it and subclasses cannot replace it; it returns true only when a showing dialog
        // was closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            return true;
        }
        return false;
    }

}
