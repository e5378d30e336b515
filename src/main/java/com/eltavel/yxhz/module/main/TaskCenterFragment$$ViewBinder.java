/*
 * Binds TaskCenterFragment's title, scroll view and task list to its fields. Clicks on the
 * turntable image go to turntable() through a debouncing listener. The returned InnerUnbinder
 * keeps that image view, so unbind can remove its listener and null the three fields. A second
 * unbind call throws IllegalStateException.
 */
package com.eltavel.yxhz.module.main;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;

public class TaskCenterFragment$$ViewBinder<T extends TaskCenterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    TaskCenterFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // Three lookups that only set fields; each throws if its id is absent from source.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitleTask, "field 'tvTitle'"), R.id.tvTitleTask, "field 'tvTitle'");
    target.nsvBody = finder.castView(finder.findRequiredView(source, R.id.nsvBody, "field 'nsvBody'"), R.id.nsvBody, "field 'nsvBody'");
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recyclerTask, "field 'recycler'"), R.id.recyclerTask, "field 'recycler'");
    View view;
    // ivTurntable has no field, so only the unbinder keeps it, to clear its listener later.
    view = finder.findRequiredView(source, R.id.ivTurntable, "method 'turntable'");
        unbinder.turntableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turntable();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TaskCenterFragment> implements Unbinder {
    private T target;

    View turntableView;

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
     * Nulls the three fields and detaches the turntable listener that bind attached.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.nsvBody = null;
      target.recycler = null;
      turntableView.setOnClickListener(null);
    }
  }
}
