/*
 * Integer tags that presenters write onto a successful BaseResult with setType before handing it
 * to the view, so a screen that binds several plain results can tell which request each one
 * answers. All twelve values differ.
 */
package com.eltavel.yxhz.net;

public class RequestCode {
    public static final int CODE_RECYCLE = 9;
    public static final int CODE_VERIFY = 10;
    public static final int CODE_USER_REGISTER = 11;
    public static final int CODE_SEND_MSG_CODE = 12;
    public static final int CODE_MOBILE_BIND = 13;
    public static final int CODE_MOBILE_RESET_PWD = 14;
    public static final int CODE_MOBILE_CHANGE = 15;
    public static final int CODE_MOBILE_VERIFY = 28;
    public static final int CODE_MOBILE_VALIDATE = 61;
    public static final int GAME_COLLECTION = 39;
    public static final int GAME_COLLECTION_CANCEL = 40;
    public static final int REQ_PAY = 101;
}
