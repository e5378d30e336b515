/*
 * Binds the record list and the empty-state stub of a RebateRecordFragment to its fields, and
 * returns an object that later clears them. bind finds each required view by id in source, casts
 * it and assigns it to the target. The unbinder holds the target until unbind nulls both fields
 * and drops it. After that a second unbind call throws instead of clearing twice.
 */
package com.eltavel.yxhz.module.rebate;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RebateRecordFragment$$ViewBinder<T extends RebateRecordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerRebateRecord, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recyclerRebateRecord, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.vsNoData, "field 'vsNoData'");
    target.vsNoData = finder.castView(view, R.id.vsNoData, "field 'vsNoData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RebateRecordFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target shows unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recycler = null;
      target.vsNoData = null;
    }
  }
}
