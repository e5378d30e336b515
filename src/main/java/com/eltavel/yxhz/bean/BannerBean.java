package com.eltavel.yxhz.bean;

/**
 * A home banner that opens the detail of game_id.
 */
public class BannerBean {
    /**
     * game_id is kept as text, as the server sends it.
     */
    private String game_id;
    private String image_url;

    public String getGame_id() {
        return game_id;
    }

    public String getImage_url() {
        return image_url;
    }
}
