/*
 * Drives game-related requests for one view. Most methods pass straight through to the inherited
 * model with handlerContent(). The list, gift, favourite and download calls build their own
 * observers that call view.prepare() on subscribe, then view.bind() or view.fail() per answer,
 * then view.complete(). Two pieces of state live here: the pending search, which is dropped when a
 * newer search starts, and a Handler that reschedules download-URL requests. The download flow
 * starts at attempt 1 and reruns itself while the server answers with error -1.
 */
package com.eltavel.yxhz.presenter;

import android.os.Handler;

import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.GameListBean;
import com.eltavel.yxhz.bean.KeyBean;
import com.eltavel.yxhz.common.base.BasePresenter;
import com.eltavel.yxhz.common.base.view.BindDataView;
import com.eltavel.yxhz.net.RequestCode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GamePresenter extends BasePresenter {
    /**
     * The highest attempt number gameDownload will run; a call with attempt 6 stops without
     * sending a request.
     */
    public static final int GET_DOWNLOAD_TIME = 5;

    public GamePresenter(BindDataView view) {
        super(view);
    }

    public void gameType() {
        model.gameType().subscribe(handlerContent());
    }

    public void gameListByType(String category, String type, int page) {
        model.gameListByType(category, type, page).subscribe(handlerContent());
    }

    /**
     * The search request still on its way; a newer search drops it, so an older answer can't
     * replace a newer one.
     */
    private Disposable search;

    public void gameListSearch(String name, int page) {
        if (search != null) {
            search.dispose();
        }
        // doOnSubscribe stores the Disposable as soon as this request is subscribed, so the next
        // gameListSearch call can dispose it. The field keeps the last search even after that
        // search has finished.
        model.gameListSearch(name, page).doOnSubscribe(d -> search = d).subscribe(handlerContent());
    }

    private void gameList(int type, int page) {
        // Shared by the six list wrappers below. The same type int goes into the request and is
        // stamped onto the returned GameListBean, so the view can tell which list a bound bean
        // belongs to.
        model.gameList(type, page).subscribe(new Observer<BaseResult<GameListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult<GameListBean> result) {
                if (result.isSuccess()) {
                    GameListBean bean = result.getContent();
                    bean.setType(type);
                    view.bind(bean);
                } else {
                    view.fail(result.getError(), result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // RxJava sends no onComplete after onError, so on a stream error the view sees
                // fail(-1, message) but not complete().
                view.fail(-1, handleError(e));
            }

            @Override
            public void onComplete() {
                view.complete();
            }
        });
    }

    /**
     * Each wrapper only fixes the type code, from 1 here up to 6 for gameListNew_Pre. For example,
     * gameListTop(3) requests type 5, page 3, and binds a bean whose type is 5.
     */
    public void gameListHot(int page) {
        gameList(1, page);
    }

    public void gameListNew(int page) {
        gameList(2, page);
    }

    public void gameListBT(int page) {
        gameList(3, page);
    }

    public void gameListHot_New(int page) {
        gameList(4, page);
    }

    public void gameListTop(int page) {
        gameList(5, page);
    }

    public void gameListNew_Pre(int page) {
        gameList(6, page);
    }

    public void gameListVersion(int id, int versionCode) {
        model.gameListVersion(id, versionCode).subscribe(handlerContent());
    }

    public void gameDetail(String id) {
        model.gameDetail(id).subscribe(handlerContent());
    }

    public void getDownloadUrl(String gameId) {
        gameDownload(gameId, 1);
    }

    /**
     * Built with the no-argument constructor, so delayed retries run on the Looper of the thread
     * that created the presenter.
     */
    Handler handler = new Handler();

    /**
     * 获取下载地址，返回 -1 时延迟重试，最多 GET_DOWNLOAD_TIME 次
     */
    public void gameDownload(String gameId, int time) {
        // Trace from getDownloadUrl: attempts 1 to 5 each send a request. If all five answer -1,
        // five 2-second delays pass and the call with attempt 6 fails here, about 10 seconds after
        // the first request.
        if (time > GET_DOWNLOAD_TIME) {
            view.fail(-1, "下载失败");
            view.complete();
            return;
        }
        model.gameDownloadUrl(gameId).subscribe(new Observer<BaseResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult<String> result) {
                if (result.isSuccess()) {
                    // complete() comes before bind() here, the reverse of the order the other
                    // observers use.
                    view.complete();
                    view.bind(result.getContent());
                } else {
                    // Error -1 means retry: the next attempt is posted 2 seconds later with time +
                    // 1, and complete() is held back until a final outcome. Every retry calls
                    // prepare() again.
                    if (result.getError() == -1) {
                        //继续请求
                        handler.postDelayed(() -> {
                            gameDownload(gameId, time + 1);
                        }, 2000);
                    } else {
                        view.complete();
                        view.fail(result.getError(), result.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                view.complete();
                view.fail(-1, handleError(e));
            }

            // Completion is reported from onNext and onError instead. Calling complete() here
            // would also signal it after an attempt that answered -1 and was rescheduled.
            @Override
            public void onComplete() {

            }
        });
    }

    public void gameGiftReceive(String gameId, String giftId, int position) {
        model.gameGiftReceive(gameId, giftId).subscribe(new Observer<BaseResult<KeyBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult<KeyBean> result) {
                if (result.isSuccess()) {
                    KeyBean content = result.getContent();
                    // The caller's position is stored on the returned KeyBean, so the bound view
                    // gets it back together with the key.
                    content.setPosition(position);
                    view.bind(content);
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

    public void collection(String gameId) {
        model.gameCollection(gameId).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.isSuccess()) {
                    // Tagged GAME_COLLECTION, while collectionCancel tags GAME_COLLECTION_CANCEL,
                    // so a view handling both can tell which call succeeded.
                    result.setType(RequestCode.GAME_COLLECTION);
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

    public void collectionCancel(String gameId) {
        model.gameCollectionCancel(gameId).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.prepare();
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.isSuccess()) {
                    result.setType(RequestCode.GAME_COLLECTION_CANCEL);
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

    public void openServiceList(int type, int page) {
        model.openServiceList(type, page).subscribe(handlerContent());
    }

    /**
     * 游戏收藏列表
     */
    public void gameCollectionMy(int page) {
        model.gameCollectionMy(page).subscribe(handlerContent());
    }

    public void gmAccountList(String userId) {
        model.gmAccountList(userId).subscribe(handlerContent());
    }

}
