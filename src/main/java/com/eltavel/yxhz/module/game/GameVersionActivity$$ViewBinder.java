/*
 * Connects GameVersionActivity to its layout for ButterKnife. bind looks up the title bar, refresh
 * view, recycler, no-data stub, panel and the two toggle views iv1 and iv2 in source, and stores
 * each in the activity's field. Clicks on both toggles go to ivClick along with the clicked view.
 * The returned InnerUnbinder keeps iv1 and iv2 so unbind can remove their listeners before nulling
 * every field, and it refuses a second call.
 */
package com.eltavel.yxhz.module.game;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class GameVersionActivity$$ViewBinder<T extends GameVersionActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.vsNoData = finder.castView(finder.findRequiredView(source, R.id.vsNoData, "field 'vsNoData'"), R.id.vsNoData, "field 'vsNoData'");
    // panel is stored as a plain View, so no cast is needed.
    target.panel = finder.findRequiredView(source, R.id.panel, "field 'panel'");
    View view;
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'ivClick'");
    target.iv1 = view;
    unbinder.iv1View = view;
    // Both toggles share ivClick, which tells them apart through the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'ivClick'");
    target.iv2 = view;
    unbinder.iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GameVersionActivity> implements Unbinder {
    private T target;

    View iv1View;

    View iv2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind turns a repeated call into this exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleBar = null;
      target.refresh = null;
      target.recycler = null;
      target.vsNoData = null;
      target.panel = null;
      iv1View.setOnClickListener(null);
      target.iv1 = null;
      iv2View.setOnClickListener(null);
      target.iv2 = null;
    }
  }
}
