/*
 * Binds MainActivity's content container and tab group from the layout, and routes clicks on the
 * popMenu view to MainActivity.popMenu. The returned InnerUnbinder nulls both fields and removes
 * that listener. It throws if asked to unbind a second time.
 */
package com.eltavel.yxhz.module.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.container = finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    // The field rgTabs is bound to the id panelTab. A missing id, or a view there that is not a
    // RadioGroup, stops binding with an exception.
    target.rgTabs = finder.castView(finder.findRequiredView(source, R.id.panelTab, "field 'rgTabs'"), R.id.panelTab, "field 'rgTabs'");
    view = finder.findRequiredView(source, R.id.popMenu, "method 'popMenu'");
    // The view has no field on the activity and is kept only so unbind can remove its listener.
    unbinder.popMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.popMenu();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Simplified {@code protected} wrapper for the unbinding logic.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View popMenuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.container = null;
      target.rgTabs = null;
      popMenuView.setOnClickListener(null);
    }
  }
}
