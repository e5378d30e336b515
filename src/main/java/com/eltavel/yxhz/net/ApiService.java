package com.eltavel.yxhz.net;

import android.content.Context;

/**
 * The old fragments' and adapters' name for ApiManager: the same RequestURL paths, with the
 * request codes ApiManager hands back, under the method names those classes call.
 */
public class ApiService extends ApiManager {
    /**
     * The one shared instance, created by the first getInstance call.
     */
    private static ApiService apiService;

    public static ApiService getInstance() {
        if (apiService == null) {
            apiService = new ApiService();
        }
        return apiService;
    }

    /**
     * 轮播图 (/home/banner), code 2.
     */
    public void requestBanner(NetResponseListener listener, Context mContext, String type) {
        bannerMsg(listener, mContext, type);
    }

    /**
     * 游戏列表 (/game/game-list), code 5.
     */
    public void requestGame(NetResponseListener listener, Context mContext, int page) {
        // The type is left empty, unlike the hot lists, which pass "1" or "4". The page is passed
        // through as given.
        getGameListByType(listener, mContext, "", page);
    }

    /**
     * 游戏详情 (/game/game-detail), code 20.
     */
    public void requestGameDetail(NetResponseListener listener, Context mContext, String gameId) {
        gameDetail(listener, mContext, gameId);
    }

    /**
     * 游戏下载地址 (/game/down), code 26; the channel is not sent.
     */
    public void requestGameDownload(NetResponseListener listener, Context mContext, String channel, String gameId) {
        gameDownload(listener, mContext, gameId);
    }

    /**
     * 领取礼包 (/sdk/receivegift) for the logged-in user, code 16.
     */
    public void requestReceivePackage(NetResponseListener listener, Context mContext, String giftId, String uid,
                                      String username) {
        receivePackage(listener, mContext, giftId, "");
    }

    /**
     * 礼包列表 (RequestURL.URL_GIFT_LIST, a path the platform lacks) with the page, uid and username, code 7;
     * a logged-out user's id and name (null in UserManager's empty user) go as empty values.
     */
    public void requestPackage(NetResponseListener listener, Context mContext, int page, String uid, String username) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // The values are empty strings rather than null so the keys are still posted, because
        // ParamsJsonRequest drops only null values.
        baseNetRequest.startPostRequest(RequestURL.URL_GIFT_LIST, PostPackageData.giftList(page, uid == null ? "" : uid,
                username == null ? "" : username), mContext, listener, 7);
    }

    /**
     * 游戏礼包: the gift list (RequestURL.URL_GIFT_LIST) of one game_id, with the page, uid and username, code 21;
     * a logged-out user's id and name go as empty values.
     */
    public void requestGamePack(NetResponseListener listener, Context mContext, String gameId, int page, String uid,
                                String username) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // This posts to the same path as requestPackage; the listener can tell the two apart only
        // by code 21 versus 7.
        baseNetRequest.startPostRequest(RequestURL.URL_GIFT_LIST, PostPackageData.gameDetailGift(gameId, page,
                uid == null ? "" : uid, username == null ? "" : username), mContext, listener, 21);
    }

    /**
     * 活动列表 (/home/activity-list, no such path on the platform: ours), code 8.
     */
    public void requestActivity(NetResponseListener listener, Context mContext, int page) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startPostRequest(RequestURL.URL_ACTIVITY_LIST, PostPackageData.gameActivity(page), mContext, listener, 8);
    }

    /**
     * 游戏资讯列表 (/game/info-list, no such path on the platform: ours), code 22.
     */
    public void requestGameInfos(NetResponseListener listener, Context mContext, String gameId, int page) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startPostRequest(RequestURL.URL_GAME_INFO_LIST, PostPackageData.gameDetailInfo(gameId, page), mContext,
                listener, 22);
    }

    /**
     * 热门游戏: the platform's hot list (/game/game-list type 4, first page), code 19.
     */
    public void requestHotGame(NetResponseListener listener, Context mContext) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // This uses the same code 19 as ApiClient.getBatchGames (type 1), so a listener on 19
        // cannot tell which list it got.
        baseNetRequest.startGetRequest(PostPackageData.gameList(RequestURL.URL_HOME_GAME_LIST, "4", 1), mContext, listener, 19);
    }

    /**
     * 我的游戏: the games whose ids the caller joins with commas (game_ids), posted to
     * /game/my-game, which the platform has no other path for; code 27.
     */
    public void requestMyGame(NetResponseListener listener, Context mContext, String gameIds) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // The ids are joined with commas, for example "12,34".
        baseNetRequest.startPostRequest(RequestURL.URL_MY_GAME, PostPackageData.myGame(gameIds), mContext, listener, 27);
    }
}
