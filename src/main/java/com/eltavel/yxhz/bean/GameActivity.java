package com.eltavel.yxhz.bean;

/**
 * A game activity in the old activity list.
 */
public class GameActivity {
    /**
     * No setters: the fields come only from the parsed reply.
     */
    private String id;
    private String title;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
