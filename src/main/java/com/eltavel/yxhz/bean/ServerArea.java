/*
 * Holds a single server name string, sername.
 */
package com.eltavel.yxhz.bean;

public class ServerArea{

    private String sername;

    public String getSername() {
        return sername;
    }

    public void setSername(String sername) {
        this.sername = sername;
    }
}
