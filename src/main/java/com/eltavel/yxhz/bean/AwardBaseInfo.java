/*
 * Holds a prize-draw activity: a list of prizes, a free-draw counter, the coin cost and the user's
 * coin balance as strings, and a list of rule lines. Helpers flatten the prize list into name and
 * picture arrays whose indexes match, and join the rules into one comma-separated string.
 */
package com.eltavel.yxhz.bean;

import java.io.Serializable;
import java.util.List;

//抽奖活动
public class AwardBaseInfo implements Serializable {
    private List<AwardBean> award;
    private int draw_num;//是否有免费次数 >0表示有 否则没有
    private String expend_coin;//需要使用的币
    private String user_coin;//用户拥有的币

    private List<String> rule;

    public int getDraw_num() {
        return draw_num;
    }

    public void setDraw_num(int draw_num) {
        this.draw_num = draw_num;
    }

    /**
     * True only for a positive count, so zero and negative values both mean no free draw.
     */
    public boolean hasFreeCount() {
        return draw_num > 0;
    }

    public String getUser_coin() {
        return user_coin;
    }

    public void setUser_coin(String user_coin) {
        this.user_coin = user_coin;
    }

    public String getExpend_coin() {
        return expend_coin;
    }

    public void setExpend_coin(String expend_coin) {
        this.expend_coin = expend_coin;
    }

    public List<AwardBean> getAward() {
        return award;
    }

    public void setAward(List<AwardBean> award) {
        this.award = award;
    }

    /**
     * Element i is the name of prize i, so it lines up index for index with toImageArray. If the
     * prize list was never set, award.size() throws a NullPointerException.
     */
    public String[] toNameArray() {
        String[] name = new String[award.size()];
        for (int i = 0; i < name.length; i++) {
            name[i] = award.get(i).name;
        }
        return name;
    }

    /**
     * Walks the prizes in the same order as toNameArray but takes each prize's pic.
     */
    public String[] toImageArray() {
        String[] name = new String[award.size()];
        for (int i = 0; i < name.length; i++) {
            name[i] = award.get(i).pic;
        }
        return name;
    }

    public List<String> getRule() {
        return rule;
    }

    public void setRule(List<String> rule) {
        this.rule = rule;
    }

    /**
     * Joins rules with a bare comma, e.g. ["a","b"] gives "a,b", and an empty list gives "". The
     * comma is added only once something has been written, so ["","b"] gives "b" with no leading
     * comma. A null rule list throws.
     */
    public String toRuleStr() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < rule.size(); i++) {
            if (sb.length() == 0) {
                sb.append(rule.get(i));
            } else {
                sb.append("," + rule.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * One prize with an int id, a name and a pic string. The outer class reads name and pic
     * directly, which Java allows for a nested class.
     */
    public static class AwardBean {
        private int id;
        private String name;
        private String pic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
