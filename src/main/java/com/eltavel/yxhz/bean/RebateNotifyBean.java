/*
 * Serializable rebate notice holding a game name, a user name and a rebate amount, all strings.
 * Its toString builds a short HTML-styled sentence from them.
 */
package com.eltavel.yxhz.bean;

import java.io.Serializable;

public class RebateNotifyBean implements Serializable {
    private String name;
    private String username;
    private String rebate_num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRebate_num() {
        return rebate_num;
    }

    public void setRebate_num(String rebate_num) {
        this.rebate_num = rebate_num;
    }

    @Override
    public String toString() {
        // Puts the name and the amount in two different font colours. For username u1, name G and
        // rebate_num 5 the result is 用户u1申请了《<font color='#237bfe'>G</font>》<font
        // color='#e71010'>5</font>元返利. A null field appends the text "null", and values go in
        // as-is, so any markup in them becomes part of the HTML.
        StringBuffer sb = new StringBuffer();
        sb.append("用户");
        sb.append(username);
        sb.append("申请了《");
        sb.append("<font color='#237bfe'>");
        sb.append(name);
        sb.append("</font>》");
        sb.append("<font color='#e71010'>");
        sb.append(rebate_num);
        sb.append("</font>");
        sb.append("元返利");
        return sb.toString();
    }
}
