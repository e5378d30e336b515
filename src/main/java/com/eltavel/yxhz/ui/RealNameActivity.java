/*
 * Lets the user submit a real name and an ID card number for verification, or view them read-only
 * once the cached user already has an ID number. initView reads the cached UserInfo from
 * UserManager and decides whether the form is editable. onClick checks the inputs locally, then
 * sends them with the username and uid through ApiClient. onJsonResponse handles the reply; on
 * code 1 it writes the name and ID into the same UserInfo object, saves it through UserManager and
 * closes the screen.
 */
package com.eltavel.yxhz.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.manager.UserManager;
import com.eltavel.yxhz.util.IdCardUtils;
import com.eltavel.yxhz.util.Logger;
import com.eltavel.yxhz.net.ApiClient;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameActivity extends BaseActivity {
    private TextView title;
    private TextView suerTV;
    private EditText Ed_name;
    private EditText Ed_sfz;
    private LinearLayout title_other_back;
    /**
     * Cached user captured in initView; the response handler mutates and re-saves this same
     * object.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_other_game_name);
        title.setText("实名认证");
        suerTV = (TextView) findViewById(R.id.suerTV);
        suerTV.setOnClickListener(this);
        Ed_name = (EditText) this.findViewById(R.id.Ed_name);
        Ed_sfz = (EditText) this.findViewById(R.id.Ed_sfz);
        title_other_back = (LinearLayout) findViewById(R.id.title_other_back);
        title_other_back.setOnClickListener(this);
        userInfo = UserManager.getInstance().getUserInfo();
        // Already verified: fill both fields, block focus and clicks, and hide the submit button
        // so this screen cannot send a second request.
        if (!TextUtils.isEmpty(userInfo.getId_card())) {
            Ed_sfz.setText(userInfo.getId_card());
            Ed_name.setText(userInfo.getRealname());
            Ed_sfz.setClickable(false);
            Ed_name.setClickable(false);
            Ed_sfz.setFocusable(false);
            Ed_name.setFocusable(false);
            suerTV.setVisibility(View.GONE);
        }
    }

    @Override
    void onEmptyCallback() {

    }

    @Override
    public void onJsonResponse(JSONObject jo, int type) {
        super.onJsonResponse(jo, type);
        switch (type) {
            case 35: // 实名认证结果
                try {
                    Logger.log("testsfz", jo.toString());
                    // The server message is shown for success and failure alike; only code 1
                    // changes local state.
                    showToast(jo.getString("message"));
                    if (jo.getInt("code") == 1) {
                        userInfo.setIsAuth(1);
                        // Values are read from the fields when the reply arrives, not taken from
                        // the request that was sent.
                        userInfo.setRealname(Ed_name.getText().toString());
                        userInfo.setId_card(Ed_sfz.getText().toString());
                        UserManager.getInstance().saveUserInfo(userInfo);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_other_back:
                onBackPressed();
                break;
            case R.id.suerTV:
                String name = Ed_name.getText().toString();
                String sfz = Ed_sfz.getText().toString();
                // Username and uid come from UserManager again rather than from the userInfo
                // field.
                String username = UserManager.getInstance().getUserInfo().getUsername();
                String uid = UserManager.getInstance().getUserInfo().getId();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入正确的中文姓名");
                    break;
                }
                // Only the length is checked here; a one-character name gets the same message as
                // an empty one.
                if (name.length()<2){
                    showToast("请输入正确的中文姓名");
                    break;
                }
                // Only a minimum of 18 characters is enforced here, so a 17-character number stops
                // at this point; the real format check is IdCardUtils.validate below.
                if (sfz.length()<18){
                    showToast("请输入正确格式的身份证号码");
                    break;
                }

                try {
                    // 1：格式错误，2：号码无效
                    int result = IdCardUtils.validate(sfz);
                    // Results 1 and 2 end the click with a toast; any other result falls through
                    // to the request.
                    switch (result) {
                        case 1:
                            showToast("请输入正确格式的身份证号码");
                            return;
                        case 2:
                            showToast("无效的身份证号码");
                            return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The reply is handled by the real-name case of onJsonResponse.
                ApiClient.getInstance().realNameAuth(this, this, name, sfz, username, uid);
                break;

        }
    }
}
