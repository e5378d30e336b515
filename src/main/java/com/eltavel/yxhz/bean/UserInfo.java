package com.eltavel.yxhz.bean;

import java.io.Serializable;

/**
 * The logged-in user, as the login reply gives it and as it is cached on the device. userid is
 * the platform id the current screens use; id (a string) is the one the older screens send.
 * sex: 1 male, 2 female; isAuth 1 once the real name is verified.
 */
public class UserInfo implements Serializable {
    /**
     * getData never touches this, so it keeps the value it had when the object was built.
     */
    private String id;
    /**
     * An int, while id is a string. The two are separate fields, and neither is derived from the
     * other.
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
     * realname and id_card are not in UserBaseInfo. Only the setters change them here, and getData
     * leaves them as they are.
     */
    private String realname;
    private String id_card;
    private String game_coin;     //平台币
    private String game_point;    //积分
    /**
     * It has no setter and getData skips it, so it only holds what the object was built with.
     */
    private String agentid;       //代理id

    /**
     * Takes over the freshly fetched profile.
     */
    public void getData(UserBaseInfo info) {
        userid = info.getUserid();
        username = info.getUsername();
        nickname = info.getNickname();
        avatar = info.getAvatar();
        mobile = info.getMobile();
        qq = info.getQq();
        sex = info.getSex();
        isAuth = info.getIsAuth();
        game_coin = info.getGame_coin();
        game_point = info.getGame_point();
    }

    public String getId() {
        return id;
    }

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getGame_coin() {
        return game_coin;
    }

    public void setGame_coin(String game_coin) {
        this.game_coin = game_coin;
    }

    public String getGame_point() {
        return game_point;
    }

    public void setGame_point(String game_point) {
        this.game_point = game_point;
    }

    public String getAgentid() {
        return agentid;
    }
}
