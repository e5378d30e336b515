package com.eltavel.yxhz.net;

/**
 * Status fields of the last response ResultParser read: "status", "ps" (page size) and "pg"
 * (page), each as the server sent it, or "" when absent.
 */
public class BaseListServerResult {
    private String status;
    /**
     * ps and pg are kept as text, for example "10" and "2", and are never parsed into numbers.
     */
    private String ps;
    private String pg;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public void setPg(String pg) {
        this.pg = pg;
    }
}
