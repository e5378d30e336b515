/*
 * Fills four single view fields of the ranking screen. It also fills four lists of three views
 * each for the top-three header: rows, icons, names and types. The lists are built in the order 1,
 * 2, 3, so index i of every list belongs to the same ranked slot. The returned unbinder nulls all
 * eight fields. Any missing id makes bind fail with the field named.
 */
package com.eltavel.yxhz.module.game;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class TopGameActivity$$ViewBinder<T extends TopGameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.<View>findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.refresh = finder.castView(finder.<View>findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    target.recycler = finder.castView(finder.<View>findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.vsNoData = finder.castView(finder.<View>findRequiredView(source, R.id.vsNoData, "field 'vsNoData'"), R.id.vsNoData, "field 'vsNoData'");
    // The order of ids sets the list index: itemNo1 is index 0. setTop3Data relies on this
    // matching ivGameIcon1, tvGameName1 and tvType1 at the same index.
    target.itemTop = Utils.listOf(finder.<View>findRequiredView(source, R.id.itemNo1, "field 'itemTop'"), finder.<View>findRequiredView(source, R.id.itemNo2, "field 'itemTop'"), finder.<View>findRequiredView(source, R.id.itemNo3, "field 'itemTop'"));
    target.ivIcon = Utils.listOf(finder.<ImageView>findRequiredView(source, R.id.ivGameIcon1, "field 'ivIcon'"), finder.<ImageView>findRequiredView(source, R.id.ivGameIcon2, "field 'ivIcon'"), finder.<ImageView>findRequiredView(source, R.id.ivGameIcon3, "field 'ivIcon'"));
    target.tvName = Utils.listOf(finder.<TextView>findRequiredView(source, R.id.tvGameName1, "field 'tvName'"), finder.<TextView>findRequiredView(source, R.id.tvGameName2, "field 'tvName'"), finder.<TextView>findRequiredView(source, R.id.tvGameName3, "field 'tvName'"));
    target.tvType = Utils.listOf(finder.<TextView>findRequiredView(source, R.id.tvType1, "field 'tvType'"), finder.<TextView>findRequiredView(source, R.id.tvType2, "field 'tvType'"), finder.<TextView>findRequiredView(source, R.id.tvType3, "field 'tvType'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TopGameActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls the target, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the list references themselves, not their items; the activity's null checks on refresh
     * rely on these fields being cleared.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.refresh = null;
      target.recycler = null;
      target.vsNoData = null;
      target.itemTop = null;
      target.ivIcon = null;
      target.tvName = null;
      target.tvType = null;
    }
  }
}
