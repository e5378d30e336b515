/*
 * Shows one rebate application in one of two modes chosen by the flag extra: "apply" fills an
 * editable form from the launching Intent, and any other value shows a read-only result page. In
 * apply mode, submit sends the form through ApiClient.applyRebate behind a small loading dialog;
 * the reply is handled in onNetResponse under flag 31, which on code 1 sets two AppState flags and
 * closes the screen. Clicks in both modes go through one onClick switch, and both modes can open
 * KeFuActivity. When BaseActivity finds no network on resume, onNoNetwork shows a retry panel that
 * reopens this screen.
 */
package com.eltavel.yxhz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltavel.yxhz.AppState;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.utils.UserManager;
import com.eltavel.yxhz.net.ApiClient;
import com.eltavel.yxhz.util.NetworkUtils;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返利申请
 */
public class ApplyRebateActivity extends BaseActivity {

    private LinearLayout titleBack;
    private TextView titleText;

    private ScrollView applyContainer;
    private LinearLayout resultContainer;

    private FrameLayout tipContainer;

    private Button backButton;
    private Button submitButton;
    private Button kefuButton;
    private Button resultKefuButton;

    private TextView tip2Text, tip3Text;

    // apply
    private TextView gameNameText, applyAccountText, chargeMoneyText, gameAreaText;
    private EditText roleNameInput, roleIdInput, roleServerInput, remarkInput;
    private PopupWindow areaPopup;
    private TextView chargeTimeText;
    private ImageView openCloseImage, flagImage;
    private String totalMoney; // 充值金额
    private String gameName;
    private String gameId;
    /**
     * Read from the type extra, 0 when absent, and sent unchanged with the application.
     */
    private int rebateType;
    /**
     * Taken from the serverName extra at setup; this stored value, not the text of
     * roleServerInput, is what submit sends.
     */
    private String serverName;
    /**
     * Charge time as a string of seconds since the epoch, from the date extra.
     */
    private String applyDate;

    // result
    private TextView resultGameName, resultApplyAccount, resultChargeMoney, resultGameArea, resultRoleName,
            resultApplyTime, resultApplyRemark, resultPayState, resultPayRemark, resultReturnMoney, resultChargeTime;

    private void initViews() {
        Intent intent = getIntent();
        // Decides the mode below; only the exact string apply selects the form, so a missing extra
        // shows the result page.
        String flag = intent.getStringExtra("flag");

        titleBack = (LinearLayout) findViewById(R.id.title_other_back);
        applyContainer = (ScrollView) findViewById(R.id.apply_container);
        resultContainer = (LinearLayout) findViewById(R.id.result_container);

        titleBack.setOnClickListener(this);
        resultContainer.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_other_game_name);
        titleText.setText("申请详情");

