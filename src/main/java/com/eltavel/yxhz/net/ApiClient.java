package com.eltavel.yxhz.net;

import android.content.Context;

/**
 * The old screens' name for ApiManager: the same RequestURL paths through BaseNetRequest, with the
 * request codes ApiManager hands back, under the method names those screens call.
 */
public class ApiClient extends ApiManager {
    private static ApiClient apiClient;

    public static ApiClient getInstance() {
        if (apiClient == null) {
            apiClient = new ApiClient();
        }
        return apiClient;
    }

    /**
     * 启动页广告 (/home/advert), answered with request code 1.
     */
    public void requestSplashInfo(NetResponseListener listener, Context mContext) {
        getAdvert(listener, mContext);
    }

    /**
     * 广告页 (/home/advert), answered with request code 1.
     */
    public void getAdvertisement(NetResponseListener listener, Context mContext) {
        getAdvert(listener, mContext);
    }

    /**
     * 发送验证码 (/common/sendverifycode), code 12; type (1 找回密码, 2 注册) is not sent.
     */
    public void sendVerifyCode(NetResponseListener listener, Context mContext, String phone, int type) {
        sendMsgCodeForget(listener, mContext, phone);
    }

    /**
     * 发送验证码 (/common/sendverifycode), code 12.
     */
    public void sendSmsCode(NetResponseListener listener, Context mContext, String mobile) {
        sendMsgCodeForget(listener, mContext, mobile);
    }

    /**
     * 注册 (/member/reg), code 11; type 1 手机, 2 用户名. The platform's path stands for api.
     */
    public void register(String api, int type, NetResponseListener listener, Context mContext, String account,
                         String password, String code) {
        userRegister(type, listener, mContext, account, password, code);
    }

    /**
     * 找回密码 (/sdk/retrieve-password), code 15.
     */
    public void resetPassword(NetResponseListener listener, Context mContext, String phone, String code, String password) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startPostRequest(RequestURL.URL_MODIFY_PWD_BY_PWD, PostPackageData.modifyPwdByPwd(phone, code, password), mContext,
                listener, 15);
    }

    /**
     * 修改密码 (/sdk/edit-password) for the logged-in user, code 14.
     */
    public void changePassword(NetResponseListener listener, Context mContext, String username, String oldPassword,
                               String newPassword, String uid) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startPostRequest(RequestURL.URL_CHANGE_PWD, PostPackageData.changPwd(oldPassword, newPassword), mContext,
                listener, 14);
    }

    /**
     * 验证原手机号 (/sdk/validate-phone), code 28.
     */
    public void verifyMobile(NetResponseListener listener, Context mContext, String mobile, String code, String uid,
                             String username) {
        BaseNetRequest baseNetRequest = new BaseNetRequest();
        baseNetRequest.startPostRequest(RequestURL.URL_VALIDATE_PHONE, PostPackageData.validatePhone(mobile, code), mContext,
                listener, 28);
    }

    /**
     * 上传头像 (/user/avatar, Base64), code 18.
     */
    public void uploadAvatar(NetResponseListener listener, Context mContext, String suffix, String uid, String username,
                             String avatar) {
        updateAvatar(listener, mContext, suffix, avatar);
    }

    /**
     * 客服信息 (/sdk/customer-service), code 34.
     */
    public void requestKefuInfo(NetResponseListener listener, Context mContext, java.util.Map<String, String> params) {
        kefu(listener, mContext);
    }

    /**
     * 领取礼包 (/sdk/receivegift) for the logged-in user, code 16.
     */
    public void receiveGift(NetResponseListener listener, Context mContext, String giftId, String uid, String username) {
        receivePackage(listener, mContext, giftId, "");
    }

    /**
     * 游戏下载地址 (/game/down), code 26; the channel is not sent.
     */
    public void getDownloadUrl(NetResponseListener listener, Context mContext, String channel, String gameId) {
        gameDownload(listener, mContext, gameId);
    }

    /**
     * 搜索游戏 (/game/game-list keywords), code 23.
     */
    public void searchGame(NetResponseListener listener, Context mContext, String keyword) {
        gameSearch(listener, mContext, keyword, 1);
    }

    /**
     * 我的礼包 (/user/my-package, first page) of the logged-in user, code 42; uid and username are not sent.
     */
    public void loadPackages(NetResponseListener listener, Context mContext, String uid, String username) {
        myGiftList(listener, mContext, 1);
    }
}
