package com.eltavel.yxhz.widget;

import android.app.Activity;

/**
 * The claimed gift's code, shown at once (as KeyDialog).
 */
public class GiftKeyDialog extends KeyDialog {

    public GiftKeyDialog(Activity activity, String key) {
        super(activity, key);
    }
}
