/*
 * Connects CommonInputActivity's annotated fields to views found by id and sends clicks on tvDone
 * and ivBack to done() and back() through ButterKnife's DebouncingOnClickListener. bind must run
 * before the fields are used, and the InnerUnbinder it returns keeps the clicked views so the
 * listeners can be removed again.
 */
package com.eltavel.yxhz.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;

public class CommonInputActivity$$ViewBinder<T extends CommonInputActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    View view;
    // findRequiredView throws if the layout lacks the id, and the description string names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.tvDone, "field 'tvDone' and method 'done'");
    target.tvDone = finder.castView(view, R.id.tvDone, "field 'tvDone'");
    unbinder.tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
    target.tvSize = finder.castView(finder.findRequiredView(source, R.id.tvSize, "field 'tvSize'"), R.id.tvSize, "field 'tvSize'");
    // ivBack has only a click method and no field, so the view is kept only in the unbinder.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'back'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommonInputActivity> implements Unbinder {
    private T target;

    View tvDoneView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      // The listeners are removed from the kept views because the activity has no field holding
      // ivBack.
      tvDoneView.setOnClickListener(null);
      target.tvDone = null;
      target.etContent = null;
      target.tvSize = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
