/*
 * A single no-argument callback, onSure, with no result.
 */
package com.eltavel.yxhz.utils.listener;

public interface DialogSureListener {

    void onSure();
}
