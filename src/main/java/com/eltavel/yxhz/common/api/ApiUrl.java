/*
 * Holds the server addresses the app calls: getBaseUrl picks the host, and the constants below are
 * endpoint paths joined to it. The paths are package-private, for the Retrofit service interfaces
 * in this package. Each starts with a slash, and Retrofit resolves such a path from the root of
 * the host, so any path inside a base URL is dropped for these endpoints. ApiGenerator reads
 * getBaseUrl once when it builds its default Retrofit builder, but again on every request in
 * isApiHost. For that reason the property and the debug flag should not change after the first
 * service is created, or cookies may stop matching the host that requests go to.
 */
package com.eltavel.yxhz.common.api;

import com.eltavel.yxhz.utils.LogUtils;

/**
 * <p>Description : Api Url<p/>
 */
public class ApiUrl {
    /**
     * Production host, returned when neither the system property nor the debug flag selects
     * another.
     */
    private static final String BASE_URL = "https://mapi.example";
    /**
     * Chosen when LogUtils.isDebug() is true. That is a separate check from the FL.isDebug flag
     * that ApiGenerator uses to switch request logging on.
     */
    private static final String BASE_URL_TEST = "https://pre.mapi.example";
    /**
     * Built from BASE_URL when the class loads, so the agreement page always points at the
     * production host, whatever getBaseUrl returns.
     */
    public static final String URL_USER_AGREEMENT = BASE_URL + "/agreement.html";

    /**
     * Precedence is the yxhz.api.base system property first, then the debug host, then production.
     * For example, with the property unset and LogUtils.isDebug() true, the result is
     * BASE_URL_TEST.
     */
    public static String getBaseUrl() {
        // yxhz.api.base points the app at a local stand-in server (tests and the start command).
        if (System.getProperty("yxhz.api.base") != null) {
            // Any non-null value is returned exactly as given, with no check here. Retrofit's
            // baseUrl rejects it later unless it is a valid http or https URL whose path is empty
            // or ends in a slash.
            return System.getProperty("yxhz.api.base");
        }

        // Only reached when the system property is unset.
        if (LogUtils.isDebug()) {
            return BASE_URL_TEST;
        }

        // Reached only when the property is unset and LogUtils.isDebug() is false.
        return BASE_URL ;
    }

    /**
     * 获取更新
     **/
    static final String URL_VERSION_INFO = "/sdk/gameversion";

    /**
     * 登录
     **/
    static final String URL_USER_LOGIN = "/member/login";

    /**
     * 登出
     **/
    static final String URL_USER_LOGOUT = "/member/logout";

    /**
     * 注册
     **/
    static final String URL_USER_REGISTER = "/member/reg";

    /**
     * 用户信息获取
     **/
    static final String URL_USER_INFO = "/user/user-info";

    /**
     * 修改密码
     **/
    static final String URL_PWD_EDIT = "/sdk/edit-password";

    /**
     * 找回密码
     **/
    static final String URL_MOBILE_RESET_PWD = "/sdk/retrieve-password";

    /**
     * 修改手机号前验证手机
     **/
    static final String URL_MOBILE_VERIFY = "/member/phone";

    /**
     * 验证手机号有效性
     **/
    static final String URL_MOBILE_VALIDATE = "/sdk/validate-phone";

    /**
     * 绑定手机号
     **/
    static final String URL_MOBILE_BIND = "/sdk/binding-phone";

    /**
     * 发送手机验证码
     **/
    static final String URL_SEND_MSG_CODE = "/common/sendverifycode";

    /**
     * banner及轮播
     **/
    static final String URL_BANNER = "/home/banner";

    /**
     * 广告
     **/
    static final String URL_ADVERT = "/home/advert";

    /**
     * 收藏游戏
     **/
    static final String URL_GAME_COLLECT = "/user/collection";

    /**
     * 活动
     **/
    static final String URL_ACTIVE = "/home/activity";

    /**
     * 领取活动
     **/
    static final String URL_RECEIVE_ACTIVE = "/home/receive";

    /**
     * 取消收藏游戏
     **/
    static final String URL_GAME_COLLECT_CANCEL = "/user/cancel-collection";

