/*
 * Integer codes for request outcomes. SUCCESS is 0 and ERROR is -1, the same value as
 * BasePresenter.ERROR_DEFAULT; the rest name specific server conditions.
 */
package com.eltavel.yxhz.common.base;

public class ResultCode {

    public static final int ERROR = -1;
    public static final int SUCCESS = 0;

    public static final int SIGN_ERROR = 1;
    public static final int CODE_ERROR = 100;
    public static final int USER_UN_LOGIN = 101;
    public static final int USER_IN_BLACK = 102;
    public static final int EXIT = 104;
    public static final int GAME_CLOSE = 105;
    public static final int BIND_PHONE_PACK = 107;
    public static final int HOST_LOST = 404;
    public static final int SERVICE_ERROR = 500;
}
