/*
 * Connects SelectAccountActivity's views and click handlers to its fields through ButterKnife's
 * Finder, and returns an InnerUnbinder that later undoes this. bind looks up each required view by
 * id and casts it into the matching field on target. For btnSure and ivBack it also installs a
 * DebouncingOnClickListener that calls sure() or back(). The unbinder keeps those two views so it
 * can detach their listeners. Each bind supports exactly one unbind, because unbind nulls target
 * and a second call throws.
 */
package com.eltavel.yxhz.module.deal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;

public class SelectAccountActivity$$ViewBinder<T extends SelectAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.recycler = finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'"), R.id.ivIcon, "field 'ivIcon'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    View view;
    // btnSure is both a field and a click target, so one lookup serves the cast, the unbinder and
    // the listener.
    view = (View) finder.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'sure'");
    target.btnSure = finder.castView(view, R.id.btnSure, "field 'btnSure'");
    unbinder.btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.sure();
      }
    });
    // ivBack has no field on the activity; the view is kept only in the unbinder so its listener
    // can be cleared.
    view = (View) finder.findRequiredView(source, R.id.ivBack, "method 'back'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SelectAccountActivity> implements Unbinder {
    private T target;

    View btnSureView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.recycler = null;
      target.ivIcon = null;
      target.tvName = null;
      // Each listener captures target, so clearing them drops the views' references to the
      // activity.
      btnSureView.setOnClickListener(null);
      target.btnSure = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
