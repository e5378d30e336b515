/*
 * Holds a recycled-accounts reply as read-only data: a record count, a coin total kept as text,
 * and the list of records. Values are exposed through getters only, with no setters or
 * constructor.
 */
package com.eltavel.yxhz.bean;

import java.util.List;

/**
 * The recycled accounts: how many (total), the coin got in all (sum), and each record.
 */
public class RecycleRecordBean {
    /**
     * Kept apart from data, and nothing in this class ties it to the size of that list.
     */
    private int total;
    /**
     * Arrives as a String, so a caller must parse it before doing any arithmetic with it.
     */
    private String sum;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public String getSum() {
        return sum;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One recycled sub-account. Every amount, coin and time field is a String and is passed
     * through unparsed.
     */
    public static class DataBean {
        private String id;
        private String gamename;
        private String game_icon;
        private String small_username;
        private String amount;
        private String game_coin;
        private String redemption_coin;   //赎回所需
        private String create_time;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGame_icon() {
            return game_icon;
        }

        public String getSmall_username() {
            return small_username;
        }

        public String getAmount() {
            return amount;
        }

        public String getGame_coin() {
            return game_coin;
        }

        public String getRedemption_coin() {
            return redemption_coin;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
