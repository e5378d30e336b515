/*
 * A single no-argument callback, clickDo, with no result.
 */
package com.eltavel.yxhz.utils.listener;

public interface NormalClickListener {

    void clickDo();
}
