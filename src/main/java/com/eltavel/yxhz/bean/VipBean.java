/*
 * Read-only reply holding the remaining SVIP days as a String, together with the list of packages
 * on offer.
 */
package com.eltavel.yxhz.bean;

import java.util.List;

/**
 * SVIP packages and the days of SVIP the user has left.
 */
public class VipBean {
    private String days;
    private List<DataBean> data;

    public String getDays() {
        return days;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One package. A recommend flag that is never set stays false, the Java default.
     */
    public static class DataBean {
        private String id;
        private String months;
        private String price;
        private String game_coin;
        private boolean recommend;

        public String getId() {
            return id;
        }

        public String getMonths() {
            return months;
        }

        public String getPrice() {
            return price;
        }

        public String getGame_coin() {
            return game_coin;
        }

        public boolean isRecommend() {
            return recommend;
        }
    }
}
