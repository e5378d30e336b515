package com.eltavel.yxhz.bean;

/**
 * The same sub-account list as AccountListBean, under the name the trade screen of the Volley
 * generation uses.
 */
public class SellAccountListBean extends AccountListBean {
}
