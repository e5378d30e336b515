package com.eltavel.yxhz.bean;

/**
 * Service hours of one kind of day, as whole hours.
 */
public class KefuWorTimekBean {
    /**
     * Whole hours only. For example, begin 9 and end 21 covers 9 to 21 o'clock, and minutes can't
     * be expressed.
     */
    private int begin;
    private int end;

    public int getBegin() {
        return begin;
    }

    public void setBegin(int begin) {
        this.begin = begin;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
