package com.eltavel.yxhz.bean;

/**
 * An article shown as a web page: title and HTML content.
 */
public class InfoBean {
    private String title;
    /**
     * HTML markup, so a plain text view would show the tags.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
