package com.eltavel.yxhz.bean;

import java.io.Serializable;

/**
 * One rebate tier: rate_profit percent back from rate_recharge on.
 */
public class Rule implements Serializable {
    /**
     * A whole percent, for example 5 gives 5 back on a recharge of 100, from rate_recharge upward.
     */
    private int rate_profit;
    private int rate_recharge;

    public int getRate_profit() {
        return rate_profit;
    }

    public int getRate_recharge() {
        return rate_recharge;
    }
}
