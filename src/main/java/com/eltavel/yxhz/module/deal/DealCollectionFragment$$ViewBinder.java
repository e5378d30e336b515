/*
 * Binds the pull-to-refresh view, list and empty-state stub of a DealCollectionFragment to its
 * fields, and returns an unbinder that nulls them. The layout has no click bindings, so the
 * unbinder holds only the target. unbind is single-use and throws if called again.
 */
package com.eltavel.yxhz.module.deal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class DealCollectionFragment$$ViewBinder<T extends DealCollectionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each findRequiredView call throws if its id is missing, so after bind returns all three
    // fields are non-null.
    target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.vsNoData = finder.castView(finder.findRequiredView(source, R.id.vsNoData, "field 'vsNoData'"), R.id.vsNoData, "field 'vsNoData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DealCollectionFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after unbinding turns a repeated unbind into an exception instead of a
      // silent repeat.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refresh = null;
      target.recycler = null;
      target.vsNoData = null;
    }
  }
}
