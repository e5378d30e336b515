/*
 * Finds SingleFragment's panelNoData and tvNoData views and stores them in its fields, returning
 * an InnerUnbinder that nulls both. panelNoData is assigned as a plain View without a cast, while
 * tvNoData is cast to its TextView field.
 */
package com.eltavel.yxhz.module.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;

public class SingleFragment$$ViewBinder<T extends SingleFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.panelNoData = finder.findRequiredView(source, R.id.panelNoData, "field 'panelNoData'");
    target.tvNoData = finder.castView((View) finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'"), R.id.tvNoData, "field 'tvNoData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SingleFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this guard turns a repeated call into an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the fields need clearing, since bind set no listeners.
     */
    protected void unbind(T target) {
      target.panelNoData = null;
      target.tvNoData = null;
    }
  }
}
