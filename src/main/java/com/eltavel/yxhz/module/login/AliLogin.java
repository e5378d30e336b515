package com.eltavel.yxhz.module.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Sign-in stand-in for the Alipay login step that LoginActivity starts for a result (RESULT_OK with
 * the extras "auth_code" and "user_id" would log in). The Alipay SDK is not part of this build, so
 * no authorisation can happen: it always answers RESULT_CANCELED, never signs anyone in, and
 * LoginActivity lets the user try again.
 */
public class AliLogin extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toast is shown before finish and stays visible after the activity closes.
        Toast.makeText(this, "支付宝登录不可用", Toast.LENGTH_SHORT).show();
        // LoginActivity treats anything but RESULT_OK as a failed attempt.
        setResult(RESULT_CANCELED);
        finish();
    }
}
