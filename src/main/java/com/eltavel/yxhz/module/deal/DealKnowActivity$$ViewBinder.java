/*
 * Binds DealKnowActivity's title bar and two image views to their fields by resource id and clears
 * them on unbind. There are no click handlers, so the unbinder holds only the target.
 */
package com.eltavel.yxhz.module.deal;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class DealKnowActivity$$ViewBinder<T extends DealKnowActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws, naming the field, if its id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.ivBuyerKnow, "field 'ivBuyerKnow'");
    target.ivBuyerKnow = finder.castView(view, R.id.ivBuyerKnow, "field 'ivBuyerKnow'");
    view = finder.findRequiredView(source, R.id.ivSellerKnow, "field 'ivSellerKnow'");
    target.ivSellerKnow = finder.castView(view, R.id.ivSellerKnow, "field 'ivSellerKnow'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DealKnowActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it, so a second unbind throws instead of clearing twice.
     */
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
      target.ivBuyerKnow = null;
      target.ivSellerKnow = null;
    }
  }
}