    /**
     * 我的游戏
     **/
    static final String URL_GAME_COLLECT_MY = "/user/my-collection";

    /**
     * 我的礼包
     **/
    static final String URL_GIFT_MY = "/user/my-package";

    /**
     * 领取礼包
     **/
    static final String URL_GAME_GIFT_RECEIVE = "/sdk/receivegift";

    /**
     * 充值
     **/
    static final String URL_GAME_GM_RECHARGE = "/gm-pay/recharge";

    /**
     * 客服信息
     **/
    static final String URL_SERVICE_INFO = "/sdk/customer-service";

    /**
     * 任务列表
     **/
    static final String URL_TASK_LIST = "/task/list";

    /**
     * 任务类型
     **/
    static final String URL_TASK_TYPE = "/task/type";

    /**
     * 签到
     **/
    static final String URL_TASK_SIGN = "/task/sign";

    /**
     * 签到历史记录
     **/
    static final String URL_TASK_SIGN_LIST = "/task/signlist";

    /**
     * 签到补签
     **/
    static final String URL_TASK_SIGN_REPLENISH = "/task/supplement";

    /**
     * 分享注册
     **/
    static final String URL_SHARE = "/task/share";

    /**
     * 任务领取
     **/
    static final String URL_TASK_RECEIVE = "/task/receive";

    /**
     * 开服
     **/
    static final String URL_OPEN_SERVER_LIST = "/home/open-service";

    /**
     * 游戏列表
     **/
    static final String URL_GAME_LIST = "/game/game-list";

    /**
     * 游戏详情
     **/
    static final String URL_GAME_DETAIL = "/game/game-detail";

    /**
     * 点赞游戏
     **/
    static final String URL_COMMENT_LIKE = "/game/like";

    /**
     * 游戏下载
     */
    static final String URL_GAME_DOWNLOAD = "/game/down";

    /**
     * 游戏类型
     **/
    static final String URL_GAME_TYPE = "/game/game-category";

    /**
     * 用户评论列表
     **/
    static final String URL_COMMENT_LIST = "/comment/list";

    /**
     * 用户评论发布
     **/
    static final String URL_COMMENT_ADD = "/comment/add";

    /**
     * 交易出售
     **/
    static final String URL_SELL = "/tran/sell-number";

    /**
     * 我的出售记录
     **/
    static final String URL_SELL_LIST = "/tran/list";

    /**
     * 选择出售的账号游戏
     **/
    static final String URL_SELL_GAME_LIST = "/tran/small-game";

    /**
     * 选择出售的小号
     **/
    static final String URL_SELL_ACCOUNT_LIST = "/tran/small-list";

    /**
     * 交易验证
     **/
    static final String URL_SELL_VERIFY = "/tran/verif";

    /**
     * 订单详情
     **/
    static final String URL_DEAL_DETAIL = "/tran/details";

    /**
     * 删除出售的账号
     **/
    static final String URL_DEAL_DELETE = "/tran/delete-sell";

    /**
     * 编辑出售的账号
     **/
    static final String URL_SELL_EDIT = "/tran/edit-sell";

    /**
     * 我收藏的出售账号
     **/
    static final String URL_SELL_COLLECTION_LIST = "/tran/my-collection";

    /**
     * 交易动态消息
     **/
    static final String URL_DEAL_MSG = "/tran/dynamic";

    /**
     * 取消收藏出售账号
     **/
    static final String URL_SELL_COLLECT_CANCEL = "/tran/cancel-collection";

    /**
     * 收藏出售账号
     **/
    static final String URL_SELL_COLLECT = "/tran/collection";

    /**
     * 我的交易记录
     **/
    static final String URL_DEAL_RECORD = "/tran/tran-record";

    /**
     * 购买游戏币充值接口
     **/
    static final String URL_UB_CHARGE = "/buy-coin/recharge";

    /**
     * 获取游币
     **/
    static final String URL_UB_LIST = "/buy-coin/get-coin";

    /**
     * 购买游戏币充值规则
     **/
    static final String URL_UB_CONFIG = "/buy-coin/config";

