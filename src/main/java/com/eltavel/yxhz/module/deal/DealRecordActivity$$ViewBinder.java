/*
 * Binds the deal-record activity's title bar, tab layout and view pager by id. The returned
 * InnerUnbinder nulls those three fields again. No click listeners are bound, so unbinding only
 * clears fields.
 */
package com.eltavel.yxhz.module.deal;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class DealRecordActivity$$ViewBinder<T extends DealRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // An unbinder is created even with no listeners, so the caller always gets an object to
    // release the fields with.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tab'");
    target.tab = finder.castView(view, R.id.tabLayout, "field 'tab'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DealRecordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the fields bound above are cleared here; if a field is added to bind, it must also be
     * nulled here.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.tab = null;
      target.vp = null;
    }
  }
}
