/*
 * Binds the views of GMPayActivity's layout to its fields, wires the pay button, and returns an
 * unbinder that later clears them. bind looks up each id in source through the Finder and casts it
 * into the matching target field. It also keeps the button view in the InnerUnbinder so the
 * listener can be removed again. The unbinder drops its target after the first unbind, so a second
 * call throws.
 */
package com.eltavel.yxhz.module.function;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class GMPayActivity$$ViewBinder<T extends GMPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the button view can be stored in it while the listener is
    // attached.
    InnerUnbinder<T> inner = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tvGamename, "field 'tvGamename'");
    target.tvGamename = finder.castView(view, R.id.tvGamename, "field 'tvGamename'");
    view = finder.findRequiredView(source, R.id.tvProduct, "field 'tvProduct'");
    target.tvProduct = finder.castView(view, R.id.tvProduct, "field 'tvProduct'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    // The RadioGroup is looked up under the panelPay id but stored in the field rg, and the
    // description string follows the field name.
    view = finder.findRequiredView(source, R.id.panelPay, "field 'rg'");
    target.rg = finder.castView(view, R.id.panelPay, "field 'rg'");
    view = finder.findRequiredView(source, R.id.rbUb, "field 'rbUb'");
    target.rbUb = finder.castView(view, R.id.rbUb, "field 'rbUb'");
    view = finder.findRequiredView(source, R.id.btnPay, "method 'pay'");
    inner.btnPay = view;
    // DebouncingOnClickListener ignores taps that follow too closely on a previous one, so a quick
    // double tap does not start two recharge requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    return inner;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GMPayActivity> implements Unbinder {
    private T target;

    View btnPay;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails loudly instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleBar = null;
      target.tvAccount = null;
      target.tvGamename = null;
      target.tvProduct = null;
      target.tvDesc = null;
      target.tvMoney = null;
      target.rg = null;
      target.rbUb = null;

      // Removing the click listener drops the anonymous listener, which holds a reference to the
      // activity.
      btnPay.setOnClickListener(null);
    }
  }
}
