package com.eltavel.yxhz.bean;

/**
 * A newer app version: download url, change notes, forced 1 when the update may not be skipped.
 */
public class UpdateInfo {
    private String url;
    private String content;
    /**
     * Any value other than 1 lets the user skip the update.
     */
    private int forced;

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public int getForced() {
        return forced;
    }
}
