/*
 * Sends JSON requests through the app-wide Volley queue from MyApplication and hands each parsed
 * JSONObject or VolleyError to a NetResponseListener, along with the caller's requestType code.
 * Each start method builds one request, may tag it, and queues it. The callbacks log the URL and
 * the result. Cookie state flows through LocalConfig: startGetHeadRequest saves the server's
 * Set-Cookie value there, and the POST, GET, DELETE and PUT variants read it back into a Cookie
 * header. So the cookie-saving call has to complete before the others can carry the session.
 */
package com.eltavel.yxhz.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.common.base.LocalConfig;
import com.eltavel.yxhz.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseNetRequest {
    /**
     * Shared by all instances and set in two ways: by setCookie, or by a Set-Cookie header seen in
     * startGetHeadRequest, which stores it with newlines turned into semicolons.
     */
    private static String cookieFromResponse;

    /**
     * Replaces only the in-memory value; the copy in LocalConfig, which the request headers read,
     * stays as it was.
     */
    public static void setCookie(String cookie) {
        cookieFromResponse = cookie;
    }

    /**
     * Posts params through ParamsJsonRequest with no JSON body. requestType is passed back
     * unchanged so one listener can tell which call answered. With a null listener the request is
     * still sent, but its result is dropped.
     */
    public void startPostRequest(String url, final Map params, Object tag, final NetResponseListener listener, final int requestType) {
        ParamsJsonRequest jsonRequest = new ParamsJsonRequest(Request.Method.POST, url, null, //若向服务器传json数据，传入参数替换jsonRequest
                response -> {
                    // Success is logged only when a listener exists, while errors below are logged
                    // either way.
                    if (listener != null) {
                        LogUtils.e("成功 >>> " + url);
                        LogUtils.e("结果 >>> " + response);
                        listener.onResponse(response, requestType);
                    }
                },
                error -> {
                    LogUtils.e("错误 >>> " + url);
                    LogUtils.e("结果 >>> " + error.toString());
                    if (listener != null) {
                        listener.onError(error, requestType);
                    }
                }) {
            /**
             * Request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Volley asks for headers when it sends the request, so the cookie used is
                // whatever LocalConfig holds at that moment, not when this request was built.
                headers.put("Cookie", LocalConfig.getInstance().getCookie());
                return headers;
            }
        };
        // Parameters are attached before add(), so they are in place when a dispatcher thread
        // picks the request up.
        jsonRequest.setParams(params);
        // Sets a 20000 ms timeout, one retry and a multiplier of 1.0. DefaultRetryPolicy adds
        // timeout × multiplier on each retry, so the second try gets 40000 ms.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0f
        ));

        // params must be non-null, since toString() is called on it.
        LogUtils.e("send params : " + params.toString() + "url:+" + url);
        // A tag lets the caller cancel this request through the queue's cancelAll(tag).
        if (tag != null)
            jsonRequest.setTag(tag);
        MyApplication.getRequestQueue().add(jsonRequest);
    }

    /**
     * Same flow as startPostRequest but with no parameter map, so any query values must already be
     * in the url.
     */
    public void startGetRequest(String url, Object tag, final NetResponseListener listener, final int requestType) {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null, //若向服务器传json数据，传入参数替换jsonRequest
                response -> {
                    if (listener != null) {
                        LogUtils.e("成功 >>> " + url);
                        LogUtils.e("结果 >>> " + response);
                        listener.onResponse(response, requestType);
                    }
                },
                error -> {
                    LogUtils.e("错误 >>> " + url);
                    LogUtils.e("结果 >>> " + error.toString());
                    if (listener != null) {
                        listener.onError(error, requestType);
                    }
                }) {
            /**
             * Request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Cookie", LocalConfig.getInstance().getCookie());
                return headers;
            }
        };

        if (tag != null)
            jsonRequest.setTag(tag);
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0f
        ));
        MyApplication.getRequestQueue().add(jsonRequest);
    }

    /**
     * Picks up the session cookie. Unlike the other requests it sends no Cookie header of its own
     * and sets no retry policy, so Volley's defaults apply.
     */
    public void startGetHeadRequest(String url, final Object tag, final NetResponseListener listener, final int requestType) {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null, //若向服务器传json数据，传入参数替换jsonRequest
                response -> {
                    if (listener != null) {
                        LogUtils.e("成功 >>> " + url);
                        LogUtils.e("结果 >>> " + response);
                        listener.onResponse(response, requestType);
                    }
                },
                error -> {
                    LogUtils.e("错误 >>> " + url);
                    LogUtils.e("结果 >>> " + error.toString());
                    if (listener != null) {
                        listener.onError(error, requestType);
                    }
                }) {
            /**
             * Stores the session cookie sent by the server
             */
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    // If decoding throws, the cookie step below is skipped, but the body is still
                    // parsed by super.
                    String json = new String(response.data, "UTF-8");
                    Map<String, String> headers = response.headers;
                    if (headers.get("Set-Cookie") != null) {
                        cookieFromResponse = headers.get("Set-Cookie");
                        // A header value spread over lines, e.g. a=1, newline, b=2, is saved as
                        // a=1;b=2 so it can go back out as one Cookie header.
                        cookieFromResponse = cookieFromResponse.replace("\n", ";");
                        // Later getHeaders calls read this saved value back.
                        LocalConfig.getInstance().saveCookie(cookieFromResponse);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // super turns the body into the JSONObject passed to the success callback, or into
                // an error when the JSON is malformed.
                return super.parseNetworkResponse(response);
            }
        };

        if (tag != null)
            jsonRequest.setTag(tag);
        MyApplication.getRequestQueue().add(jsonRequest);
    }

    /**
     * Sends a DELETE with the saved cookie and Volley's default retry policy; there is no
     * parameter map, so any ids must be in the url.
     */
    public void startDeleteHeadRequest(String url, final Object tag, final NetResponseListener listener, final int requestType) {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.DELETE, url, null, //若向服务器传json数据，传入参数替换jsonRequest
                response -> {
                    if (listener != null) {
                        LogUtils.e("成功 >>> " + url);
                        LogUtils.e("结果 >>> " + response);
                        listener.onResponse(response, requestType);
                    }
                },
                error -> {
                    LogUtils.e("错误 >>> " + url);
                    LogUtils.e("结果 >>> " + error.toString());
                    if (listener != null) {
                        listener.onError(error, requestType);
                    }
                }) {
            /**
             * Request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Cookie", LocalConfig.getInstance().getCookie());
                return headers;
            }
        };

        if (tag != null)
            jsonRequest.setTag(tag);
        MyApplication.getRequestQueue().add(jsonRequest);
    }

    /**
     * PUT counterpart of startPostRequest: params go through setParams and the saved cookie is
     * sent, but no retry policy is set and params are not logged.
     */
    public void startPutHeadRequest(String url, final Map params, final Object tag, final NetResponseListener listener, final int requestType) {
        ParamsJsonRequest jsonRequest = new ParamsJsonRequest(Request.Method.PUT, url, null, //若向服务器传json数据，传入参数替换jsonRequest
                response -> {
                    if (listener != null) {
                        LogUtils.e("成功 >>> " + url);
                        LogUtils.e("结果 >>> " + response);
                        listener.onResponse(response, requestType);
                    }
                },
                error -> {
                    LogUtils.e("错误 >>> " + url);
                    LogUtils.e("结果 >>> " + error.toString());
                    if (listener != null) {
                        listener.onError(error, requestType);
                    }
                }) {
            /**
             * Request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Cookie", LocalConfig.getInstance().getCookie());
                return headers;
            }
        };
        // Attached before queueing, as in the POST case.
        jsonRequest.setParams(params);
        if (tag != null)
            jsonRequest.setTag(tag);
        MyApplication.getRequestQueue().add(jsonRequest);
    }
}
