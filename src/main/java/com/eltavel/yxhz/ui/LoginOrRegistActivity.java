/*
 * Activity with no layout of its own that only reacts to callbacks. onResponse logs each result
 * and reads its status field. onActivityResult logs the request code and, when request 30 returns
 * with anything but RESULT_CANCELED, shows a loading message.
 */
package com.eltavel.yxhz.ui;

import android.content.Intent;
import android.os.Bundle;

import com.eltavel.yxhz.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginOrRegistActivity extends BaseActivity {

    @Override
    public void onResponse(JSONObject result, int id) {
        super.onResponse (result, id);
        LogUtils.i ("=======" + result);

        try {
            // The status value is read but not kept; a missing or non-integer field only prints a
            // stack trace.
            result.getInt ("status");
        } catch (JSONException e) {
            e.printStackTrace ();
        }

    }

    @Override
    void onNoNetwork() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        LogUtils.i ("=======requestCode=========" + requestCode);
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == 89) {
                Integer.parseInt ("");
            }

            if (requestCode == 30) {
                showLoading ("登录中");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume ();
    }


}
