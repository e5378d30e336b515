/*
 * Binds H5Activity's WebView field and wires the back icon to its back method, returning an
 * unbinder that undoes both. The icon view is kept in the InnerUnbinder so its listener can be
 * removed, and unbind may run only once.
 */
package com.eltavel.yxhz.module.function;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;

public class H5Activity$$ViewBinder<T extends H5Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> inner = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'web'");
    target.web = finder.castView(view, R.id.webView, "field 'web'");
    view = finder.findRequiredView(source, R.id.ivBack, "method 'back'");
    inner.ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return inner;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends H5Activity> implements Unbinder {
    private T target;

    View ivBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so calling unbind again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.web = null;

      // Clearing the listener releases the anonymous listener that refers to the activity.
      ivBack.setOnClickListener(null);
    }
  }
}
