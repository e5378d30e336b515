/*
 * Wires a WebActivity to its layout: bind looks up the title bar and web view into the activity's
 * fields and routes clicks on the back icon to its back method. It returns an InnerUnbinder that
 * later reverses both steps. The unbinder keeps the back icon view itself, because the activity
 * has no field for it and its listener must still be cleared.
 */
package com.eltavel.yxhz.module.function;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.web = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'web'"), R.id.webView, "field 'web'");
    unbinder.ivBack = finder.findRequiredView(source, R.id.ivBack, "method 'back'");
    unbinder.ivBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to supply its own unbinder, one that clears extra
   * bindings through unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WebActivity> implements Unbinder {
    private T target;

    View ivBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleBar = null;
      target.web = null;
      ivBack.setOnClickListener(null);
    }
  }
}
