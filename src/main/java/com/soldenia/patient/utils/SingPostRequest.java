/*
 * Adds nothing to PostRequest: the constructor passes every argument through unchanged, so body,
 * content type and parsing are the same.
 */
package com.soldenia.patient.utils;

import com.android.volley.Response;

/**
 * VolleyUtils.singPost 的请求：同 PostRequest，回复交给不带请求码的 JsonResponseListener2。
 */
class SingPostRequest extends PostRequest {

    SingPostRequest(int method, String url, String params, Response.Listener listener,
                    Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
    }
}
