/*
 * Connects rebate screens to the model: each public method starts one model request and subscribes
 * an observer that reports to the BindDataView given to the constructor. The list, record and
 * apply calls reuse the base class's handlerContent or handlerResult observers, while rebateGuide
 * wires its own.
 */
package com.eltavel.yxhz.presenter;

import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.RebateGuideBean;
import com.eltavel.yxhz.bean.RebateListBean;
import com.eltavel.yxhz.common.base.BasePresenter;
import com.eltavel.yxhz.common.base.view.BindDataView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class RebatePresenter extends BasePresenter {
    public RebatePresenter(BindDataView view) {
        super(view);
    }

    public void rebateList(int pageNo) {
        model.rebateList(pageNo).subscribe(handlerContent());
    }

    public void rebateRecord(int pageNo) {
        model.rebateRecord(pageNo).subscribe(handlerContent());
    }

    public void rebateGuide() {
        // The observer maps the stream onto the view: prepare on subscribe, refresh or fail for
        // each emitted result, and fail with code -1 on a stream error. Under RxJava's contract
        // onComplete never follows onError, so complete only runs after a normal finish.
        model.rebateGuide().subscribe(new Observer<BaseResult<List<RebateGuideBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult<List<RebateGuideBean>> value) {
                if (value.isSuccess()) view.refresh(value.getContent(), REF);
                else view.fail(value.getError(), value.getMsg());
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

    public void rebateApply(RebateListBean.DataBean item, String account) {
        model.rebateApply(item, account).subscribe(handlerResult());
    }
}
