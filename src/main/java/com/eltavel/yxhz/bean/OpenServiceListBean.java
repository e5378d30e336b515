/*
 * Extends ContentBean, so isEnd marks the last page. Each DataBean is one server opening: its
 * game's id, name and icon, the server name, its start time as a string, and a list of welfare
 * labels.
 */
package com.eltavel.yxhz.bean;

import java.util.List;

/**
 * One page of the server-opening table.
 */
public class OpenServiceListBean extends ContentBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String gameid;
        private String gamename;
        private String game_icon;
        private String server;
        private String start_time;
        private List<WelfareBean> welfare;

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGame_icon() {
            return game_icon;
        }

        public String getServer() {
            return server;
        }

        public String getStart_time() {
            return start_time;
        }

        public List<WelfareBean> getWelfare() {
            return welfare;
        }

        /**
         * Adds nothing to GameInfo.WelfareBean. The labels here share its fields but are a
         * distinct type from GameDetailBean's own WelfareBean.
         */
        public static class WelfareBean extends GameInfo.WelfareBean {
        }
    }
}
