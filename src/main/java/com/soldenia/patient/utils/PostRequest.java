package com.soldenia.patient.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * Volley 请求：请求体是 JSON 文本 params，回复解析成 JSONObject 交给 listener。
 * A reply that is not a JSON object is a ParseError and goes to the error listener.
 */
class PostRequest extends Request<JSONObject> {

    private static final String PROTOCOL_CHARSET = "utf-8";

    private final String params;
    private final Response.Listener<JSONObject> listener;

    @SuppressWarnings("unchecked")
    PostRequest(int method, String url, String params, Response.Listener listener,
                Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // Volley caches by URL alone, and each post to a URL carries its own body.
        setShouldCache(false);
        this.params = params;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + PROTOCOL_CHARSET;
    }

    @Override
    public byte[] getBody() {
        if (params == null) {
            return null;
        }
        try {
            return params.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            return params.getBytes();
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
