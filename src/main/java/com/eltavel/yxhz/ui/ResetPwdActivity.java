/*
 * Changes the logged-in user's password. onClick checks that all three fields are filled, that the
 * new password and its confirmation match, and that the network is available. It then sends the
 * username, old password, new password and user id from UserManager through ApiClient. onResponse
 * shows a fixed success toast and closes on code 1; otherwise it shows the server message.
 */
package com.eltavel.yxhz.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltavel.yxhz.net.ApiClient;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.utils.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPwdActivity extends BaseActivity {
    private TextView title;
    private Button btn_summit;
    private LinearLayout title_other_back;
    private EditText original_pwd,new_pwd,verify_new_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        initView();
    }

    private void initView() {
        btn_summit = (Button) findViewById(R.id.btn_summit);
        btn_summit.setOnClickListener(this);

        title_other_back= (LinearLayout) findViewById(R.id.title_other_back);
        title_other_back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title_other_game_name);
        title.setText("修改密码");

        original_pwd = (EditText) findViewById(R.id.original_pwd);
        new_pwd = (EditText) findViewById(R.id.new_pwd);
        verify_new_pwd = (EditText) findViewById(R.id.verify_new_pwd);
    }
    @Override
    public void onResponse(JSONObject jo, int type) {
        super.onResponse(jo, type);
        switch (type) {
            case 14: // 修改密码结果
                try {
                    // Only code 1 counts as success; any other code shows the server-supplied
                    // message and keeps the screen open.
                    if (jo.getInt("code") == 1) {
                        showToast("修改密码成功");
                        finish();

                    }else {
                        showToast(jo.getString("message"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
        }
        // Called for every reply, so the loading dialog also closes after failures and JSON
        // errors.
        dismissLoading();
    }

    @Override
    void onNoNetwork() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_other_back:
                onBackPressed();
                break;
            case R.id.btn_summit:
                // Checks run in order: old password, then both new fields, then equality. The
                // first failure returns with a toast.
                if (TextUtils.isEmpty(original_pwd.getText().toString())) {
                    showToast("原密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(new_pwd.getText().toString())||TextUtils.isEmpty(verify_new_pwd.getText().toString())) {
                    showToast("新密码不能为空");
                    return;
                }
                // Only the new password and its confirmation are compared; an unchanged password
                // passes locally.
                if (!new_pwd.getText().toString().equals(verify_new_pwd.getText().toString())) {
                    showToast("密码不一致");
                    return;
                }
                // Without a network no request is sent and no loading dialog is shown.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    showLoading("密码修改中...");
                    ApiClient.getInstance().changePassword(this, this, UserManager.getInstance().getUserInfo().getUsername(), original_pwd.getText().toString(),new_pwd.getText().toString(),UserManager.getInstance().getUserInfo().getId());
                }else{
                    Toast.makeText(context, "无网络，请检查", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
