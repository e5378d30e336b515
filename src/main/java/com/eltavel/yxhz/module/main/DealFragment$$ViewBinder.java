/*
 * Connects DealFragment to its layout through Butter Knife. bind finds each required view in
 * source and casts it into the fragment's matching field. It also wires tvGameName and six other
 * clickable views to a DebouncingOnClickListener that forwards to target.itemClick. The returned
 * InnerUnbinder keeps those clicked views so that unbind can later detach their listeners and null
 * the fragment's fields. bind runs once after the layout exists, and unbind runs once when the
 * layout goes away; a second unbind throws.
 */
package com.eltavel.yxhz.module.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class DealFragment$$ViewBinder<T extends DealFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click view can be recorded on it as soon as it is
    // wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // tvGameName is both a field and a click target, so the found view is held in view to cast it,
    // store it on the unbinder and attach the listener.
    view = finder.findRequiredView(source, R.id.tvGameName, "field 'tvGameName' and method 'itemClick'");
    target.tvGameName = finder.castView(view, R.id.tvGameName, "field 'tvGameName'");
    unbinder.tvGameName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // rgSort, refresh, recycler and vsNoData are fields only. The description string passed with
    // each id names the field that the finder reports if the view is missing or has the wrong
    // type.
    target.rgSort = finder.castView(finder.findRequiredView(source, R.id.rgSort, "field 'rgSort'"), R.id.rgSort, "field 'rgSort'");
    target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.vsNoData = finder.castView(finder.findRequiredView(source, R.id.vsNoData, "field 'vsNoData'"), R.id.vsNoData, "field 'vsNoData'");
    // The remaining click views have no field on the fragment; only the unbinder keeps them, so
    // that their listeners can be cleared later.
    view = finder.findRequiredView(source, R.id.itemDealKnow, "method 'itemClick'");
    unbinder.itemDealKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemDealMsg, "method 'itemClick'");
    unbinder.itemDealMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemSell, "method 'itemClick'");
    unbinder.itemSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemDealRecord, "method 'itemClick'");
    unbinder.itemDealRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemCollection, "method 'itemClick'");
    unbinder.itemCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvScreen, "method 'itemClick'");
    unbinder.tvScreen = view;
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
   * Holds the target and each view that was given a click listener; bind fills these package
   * fields before it returns.
   */
  protected static class InnerUnbinder<T extends DealFragment> implements Unbinder {
    private T target;

    View tvGameName;

    View itemDealKnow;

    View itemDealMsg;

    View itemSell;

    View itemDealRecord;

    View itemCollection;

    View tvScreen;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so a second unbind throws instead
      // of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs before target is nulled because unbind(T) needs the fragment to reset its
      // fields.
      unbind(target);
      target = null;
    }

    /**
     * Detaches every click listener and nulls every bound field, so the fragment holds no views
     * after unbinding; DealFragment's checks for a null refresh depend on this.
     */
    protected void unbind(T target) {
      tvGameName.setOnClickListener(null);
      target.tvGameName = null;
      target.rgSort = null;
      target.refresh = null;
      target.recycler = null;
      target.vsNoData = null;
      itemDealKnow.setOnClickListener(null);
      itemDealMsg.setOnClickListener(null);
      itemSell.setOnClickListener(null);
      itemDealRecord.setOnClickListener(null);
      itemCollection.setOnClickListener(null);
      tvScreen.setOnClickListener(null);
    }
  }
}
