/*
 * Declares the backend HTTP calls the app uses for the game catalog, comments, gift packs, login
 * and registration, account resale and payment, daily tasks and sign-in, recharge, recycling,
 * rebates, coupons, red packets, lucky draws, invitations and update checks. Retrofit generates
 * the implementation from these annotations. Each method returns an RxJava Observable that emits a
 * BaseResult: typed methods parse the payload into a bean, a String or a List, while raw
 * BaseResult methods read only the shared envelope. Every GET and DELETE, plus two PUTs, sends its
 * map as the query string through @QueryMap. Every POST, plus the sellEdit PUT, sends its map as a
 * url-encoded form body through @FieldMap. A call adapter for RxJava Observables must be
 * registered on the Retrofit builder, or building this interface fails.
 */
package com.eltavel.yxhz.common.api;

import com.eltavel.yxhz.bean.AccountListBean;
import com.eltavel.yxhz.bean.ActiveBean;
import com.eltavel.yxhz.bean.AdvertBean;
import com.eltavel.yxhz.bean.AwardBaseInfo;
import com.eltavel.yxhz.bean.AwardListBean;
import com.eltavel.yxhz.bean.AwardResultBean;
import com.eltavel.yxhz.bean.BalanceRecordListBean;
import com.eltavel.yxhz.bean.BannerBean;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.BindCoinListBean;
import com.eltavel.yxhz.bean.CommentListBean;
import com.eltavel.yxhz.bean.CouponListBean;
import com.eltavel.yxhz.bean.CouponRuleBean;
import com.eltavel.yxhz.bean.DealBean;
import com.eltavel.yxhz.bean.DealListBean;
import com.eltavel.yxhz.bean.GameDetailBean;
import com.eltavel.yxhz.bean.GameListBean;
import com.eltavel.yxhz.bean.GameTypeBean;
import com.eltavel.yxhz.bean.GiftListBean;
import com.eltavel.yxhz.bean.InviteListBean;
import com.eltavel.yxhz.bean.KeyBean;
import com.eltavel.yxhz.bean.OpenServiceListBean;
import com.eltavel.yxhz.bean.PayResult;
import com.eltavel.yxhz.bean.RebateGuideBean;
import com.eltavel.yxhz.bean.RebateListBean;
import com.eltavel.yxhz.bean.RebateNotifyBean;
import com.eltavel.yxhz.bean.RebateRecordBean;
import com.eltavel.yxhz.bean.RecycleAccountListBean;
import com.eltavel.yxhz.bean.RecycleRecordBean;
import com.eltavel.yxhz.bean.RedPackListBean;
import com.eltavel.yxhz.bean.RobPackResultBean;
import com.eltavel.yxhz.bean.ScoreBean;
import com.eltavel.yxhz.bean.SellGameListBean;
import com.eltavel.yxhz.bean.ServiceBean;
import com.eltavel.yxhz.bean.SignBean;
import com.eltavel.yxhz.bean.SimpleBean;
import com.eltavel.yxhz.bean.TaskTypeBean;
import com.eltavel.yxhz.bean.UBConfigBean;
import com.eltavel.yxhz.bean.UpdateInfo;
import com.eltavel.yxhz.bean.UserBaseInfo;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.bean.VipBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface DataApi {

    /**
     * 根据游戏获取游戏下载地址
     */
    @GET("/game/down")
    Observable<BaseResult<String>> gameDownloadUrl(@QueryMap Map<String, Object> map);

    /**
     * 评论列表
     */
    @GET("/comment/list")
    Observable<BaseResult<CommentListBean>> commentList(@QueryMap Map<String, Object> map);

    /**
     * 添加评论
     */
    @POST("/comment/add")
    @FormUrlEncoded
    Observable<BaseResult> comment(@FieldMap Map<String, Object> param);

    /**
     * 领取游戏礼包
     */
    @POST("/sdk/receivegift")
    @FormUrlEncoded
    Observable<BaseResult<KeyBean>> gameGiftReceive(@FieldMap Map<String, Object> param);

    /**
     * 点赞评论
     */
    @POST("/game/like")
    @FormUrlEncoded
    Observable<BaseResult> commentLike(@FieldMap Map<String, Object> param);

    /**
     * 删除点赞
     */
    @DELETE("/game/like")
    Observable<BaseResult> commentLikeCancel(@QueryMap Map<String, Object> map);

    /**
     * banner
     */
    @GET("/home/banner")
    Observable<BaseResult<List<BannerBean>>> banner(@QueryMap Map<String, Object> map);

    /**
     * 广告
     */
    @GET("/home/advert")
    Observable<BaseResult<AdvertBean>> advert(@QueryMap Map<String, Object> map);

    /**
     * 游戏列表
     */
    @GET("/game/game-list")
    Observable<BaseResult<GameListBean>> gameList(@QueryMap Map<String, Object> map);

    /**
     * 游戏分类
     */
    @GET("/game/game-category")
    Observable<BaseResult<GameTypeBean>> gameType(@QueryMap Map<String, Object> map);

    /**
     * 游戏详情
     */
    @GET("/game/game-detail")
    Observable<BaseResult<GameDetailBean>> gameDetail(@QueryMap Map<String, Object> map);

    /**
     * 收藏列表
     */
    @GET("/user/my-collection")
    Observable<BaseResult<GameListBean>> gameCollectionMy(@QueryMap Map<String, Object> map);

    /**
     * 收藏游戏
     */
    @POST("/user/collection")
    @FormUrlEncoded
    Observable<BaseResult> gameCollection(@FieldMap Map<String, Object> param);

    /**
     * 取消收藏
     */
    @DELETE("/user/cancel-collection")
    Observable<BaseResult> gameCollectionCancel(@QueryMap Map<String, Object> map);

    /**
     * 发送验证码
     */
    @POST("/common/sendverifycode")
    @FormUrlEncoded
    Observable<BaseResult> sendMsgCode(@FieldMap Map<String, Object> param);

    /**
     * sdk 注册
     */
    @POST("/member/reg")
    @FormUrlEncoded
    Observable<BaseResult> register(@FieldMap Map<String, Object> param);

    /**
     * sdk 登录
     */
    @GET("/member/login")
    Observable<BaseResult<UserInfo>> login(@QueryMap Map<String, Object> map);

    /**
     * alipay 获取授权码
     */
    @GET("/member/ali-gen-sign")
    Observable<BaseResult<String>> aliCode(@QueryMap Map<String, Object> map);

    /**
     * alipay 登录
     */
    @GET("/member/ali")
    Observable<BaseResult<UserInfo>> aliLogin(@QueryMap Map<String, Object> map);

    /**
     * wx登录
     */
    @GET("/member/third-login")
    Observable<BaseResult<UserInfo>> wxLogin(@QueryMap Map<String, Object> map);

    /**
     * 绑定关系
     */
    @POST("/sdk/auth")
    @FormUrlEncoded
    Observable<BaseResult> auth(@FieldMap Map<String, Object> param);

    /**
     * 登出
     */
    @GET("/member/logout")
    Observable<BaseResult> logout(@QueryMap Map<String, Object> map);

    /**
     * 获取余额
     */
    @GET("/tran/balance")
    Observable<BaseResult<SimpleBean>> dealBalance(@QueryMap Map<String, Object> map);

    /**
     * 获取交易中心首页信息
     */
    @GET("/tran/dynamic")
    Observable<BaseResult<DealListBean>> dealMsg(@QueryMap Map<String, Object> map);

    /**
     * 获取游戏专属列表
     */
    @GET("/tran/small-game")
    Observable<BaseResult<SellGameListBean>> sellGameList(@QueryMap Map<String, Object> map);

    /**
     * 获取转售账号列表
     */
    @GET("/tran/list")
    Observable<BaseResult<DealListBean>> sellList(@QueryMap Map<String, Object> map);

    /**
     * 获取账号详情
     */
    @GET("/tran/details")
    Observable<BaseResult<DealBean>> dealDetail(@QueryMap Map<String, Object> map);

    /**
     * 账号下拉列表
     */
    @GET("/tran/small-list")
    Observable<BaseResult<AccountListBean>> sellAccountList(@QueryMap Map<String, Object> map);

    /**
     * 转售账号
     */
    @POST("/tran/sell-number")
    @FormUrlEncoded
    Observable<BaseResult> sell(@FieldMap Map<String, Object> param);

    /**
     * 收藏的转售账号列表
     */
    @GET("/tran/my-collection")
    Observable<BaseResult<DealListBean>> sellCollectionList(@QueryMap Map<String, Object> map);

    /**
     * 我的收购
     */
    @GET("/tran/tran-record")
    Observable<BaseResult<DealListBean>> dealRecord(@QueryMap Map<String, Object> map);

    /**
     * 收藏转售账号
     */
    @POST("/tran/collection")
    @FormUrlEncoded
    Observable<BaseResult> sellCollection(@FieldMap Map<String, Object> param);

    /**
     * 删除转售账号收藏
     */
    @DELETE("/tran/cancel-collection")
    Observable<BaseResult> sellCollectionCancel(@QueryMap Map<String, Object> map);

    /**
     * 编辑转售账号
     */
    @PUT("/tran/edit-sell")
    @FormUrlEncoded
    Observable<BaseResult> sellEdit(@FieldMap Map<String, Object> param);

    /**
     * 删除转售账号
     */
    @DELETE("/tran/delete-sell")
    Observable<BaseResult> dealDelete(@QueryMap Map<String, Object> map);

    /**
     * 已获得
     */
    @PUT("/tran/obtained-sell")
    Observable<BaseResult> dealObtained(@QueryMap Map<String, Object> map);

    /**
     * 支付取消
     */
    @DELETE("/tran-pay/cancel-pay")
    Observable<BaseResult> dealPayCancel(@QueryMap Map<String, Object> map);

    /**
     * 支付
     */
    @POST("/tran-pay/index")
    @FormUrlEncoded
    Observable<BaseResult<PayResult>> dealPay(@FieldMap Map<String, Object> param);

    /**
     * 验证手机号
     */
    @GET("/tran/verif")
    Observable<BaseResult> verifyMobile(@QueryMap Map<String, Object> map);

    /**
     * 转换币余额记录
     */
    @GET("/tran/log")
    Observable<BaseResult<BalanceRecordListBean>> exchangeRecord(@QueryMap Map<String, Object> map);

    /**
     * 兑换币
     */
    @POST("/tran/exchange")
    @FormUrlEncoded
    Observable<BaseResult> exchangeCoin(@FieldMap Map<String, Object> param);

    /**
     * 签到
     */
    @GET("/task/sign")
    Observable<BaseResult> sign(@QueryMap Map<String, Object> map);

    /**
     * 签到列表
     */
    @GET("/task/signlist")
    Observable<BaseResult<SignBean>> signList(@QueryMap Map<String, Object> map);

    /**
     * 任务列表
     */
    @GET("/task/list")
    Observable<BaseResult<TaskTypeBean>> taskList(@QueryMap Map<String, Object> map);

    /**
     * 任务分类
     */
    @GET("/task/type")
    Observable<BaseResult<TaskTypeBean>> taskType(@QueryMap Map<String, Object> map);

    /**
     * 任务领取
     */
    @GET("/task/receive")
    Observable<BaseResult> taskReceive(@QueryMap Map<String, Object> map);

    /**
     * 宝箱领取
     */
    @GET("/task/box-log")
    Observable<BaseResult> boxLog(@QueryMap Map<String, Object> map);

    /**
     * 每日分享
     */
    @GET("/task/share")
    Observable<BaseResult<String>> share(@QueryMap Map<String, Object> map);

    /**
     * 邀请奖励
     */
    @GET("/task/invite-receive")
    Observable<BaseResult> inviteReceive(@QueryMap Map<String, Object> map);

    /**
     * 兑换积分
     */
    @POST("/task/exchange")
    @FormUrlEncoded
    Observable<BaseResult<ScoreBean>> exchangeScore(@FieldMap Map<String, Object> param);

    /**
     * 补签
     */
    @GET("/task/supplement")
    Observable<BaseResult> signReplenish(@QueryMap Map<String, Object> map);

    /**
     * 更新头像
     */
    @POST("/user/avatar")
    @FormUrlEncoded
    Observable<BaseResult<String>> updateAvatar(@FieldMap Map<String, Object> param);

    /**
     * 更新用户信息
     */
    @PUT("/user/user-info-edit")
    Observable<BaseResult<String>> updateUserInfo(@QueryMap Map<String, Object> map);

    /**
     * 获取用户信息
     */
    @GET("/user/user-info")
    Observable<BaseResult<UserBaseInfo>> userInfo(@QueryMap Map<String, Object> map);

    /**
     * 获取客服信息
     */
    @POST("/sdk/customer-service")
    @FormUrlEncoded
    Observable<BaseResult<ServiceBean>> serviceInfo(@FieldMap Map<String, Object> param);

    /**
     * 修改密码
     */
    @POST("/sdk/edit-password")
    @FormUrlEncoded
    Observable<BaseResult> pwdEdit(@FieldMap Map<String, Object> param);

    /**
     * 手机号账户安全
     */
    @GET("/member/phone")
    Observable<BaseResult> mobileVerify(@QueryMap Map<String, Object> map);

    /**
     * 手机账户安全--验证手机号
     */
    @POST("/sdk/validate-phone")
    @FormUrlEncoded
    Observable<BaseResult> mobileValidate(@FieldMap Map<String, Object> param);

    /**
     * 手机账户安全--绑定手机号
     */
    @POST("/sdk/binding-phone")
    @FormUrlEncoded
    Observable<BaseResult> mobileBind(@FieldMap Map<String, Object> param);

    /**
     * 忘记密码
     */
    @POST("/sdk/retrieve-password")
    @FormUrlEncoded
    Observable<BaseResult> mobileResetPwd(@FieldMap Map<String, Object> param);

    /**
     * 活动
     */
    @GET("/home/activity")
    Observable<BaseResult<ActiveBean>> getActive(@QueryMap Map<String, Object> map);

    /**
     * 活动领取
     */
    @GET("/home/receive")
    Observable<BaseResult> receiveActive(@QueryMap Map<String, Object> map);

    /**
     * GM游戏账号列表
     */
    @GET("/gm-game/small-list")
    Observable<BaseResult<AccountListBean>> gmAccountList(@QueryMap Map<String, Object> map);

    /**
     * GM游戏充值
     */
    @POST("/gm-pay/recharge")
    @FormUrlEncoded
    Observable<BaseResult<PayResult>> gmRecharge(@FieldMap Map<String, Object> param);

    /**
     * 回收金额
     */
    @POST("/recycling/recycl")
    @FormUrlEncoded
    Observable<BaseResult> recycle(@FieldMap Map<String, Object> param);

    /**
     * 可回收账号列表
     */
    @GET("/recycling/small-list")
    Observable<BaseResult<RecycleAccountListBean>> recycleAccountList(@QueryMap Map<String, Object> map);

    /**
     * 回收记录
     */
    @GET("/recycling/recycl-log")
    Observable<BaseResult<RecycleRecordBean>> recycleRecord(@QueryMap Map<String, Object> map);

    /**
     * 兑换
     */
    @POST("/recycling/redemption")
    @FormUrlEncoded
    Observable<BaseResult> redeem(@FieldMap Map<String, Object> param);

    /**
     * 特权列表
     */
    @GET("/recycling/svip-list")
    Observable<BaseResult<VipBean>> vipList(@QueryMap Map<String, Object> map);

    /**
     * 特权购买
     */
    @POST("/recycling/svip-buy")
    @FormUrlEncoded
    Observable<BaseResult<PayResult>> vipBuy(@FieldMap Map<String, Object> param);

    /**
     * 代充 绑币列表
     */
    @GET("/buy-coin/get-coin")
    Observable<BaseResult<BindCoinListBean>> ubList(@QueryMap Map<String, Object> map);

    /**
     * 统一购买配置
     */
    @GET("/buy-coin/config")
    Observable<BaseResult<UBConfigBean>> ubConfig(@QueryMap Map<String, Object> map);

    /**
     * 代充 购买
     */
    @POST("/buy-coin/recharge")
    @FormUrlEncoded
    Observable<BaseResult<PayResult>> ubCharge(@FieldMap Map<String, Object> param);

    /**
     * 首资列表
     */
    @GET("/rebate/list")
    Observable<BaseResult<RebateListBean>> rebateList(@QueryMap Map<String, Object> map);

    /**
     * 首资申请
     */
    @POST("/rebate/apply")
    @FormUrlEncoded
    Observable<BaseResult> rebateApply(@FieldMap Map<String, Object> param);

    /**
     * 首资公告列表
     */
    @GET("/rebate/bulletin")
    Observable<BaseResult<List<RebateNotifyBean>>> rebateNotifyList(@QueryMap Map<String, Object> map);

    /**
     * 申请记录
     */
    @GET("/rebate/record")
    Observable<BaseResult<RebateRecordBean>> rebateRecord(@QueryMap Map<String, Object> map);

    /**
     * 首资攻略信息
     */
    @GET("/rebate/guide")
    Observable<BaseResult<List<RebateGuideBean>>> rebateGuide(@QueryMap Map<String, Object> map);

    /**
     * 游戏礼包列表
     */
    @GET("/user/my-package")
    Observable<BaseResult<GiftListBean>> giftList(@QueryMap Map<String, Object> map);

    /**
     * 我的优惠券列表
     */
    @GET("/user/my-coupon")
    Observable<BaseResult<CouponListBean>> couponList(@QueryMap Map<String, Object> map);

    /**
     * 红包规则
     */
    @GET("/user/red-rule")
    Observable<BaseResult<CouponRuleBean>> couponRule(@QueryMap Map<String, Object> map);

    /**
     * 开服列表
     */
    @GET("/home/open-service")
    Observable<BaseResult<OpenServiceListBean>> openServiceList(@QueryMap Map<String, Object> map);

    /**
     * 红包雨 红包列表
     */
    @GET("/user/red-envelope")
    Observable<BaseResult<CouponListBean>> redPackList(@QueryMap Map<String, Object> map);

    /**
     * 抢红包
     */
    @POST("/user/receiv-envelope")
    @FormUrlEncoded
    Observable<BaseResult<RobPackResultBean>> redPackRob(@FieldMap Map<String, Object> param);

    /**
     * 红包雨 抢包列表
     */
    @GET("/user/envelope-list")
    Observable<BaseResult<RedPackListBean>> redPackRobList(@QueryMap Map<String, Object> map);

    /**
     * 更新
     */
    @GET("/sdk/gameversion")
    Observable<BaseResult<UpdateInfo>> checkUpdate(@QueryMap Map<String, Object> map);

    /**
     * 抽奖
     */
    @GET("/act/luck-draw")
    Observable<BaseResult<AwardResultBean>> awardGet(@QueryMap Map<String, Object> map);

    /**
     * 中奖记录
     */
    @GET("/act/draw-list")
    Observable<BaseResult<AwardListBean>> awardRecord(@QueryMap Map<String, Object> map);

    /**
     * 基本信息
     */
    @GET("/act/draw-info")
    Observable<BaseResult<AwardBaseInfo>> awardInfo(@QueryMap Map<String, Object> map);

    /**
     * 邀请列表
     */
    @GET("/user/invite-list")
    Observable<BaseResult<InviteListBean>> inviteList(@QueryMap Map<String, Object> map);
}
