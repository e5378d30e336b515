/*
 * Wraps the app's remote calls in one place. Each public method turns its arguments into a
 * key-value map and passes it through ParamUtil (buildParams, buildParamsList or buildSell). It
 * hands the result to one method of the shared DataApi service and returns that call's Observable.
 * Every returned stream subscribes on the RxJava io scheduler and delivers its items on the
 * Android main thread, so observers may touch views directly. Several values come from the static
 * Constant fields rather than from arguments; they are read when each method is called, so
 * whatever they hold at that moment is what gets sent.
 */
package com.eltavel.yxhz.common.api;

import android.text.TextUtils;

import com.eltavel.yxhz.bean.ActiveBean;
import com.eltavel.yxhz.bean.AdvertBean;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.DealBean;
import com.eltavel.yxhz.bean.GameListBean;
import com.eltavel.yxhz.bean.GameTypeBean;
import com.eltavel.yxhz.bean.RebateListBean;
import com.eltavel.yxhz.bean.UpdateInfo;
import com.eltavel.yxhz.bean.UserBaseInfo;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.utils.CommonUtils;
import com.eltavel.yxhz.utils.ParamUtil;
import com.eltavel.yxhz.utils.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no per-request state. The only fields are the service gateway and the singleton reference,
 * so every method builds a fresh parameter map on each call and can be invoked repeatedly without
 * one call affecting the next.
 */
public class DataModel {

    /**
     * Created once in the constructor and shared by every method. Each public method makes exactly
     * one call on it and chains the threading operators onto what that call returns.
     */
    protected DataApi service;
    /**
     * Filled on the first getInstance call and never cleared afterwards, so the same DataModel and
     * its service object serve the rest of the process.
     */
    private static DataModel instance;

    /**
     * Private, so getInstance is the only way to obtain an instance, and
     * ApiGenerator.createService runs once per created instance.
     */
    private DataModel() {
        service = ApiGenerator.createService(DataApi.class);
    }

    /**
     * Lazily creates the instance when it is still null and otherwise returns the existing one.
     * Callers should always go through this method, since the constructor cannot be reached from
     * outside.
     */
    public static DataModel getInstance() {
        if (instance == null)
            instance = new DataModel();
        return instance;
    }

