/*
 * Connects BalanceRecordActivity to its layout. It fills seven view fields: the title bar, type
 * radio group, month label, summary text, pull-to-refresh container, list, and empty-state stub.
 * It routes taps on the month picker view to selectDate through a debouncing listener. Every
 * lookup uses findRequiredView, so a missing id or wrong type fails at bind time with the quoted
 * field or method description. The returned unbinder clears all seven fields and detaches the
 * listener.
 */
package com.eltavel.yxhz.module.deal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class BalanceRecordActivity$$ViewBinder<T extends BalanceRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvBudget, "field 'tvBudget'");
    target.tvBudget = finder.castView(view, R.id.tvBudget, "field 'tvBudget'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.vsNoData, "field 'vsNoData'");
    target.vsNoData = finder.castView(view, R.id.vsNoData, "field 'vsNoData'");
    view = finder.findRequiredView(source, R.id.tvSelectDate, "method 'selectDate'");
    // tvSelectDate has no field on the activity, so the unbinder keeps it only to remove the click
    // listener later.
    unbinder.tvSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so selectDate can anchor its popup to it.
        target.selectDate(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target between bind and unbind; subclasses can supply their own through
   * createUnbinder.
   */
  protected static class InnerUnbinder<T extends BalanceRecordActivity> implements Unbinder {
    private T target;

    View tvSelectDate;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of running against a cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * After this the activity's view fields are null; BalanceRecordActivity's complete and bind
     * return early when refresh is null, so late presenter callbacks do not touch cleared views.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.rg = null;
      target.tvDate = null;
      target.tvBudget = null;
      target.refresh = null;
      target.recycler = null;
      target.vsNoData = null;

      tvSelectDate.setOnClickListener(null);
    }
  }
}
