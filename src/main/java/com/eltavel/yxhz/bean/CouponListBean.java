/*
 * Extends ContentBean for paging. Each CouponBean keeps its amounts and dates as strings, and it
 * derives a single used-or-not answer from the three-valued is_used.
 */
package com.eltavel.yxhz.bean;

import java.util.List;

/**
 * One page of the user's coupons or red packets.
 */
public class CouponListBean extends ContentBean {
    private List<CouponBean> data;

    public List<CouponBean> getData() {
        return data;
    }

    /**
     * is_used: "0" unused, "1" used, "2" expired.
     */
    public static class CouponBean {
        /**
         * type is an int code that nothing in this class reads.
         */
        private int type;
        private String redName;
        private String money;
        private String content;
        private String recharge;         //满多少可用
        private String gameId;           //"0" 不限游戏
        /**
         * The end time stays a raw string; the class never compares it with the clock.
         */
        private String effect_end_time;
        private String is_used;
        private boolean stint;           //无门槛、永久有效

        public int getType() {
            return type;
        }

        public String getRedName() {
            return redName;
        }

        public String getMoney() {
            return money;
        }

        public String getContent() {
            return content;
        }

        public String getRecharge() {
            return recharge;
        }

        public String getGameId() {
            return gameId;
        }

        public String getEffect_end_time() {
            return effect_end_time;
        }

        public String getIs_used() {
            return is_used;
        }

        /**
         * Any value other than "0" counts as used. For example, "1" gives true and "2" (expired)
         * also gives true, and so does a null is_used.
         */
        public boolean isUsed() {
            return !"0".equals(is_used);
        }

        public boolean isStint() {
            return stint;
        }
    }
}
