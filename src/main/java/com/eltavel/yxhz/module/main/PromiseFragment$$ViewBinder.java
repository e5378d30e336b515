/*
 * Finds the required webView view in a PromiseFragment's layout, casts it into the web field, and
 * returns an InnerUnbinder that nulls that field again. findRequiredView fails if the id is
 * missing from the layout.
 */
package com.eltavel.yxhz.module.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;

public class PromiseFragment$$ViewBinder<T extends PromiseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.web = finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'web'"), R.id.webView, "field 'web'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PromiseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a repeated call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.web = null;
    }
  }
}
