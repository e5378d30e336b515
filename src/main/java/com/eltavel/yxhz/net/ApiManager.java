/*
 * Gives each backend call the app makes its own method, so a screen asks ApiManager for a call by
 * name and passes the listener that should get the response. Every method takes the same path: it
 * creates a fresh BaseNetRequest, has a PostPackageData helper build the request from a RequestURL
 * constant and the caller's arguments, and starts it with the caller's Context, the listener and a
 * fixed integer code. GET and DELETE calls hand over one value built from the URL and the
 * arguments together, while POST and PUT calls pass the URL and a separately built body. Most
 * calls have their own code, but several share one, above all 42. ApiManager keeps no state
 * besides its shared instance, so the class itself imposes no order on calls.
 */
package com.eltavel.yxhz.net;

import android.content.Context;

import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.bean.DealBean;
import com.eltavel.yxhz.bean.RebateListBean;

/**
 * Holds no per-request state: each method builds its own BaseNetRequest, so two calls in flight
 * never share a request object and one instance can serve any number of screens.
 */
public class ApiManager {
    /**
     * Shared instance handed out by getInstance; it stays null until the first getInstance call,
     * and nothing in this class resets it afterwards.
     */
    private static ApiManager apiManager;

    /**
     * Left public, so code can also create its own ApiManager with new; since the class has no
     * instance fields, such an object behaves exactly like the shared one.
     */
    public ApiManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * callers do not need to keep their own reference.
     */
    public static ApiManager getInstance() {
        if (apiManager == null) {
            apiManager = new ApiManager();
        }
        return apiManager;
    }


    /**
     * 广告
     *
     * @param listener
     * @param mContext
     */
    public void getAdvert(NetResponseListener listener, Context mContext) {
        // GET built from URL_ADVER alone with code 1; the listener is passed through unchanged, so
        // all response handling lives in the caller's NetResponseListener.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startGetRequest(PostPackageData.getAdver(RequestURL.URL_ADVER), mContext, listener, 1);
    }

    /**
     * 轮播
     * @param listener
     * @param mContext
     * @param gameTypeId
     */
    public void bannerMsg(NetResponseListener listener, Context mContext,String gameTypeId) {
        // gameTypeId goes to the bannerMsg builder as a String next to URL_BANNER; code 2.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startGetRequest(PostPackageData.bannerMsg(RequestURL.URL_BANNER,gameTypeId), mContext, listener, 2);
    }

