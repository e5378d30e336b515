/*
 * Serializable holder for three independent text fields, rule, use_rule and coupon_rule, each with
 * a plain getter and setter and no processing.
 */
package com.eltavel.yxhz.bean;

import java.io.Serializable;

public class CouponRuleBean implements Serializable {
    private String rule;
    private String use_rule;

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getUse_rule() {
        return use_rule;
    }

    public void setUse_rule(String use_rule) {
        this.use_rule = use_rule;
    }

    /**
     * Declared after the other accessors but works like the other two text fields.
     */
    private String coupon_rule;

    public String getCoupon_rule() {
        return coupon_rule;
    }

    public void setCoupon_rule(String coupon_rule) {
        this.coupon_rule = coupon_rule;
    }
}
