/*
 * Binds the tab strip and the pager of a RebateGuideFragment to its fields, and returns an object
 * that later clears them. bind looks up each view by id in source, casts it and stores it on the
 * target. The unbinder is created before any lookup and keeps the target until unbind runs. unbind
 * nulls the fields and drops the target, so calling it a second time throws.
 */
package com.eltavel.yxhz.module.rebate;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;

public class RebateGuideFragment$$ViewBinder<T extends RebateGuideFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tlRebateGuide, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tlRebateGuide, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vpRebateGuide, "field 'vp'");
    target.vp = finder.castView(view, R.id.vpRebateGuide, "field 'vp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RebateGuideFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails here instead of touching
      // the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only the two fields set in bind; subclasses can override this to clear more.
     */
    protected void unbind(T target) {
      target.tabLayout = null;
      target.vp = null;
    }
  }
}