    /**
     * Takes no arguments beyond the context and listener; the URL goes through its own
     * getVersionCode builder rather than noParam, and the code is 4.
     */
    public void getVersionCode(NetResponseListener listener, Context mContext) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startGetRequest(PostPackageData.getVersionCode(RequestURL.URL_APP_UPDATE), mContext, listener, 4);
    }

    /**
     * Sends URL_OPEN_BOX through noParam with code 42, the same code used by loginOut,
     * redPackList, myGiftList, myCoupon, inviteList, rebateList, rebateRecord, rebateGuide, share,
     * awardRecord, sellGameList and sellAccountList, so the code alone does not separate these
     * responses.
     */
    public void openBox(NetResponseListener listener, Context mContext) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startGetRequest(PostPackageData.noParam(RequestURL.URL_OPEN_BOX), mContext, listener, 42);
    }

    /**
     * 游戏分类信息
     *
     * @param listener
     * @param mContext
     */
    public void getGameSort(NetResponseListener listener, Context mContext) {
        // GET through getGameHallSort with code 3; no page number, so the whole sort list comes
        // back in one request.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startGetRequest(PostPackageData.getGameHallSort(RequestURL.URL_GAME_SORT), mContext, listener, 3);
    }

    /**
     * Shared by six public wrappers, each fixing a type string and a code: "1"→54, "2"→55, "3"→56,
     * "4"→57, "5"→58, "6"→64. For example getBtGameList(listener, ctx, 2) becomes
     * gameList(URL_HOME_GAME_LIST, "3", 2) sent with code 56. The code is passed explicitly and is
     * not derived from the type, so a new wrapper needs both values chosen by hand.
     */
    private void getGameList(NetResponseListener listener,
                             Context mContext, String gametypeId, int pageNo, int code) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startGetRequest(PostPackageData.gameList(RequestURL.URL_HOME_GAME_LIST, gametypeId, pageNo), mContext, listener, code);
    }

    /**
     * 按游戏类型查询游戏信息（分页）
     *
     * @param listener
     * @param mContext
     * @param gameId
     * @param pageNo
     */
    public void getGameListByType(NetResponseListener listener,
                                  Context mContext, String gameId, int pageNo) {
        // Hits the same URL_HOME_GAME_LIST as the typed lists, gameSearch and getDiscountGameList,
        // but through gameListByTypeId and with code 5, so the caller picks the type id at run
        // time instead of relying on the fixed "1" to "6" wrappers.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startGetRequest(PostPackageData.gameListByTypeId(RequestURL.URL_HOME_GAME_LIST, gameId, pageNo), mContext, listener, 5);
    }

    /**
     * 游戏信息 1
     *
     * @param listener
     * @param mContext
     * @param pageNo
     */
    public void getGameList(NetResponseListener listener, Context mContext,
                            int pageNo) {
        // The type is passed as the String "1", not an int; code 54.
        getGameList(listener, mContext, "1", pageNo, 54);
    }

    /**
     * 游戏信息 2
     *
     * @param listener
     * @param mContext
     * @param pageNo
     */
    public void getNewGameList(NetResponseListener listener, Context mContext,
                               int pageNo) {
        // Same path as getGameList with type "2" and code 55.
        getGameList(listener, mContext, "2", pageNo, 55);
    }

    /**
     * 质量好游 3
     *
     * @param listener
     * @param mContext
     * @param pageNo
     */
    public void getBtGameList(NetResponseListener listener, Context mContext,
                              int pageNo) {
        // Type "3", code 56.
        getGameList(listener, mContext, "3", pageNo, 56);
    }

    /**
     * 新游热测 4
     *
     * @param listener
     * @param mContext
     * @param pageNo
     */
    public void getNewHotGameList(NetResponseListener listener, Context mContext,
                                  int pageNo) {
        // Type "4", code 57.
        getGameList(listener, mContext, "4", pageNo, 57);
    }

    /**
     * 排行榜 5
     *
     * @param listener
     * @param mContext
     * @param pageNo
     */
    public void getGameTopList(NetResponseListener listener, Context mContext,
                               int pageNo) {
        // Type "5", code 58.
        getGameList(listener, mContext, "5", pageNo, 58);
    }

    /**
     * 预约游戏 6
     *
     * @param listener
     * @param mContext
     * @param pageNo
     */
    public void getNewPreGameList(NetResponseListener listener, Context mContext,
                                  int pageNo) {
        // Type "6" maps to code 64 rather than 59, because 59 is already used by
        // getDiscountGameList.
        getGameList(listener, mContext, "6", pageNo, 64);
    }

    /**
     * 按游戏名模糊查询游戏(分页)
     *
     * @param listener
     * @param mContext
     * @param gamename
     * @param pageNo
     */
    public void gameSearch(NetResponseListener listener, Context mContext,
                           String gamename, int pageNo) {
        // Same URL as the game lists; the difference lies in the gameSearch builder, which takes
        // the name as typed by the caller together with the page number; code 23.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startGetRequest(PostPackageData.gameSearch(RequestURL.URL_HOME_GAME_LIST, gamename, pageNo), mContext, listener, 23);
    }

    /**
     * 品优折扣游戏(分页)
     *
     * @param listener
     * @param mContext
     * @param pageNo
     */
    public void getDiscountGameList(NetResponseListener listener, Context mContext,
                                    int pageNo) {
        // Takes no type argument, only the page, and goes through gameDiscountList on
        // URL_HOME_GAME_LIST with code 59.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startGetRequest(PostPackageData.gameDiscountList(RequestURL.URL_HOME_GAME_LIST, pageNo), mContext, listener, 59);
    }


    /**
     * 获取开服状态信息
     *
     * @param listener
     * @param mContext
     */
    public void openServiceList(NetResponseListener listener, Context mContext, int gameId, int pageNo) {
        // gameId is an int here, while most other game calls take it as a String; code 6.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startGetRequest(PostPackageData.openServiceList(RequestURL.URL_OPEN_SERVICE_LIST, gameId, pageNo), mContext, listener, 6);
    }

    /***
     * @param listener
     * @param context
     * @param packageId
     */
    public void receivePackage(NetResponseListener listener, Context context, String packageId, String code) {
        // POST whose body is built from packageId and the caller's String code; that string is
        // unrelated to the integer 16 passed to the request.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startPostRequest(RequestURL.URL_RECEIVE_PACKAGE, PostPackageData.receivePackage(packageId, code), context, listener,
                16);
    }


    /******
     *用户登录接口
     *
     * @param activity
     * @param loginType
     * @param account
     * @param invitationCode
     */
    public void userLogin(NetResponseListener listener, Context activity, int loginType, String account, String invitationCode) {
        // Uses startGetHeadRequest, the same variant as wxLogin and aliLogin, rather than the
        // plain GET most calls use; the builder takes loginType first, ahead of the URL. Code 9.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startGetHeadRequest(PostPackageData.userLogin(loginType, RequestURL.URL_USER_LOGIN, account, invitationCode), activity, listener, 9);

    }

    /****
     * 用户注册接口
     *
     * @param loginType
     * @param listener
     * @param mContext
     * @param account
     * @param password
     * @param code      注册码
     */
    public void userRegister(int loginType, NetResponseListener listener, Context mContext, String account,
                             String password, String code) {
        // The method takes password before code, but registerUser receives (loginType, account,
        // code, password), so both orders must stay in step when either signature changes. Code
        // 11.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startPostRequest(RequestURL.URL_USER_REGISTER, PostPackageData.registerUser(loginType, account, code, password), mContext,
                listener, 11);
    }

    /****
     * 发送手机验证码（注册、忘记密码、绑定）
     *
     * @param listener
     * @param mContext
     * @param mobile
     */
    public void sendMsgCodeForget(NetResponseListener listener, Context mContext, String mobile) {
        // POST whose body carries only the mobile number; code 12.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startPostRequest(RequestURL.URL_SEND_MSG_CODE, PostPackageData.sendMsgCodeForget(mobile), mContext,
                listener, 12);
    }

    /****
     * 未绑定手机号的老用户登录（用户无手机号）验证原手机号
     *
     * @param listener
     * @param mContext
     * @param mobile
     * @param smscode  原手机号验证码
     */
    public void validatePhone(NetResponseListener listener, Context mContext, String mobile, String smscode) {
        // POST with mobile and smscode in that order; code 61.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startPostRequest(RequestURL.URL_VALIDATE_PHONE, PostPackageData.validatePhone(mobile, smscode), mContext,
                listener, 61);
    }

    /****
     * 未绑定手机号的老用户登录（或绑定新手机）
     *
     * @param listener
     * @param mContext
     * @param mobile
     * @param smscode    新手机验证码
     * @param accesstoken 验证原手机号返回的accesstoken
     */
    public void bindMobile(NetResponseListener listener, Context mContext, String mobile, String smscode, String accesstoken) {
        // The three Strings go into one POST body in the order mobile, smscode, accesstoken; code
        // 13.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startPostRequest(RequestURL.URL_BIND_MOBILE, PostPackageData.bindMobile(mobile, smscode, accesstoken), mContext,
                listener, 13);
    }

    /****
     * 验证手机合法性
     *
     * @param listener
     * @param mContext
     * @param mobile
     * @param phoneCode 手机验证码
     */
    public void verifyMobile(NetResponseListener listener, Context mContext, String mobile, String phoneCode) {
        // Like validatePhone it takes a mobile number and an SMS code, but it sends them as a GET
        // built into the URL, with code 28.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startGetRequest(PostPackageData.verifyMobile(RequestURL.URL_VERIFY_MOBILE, mobile, phoneCode), mContext, listener, 28);
    }


    /****
     * 验证原密码，更新新密码
     *
     * @param listener
     * @param mContext
     * @param mobile   手机号码
     * @param oldPass  原密码
     * @param newPass  新密码
     */
    public void modifyPwdByPwd(NetResponseListener listener, Context mContext, String mobile, String oldPass, String newPass) {
        // The body gets mobile, old and new password in that order; all three are Strings, so a
        // swapped pair at a call site still compiles. Code 14.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startPostRequest(RequestURL.URL_MODIFY_PWD_BY_PWD, PostPackageData.modifyPwdByPwd(mobile, oldPass, newPass), mContext,
                listener, 14);
    }


    /****
     * 修改头像
     *
     * @param mContext
     * @param listener
     */
    public void updateAvatar(NetResponseListener listener, Context mContext, String userId, Object userImage) {
        // userImage is typed Object, so whatever the caller holds passes straight to the
        // updateAvatar builder, and that builder decides what form it accepts. Code 18.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startPostRequest(RequestURL.URL_UPDATE_AVATAR, PostPackageData.updateAvatar(userId, userImage), mContext,
                listener, 18);
    }

    /**
     * GET of one game by its String id; code 20.
     */
    public void gameDetail(NetResponseListener listener, Context mContext, String gameId) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startGetRequest(PostPackageData.gameDetail(RequestURL.URL_GAME_DETAIL, gameId), mContext, listener, 20);
    }

    /**
     * GET with code 26; the same gameDownload builder is reused by gameCellCollection with a
     * different URL.
     */
    public void gameDownload(NetResponseListener listener, Context mContext, String gameId) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startGetRequest(PostPackageData.gameDownload(RequestURL.URL_GAME_DOWNLOAD, gameId), mContext, listener, 26);
    }

    /****
     * 游戏收藏
     *
     * @param listener
     * @param mContext
     * @param gameId
     */
    public void gameCollection(NetResponseListener listener, Context mContext, String gameId) {
        // POST whose body holds only gameId; code 39. Cancelling goes through gameCellCollection
        // as a DELETE.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startPostRequest(RequestURL.URL_USER_COLLECTION, PostPackageData.gameCollection(gameId), mContext, listener, 39);
    }

    /*****
     * 取消收藏
     *
     * @param listener
     * @param mContext
     * @param gameId
     */
    public void gameCellCollection(NetResponseListener listener, Context mContext, String gameId) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Reuses the gameDownload builder with URL_USER_CEL_COLLECTION, so the id is combined with
        // the URL exactly as for downloads, then sends it as a DELETE with code 40.
        baseNetRequest.startDeleteHeadRequest(PostPackageData.gameDownload(RequestURL.URL_USER_CEL_COLLECTION, gameId), mContext, listener, 40);
    }

    /**
     * POST whose body comes from kefu(), which takes no arguments; code 34.
     */
    public void kefu(NetResponseListener listener, Context mContext) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startPostRequest(RequestURL.URL_KEFU, PostPackageData.kefu(), mContext, listener, 34);
    }


    /****
     * 实名认证
     *
     * @param listener
     * @param mContext
     * @param bankCard
     * @param cardNo
     * @param userType
     */
    public void realNameYZ(NetResponseListener listener, Context mContext, String bankCard, String cardNo, String userType) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // The three Strings reach sfzYz in the same order they arrive; code 35.
        baseNetRequest.startPostRequest(RequestURL.URL_YZSFZ, PostPackageData.sfzYz(bankCard, cardNo, userType), mContext, listener, 35);
    }

    /****
     * 修改密码
     *
     * @param listener
     * @param mContext
     * @param mobile   手机号码
     * @param smsCode  验证码
     */
    public void changePwd(NetResponseListener listener, Context mContext, String mobile, String smsCode) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // POST through the changPwd builder with mobile and smsCode; code 41.
        baseNetRequest.startPostRequest(RequestURL.URL_CHANGE_PWD, PostPackageData.changPwd(mobile, smsCode), mContext, listener, 41);
    }

    /*****
     * 通过userId获取用户信息
     *
     * @param listener
     * @param mContext
     * @param userId
     */
    public void userInfo(NetResponseListener listener, Context mContext, int userId) {
        // userId is an int here; the request is a GET with code 60.
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startGetRequest(PostPackageData.userInfo(RequestURL.URL_USER_INFO, userId), mContext, listener, 60);
    }

    /**
     * The encrypt String goes to the logout builder unchanged; it is sent with the shared code 42.
     */
    public void loginOut(NetResponseListener listener, Context mContext, String encrypt) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startGetRequest(PostPackageData.logout(RequestURL.URL_LOGIN_OUT, encrypt), mContext, listener, 42);
    }


    /****
     * 修改用户信息
     *
     * @param listener
     * @param mContext
     * @param type
     * @param parm
     */
    public void userInfoModify(NetResponseListener listener, Context mContext, int type, String parm) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // type chooses the code: 0→68, 1→69, 2→67, and any other value, negatives included, falls
        // to 43. For example userInfoModify(l, c, 2, "x") sends code 67.
        int parmType;
        if (type == 0) {
            parmType = 68;
        } else if (type == 1) {
            parmType = 69;
        } else if (type == 2) {
            parmType = 67;

        } else {
            parmType = 43;
        }
        // type is also passed to modifyUser, so both the body and the code depend on it; the
        // request goes out as a PUT with headers.
        baseNetRequest.startPutHeadRequest(RequestURL.URL_USER_INFO_MODIFY, PostPackageData.modifyUser(type, parm), mContext, listener, parmType);
    }


    /*******
     * 我的收藏
     *
     * @param listener
     * @param mContext
     * @param pageNo
     */
    public void myCollectList(NetResponseListener listener, Context mContext, int pageNo) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // GET of the collected games page by page; code 44.
        baseNetRequest.startGetRequest(PostPackageData.collectList(RequestURL.URL_MY_COLLECTION, pageNo), mContext, listener, 44);
    }
    /*****
     * 获取我的所有红包列表
     *
     * @param listener
     * @param mContext
     */
    public void redPackList(NetResponseListener listener, Context mContext, int pageNo) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // GET of the red packet list with code 42.
        baseNetRequest.startGetRequest(PostPackageData.redPackList(RequestURL.URL_MY_RED_LIST, pageNo), mContext, listener, 42);
    }

    /*****
     * 我的礼包
     *
     * @param listener
     * @param mContext
     */
    public void myGiftList(NetResponseListener listener, Context mContext, int pageNo) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Reuses the redPackList builder; only the URL (UEL_MY_GIFT) differs from redPackList, and
        // the code stays 42.
        baseNetRequest.startGetRequest(PostPackageData.redPackList(RequestURL.UEL_MY_GIFT, pageNo), mContext, listener, 42);
    }

    /*****
     * 我的优惠卷
     * @param listener
     * @param mContext
     */
    public void myCoupon(NetResponseListener listener, Context mContext, int pageNo) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Same builder again with URL_MY_COUPON and code 42, so redPackList, myGiftList and
        // myCoupon differ only in URL.
        baseNetRequest.startGetRequest(PostPackageData.redPackList(RequestURL.URL_MY_COUPON, pageNo), mContext, listener, 42);
    }

    /******
     * 我的邀请
     *
     * @param listener
     * @param mContext
     * @param pageNo
     */
    public void inviteList(NetResponseListener listener, Context mContext, int pageNo) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Paged GET through inviteList with code 42.
        baseNetRequest.startGetRequest(PostPackageData.inviteList(RequestURL.URL_INVITE_LIST, pageNo), mContext, listener, 42);
    }

    public void inviteReceive(NetResponseListener listener, Context mContext) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // GET through noParam with code 72.
        baseNetRequest.startGetRequest(PostPackageData.noParam(RequestURL.URL_INVITE_RECEIVE), mContext, listener, 72);
    }

    /*****
     * 游戏大厅开抢红包
     * @param listener
     * @param mContext
     */
    public void redPackEarn(NetResponseListener listener, Context mContext) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // GET through its own redPackEarn builder rather than noParam; code 45.
        baseNetRequest.startGetRequest(PostPackageData.redPackEarn(RequestURL.URL_RED_PACK_EARN), mContext, listener, 45);
    }

    /*****
     * 游戏抢红包
     * @param listener
     * @param mContext
     */
    public void redPackRob(NetResponseListener listener, Context mContext, String rpId) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // POST whose body holds the rpId; code 46.
        baseNetRequest.startPostRequest(RequestURL.URL_RED_PACK_ROB, PostPackageData.redPackRob(rpId), mContext,listener, 46);
    }

    /****
     * 返利列表
     * @param listener
     * @param mContext
     */
    public void rebateList(NetResponseListener listener, Context mContext, int pageNo) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Paged GET through rebateList; code 42.
        baseNetRequest.startGetRequest(PostPackageData.rebateList(RequestURL.URL_REBATE_LIST, pageNo), mContext,listener, 42);
    }

    /*****
     * 返利申请
     * @param listener
     * @param mContext
     * @param result
     * @param pageNo
     */
    public void rebateApply(NetResponseListener listener, Context mContext, RebateListBean.DataBean result, String pageNo) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // pageNo is a String here, unlike the int page numbers elsewhere; the body is built from
        // the whole DataBean plus that String, with code 47.
        baseNetRequest.startPostRequest(RequestURL.URL_REBATE_APPLY, PostPackageData.rebateApply(result, pageNo), mContext,listener, 47);
    }

    /*****
     * 返利记录
     * @param listener
     * @param mContext
     * @param pageNo
     */
    public void rebateRecord(NetResponseListener listener, Context mContext, int pageNo) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Reuses the rebateList builder with URL_REBATE_RECORD; code 42, the same as rebateList.
        baseNetRequest.startGetRequest(PostPackageData.rebateList(RequestURL.URL_REBATE_RECORD, pageNo), mContext,listener, 42);
    }

    /*****
     * 返利规则
     * @param listener
     * @param mContext
     */
    public void rebateGuide(NetResponseListener listener, Context mContext) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // GET through rebateGuide with code 42.
        baseNetRequest.startGetRequest(PostPackageData.rebateGuide(RequestURL.URL_REBATE_GUIDE), mContext, listener, 42);
    }



    /*****
     * 评论
     * @param listener
     * @param mContext
     * @param gameId
     * @param content
     * @param samScore
     * @param scftScore
     */
    public void comment(NetResponseListener listener, Context mContext, String gameId, String content, String samScore, String scftScore) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // POST with code 0; samScore and scftScore stay Strings and reach commentAdd in the order
        // given.
        baseNetRequest.startPostRequest(RequestURL.URL_COMMENT_ADD, PostPackageData.commentAdd(gameId, content, samScore, scftScore), mContext, listener, 0);
    }


    /*****
     * 评论列表
     * @param listener
     * @param mContext
     * @param scftUserId
     * @param gameId
     * @param pageNo
     */
    public void getCommentList(NetResponseListener listener, Context mContext, String scftUserId, String gameId, int pageNo) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // GET with the user id, game id and page passed to commentList; code 48.
        baseNetRequest.startGetRequest(PostPackageData.commentList(RequestURL.URL_COMMENT_LIST, scftUserId, gameId, pageNo), mContext, listener, 48);
    }
    /*****
     * 评论列表
     * @param listener
     * @param mContext
     * @param scftUserId
     * @param pageNo
     */
    public void getCommentList(NetResponseListener listener, Context mContext, String scftUserId, int pageNo) {
        // Passes null for the game id to the full form, so both overloads use the same URL and
        // code 48.
        getCommentList(listener,mContext,scftUserId,null,pageNo);
    }

    /*****
     * 评论点赞
     * @param listener
     * @param mContext
     * @param scamId
     * @param scftUserId
     * @param flag
     */
    public void commentLike(NetResponseListener listener, Context mContext, String scamId, String scftUserId, String flag) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // flag is a String passed through unchanged with the ids; code 49.
        baseNetRequest.startPostRequest(RequestURL.URL_COMMENT_LIKE, PostPackageData.commentLike(scamId, scftUserId, flag), mContext, listener, 49);
    }

    /*****
     * 红包规则
     * @param listener
     * @param mContext
     */
    public void redPackRule(NetResponseListener listener, Context mContext) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // GET through redRule; code 53.
        baseNetRequest.startGetRequest(PostPackageData.redRule(RequestURL.URL_RED_PACK_RULE), mContext, listener, 53);
    }



    /*****
     * 微信登录
     *
     * @param listener
     * @param mContext
     * @param code
     */
    public void wxLogin(NetResponseListener listener, Context mContext,String code) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Adds Constant.gameid next to the caller's code, so a caller cannot choose the game id;
        // uses the header GET variant like userLogin, with code 50.
        baseNetRequest.startGetHeadRequest(PostPackageData.wxLogin(RequestURL.URL_USER_LOGIN_WX, code, Constant.gameid), mContext, listener, 50);
    }

    /*****
     * 支付宝获取code
     * @param mContext
     */
    public void aliCode(NetResponseListener listener, Context mContext) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // GET with only the URL; code 51.
        baseNetRequest.startGetRequest(PostPackageData.aliCode(RequestURL.URL_USER_LOGIN_ALI_CODE), mContext, listener, 51);
    }

    /*****
     * 支付宝登录
     * @param listener
     * @param mContext
     * @param code
     * @param phone
     */
    public void aliLogin(NetResponseListener listener, Context mContext, String code,String phone) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Header GET like the other login calls, with code and phone in that order; code 52.
        baseNetRequest.startGetHeadRequest(PostPackageData.aliLogin(RequestURL.URL_USER_LOGIN_ALI, code,phone), mContext, listener, 52);
    }


    /*****
     * 获取活动(All)
     * @param mContext
     * @param listener
     */
    public void getActive(NetResponseListener listener, Context mContext) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // GET through noParam with code 62.
        baseNetRequest.startGetRequest(PostPackageData.noParam(RequestURL.URL_GET_ACTIVE), mContext, listener, 62);
    }

    /*****
     * 活动领取介绍
     * @param mContext
     * @param listener
     */
    public void receiveActive(NetResponseListener listener, Context mContext) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // The "2" is fixed here, so every caller gets the same value; code 63.
        baseNetRequest.startGetRequest(PostPackageData.receiveActive(RequestURL.URL_RECEIVE_ACTIVE,"2"), mContext, listener, 63);
    }

    /*****
     * 任务种类
     * @param mContext
     * @param listener
     */
    public void taskType(NetResponseListener listener, Context mContext) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // GET through noParam with code 65, the same code taskList uses.
        baseNetRequest.startGetRequest(PostPackageData.noParam(RequestURL.URL_TASK_TYPE), mContext, listener, 65);
    }

    /*****
     * 任务列表
     * @param mContext
     * @param listener
     * @param id 任务id
     */
    public void taskList(NetResponseListener listener, Context mContext, int id) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // The int id becomes text through id + "", for example 12 becomes "12", before the
        // taskList builder; code 65 is shared with taskType.
        baseNetRequest.startGetRequest(PostPackageData.taskList(RequestURL.URL_TASK_LIST,id+""), mContext, listener, 65);
    }

    /*****
     * 领取任务
     * @param mContext
     * @param listener
     * @param id 任务id
     */
    public void taskReceive(NetResponseListener listener, Context mContext, String id) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Reuses the taskList builder with URL_TASK_RECEIVE and takes the id as a String already;
        // code 66.
        baseNetRequest.startGetRequest(PostPackageData.taskList(RequestURL.URL_TASK_RECEIVE,id), mContext, listener, 66);
    }

    /*****
     * 签到
     * @param mContext
     * @param listener
     */
    public void taskSign(NetResponseListener listener, Context mContext ) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // GET through noParam; code 71.
        baseNetRequest.startGetRequest(PostPackageData.noParam(RequestURL.URL_TASK_SIGN), mContext, listener, 71);
    }

    /*****
     * 签到列表
     * @param mContext
     * @param listener
     */
    public void taskSignList(NetResponseListener listener, Context mContext) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // GET through noParam; code 70.
        baseNetRequest.startGetRequest(PostPackageData.noParam(RequestURL.URL_TASK_SIGN_LIST), mContext, listener, 70);
    }

    /*****
     * 补签
     * @param mContext
     * @param listener
     * @param date
     */
    public void taskSignReplenish(NetResponseListener listener, Context mContext, String date ) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // date is passed to replenish as the caller formats it; code 76.
        baseNetRequest.startGetRequest(PostPackageData.replenish(RequestURL.URL_TASK_SIGN_REPLENISH,date), mContext, listener, 76);
    }


    /*****
     * 分享
     * @param mContext
     * @param listener
     */
    public void share(NetResponseListener listener, Context mContext ) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // GET through noParam with the shared code 42.
        baseNetRequest.startGetRequest(PostPackageData.noParam(RequestURL.URL_SHARE), mContext, listener, 42);
    }

    /*****
     * 兑换
     * @param mContext
     * @param listener
     */
    public void scoreExchange(NetResponseListener listener, Context mContext,String goodsId) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // POST whose body holds goodsId; code 75.
        baseNetRequest.startPostRequest(RequestURL.URL_SCORE_EXCHANGE, PostPackageData.scoreExchange(goodsId), mContext, listener, 75);
    }

    /*****
     *  幸运抽区域信息
     * @param mContext
     * @param listener
     */
    public void awardInfo(NetResponseListener listener, Context mContext,String goodsId) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Like scoreExchange it takes a goodsId, but sends it as a GET through awardInfo; code 74.
        baseNetRequest.startGetRequest(PostPackageData.awardInfo(RequestURL.URL_AWARD_INFO, goodsId), mContext, listener, 74);
    }

    /*****
     *  我的好运奖品
     * @param mContext
     * @param listener
     */
    public void getAward(NetResponseListener listener, Context mContext) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // GET through noParam; code 73.
        baseNetRequest.startGetRequest(PostPackageData.noParam(RequestURL.URL_AWARD_GET), mContext, listener, 73);
    }

    /*****
     *  抽奖记录
     * @param mContext
     * @param listener
     * @param pageNo
     */
    public void awardRecord(NetResponseListener listener, Context mContext,int pageNo ) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Uses the commonList builder, which sellGameList and dealMsg also use, here with code 42.
        baseNetRequest.startGetRequest(PostPackageData.commonList(RequestURL.URL_AWARD_LIST, pageNo), mContext, listener, 42);
    }
    /*****
     * 获取签到提醒表
     * @param mContext
     * @param listener
     */
    public void rebateNotifyList(NetResponseListener listener, Context mContext) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // GET through noParam; code 77.
        baseNetRequest.startGetRequest(PostPackageData.noParam(RequestURL.URL_REBATE_NOTIFY), mContext,listener, 77);
    }

    /*****
     * 获取所有游戏
     * @param mContext
     * @param listener
     * @param pageNo
     */
    public void sellGameList(NetResponseListener listener, Context mContext,int pageNo) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Paged GET through commonList with code 42.
        baseNetRequest.startGetRequest(PostPackageData.commonList(RequestURL.URL_SELL_GAME_LIST, pageNo), mContext, listener, 42);
    }

    /****
     * 获取游戏账号列表
     * @param mContext
     * @param listener
     * @param gameId
     * @param pageNo
     */
    public void sellAccountList(NetResponseListener listener, Context mContext, String gameId, int pageNo) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // gameId and pageNo go to accountList; code 42.
        baseNetRequest.startGetRequest(PostPackageData.accountList(RequestURL.URL_SELL_ACCOUNT_LIST,gameId,pageNo), mContext, listener, 42);
    }
    /*****
     *  出售游戏账号
     * @param mContext
     * @param listener
     * @param nameId
     */
    public void sellVerify(NetResponseListener listener, Context mContext, String nameId) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // GET through sellVerify with the nameId; code 80.
        baseNetRequest.startGetRequest(PostPackageData.sellVerify(RequestURL.URL_SELL_VERIFY,nameId), mContext, listener, 80);
    }


    /*****
     * 游戏交易
     * @param mContext
     * @param listener
     * @param dealBean bean
     */
    public void sell(NetResponseListener listener, Context mContext, DealBean dealBean) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // POST whose body comes from sell(dealBean); code 79.
        baseNetRequest.startPostRequest(RequestURL.URL_SELL, PostPackageData.sell(dealBean), mContext, listener, 79);
    }
    /*****
     * 修改游戏交易
     * @param mContext
     * @param listener
     * @param dealBean bean
     */
    public void sellEdit(NetResponseListener listener, Context mContext, DealBean dealBean) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Same sell(dealBean) builder as sell, but sent as a PUT to URL_SELL_EDIT with code 81, so
        // any field added to that body appears in edits as well.
        baseNetRequest.startPutHeadRequest(RequestURL.URL_SELL_EDIT, PostPackageData.sell(dealBean), mContext, listener, 81);
    }

    /****
     * 获取交易列表
     * @param mContext
     * @param listener
     * @param pageNo
     */
    public void sellListType(NetResponseListener listener, Context mContext,int type, int pageNo) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // URL_SELL_LIST with an int type and page; code 82.
        baseNetRequest.startGetRequest(PostPackageData.sellListType(RequestURL.URL_SELL_LIST,type, pageNo), mContext, listener, 82);
    }

  /****
     * 搜索交易列表
     * @param mContext
     * @param listener
     * @param gameId
     * @param pageNo
     */
    public void sellListSearch(NetResponseListener listener, Context mContext, String gameId, int pageNo) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Same URL_SELL_LIST, built through sellListSearch from gameId and page; code 83.
        baseNetRequest.startGetRequest(PostPackageData.sellListSearch(RequestURL.URL_SELL_LIST,gameId,pageNo), mContext, listener, 83);
    }
    /****
     * 搜索交易列表 2
     * @param mContext
     * @param listener
     * @param search
     * @param pageNo
     */
    public void sellListFind(NetResponseListener listener, Context mContext, String search, int pageNo) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Same URL again through sellListFind with a free-text search; code 84.
        baseNetRequest.startGetRequest(PostPackageData.sellListFind(RequestURL.URL_SELL_LIST,search,pageNo), mContext, listener, 84);
    }
    /****
     * 搜索交易列表 3
     * @param mContext
     * @param listener
     * @param search
     * @param type
     */
    public void sellListFind3(NetResponseListener listener, Context mContext, String search, String type) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // type is a String here but an int in sellListType, and no page number is sent; code 84,
        // the same as sellListFind.
        baseNetRequest.startGetRequest(PostPackageData.sellListFind3(RequestURL.URL_SELL_LIST,search,type), mContext, listener, 84);
    }


    /****
     * 获取我的出售列表
     * @param mContext
     * @param listener
     * @param pageNo
     * @param pageSize
     */
    public void sellCollectionList(NetResponseListener listener, Context mContext, int pageNo, int pageSize) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // The caller supplies pageSize as well as pageNo; code 85.
        baseNetRequest.startGetRequest(PostPackageData.sellCollectionList(RequestURL.URL_SELL_COLLECTION_LIST,pageNo,pageSize), mContext, listener, 85);
    }
    /****
     * 收藏交易
     * @param mContext
     * @param listener
     * @param id
     */
    public void sellCollection(NetResponseListener listener, Context mContext, String id) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Uses the one-argument sellCollection builder as a POST body; code 86.
        baseNetRequest.startPostRequest(RequestURL.URL_SELL_COLLECTION, PostPackageData.sellCollection(id), mContext, listener, 86);
    }

    /****
     * 取消收藏交易
     * @param mContext
     * @param listener
     * @param id
     */
    public void sellCollectionCancel(NetResponseListener listener, Context mContext, String id) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Uses the two-argument sellCollection(url, id) overload and sends it as a DELETE; code
        // 87.
        baseNetRequest.startDeleteHeadRequest(PostPackageData.sellCollection(RequestURL.URL_SELL_COLLECTION_CANCEL,id), mContext, listener, 87);
    }

    /*****
     * 查看交易详情
     * @param mContext
     * @param listener
     * @param id
     */
    public void dealDetail(NetResponseListener listener, Context mContext, String id) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // The same two-argument builder with URL_DEAL_DETAIL, sent as a plain GET; code 88.
        baseNetRequest.startGetRequest(PostPackageData.sellCollection(RequestURL.URL_DEAL_DETAIL,id), mContext, listener, 88);
    }

    /*****
     * 获取交易消息列表
     * @param mContext
     * @param listener
     * @param pageNo
     */
    public void dealMsg(NetResponseListener listener, Context mContext, int pageNo) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Paged GET through commonList; code 89.
        baseNetRequest.startGetRequest(PostPackageData.commonList(RequestURL.URL_DEAL_MSG,pageNo), mContext, listener, 89);
    }

    /*****
     * 获取交易记录
     * @param mContext
     * @param listener
     * @param pageNo
     * @param pageSize
     */
    public void dealRecord(NetResponseListener listener, Context mContext, int pageNo, int pageSize) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // pageNo and pageSize both go to dealRecord; code 91.
        baseNetRequest.startGetRequest(PostPackageData.dealRecord(RequestURL.URL_DEAL_RECORD,pageNo,pageSize), mContext, listener, 91);
    }

    /****
     * 删除购买/出售记录
     * @param mContext
     * @param listener
     * @param id
     */
    public void dealDelete(NetResponseListener listener, Context mContext, String id) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // Two-argument sellCollection with URL_DEAL_DELETE as a DELETE; code 90.
        baseNetRequest.startDeleteHeadRequest(PostPackageData.sellCollection(RequestURL.URL_DEAL_DELETE,id), mContext, listener, 90);
    }

    /****
     * 领取账号
     * @param mContext
     * @param listener
     * @param accountNumber
     */
    public void dealObtained(NetResponseListener listener, Context mContext, String accountNumber) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // The one-argument sellCollection builder wraps the account number as a PUT body; code 93.
        baseNetRequest.startPutHeadRequest(RequestURL.URL_DEAL_OBTAINED, PostPackageData.sellCollection(accountNumber), mContext, listener, 93);
    }

    /*****
     * 获取个人交易余额
     * @param mContext
     * @param listener
     */
    public void dealBalance(NetResponseListener listener, Context mContext) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // GET through noParam; code 94.
        baseNetRequest.startGetRequest(PostPackageData.noParam(RequestURL.URL_EXCHANGE_BALANCE), mContext, listener, 94);
    }

    /*****
     * OB币交易记录
     * @param mContext
     * @param listener
     * @param type     1 全部 2 冻结 3 可体现
     * @param strTime
     * @param pageNo
     */
    public void exchangeRecord(NetResponseListener listener, Context mContext,int  type, String strTime, int pageNo) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // type and strTime go to exchangeRecord unchanged together with the page; code 92.
        baseNetRequest.startGetRequest(PostPackageData.exchangeRecord(RequestURL.URL_EXCHANGE_RECORD,type,strTime,pageNo), mContext, listener, 92);
    }

    /***
     * 兑换提现
     * @param mContext
     * @param listener
     * @param password
     */
    public void exchangeCoin(NetResponseListener listener, Context mContext,String password) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // POST whose body carries the password; code 95.
        baseNetRequest.startPostRequest(RequestURL.URL_EXCHANGE_COIN, PostPackageData.exchangeCoin(password), mContext, listener, 95);
    }

    /****
     * 购买商品
     * @param mContext
     * @param listener
     * @param orderType
     * @param payType
     */
    public void dealPay(NetResponseListener listener, Context mContext, String orderType, String payType) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // POST with orderType and payType in that order; code 96.
        baseNetRequest.startPostRequest(RequestURL.URL_DEAL_PAY, PostPackageData.dealPay(orderType,payType), mContext, listener, 96);
    }

    /*****
     * 取消付款
     * @param mContext
     * @param listener
     * @param orderId
     */
    public void dealPayCancel(NetResponseListener listener, Context mContext, String orderId) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        // DELETE built from the URL and orderId; code 97.
        baseNetRequest.startDeleteHeadRequest(PostPackageData.dealPayCancel(RequestURL.URL_DEAL_PAY_CANCEL,orderId), mContext, listener, 97);
    }



}
