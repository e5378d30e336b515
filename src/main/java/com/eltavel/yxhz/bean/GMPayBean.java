package com.eltavel.yxhz.bean;

import com.google.gson.Gson;

/**
 * The order a GM game page hands over (JSON); game_name is filled in from the game being played.
 */
public class GMPayBean {
    /**
     * Field names must match the page's JSON keys, because Gson reads them and writes them back by
     * name.
     */
    private String username;
    private String game_name;
    private String pro_name;
    private String pro_desc;
    private String money;

    public String getUsername() {
        return username;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getPro_desc() {
        return pro_desc;
    }

    public String getMoney() {
        return money;
    }

    /**
     * The order as JSON again, sent on as cp_params.
     */
    public String toParams() {
        // Serializes every field, so set game_name first. By default Gson leaves out fields that
        // are still null.
        return new Gson().toJson(this);
    }
}
