/*
 * Groups small payload classes with public fields: an empty login-status marker, a code-plus-text
 * message, a holder for a user id, an auth code and a result, and id/name records for game
 * categories and divisions.
 */
package com.eltavel.yxhz.bean;

public class EventType {
    public static class LoginStatus {

    }
    public static class Message{
        public int code;
        public String msg;

        public Message(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        /**
         * Leaves code at its default of 0, so this is the same as new Message(0, msg).
         */
        public Message(String msg) {
            this.msg = msg;
        }
    }
    public static class AliBean{
        public String user_id;
        public String auto_code;
        public int code;
        public String msg;

        public AliBean() {
        }

        /**
         * Sets code to 0 explicitly. The no-argument constructor above also leaves code at 0, with
         * every string null.
         */
        public AliBean(String user_id, String auto_code) {
            this.user_id = user_id;
            this.auto_code = auto_code;
            this.code = 0;
        }
    }
    //游戏分类
    public static class GameSort{
        public String id;
        public String name;

        public GameSort(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }
    //游戏区分
    public static class DivisionMsg{
        public String id;
        public String name;
        public String packageName;

        public DivisionMsg(String id, String name, String packageName) {
            this.id = id;
            this.name = name;
            this.packageName = packageName;
        }
    }
}
