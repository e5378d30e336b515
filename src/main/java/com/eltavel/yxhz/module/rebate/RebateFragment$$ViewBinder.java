/*
 * Butter Knife binder that finds three required views of a RebateFragment in the given source and
 * stores them in its rg, tvRebateTitle and tvRebateTip fields. It then returns an unbinder that
 * keeps the target until unbind runs once and nulls those same fields.
 */
package com.eltavel.yxhz.module.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;

@SuppressWarnings("UnusedParameters")
public class RebateFragment$$ViewBinder<T extends RebateFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first but returned only after all three lookups succeed, because a
    // missing required view makes findRequiredView throw.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    target.rg = finder.castView(finder.findRequiredView(source, R.id.rgRebate, "field 'rg'"), R.id.rgRebate, "field 'rg'");

    target.tvRebateTitle=finder.castView(finder.findRequiredView(source,R.id.tvRebateTitle,"field 'tvRebateTitle'"),R.id.tvRebateTitle,"field 'tvRebateTitle'");
    target.tvRebateTip=finder.castView(finder.findRequiredView(source,R.id.tvRebateTip,"field 'tvRebateTip'"),R.id.tvRebateTip,"field 'tvRebateTip'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RebateFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled below, so a second unbind fails here and bindings are released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields bind assigns; a subclass can override it to clear more.
     */
    protected void unbind(T target) {
      target.rg = null;
      target.tvRebateTitle=null;
      target.tvRebateTip=null;
    }
  }
}
