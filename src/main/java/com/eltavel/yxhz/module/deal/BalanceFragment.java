/*
 * Shows the account balance and frozen balance, and lets the user open an exchange dialog when the
 * balance is positive. Data is reloaded every time the fragment resumes. Balance loading and
 * exchange requests both go through one DealPresenter, whose results come back to bind. A
 * SimpleBean updates the display and the cached balance; a BaseResult, the exchange outcome, shows
 * its message and triggers a reload.
 */
package com.eltavel.yxhz.module.deal;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.SimpleBean;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.dialog.BalanceExchangeDialog;
import com.eltavel.yxhz.presenter.DealPresenter;
import com.eltavel.yxhz.utils.JumpUtil;

/**
 * Description : 账户余额
 */
public class BalanceFragment extends BaseFragment {
    @BindView(R.id.tvFrozenBalance)
    TextView tvFrozenBalance;
    @BindView(R.id.tvBalance)
    TextView tvBalance;

    BalanceExchangeDialog dialog;
    DealPresenter presenter;
    /**
     * Parsed from the last loaded amount; it stays 0 until the first load, so exchange is refused
     * before data arrives.
     */
    double balance = 0d;

    public static BalanceFragment newInstance() {
        return new BalanceFragment();
    }

    @Override
    protected void initView() {
        presenter = new DealPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getData() {
        // The loading indicator shown here is hidden in complete().
        showLoading();
        presenter.dealBalance();
    }

    @OnClick(R.id.tvExchange)
    public void toExchangeRecord() {
        JumpUtil.toUbRecord(getActivity(), 2);
    }

    @OnClick(R.id.btnExchange)
    public void exchange() {
        // The dialog and its listener are created once and reused, so repeated taps do not stack
        // listeners.
        if (dialog == null) {
            dialog = new BalanceExchangeDialog(getContext());
            dialog.setListener(s -> {
                showLoading("正在兑换");
                presenter.exchangeCoin(s);
            });
        }
        // For example, an amount of "0.00" parses to 0 and shows the insufficient-balance message,
        // while "12.5" opens the dialog.
        if (balance > 0d) {
            dialog.show();
        } else {
            showMsg("余额不足");
        }
    }

    @Override
    public void onFragmentResume() {
        //界面显示的时候刷新一下
        getData();
        super.onFragmentResume();
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(Object o) {
        if (o instanceof SimpleBean) {
            SimpleBean simpleBean = (SimpleBean) o;
            tvBalance.setText(simpleBean.getAmount());
            tvFrozenBalance.setText(getString(R.string.param_frozen_balance, simpleBean.getFreeze_amount()));
            try {
                // Non-numeric text such as "" throws NumberFormatException and resets the cached
                // balance to 0, which blocks exchange.
                balance = Double.parseDouble(simpleBean.getAmount());
            } catch (NumberFormatException e) {
                balance = 0d;
            }
        } else if (o instanceof BaseResult) {
            showMsg(((BaseResult) o).getMsg());
            // Reloads after any exchange result, success or not, so the shown balance matches the
            // server.
            getData();
        }
    }
}
