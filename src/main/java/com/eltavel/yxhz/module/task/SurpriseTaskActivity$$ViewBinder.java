/*
 * Binds SurpriseTaskActivity's nsvBody, titleBar and recycler fields from the layout by id. It
 * routes ivBack clicks to the activity's back method through a debouncing listener. The
 * InnerUnbinder keeps the target and the ivBack view so unbind can clear those fields and remove
 * the listener. A second unbind call throws.
 */
package com.eltavel.yxhz.module.task;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class SurpriseTaskActivity$$ViewBinder<T extends SurpriseTaskActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.nsvBody, "field 'nsvBody'");
    target.nsvBody = finder.castView(view, R.id.nsvBody, "field 'nsvBody'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    // The description string names the target method and appears in the exception findRequiredView
    // throws when the id is absent.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'back'");
    unbinder.ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SurpriseTaskActivity> implements Unbinder {
    private T target;

    View ivBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Both steps use the target passed in, because the outer unbind clears its own reference only
     * after this method returns.
     */
    protected void unbind(T target) {
      target.nsvBody = null;
      target.titleBar = null;
      target.recycler = null;

      ivBack.setOnClickListener(null);
    }
  }
}
