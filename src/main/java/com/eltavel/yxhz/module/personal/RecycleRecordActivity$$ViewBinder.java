/*
 * Looks up the five views of a RecycleRecordActivity layout, casts each into the matching activity
 * field, and returns an unbinder that nulls them again. No click handlers are attached, so the
 * unbinder keeps only the target. Every view is required: a layout missing one fails during bind
 * with the field name in the message. Unbinding twice throws, because the first call clears the
 * stored target.
 */
package com.eltavel.yxhz.module.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class RecycleRecordActivity$$ViewBinder<T extends RecycleRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tvAccounts, "field 'tvAccounts'");
    target.tvAccounts = finder.castView(view, R.id.tvAccounts, "field 'tvAccounts'");
    view = finder.findRequiredView(source, R.id.tvCoin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tvCoin, "field 'tvCoin'");
    view = finder.findRequiredView(source, R.id.vsNoData, "field 'vsNoData'");
    target.vsNoData = finder.castView(view, R.id.vsNoData, "field 'vsNoData'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RecycleRecordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * All five fields are nulled, so the activity holds none of its views after unbinding.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.tvAccounts = null;
      target.tvCoin = null;
      target.vsNoData = null;
      target.recycler = null;
    }
  }
}
