/*
 * Holds the server endpoint URLs as static constants, each built by joining getCurrentBase() with
 * a path. The constants are set during class initialization, so their base is chosen once, on
 * first use of RequestURL. That base is the yxhz.api.base system property if present, else the
 * test host when LogUtils reports debug, else the live host. Setting the property or changing
 * debug state afterwards leaves every constant already built unchanged, though getCurrentBase
 * itself checks both again on each call.
 */
package com.eltavel.yxhz.net;

import com.eltavel.yxhz.utils.LogUtils;

public class RequestURL {
    /**
     * Compile-time constants, so they already hold their values when the URL fields below call
     * getCurrentBase, even though static initialization runs in textual order.
     */
    private static final String URL_BASE_TEST = "http://t.mapi.gamebox.example";
    public static final String URL_BASE = "http://mapi.gamebox.example";
    /**
     * Full address fixed to the live host; it does not follow getCurrentBase.
     */
    public static final String URL_YHXY = "http://mapi.gamebox.example/agreement.html";
    /**
     * Flipped by testToggle; starts false.
     */
    private static boolean isTest;
    /**
     * Package-private: only code in this package can use these, unlike the public base constants
     * above.
     */
    static final String URL_OPEN_BOX = getCurrentBase() + "/task/box-log";
    static final String URL_ADVER = getCurrentBase() + "/home/advert";
    static final String URL_BANNER = getCurrentBase() + "/home/banner";
    static final String URL_APP_UPDATE = getCurrentBase() + "/sdk/gameversion";//小游戏版本更新
    static final String URL_GET_ACTIVE = getCurrentBase() + "/home/activity";//小游戏地址
    static final String URL_RECEIVE_ACTIVE = getCurrentBase() + "/home/receive";//小游戏领取

    /**
     * Account endpoints: login, third-party login, registration, verification codes, phone binding
     * and password changes.
     */
    static final String URL_USER_LOGIN = getCurrentBase() + "/member/login";//登录
    static final String URL_USER_LOGIN_WX = getCurrentBase() + "/member/third-login";//微信登录
    static final String URL_USER_LOGIN_ALI_CODE = getCurrentBase() + "/member/ali-gen-sign";//获取支付宝登录授权码
    static final String URL_USER_LOGIN_ALI = getCurrentBase() + "/member/ali";//支付宝登录
    static final String URL_USER_REGISTER = getCurrentBase() + "/member/reg";//注册
    static final String URL_SEND_MSG_CODE = getCurrentBase() + "/common/sendverifycode";//发送手机验证码
    static final String URL_VALIDATE_PHONE = getCurrentBase() + "/sdk/validate-phone";//验证手机号
    static final String URL_BIND_MOBILE = getCurrentBase() + "/sdk/binding-phone";//绑定手机
    static final String URL_VERIFY_MOBILE = getCurrentBase() + "/member/phone";//修改手机号
    static final String URL_MODIFY_PWD_BY_PWD = getCurrentBase() + "/sdk/retrieve-password";//找回密码
    static final String URL_OPEN_SERVICE_LIST = getCurrentBase() + "/home/open-service";//开服列表
    static final String URL_RECEIVE_PACKAGE = getCurrentBase() + "/sdk/receivegift";//领取礼包
    static final String URL_UPDATE_AVATAR = getCurrentBase() + "/user/avatar";//更新头像
    static final String URL_GAME_DETAIL = getCurrentBase() + "/game/game-detail";//游戏详情
    static final String URL_GAME_DOWNLOAD = getCurrentBase() + "/game/down";//游戏下载链接
    static final String URL_KEFU = getCurrentBase() + "/sdk/customer-service";//客服
    static final String URL_YZSFZ = getCurrentBase() + "/sdk/auth";//验证身份证
    static final String URL_USER_COLLECTION = getCurrentBase() + "/user/collection";//添加收藏
    static final String URL_USER_CEL_COLLECTION = getCurrentBase() + "/user/cancel-collection";//取消收藏
    static final String URL_GAME_SORT = getCurrentBase() + "/game/game-category";//游戏分类
    static final String URL_HOME_GAME_LIST = getCurrentBase() + "/game/game-list";//首页游戏列表
    static final String URL_MY_GAME = getCurrentBase() + "/game/my-game";//我的游戏
    static final String URL_CHANGE_PWD = getCurrentBase() + "/sdk/edit-password";//修改密码
    static final String URL_USER_INFO = getCurrentBase() + "/user/user-info";//用户信息
    static final String URL_LOGIN_OUT = getCurrentBase() + "/member/logout";//退出登录
    static final String URL_USER_INFO_MODIFY = getCurrentBase() + "/user/user-info-edit";//修改用户信息

