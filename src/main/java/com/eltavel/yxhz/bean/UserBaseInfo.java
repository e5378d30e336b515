package com.eltavel.yxhz.bean;

/**
 * The current user's profile as /user/user-info returns it; UserInfo.getData copies it into the
 * cached user. userid 0 or an empty username means the session is no longer logged in.
 */
public class UserBaseInfo {
    /**
     * 0 here signals a lost session. UserInfo.getData copies it as it is, so the cached user then
     * carries 0 too.
     */
    private int userid;
    private String username;
    private String nickname;
    private String avatar;
    private String mobile;
    private String qq;
    private int sex;
    private int isAuth;
    /**
     * Balances are strings and replace the cached ones as a whole in UserInfo.getData.
     */
    private String game_coin;
    private String game_point;

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }

    public int getSex() {
        return sex;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public String getGame_coin() {
        return game_coin;
    }

    public String getGame_point() {
        return game_point;
    }
}
