/*
 * Real-name verification screen. submit checks the entered name and ID number locally, then shows
 * a loading dialog that cannot be cancelled and asks MainPresenter to authenticate the current
 * user. The presenter reports back through complete, which hides the dialog, and through bind.
 * bind marks the cached user as authenticated, returns result code 5 with isAuth set to 1 to the
 * caller, and closes the screen.
 */
package com.eltavel.yxhz.module.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.MainPresenter;
import com.eltavel.yxhz.utils.Validator;
import com.solvonex.ui.TitleBar;

import java.text.ParseException;

public class AuthActivity extends BaseActivity<BaseResult> {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIDNum)
    EditText etIDNum;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    MainPresenter presenter;

    @Override
    protected void initView() {
        // The presenter is built here, so submit relies on initView having run first.
        titleBar.initGreenTheme().setTitle("实名认证").setOnBackListener(view -> onBackPressed());
        presenter = new MainPresenter(this);
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_auth;
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(BaseResult data) {
        showMsg("认证成功");
        userinfo().setIsAuth(1);
        Intent intent = new Intent();
        intent.putExtra("isAuth",1);
        setResult(5,intent);
        finish();
    }

    @OnClick(R.id.btnSubmit)
    public void submit() {
        String userName = etName.getText().toString();
        String cardId = etIDNum.getText().toString();
        // A name needs at least two characters, and an empty field fails the same check.
        if (TextUtils.isEmpty(userName) || userName.length() < 2) {
            showMsg("请输入正确的中文姓名");
            return;
        }

        // Only 15- or 18-character IDs pass this length check before the finer validation below.
        if (cardId.length() != 18 && cardId.length() != 15) {
            showMsg("请输入正确格式的身份证号码");
            return;
        }

        try {
            int result = Validator.isValidIDCard(cardId);
            // Validator codes 1 and 2 each stop submission with their own message; any other code
            // lets it continue.
            if (result == 1) {
                showMsg("请输入正确格式的身份证号码");
                return;
            } else if (result == 2) {
                showMsg("无效的身份证号码");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        showLoading("认证中...");
        // With cancel disabled, the dialog stays up until complete hides it.
        loadingCancelEnable(false);
        presenter.auth(userinfo().getUsername(), userName, cardId);

    }
}
