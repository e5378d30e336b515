/*
 * Connects MyInviteActivity's four view fields to its layout and disconnects them later. bind
 * looks up each view by id with the Finder, casts it to the field's type and stores it in the
 * activity. It then returns an InnerUnbinder holding that activity, and calling its unbind clears
 * the same fields.
 */
package com.eltavel.yxhz.module.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;

public class MyInviteActivity$$ViewBinder<T extends com.eltavel.yxhz.module.personal.MyInviteActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    // findRequiredView fails with the given description if the id is absent from source, so a
    // layout missing any of these views stops binding here.
    target.recycler = finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.vsNoData = finder.castView((View) finder.findRequiredView(source, R.id.vsNoData, "field 'vsNoData'"), R.id.vsNoData, "field 'vsNoData'");
    target.tvInviteNum = finder.castView((View) finder.findRequiredView(source, R.id.tvInviteNum, "field 'tvInviteNum'"), R.id.tvInviteNum, "field 'tvInviteNum'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.eltavel.yxhz.module.personal.MyInviteActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each Unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recycler = null;
      target.titleBar = null;
      target.vsNoData = null;
      target.tvInviteNum = null;
    }
  }
}
