/*
 * Serializable holder pairing a key string with two ints, remainder and position. Each has a plain
 * getter and setter, with no checks and no derived values.
 */
package com.eltavel.yxhz.bean;

import java.io.Serializable;

public class KeyBean implements Serializable {

    private String key;
    private int remainder;
    private int position;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getRemainder() {
        return remainder;
    }

    public void setRemainder(int remainder) {
        this.remainder = remainder;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
