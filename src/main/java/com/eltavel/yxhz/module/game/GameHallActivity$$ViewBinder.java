/*
 * Connects GameHallActivity to its layout for ButterKnife. bind looks up each required view in
 * source by id and casts it into the activity's tabLayout, vp and ivScreen fields. It also wires
 * three views to screen, back and toSearch through debouncing click listeners. The returned
 * InnerUnbinder keeps those three clicked views so that unbind can later remove their listeners
 * and null the fields. bind must run before unbind, and unbind may run only once.
 */
package com.eltavel.yxhz.module.game;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;

public class GameHallActivity$$ViewBinder<T extends GameHallActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clicked view can be recorded on it as soon as its
    // listener is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.vp = finder.castView(finder.findRequiredView(source, R.id.vp, "field 'vp'"), R.id.vp, "field 'vp'");
    View view;
    view = finder.findRequiredView(source, R.id.ivScreen, "field 'ivScreen' and method 'screen'");
    target.ivScreen = finder.castView(view, R.id.ivScreen, "field 'ivScreen'");
    unbinder.ivScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.screen();
      }
    });
    // ivBack has no field on the activity, so the unbinder's copy is the only reference kept to
    // it, and unbind needs that copy to remove its listener.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'back'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.itemShowSearch, "method 'toSearch'");
    unbinder.itemShowSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    return unbinder;
  }

  /**
   * Protected hook that lets a subclass binder supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GameHallActivity> implements Unbinder {
    private T target;

    View ivScreenView;

    View ivBackView;

    View itemShowSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes a second unbind fail here instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tabLayout = null;
      target.vp = null;
      ivScreenView.setOnClickListener(null);
      target.ivScreen = null;
      ivBackView.setOnClickListener(null);
      itemShowSearchView.setOnClickListener(null);
    }
  }
}
