/*
 * Binds PyaResultActivity's titleBar field and makes btnDownload call toGameDetail and then
 * toRecord on each debounced click. The returned InnerUnbinder clears the field and that listener,
 * and it can do so only once.
 */
package com.eltavel.yxhz.module.deal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class PyaResultActivity$$ViewBinder<T extends PyaResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    // The view carries two @OnClick methods, so both run inside one listener in the order shown.
    view = finder.findRequiredView(source, R.id.btnDownload, "method 'toGameDetail' and method 'toRecord'");
    unbinder.btnDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGameDetail();
        target.toRecord();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PyaResultActivity> implements Unbinder {
    private T target;

    /**
     * Kept here because the activity has no field for this button, yet its listener still has to
     * be removed.
     */
    View btnDownload;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleBar = null;

      // The listener is detached through the unbinder's own reference to the button.
      btnDownload.setOnClickListener(null);
    }
  }
}
