/*
 * Starts WeChat or Alipay payments from a server-issued PayResult. wxPay copies the order fields
 * into a PayReq, sends it through the application's WeChat API object and returns at once. aliPay
 * runs the Alipay SDK's blocking payV2 call on an RxJava io thread and reports the outcome to a
 * PayCallBack on the main thread.
 */
package com.eltavel.yxhz.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.eltavel.yxhz.bean.PayResult;
import com.eltavel.yxhz.bean.PayResultAli;
import com.eltavel.yxhz.MyApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PayUtil {

    public static final String WX = "wx";
    public static final String ALI = "ali";
    public static final String ZFB = "zfb";

    public static void wxPay(PayResult result){
        PayReq req = new PayReq();
        req.appId = result.getAppid();
        req.partnerId = result.getMchid();//商户号
        req.prepayId = result.getPrepayid();//预支付交易会话ID
        req.nonceStr = result.getNoncestr();//随机字符串
        req.timeStamp = result.getTimestamp();//时间戳
        req.packageValue = result.getPackageVal();//扩展字段
        req.sign = result.getSign();
        req.extData = "app data";
        MyApplication.getInstance().wxApi().sendReq(req);
    }

    public static void aliPay(Activity context, PayResult result, PayCallBack callBack){
        String orderInfo = result.getPayParams();
        // subscribeOn keeps the blocking payV2 call off the main thread. observeOn brings its
        // result map back to the main thread before the callback runs.
        Observable.just(orderInfo)
                .map(s -> {
                    PayTask alipay = new PayTask(context);
                   return alipay.payV2(orderInfo, true);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(Map<String, String> stringStringMap) {
                        PayResultAli result = new PayResultAli(stringStringMap);

                        LogUtils.e("ali result  = "+result.toString());
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(result.getResultStatus(), "9000")) {
                            callBack.onSuccess();
                        } else {
                            // Any status other than 9000 reports failure, with the memo taken from
                            // the result.
                            callBack.onFail(result.getMemo());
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

    /**
     * aliPay calls these on the main thread, and onFail receives the Alipay memo text.
     */
    public interface PayCallBack{
        void onSuccess();
        void onFail(String mag);
    }
}
