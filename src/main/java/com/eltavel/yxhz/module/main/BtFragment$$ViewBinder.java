/*
 * Connects a BtFragment to its inflated layout. bind looks up ten required views by id, casts each
 * one to its field's type and stores it on the target. It then adds click listeners to item1
 * through item4, and all four call target.toGameVersion. The views that get listeners are kept on
 * the InnerUnbinder that bind returns, so that unbind can later null the ten fields and detach
 * those four listeners. bind runs once the layout exists, and unbind may run at most once after
 * it.
 */
package com.eltavel.yxhz.module.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.youth.banner.Banner;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class BtFragment$$ViewBinder<T extends BtFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is absent from the layout, findRequiredView throws an exception that names the
    // field. If the view's class does not match the field's type, castView throws the same way.
    // Either way, a layout mismatch surfaces here rather than as a null field later.
    target.refreshBt = finder.castView(finder.findRequiredView(source, R.id.refreshBt, "field 'refreshBt'"), R.id.refreshBt, "field 'refreshBt'");
    target.banner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.recyclerBt = finder.castView(finder.findRequiredView(source, R.id.recyclerBt, "field 'recyclerBt'"), R.id.recyclerBt, "field 'recyclerBt'");
    target.recyclerHot = finder.castView(finder.findRequiredView(source, R.id.recyclerHot, "field 'recyclerHot'"), R.id.recyclerHot, "field 'recyclerHot'");
    target.recyclerGame = finder.castView(finder.findRequiredView(source, R.id.recyclerGame, "field 'recyclerGame'"), R.id.recyclerGame, "field 'recyclerGame'");
    target.rgGameList = finder.castView(finder.findRequiredView(source, R.id.rgGameList, "field 'rgGameList'"), R.id.rgGameList, "field 'rgGameList'");
    target.rbHot = finder.castView(finder.findRequiredView(source, R.id.rbHot, "field 'rbHot'"), R.id.rbHot, "field 'rbHot'");
    target.rbNew = finder.castView(finder.findRequiredView(source, R.id.rbNew, "field 'rbNew'"), R.id.rbNew, "field 'rbNew'");
    target.rbNewPre = finder.castView(finder.findRequiredView(source, R.id.rbNewPre, "field 'rbNewPre'"), R.id.rbNewPre, "field 'rbNewPre'");
    target.tsRebate = finder.castView(finder.findRequiredView(source, R.id.tsRebate, "field 'tsRebate'"), R.id.tsRebate, "field 'tsRebate'");
    // The description names the handler method, so a missing item1 is reported as needed by
    // toGameVersion.
    view = finder.findRequiredView(source, R.id.item1, "method 'toGameVersion'");
    unbinder.item1 = view;
    // DebouncingOnClickListener lets one click through and then drops further clicks until the
    // main thread has handled it, so a double tap runs toGameVersion only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGameVersion(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item2, "method 'toGameVersion'");
    unbinder.item2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGameVersion(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item3, "method 'toGameVersion'");
    unbinder.item3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGameVersion(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item4, "method 'toGameVersion'");
    unbinder.item4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGameVersion(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder subclass whose unbind(T) also clears
   * its own bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BtFragment> implements Unbinder {
    private T target;

    View item1;

    View item2;

    View item3;

    View item4;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here instead of running unbind(T) on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // This drops the unbinder's reference to the fragment and marks the bindings as cleared for
      // the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.refreshBt = null;
      target.banner = null;
      target.recyclerBt = null;
      target.recyclerHot = null;
      target.recyclerGame = null;
      target.rgGameList = null;
      target.rbHot = null;
      target.rbNew = null;
      target.rbNewPre = null;
      target.tsRebate = null;

      // Removing the listeners also releases the anonymous listeners, each of which holds the
      // target.
      item1.setOnClickListener(null);
      item2.setOnClickListener(null);
      item3.setOnClickListener(null);
      item4.setOnClickListener(null);
    }
  }
}
