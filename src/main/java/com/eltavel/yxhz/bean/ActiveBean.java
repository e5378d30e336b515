package com.eltavel.yxhz.bean;

/**
 * The daily activity: exist tells whether one runs today, img_url is its picture.
 */
public class ActiveBean {
    /**
     * A reply without exist leaves it false.
     */
    private boolean exist;
    private String img_url;

    public boolean isExist() {
        return exist;
    }

    public String getImg_url() {
        return img_url;
    }
}
