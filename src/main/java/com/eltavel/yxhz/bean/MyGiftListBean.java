package com.eltavel.yxhz.bean;

/**
 * The same claimed-gift list as GiftListBean, under the name the older adapter uses.
 */
public class MyGiftListBean extends GiftListBean {
}
