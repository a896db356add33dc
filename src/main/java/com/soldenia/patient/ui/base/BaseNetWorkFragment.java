/*
 * Fragment counterpart of the Volley-only base: requestPostAsyncRequest shows an optional progress
 * dialog through the fragment's mContext and queues a POST with a NetworkFragmentVolleyCallback.
 * That callback closes the dialog and forwards both responses and errors to the subclass's
 * networkCallBack. The fragment tracks no requests, and onDestroy only closes the dialog.
 */
package com.soldenia.patient.ui.base;

import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.view.dialog.MaterialProgressDialog;
import com.soldenia.patient.utils.UIUtil;
import com.soldenia.patient.utils.VolleyUtils;

public abstract class BaseNetWorkFragment extends BaseFragment {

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

    /**
     * Null until the first non-empty description, then shared by every request this fragment
     * makes.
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
        // A null or empty desc means no dialog, so the callback's dismissLoading does nothing.
        showLoading(desc);
        VolleyUtils.post(requestCode, url, params, new NetworkFragmentVolleyCallback(this));

    }

    /**
     * 网络请求完成后回调函数
     *
     * @param message message
     */
    protected abstract void networkCallBack(AsyncTaskMessage message);

    /**
     * The dialog is created once via UIUtil; later calls re-show that instance without passing the
     * new description.
     */
    public void showLoading(String desc) {
        if (desc != null && !"".equals(desc)) {
            if (mProgressDialog == null)
                mProgressDialog = UIUtil.showProgressDialog(mContext, mProgressDialog, desc);
            else
                mProgressDialog.show();
        }
    }

    /**
     * 关闭加载Dialog
     *
     * @return true 关闭   false 没有
     */
    public boolean dismissLoading() {
        // Returns true only if a showing dialog was closed; the dialog object is kept for later
        // requests.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Closes the dialog before the fragment's own teardown, so none stays on screen after the
        // fragment is gone.
        dismissLoading();
        super.onDestroy();
    }
}
