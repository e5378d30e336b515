/*
 * Binds RobPackActivity's annotated fields and its two click handlers to views found in a source,
 * and returns an unbinder that undoes it. `bind` looks up each required view through the Finder
 * and casts it when the field type needs it. It keeps the two clickable views in the unbinder, so
 * unbinding can detach their listeners even after the target's fields are cleared. Unbinding works
 * only once.
 */
package com.eltavel.yxhz.module.redpack;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class RobPackActivity$$ViewBinder<T extends RobPackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.layoutTip = finder.findRequiredView(source, R.id.layoutTip, "field 'layoutTip'");
    View view;
    // One view serves both the `tvTip` field and the `toInvite` handler, so it is looked up a
    // single time and reused for the cast and the listener.
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip' and method 'toInvite'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    // Kept by the unbinder because `unbind` clears `target.tvTip` and still needs this view to
    // remove its listener.
    unbinder.tvTipView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling `doClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvite();
      }
    });
    target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    target.recyclerToday = finder.castView(finder.findRequiredView(source, R.id.recyclerToday, "field 'recyclerToday'"), R.id.recyclerToday, "field 'recyclerToday'");
    target.recyclerPre = finder.castView(finder.findRequiredView(source, R.id.recyclerPre, "field 'recyclerPre'"), R.id.recyclerPre, "field 'recyclerPre'");
    // `ivClose` has no field, only a handler, so the unbinder holds the only reference to it.
    view = finder.findRequiredView(source, R.id.ivClose, "method 'closeTip'");
    unbinder.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeTip();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this hook to supply their own `InnerUnbinder`.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RobPackActivity> implements Unbinder {
    View tvTipView;
    View ivCloseView;
    /**
     * Set to null after the first `unbind`, which marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here instead of dereferencing a cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the unbinder's own view references, because the target's
     * fields are nulled here.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.layoutTip = null;
      tvTipView.setOnClickListener(null);
      target.tvTip = null;
      target.refresh = null;
      target.recyclerToday = null;
      target.recyclerPre = null;
      ivCloseView.setOnClickListener(null);
    }
  }
}
