/*
 * Extends ContentBean for paging. total is an int and game_point stays a string. data lists only
 * this page's invitees, each with a name and registration time.
 */
package com.eltavel.yxhz.bean;

import java.util.List;

/**
 * One page of invited users, with the invite count and the points earned.
 */
public class InviteListBean extends ContentBean {
    private int total;
    private String game_point;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public String getGame_point() {
        return game_point;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String username;
        private String reg_time;

        public String getUsername() {
            return username;
        }

        public String getReg_time() {
            return reg_time;
        }
    }
}
