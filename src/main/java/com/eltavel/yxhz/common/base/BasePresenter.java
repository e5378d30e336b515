/*
 * Base for presenters that turn an RxJava stream of BaseResult into calls on a BindDataView. The
 * constructor keeps the view and the shared DataModel instance, and subclasses subscribe model
 * requests with one of the two observer factories. Each observer calls prepare on subscribe, then
 * bind or fail for each item, then complete when the stream ends normally. A stream error ends
 * with fail instead, so complete is not called in that case. handleError picks the text shown for
 * such errors.
 */
package com.eltavel.yxhz.common.base;

import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.common.api.DataModel;
import com.eltavel.yxhz.common.base.view.BindDataView;
import com.solvonex.frame.util.L;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

public class BasePresenter {
    /**
     * Error code passed to fail for stream errors, where no server result exists.
     */
    public static final int ERROR_DEFAULT = -1;
    protected BindDataView view;
    protected DataModel model;

    public BasePresenter(BindDataView view) {
        this.view = view;
        model = DataModel.getInstance();
    }

    /**
     * Returns the timeout message only for SocketTimeoutException. Every other throwable gets the
     * general network message.
     */
    protected String handleError(Throwable e) {
        L.e("error = " + e.getMessage());
        String text;
        if (e instanceof SocketTimeoutException) {
            text = "网络超时，请稍后重试！";
        } else {
            text = "网络不稳定，请检查网络后重试！";
        }
        return text;
    }

    public int REF = 9001;
    public int MORE = 9002;
    public int BIND = 9003;

    /**
     * Hands the whole BaseResult to bind on success, for views that need more than the content.
     */
    protected Observer<BaseResult> handlerResult() {
        return new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult t) {
                if (t.isSuccess()) {
                    view.bind(t);
                } else {
                    // A result whose isSuccess is false still arrives as a normal item. fail gets
                    // the server's error code and message, and complete still follows when the
                    // stream completes.
                    view.fail(t.getError(), t.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.fail(ERROR_DEFAULT, handleError(e));
            }

            @Override
            public void onComplete() {
                view.complete();
            }
        };
    }

    /**
     * Same flow as handlerResult, but the view receives getContent() instead of the full result.
     */
    protected Observer<BaseResult> handlerContent() {
        return new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult t) {
                if (t.isSuccess()) {
                    view.bind(t.getContent());
                } else {
                    view.fail(t.getError(), t.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.fail(ERROR_DEFAULT, handleError(e));
            }

            @Override
            public void onComplete() {
                view.complete();
            }
        };
    }
}