    //启动统计
    public Observable<BaseResult> boxLog() {
        // Takes no arguments, so the request carries only whatever the no-argument
        // ParamUtil.buildParams produces. subscribeOn places the subscription on the io scheduler,
        // and observeOn moves the emitted result and any error to the Android main thread.
        return service.boxLog(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //开屏广告
    public Observable<BaseResult<AdvertBean>> advert() {
        // Has the same parameterless shape as boxLog, but the stream is typed as BaseResult of
        // AdvertBean, so observers get the advert payload without casting.
        return service.advert(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //每日活动
    public Observable<BaseResult<ActiveBean>> getActive() {
        return service.getActive(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //首页banner&轮播新闻
    public Observable banner() {
        // Declared with the raw Observable type, like most methods below, so subscribers receive
        // untyped items and must cast them to the expected result class themselves.
        return service.banner(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //3绑定礼包红点
    public Observable rebateNotifyList() {
        return service.rebateNotifyList(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //领取一键崩溃、开屏广告礼包
    public Observable<BaseResult> receiveActive(String type) {
        // The caller's type string is sent unchanged under the "type" key. Nothing here checks it,
        // so a null or unknown value still reaches the server as given.
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        return service.receiveActive(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //更新检测
    public Observable<BaseResult<UpdateInfo>> checkUpdate() {
        // Sends the installed app's version code, read through CommonUtils from the application
        // context, along with Constant.channelId and Constant.gameid. The server can then compare
        // these against the latest release for this channel and game.
        Map<String, Object> param = new HashMap<>();
        param.put("version", CommonUtils.getVersionCode(MyApplication.getAppContext()));
        param.put("agent", Constant.channelId);
        param.put("gameId", Constant.gameid);
        return service.checkUpdate(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取当前用户信息
    public Observable<BaseResult<UserBaseInfo>> userInfo(int uid) {
        // The int uid is boxed into the map as an Integer, not a String. Whatever conversion
        // happens on the way out is left to ParamUtil and the service.
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        return service.userInfo(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //邀请有礼列表
    public Observable inviteList(int page) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        return service.inviteList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //领取推荐码奖励
    public Observable inviteReceive() {
        return service.inviteReceive(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //客服其它信息
    public Observable serviceInfo() {
        // The "agent" key gets exactly one value, picked by Constant.isLogin. When the flag is
        // true Constant.agentid is sent, and when it is false Constant.channelId is sent. A user
        // who logs in between two calls can therefore get a different agent on the second request.
        Map<String, Object> param = new HashMap<>();
        if (Constant.isLogin)
            param.put("agent", Constant.agentid);
        else
            param.put("agent", Constant.channelId);
        return service.serviceInfo(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //激活码列表
    public Observable giftList(int page) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        return service.giftList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //完善信息
    public Observable auth(String username, String realName, String idCard) {
        // All three values are put in the map even when null or empty, so any validation of the
        // username, real name or ID number has to happen before this call or on the server.
        Map<String, Object> param = new HashMap<>();
        param.put("username", username);
        param.put("realName", realName);
        param.put("idCard", idCard);
        return service.auth(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //密码修改
    public Observable pwdEdit(String password, String passwordNew) {
        // The map keys are the exact wire names the server receives, including the snake_case
        // "password_new". Renaming a key here changes the request itself, not just local code.
        Map<String, Object> param = new HashMap<>();
        param.put("password", password);
        param.put("password_new", passwordNew);
        return service.pwdEdit(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //头像修改
    public Observable updateAvatar(String suffix, Object avatar) {
        // avatar is typed as Object and stored as given next to its suffix. Turning the image into
        // something sendable is up to the caller and ParamUtil.buildParams.
        Map<String, Object> param = new HashMap<>();
        param.put("suffix", suffix);
        param.put("avatar", avatar);
        return service.updateAvatar(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //修改用户信息
    public Observable updateUserInfo(String key, String value) {
        // The caller chooses both the key and the value, so one endpoint can update any single
        // profile field. For example, updateUserInfo("k", "v") sends a one-entry map {k: v}, and
        // only one field can change per call.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put(key, value);
        return service.updateUserInfo(ParamUtil.buildParams(parmas))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //分享赚
    public Observable share() {
        return service.share(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //获取VIP列表
    public Observable vipList() {
        return service.vipList(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //VIP购买
    public Observable vipBuy(String id, String payType) {
        // The payment method goes out under the lowercase key "paytype" and the plan under "id".
        // Both are passed through unchanged.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("id", id);
        parmas.put("paytype", payType);
        return service.vipBuy(ParamUtil.buildParams(parmas))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //验证修改绑定手机号时的验证码
    public Observable verifyMobile(String verifyCode) {
        // Sends only the code the user typed. Which phone number it is checked against is not part
        // of this request.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("verifyCode", verifyCode);
        return service.verifyMobile(ParamUtil.buildParams(parmas))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //账号登录
    public Observable<BaseResult<UserInfo>> login(String username, String credential, int type) {
        // The credential argument is routed by type. Type 1 sends it as "verifyCode" and type 2
        // sends it as "password". Any other type sends neither, so only the fixed device, game,
        // channel and username fields go out. For example, login("u", "abc", 2) produces a map
        // with type=2, username=u and password=abc.
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("gameId", Constant.gameid);
        param.put("imeil", Constant.imei);
        param.put("agent", Constant.channelId);
        param.put("username", username);
        if (type == 1)
            param.put("verifyCode", credential);
        if (type == 2)
            param.put("password", credential);
        return service.login(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //微信登录
    public Observable wxLogin(String code) {
        // Sends the code the caller got from the WeChat authorization step together with
        // Constant.gameid. The returned stream is untyped, unlike login's.
        Map<String, Object> param = new HashMap<>();
        param.put("gameId", Constant.gameid);
        param.put("code", code);
        return service.wxLogin(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //支付宝登录-auth
    public Observable aliCode() {
        // First of the two Alipay calls. It sends no caller data, and its result is what the
        // client needs before it can obtain the values that aliLogin takes. Nothing in this class
        // enforces that order.
        return service.aliCode(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //支付宝登录-login
    public Observable aliLogin(String authCode, String aliUserId) {
        // Second Alipay step. It forwards the authorization code under "auth_code" and the Alipay
        // user id under "aliUserId" together with Constant.gameid.
        Map<String, Object> param = new HashMap<>();
        param.put("gameId", Constant.gameid);
        param.put("auth_code", authCode);
        param.put("aliUserId", aliUserId);
        return service.aliLogin(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //用户退出
    public Observable logout(String username) {
        // Identifies the session only by username and game id. No token is added here beyond what
        // ParamUtil.buildParams contributes.
        Map<String, Object> param = new HashMap<>();
        param.put("gameId", Constant.gameid);
        param.put("username", username);
        return service.logout(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //注册
    public Observable register(int type, String account, String password, String verifyCode) {
        // type decides how account is labelled. Type 1 sends it as "mobile" and also adds
        // verifyCode, while type 2 sends it as "username" and ignores verifyCode. With any other
        // type the account is not sent at all. The password is added in every case.
        Map<String, Object> param = new HashMap<>();
        param.put("gameId", Constant.gameid);
        param.put("imeil", Constant.imei);
        param.put("agent", Constant.channelId);
        param.put("type", type);
        if (type == 1) {
            param.put("mobile", account);
            param.put("verifyCode", verifyCode);
        } else if (type == 2)
            param.put("username", account);
        param.put("password", password);
        return service.register(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //发送验证码
    public Observable sendMsgCode(String mobile) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", mobile);
        return service.sendMsgCode(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //验证验证码
    public Observable<BaseResult> mobileValidate(String phone, String verifyCode) {
        // Checks a code against a phone number using the key "phone", whereas sendMsgCode uses
        // "mobile" for the same kind of value. The keys must stay as they are for each endpoint.
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("verifyCode", verifyCode);
        return service.mobileValidate(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //发送验证码流程
    public Observable<BaseResult> mobileVerify(String phone, int type) {
        // The int type is forwarded unchanged and tells the server which verification flow the
        // code is for. Its allowed values are not defined in this class.
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("type", type);
        return service.mobileVerify(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //绑定手机号
    public Observable<BaseResult> mobileBind(String phone, String verifyCode, int difference) {
        // difference is sent as a plain int next to the phone number and code. Its meaning is
        // defined by the server, not here.
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("verifyCode", verifyCode);
        param.put("difference", difference);
        return service.mobileBind(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //重设密码
    public Observable<BaseResult> mobileResetPwd(String phone, String code, String passwordNew) {
        // Here the verification code goes under "code" rather than "verifyCode", which the other
        // phone methods use. Swapping the keys would send the code under the wrong name.
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("password_new", passwordNew);
        param.put("code", code);
        return service.mobileResetPwd(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //游戏类型
    public Observable<BaseResult<GameTypeBean>> gameType() {
        // The type is hard-coded as the string "1", so this method always asks for the same
        // category set and callers cannot choose another.
        Map<String, Object> param = new HashMap<>();
        param.put("type", "1");
        return service.gameType(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //游戏列表
    public Observable<BaseResult<GameListBean>> gameList(int type, int page) {
        // gameList, gameListByType, gameListSearch and gameListVersion all call the same
        // service.gameList endpoint. They differ only in which filter keys they put in the map.
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("page", page);
        return service.gameList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //游戏分类
    public Observable<BaseResult<GameListBean>> gameListByType(String typeId, String themeId, int page) {
        // TextUtils.isEmpty treats null and "" alike, so either filter is left out of the map when
        // blank. For example, typeId="5" with themeId="" sends only typeId=5 and page, leaving the
        // server free to ignore the theme.
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(typeId))
            param.put("typeId", typeId);
        if (!TextUtils.isEmpty(themeId))
            param.put("themeId", themeId);
        param.put("page", page);
        return service.gameList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //搜索
    public Observable<BaseResult<GameListBean>> gameListSearch(String keywords, int page) {
        // keywords is added even when null or empty, since a HashMap accepts null values. Whether
        // such a search is refused depends on ParamUtil and the server.
        Map<String, Object> param = new HashMap<>();
        param.put("keywords", keywords);
        param.put("page", page);
        return service.gameList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //游戏版本
    public Observable<BaseResult<GameListBean>> gameListVersion(int page, int gameVersion) {
        // Filters the shared list endpoint by the int game_version plus the page. No type or
        // keyword keys are included.
        Map<String, Object> param = new HashMap<>();
        param.put("game_version", gameVersion);
        param.put("page", page);
        return service.gameList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //游戏详情
    public Observable gameDetail(String gameId) {
        Map<String, Object> param = new HashMap<>();
        param.put("gameId", gameId);
        return service.gameDetail(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //游戏下载链接
    public Observable gameDownloadUrl(String gameId) {
        // Uses "game_id" where gameDetail uses "gameId". It also adds Constant.channelId, so the
        // link can differ between distribution channels.
        Map<String, Object> param = new HashMap<>();
        param.put("game_id", gameId);
        param.put("agent", Constant.channelId);
        return service.gameDownloadUrl(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //游戏详情领取激活码
    public Observable gameGiftReceive(String gameId, String giftId) {
        // Mixes camelCase "gameId" with snake_case "gift_id" in the same request. The keys match
        // what this endpoint expects and must not be made uniform.
        Map<String, Object> param = new HashMap<>();
        param.put("gameId", gameId);
        param.put("gift_id", giftId);
        return service.gameGiftReceive(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //游戏收藏
    public Observable gameCollection(String gameId) {
        // Collect and uncollect build the same one-key map and differ only in the service method
        // called. The current state is not checked here, so repeated calls go straight to the
        // server.
        Map<String, Object> param = new HashMap<>();
        param.put("game_id", gameId);
        return service.gameCollection(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //游戏-取消收藏
    public Observable gameCollectionCancel(String gameId) {
        Map<String, Object> param = new HashMap<>();
        param.put("game_id", gameId);
        return service.gameCollectionCancel(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //游戏-收藏列表
    public Observable gameCollectionMy(int page) {
        // Only the page number is sent; the user is identified by whatever ParamUtil.buildParams
        // attaches.
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        return service.gameCollectionMy(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //GM账号列表
    public Observable gmAccountList(String gameId) {
        // This endpoint takes the game id under the all-lowercase key "gameid".
        Map<String, Object> param = new HashMap<>();
        param.put("gameid", gameId);
        return service.gmAccountList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //账号充值
    public Observable gmRecharge(String cpParams, String payType, String productName) {
        // cp_params is forwarded verbatim and Constant.channelId is added as the agent. The
        // payment type and product name are copied in unchanged.
        Map<String, Object> param = new HashMap<>();
        param.put("cp_params", cpParams);
        param.put("paytype", payType);
        param.put("agent", Constant.channelId);
        param.put("productname", productName);
        return service.gmRecharge(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //开服表
    public Observable openServiceList(int type, int page) {
        // Both the int type and the page are always sent. A zero type is not dropped here, unlike
        // the zero status in dealRecord.
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("page", page);
        return service.openServiceList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //评论添加
    public Observable comment(String conId, String pid, String content, String byUserId) {
        // by_userid is added only when it is non-null, so a new top-level comment omits it. An
        // empty string is still sent, because this check is a null test rather than
        // TextUtils.isEmpty.
        Map<String, Object> param = new HashMap<>();
        param.put("con_id", conId);
        param.put("pid", pid);
        param.put("content", content);
        if (byUserId != null)
            param.put("by_userid", byUserId);
        return service.comment(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //评论列表
    public Observable commentList(String gameId, String id, int page) {
        // id is optional. When it is null only the game and page are sent, and when it is set the
        // server receives it as an extra "id" filter.
        Map<String, Object> param = new HashMap<>();
        param.put("gameId", gameId);
        param.put("page", page);
        if (id != null)
            param.put("id", id);
        return service.commentList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //评论点赞
    public Observable commentLike(String conId, String commentId, String byUserId) {
        // con_type is always the string "1". The like and cancel-like methods build identical maps
        // and differ only in the endpoint they call.
        Map<String, Object> param = new HashMap<>();
        param.put("by_userid", byUserId);
        param.put("comment_id", commentId);
        param.put("con_id", conId);
        param.put("con_type", "1");
        return service.commentLike(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //评论取消点赞
    public Observable commentLikeCancel(String conId, String commentId, String byUserId) {
        // Builds the same four keys as commentLike, so changing the key set in one of them means
        // changing the other to match.
        Map<String, Object> param = new HashMap<>();
        param.put("by_userid", byUserId);
        param.put("comment_id", commentId);
        param.put("con_id", conId);
        param.put("con_type", "1");
        return service.commentLikeCancel(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //交易-游戏列表
    public Observable sellGameList(int page) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        return service.sellGameList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //交易-账号列表
    public Observable sellAccountList(String gameId, int page) {
        // Lowercase "gameid" is used again, and the page number is always sent.
        Map<String, Object> param = new HashMap<>();
        param.put("gameid", gameId);
        param.put("page", page);
        return service.sellAccountList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //提交出售订单
    public Observable sell(DealBean dealBean) {
        // Parameters come from ParamUtil.buildSell rather than a hand-built map. Both creating and
        // editing a listing go through the same builder, so any field added there reaches both
        // requests.
        return service.sell(ParamUtil.buildSell(dealBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //编辑出售订单
    public Observable sellEdit(DealBean dealBean) {
        return service.sellEdit(ParamUtil.buildSell(dealBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //出售列表-游戏分类
    public Observable sellListType(int type, int page) {
        // sellListType, sellListSearch and sellListFind all call service.sellList. Each sends a
        // different filter: a type, keywords, or a game id plus exclusions.
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("page", page);
        return service.sellList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //出售列表-搜索
    public Observable sellListSearch(String keywords, int page) {
        Map<String, Object> param = new HashMap<>();
        param.put("keywords", keywords);
        param.put("page", page);
        return service.sellList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //出售列表-猜你喜欢
    public Observable sellListFind(String gameId, String exclude, int page, boolean limitPageSize) {
        // exclude is dropped when null or empty. pageSize is sent as the string "3" only when
        // limitPageSize is true; otherwise no pageSize key is sent. For example, ("9", "", 1,
        // true) sends gameid=9, page=1 and pageSize=3.
        Map<String, Object> param = new HashMap<>();
        param.put("gameid", gameId);
        param.put("page", page);
        if (!TextUtils.isEmpty(exclude))
            param.put("exclude", exclude);
        if (limitPageSize)
            param.put("pageSize", "3");
        return service.sellList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //交易-收藏列表
    public Observable sellCollectionList(int status, int page) {
        // A status of 0 means no status filter and leaves the key out. Any other value is sent, so
        // status 2 with page 1 becomes {status: 2, page: 1}.
        Map<String, Object> param = new HashMap<>();
        if (status != 0)
            param.put("status", status);
        param.put("page", page);
        return service.sellCollectionList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //收藏
    public Observable sellCollection(String tId) {
        Map<String, Object> param = new HashMap<>();
        param.put("t_id", tId);
        return service.sellCollection(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //取消收藏
    public Observable sellCollectionCancel(String tId) {
        Map<String, Object> param = new HashMap<>();
        param.put("t_id", tId);
        return service.sellCollectionCancel(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //交易详情
    public Observable dealDetail(String tId) {
        Map<String, Object> param = new HashMap<>();
        param.put("t_id", tId);
        return service.dealDetail(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //交易消息
    public Observable dealMsg(int page) {
        // Uses ParamUtil.buildParamsList with the page directly, instead of building a map as the
        // other paged methods do.
        return service.dealMsg(ParamUtil.buildParamsList(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //交易记录
    public Observable dealRecord(int status, int page) {
        // Follows the same rule as sellCollectionList, where status 0 omits the filter and any
        // nonzero status is sent along with the page.
        Map<String, Object> param = new HashMap<>();
        if (status != 0)
            param.put("status", status);
        param.put("page", page);
        return service.dealRecord(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //交易记录-删除
    public Observable dealDelete(String tId) {
        Map<String, Object> param = new HashMap<>();
        param.put("t_id", tId);
        return service.dealDelete(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取押金
    public Observable dealObtained(String tId) {
        // Takes only the listing id, as the detail and delete calls do. The server decides whether
        // the deposit can be returned.
        Map<String, Object> param = new HashMap<>();
        param.put("t_id", tId);
        return service.dealObtained(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //交易余额
    public Observable dealBalance() {
        return service.dealBalance(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //兑换记录
    public Observable exchangeRecord(int type, String date, int page) {
        // date is forwarded as the caller formatted it. This class does not parse or check it.
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("date", date);
        param.put("page", page);
        return service.exchangeRecord(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //兑换代币
    public Observable exchangeCoin(String number) {
        // The amount travels as a String, so the number stays exactly as the caller wrote it.
        Map<String, Object> param = new HashMap<>();
        param.put("number", number);
        return service.exchangeCoin(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //交易-支付
    public Observable dealPay(String tId, String payType) {
        // pay_device is always the string "1", and Constant.imei is attached under "imeil". Only
        // the listing id and the payment type come from the caller.
        Map<String, Object> param = new HashMap<>();
        param.put("pay_device", "1");
        param.put("imeil", Constant.imei);
        param.put("t_id", tId);
        param.put("paytype", payType);
        return service.dealPay(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //支付取消
    public Observable dealPayCancel(String orderId) {
        // Cancels by the key "orderid", which identifies a payment order rather than a listing's
        // t_id.
        Map<String, Object> param = new HashMap<>();
        param.put("orderid", orderId);
        return service.dealPayCancel(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //任务中心-类型
    public Observable taskType() {
        return service.taskType(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //任务列表
    public Observable taskList(int id) {
        // Sends the task-type id as an int, while taskReceive sends a task id as a String under
        // the same "id" key.
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        return service.taskList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //任务领取
    public Observable taskReceive(String id) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        return service.taskReceive(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //签到
    public Observable sign() {
        return service.sign(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //补签
    public Observable signReplenish(String time) {
        // The day to make up is sent as the caller's time string, with no conversion here.
        Map<String, Object> param = new HashMap<>();
        param.put("time", time);
        return service.signReplenish(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //签到列表
    public Observable signList() {
        return service.signList(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //代币兑换积分
    public Observable exchangeScore(String gameCoin) {
        Map<String, Object> param = new HashMap<>();
        // The coin amount is a String under "game_coin", forwarded unchanged.
        param.put("game_coin", gameCoin);
        return service.exchangeScore(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //抽奖信息
    public Observable awardInfo(String rotaryType) {
        // rotary_type selects which wheel's details to fetch. awardGet itself takes no such
        // argument.
        Map<String, Object> param = new HashMap<>();
        param.put("rotary_type", rotaryType);
        return service.awardInfo(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //抽奖
    public Observable awardGet() {
        return service.awardGet(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //抽奖记录
    public Observable awardRecord(int page) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        return service.awardRecord(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //代金券队列 - 规则
    public Observable couponRule() {
        return service.couponRule(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //抢红包-红包列表
    public Observable redPackList(int page) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        return service.redPackList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //代金券列表
    public Observable couponList(int page) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        return service.couponList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //抢红包 - 抢红包列表
    public Observable redPackRobList() {
        return service.redPackRobList(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //抢红包 - 抢
    public Observable redPackRob(String rId) {
        Map<String, Object> param = new HashMap<>();
        param.put("r_id", rId);
        return service.redPackRob(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //申请返利
    public Observable rebateApply(RebateListBean.DataBean bean, String remarks) {
        // Copies the listed fields from the given bean, so a null bean throws before any request
        // is built. The type is turned into a String by concatenating it with "". The date goes
        // through Util.parseDate before being sent as "time", and the server name is sent under
        // "server".
        Map<String, Object> param = new HashMap<>();
        param.put("id", bean.getId());
        param.put("login_username", bean.getLogin_username());
        param.put("total", bean.getTotal());
        param.put("gameId", bean.getGameid());
        param.put("type", bean.getType() + "");
        param.put("roleid", bean.getRoleid());
        param.put("rolename", bean.getRolename());
        param.put("server", bean.getServername());
        param.put("serverid", bean.getServerid());
        param.put("time", Util.parseDate(bean.getDate()));
        param.put("remarks", remarks);
        return service.rebateApply(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //申请返利 - 列表
    public Observable rebateList(int page) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        return service.rebateList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //绑定礼包 - 记录
    public Observable rebateRecord(int page) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        return service.rebateRecord(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //绑定礼包 - 引导
    public Observable rebateGuide() {
        return service.rebateGuide(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //账号回收 - 账号列表
    public Observable recycleAccountList(String keywords, int page) {
        // keywords is sent only when non-empty, so a blank search lists every account page by
        // page, unlike gameListSearch, which always sends the key.
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(keywords))
            param.put("keywords", keywords);
        param.put("page", page);
        return service.recycleAccountList(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //账号回收 - 回收
    public Observable recycle(String smallUsername, String loginUsername, String gameId, String serverName) {
        // All four identifying fields are sent even when null. The small-account name and the
        // login name are separate keys and must not be swapped.
        Map<String, Object> param = new HashMap<>();
        param.put("small_username", smallUsername);
        param.put("login_username", loginUsername);
        param.put("game_id", gameId);
        param.put("server_name", serverName);
        return service.recycle(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //账号回收 - 赎回
    public Observable redeem(String id) {
        // Redeems by the single id returned earlier in the recycle records.
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        return service.redeem(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //账号回收 - 回收记录
    public Observable recycleRecord(int page) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        return service.recycleRecord(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //U币充值 - 配置
    public Observable ubConfig() {
        return service.ubConfig(ParamUtil.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //U币充值
    public Observable ubCharge(String id, String money, String type) {
        // id and money are each left out when null or empty, so a caller can pay for a preset
        // package by id or enter a custom amount. For example, id="" with money="100" sends
        // money=100, the device id and the type. Constant.imei and type are always sent.
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(id))
            param.put("id", id);
        if (!TextUtils.isEmpty(money))
            param.put("money", money);
        param.put("imeil", Constant.imei);
        param.put("type", type);
        return service.ubCharge(ParamUtil.buildParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //U币 - 明细
    public Observable ubList(int page) {
        // Like dealMsg, this builds its parameters with ParamUtil.buildParamsList from the page
        // number alone.
        return service.ubList(ParamUtil.buildParamsList(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
