package com.eltavel.yxhz.base;

import com.android.volley.VolleyError;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.common.base.ResultCode;
import com.eltavel.yxhz.net.NetResponseListener;

import org.json.JSONObject;

/**
 * Base of the screens that ask the server through net/ApiManager: the layout, views, messages and
 * loading dialog are those of common.base.BaseActivity; an answer with error 0 goes to success,
 * any other is handled as there (fail).
 */
public abstract class BaseActivity extends com.eltavel.yxhz.common.base.BaseActivity<Object> implements NetResponseListener {

    /**
     * Checks the screen before an answer is handled.
     *
     * @return true: handle it  false: drop it
     */
    public boolean preHandlerUI() {
        return true;
    }

    public void success(JSONObject json, int id) {
    }

    protected void noNetworkRefresh() {
        hideLoading();
        showMsg(getString(R.string.noNetworkTip));
    }

    public void showProgress(String msg) {
        showLoading(msg);
    }

    public void dismissProgress() {
        hideLoading();
    }

    @Override
    public void onResponse(JSONObject json, int id) {
        if (isFinishing() || !preHandlerUI()) {
            return;
        }
        int error = json.optInt("error", ResultCode.ERROR);
        if (error == ResultCode.SUCCESS) {
            success(json, id);
        } else {
            fail(error, json.optString("msg"));
        }
    }

    @Override
    public void onError(VolleyError error, int id) {
        if (!isFinishing() && preHandlerUI()) {
            noNetworkRefresh();
        }
    }
}
