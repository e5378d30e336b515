/*
 * Connects SignActivity's eight view fields and its back handler to views found in the given
 * source, returning an Unbinder that undoes it. Each field is looked up by id as a required view
 * and, except cover, which stays a plain View, cast to its declared type. Only ivBack gets a click
 * listener, a debounced one that calls back(). The InnerUnbinder keeps the ivBack view so unbind
 * can remove that listener after nulling the bound fields, and it refuses a second unbind.
 */
package com.eltavel.yxhz.module.task;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // cover is declared as View, so no cast step is needed.
        view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
        target.cover = view;
        view = finder.findRequiredView(source, R.id.nsvBody, "field 'nsvBody'");
        target.nsvBody = finder.castView(view, R.id.nsvBody, "field 'nsvBody'");
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tvSignRule, "field 'tvSignRule'");
        target.tvSignRule = finder.castView(view, R.id.tvSignRule, "field 'tvSignRule'");
        view = finder.findRequiredView(source, R.id.recyclerDate, "field 'recyclerDate'");
        target.recyclerDate = finder.castView(view, R.id.recyclerDate, "field 'recyclerDate'");
        view = finder.findRequiredView(source, R.id.recyclerGift, "field 'recyclerGift'");
        target.recyclerGift = finder.castView(view, R.id.recyclerGift, "field 'recyclerGift'");
        // ivBack has no field on the activity; the view is kept only on the unbinder so its
        // listener can be detached later.
        view = finder.findRequiredView(source, R.id.ivBack, "method 'back'");
        unbinder.ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        return unbinder;
    }

    /**
     * Overridable hook so a subclass binder can supply its own InnerUnbinder that clears further
     * bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SignActivity> implements Unbinder {
        private T target;

        View ivBackView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Nulling target after the first run is what makes a repeated unbind throw here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.cover = null;
            target.nsvBody = null;
            target.titleBar = null;
            target.tvScore = null;
            target.tvDate = null;
            target.tvSignRule = null;
            target.recyclerDate = null;
            target.recyclerGift = null;

            ivBackView.setOnClickListener(null);
        }
    }
}
