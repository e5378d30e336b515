/*
 * Binds ChargeUbActivity's views to its fields and hooks four clickable views to its methods:
 * tvBindCoin to toCoinList, the two payment items to payType, and btnCharge to charge. Each
 * clickable view is also kept in a field of the unbinder. unbind clears the target's fields but
 * still needs those views to remove their click listeners. The two payment items are looked up a
 * second time at the end to build the payTypes list. unbind clears listeners and fields once and
 * throws if called again.
 */
package com.eltavel.yxhz.module.ub;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class ChargeUbActivity$$ViewBinder<T extends ChargeUbActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tvCoin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tvCoin, "field 'tvCoin'");
    view = finder.findRequiredView(source, R.id.tvBindCoin, "field 'tvBindCoin' and method 'toCoinList'");
    target.tvBindCoin = finder.castView(view, R.id.tvBindCoin, "field 'tvBindCoin'");
    unbinder.viewTvBindCoin = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // so a fast double tap calls toCoinList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCoinList();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.etMoney, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.etMoney, "field 'etMoney'");
    // The field tvRule is bound to the view with id tvLabel3; the description names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.tvLabel3, "field 'tvRule'");
    target.tvRule = finder.castView(view, R.id.tvLabel3, "field 'tvRule'");
    view = finder.findRequiredView(source, R.id.itemWx, "method 'payType'");
    unbinder.viewItemWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so payType can tell which of the two items was tapped.
        target.payType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemAli, "method 'payType'");
    unbinder.viewItemAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCharge, "method 'charge'");
    unbinder.viewBtnCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charge();
      }
    });
    // The list keeps this order, itemWx then itemAli; payType walks it to mark only the tapped
    // item as selected.
    target.payTypes = Utils.listOf(
        finder.<View>findRequiredView(source, R.id.itemWx, "field 'payTypes'"), 
        finder.<View>findRequiredView(source, R.id.itemAli, "field 'payTypes'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChargeUbActivity> implements Unbinder {
    View viewTvBindCoin;
    View viewItemWx;
    View viewItemAli;
    View viewBtnCharge;
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleBar = null;
      target.tvCoin = null;
      viewTvBindCoin.setOnClickListener(null);
      target.tvBindCoin = null;
      target.recycler = null;
      target.etMoney = null;
      target.tvRule = null;
      viewItemWx.setOnClickListener(null);
      viewItemAli.setOnClickListener(null);
      viewBtnCharge.setOnClickListener(null);
      target.payTypes = null;
    }
  }
}
