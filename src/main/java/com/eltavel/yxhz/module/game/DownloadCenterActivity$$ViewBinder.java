/*
 * Binds DownloadCenterActivity's title bar, done button, list and empty-state views from the
 * activity layout, and provides the unbinder that clears them. Each field is looked up as a
 * required view by id, so a missing id fails at bind time with the field name in the message. The
 * found views are assigned straight to the activity's fields, which initView then configures.
 */
package com.eltavel.yxhz.module.game;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class DownloadCenterActivity$$ViewBinder<T extends DownloadCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.tvDone = finder.castView(finder.findRequiredView(source, R.id.tvDone, "field 'tvDone'"), R.id.tvDone, "field 'tvDone'");
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.panelNoData, "field 'panelNoData'");
    // panelNoData is declared as a plain View, so it is assigned without a cast.
    target.panelNoData = view;
    target.tvNoData = finder.castView(finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'"), R.id.tvNoData, "field 'tvNoData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DownloadCenterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call drops the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleBar = null;
      target.tvDone = null;
      target.recycler = null;
      target.panelNoData = null;
      target.tvNoData = null;
    }
  }
}
