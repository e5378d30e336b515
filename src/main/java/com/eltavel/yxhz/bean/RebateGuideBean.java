package com.eltavel.yxhz.bean;

/**
 * One question of the rebate guide; isExtend is the list's open/closed state, not server data.
 */
public class RebateGuideBean {
    private String title;
    private String content;
    /**
     * Starts false, so every question begins closed until toggle is called.
     */
    public boolean isExtend;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void toggle() {
        isExtend = !isExtend;
    }
}
