/*
 * Holds one page of rebate applications and turns it into list rows through reGroup. reGroup marks
 * each record with the type field. That field is transient, so Java serialization skips it and a
 * deserialized record comes back with type 0.
 */
package com.eltavel.yxhz.bean;

import com.eltavel.yxhz.utils.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of rebate applications.
 */
public class RebateRecordBean extends ContentBean {
    private List<DataBean> data;

    /**
     * The page's records with a date row (type 1) put before each run of records recharged on the
     * same day; records keep type 0.
     */
    public List<DataBean> reGroup() {
        // A new list is built, so data itself is never changed or reordered.
        List<DataBean> list = new ArrayList<>();
        // A page with no data gives an empty list rather than null.
        if (data == null) {
            return list;
        }
        // lastDay starts null, so the first record always gets a date row, provided parseDate
        // returns a non-null day.
        String lastDay = null;
        for (DataBean bean : data) {
            String day = Util.parseDate(bean.recharge_time);
            // Only neighbouring records share a date row, and the list is not sorted here. For
            // example, days A, A, B, A give: date A, record, record, date B, record, date A,
            // record.
            if (!day.equals(lastDay)) {
                // The date row is an otherwise empty DataBean: only type and recharge_time are
                // set, and every other field stays null.
                DataBean dateRow = new DataBean();
                dateRow.type = 1;
                // The row keeps the raw recharge_time rather than the parsed day, so the row's
                // view can format it itself.
                dateRow.recharge_time = bean.recharge_time;
                list.add(dateRow);
                lastDay = day;
            }
            list.add(bean);
        }
        return list;
    }

    /**
     * status: "2" rebated, "3" refused, otherwise waiting; state is the status as text.
     */
    public static class DataBean implements Serializable {
        /** Row kind in the grouped list, set by reGroup: 1 date row, 0 record. */
        public transient int type;
        private String game_name;
        private String game_icon;
        private String server;
        private String account;
        private String small_username;
        private String role_name;
        private String amount;
        private String rebate_num;
        /**
         * reGroup groups records by this value through Util.parseDate.
         */
        private String recharge_time;
        private String create_time;
        private String remarks;
        private String rebate_marks;
        private String status;
        private String state;

        public String getGame_name() {
            return game_name;
        }

        public String getGame_icon() {
            return game_icon;
        }

        public String getServer() {
            return server;
        }

        public String getAccount() {
            return account;
        }

        public String getSmall_username() {
            return small_username;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getAmount() {
            return amount;
        }

        public String getRebate_num() {
            return rebate_num;
        }

        public String getRecharge_time() {
            return recharge_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getRebate_marks() {
            return rebate_marks;
        }

        public String getStatus() {
            return status;
        }

        public String getState() {
            return state;
        }
    }
}
