/*
 * Connects ShareActivity's five share rows to its itemClick method with ButterKnife. bind looks up
 * each required view by id and gives it a debounced listener that passes the clicked view along,
 * so itemClick can tell the rows apart by id. The InnerUnbinder keeps the five views because the
 * activity holds no fields for them, and unbind removes their listeners.
 */
package com.eltavel.yxhz.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every row maps to the same method, so the lookup message is the same for all five.
    view = finder.findRequiredView(source, R.id.itemWX, "method 'itemClick'");
    unbinder.itemWXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemWXC, "method 'itemClick'");
    unbinder.itemWXCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemQQ, "method 'itemClick'");
    unbinder.itemQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemQZone, "method 'itemClick'");
    unbinder.itemQZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemCancel, "method 'itemClick'");
    unbinder.itemCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * target is kept only to detect a second unbind, which throws once target has been nulled.
   */
  protected static class InnerUnbinder<T extends ShareActivity> implements Unbinder {
    private T target;

    View itemWXView;

    View itemWXCView;

    View itemQQView;

    View itemQZoneView;

    View itemCancelView;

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
      // Nothing was set on the activity, so unbinding only detaches the five listeners, in the
      // order they were attached.
      itemWXView.setOnClickListener(null);
      itemWXCView.setOnClickListener(null);
      itemQQView.setOnClickListener(null);
      itemQZoneView.setOnClickListener(null);
      itemCancelView.setOnClickListener(null);
    }
  }
}
