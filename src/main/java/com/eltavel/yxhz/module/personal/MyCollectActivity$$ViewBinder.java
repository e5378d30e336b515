/*
 * Assigns MyCollectActivity's title bar, recycler and empty-state stub from source and returns an
 * unbinder that nulls them again. No listeners are attached, so unbinding only clears the three
 * fields.
 */
package com.eltavel.yxhz.module.personal;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvonex.ui.TitleBar;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    // Each lookup is required, so a layout missing any of these ids fails here instead of leaving
    // a null field.
    target.vsNoData = finder.castView(finder.findRequiredView(source, R.id.vsNoData, "field 'vsNoData'"), R.id.vsNoData, "field 'vsNoData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyCollectActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling recycler is what lets the activity's complete and bind detect torn-down views
     * through their recycler == null checks.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.recycler = null;
      target.vsNoData = null;
    }
  }
}
