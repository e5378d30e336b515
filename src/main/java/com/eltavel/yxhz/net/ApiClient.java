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
}
