/*
 * Extends ContentBean, so isEnd marks the last page. Each DataBean ties one claimed gift's name
 * and code to its game through game_id. It also carries an icon address and a validity window as
 * unparsed strings.
 */
package com.eltavel.yxhz.bean;

import java.util.List;

/**
 * One page of the gift codes the user has claimed.
 */
public class GiftListBean extends ContentBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String game_id;
        private String name;
        private String key;
        private String url;          //游戏图标
        private String start_time;
        private String end_time;

        public String getGame_id() {
            return game_id;
        }

        public String getName() {
            return name;
        }

        /**
         * The claimed gift code itself, stored as text.
         */
        public String getKey() {
            return key;
        }

        public String getUrl() {
            return url;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
