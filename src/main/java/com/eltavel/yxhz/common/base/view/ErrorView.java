/*
 * Callbacks for a failed load, with code and message, and for its end.
 */
package com.eltavel.yxhz.common.base.view;

public interface ErrorView {

    void fail(int error, String msg);

    void complete();
}