    /**
     * SVIP列表
     **/
    static final String URL_VIP_LIST = "/recycling/svip-list";

    /**
     * 回收
     **/
    static final String URL_RECYCLE = "/recycling/recycl";

    /**
     * 赎回
     **/
    static final String URL_RECYCLE_REDEEM = "/recycling/redemption";

    /**
     * 购买SVIP
     **/
    static final String URL_VIP_BUY = "/recycling/svip-buy";

    /**
     * 订单支付
     **/
    static final String URL_DEAL_PAY = "/tran-pay/index";

    /**
     * 取消订单支付
     **/
    static final String URL_DEAL_PAY_CANCEL = "/tran-pay/cancel-pay";

    /**
     * 选择回收的小号列表
     **/
    static final String URL_RECYCLE_ACCOUNT_LIST = "/recycling/small-list";

    /**
     * 游币兑换游戏币接口
     **/
    static final String URL_EXCHANGE_COIN = "/tran/exchange";

    /**
     * 游币明细
     **/
    static final String URL_EXCHANGE_RECORD = "/tran/log";

    /**
     * 余额
     **/
    static final String URL_EXCHANGE_BALANCE = "/tran/balance";

    /**
     * 领取邀请好友奖励
     **/
    static final String URL_INVITE_RECEIVE = "/task/invite-receive";

    /**
     * 积分兑换
     **/
    static final String URL_SCORE_EXCHANGE = "/task/exchange";

    /**
     * 我的邀请
     **/
    static final String URL_INVITE_LIST = "/user/invite-list";

    /**
     * 可领取红包列表
     **/
    static final String URL_RED_PACK_ROB_LIST = "/user/envelope-list";

    /**
     * 领取抢领红包
     **/
    static final String URL_RED_PACK_ROB = "/user/receiv-envelope";

    /**
     * 我的抢领红包
     **/
    static final String URL_RED_LIST_MY = "/user/red-envelope";

    /**
     * 我的优惠券
     **/
    static final String URL_COUPON_MY = "/user/my-coupon";

    /**
     * 优惠券领取规则
     **/
    static final String URL_COUPON_RULE = "/user/red-rule";

    /**
     * 福利邮箱
     **/
    static final String URL_BOX_LOG = "/task/box-log";

    /**
     * 上传头像
     **/
    static final String URL_UPDATE_AVATAR = "/user/avatar";

    /**
     * 用户个人信息完善
     **/
    static final String URL_USER_INFO_EDIT = "/user/user-info-edit";

    /**
     * 福利详情
     **/
    static final String URL_AWARD_INFO = "/act/draw-info";

    /**
     * 福利列表
     **/
    static final String URL_AWARD_LIST = "/act/draw-list";

    /**
     * 福利抽奖
     **/
    static final String URL_AWARD_GET = "/act/luck-draw";

    /**
     * 我的返利申请列表
     **/
    static final String URL_REBATE_LIST = "/rebate/list";

    /**
     * 我的返利记录列表
     **/
    static final String URL_REBATE_RECORD = "/rebate/record";

    /**
     * 返利通知
     **/
    static final String URL_REBATE_NOTIFY = "/rebate/bulletin";

    /**
     * 返利指南
     **/
    static final String URL_REBATE_GUIDE = "/rebate/guide";

    /**
     * 提交返利申请
     **/
    static final String URL_REBATE_APPLY = "/rebate/apply";

    /**
     * 大厅用户支付宝方式授权登录
     **/
    static final String URL_USER_LOGIN_ALI = "/member/ali";

    /**
     * 大厅用户阿里支付宝方式授权码加密接口
     **/
    static final String URL_USER_LOGIN_ALI_CODE = "/member/ali-gen-sign";

    /**
     * 大厅用户第三方登录
     **/
    static final String URL_USER_LOGIN_WX = "/member/third-login";

    /**
     * sdk授权
     **/
    static final String URL_AUTH = "/sdk/auth";

    //================================================Game SDK====================================
    /**
     * 游戏小号列表
     **/
     static final String URL_GAME_ACCOUNT_LIST = "/gm-game/small-list";
}
