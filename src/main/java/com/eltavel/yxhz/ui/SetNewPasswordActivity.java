/*
 * Collects a new password twice and checks the pair when the complete button in the title bar is
 * tapped. Empty input shows 输入为空 and a mismatch shows a toast. Matching input shows the loading
 * dialog and logs the phone extra from the launching intent. onResponse closes that dialog for any
 * request id.
 */
package com.eltavel.yxhz.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.utils.LogUtils;

import org.json.JSONObject;

public class SetNewPasswordActivity extends BaseActivity {

    private LinearLayout backLayout;
    private LinearLayout completeLayout;
    private EditText newPasswordEdit; //新密码
    private EditText ensurePasswordEdit; //再次新密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("====onCreate======");
        setContentView(R.layout.activity_set_new_password);
        initViews();

    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.title_set_back);
        backLayout.setOnClickListener(this);//返回按钮

        completeLayout = (LinearLayout) findViewById(R.id.title_complete2);
        completeLayout.setOnClickListener(this);//完成按钮

        newPasswordEdit = (EditText) findViewById(R.id.new_pwd);//新密码输入框
        ensurePasswordEdit = (EditText) findViewById(R.id.ensure_pwd);//确认密码输入框
    }

    @Override
    public void onResponse(JSONObject entity, int requestId) {
        super.onResponse(entity, requestId);
        dismissLoadingDialog();
    }


    @Override
    void onNoNetwork() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_set_back://返回按钮
                super.onBackPressed();
                break;
            case R.id.title_complete2://完成按钮
                submitNewPassword();
                break;
        }
    }

    /**
     * 提交新密码
     */
    private void submitNewPassword() {
        //随意一方为空
        if (TextUtils.isEmpty(newPasswordEdit.getText()) || TextUtils.isEmpty(ensurePasswordEdit.getText())) {
            // TextUtils.isEmpty takes the Editable directly, so null and zero-length text are both
            // caught before any toString call.
            showToast("输入为空");
        } else {
            String newPassword = newPasswordEdit.getText().toString();//新密码
            String ensrePassword = ensurePasswordEdit.getText().toString();//确认密码

            //双方都有密码
            if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(ensrePassword)) {
                //双方密码一致
                if (newPassword.equals(ensrePassword)) {
                    // Only two non-empty, equal entries reach here, for example abc123 typed
                    // twice; String.equals makes the match case-sensitive.
                    showLoadingDialog("设置中");
                    // getStringExtra returns null when the launching intent has no phone extra,
                    // and that null is logged as the text null.
                    LogUtils.d(getIntent().getStringExtra("phone")+"电话加验证码");
                } else {
                    Toast.makeText(SetNewPasswordActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(SetNewPasswordActivity.this, "密码输入不正确", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
