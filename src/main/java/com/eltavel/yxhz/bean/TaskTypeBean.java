package com.eltavel.yxhz.bean;

import java.util.List;

/**
 * Task kinds or the tasks of one kind, with the user's points (game_point).
 */
public class TaskTypeBean {
    /**
     * The points come as a string, as game_point does in UserInfo.
     */
    private String game_point;
    /**
     * The same TypeBean serves both as a kind and as a task of one kind. Fields the reply does not
     * fill keep their Java defaults, 0 or null.
     */
    private List<TypeBean> data;

    public String getGame_point() {
        return game_point;
    }

    public List<TypeBean> getData() {
        return data;
    }

    /**
     * is_finish: 0 to do, 1 done and reward to claim, 2 claimed. coin_type says what the reward
     * is; condition is the task's jump action, gameId its game.
     */
    public static class TypeBean {
        private int id;
        private String name;
        private String content;
        private String task_img;
        private String sum;
        private String num;
        private int coin_type;
        private String coin_num;
        private String typeName;
        /**
         * An int, compared against 0, 1 and 2 as listed above. Unlike the other counts, it is not
         * a string.
         */
        private int is_finish;
        /**
         * An int code for the jump, while gameId is a string.
         */
        private int condition;
        private String gameId;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getTask_img() {
            return task_img;
        }

        public String getSum() {
            return sum;
        }

        public String getNum() {
            return num;
        }

        public int getCoin_type() {
            return coin_type;
        }

        public String getCoin_num() {
            return coin_num;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getIs_finish() {
            return is_finish;
        }

        public int getCondition() {
            return condition;
        }

        public String getGameId() {
            return gameId;
        }
    }
}
