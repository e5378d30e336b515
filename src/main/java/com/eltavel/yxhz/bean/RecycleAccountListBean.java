/*
 * Plain holder of the accounts that can be recycled. It is not paged, since it does not extend
 * ContentBean, so data is the whole list. Each DataBean names its game by id, name and icon, gives
 * two account names, and carries the recharged and recyclable amounts as unparsed strings.
 */
package com.eltavel.yxhz.bean;

import java.util.List;

/**
 * The user's sub-accounts that can be sold back (recycled) for platform coin.
 */
public class RecycleAccountListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String game_id;
        private String name;             //游戏名
        private String game_icon;
        /**
         * small_username and login_username are two different names, and a caller must keep them
         * apart when it acts on one account.
         */
        private String small_username;
        private String login_username;
        private String amount;           //累计充值
        private String recycl_amount;    //回收可得

        public String getGame_id() {
            return game_id;
        }

        public String getName() {
            return name;
        }

        public String getGame_icon() {
            return game_icon;
        }

        public String getSmall_username() {
            return small_username;
        }

        public String getLogin_username() {
            return login_username;
        }

        public String getAmount() {
            return amount;
        }

        public String getRecycl_amount() {
            return recycl_amount;
        }
    }
}
