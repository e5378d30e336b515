/*
 * RecyclerView adapter base whose only addition is a public footer text.
 */
package com.eltavel.yxhz.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class FooterAdapter extends RecyclerView.Adapter {
    public String footerText = "- End -";
}
