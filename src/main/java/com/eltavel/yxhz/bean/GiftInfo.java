/*
 * Carries one gift entry as plain data: the gift's id, name, key, content, title and type; the
 * related game's id, name, icon, package and size; and a remaining count, time fields, exchange
 * text and an introduction. Each of the seventeen fields has exactly one getter and one setter,
 * and there is no other logic.
 */
package com.eltavel.yxhz.bean;

import com.velmevia.tools.bean.BaseBean;

/**
 * Setters here only assign and do no validation, so null or empty strings are stored exactly as
 * given.
 */
public class GiftInfo extends BaseBean {
    private String id;
    private String gift_name;
    private String key;
    private String content;
    private String title;
    private String type;
    private String game_size;
    private String package_name;
    private String game_name;
    private String game_id;
    /**
     * Being an int, a missing value reads as 0, the same as an explicit 0.
     */
    private int remainder;
    private String game_icon;
    private String time_interval;
    /**
     * Kept as an unparsed string, while release_time is an int, so the two must be brought to one
     * form before they are compared.
     */
    private String over_time;
    private String exchange;
    /**
     * Defaults to 0 when absent; nothing in this class fixes its unit.
     */
    private int release_time;
    private String introduction;


    public String getGame_icon() {
        return game_icon;
    }

    public int getRemainder() {
        return remainder;
    }

    public String getContent() {
        return content;
    }

    public String getExchange() {
        return exchange;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_size() {
        return game_size;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getKey() {
        return key;
    }

    public String getOver_time() {
        return over_time;
    }

    public String getPackage_name() {
        return package_name;
    }

    public int getRelease_time() {
        return release_time;
    }

    public String getTime_interval() {
        return time_interval;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGame_size(String game_size) {
        this.game_size = game_size;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setRelease_time(int release_time) {
        this.release_time = release_time;
    }

    public void setRemainder(int remainder) {
        this.remainder = remainder;
    }

    public void setTime_interval(String time_interval) {
        this.time_interval = time_interval;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
