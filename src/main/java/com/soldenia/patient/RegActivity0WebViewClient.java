/*
 * Handles navigation in RegActivity0's web view: every link loads in the same view, and some URLs
 * end the screen or announce a finished payment. A URL with the .aspx return marker sends a
 * broadcast whose action depends on the activity's from field, so the screen that opened this one
 * can react. A return_url.php URL or the last marker finishes the activity. Load errors show
 * rl_img instead of the page.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soldenia.patient.huizhen.HzAddDoctorActivity;
import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.jiahao.JhZhuanjiadetail;
import com.soldenia.patient.utils.MyLogUtil;

class RegActivity0WebViewClient extends WebViewClient {
    final RegActivity0 activity;

    RegActivity0WebViewClient(RegActivity0 activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The URL is loaded before the checks, so the page still starts loading even if the
        // activity finishes right after.
        view.loadUrl(url);

        // 如果页面含有特定的url，则关闭
        if (url.contains("return_url.php")) {
            activity.finish();

            MyLogUtil.i("url失败----------", url);
        }

        // This branch only sends a broadcast and does not finish the activity; only the first and
        // last marker checks do that.
        if (url.contains("Alipay_Return.aspx")) {
            MyLogUtil.i("url成功----------", url);
            MyLogUtil.i("from----------", "" + activity.from);
            // No broadcast is sent when from is ZhuanjiaActivity, when from is null, or when from
            // matches none of the branches below.
            if (!"ZhuanjiaActivity".equals(activity.from)) {
                if ("ZhuanjiaDetailActivity1".equals(activity.from)) {
                    activity.sendBroadcast(new Intent("j4"));
                } else if (JhZhuanjiadetail.TAG.equals(activity.from)) {
                    activity.sendBroadcast(new Intent("j1"));
                } else if (JhTjwzActivityNew.TAG_PHONE.equals(activity.from)) {
                    activity.sendBroadcast(new Intent("j5"));
                } else if (JhTjwzActivityNew.TAG_JZ.equals(activity.from)) {
                    activity.sendBroadcast(new Intent("j6"));
                } else if (JhTjwzActivityNew.TAG_VIDEO.equals(activity.from)) {
                    activity.sendBroadcast(new Intent("j7"));
                } else if (HzAddDoctorActivity.class.getSimpleName().toString().equals(activity.from)) {
                    MyLogUtil.i("------RegActivity0 ----", "会诊支付完成 发送广播");
                    activity.sendBroadcast(new Intent("j8"));
                }
            }

        }

        if (url.contains("http://m.alipay.com/")) {
            activity.finish();
        }
        Log.v("url->", url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        activity.rl_img.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
    }
}
