/*
 * Shows one trade listing passed in the launching Intent, lets the user pick a payment type, and
 * hands the order to the matching payment SDK. initView reads the "bean" extra and fills the
 * screen, a pay-type row click stores that row's tag in payType, and pay asks DealPresenter for an
 * order. The presenter answers through bind with a PayResult. Its orderid is kept so that a failed
 * payment can be cancelled, and the result goes either to Alipay through PayUtil or to WeChat Pay
 * through MyApplication's wxApi(). Success, from the Alipay callback or from an EventBus message
 * handled on the main thread, opens PyaResultActivity with the game id and closes this screen.
 */
package com.eltavel.yxhz.module.deal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.DealBean;
import com.eltavel.yxhz.bean.EventType;
import com.eltavel.yxhz.bean.PayResult;
import com.eltavel.yxhz.bean.PayResultAli;
import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.DealPresenter;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.utils.PayUtil;
import com.solvonex.ui.TitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvDealTitle)
    TextView tvDealTitle;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.tvCollection)
    TextView tvCollection;
    @BindView(R.id.ivIos)
    ImageView ivIos;
    @BindView(R.id.ivAndroid)
    ImageView ivAndroid;
    @BindView(R.id.tvPriceBottom)
    TextView tvPriceBottom;

    @BindView(R.id.cbAli)
    CheckBox cbAli;
    @BindView(R.id.cbWX)
    CheckBox cbWX;

    /**
     * Created in initView. It reports back through bind and complete.
     */
    DealPresenter presenter;

    DealBean bean;

    /**
     * Holds the tag of the last pay-type row clicked. pay treats the empty starting value as "no
     * choice made", and bind compares it with "ali" and "wx", so the row tags must match those
     * strings.
     */
    String payType = "";
    /**
     * Set from each PayResult in bind and sent by cancelOrder. A cancel before any result arrives
     * therefore sends the empty string.
     */
    String orderId = "";

    @Override
    protected void initView() {
        presenter = new DealPresenter(this);
        titleBar.initGreenTheme().setTitle("购买商品").setOnBackListener((view -> {
            this.onBackPressed();
        }));

        // The listing must arrive as a Serializable extra named "bean". Without it the screen
        // backs out before any view is filled, and bean stays null.
        bean = (DealBean) this.getIntent().getSerializableExtra("bean");
        if (bean == null) {
            showMsg("未找到该商品");
            this.onBackPressed();
            return;
        }
        this.loadingCancelEnable(false);
        bindData();
    }

    @OnClick({R.id.itemAli, R.id.itemWX})
    public void selectPayType(View view) {
        // Each branch checks one box and unchecks the other, so at most one of the two stays
        // ticked.
        switch (view.getId()) {
            case R.id.itemAli:
                cbAli.setChecked(true);
                cbWX.setChecked(false);
                break;
            case R.id.itemWX:
                cbAli.setChecked(false);
                cbWX.setChecked(true);
                break;
        }
        // The tag is read after the switch for every routed view, so each one must carry a tag.
        // Its string becomes the pay type that is sent to the server and tested in bind.
        payType = view.getTag().toString();
    }

    @OnClick({R.id.btnPay})
    public void pay() {
        if (TextUtils.isEmpty(payType)) {
            showMsg("请选择支付方式");
            return;
        }
        // The indicator stays up until the presenter calls complete().
        showLoading("正在请求数据...");
        // The listing's t_id and the chosen type go to the server, and the order details come back
        // through bind.
        presenter.dealPay(bean.getT_id(), payType);
    }

    private void bindData() {
        loadIcon(bean.getGame_icon(), ivIcon);
        tvDealTitle.setText(bean.getTitle());
        tvLabel.setText(this.getString(R.string.param_total_charge, bean.getRecharge()));
        tvGameName.setText(bean.getName());
        tvCollection.setText(this.getString(R.string.param_deal_collection, bean.getNumber()));
        String priceText = this.getString(R.string.param_price, bean.getPrice());
        tvPriceBottom.setText(priceText);
        // "1" shows only the Android icon and "2" only the iOS icon. Any other value, null
        // included, shows both, because equals is called on the literal.
        String device = bean.getDevice();
        if ("1".equals(device)) {//安卓
            ivAndroid.setVisibility(View.VISIBLE);
            ivIos.setVisibility(View.GONE);
        } else if ("2".equals(device)) {//ios
            ivAndroid.setVisibility(View.GONE);
            ivIos.setVisibility(View.VISIBLE);
        } else {//安卓ios
            ivAndroid.setVisibility(View.VISIBLE);
            ivIos.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(EventType.Message message) {
        if (message.code == 0) {
            toPaySuccess();
        } else {
            cancelOrder();
            showMsg(message.msg);
        }
    }

    private void toPaySuccess() {
        // The game id, not the listing id, is passed so the result screen can open that game's
        // details.
        Intent intent = new Intent(this, PyaResultActivity.class);
        intent.putExtra("id", bean.getGame_id());
        startActivity(intent);
        // The result is set before finish so that the launching screen receives RESULT_OK.
        this.setResult(RESULT_OK);
        this.finish();
    }

    private void cancelOrder() {
        presenter.dealPayCancel(orderId);
    }

    @Override
    public void complete() {
        this.hideLoading();
    }

    @Override
    public void bind(Object obj) {
        if (obj instanceof PayResult) {
            PayResult result = (PayResult) obj;
            orderId = result.getOrderid();
            if (payType.equals("ali")) {
                PayUtil.aliPay(this, result, new PayUtil.PayCallBack() {
                    @Override
                    public void onSuccess() {
                        toPaySuccess();
                    }

                    @Override
                    public void onFail(String msg) {
                        cancelOrder();
                        showMsg(msg);
                    }
                });
            } else if (payType.equals("wx")) {
                wxPay(result);
            }
        }
    }

    /**
     * Copies the server's prepay fields one-to-one into a PayReq and sends it. The return value of
     * sendReq is not checked, and nothing here reports success or failure to the screen.
     */
    public void wxPay(PayResult result) {
        PayReq req = new PayReq();
        req.appId = result.getAppid();
        req.partnerId = result.getMchid();
        req.prepayId = result.getPrepayid();
        req.nonceStr = result.getNoncestr();
        req.timeStamp = result.getTimestamp();
        req.packageValue = result.getPackageVal();
        req.sign = result.getSign();
        req.extData = "app data";
        MyApplication.getInstance().wxApi().sendReq(req);
    }

    /**
     * Runs Alipay's blocking payV2 call on an io thread and handles its result map on the main
     * thread, where the screen can be updated.
     */
    public void aliPay(PayResult result) {
        String payParams = result.getPayParams();
        Observable.just(payParams).map(
                s -> {
                    PayTask alipay = new PayTask(PayActivity.this);  //参数为当前Activity
                    Map<String, String> resultMap = alipay.payV2(payParams, true);
                    return resultMap;
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map<String, String> resultMap) {
                        PayResultAli payResult = new PayResultAli(resultMap);
                        LogUtils.e("ali result  = " + payResult.toString());
                        // Only the status string "9000" leads to success. Any other status cancels
                        // the order and shows the memo text.
                        if ("9000".equals(payResult.getResultStatus())) {
                            toPaySuccess();
                        } else {
                            cancelOrder();
                            showMsg(payResult.getMemo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_pay;
    }
}
