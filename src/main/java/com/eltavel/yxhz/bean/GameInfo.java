/*
 * Holds one game record as plain serializable data: strings for identity, names, version, images,
 * size and download location, two ints, a boolean flag and a list of welfare labels. Seventeen
 * fields have a getter and a setter. id, gamename, game_image, starting, red and welfare have
 * getters only, so they can be filled only by deserialization or reflection, never by callers of
 * this class. The whole object can be serialized only if WelfareBean is also Serializable and the
 * welfare list is a serializable List implementation.
 */
package com.eltavel.yxhz.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class GameInfo implements Serializable {
    private String game_id;
    private String game_name;
    private String and_version;
    private String game_type;
    private String game_sername;
    private String game_sertime;
    private String game_icon;
    private String game_size;
    private String game_bg;
    private String game_download;
    /**
     * Stays 0 when no value is supplied, so a missing type cannot be told apart from an explicit
     * 0.
     */
    private int type;
    private String url;
    private String identification;
    private String image_url;
    private String package_name;
    private String publicity;
    private int version_code;
    private String id;
    private String gamename;
    private String game_image;
    private String starting;
    /**
     * Defaults to false when the source data leaves it out; it is read through isRed.
     */
    private boolean red;
    /**
     * Null when absent. getWelfare returns this same list, so callers must check for null, and any
     * change they make to the list is seen by this object.
     */
    private List<WelfareBean> welfare;
    public String getAnd_version() {
        return and_version;
    }

    public String getGame_bg() {
        return game_bg;
    }

    public String getGame_download() {
        return game_download;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_sername() {
        return game_sername;
    }

    public String getGame_sertime() {
        return game_sertime;
    }

    public String getGame_size() {
        return game_size;
    }

    public String getGame_type() {
        return game_type;
    }

    public String getIdentification() {
        return identification;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPublicity() {
        return publicity;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setAnd_version(String and_version) {
        this.and_version = and_version;
    }

    public void setGame_bg(String game_bg) {
        this.game_bg = game_bg;
    }

    public void setGame_download(String game_download) {
        this.game_download = game_download;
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

    public void setGame_sername(String game_sername) {
        this.game_sername = game_sername;
    }

    public void setGame_sertime(String game_sertime) {
        this.game_sertime = game_sertime;
    }

    public void setGame_size(String game_size) {
        this.game_size = game_size;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPublicity(String publicity) {
        this.publicity = publicity;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getId() {
        return id;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGame_image() {
        return game_image;
    }

    public String getStarting() {
        return starting;
    }

    /**
     * True only when starting is neither null nor empty, because TextUtils.isEmpty treats both as
     * empty. Null gives false and "" gives false. A single space gives true, because blanks are
     * not trimmed.
     */
    public boolean hasExtend() {
        return !TextUtils.isEmpty(starting);
    }

    public boolean isRed() {
        return red;
    }

    public List<WelfareBean> getWelfare() {
        return welfare;
    }

    /**
     * A welfare label: its text and the label colour ("#rrggbb").
     */
    public static class WelfareBean implements Serializable {
        /**
         * There are no setters, so both values come only from deserialization, and either may be
         * null if absent.
         */
        private String name;
        private String color;

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }
    }
}
