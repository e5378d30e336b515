/*
 * Binds NormalTaskActivity's four view fields and its back and turntable handlers to views found
 * in a source. Both clickable views have no field, so the returned unbinder keeps them in order to
 * remove their listeners. `unbind` clears the fields and listeners once and throws if called
 * again.
 */
package com.eltavel.yxhz.module.task;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class NormalTaskActivity$$ViewBinder<T extends NormalTaskActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.nsvBody = finder.castView(finder.findRequiredView(source, R.id.nsvBody, "field 'nsvBody'"), R.id.nsvBody, "field 'nsvBody'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    // The field `tvCoin` is bound to the view with id `tvPoint`.
    target.tvCoin = finder.castView(finder.findRequiredView(source, R.id.tvPoint, "field 'tvCoin'"), R.id.tvPoint, "field 'tvCoin'");
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    View view;
    // Handler-only binding: the unbinder holds the only reference to this view.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'back'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.cardCoin, "method 'toTurntable'");
    unbinder.cardCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTurntable();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this hook to supply their own `InnerUnbinder`.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NormalTaskActivity> implements Unbinder {
    View ivBackView;
    View cardCoinView;
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling `target` after the first call makes any repeat call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views, since these views have no target fields.
     */
    protected void unbind(T target) {
      target.nsvBody = null;
      target.titleBar = null;
      target.tvCoin = null;
      target.recycler = null;
      ivBackView.setOnClickListener(null);
      cardCoinView.setOnClickListener(null);
    }
  }
}
