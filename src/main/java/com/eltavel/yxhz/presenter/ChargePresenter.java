/*
 * Passes three charge requests straight to the inherited model and subscribes each returned stream
 * with handlerContent(). The class keeps no state of its own.
 */
package com.eltavel.yxhz.presenter;

import com.eltavel.yxhz.common.base.BasePresenter;
import com.eltavel.yxhz.common.base.view.BindDataView;

public class ChargePresenter extends BasePresenter {
    public ChargePresenter(BindDataView view) {
        super(view);
    }

    public void ubConfig() {
        model.ubConfig().subscribe(handlerContent());
    }

    public void charge(String chargeValueId, String money, String payType) {
        model.ubCharge(chargeValueId, money, payType).subscribe(handlerContent());
    }

    public void ubList(int page) {
        model.ubList(page).subscribe(handlerContent());
    }
}
