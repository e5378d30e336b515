/*
 * Binds RedPackDetailActivity to its layout. It fills titleBar, civHead, tvMoney and recycler from
 * their view ids, and looks each one up as required so that a missing view fails during bind. The
 * returned unbinder nulls those four fields. It forgets its target after the first call, so
 * calling it again throws. No click listeners are set, so only fields need clearing.
 */
package com.eltavel.yxhz.module.redpack;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.ui.CircleImageView;
import com.solvonex.ui.TitleBar;

public class RedPackDetailActivity$$ViewBinder<T extends com.eltavel.yxhz.module.redpack.RedPackDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.civHead, "field 'civHead'");
        target.civHead = finder.castView(view, R.id.civHead, "field 'civHead'");
        view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        return unbinder;
    }

    /**
     * Protected and not final, so a subclass binder can return its own InnerUnbinder with more
     * cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.eltavel.yxhz.module.redpack.RedPackDetailActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is cleared after the first unbind, so a second call throws here and never
            // touches the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * These four fields are the only things this bind set.
         */
        protected void unbind(T target) {
            target.titleBar = null;
            target.civHead = null;
            target.tvMoney = null;
            target.recycler = null;
        }
    }
}
