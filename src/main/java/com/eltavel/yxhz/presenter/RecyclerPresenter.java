/*
 * Turns recycling and redeem actions into model requests whose results go to the BindDataView;
 * paged lists subscribe with handlerContent, actions with handlerResult.
 */
package com.eltavel.yxhz.presenter;

import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.common.base.BasePresenter;
import com.eltavel.yxhz.common.base.view.BindDataView;
import com.eltavel.yxhz.net.RequestCode;

public class RecyclerPresenter extends BasePresenter {
    public RecyclerPresenter(BindDataView view) {
        super(view);
    }

    public void recycleAccountList(String kind_id, int pageNo){
        model.recycleAccountList(kind_id, pageNo).subscribe(handlerContent());
    }

    public void recycle(String kind_id, String account, String account_pwd, String phone){
        // Each emitted item is cast to BaseResult and tagged with CODE_RECYCLE before
        // handlerResult receives it, and an item that is not a BaseResult would throw at the cast;
        // no other call in this class tags its result.
        model.recycle(kind_id,account, account_pwd, phone)
                .doOnNext(result -> ((BaseResult) result).setType(RequestCode.CODE_RECYCLE))
                .subscribe(handlerResult());
    }

    public void redeem(String code){
        model.redeem(code).subscribe(handlerResult());
    }

    public void recycleRecord(int pageNo){
        model.recycleRecord(pageNo).subscribe(handlerContent());
    }
}
