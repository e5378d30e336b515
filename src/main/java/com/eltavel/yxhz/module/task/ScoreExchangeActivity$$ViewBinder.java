/*
 * Wires ScoreExchangeActivity's annotated fields and click handlers to views found in the given
 * source, and returns an Unbinder that reverses this. bind looks up each required view by id,
 * casts it into the target's field, and for ivBack and btnExchange stores the view on the
 * InnerUnbinder before attaching a debounced listener that calls back or exchange; unbind later
 * nulls the fields, detaches those listeners and may run only once.
 */
package com.eltavel.yxhz.module.task;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class ScoreExchangeActivity$$ViewBinder<T extends ScoreExchangeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first so the clickable views found below can be recorded on it for later
        // listener removal.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names the field or method in the exception Finder raises when the
        // id is absent, so a missing view fails at bind time.
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.tvCoin, "field 'tvCoin'");
        target.tvCoin = finder.castView(view, R.id.tvCoin, "field 'tvCoin'");
        view = finder.findRequiredView(source, R.id.etScore, "field 'etScore'");
        target.etScore = finder.castView(view, R.id.etScore, "field 'etScore'");
        view = finder.findRequiredView(source, R.id.ivBack, "method 'back'");
        unbinder.ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.btnExchange, "method 'exchange'");
        unbinder.btnExchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exchange();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ScoreExchangeActivity> implements Unbinder {
        private T target;

        View ivBackView;

        View btnExchangeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: it is nulled after the first unbind, so a second
            // call throws instead of touching the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.titleBar = null;
            target.tvScore = null;
            target.tvCoin = null;
            target.etScore = null;

            // Removing the listeners also drops the anonymous classes' reference to target.
            ivBackView.setOnClickListener(null);

            btnExchangeView.setOnClickListener(null);

        }
    }
}
