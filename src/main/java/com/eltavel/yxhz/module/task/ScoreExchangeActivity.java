/*
 * Lets the user exchange game points through TaskPresenter. initView shows the point and coin
 * balances from userinfo, keeps mScore as the ceiling for the amount field, and clamps that field
 * as the user types. exchange validates the field, asks for confirmation and sends the entered
 * amount to exchangeScore while a loading indicator shows. The presenter answers through bind,
 * which stores the new balances in userinfo, refreshes both labels and resets the ceiling, and
 * through complete, which hides the loading indicator.
 */
package com.eltavel.yxhz.module.task;

import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.ScoreBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.TaskPresenter;
import com.solvonex.ui.TitleBar;

public class ScoreExchangeActivity extends BaseActivity<ScoreBean> {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.etScore)
    EditText etScore;

    TaskPresenter presenter;
    String score;
    /**
     * Upper bound for the amount field; it stays 0 when the stored point balance is empty, so any
     * positive entry is then clamped to 0.
     */
    int mScore = 0;

    @Override
    protected void initView() {
        titleBar.initTransparentTheme().setTitle("积分兑换").setOnBackListener(v -> onBackPressed());
        presenter = new TaskPresenter(this);
        tvScore.setText(userinfo().getGame_point());
        tvCoin.setText(userinfo().getGame_coin());
        if (!TextUtils.isEmpty(userinfo().getGame_point()))
            mScore = Integer.parseInt(userinfo().getGame_point());
        etScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with mScore 50, typing 120 replaces the text with "50" and moves the
                // cursor to its end; setText re-enters this callback, which then stops because 50
                // is not above 50.
                if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString()) > mScore) {
                    etScore.setText(mScore + "");
                    etScore.setSelection(etScore.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.btnExchange)
    public void exchange() {
        if (validate()) {
            new AlertDialog.Builder(this)
                    .setMessage("确定兑换吗？")
                    .setPositiveButton("确定", (dialog, which) -> {
                                // Loading is shown with cancelling turned off; score is the
                                // trimmed text validate stored before the dialog opened, so edits
                                // made while the dialog is up are not sent.
                                loadingCancelEnable(false);
                                showLoading();
                                presenter.exchangeScore(score);
                                dialog.dismiss();
                            }
                    )
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    private boolean validate() {
        score = etScore.getText().toString().trim();
        if (TextUtils.isEmpty(score)) {
            // An empty field reuses the field's own hint as the prompt message.
            showMsg(etScore.getHint().toString());
            return false;
        }
        return true;
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(ScoreBean t) {
        userinfo().setGame_coin(t.getGame_coin());
        userinfo().setGame_point(t.getGame_point());
        tvScore.setText(userinfo().getGame_point());
        tvCoin.setText(userinfo().getGame_coin());
        // Refreshing the ceiling keeps the input clamp in step with the balance the presenter
        // returned.
        mScore = Integer.parseInt(userinfo().getGame_point());
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_score_exchange;
    }
}
