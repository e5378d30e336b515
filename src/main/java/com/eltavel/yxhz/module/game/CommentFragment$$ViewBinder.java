/*
 * Connects CommentFragment's three view fields to its inflated layout and later clears them. bind
 * looks up each required view by id from the given source, casts it to the field's type and
 * returns an InnerUnbinder that holds the target. Calling unbind on that object nulls the same
 * fields, and CommentFragment's null checks on refresh rely on that after its view is gone.
 */
package com.eltavel.yxhz.module.game;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // The recycler field is filled from the recyclerComment id, not from an id named after the
    // field.
    view = finder.findRequiredView(source, R.id.recyclerComment, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recyclerComment, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.vsNoData, "field 'vsNoData'");
    target.vsNoData = finder.castView(view, R.id.vsNoData, "field 'vsNoData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refresh = null;
      target.recycler = null;
      target.vsNoData = null;
    }
  }
}
