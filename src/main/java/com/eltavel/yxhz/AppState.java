package com.eltavel.yxhz;

/**
 * State the old screens share: the countdown message and flags set on login and rebate apply.
 */
public class AppState {
    /** 验证码倒计时 */
    public static final int MSG_COUNTDOWN = 1;

    /**
     * Static, so every screen shares these flags, and they go back to false when the process
     * restarts.
     */
    public static boolean loggedIn;
    public static boolean autoLogin;
    public static boolean rebateApplied;
    public static boolean refreshNeeded;
    public static boolean giftReceived;
}
