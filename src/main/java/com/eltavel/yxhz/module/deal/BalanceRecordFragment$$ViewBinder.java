/*
 * Binds the views of a BalanceRecordFragment layout to its fields and wires the date-selection
 * click, returning an unbinder that undoes both. bind looks up each required view by id through
 * the Finder and casts it into the matching fragment field. The clickable view is kept on the
 * unbinder so its listener can be removed later. unbind may run once per bind; a second call
 * throws.
 */
package com.eltavel.yxhz.module.deal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class BalanceRecordFragment$$ViewBinder<T extends BalanceRecordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
    target.tvBudget = finder.castView(finder.findRequiredView(source, R.id.tvBudget, "field 'tvBudget'"), R.id.tvBudget, "field 'tvBudget'");
    target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.vsNoData = finder.castView(finder.findRequiredView(source, R.id.vsNoData, "field 'vsNoData'"), R.id.vsNoData, "field 'vsNoData'");
    // The tvSelectDate view is held by the unbinder, not the fragment, because it has no field and
    // only its click listener must be undone.
    unbinder.tvSelectDateView = finder.findRequiredView(source, R.id.tvSelectDate, "method 'selectDate'");
    unbinder.tvSelectDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass of this binder can return its own InnerUnbinder subclass that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BalanceRecordFragment> implements Unbinder {
    private T target;

    View tvSelectDateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes any repeat call fail here instead of touching
      // a fragment whose views are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The fragment's response handlers test refresh for null, so clearing it makes late results
      // return early instead of touching dead views.
      target.tvDate = null;
      target.tvBudget = null;
      target.refresh = null;
      target.recycler = null;
      target.vsNoData = null;

      // tvSelectDateView is non-null here, because findRequiredView in bind either found it or
      // threw.
      tvSelectDateView.setOnClickListener(null);
    }
  }
}
