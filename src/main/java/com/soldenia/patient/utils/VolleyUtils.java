/*
 * Thin wrappers that build Volley requests and hand them to GlobalApplication.executeRequest. Each
 * call pairs a response listener with an error listener that both report to the same caller
 * callback. POST variants deliver results as AsyncTaskMessage through VolleyCallBlack, while get
 * delivers the raw string or VolleyError through VolleyCallBlackGet.
 */
package com.soldenia.patient.utils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.module.GlobalApplication;

public class VolleyUtils {
    /**
     * This queue is created when the class loads, so GlobalApplication.mContext must be set before
     * first use.
     */
    private static final RequestQueue mQueue = Volley.newRequestQueue(GlobalApplication.mContext);

    public static void StringPost(String url,VolleyCallBlack callBlack){
        GlobalApplication.executeRequest(new StringRequest(Request.Method.POST,url,new StringResponseListener(callBlack),new ErrorResponseListener(callBlack)));
    }

    public static void post(int id,String url,String params, VolleyCallBlack callBlack){
        // The id is given to both listeners, so a caller sharing one callback across requests can
        // tell their responses apart.
        GlobalApplication.executeRequest(new PostRequest(Request.Method.POST,url,params,new JsonResponseListener(id,callBlack),new VolleyErrorMessageListener(id,callBlack)));
    }

    public static void singPost(String url,String params, VolleyCallBlack callBlack){
        GlobalApplication.executeRequest(new SingPostRequest(Request.Method.POST,url,params,new JsonResponseListener2(callBlack),new ErrorResponseListener(callBlack)));
    }

    public static void get(String url, VolleyCallBlackGet callBlackGet){
        // The two-argument StringRequest constructor issues a GET.
        GlobalApplication.executeRequest(new StringRequest(url,new StringResponseListener2(callBlackGet),new VolleyErrorCallbackListener(callBlackGet)));
    }

    public interface VolleyCallBlack {
        void onErrorResponse(AsyncTaskMessage asyncTaskMessage);
        void onResponse(AsyncTaskMessage asyncTaskMessage);
    }

    public interface VolleyCallBlackGet{
        void onErrorResponse(VolleyError message);
        void onResponse(String message);
    }
}
