/*
 * Fills MyGiftActivity's title bar, recycler and empty-state stub from source and hands back an
 * unbinder that sets them to null again; there are no click listeners to remove.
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

public class MyGiftActivity$$ViewBinder<T extends MyGiftActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    // findRequiredView and castView throw when the id is absent or has the wrong type, so the
    // activity never sees a null field after bind returns.
    target.vsNoData = finder.castView(finder.findRequiredView(source, R.id.vsNoData, "field 'vsNoData'"), R.id.vsNoData, "field 'vsNoData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyGiftActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is nulled after the fields are cleared, so
      // a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleBar = null;
      target.recycler = null;
      target.vsNoData = null;
    }
  }
}
