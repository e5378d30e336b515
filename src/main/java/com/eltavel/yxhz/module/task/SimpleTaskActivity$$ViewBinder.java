/*
 * Connects SimpleTaskActivity to its layout. bind looks up each required view by id and casts it
 * into the activity's matching field. It also hooks the ivBack and cardCoin views to the
 * activity's back and toTurntable methods through debouncing click listeners. The returned
 * InnerUnbinder holds the target and both clickable views, so a later unbind can null the fields
 * and detach those listeners. Unbind may be called only once.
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

public class SimpleTaskActivity$$ViewBinder<T extends SimpleTaskActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw, and the quoted description names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.nsvBody, "field 'nsvBody'");
    target.nsvBody = finder.castView(view, R.id.nsvBody, "field 'nsvBody'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.ivBack, "method 'back'");
    unbinder.ivBack = view;
    // DebouncingOnClickListener filters repeated clicks that arrive together, so a burst of taps
    // calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.cardCoin, "method 'toTurntable'");
    unbinder.cardCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTurntable();
      }
    });
    return unbinder;
  }

  /**
   * This is protected so a subclass can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SimpleTaskActivity> implements Unbinder {
    private T target;

    View ivBack;

    View cardCoin;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind throws instead of
      // touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.nsvBody = null;
      target.titleBar = null;
      target.tvPoint = null;
      target.recycler = null;

      // The listeners are removed so these views no longer call back into the released activity.
      ivBack.setOnClickListener(null);

      cardCoin.setOnClickListener(null);
    }
  }
}
