/*
 * Shows a recharge order for a game item, lets the user pick a payment method, and asks the
 * presenter to create the order. initView parses the JSON in the params extra into a GMPayBean,
 * takes the game name from the name extra, and fills the labels. Checking a radio button stores
 * that button's tag in payType. pay sends the bean's parameters through MainPresenter.gmRecharge,
 * which reports back through prepare, complete, fail and bind, and bind then finishes the payment
 * according to payType. payResult separately shows the outcome carried by an EventType.Message
 * posted on EventBus.
 */
package com.eltavel.yxhz.module.function;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.EventType;
import com.eltavel.yxhz.bean.GMPayBean;
import com.eltavel.yxhz.bean.PayResult;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.MainPresenter;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.utils.PayUtil;
import com.eltavel.yxhz.utils.Util;
import com.google.gson.Gson;
import com.solvonex.ui.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GMPayActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvGamename)
    TextView tvGamename;
    @BindView(R.id.tvProduct)
    TextView tvProduct;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.panelPay)
    RadioGroup rg;
    @BindView(R.id.rbUb)
    RadioButton rbUb;

    /**
     * Holds the checked button's tag, which bind compares with zfb, wx and ptb. It stays empty
     * until a button is checked, and pay refuses to continue while it is empty.
     */
    String payType = "";

    @Override
    protected void initView() {
        titleBar.initGreenTheme().setTitle("GM充值").setOnBackListener(v -> onBackPressed());
        presenter = new MainPresenter(this);
        String params = getIntent().getStringExtra("params");
        // Without params there is no order to show, so the screen closes, and the return stops the
        // rest of setup from parsing a missing value.
        if (TextUtils.isEmpty(params)) {
            showMsg("未获取到相关参数");
            onBackPressed();
            return;
        }
        LogUtils.e("params >>> " + params);
        bean = new Gson().fromJson(params, GMPayBean.class);
        // The game name comes from a separate extra and overwrites whatever the JSON held.
        bean.setGame_name(getIntent().getStringExtra("name"));
        int textColor = Color.parseColor("#ff9a4a");
        // Each label is a formatted string resource in which Util.textSomeStyle colors the
        // inserted value. The account gets one color, the game, product and description share a
        // second, and the amount uses a third.
        String tempAccount = getString(R.string.param_gm_account, bean.getUsername());
        tvAccount.setText(Util.textSomeStyle(tempAccount, bean.getUsername(), textColor));
        int textColor2 = Color.parseColor("#2d689b");
        String tempGamename = getString(R.string.param_gm_game, bean.getGame_name());
        tvGamename.setText(Util.textSomeStyle(tempGamename, bean.getGame_name(), textColor2));
        String tempProduct = getString(R.string.param_gm_title, bean.getPro_name());
        tvProduct.setText(Util.textSomeStyle(tempProduct, bean.getPro_name(), textColor2));
        String tempDesc = getString(R.string.param_gm_desc, bean.getPro_desc());
        tvDesc.setText(Util.textSomeStyle(tempDesc, bean.getPro_desc(), textColor2));
        String tempMoney = getString(R.string.param_gm_money, bean.getMoney());
        tvMoney.setText(Util.textSomeStyle(tempMoney, bean.getMoney(), Color.parseColor("#e20101")));
        // The balance on this option is read from the current userinfo, which bind updates after a
        // ptb payment.
        rbUb.setText(getString(R.string.param_ub_balance, userinfo().getGame_coin()));
        // The checked button's tag becomes payType, so each radio button in the group needs a tag.
        rg.setOnCheckedChangeListener((group, checkedId) -> payType = group.findViewById(checkedId).getTag().toString());
    }

    GMPayBean bean;
    MainPresenter presenter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(EventType.Message msg) {
        // Code 0 counts as success and closes the screen once the alert is dismissed; any other
        // code shows the message text.
        if (msg.code == 0) {
            showAlert("充值成功", (dialog, which) -> onBackPressed());
        } else {
            showMsg(msg.msg);
        }
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_gmpay;
    }

    @OnClick(R.id.btnPay)
    public void pay() {
        if (TextUtils.isEmpty(payType)) {
            showMsg("请选择支付方式");
            return;
        }
        // Results come back through prepare and complete or fail, and the payment data arrives in
        // bind.
        presenter.gmRecharge(bean.toParams(), payType, bean.getPro_name());
    }

    @Override
    public void prepare() {
        // The loading dialog cannot be cancelled while the order is being created, so the user
        // cannot back out mid-request.
        loadingCancelEnable(false);
        showLoading("正在生成订单");
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void fail(int code, String message) {
        hideLoading();
        // The dialog is hidden before the base class handles the error, so it does not stay on
        // screen.
        super.fail(code, message);
    }


    @Override
    public void bind(Object object) {
        // Only a PayResult is handled; any other object is ignored.
        if (object instanceof PayResult) {
            if (payType.equals("zfb")) {
                // For zfb the result goes to PayUtil.aliPay, whose callback either shows success
                // and closes the screen or shows the failure message.
                PayUtil.aliPay(this, (PayResult) object, new PayUtil.PayCallBack() {
                    @Override
                    public void onSuccess() {
                        showAlert("充值成功", (dialog, which) -> onBackPressed());
                    }

                    @Override
                    public void onFail(String msg) {
                        showMsg(msg);
                    }
                });

            } else if (payType.equals("wx")) {
                // For wx this only starts the payment, and no success alert is shown from here.
                PayUtil.wxPay((PayResult) object);
            } else if (payType.equals("ptb")) {
                // For ptb the order is settled at once: the new coin balance from the result is
                // formatted and stored in userinfo before the success alert.
                String coin = Util.formatDouble(((PayResult) object).getGame_coin());
                userinfo().setGame_coin(coin);
                showAlert("充值成功", (dialog, which) -> onBackPressed());
            } else {
                // Any other payType is unknown here, so only an alert is shown.
                showAlert("数据丢失");
            }
        }
    }
}
