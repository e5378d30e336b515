package com.eltavel.yxhz.bean;

/**
 * Trade balance: usable amount and the amount frozen in open deals.
 */
public class SimpleBean {
    /**
     * Both amounts arrive as strings and must be parsed before any arithmetic.
     */
    private String amount;
    private String freeze_amount;

    public String getAmount() {
        return amount;
    }

    public String getFreeze_amount() {
        return freeze_amount;
    }
}