        if ("apply".equals(flag)) {
            applyContainer.setVisibility(View.VISIBLE);
            resultContainer.setVisibility(View.GONE);
            // 申请界面
            gameNameText = (TextView) findViewById(R.id.game_name);
            applyAccountText = (TextView) findViewById(R.id.apply_account);
            chargeMoneyText = (TextView) findViewById(R.id.charge_money);
            chargeTimeText = (TextView) findViewById(R.id.charge_time);
            gameAreaText = (TextView) findViewById(R.id.game_area);
            flagImage = (ImageView) findViewById(R.id.flag_img);
            roleNameInput = (EditText) findViewById(R.id.role_name);
            roleIdInput = (EditText) findViewById(R.id.role_id);
            roleServerInput = (EditText) findViewById(R.id.role_server);
            remarkInput = (EditText) findViewById(R.id.remark);
            submitButton = (Button) findViewById(R.id.submit);
            kefuButton = (Button) findViewById(R.id.connect_kefu);

            submitButton.setOnClickListener(this);
            gameAreaText.setOnClickListener(this);
            flagImage.setOnClickListener(this);
            kefuButton.setOnClickListener(this);

            // Apply mode reads the keys total, gamename, gameid, date and type, while the result
            // page below reads its own set of keys.
            totalMoney = intent.getStringExtra("total");
            gameName = intent.getStringExtra("gamename");
            gameId = intent.getStringExtra("gameid");
            applyDate = intent.getStringExtra("date");
            rebateType = intent.getIntExtra("type", 0);

            gameNameText.setText(gameName);
            applyAccountText.setText(intent.getStringExtra("username"));

            // The yuan suffix is added only for display; the raw string stays in totalMoney.
            chargeMoneyText.setText(totalMoney + "元");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
            // The date extra holds seconds and SimpleDateFormat takes milliseconds, hence the
            // times 1000: a value of 60 becomes 60000 ms. Long.valueOf throws if the extra is
            // missing or not a decimal number, so the launching screen has to supply it.
            String creat_time = df.format(Long.valueOf(applyDate) * 1000l);
            chargeTimeText.setText(creat_time);

            // The same serverName extra is kept for submit and prefilled into roleServerInput,
            // while roleName and roleId only prefill their inputs.
            serverName = this.getIntent().getStringExtra("serverName") + "";
            roleNameInput.setText(this.getIntent().getStringExtra("roleName") + "");
            roleIdInput.setText(this.getIntent().getStringExtra("roleId") + "");
            roleServerInput.setText(this.getIntent().getStringExtra("serverName") + "");
        } else {
            applyContainer.setVisibility(View.GONE);
            resultContainer.setVisibility(View.VISIBLE);
            // 申请结果界面
            tip2Text = (TextView) findViewById(R.id.tip_2);
            tip3Text = (TextView) findViewById(R.id.tip_3);
            tipContainer = (FrameLayout) findViewById(R.id.tip_container);
            openCloseImage = (ImageView) findViewById(R.id.open_close_btn);
            resultGameName = (TextView) findViewById(R.id.result_game_name);
            resultApplyAccount = (TextView) findViewById(R.id.result_apply_account);
            resultChargeMoney = (TextView) findViewById(R.id.result_charge_money);
            resultReturnMoney = (TextView) findViewById(R.id.result_return_money);
            resultChargeTime = (TextView) findViewById(R.id.result_charge_time);
            resultGameArea = (TextView) findViewById(R.id.result_game_area);
            resultRoleName = (TextView) findViewById(R.id.result_role_name);
            resultApplyTime = (TextView) findViewById(R.id.result_apply_time);
            resultApplyRemark = (TextView) findViewById(R.id.result_apply_remark);
            resultPayState = (TextView) findViewById(R.id.result_pay_state);
            resultPayRemark = (TextView) findViewById(R.id.result_pay_remark);
            backButton = (Button) findViewById(R.id.back_btn);
            resultKefuButton = (Button) findViewById(R.id.result_connect_kefu);

            openCloseImage.setOnClickListener(this);
            backButton.setOnClickListener(this);
            tipContainer.setOnClickListener(this);
            resultKefuButton.setOnClickListener(this);

            resultGameName.setText(intent.getStringExtra("gameName"));
            resultApplyAccount.setText(intent.getStringExtra("account"));
            resultChargeMoney.setText(intent.getStringExtra("amount") + "元");
            resultReturnMoney.setText(intent.getStringExtra("returnMoney"));
            resultChargeTime.setText(intent.getStringExtra("chargeTime"));
            resultGameArea.setText(intent.getStringExtra("server"));
            resultRoleName.setText(intent.getStringExtra("roleName"));

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
            // createTime is also seconds since the epoch, with the same conversion and the same
            // parse rule as the date extra, but shown with the time of day.
            String creat_time = df.format(Long.valueOf(intent.getStringExtra("createTime")) * 1000l);
            resultApplyTime.setText(creat_time);

            resultApplyRemark.setText(intent.getStringExtra("applyRemarks"));

            // Status 1 shows pending, 2 shows success, and any other value, including a missing
            // extra, shows failure.
            String status = intent.getStringExtra("status");
            if ("1".equals(status)) {
                resultPayState.setText("待处理");
            } else if ("2".equals(status)) {
                resultPayState.setText("返利成功");
            } else {
                resultPayState.setText("返利失败");
            }
            resultPayRemark.setText(intent.getStringExtra("rebateMarks"));

        }
    }

    @Override
    public void onNetResponse(JSONObject object, int flag) {
        super.onNetResponse(object, flag);
        // Closed first so the submit dialog goes away for any flag and any reply code.
        dismissSmallLoadingDialog();
        switch (flag) {
            case 31:
                try {
                    // Code 1 marks the application as accepted, sets both shared AppState flags
                    // and closes the form; any other code shows the server's message and leaves
                    // the form open so it can be sent again.
                    if (object.getInt("code") == 1) {
                        showToast("已经提交申请");
                        AppState.rebateApplied = true;
                        AppState.refreshNeeded = true;
                        finish();
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    // A reply without code, or a rejected one without message, is only logged; the
                    // dialog is already closed.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    void onNoNetwork() {
        // Called by BaseActivity.onResume when offline; this screen leaves its containers as they
        // are and only shows the retry panel.
        final LinearLayout noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_container);
        noNetworkLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    noNetworkLayout.setVisibility(View.GONE);
                    // The relaunch copies the original Intent, so this screen starts again with the
                    // extras it was opened with.
                    startActivity(new Intent(getIntent()));
                    finish();
                } else {
                    noNetworkLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Built before the switch so both support buttons can share it; the other cases leave it
        // unused.
        Intent intent = new Intent(context, KeFuActivity.class);
        // Each case is reached only from views registered in the matching mode, so the apply-mode
        // fields are set in the submit case and the tip views are set in the toggle case.
        switch (v.getId()) {
            case R.id.title_other_back:
                onBackPressed();
                break;
            case R.id.game_area:
            case R.id.flag_img:
                // 选择区服
                // Nothing loads a list of areas to build the popup from, so the tap shows nothing.
                if (areaPopup == null) {
                    break;
                }
                areaPopup.showAsDropDown(gameAreaText);
                // The arrow flips up only when the popup actually shows.
                if (areaPopup.isShowing()) {
                    flagImage.setImageResource(R.mipmap.select_area_up);
                }
                break;
            case R.id.submit:
                // 提交申请
                String roleName = roleNameInput.getText().toString().trim();
                String roleCode = roleIdInput.getText().toString().trim();
                String remark = remarkInput.getText().toString();
                // The server id comes from the serverid extra, not from any input.
                String serverId = this.getIntent().getStringExtra("serverid") + "";
                // Checked before the dialog, so a tap while offline sends nothing and leaves no
                // dialog open.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast("无网络连接，请检查");
                    return;
                }
                // The dialog is closed by onNetResponse, or by BaseActivity.onError when the
                // request fails.
                showSmallLoadingDialog("数据提交中...");
                // User id and name come from UserManager's current user record, which therefore
                // has to be present when submit is tapped.
                ApiClient.getInstance().applyRebate(ApplyRebateActivity.this, context, UserManager.getInstance().getUserInfo().getId(), UserManager.getInstance().getUserInfo().getUsername(), rebateType,
                        serverName, roleName, roleCode, gameId, remark,serverId
                );
                break;
            case R.id.connect_kefu:
                startActivity(intent);
                break;
            case R.id.tip_container:
            case R.id.open_close_btn:
                // The visibility of tip_2 stands for both tips: tapping the box or the arrow hides
                // both when they are shown and shows both when they are hidden, flipping the arrow
                // image to match.
                if (tip2Text.getVisibility() == View.VISIBLE) {
                    openCloseImage.setImageResource(R.mipmap.rebate_guide_down);
                    tip2Text.setVisibility(View.GONE);
                    tip3Text.setVisibility(View.GONE);
                } else {
                    openCloseImage.setImageResource(R.mipmap.rebate_guide_up);
                    tip2Text.setVisibility(View.VISIBLE);
                    tip3Text.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.result_connect_kefu:
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the content so the window pans, keeping the focused input above the soft
        // keyboard instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_apply_rebate);

        // initViews looks up views and reads the Intent, so it runs after setContentView.
        initViews();
    }
}
