package com.eltavel.yxhz.bean;

/**
 * An order created for payment: the WeChat pay request fields, the Alipay order string
 * (payParams), and for platform-coin payments the coin balance left.
 */
public class PayResult {
    /**
     * Which fields are set depends on the pay method: the WeChat fields, payParams, or game_coin.
     */
    private String orderid;
    private String appid;
    private String mchid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is reserved in Java, so the field can't take that name.
     */
    private String packageVal;
    private String sign;
    private String payParams;
    /**
     * The coin balance is text. Parse it before comparing it with a price.
     */
    private String game_coin;

    public String getOrderid() {
        return orderid;
    }

    public String getAppid() {
        return appid;
    }

    public String getMchid() {
        return mchid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageVal() {
        return packageVal;
    }

    public String getSign() {
        return sign;
    }

    public String getPayParams() {
        return payParams;
    }

    public String getGame_coin() {
        return game_coin;
    }
}
