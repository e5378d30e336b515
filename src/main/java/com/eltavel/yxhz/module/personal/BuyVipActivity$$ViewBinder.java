/*
 * Connects BuyVipActivity to its layout. bind finds each required view by id, casts it to the
 * field's type and stores it on the target. It then gives the pay icons and the buy button
 * debouncing click listeners that call payTypeCheck or buy, and last it builds the payTypes list.
 * The clickable views are also kept in the InnerUnbinder from createUnbinder, so one later unbind
 * call can clear the fields and remove those listeners; a second call throws.
 */
package com.eltavel.yxhz.module.personal;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.ui.CircleImageView;
import com.solvonex.ui.TitleBar;

// Generated code from Butter Knife. Do not modify!
public class BuyVipActivity$$ViewBinder<T extends com.eltavel.yxhz.module.personal.BuyVipActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each click view can be recorded on it as soon
    // as its listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id used
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    // cover is declared as a plain View, so no cast is needed.
    target.cover = view;
    view = finder.findRequiredView(source, R.id.nsvBody, "field 'nsvBody'");
    target.nsvBody = finder.castView(view, R.id.nsvBody, "field 'nsvBody'");
    view = finder.findRequiredView(source, R.id.civHead, "field 'civHead'");
    target.civHead = finder.castView(view, R.id.civHead, "field 'civHead'");
    view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tvNickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tvVip, "field 'tvVip'");
    target.tvVip = finder.castView(view, R.id.tvVip, "field 'tvVip'");
    view = finder.findRequiredView(source, R.id.tvWelfare1, "field 'tvWelfare1'");
    target.tvWelfare1 = finder.castView(view, R.id.tvWelfare1, "field 'tvWelfare1'");
    view = finder.findRequiredView(source, R.id.tvWelfare2, "field 'tvWelfare2'");
    target.tvWelfare2 = finder.castView(view, R.id.tvWelfare2, "field 'tvWelfare2'");
    view = finder.findRequiredView(source, R.id.tvWelfare3, "field 'tvWelfare3'");
    target.tvWelfare3 = finder.castView(view, R.id.tvWelfare3, "field 'tvWelfare3'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    // The description names only the method because this view gets a click handler but no field of
    // its own.
    view = finder.findRequiredView(source, R.id.ivWxPay, "method 'payTypeCheck'");
    unbinder.wxPayView = view;
    // Both pay icons share payTypeCheck, which receives the clicked view and tells the icons apart
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payTypeCheck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivAliPay, "method 'payTypeCheck'");
    unbinder.aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payTypeCheck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBuy, "method 'buy'");
    unbinder.buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    // The two pay icons are looked up again for the list, ivWxPay first and then ivAliPay; the
    // activity relies on this order when it reads payTypes.get(0).
    target.payTypes = Utils.listOf(
        finder.<ImageView>findRequiredView(source, R.id.ivWxPay, "field 'payTypes'"),
        finder.<ImageView>findRequiredView(source, R.id.ivAliPay, "field 'payTypes'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.eltavel.yxhz.module.personal.BuyVipActivity> implements Unbinder {
    private T target;

    View wxPayView;

    View aliPayView;

    View buyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a repeat call
      // throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views because the activity has no field for btnBuy
     * and reaches the pay icons only through payTypes, which is nulled here too.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.cover = null;
      target.nsvBody = null;
      target.civHead = null;
      target.tvNickname = null;
      target.tvVip = null;
      target.tvWelfare1 = null;
      target.tvWelfare2 = null;
      target.tvWelfare3 = null;
      target.recycler = null;
      wxPayView.setOnClickListener(null);
      aliPayView.setOnClickListener(null);
      buyView.setOnClickListener(null);
      target.payTypes = null;
    }
  }
}
