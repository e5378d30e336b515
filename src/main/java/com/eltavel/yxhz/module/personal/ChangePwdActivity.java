/*
 * Screen for changing the login password. onViewClicked checks the three entries and sends the old
 * and new password through ApiManager, passing this activity as the result callback. success then
 * drops the current session and opens the login screen.
 */
package com.eltavel.yxhz.module.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.base.BaseActivity;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.net.ApiManager;
import com.eltavel.yxhz.utils.ActivityStack;
import com.eltavel.yxhz.utils.UserManager;

import org.json.JSONObject;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etPwdOld)
    EditText etPwdOld;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etPwdRe)
    EditText etPwdRe;
    @BindView(R.id.btnRegister)
    Button btnRegister;

    @Override
    protected void initView() {
        tvTitle.setText("修改密码");
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void success(JSONObject jsonResult, int actionId) {
        showMsg("修改成功");
        // The login flag and the UserManager state are both cleared, so the user has to log in
        // again with the new password.
        Constant.isLogin = false;
        UserManager.getInstance().logout();
        Intent it = new Intent(ChangePwdActivity.this, LoginActivity.class);
        it.putExtra("icon_back", true);
        startActivity(it);
        ActivityStack.getActivityManager().finishActivity(this);
    }

    @OnClick({R.id.ivBack, R.id.btnRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRegister:
                String pwdOld = etPwdOld.getText().toString();
                String pwd = etPwd.getText().toString();
                String pwdRe = etPwdRe.getText().toString();
                // Only the old password must be non-empty. The two new entries are just compared
                // with each other, so for example "abc" and "abd" stop here with the mismatch
                // message.
                if (TextUtils.isEmpty(pwdOld)){
                    showMsg("请输入原密码");
                    return;
                }
                if (! pwd.equals(pwdRe)) {
                    showMsg("两次输入密码不一致");
                    return;
                }
                // The request is sent only after both checks pass. Its result comes back through
                // success with this activity as listener.
                ApiManager.getInstance().changePwd(this, this,pwdOld, pwd);

                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }
}
