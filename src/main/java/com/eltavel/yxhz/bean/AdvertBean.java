package com.eltavel.yxhz.bean;

/**
 * Reply of the splash advert request; no field of it is read.
 */
public class AdvertBean {
}
