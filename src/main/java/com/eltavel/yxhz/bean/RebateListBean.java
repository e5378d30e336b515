/*
 * Extends ContentBean, so isEnd marks the last page. Each DataBean is one recharge. Every value is
 * kept as the server sent it: mostly strings, with type as an int. The recharge can be serialized
 * whole and handed on until an apply request sends its fields back.
 */
package com.eltavel.yxhz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of recharges a rebate can be applied for.
 */
public class RebateListBean extends ContentBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A recharge; everything the apply request sends back is taken from it.
     */
    public static class DataBean implements Serializable {
        /**
         * id is the recharge's own identifier, distinct from gameid, serverid and roleid.
         */
        private String id;
        /**
         * type is an int code that nothing in this class reads.
         */
        private int type;
        private String gameid;
        private String gamename;
        private String game_icon;
        /**
         * username, login_username and small_username are three separate account names. Each must
         * be sent back unchanged in its own field.
         */
        private String username;
        private String login_username;
        private String small_username;
        private String total;          //充值金额
        private String date;           //充值时间，秒级时间戳
        /**
         * serverid and roleid are ids, while servername and rolename are the matching display
         * names.
         */
        private String serverid;
        private String servername;
        private String roleid;
        private String rolename;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGame_icon() {
            return game_icon;
        }

        public String getUsername() {
            return username;
        }

        public String getLogin_username() {
            return login_username;
        }

        public String getSmall_username() {
            return small_username;
        }

        public String getTotal() {
            return total;
        }

        public String getDate() {
            return date;
        }

        public String getServerid() {
            return serverid;
        }

        public String getServername() {
            return servername;
        }

        public String getRoleid() {
            return roleid;
        }

        public String getRolename() {
            return rolename;
        }

        /**
         * The only setter, so rolename is the one field a caller may change before it is sent
         * back.
         */
        public void setRolename(String rolename) {
            this.rolename = rolename;
        }
    }
}
