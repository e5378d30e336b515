/*
 * Binds HomeFragment's tab bar and view pager to their fields through Butter Knife. It wires tvH5
 * to toH5 and ivSearch to onViewClicked through debouncing click listeners. The unbinder keeps
 * those two click views so that unbind can remove their listeners and null the fields; unbind may
 * run only once.
 */
package com.eltavel.yxhz.module.main;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.ui.ScrollViewPager;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tabLayoutHome = finder.castView(finder.findRequiredView(source, R.id.tabLayoutHome, "field 'tabLayoutHome'"), R.id.tabLayoutHome, "field 'tabLayoutHome'");
    target.vpHome = finder.castView(finder.findRequiredView(source, R.id.vpHome, "field 'vpHome'"), R.id.vpHome, "field 'vpHome'");
    View view;
    // tvH5 and ivSearch have no field on the fragment, so only the unbinder holds them.
    view = finder.findRequiredView(source, R.id.tvH5, "method 'toH5'");
    unbinder.tvH5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toH5();
      }
    });
    view = finder.findRequiredView(source, R.id.ivSearch, "method 'onViewClicked'");
    unbinder.ivSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    View tvH5;

    View ivSearch;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so the second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listeners are removed so that the views stop calling into the fragment after unbinding.
     */
    protected void unbind(T target) {
      target.tabLayoutHome = null;
      target.vpHome = null;
      tvH5.setOnClickListener(null);
      ivSearch.setOnClickListener(null);
    }
  }
}
