/*
 * Connects BalanceFragment to its layout: it fills the two balance TextView fields and routes taps
 * on two views to the fragment's methods through debouncing listeners. Every lookup uses
 * findRequiredView, so a missing id fails at bind time with the quoted description. The returned
 * unbinder later clears the fields and detaches the listeners.
 */
package com.eltavel.yxhz.module.deal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;

public class BalanceFragment$$ViewBinder<T extends BalanceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tvBalance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tvFrozenBalance, "field 'tvFrozenBalance'");
    target.tvFrozenBalance = finder.castView(view, R.id.tvFrozenBalance, "field 'tvFrozenBalance'");
    view = finder.findRequiredView(source, R.id.tvExchange, "method 'toExchangeRecord'");
    // The clickable view has no field on the fragment, so the unbinder keeps it in order to remove
    // the listener on unbind.
    unbinder.tvExchange = view;
    // DebouncingOnClickListener ignores clicks that arrive immediately after one already handled,
    // so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toExchangeRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.btnExchange, "method 'exchange'");
    unbinder.btnExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchange();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BalanceFragment> implements Unbinder {
    private T target;

    View tvExchange;

    View btnExchange;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is allowed once; a second call throws instead of touching a detached fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference stops the unbinder from keeping the fragment alive.
      target = null;
    }

    protected void unbind(T target) {
      target.tvBalance = null;
      target.tvFrozenBalance = null;

      tvExchange.setOnClickListener(null);
      btnExchange.setOnClickListener(null);
    }
  }
}
