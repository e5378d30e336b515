/*
 * Adds single-object binding to the list refresh and error callbacks.
 */
package com.eltavel.yxhz.common.base.view;

public interface BindDataView<T> extends RefreshView<T> {

    void bind(T data);
}
