/*
 * Carries everything the game detail page shows as one object graph. Top-level strings fill the
 * header, is_collection is an int flag that can be changed in place, and each page section is a
 * list of nested beans. The nested beans declared here implement Serializable, because serializing
 * the detail also writes every list it holds.
 */
package com.eltavel.yxhz.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Game detail page: header data, welfare labels, notices, screenshots, gifts, activities and
 * open servers. Serializable because the share screen receives it as an extra.
 */
public class GameDetailBean implements Serializable {
    private String id;
    private String gamename;
    private String game_icon;
    private String type;
    /**
     * A byte count kept as a string, so it must be parsed before it can be formatted as a size.
     */
    private String size;             //字节数
    private String package_name;
    private String description;
    private String number;           //评论数
    private String tran;             //交易数
    /**
     * An int flag that this class never interprets. setIs_collection lets a caller change it on
     * the held object after it is built.
     */
    private int is_collection;
    private List<WelfareBean> welfare;
    private List<NoticeBean> bt_welfare;
    private List<NoticeBean> recharge_Rebate;
    private List<PictureBean> pictures;
    private List<GameGiftBean> game_gift;
    private List<GameActivityBean> game_activity;
    private List<GameOpenBean> game_open;

    public String getId() {
        return id;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public String getType() {
        return type;
    }

    public String getSize() {
        return size;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getDescription() {
        return description;
    }

    public String getNumber() {
        return number;
    }

    public String getTran() {
        return tran;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public List<WelfareBean> getWelfare() {
        return welfare;
    }

    public List<NoticeBean> getBt_welfare() {
        return bt_welfare;
    }

    public List<NoticeBean> getRecharge_Rebate() {
        return recharge_Rebate;
    }

    public List<PictureBean> getPictures() {
        return pictures;
    }

    /**
     * Builds a new list of screenshot addresses in the same order as pictures. For example, three
     * PictureBean entries give three strings. pictures must be non-null; an empty list gives an
     * empty result.
     */
    public List<String> pic2UrlList() {
        List<String> urls = new ArrayList<>();
        for (PictureBean picture : pictures) {
            // Reads PictureBean's private url directly. An outer class may reach a nested class's
            // private fields, which is why PictureBean has no getter.
            urls.add(picture.url);
        }
        return urls;
    }

    public List<GameGiftBean> getGame_gift() {
        return game_gift;
    }

    public List<GameActivityBean> getGame_activity() {
        return game_activity;
    }

    public List<GameOpenBean> getGame_open() {
        return game_open;
    }

    /**
     * Adds no fields of its own and reuses those of GameInfo.WelfareBean under this class's name.
     */
    public static class WelfareBean extends GameInfo.WelfareBean {
    }

    /**
     * One BT-welfare or recharge-rebate notice.
     */
    public static class NoticeBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }

    /**
     * Holds only url, and pic2UrlList is the code that reads it.
     */
    public static class PictureBean implements Serializable {
        private String url;
    }

    /**
     * is_receive: 0 not yet claimed, otherwise key holds the claimed code.
     */
    public static class GameGiftBean implements Serializable {
        private String id;
        private String giftname;
        private String content;
        private String exchange;     //兑换说明
        private String start_time;
        private String end_time;
        /**
         * remainder is an int stock count; setRemainder lets a caller change it on the held
         * object.
         */
        private int remainder;
        private int is_receive;
        private String key;

        public String getId() {
            return id;
        }

        public String getGiftname() {
            return giftname;
        }

        public String getContent() {
            return content;
        }

        public String getExchange() {
            return exchange;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getRemainder() {
            return remainder;
        }

        /**
         * Together with setIs_receive and setKey, this lets a caller update a gift in place. A
         * claimed gift then shows the code in key with a non-zero is_receive.
         */
        public void setRemainder(int remainder) {
            this.remainder = remainder;
        }

        public int getIs_receive() {
            return is_receive;
        }

        /**
         * A value of 0 means not claimed; any other value means key should hold the code.
         */
        public void setIs_receive(int is_receive) {
            this.is_receive = is_receive;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    public static class GameActivityBean implements Serializable {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Each entry is one server's name and its opening time, both as raw strings.
     */
    public static class GameOpenBean implements Serializable {
        private String server;
        private String start_time;

        public String getServer() {
            return server;
        }

        public String getStart_time() {
            return start_time;
        }
    }
}
