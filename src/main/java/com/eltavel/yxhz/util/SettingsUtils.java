package com.eltavel.yxhz.util;

import com.eltavel.yxhz.utils.SPUtils;

/**
 * The settings screen's store: the shared preferences that SPUtils keeps.
 */
public class SettingsUtils {

    public static void init() {
        // The returned map is not kept; the call only touches the store.
        SPUtils.getAll();
    }
}
