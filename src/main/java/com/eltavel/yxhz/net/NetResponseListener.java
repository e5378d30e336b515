/*
 * Callback for BaseNetRequest results; onError defaults to doing nothing, so implementers need
 * only write onResponse.
 */
package com.eltavel.yxhz.net;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface NetResponseListener {
    void onResponse(JSONObject response, int requestType);

    default void onError(VolleyError error, int requestType) {
    }
}
