/*
 * Sends login, registration and phone-number requests through the inherited model. The four login
 * calls use handlerContent(). Every other method builds an observer of one shape: view.prepare()
 * on subscribe, view.bind() on success with the result's type set to a RequestCode constant naming
 * the request, view.fail() otherwise, and view.complete() when the stream ends normally. The type
 * tag lets a view bound to several of these calls tell which one succeeded, since all of them bind
 * a plain BaseResult.
 */
package com.eltavel.yxhz.presenter;

import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.common.base.BasePresenter;
import com.eltavel.yxhz.common.base.view.BindDataView;
import com.eltavel.yxhz.net.RequestCode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter {

    public LoginPresenter(BindDataView view) {
        super(view);
    }

    /**
     * Password login; the third argument is always 2 from this presenter, and the content comes
     * back through handlerContent() rather than as a tagged BaseResult.
     */
    public void login(String param, String password) {
        model.login(param, password, 2).subscribe(handlerContent());
    }
    //微信登录

    public void wxLogin(String code) {
        model.wxLogin(code).subscribe(handlerContent());
    }

    //支付宝
    public void aliCode() {
        model.aliCode().subscribe(handlerContent());
    }

    //支付宝登录
    public void aliLogin(String code, String userId) {
        model.aliLogin(code, userId).subscribe(handlerContent());
    }

    public void registerByUsername(String param, String pwd) {
        // Passes 2 as the first argument with a null message code, while registerByMobile passes 1
        // together with the code. Both tag success as CODE_USER_REGISTER, so the view cannot tell
        // the two apart from the type alone.
        model.register(2, param, pwd, null).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.isSuccess()) {
                    result.setType(RequestCode.CODE_USER_REGISTER);
                    view.bind(result);
                } else {
                    view.fail(result.getError(), result.getMsg());
                }
            }

            // RxJava delivers no onComplete after onError, so a stream error reaches the view as
            // fail(-1, message) without a complete() call.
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

    public void registerByMobile(String param, String pwd, String msgCode) {
        // Same request as registerByUsername except for the leading 1 and the message code; the
        // observer body is a separate copy, so changes to one must be repeated in the other.
        model.register(1, param, pwd, msgCode).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }
            @Override
            public void onNext(BaseResult result) { if (result.isSuccess()) {
                    result.setType(RequestCode.CODE_USER_REGISTER);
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

    public void sendMsgCode(String mobile) {
        // Asks the server to send a message code to the given mobile number; success is tagged
        // CODE_SEND_MSG_CODE.
        model.sendMsgCode(mobile).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.isSuccess()) {
                    result.setType(RequestCode.CODE_SEND_MSG_CODE);
                    view.bind(result);
                } else {
                    // Unlike the other observers here, a failed answer reports -1 instead of
                    // result.getError(); only the server's message is passed on.
                    view.fail(-1, result.getMsg());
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
     * 手机号认证
     */
    public void mobileVerify(String mobile, int type) {
        // type is passed through unchanged, and every success is tagged CODE_MOBILE_VERIFY
        // whatever type was sent.
        model.mobileVerify(mobile, type).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.isSuccess()) {
                    result.setType(RequestCode.CODE_MOBILE_VERIFY);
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
     * 手机号验证
     */
    public void mobileValidate(String mobile, String code) {
        // Success is tagged CODE_MOBILE_VALIDATE, which is a different value from the
        // CODE_MOBILE_VERIFY tag that mobileVerify uses.
        model.mobileValidate(mobile, code).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.isSuccess()) {
                    result.setType(RequestCode.CODE_MOBILE_VALIDATE);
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
     * 绑定手机
     */
    public void mobileBind(String mobile, String code) {
        // Bind and change share model.mobileBind, differing only in the last argument: 1 here and
        // 2 in mobileChange. Success is tagged CODE_MOBILE_BIND here and CODE_MOBILE_CHANGE there.
        model.mobileBind(mobile, code, 1).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.isSuccess()) {
                    result.setType(RequestCode.CODE_MOBILE_BIND);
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
     * 修改手机
     */
    public void mobileChange(String mobile, String code) {
        // A separate copy of mobileBind's observer that differs only in the tag, so edits to
        // either body need to be made in both.
        model.mobileBind(mobile, code, 2).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.isSuccess()) {
                    result.setType(RequestCode.CODE_MOBILE_CHANGE);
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
     * 通过手机号重置密码
     */
    public void mobileResetPwd(String mobile, String code, String pwd) {
        // The mobile number, message code and new password travel in one request; success is
        // tagged CODE_MOBILE_RESET_PWD.
        model.mobileResetPwd(mobile, code, pwd).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.isSuccess()) {
                    result.setType(RequestCode.CODE_MOBILE_RESET_PWD);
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
     * 验证手机号
     */
    public void verify(String mobile) {
        // The same model.verifyMobile call as DealPresenter.sellVerify, but here success is tagged
        // CODE_VERIFY before binding.
        model.verifyMobile(mobile).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.isSuccess()) {
                    result.setType(RequestCode.CODE_VERIFY);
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
}
