/*
 * A plain data holder for contact details: a qq value, wechat, wechat_public, group and key
 * strings, and two KefuWorTimekBean values for working days and red-letter days. It only has
 * getters and setters, with no logic or checks.
 */
package com.eltavel.yxhz.bean;

public class KefuBean {

    private String qq;
    private KefuWorTimekBean red_letter_day;
    /**
     * Holds the same type as red_letter_day; the two are kept in separate fields for the two kinds
     * of day.
     */
    private KefuWorTimekBean working_day;
    private String wechat;
    private String wechat_public;
    private String group;

    public String getWechat_public() {
        return wechat_public;
    }

    public void setWechat_public(String wechat_public) {
        this.wechat_public = wechat_public;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }



    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Declared after its accessors. Declaration order has no effect in Java.
     */
    private String key;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public KefuWorTimekBean getRed_letter_day() {
        return red_letter_day;
    }

    public void setRed_letter_day(KefuWorTimekBean red_letter_day) {
        this.red_letter_day = red_letter_day;
    }

    public KefuWorTimekBean getWorking_day() {
        return working_day;
    }

    public void setWorking_day(KefuWorTimekBean working_day) {
        this.working_day = working_day;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }


}
