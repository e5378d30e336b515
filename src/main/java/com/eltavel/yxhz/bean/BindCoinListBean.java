/*
 * Extends ContentBean with one currency_coin string and a list of per-game rows, each holding a
 * game name, a game id and a number, all kept as strings.
 */
package com.eltavel.yxhz.bean;

import java.util.List;

public class BindCoinListBean extends ContentBean {

    private String currency_coin;
    /**
     * Stays null until set, so callers must tell a missing list apart from an empty one.
     */
    private List<DataBean> data;

    public String getCurrency_coin() {
        return currency_coin;
    }

    public void setCurrency_coin(String currency_coin) {
        this.currency_coin = currency_coin;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of the list. number is text, so callers parse it themselves before any arithmetic.
     */
    public static class DataBean {

        private String gamename;
        private String game_id;
        private String number;

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
