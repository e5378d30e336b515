/*
 * A Serializable holder for one rebate rule set: a start time, an end time and a list of Rule
 * entries. All three have plain getters and setters and no checks.
 */
package com.eltavel.yxhz.bean;

import java.io.Serializable;
import java.util.List;

public class RebateProportionBean implements Serializable {


    /**
     * end_time : 1531672466
     * rule : [{"rate_profit":16,"rate_recharge":15},{"rate_profit":15,"rate_recharge":10},{"rate_profit":10,"rate_recharge":5},{"rate_profit":5,"rate_recharge":3},{"rate_profit":3,"rate_recharge":1},{"rate_profit":1,"rate_recharge":0},{"rate_profit":0,"rate_recharge":0}]
     * start_time : 1531672441
     */

    private String end_time;
    /**
     * For Java serialization of this object to work, the list and each Rule in it must also be
     * Serializable.
     */
    private List<Rule> rule;
    /**
     * Both times are kept as strings. Comparing them as strings gives numeric order only when they
     * have the same length.
     */
    private String start_time;

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setRule(List<Rule> rule) {
        this.rule = rule;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public List<Rule> getRule() {
        return rule;
    }

    public String getStart_time() {
        return start_time;
    }

}
