/*
 * Collects a real name and ID number, checks them locally, and submits them together with the
 * login user name passed in through the intent. The request shows a progress dialog, which
 * preHandlerUI closes. success marks the current user as authenticated and returns result code 5
 * with isAuth set to 1 to the calling screen.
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
import com.eltavel.yxhz.net.ApiManager;
import com.eltavel.yxhz.utils.Validator;

import java.text.ParseException;

import org.json.JSONObject;

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIDNum)
    EditText etIDNum;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    private String userName;

    @Override
    protected void initView() {
        //上个页面传递过来的   登录用的用户名
        userName = getIntent().getStringExtra("user_name");
        tvTitle.setText("实名认证");
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void noNetworkRefresh() {

    }

    @Override
    public boolean preHandlerUI() {
        // Closes the progress dialog opened in send before the base class handles the response.
        dismissProgress();
        return super.preHandlerUI();
    }

    @Override
    public void success(JSONObject jsonResult, int actionId) {
        showMsg("认证成功");
        // Records the verified state on the cached user and also reports it to the caller through
        // the result intent.
        userinfo().setIsAuth(1);
        Intent data = new Intent();
        data.putExtra("isAuth", 1);
        setResult(5, data);
        finish();
    }

    @OnClick({R.id.ivBack, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                String name = etName.getText().toString();
                String IDNum = etIDNum.getText().toString();
                send(name, IDNum);
                break;
            case R.id.ivBack:
                onBackPressed();
                finish();
                break;
        }
    }


    private void send(String name, String IDNum) {

        // A name needs at least two characters, so "A" is rejected while any two-character entry
        // passes. Its content is not checked here.
        if (TextUtils.isEmpty(name) || name.length()<2) {
            showMsg("请输入正确的中文姓名");
            return;
        }

        // Only 15- or 18-character IDs reach the validator. A 17-character entry stops here.
        if (IDNum.length() != 18 && IDNum.length() != 15) {
            showMsg("请输入正确格式的身份证号码");
            return;
        }

        try {
            // Results 1 and 2 each block the request with their own message, and any other value
            // lets it proceed. If the validator throws ParseException, the trace is printed and
            // the request is still sent.
            int idstate = Validator.isValidIDCard(IDNum);
            if (idstate == 1) {
                showMsg("请输入正确格式的身份证号码");
                return;
            } else if (idstate == 2) {
                showMsg("无效的身份证号码");
                return;
            } 
        } catch (ParseException e) {
            e.printStackTrace();
        }

        showProgress("认证中...");
        ApiManager.getInstance().realNameYZ(this, this, name, IDNum,userName);
    }
}
