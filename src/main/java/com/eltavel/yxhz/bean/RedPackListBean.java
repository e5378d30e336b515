/*
 * Holds two red-packet count strings and two lists of time-slotted red-packet entries, one for
 * today and one for later. Each entry records its time window and how many packets and how much
 * money have been claimed against the totals. It also keeps an end code, which getState turns into
 * a Chinese status label.
 */
package com.eltavel.yxhz.bean;

import java.util.List;

public class RedPackListBean {

    private String red_paper_number;
    private String red_paper_total_number;
    private List<DataBean> today_paper;
    private List<DataBean> future_paper;

    public String getRed_paper_number() {
        return red_paper_number;
    }

    public void setRed_paper_number(String red_paper_number) {
        this.red_paper_number = red_paper_number;
    }

    public String getRed_paper_total_number() {
        return red_paper_total_number;
    }

    public void setRed_paper_total_number(String red_paper_total_number) {
        this.red_paper_total_number = red_paper_total_number;
    }

    public List<DataBean> getToday_paper() {
        return today_paper;
    }

    public void setToday_paper(List<DataBean> today_paper) {
        this.today_paper = today_paper;
    }

    public List<DataBean> getFuture_paper() {
        return future_paper;
    }

    public void setFuture_paper(List<DataBean> future_paper) {
        this.future_paper = future_paper;
    }

    public static class DataBean {
        private String id;
        private String start_time;
        private String end_time;
        /**
         * The received and total pairs have separate setters with no check between them. Any
         * remaining count, remaining amount or ratio must be worked out by the caller.
         */
        private int received_num;
        /**
         * Money is stored as double, so sums can show binary rounding (0.1 + 0.2 gives
         * 0.30000000000000004) unless they are formatted for display.
         */
        private double received_money;
        private double total_money;
        private int total_num;
        private int end;//0 进行中 1、即将 2 已结束

        /**
         * 0 gives 限抢中 and 1 gives 即将开始. Every other value, including 2 and unexpected numbers such
         * as -1 or 5, falls through to 已结束.
         */
        public String getState() {
            if (end == 0) {
                return "限抢中";
            } else if (end == 1) {
                return "即将开始";
            }
            return "已结束";
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getReceived_num() {
            return received_num;
        }

        public void setReceived_num(int received_num) {
            this.received_num = received_num;
        }

        public double getReceived_money() {
            return received_money;
        }

        public void setReceived_money(double received_money) {
            this.received_money = received_money;
        }

        public double getTotal_money() {
            return total_money;
        }

        public void setTotal_money(double total_money) {
            this.total_money = total_money;
        }

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }
}
