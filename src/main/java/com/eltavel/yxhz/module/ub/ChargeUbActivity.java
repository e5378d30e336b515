/*
 * Lets the user buy coins by picking a preset package from a three-column grid or by typing an
 * amount, then choosing one of two payment items and submitting an order through ChargePresenter.
 * getData fetches the coin config, and bind dispatches on the result type. A config fills the
 * grid, balance and rule text; a PayResult starts the chosen payment; any other BaseResult shows
 * its message and refetches. The grid choice and the typed amount are held in the id and money
 * fields, which validate checks before charge. A payment event with code 0 also refetches the
 * config.
 */
package com.eltavel.yxhz.module.ub;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.EventType;
import com.eltavel.yxhz.bean.PayResult;
import com.eltavel.yxhz.bean.UBConfigBean;
import com.eltavel.yxhz.common.adapter.ItemSignDecoration;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.ChargePresenter;
import com.eltavel.yxhz.utils.JumpUtil;
import com.eltavel.yxhz.utils.PayUtil;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.ui.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 游币充值界面
 * </pre>
 */
public class ChargeUbActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.tvBindCoin)
    TextView tvBindCoin;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvLabel3)
    TextView tvRule;
    @BindViews({R.id.itemWx, R.id.itemAli})
    List<View> payTypes;

    private ChargePresenter presenter;

    /**
     * Upper bound for the typed amount; onTextChanged replaces anything larger with this value.
     */
    final int max = 50000;

    private MyAdapter adapter;

    /**
     * id holds the chosen package and money the typed amount. An item click clears money, and a
     * focus gain on the amount field clears id.
     */
    private String id;
    private String money = "";
    private String payType = "";
    private String loadingStr = "";
    /**
     * Set by the first config bind; until then toCoinList ignores taps.
     */
    private boolean isInit = false;

    @Override
    protected void initView() {
        titleBar
                .initGreenTheme()
                .setTitle("游币充值")
                .setDoneText("游币明细")
                .setTvDoneListener(v -> JumpUtil.toUbRecord(this, 0))
                .setOnBackListener(v -> onBackPressed());
        presenter = new ChargePresenter(this);

        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.addItemDecoration(new ItemSignDecoration(this, 16));
        recycler.setAdapter(adapter = new MyAdapter(this));
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Setting the text here fires this watcher again: typing 60000 becomes 50000,
                // which passes the check and is stored in money.
                if (s.length() > 0 && Integer.parseInt(s.toString()) > max) {
                    etMoney.setText(String.valueOf(max));
                    return;
                }
                money = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                String str = s.toString();
                // Removing a leading zero edits s, which fires the watcher again, so 007 loses one
                // zero per pass until it reads 7.
                if (len > 0 && str.startsWith("0")) {
                    s.replace(0, 1, "");
                }
            }
        });
        // Focusing the amount field drops the grid choice, so only the typed amount is charged.
        etMoney.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                adapter.clearSelected();
            }
        });
        tvCoin.setText(userinfo().getGame_coin());
        getData();
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_charge_ub;
    }

    @Override
    public void getData() {
        presenter.ubConfig();
    }

    @OnClick({R.id.itemWx, R.id.itemAli})
    public void payType(View v) {
        for (View item : payTypes) {
            item.setSelected(v.getId() == item.getId());
        }
        // This tag string is what bind later compares with 1 and 2 to pick the payment call.
        payType = v.getTag().toString();
    }

    @OnClick(R.id.btnCharge)
    public void charge() {
        if (validate()) {
            // The loading dialog can't be cancelled and shows the order message until complete
            // resets both.
            loadingCancelEnable(false);
            loadingStr = "订单生成中..";
            presenter.charge(id, money, payType);
        }
    }

    @OnClick(R.id.tvBindCoin)
    public void toCoinList() {
        if (isInit) JumpUtil.toBindCoinList(this);
    }

    private boolean validate() {
        // Passes with either a package id or a typed amount, and fails only if both are empty.
        if (TextUtils.isEmpty(id) && TextUtils.isEmpty(money)) {
            showMsg("请选择要购买的游币数量");
            return false;
        }
        if (TextUtils.isEmpty(payType)) {
            showMsg("请选择支付方式");
            return false;
        }
        return true;
    }

    @Override
    public void prepare() {
        // An empty loadingStr gives the default loading view; charge sets a message and complete
        // clears it.
        if (TextUtils.isEmpty(loadingStr)) {
            showLoading();
        } else {
            showLoading(loadingStr);
        }
    }

    @Override
    public void complete() {
        loadingCancelEnable(true);
        loadingStr = "";
        hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(EventType.Message eventMessage) {
        // Code 0 refetches the config so the shown balance and bound coin text update; any other
        // code only shows the message.
        if (eventMessage.code == 0) {
            getData();
        } else {
            showMsg(eventMessage.msg);
        }

    }

    @Override
    public void bind(Object data) {
        if (data instanceof UBConfigBean) {
            // Enables toCoinList; the balance is stored in the user info first and then read back
            // from it for display.
            isInit = true;
            UBConfigBean bean = (UBConfigBean) data;
            userinfo().setGame_coin(bean.getGame_coin());
            adapter.resetData(bean.getData());
            tvCoin.setText(userinfo().getGame_coin());
            tvBindCoin.setText(getString(R.string.param_ub_bind, bean.getBind_coin()));
            tvRule.setText(bean.getConfig_text());
        } else if (data instanceof PayResult) {
            PayResult payResult = (PayResult) data;
            // Only the payType 2 path passes a callback here, which shows success and refetches
            // the config.
            if (payType.equals("2")) {//支付宝支付
                PayUtil.aliPay(this, payResult, new PayUtil.PayCallBack() {
                    @Override
                    public void onSuccess() {
                        showMsg("支付成功");
                        getData();
                    }

                    @Override
                    public void onFail(String str) {
                        showMsg(str);
                    }
                });
            } else if (payType.equals("1")) {//微信支付

                PayUtil.wxPay(payResult);
            }
        } else if (data instanceof BaseResult) {
            showMsg(((BaseResult) data).getMsg());
            getData();
        }
    }

    @Override
    public void fail(int errCode, String errMsg) {
        hideLoading();
        super.fail(errCode, errMsg);
    }

    private class MyAdapter extends CommonAdapter<UBConfigBean.DataBean> {
        /**
         * Grid position of the chosen package, or -1 for none; convert marks only that row as
         * selected.
         */
        int selected = -1;

        public MyAdapter(Context context) {
            super(context, R.layout.item_ub, null);
        }

        void clearSelected() {
            selected = -1;
            money = id = "";
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, UBConfigBean.DataBean bean, int position) {
            holder
                    .setText(R.id.tvNum, getString(R.string.param_ub, bean.getGame_coin()))
                    .setText(R.id.tvPrice, getString(R.string.param_money, bean.getPrice()))
                    .setOnItemClickListener(v -> {
                        // Clearing the field first fires the watcher, which sets money to empty.
                        // Focus is then requested on the grid, so a later tap on the field counts
                        // as a new focus gain and clears this choice.
                        getActivity().etMoney.setText("");
                        getActivity().id = bean.getId();
                        getActivity().money = "";
                        selected = position;
                        getActivity().recycler.requestFocus();
                        notifyDataSetChanged();
                    })
                    .getConvertView()
                    .setSelected(selected == position);
        }

        private ChargeUbActivity getActivity() {
            return ChargeUbActivity.this;
        }
    }

}
