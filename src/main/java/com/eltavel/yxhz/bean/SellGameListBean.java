/*
 * Extends ContentBean with one page of games. Each game is a small Serializable record of id, name
 * and icon, so it can be passed on to the next screen.
 */
package com.eltavel.yxhz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of games in which the user has sub-accounts to sell.
 */
public class SellGameListBean extends ContentBean {
    private List<SimpleGameBean> data;

    public List<SimpleGameBean> getData() {
        return data;
    }

    /**
     * Unlike the other beans here, gameid and name can be changed after parsing, while game_icon
     * stays read-only.
     */
    public static class SimpleGameBean implements Serializable {
        private String gameid;
        private String name;
        private String game_icon;

        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGame_icon() {
            return game_icon;
        }
    }
}
