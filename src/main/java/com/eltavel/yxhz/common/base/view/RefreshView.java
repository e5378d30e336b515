/*
 * Adds a start-of-load callback and a paged list refresh to the error callbacks.
 */
package com.eltavel.yxhz.common.base.view;

import java.util.List;

public interface RefreshView<T> extends ErrorView {

    void prepare();

    void refresh(List<T> data, int totalPage);
}
