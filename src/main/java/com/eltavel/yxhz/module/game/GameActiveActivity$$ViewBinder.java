/*
 * Binds GameActiveActivity's title bar and web view by id, and returns an unbinder that clears
 * both. The web field is filled from the webView id. Each lookup is required, so a missing view
 * fails during bind, and unbind throws if it is called a second time.
 */
package com.eltavel.yxhz.module.game;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class GameActiveActivity$$ViewBinder<T extends GameActiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.web = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'web'"), R.id.webView, "field 'web'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GameActiveActivity> implements Unbinder {
    private T target;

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
     * Nulling the fields lets the activity's views be released after unbinding.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.web = null;
    }
  }
}
