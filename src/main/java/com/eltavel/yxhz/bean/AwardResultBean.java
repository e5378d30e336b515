package com.eltavel.yxhz.bean;

/**
 * The prize of one lucky-wheel draw.
 */
public class AwardResultBean {
    private String name;
    /**
     * type is text, so compare it with equals, not ==.
     */
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
