/*
 * Finds the two required views in the layout and assigns them to the fragment's web and btnToLogin
 * fields, then returns an unbinder that later sets both fields to null. Binding must happen before
 * the fields are used, and each unbinder may be unbound only once.
 */
package com.eltavel.yxhz.module.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;

public class H5Fragment$$ViewBinder<T extends H5Fragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.webH5, "field 'web'");
    target.web = view instanceof WebView ? (WebView) view : finder.castView(view, R.id.webH5, "field 'web'");
    view = finder.findRequiredView(source, R.id.btnToLogin, "field 'btnToLogin'");
    target.btnToLogin = view instanceof Button ? (Button) view : finder.castView(view, R.id.btnToLogin, "field 'btnToLogin'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends H5Fragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind call throws
      // instead of clearing them again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.web = null;
      target.btnToLogin = null;
    }
  }
}
