/*
 * Password-change screen. edit() reads the old, new and repeated password, checks them locally and
 * asks MainPresenter to make the change. When a result arrives, bind() shows a message, marks the
 * user logged out, clears the stored user, opens the login screen and closes this activity.
 * presenter is created in initView, so edit() depends on initView having run first.
 */
package com.eltavel.yxhz.module.personal;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.presenter.MainPresenter;
import com.eltavel.yxhz.utils.ActivityStack;
import com.eltavel.yxhz.utils.JumpUtil;
import com.eltavel.yxhz.utils.UserManager;
import com.solvonex.ui.TitleBar;

public class PwdEditActivity extends BaseActivity<BaseResult> {


    MainPresenter presenter;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.etPwdOld)
    EditText etPwdOld;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etPwdRe)
    EditText etPwdRe;
    @BindView(R.id.btnEdit)
    Button btnEdit;


    @Override
    protected void initView() {
        presenter = new MainPresenter(this);
        titleBar.initGreenTheme().setTitle("修改密码")
                .setOnBackListener(view -> onBackPressed());
    }


    @Override
    public void bind(BaseResult bean) {
        showMsg("修改成功");
        // Both the login flag and the stored user are cleared before the jump, so the next screen
        // sees the user as logged out.
        Constant.isLogin = false;
        UserManager.getInstance().logout();
        JumpUtil.toLoginWithBackHome(this);
        ActivityStack.getActivityManager().finishActivity(this);
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_pwd_edit;
    }

    @OnClick(R.id.btnEdit)
    public void edit() {
        String pwdOld = etPwdOld.getText().toString();
        String pwd = etPwd.getText().toString();
        String pwdRe = etPwdRe.getText().toString();

        // Only the old password is checked for emptiness. The new pair is only compared with each
        // other, so "abc" against "abd" stops here and no request is sent.
        if (TextUtils.isEmpty(pwdOld)) {
            showMsg("请输入原密码");
            return;
        }
        if (!pwd.equals(pwdRe)) {
            showMsg("两次输入密码不一致");
            return;
        }
        presenter.pwdEdit(pwdOld, pwd);
    }
}
