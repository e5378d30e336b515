/*
 * A single no-argument callback, completed, carrying no result or error.
 */
package com.eltavel.yxhz.utils;

public interface FileCopyListener {

    void completed();
}
