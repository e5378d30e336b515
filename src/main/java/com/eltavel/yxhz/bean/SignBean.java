/*
 * Holds one month of sign-in data as a Serializable bean: top-level counters and reward strings, a
 * list of SignDayBean calendar entries and a list of SignGiftBean streak rewards. Every field is
 * plain storage behind a getter and setter. The nested day bean adds boolean helpers that turn int
 * flags into yes/no answers, each with its own rule for which values count as true. Lists are kept
 * by reference, so a list passed to a setter is the same one later returned, and edits made
 * through either side show up on both.
 */
package com.eltavel.yxhz.bean;

import java.io.Serializable;
import java.util.List;

public class SignBean implements Serializable{
    private String date;
    private String month_num;    //年月
    private String succ;          //成功
    private String sign_day;      //已签到天数
    private String continuous;    //日签到奖励
    /**
     * suppl_num and freq are ints and read as 0 until set, while the other counts are Strings that
     * stay null until set.
     */
    private int suppl_num;       //补签次数
    private int freq;              //已签到次数
    private String game_coin;    //巅峰卡
    private String game_point;   //狗粮
    /**
     * Null until setData is called, so callers iterating it have to handle that case.
     */
    private List<SignDayBean> data;   //日签到日历
    private List<SignGiftBean> successive;  //连续奖励

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMonth_num() {
        return month_num;
    }

    public void setMonth_num(String month_num) {
        this.month_num = month_num;
    }

    public String getSucc() {
        return succ;
    }

    public void setSucc(String succ) {
        this.succ = succ;
    }

    public String getSign_day() {
        return sign_day;
    }

    public void setSign_day(String sign_day) {
        this.sign_day = sign_day;
    }

    public String getContinuous() {
        return continuous;
    }

    public void setContinuous(String continuous) {
        this.continuous = continuous;
    }

    public int getSuppl_num() {
        return suppl_num;
    }

    public void setSuppl_num(int suppl_num) {
        this.suppl_num = suppl_num;
    }

    public int getFreq() {
        return freq;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public List<SignDayBean> getData() {
        return data;
    }

    public String getGame_coin() {
        return game_coin;
    }

    public void setGame_coin(String game_coin) {
        this.game_coin = game_coin;
    }

    public String getGame_point() {
        return game_point;
    }

    public void setGame_point(String game_point) {
        this.game_point = game_point;
    }

    public void setData(List<SignDayBean> data) {
        this.data = data;
    }

    public List<SignGiftBean> getSuccessive() {
        return successive;
    }

    public void setSuccessive(List<SignGiftBean> successive) {
        this.successive = successive;
    }

    /**
     * One calendar entry; the String constructor also lets it stand for a text-only entry.
     */
    public static class SignDayBean implements Serializable{
        private int is_finish; //是否签到
        private String date;   //日期
        private int is_prize; // 是否补签
        private String prize_name; //奖励名称
        private String value;
        private String num_title; //连续奖励标题
        private int is_month;
        private String prompt;
        private String day;
        private boolean isTitle = false;

        public SignDayBean() {
        }

        /**
         * Stores the text in day and leaves every int flag at 0, so is_month is 0 and isTitle()
         * will report true for this entry.
         */
        public SignDayBean(String content) {
            day = content;
            this.isTitle = true;
        }

        /**
         * Recomputes the flag on every call as the opposite of isMonth(), overwriting whatever the
         * constructor stored: is_month 1 gives false, while 0 or any other value gives true.
         */
        public boolean isTitle() {
            isTitle = !isMonth();
            return isTitle;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getIs_finish() {
            return is_finish;
        }

        public void setIs_finish(int is_finish) {
            this.is_finish = is_finish;
        }

        /**
         * Any non-zero value counts as finished, e.g. 2 returns true, unlike isPrize and isMonth,
         * which accept only exactly 1.
         */
        public boolean isFinish() {
            return is_finish != 0;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getIs_prize() {
            return is_prize;
        }

        public void setIs_prize(int is_prize) {
            this.is_prize = is_prize;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public void setPrize_name(String prize_name) {
            this.prize_name = prize_name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getNum_title() {
            return num_title;
        }

        public void setNum_title(String num_title) {
            this.num_title = num_title;
        }

        /**
         * Only exactly 1 returns true; 0, 2 or -1 all return false.
         */
        public boolean isPrize() {
            return is_prize == 1;
        }

        public int getIs_month() {
            return is_month;
        }

        public void setIs_month(int is_month) {
            this.is_month = is_month;
        }

        public boolean isMonth() {
            return is_month == 1;
        }

        public String getPrompt() {
            return prompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }
    }

    /**
     * One streak reward; is_finish has no boolean helper here, so callers compare the int
     * themselves.
     */
    public static class SignGiftBean implements Serializable{
        private String id;      //奖励 id
        private String name;    //奖励名称
        private String num;
        private String coin_num;
        private int is_finish;  //是否完成  1完成  0未完成
        private String num_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getCoin_num() {
            return coin_num;
        }

        public void setCoin_num(String coin_num) {
            this.coin_num = coin_num;
        }

        public int getIs_finish() {
            return is_finish;
        }

        public void setIs_finish(int is_finish) {
            this.is_finish = is_finish;
        }

        public String getNum_name() {
            return num_name;
        }

        public void setNum_name(String num_name) {
            this.num_name = num_name;
        }
    }
}
