package com.eltavel.yxhz.net;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The JSON request BaseNetRequest posts and puts with: Volley's JsonObjectRequest sends only a JSON
 * body, this one sends the parameters given to setParams as a form body and reads a JSON answer.
 */
class ParamsJsonRequest extends JsonObjectRequest {
    private Map<String, String> params;

    ParamsJsonRequest(int method, String url, JSONObject jsonRequest,
                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // jsonRequest reaches the superclass, but getBody is overridden, so only the form
        // parameters are sent.
        super(method, url, jsonRequest, listener, errorListener);
    }

    void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public String getBodyContentType() {
        // This must name the same charset that getBody encodes with, or the server will decode the
        // form wrongly.
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    @Override
    public byte[] getBody() {
        // setParams must have been called before the request is queued, because Volley reads the
        // body from that map.
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // a value the screen does not have (e.g. no user id when logged out) is not sent,
                // as PostPackageData leaves empty values out of a GET's query
                if (entry.getValue() == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                // Both keys and values are URL-encoded: a space becomes + and & becomes %26, so a
                // value cannot break the form apart.
                body.append(URLEncoder.encode(entry.getKey(), getParamsEncoding())).append('=')
                        .append(URLEncoder.encode(entry.getValue(), getParamsEncoding()));
            }
            return body.toString().getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            // Volley's default params encoding is UTF-8, which every JVM supports.
            throw new RuntimeException(e);
        }
    }
}
