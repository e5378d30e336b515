/*
 * Requests coupon and red-packet data for a BindDataView; most calls reuse handlerContent, while
 * redPackRob subscribes a custom observer.
 */
package com.eltavel.yxhz.presenter;

import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.RobPackResultBean;
import com.eltavel.yxhz.common.base.BasePresenter;
import com.eltavel.yxhz.common.base.view.BindDataView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RedPackPresenter extends BasePresenter {
    public RedPackPresenter(BindDataView view) {
        super(view);
    }

    public void couponRule(){
        model.couponRule().subscribe(handlerContent());
    }

    public void redPackList(int pageNo) {
        model.redPackList(pageNo).subscribe(handlerContent());
    }

    public void couponList(int pageNo) {
        model.couponList(pageNo).subscribe(handlerContent());
    }

    public void redPackRobList() {
        model.redPackRobList().subscribe(handlerContent());
    }

    public void redPackRob(String kindId) {
        // The view hears prepare on subscribe, then bind or fail for the result, fail with code -1
        // if the stream errors, and complete only after a normal finish.
        model.redPackRob(kindId).subscribe(new Observer<BaseResult<RobPackResultBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult<RobPackResultBean> value) {
                // Error code 103 goes to bind with the whole BaseResult, just like a success, so
                // the bound view must read isSuccess or getError to tell the two apart; every
                // other code goes to fail with the server's code and message.
                if (value.isSuccess() || (value.getError() == 103)) {
                    view.bind(value);
                } else {
                    view.fail(value.getError(), value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.fail(-1, handleError(e));
            }

            @Override
            public void onComplete() {
                view.complete();
            }
        });
    }
}
