/*
 * Connects MineFragment's layout to its fields and click handlers. bind looks up each required
 * view in source and casts five of them into the fragment's fields. It also attaches a debouncing
 * click listener to nine views, and each listener forwards to needLoginClick, clearCache or
 * toService. Every view given a listener is also stored in the InnerUnbinder that bind returns, so
 * unbind can later detach the listeners and null the fields. unbind may be called once per bind.
 */
package com.eltavel.yxhz.module.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.ui.CircleImageView;
import com.eltavel.yxhz.ui.MineItemView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // binding goes on. createUnbinder is protected, so a subclass can return its own
    // InnerUnbinder.
    MineFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, and the description string feeds
    // that error message. One lookup serves both the civHead field and its click listener.
    view = finder.findRequiredView(source, R.id.civHead, "field 'civHead' and method 'needLoginClick'");
        target.civHead = finder.castView(view, R.id.civHead, "field 'civHead'");
        unbinder.civHeadView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one
        // has finished dispatching, so a quick double tap does not fire the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needLoginClick(p0);
      }
    });
    // tvNickname is bound to the tvName field only and gets no listener, so the unbinder does not
    // record this view.
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvNickname, "field 'tvName'"), R.id.tvNickname, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvMyCoin, "field 'tvMyCoin' and method 'needLoginClick'");
        target.tvMyCoin = finder.castView(view, R.id.tvMyCoin, "field 'tvMyCoin'");
        unbinder.tvMyCoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needLoginClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMyScore, "field 'tvMyScore' and method 'needLoginClick'");
        target.tvMyScore = finder.castView(view, R.id.tvMyScore, "field 'tvMyScore'");
        unbinder.tvMyScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needLoginClick(p0);
      }
    });
    // The itemClear view goes into itemClearCache as a MineItemView, and its click runs
    // clearCache, which takes no view argument.
    view = finder.findRequiredView(source, R.id.itemClear, "field 'itemClearCache' and method 'clearCache'");
        target.itemClearCache = finder.castView(view, R.id.itemClear, "field 'itemClearCache'");
        unbinder.clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    // The remaining six views are looked up only to attach listeners. No fragment field receives
    // them, so unbind only clears their listeners.
    view = finder.findRequiredView(source, R.id.itemService, "method 'toService'");
        unbinder.serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toService();
      }
    });
    // This view and the four after it route to needLoginClick with the clicked view, which picks
    // the destination by view id.
    view = finder.findRequiredView(source, R.id.itemAccounts, "method 'needLoginClick'");
        unbinder.accountsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needLoginClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemGift, "method 'needLoginClick'");
        unbinder.giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needLoginClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemCollect, "method 'needLoginClick'");
        unbinder.collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needLoginClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemPack, "method 'needLoginClick'");
        unbinder.packView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needLoginClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvExchange, "method 'needLoginClick'");
        unbinder.exchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needLoginClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus each view that received a listener. bind writes the package-private View
   * fields directly.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    private T target;

    View civHeadView;

    View tvMyCoinView;

    View tvMyScoreView;

    View clearCacheView;

    View serviceView;

    View accountsView;

    View giftView;

    View collectView;

    View packView;

    View exchangeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The method is final, so the guard always runs: a second call finds target null and throws
     * IllegalStateException. Nulling target afterwards also drops the reference to the fragment.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each stored listener and nulls every field that bind assigned. tvName is nulled
     * even though it has no listener to remove.
     */
    protected void unbind(T target) {
      civHeadView.setOnClickListener(null);
      target.civHead = null;
      target.tvName = null;
      tvMyCoinView.setOnClickListener(null);
      target.tvMyCoin = null;
      tvMyScoreView.setOnClickListener(null);
      target.tvMyScore = null;
      clearCacheView.setOnClickListener(null);
      target.itemClearCache = null;
      serviceView.setOnClickListener(null);
      accountsView.setOnClickListener(null);
      giftView.setOnClickListener(null);
      collectView.setOnClickListener(null);
      packView.setOnClickListener(null);
      exchangeView.setOnClickListener(null);
    }
  }
}
