package com.eltavel.yxhz.widget;

import android.content.Context;

/**
 * The claimed gift's code, shown at once (as KeyDialog).
 */
public class GiftKeyDialog extends KeyDialog {

    /**
     * Constructing it shows the dialog; nothing else needs to be called.
     */
    public GiftKeyDialog(Context context, String key) {
        super(context, key);
    }
}