    /**
     * User-owned lists: collections, red envelopes, coupons, packages and invites, plus the
     * red-envelope and rebate actions that follow.
     */
    static final String URL_MY_COLLECTION = getCurrentBase() + "/user/my-collection"; //我的收藏
    static final String URL_MY_RED_LIST = getCurrentBase() + "/user/red-envelope"; //我的红包
    static final String URL_MY_RED_GAME_LIST = getCurrentBase() + "/user/red-area"; //红包专区游戏列表
    static final String URL_MY_COUPON = getCurrentBase() + "/user/my-coupon"; //优惠券列表
    static final String UEL_MY_GIFT = getCurrentBase() + "/user/my-package"; //我的礼包
    static final String URL_GIFT_LIST = getCurrentBase() + "/game/gift-list"; //礼包列表
    static final String URL_INVITE_LIST = getCurrentBase() + "/user/invite-list";//邀请列表
    static final String URL_INVITE_RECEIVE = getCurrentBase() + "/task/invite-receive";//领取奖励
    static final String URL_RED_PACK_EARN = getCurrentBase() + "/user/envelope-list";//赚取红包
    static final String URL_RED_PACK_ROB = getCurrentBase() + "/user/receiv-envelope";//抢红包
    static final String URL_RED_PACK_RULE = getCurrentBase() + "/user/red-rule";//红包规则
    /**
     * Recharge rebate flow: list, apply, guide, record and bulletin paths under /rebate.
     */
    static final String URL_REBATE_LIST = getCurrentBase() + "/rebate/list";//充值返利
    static final String URL_REBATE_APPLY = getCurrentBase() + "/rebate/apply";//充值返利申请
    static final String URL_REBATE_GUIDE = getCurrentBase() + "/rebate/guide";//充值返利引导
    static final String URL_REBATE_RECORD = getCurrentBase() + "/rebate/record";//充值返利申请记录
    static final String URL_REBATE_NOTIFY = getCurrentBase() + "/rebate/bulletin";//充值返利公告
    /**
     * Comment list, add and like; liking goes under /game rather than /comment.
     */
    static final String URL_COMMENT_LIST = getCurrentBase() + "/comment/list";// 评论列表
    static final String URL_COMMENT_ADD = getCurrentBase() + "/comment/add";// 提交评论(留言)
    static final String URL_COMMENT_LIKE = getCurrentBase() + "/game/like";// 点赞
    /**
     * Task and sign-in endpoints, including make-up sign-in, score exchange and sharing.
     */
    static final String URL_TASK_TYPE = getCurrentBase() + "/task/type";// 任务类型
    static final String URL_TASK_LIST = getCurrentBase() + "/task/list";// 任务列表
    static final String URL_TASK_RECEIVE = getCurrentBase() + "/task/receive";// 领取任务
    static final String URL_TASK_SIGN = getCurrentBase() + "/task/sign";// 任务签到
    static final String URL_TASK_SIGN_LIST = getCurrentBase() + "/task/signlist";// 签到列表
    static final String URL_TASK_SIGN_REPLENISH = getCurrentBase() + "/task/supplement"; //签到补签
    static final String URL_SCORE_EXCHANGE = getCurrentBase() + "/task/exchange"; //积分兑换
    static final String URL_SHARE = getCurrentBase() + "/task/share"; //分享
    /**
     * Lucky-draw info, the draw itself and the winners list, all under /act.
     */
    static final String URL_AWARD_INFO = getCurrentBase() + "/act/draw-info";// 抽奖信息
    static final String URL_AWARD_GET = getCurrentBase() + "/act/luck-draw";// 抽奖
    static final String URL_AWARD_LIST = getCurrentBase() + "/act/draw-list";// 中奖榜单
    /**
     * Trade endpoints under /tran for listing, verifying, selling, editing and collecting small
     * accounts; /tran/my-collection is separate from /user/my-collection above.
     */
    static final String URL_SELL_GAME_LIST = getCurrentBase() + "/tran/small-game";// 获取可出售的游戏
    static final String URL_SELL_ACCOUNT_LIST = getCurrentBase() + "/tran/small-list";// 出售时列出可出售的小号
    static final String URL_SELL_VERIFY = getCurrentBase() + "/tran/verif";// 交易验证
    static final String URL_SELL = getCurrentBase() + "/tran/sell-number";// 出售小号
    static final String URL_SELL_EDIT = getCurrentBase() + "/tran/edit-sell";// 编辑出售小号
    static final String URL_SELL_LIST = getCurrentBase() + "/tran/list"; // 搜索小号列表
    static final String URL_SELL_COLLECTION_LIST = getCurrentBase() + "/tran/my-collection"; // 我的收藏列表
    static final String URL_SELL_COLLECTION = getCurrentBase() + "/tran/collection"; // 收藏
    static final String URL_SELL_COLLECTION_CANCEL = getCurrentBase() + "/tran/cancel-collection"; // 取消收藏
    static final String URL_DEAL_DETAIL = getCurrentBase() + "/tran/details"; // 交易详情
    static final String URL_DEAL_RECORD = getCurrentBase() + "/tran/tran-record"; // 出售买入,我出售的
    static final String URL_DEAL_DELETE = getCurrentBase() + "/tran/delete-sell"; //下架
    static final String URL_DEAL_OBTAINED = getCurrentBase() + "/tran/obtained-sell"; //确认获得账号
    static final String URL_DEAL_MSG = getCurrentBase() + "/tran/dynamic"; //留言
    /**
     * Points balance, exchange log and exchange share the /tran prefix with the trade calls.
     */
    static final String URL_EXCHANGE_BALANCE = getCurrentBase() + "/tran/balance"; // 获取积分账户
    static final String URL_EXCHANGE_RECORD = getCurrentBase() + "/tran/log"; // 积分兑换记录
    static final String URL_EXCHANGE_COIN = getCurrentBase() + "/tran/exchange"; // 兑换点券
    /**
     * Starting and cancelling a payment live under /tran-pay rather than /tran.
     */
    static final String URL_DEAL_PAY = getCurrentBase() + "/tran-pay/index"; // 调起支付
    static final String URL_DEAL_PAY_CANCEL = getCurrentBase() + "/tran-pay/cancel-pay"; // 取消支付
    /**
     * Activity and game news lists with their detail pages.
     */
    static final String URL_ACTIVITY_LIST = getCurrentBase() + "/home/activity-list";//活动列表
    static final String URL_ACTIVITY_DETAIL = getCurrentBase() + "/home/activity-detail";//活动详情
    static final String URL_GAME_INFO_LIST = getCurrentBase() + "/game/info-list";//游戏资讯列表
    static final String URL_INFO_DETAIL = getCurrentBase() + "/game/info-detail";//资讯详情

    /**
     * Precedence, e.g. with the property set in a debug build, the property wins and the test host
     * is ignored. With no property, debug picks URL_BASE_TEST and any other build picks URL_BASE.
     */
    public static String getCurrentBase() {
        // yxhz.api.base points the app at a local stand-in server (tests and the start command).
        if (System.getProperty("yxhz.api.base") != null)
            return System.getProperty("yxhz.api.base");
        // Only consulted when the property is absent.
        if (LogUtils.isDebug())
            return URL_BASE_TEST;
        return URL_BASE;
    }

    /**
     * Flips isTest and returns the new value: the first call gives true, the next false.
     */
    public static boolean testToggle() {
        isTest = !isTest;
        return isTest;
    }
}
