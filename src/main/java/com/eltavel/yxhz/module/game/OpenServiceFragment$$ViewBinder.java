/*
 * Fills the fragment's recycler and empty-state stub fields by looking up each view by id in the
 * source. It returns an unbinder that sets both fields back to null. findRequiredView fails with
 * an error that names the field when the view is absent, so the layout must contain both ids.
 */
package com.eltavel.yxhz.module.game;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OpenServiceFragment$$ViewBinder<T extends OpenServiceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recycler = finder.castView(finder.<View>findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.vsNoData = finder.castView(finder.<View>findRequiredView(source, R.id.vsNoData, "field 'vsNoData'"), R.id.vsNoData, "field 'vsNoData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OpenServiceFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-time: the target is nulled just below, so a second call lands here and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so that a subclass can clear extra fields; keep it in step with the fields
     * assigned in bind.
     */
    protected void unbind(T target) {
      target.recycler = null;
      target.vsNoData = null;
    }
  }
}
