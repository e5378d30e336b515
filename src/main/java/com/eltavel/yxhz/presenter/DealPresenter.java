/*
 * Wraps the account-trading requests around the inherited model: lists, selling and editing,
 * favourites, messages, records, balance, coin exchange and payment. Calls that only report
 * success or failure subscribe with handlerResult(). Calls that bring back data, including
 * dealPay, use handlerContent(). No fields are kept, so each call stands on its own.
 */
package com.eltavel.yxhz.presenter;

import com.eltavel.yxhz.bean.DealBean;
import com.eltavel.yxhz.common.base.BasePresenter;
import com.eltavel.yxhz.common.base.view.BindDataView;

public class DealPresenter extends BasePresenter {
    public DealPresenter(BindDataView view) {
        super(view);
    }

    public void sellGameList(int pageNum) {
        model.sellGameList(pageNum).subscribe(handlerContent());
    }

    public void sellAccountList(String gameId, int pageNum) {
        model.sellAccountList(gameId, pageNum).subscribe(handlerContent());
    }

    /**
     * Uses the same model.verifyMobile request as LoginPresenter.verify, but goes through
     * handlerResult() and puts no RequestCode tag on the result.
     */
    public void sellVerify(String account) {
        model.verifyMobile(account).subscribe(handlerResult());
    }

    public void sell(DealBean deal) {
        model.sell(deal).subscribe(handlerResult());
    }

    public void sellEdit(DealBean deal) {
        model.sellEdit(deal).subscribe(handlerResult());
    }

    public void dealDetail(String accountId) {
        model.dealDetail(accountId).subscribe(handlerContent());
    }

    public void sellListType(int type, int pageNum) {
        model.sellListType(type, pageNum).subscribe(handlerContent());
    }

    /**
     * The type argument is fixed to null, the page comes from the caller and the last flag is
     * false. sellListFind3 instead passes a type, always page 1, and true.
     */
    public void sellListFind(String close, int pageNum) {
        model.sellListFind(close, null, pageNum, false).subscribe(handlerContent());
    }

    public void sellListFind3(String content, String type) {
        model.sellListFind(content, type, 1, true).subscribe(handlerContent());
    }

    public void collection(String accountId) {
        model.sellCollection(accountId).subscribe(handlerResult());
    }

    public void collectionCancel(String accountId) {
        model.sellCollectionCancel(accountId).subscribe(handlerResult());
    }

    /**
     * Unlike the other paged calls here, the caller chooses the page size as well as the page
     * number.
     */
    public void collectionList(int pageNum, int pageSize) {
        model.sellCollectionList(pageNum, pageSize).subscribe(handlerContent());
    }

    public void dealMsg(int pageNum) {
        model.dealMsg(pageNum).subscribe(handlerContent());
    }

    public void dealRecord(int lable, int pageNum) {
        model.dealRecord(lable, pageNum).subscribe(handlerContent());
    }

    public void dealObtained(String orderId) {
        model.dealObtained(orderId).subscribe(handlerResult());
    }

    public void dealDelete(String accountId) {
        model.dealDelete(accountId).subscribe(handlerResult());
    }

    public void dealBalance() {
        model.dealBalance().subscribe(handlerContent());
    }

    public void exchangeCoin(String coinNum) {
        model.exchangeCoin(coinNum).subscribe(handlerResult());
    }

    public void exchangeRecord(int lable, String coinType, int pageNum) {
        model.exchangeRecord(lable, coinType, pageNum).subscribe(handlerContent());
    }

    /**
     * Paying subscribes with handlerContent(), so the returned content reaches the view.
     * dealPayCancel only gets a result back through handlerResult().
     */
    public void dealPay(String accountId, String payType) {
        model.dealPay(accountId, payType).subscribe(handlerContent());
    }

    public void dealPayCancel(String accountId) {
        model.dealPayCancel(accountId).subscribe(handlerResult());
    }

}
