/*
 * Fills six view fields of the account-selection screen by id: title bar, pull-to-refresh
 * container, list, empty-state stub, icon and name. The returned unbinder sets all six back to
 * null. Every lookup is required, so a layout that lacks any of these ids fails at bind time with
 * the field named.
 */
package com.eltavel.yxhz.module.game;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class SelectAccountActivity$$ViewBinder<T extends SelectAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.<View>findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.refresh = finder.castView(finder.<View>findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    target.recycler = finder.castView(finder.<View>findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.vsNoData = finder.castView(finder.<View>findRequiredView(source, R.id.vsNoData, "field 'vsNoData'"), R.id.vsNoData, "field 'vsNoData'");
    target.ivIcon = finder.castView(finder.<View>findRequiredView(source, R.id.ivIcon, "field 'ivIcon'"), R.id.ivIcon, "field 'ivIcon'");
    target.tvName = finder.castView(finder.<View>findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectAccountActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same six fields that bind sets; a field added to bind must also be cleared here.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.refresh = null;
      target.recycler = null;
      target.vsNoData = null;
      target.ivIcon = null;
      target.tvName = null;
    }
  }
}
