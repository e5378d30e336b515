/*
 * Connects a RebateActivity to its layout by looking up the title bar, the rebate radio group and
 * the tip text view by id, casting them and storing them in the target's fields. None of these
 * views gets a listener. The returned InnerUnbinder nulls those fields once, and a second unbind
 * throws because the target reference has been cleared.
 */
package com.eltavel.yxhz.module.rebate;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class RebateActivity$$ViewBinder<T extends RebateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    // The field rg is filled from the view whose id is rgRebate, so the field name and the id
    // differ.
    target.rg = finder.castView(finder.findRequiredView(source, R.id.rgRebate, "field 'rg'"), R.id.rgRebate, "field 'rg'");
    target.tvRebateTip = finder.castView(finder.findRequiredView(source, R.id.tvRebateTip, "field 'tvRebateTip'"), R.id.tvRebateTip, "field 'tvRebateTip'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RebateActivity> implements Unbinder {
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
      target.rg = null;
      target.tvRebateTip = null;
    }
  }
}
