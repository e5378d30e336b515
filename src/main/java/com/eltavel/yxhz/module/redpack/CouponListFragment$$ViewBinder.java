/*
 * Binds a CouponListFragment to its layout. The recycler and the empty-state ViewStub go into the
 * fragment's fields, and a tap on the coupon-rule panel is sent to the fragment's rule method. The
 * returned unbinder nulls the two fields and removes the click listener from the panel it
 * remembered. Each id is looked up as required, so a missing view fails during bind.
 */
package com.eltavel.yxhz.module.redpack;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CouponListFragment$$ViewBinder<T extends com.eltavel.yxhz.module.redpack.CouponListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.recyclerCoupon, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recyclerCoupon, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.vsNoData, "field 'vsNoData'");
        target.vsNoData = finder.castView(view, R.id.vsNoData, "field 'vsNoData'");
        view = finder.findRequiredView(source, R.id.panelCouponRule, "method 'rule'");
        // The fragment has no field for the panel, so the unbinder keeps it here; unbind needs it
        // to remove the listener.
        unbinder.ruleView = view;
        // DebouncingOnClickListener drops taps that follow each other too quickly, so a fast
        // double tap calls rule only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rule();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.eltavel.yxhz.module.redpack.CouponListFragment> implements Unbinder {
        private T target;

        View ruleView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // One-shot: target is nulled after the first unbind, so a repeat call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.recycler = null;
            target.vsNoData = null;
            ruleView.setOnClickListener(null);
        }
    }
}
