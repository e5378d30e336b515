package com.eltavel.yxhz.bean;

/**
 * One balance change; genre "2" and "3" mark the direction of the change.
 */
public class BalanceRecordBean {
    private String genre;
    /**
     * All fields stay strings as sent. Parse number before doing any arithmetic with it.
     */
    private String number;
    private String content;
    private String create_time;

    public String getGenre() {
        return genre;
    }

    public String getNumber() {
        return number;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
