/*
 * Forwards account, update, banner, invitation, VIP and profile requests to the inherited model.
 * Most methods subscribe with handlerResult() or handlerContent(). The four hand-written observers
 * differ in how results reach the view. checkUpdate binds only a successful update. banner and
 * rebateNotifyList push lists through view.refresh() with a distinguishing int. updateUserInfo
 * tags success with a code the caller supplies. No state is kept between calls.
 */
package com.eltavel.yxhz.presenter;

import com.eltavel.yxhz.bean.BannerBean;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.RebateNotifyBean;
import com.eltavel.yxhz.bean.UpdateInfo;
import com.eltavel.yxhz.common.base.BasePresenter;
import com.eltavel.yxhz.common.base.view.BindDataView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MainPresenter extends BasePresenter {
    public MainPresenter(BindDataView view) {
        super(view);
    }

    public void boxLog() {
        model.boxLog().subscribe(handlerResult());
    }

    public void advert() {
        model.advert().subscribe(handlerContent());
    }

    public void userInfo(int id) {
        model.userInfo(id).subscribe(handlerContent());
    }

    public void checkUpdate() {
        // An unsuccessful update answer calls neither bind() nor fail(), so the view only sees
        // prepare() and then complete().
        model.checkUpdate().subscribe(new Observer<BaseResult<UpdateInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult<UpdateInfo> result) {
                if (result.isSuccess()) {
                    view.bind(result.getContent());
                }
            }

            @Override
            public void onError(Throwable e) {
                // No onComplete follows onError, so after a stream error the view gets fail(-1,
                // message) and no complete().
                view.fail(-1, handleError(e));
            }

            @Override
            public void onComplete() {
                view.complete();
            }
        });
    }

    //获取活动
    public void getActive() {
        model.getActive().subscribe(handlerContent());
    }

    public void receiveActive() {
        // The argument is the fixed string "2" for every call made from here.
        model.receiveActive("2").subscribe(handlerResult());
    }

    public void banner() {
        // Banners go to refresh() with 2 and rebate notices with 1, so a view receiving both lists
        // tells them apart by that second argument.
        model.banner().subscribe(new Observer<BaseResult<List<BannerBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult<List<BannerBean>> result) {
                if (result.isSuccess()) {
                    view.refresh(result.getContent(), 2);
                } else {
                    view.fail(result.getError(), result.getMsg());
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

    public void rebateNotifyList() {
        model.rebateNotifyList().subscribe(new Observer<BaseResult<List<RebateNotifyBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult<List<RebateNotifyBean>> result) {
                if (result.isSuccess()) {
                    view.refresh(result.getContent(), 1);
                } else {
                    view.fail(result.getError(), result.getMsg());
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

    public void inviteList(int page) {
        model.inviteList(page).subscribe(handlerContent());
    }

    /**
     * 邀请领取
     */
    public void inviteReceive() {
        model.inviteReceive().subscribe(handlerResult());
    }

    /**
     * 客服信息
     */
    public void serviceInfo() {
        model.serviceInfo().subscribe(handlerContent());
    }

    public void giftList(int page) {
        model.giftList(page).subscribe(handlerContent());
    }

    /**
     * Name, card and phone are sent together in one request; only success or failure comes back,
     * through handlerResult().
     */
    public void auth(String name, String card, String phone) {
        model.auth(name, card, phone).subscribe(handlerResult());
    }

    public void pwdEdit(String oldPwd, String newPwd) {
        model.pwdEdit(oldPwd, newPwd).subscribe(handlerResult());
    }

    /**
     * avatar is typed Object and handed to the model unchanged; nothing here checks what it holds.
     */
    public void updateAvatar(String userId, Object avatar) {
        model.updateAvatar(userId, avatar).subscribe(handlerContent());
    }

    //更新用户信息
    public void updateUserInfo(String key, String value, int code) {
        // key and value go to the model as given, and code is used only to tag a successful
        // result. For example, updateUserInfo(k, v, 7) binds a result whose type is 7.
        model.updateUserInfo(key, value).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.isSuccess()) {
                    result.setType(code);
                    view.bind(result);
                } else {
                    view.fail(result.getError(), result.getMsg());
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

    /**
     * The token comes from the caller; this presenter does not read or store it.
     */
    public void logout(String token) {
        model.logout(token).subscribe(handlerResult());
    }

    public void share() {
        model.share().subscribe(handlerResult());
    }

    public void vipList() {
        model.vipList().subscribe(handlerContent());
    }

    /**
     * Purchases use handlerContent(), so whatever content the server returns for the chosen id and
     * payType is bound to the view. gmRecharge follows the same path with an amount added.
     */
    public void vipBuy(String id, String payType) {
        model.vipBuy(id, payType).subscribe(handlerContent());
    }

    public void gmRecharge(String id, String amount, String payType) {
        model.gmRecharge(id, amount, payType).subscribe(handlerContent());
    }


}
