/*
 * Binds SelectGameActivity's four annotated view fields and its tip click handler to views found
 * by id, then returns an unbinder that undoes both. bind fills the fields and wires tvTip to
 * target.tip(). The InnerUnbinder keeps the tvTip view so that unbind can drop its listener after
 * nulling the fields.
 */
package com.eltavel.yxhz.module.deal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class SelectGameActivity$$ViewBinder<T extends SelectGameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click view can be stored on it as soon as it is
    // wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.vsNoData = finder.castView(finder.findRequiredView(source, R.id.vsNoData, "field 'vsNoData'"), R.id.vsNoData, "field 'vsNoData'");
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // the description names the field or method that needs the view.
    view = finder.findRequiredView(source, R.id.tvTip, "method 'tip'");
    unbinder.tipView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // tip() is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tip();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectGameActivity> implements Unbinder {
    private T target;

    View tipView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws here instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleBar = null;
      target.refresh = null;
      target.recycler = null;
      target.vsNoData = null;

      tipView.setOnClickListener(null);
    }
  }
}
