/*
 * Holds contact and schedule data: strings for wechat_public, mobile, qq_number, qq_group, ios_key
 * and and_key, plus three lists. working_day and red_letter_day hold begin/end string pairs, and
 * kefu_qqs holds QQ entries with an online flag. Everything is plain storage except
 * QQNumberBean.isOnline, which turns the int flag into a boolean.
 */
package com.eltavel.yxhz.bean;

import java.util.List;

public class ServiceBean {

    /**
     * ios_key and and_key have independent setters; nothing here links them or checks their
     * content.
     */
    private String ios_key;
    private String wechat_public;
    private String mobile;
    private String qq_number;
    private String qq_group;
    private String and_key;
    /**
     * These three lists stay null until set, so their getters can return null rather than an empty
     * list.
     */
    private List<WorkingDayBean> working_day;
    private List<RedLetterDayBean> red_letter_day;
    private List<QQNumberBean> kefu_qqs;


    public String getWechat_public() {
        return wechat_public;
    }

    public void setWechat_public(String wechat_public) {
        this.wechat_public = wechat_public;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQq_number() {
        return qq_number;
    }

    public void setQq_number(String qq_number) {
        this.qq_number = qq_number;
    }

    public String getQq_group() {
        return qq_group;
    }

    public void setQq_group(String qq_group) {
        this.qq_group = qq_group;
    }

    public String getAnd_key() {
        return and_key;
    }

    public void setAnd_key(String and_key) {
        this.and_key = and_key;
    }

    public String getIos_key() {
        return ios_key;
    }

    public void setIos_key(String ios_key) {
        this.ios_key = ios_key;
    }

    public List<WorkingDayBean> getWorking_day() {
        return working_day;
    }

    public void setWorking_day(List<WorkingDayBean> working_day) {
        this.working_day = working_day;
    }

    public List<RedLetterDayBean> getRed_letter_day() {
        return red_letter_day;
    }

    public void setRed_letter_day(List<RedLetterDayBean> red_letter_day) {
        this.red_letter_day = red_letter_day;
    }

    public List<QQNumberBean> getKefu_qqs() {
        return kefu_qqs;
    }

    public void setKefu_qqs(List<QQNumberBean> kefu_qqs) {
        this.kefu_qqs = kefu_qqs;
    }

    /**
     * Begin and end are plain strings with no parsing or ordering check, so a begin later than its
     * end is stored as given.
     */
    public static class WorkingDayBean {

        private String wd_begin;
        private String wd_end;

        public String getWd_begin() {
            return wd_begin;
        }

        public void setWd_begin(String wd_begin) {
            this.wd_begin = wd_begin;
        }

        public String getWd_end() {
            return wd_end;
        }

        public void setWd_end(String wd_end) {
            this.wd_end = wd_end;
        }
    }

    /**
     * Same shape as WorkingDayBean but with re_-prefixed fields, so the two are separate types and
     * not interchangeable.
     */
    public static class RedLetterDayBean {

        private String re_begin;
        private String re_end;

        public String getRe_begin() {
            return re_begin;
        }

        public void setRe_begin(String re_begin) {
            this.re_begin = re_begin;
        }

        public String getRe_end() {
            return re_end;
        }

        public void setRe_end(String re_end) {
            this.re_end = re_end;
        }
    }

    public static class QQNumberBean {
        private String qq;
        private int online;//0 离线 1 在线

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        /**
         * Only 1 reports online; 0 and any other value, such as 2, report offline.
         */
        public boolean isOnline() {
            return online == 1;
        }
    }
}
