/*
 * Plain holder of the sub-account reply. It is not paged, since it does not extend ContentBean.
 * Each SmallAccountBean carries one account's login name, summed recharge, game name and GM
 * address, all as unparsed strings.
 */
package com.eltavel.yxhz.bean;

import java.util.List;

/**
 * The user's sub-accounts in one game.
 */
public class AccountListBean {
    private List<SmallAccountBean> data;

    public List<SmallAccountBean> getData() {
        return data;
    }

    public static class SmallAccountBean {
        private String username;
        private String recharge;   //累充
        private String gamename;
        private String url;        //GM游戏地址

        public String getUsername() {
            return username;
        }

        /**
         * This is the only setter here, so username is the one field a caller can change once the
         * object exists.
         */
        public void setUsername(String username) {
            this.username = username;
        }

        public String getRecharge() {
            return recharge;
        }

        public String getGamename() {
            return gamename;
        }

        public String getUrl() {
            return url;
        }
    }
}
