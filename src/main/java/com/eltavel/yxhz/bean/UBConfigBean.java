/*
 * Holds coin-related configuration on top of ContentBean: two coin counts, a text field and a list
 * of DataBean rows, each pairing an id, a coin count and a price. Every value is a String, so
 * callers parse numbers themselves before doing arithmetic.
 */
package com.eltavel.yxhz.bean;

import java.util.List;

public class UBConfigBean extends ContentBean {
    private String game_coin; //巅峰卡个数
    private String bind_coin; //绑定狗粮个数
    private String config_text;
    /**
     * Null until setData is called; the list is stored by reference, not copied.
     */
    private List<DataBean> data;

    public String getGame_coin() {
        return game_coin;
    }

    public void setGame_coin(String game_coin) {
        this.game_coin = game_coin;
    }

    public String getBind_coin() {
        return bind_coin;
    }

    public void setBind_coin(String bind_coin) {
        this.bind_coin = bind_coin;
    }

    public String getConfig_text() {
        return config_text;
    }

    public void setConfig_text(String config_text) {
        this.config_text = config_text;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each entry is a plain triple of Strings with no validation, so an empty or non-numeric price
     * passes through unchanged.
     */
    public static class DataBean {
        private String id;
        private String game_coin;
        private String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGame_coin() {
            return game_coin;
        }

        public void setGame_coin(String game_coin) {
            this.game_coin = game_coin;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
