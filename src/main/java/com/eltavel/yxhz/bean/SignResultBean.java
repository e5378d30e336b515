/*
 * Serializable holder of four int counters, each 0 until its setter is called; the getters and
 * setters only store and return values, with no checks or derived fields.
 */
package com.eltavel.yxhz.bean;

import java.io.Serializable;

public class SignResultBean implements Serializable{
    private int successive; //1连续滿，取1-3天
    private int continuous;  //当日奖励
    private int suppl_num; //补签次数
    private int freq;          //已签到次数

    public int getSuccessive() {
        return successive;
    }

    public void setSuccessive(int successive) {
        this.successive = successive;
    }

    public int getContinuous() {
        return continuous;
    }

    public void setContinuous(int continuous) {
        this.continuous = continuous;
    }

    public int getSuppl_num() {
        return suppl_num;
    }

    public void setSuppl_num(int suppl_num) {
        this.suppl_num = suppl_num;
    }

    public int getFreq() {
        return freq;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }
}
