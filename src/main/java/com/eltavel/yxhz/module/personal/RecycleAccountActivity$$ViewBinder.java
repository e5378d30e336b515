/*
 * Binds four views of a RecycleAccountActivity layout into its fields and makes the tvBuyVIP view
 * call toBuyVIP(), returning an unbinder that reverses this. The clickable view has no field of
 * its own, so the unbinder keeps it in tvBuyVIPView in order to remove the listener later. A
 * second unbind throws, because the first one clears the stored target.
 */
package com.eltavel.yxhz.module.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class RecycleAccountActivity$$ViewBinder<T extends RecycleAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.vsNoData, "field 'vsNoData'");
    target.vsNoData = finder.castView(view, R.id.vsNoData, "field 'vsNoData'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    // This view is required even though no field holds it: a layout without tvBuyVIP fails here
    // with a message that names the method.
    view = finder.findRequiredView(source, R.id.tvBuyVIP, "method 'toBuyVIP'");
    unbinder.tvBuyVIPView = view;
    // The debounced listener filters rapid repeated taps before forwarding a click to toBuyVIP().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBuyVIP();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RecycleAccountActivity> implements Unbinder {
    private T target;

    View tvBuyVIPView;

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
      target.recycler = null;
      target.vsNoData = null;
      target.etSearch = null;
      // For tvBuyVIP only the listener is removed, since the activity has no field for that view
      // to null.
      tvBuyVIPView.setOnClickListener(null);
    }
  }
}
