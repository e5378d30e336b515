/*
 * Wires a PayActivity to its layout through ButterKnife's Finder. bind looks up each required view
 * by id, casts it into the activity's matching field, and attaches debouncing click listeners that
 * forward to selectPayType and pay. The three clickable views have no activity field, so they are
 * kept on the InnerUnbinder that bind returns. Calling unbind on that object nulls the activity's
 * view fields and detaches those listeners. It works once; a second call throws.
 */
package com.eltavel.yxhz.module.deal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that the click-only views found further down can be
    // recorded on it as each one is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description
    // identifies this binding in any lookup or cast failure.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tvDealTitle, "field 'tvDealTitle'");
    target.tvDealTitle = finder.castView(view, R.id.tvDealTitle, "field 'tvDealTitle'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tvLabel, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.tvGameName, "field 'tvGameName'");
    target.tvGameName = finder.castView(view, R.id.tvGameName, "field 'tvGameName'");
    view = finder.findRequiredView(source, R.id.tvCollection, "field 'tvCollection'");
    target.tvCollection = finder.castView(view, R.id.tvCollection, "field 'tvCollection'");
    view = finder.findRequiredView(source, R.id.ivIos, "field 'ivIos'");
    target.ivIos = finder.castView(view, R.id.ivIos, "field 'ivIos'");
    view = finder.findRequiredView(source, R.id.ivAndroid, "field 'ivAndroid'");
    target.ivAndroid = finder.castView(view, R.id.ivAndroid, "field 'ivAndroid'");
    view = finder.findRequiredView(source, R.id.tvPriceBottom, "field 'tvPriceBottom'");
    target.tvPriceBottom = finder.castView(view, R.id.tvPriceBottom, "field 'tvPriceBottom'");
    view = finder.findRequiredView(source, R.id.cbAli, "field 'cbAli'");
    target.cbAli = finder.castView(view, R.id.cbAli, "field 'cbAli'");
    view = finder.findRequiredView(source, R.id.cbWX, "field 'cbWX'");
    target.cbWX = finder.castView(view, R.id.cbWX, "field 'cbWX'");
    // itemAli and itemWX share one handler, and selectPayType tells them apart by the clicked
    // view's id, so the view is passed through unchanged.
    view = finder.findRequiredView(source, R.id.itemAli, "method 'selectPayType'");
    unbinder.itemAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPayType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemWX, "method 'selectPayType'");
    unbinder.itemWX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPayType(p0);
      }
    });
    // pay takes no argument, so the clicked view is dropped here.
    view = finder.findRequiredView(source, R.id.btnPay, "method 'pay'");
    unbinder.btnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate protected method so a subclass can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs, plus the three views whose listeners must be removed
   * later.
   */
  protected static class InnerUnbinder<T extends PayActivity> implements Unbinder {
    private T target;

    View itemAli;

    View itemWX;

    View btnPay;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, this check turns any repeat call into an
      // exception instead of a second clearing pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only views that received a field are nulled on the target; the clickable rows are reached
     * through this unbinder's own references.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.tvDealTitle = null;
      target.ivIcon = null;
      target.tvLabel = null;
      target.tvGameName = null;
      target.tvCollection = null;
      target.ivIos = null;
      target.ivAndroid = null;
      target.tvPriceBottom = null;
      target.cbAli = null;
      target.cbWX = null;

      itemAli.setOnClickListener(null);
      itemWX.setOnClickListener(null);
      btnPay.setOnClickListener(null);
    }
  }
}
