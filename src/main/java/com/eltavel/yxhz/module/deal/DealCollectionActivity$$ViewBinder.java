/*
 * Binds a DealCollectionActivity's title bar, tab layout and pager to its fields, and routes
 * clicks on the back view to target.back(). The unbinder keeps that back view so it can drop the
 * listener when unbinding. unbind may run only once; calling it again throws.
 */
package com.eltavel.yxhz.module.deal;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class DealCollectionActivity$$ViewBinder<T extends DealCollectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    // The tab field is filled from the view with id tabLayout, so the field name and the id
    // differ.
    target.tab = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'tab'"), R.id.tabLayout, "field 'tab'");
    target.vp = finder.castView(finder.findRequiredView(source, R.id.vp, "field 'vp'"), R.id.vp, "field 'vp'");
    // The back view has no field on the activity, so the unbinder holds it only to clear its
    // listener later.
    unbinder.ivBackView = finder.findRequiredView(source, R.id.ivBack, "method 'back'");
    unbinder.ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DealCollectionActivity> implements Unbinder {
    private T target;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here rather than clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleBar = null;
      target.tab = null;
      target.vp = null;

      // Removing the listener stops later clicks from reaching an activity whose bindings are
      // gone.
      ivBackView.setOnClickListener(null);
    }
  }
}
