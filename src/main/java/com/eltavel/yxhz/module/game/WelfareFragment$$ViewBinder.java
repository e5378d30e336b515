/*
 * Binds the welfare fragment's views: each view is looked up by resource id in the given source,
 * cast to its field's type and assigned to the target. ButterKnife's findRequiredView fails if an
 * id is absent. The rebate link also gets a click listener that calls the fragment's
 * onViewClicked. That view is kept in the returned unbinder. A later unbind nulls every field and
 * removes the listener. Calling unbind a second time throws.
 */
package com.eltavel.yxhz.module.game;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.ui.MoreTextView;

public class WelfareFragment$$ViewBinder<T extends WelfareFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the clicked view can be stored on it.
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each field line does a lookup and then a cast. The description string names the field, so a
    // missing or wrongly typed view reports which binding failed.
    target.panelBtWelfare = finder.castView(finder.findRequiredView(source, R.id.panelBtWelfare, "field 'panelBtWelfare'"), R.id.panelBtWelfare, "field 'panelBtWelfare'");
    target.mtvBtWelfare = finder.castView(finder.findRequiredView(source, R.id.mtvBtWelfare, "field 'mtvBtWelfare'"), R.id.mtvBtWelfare, "field 'mtvBtWelfare'");
    target.panelGameIntroduction = finder.castView(finder.findRequiredView(source, R.id.panelGameIntroduction, "field 'panelGameIntroduction'"), R.id.panelGameIntroduction, "field 'panelGameIntroduction'");
    target.recyclerGameImage = finder.castView(finder.findRequiredView(source, R.id.recyclerGameImage, "field 'recyclerGameImage'"), R.id.recyclerGameImage, "field 'recyclerGameImage'");
    target.mtvGameIntroduction = finder.castView(finder.findRequiredView(source, R.id.mtvGameIntroduction, "field 'mtvGameIntroduction'"), R.id.mtvGameIntroduction, "field 'mtvGameIntroduction'");
    target.panelRebate = finder.castView(finder.findRequiredView(source, R.id.panelRebate, "field 'panelRebate'"), R.id.panelRebate, "field 'panelRebate'");
    // The rebate link view is held in a local because the same view is cast into the field, stored
    // on the unbinder and given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.tvToRebate, "field 'tvToRebate' and method 'onViewClicked'");
    target.tvToRebate = finder.castView(view, R.id.tvToRebate, "field 'tvToRebate'");
    // Stored on the unbinder so unbind can reach the view even after the target's field has been
    // cleared.
    unbinder.tvToRebateView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before its previous
    // click has been released, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final in bind's signature so this anonymous listener can capture it.
        target.onViewClicked();
      }
    });
    target.mtvRebate = finder.castView(finder.findRequiredView(source, R.id.mtvRebate, "field 'mtvRebate'"), R.id.mtvRebate, "field 'mtvRebate'");
    target.panelOpenServer = finder.castView(finder.findRequiredView(source, R.id.panelOpenServer, "field 'panelOpenServer'"), R.id.panelOpenServer, "field 'panelOpenServer'");
    target.recyclerOpenServer = finder.castView(finder.findRequiredView(source, R.id.recyclerOpenServer, "field 'recyclerOpenServer'"), R.id.recyclerOpenServer, "field 'recyclerOpenServer'");
    target.panelGameGift = finder.castView(finder.findRequiredView(source, R.id.panelGameGift, "field 'panelGameGift'"), R.id.panelGameGift, "field 'panelGameGift'");
    target.recyclerGameGift = finder.castView(finder.findRequiredView(source, R.id.recyclerGameGift, "field 'recyclerGameGift'"), R.id.recyclerGameGift, "field 'recyclerGameGift'");
    target.panelActive = finder.castView(finder.findRequiredView(source, R.id.panelActive, "field 'panelActive'"), R.id.panelActive, "field 'panelActive'");
    target.recyclerActive = finder.castView(finder.findRequiredView(source, R.id.recyclerActive, "field 'recyclerActive'"), R.id.recyclerActive, "field 'recyclerActive'");
    target.barBottomNoData = finder.castView(finder.findRequiredView(source, R.id.barBottomNoData, "field 'barBottomNoData'"), R.id.barBottomNoData, "field 'barBottomNoData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WelfareFragment> implements Unbinder {
    /**
     * Non-null only while bindings are live. It doubles as the flag that tells a first unbind from
     * a repeat.
     */
    private T target;

    View tvToRebateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind lands here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the per-field release, so a failure inside unbind(target) leaves the
      // unbinder still usable.
      target = null;
    }

    protected void unbind(T target) {
      target.panelBtWelfare = null;
      target.mtvBtWelfare = null;
      target.panelGameIntroduction = null;
      target.recyclerGameImage = null;
      target.mtvGameIntroduction = null;
      target.panelRebate = null;
      // Detached through the stored view rather than target.tvToRebate. This drops the listener's
      // reference to the fragment, so the view no longer holds it.
      tvToRebateView.setOnClickListener(null);
      target.tvToRebate = null;
      target.mtvRebate = null;
      target.panelOpenServer = null;
      target.recyclerOpenServer = null;
      target.panelGameGift = null;
      target.recyclerGameGift = null;
      target.panelActive = null;
      target.recyclerActive = null;
      target.barBottomNoData = null;
    }
  }
}
