package com.eltavel.yxhz.module.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.eltavel.yxhz.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Sign-in stand-in for the WeChat login step that LoginActivity starts for a result (RESULT_OK with
 * the extra "code" would log in). It sends the SDK's auth request through MyApplication.wxApi(),
 * which reaches no WeChat on this build, and there is no WXEntryActivity to bring an answer back,
 * so it always answers RESULT_CANCELED: nobody is ever signed in, and LoginActivity lets the user
 * try again.
 */
public class WxLogin extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user's profile, not only the id.
        req.scope = "snsapi_userinfo";
        // state is returned with the answer, so the answer can be matched to this request.
        req.state = "login";
        // A false from sendReq is shown as WeChat not installed. Either way, the result is
        // RESULT_CANCELED.
        if (!MyApplication.getInstance().wxApi().sendReq(req)) {
            Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
