/*
 * Wires a CardPackActivity to its layout. bind looks up the title bar, the tab strip and the pager
 * by resource id, casts each one into the activity's field, and returns an unbinder that later
 * clears those same fields. Every id goes through findRequiredView, so a layout that lacks any of
 * them fails during bind instead of leaving a null field.
 */
package com.eltavel.yxhz.module.redpack;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class CardPackActivity$$ViewBinder<T extends com.eltavel.yxhz.module.redpack.CardPackActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.tab, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
        return unbinder;
    }

    /**
     * Protected and not final, so a subclass binder can return its own InnerUnbinder with extra
     * cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.eltavel.yxhz.module.redpack.CardPackActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind nulls target after its first run, so it works only once; a second call hits
            // this check and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.titleBar = null;
            target.tabLayout = null;
            target.vp = null;
        }
    }
}
