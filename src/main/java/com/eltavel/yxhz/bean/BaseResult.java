package com.eltavel.yxhz.bean;

import com.eltavel.yxhz.common.base.ResultCode;

/**
 * Envelope of every DataApi reply: error is 0 on success, msg the server's message, content the
 * payload. type is not sent by the server; presenters tag a result with it so a view can tell
 * which request a bare result answers.
 */
public class BaseResult<T> {
    private int error;
    private String msg;
    private T content;
    /**
     * Stays 0 until a presenter calls setType, so 0 means untagged.
     */
    private int type;

    /**
     * Only error decides success. Neither content nor msg is checked.
     */
    public boolean isSuccess() {
        return error == ResultCode.SUCCESS;
    }

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
