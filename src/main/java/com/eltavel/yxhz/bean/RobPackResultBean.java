/*
 * Carries the outcome of a red-packet grab as Serializable data, so it can be put into an Intent
 * or Bundle whole. The grab screen reads cur_player and recent_three_player as ResultBean, and the
 * detail screen reads my and other as DetailBean. Java serialization walks every field, so the
 * nested beans implement Serializable too. The list fields serialize only if the List objects put
 * into them are themselves Serializable.
 */
package com.eltavel.yxhz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outcome of grabbing a red packet: what this player got (cur_player), the last three winners,
 * and for the detail screen the player's own share (my) beside the others'.
 */
public class RobPackResultBean implements Serializable {
    private ResultBean cur_player;
    private List<ResultBean> recent_three_player;
    private DetailBean my;
    private List<DetailBean> other;

    public ResultBean getCur_player() {
        return cur_player;
    }

    public List<ResultBean> getRecent_three_player() {
        return recent_three_player;
    }

    public DetailBean getMy() {
        return my;
    }

    public List<DetailBean> getOther() {
        return other;
    }

    /**
     * Shared by cur_player and each entry of recent_three_player. Money and all three time fields
     * stay Strings, including the effect start/end pair.
     */
    public static class ResultBean implements Serializable {
        private String username;
        private String money;
        private String create_time;
        private String effect_start_time;
        private String effect_end_time;

        public String getUsername() {
            return username;
        }

        public String getMoney() {
            return money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getEffect_start_time() {
            return effect_start_time;
        }

        public String getEffect_end_time() {
            return effect_end_time;
        }
    }

    /**
     * Used for my and for each entry of other. Unlike ResultBean it adds avatar and has no effect
     * window.
     */
    public static class DetailBean implements Serializable {
        private String username;
        private String avatar;
        private String money;
        private String create_time;

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMoney() {
            return money;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
