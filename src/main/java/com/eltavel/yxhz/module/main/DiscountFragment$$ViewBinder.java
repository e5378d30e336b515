/*
 * Binds DiscountFragment's two views through Butter Knife: the ViewStub vsNoData, and the list
 * found under R.id.recyclerCoupon, which is stored in the recycler field. No click listeners are
 * set, so the unbinder only nulls those two fields. Calling unbind a second time throws because
 * the target has already been cleared.
 */
package com.eltavel.yxhz.module.main;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DiscountFragment$$ViewBinder<T extends DiscountFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.vsNoData = finder.castView(finder.findRequiredView(source, R.id.vsNoData, "field 'vsNoData'"), R.id.vsNoData, "field 'vsNoData'");
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recyclerCoupon, "field 'recycler'"), R.id.recyclerCoupon, "field 'recycler'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DiscountFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbind that has already finished.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.vsNoData = null;
      target.recycler = null;
    }
  }
}
