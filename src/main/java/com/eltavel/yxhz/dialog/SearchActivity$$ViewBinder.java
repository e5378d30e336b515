/*
 * Connects SearchActivity to its layout with ButterKnife. bind looks up each required view by id
 * and stores the three field views on the activity. It attaches debounced click listeners that
 * call deleteHistory, back and search. The returned InnerUnbinder keeps the views that got
 * listeners so unbind can detach them later.
 */
package com.eltavel.yxhz.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etSearchContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etSearchContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    // The tvDelete view is both a field and a click target, so its lookup message names both, and
    // the same view is cast into the field and also kept for unbinding.
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'deleteHistory'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.ivBack, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSearch, "method 'search'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target only until unbind, so a second call can be caught, and keeps the clicked
   * views because the activity has no fields for ivBack and btnSearch.
   */
  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    View deleteView;

    View backView;

    View searchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etContent = null;
      target.recycler = null;
      deleteView.setOnClickListener(null);
      target.tvDelete = null;
      backView.setOnClickListener(null);
      searchView.setOnClickListener(null);
    }
  }
}
