/*
 * Binds RebateApplyDetailActivity's thirteen display fields and its tvBack click handler once the
 * layout is inflated, and returns an unbinder that undoes both. Each field is fetched as a
 * required view and cast to its declared type, and tvBack gets a debouncing listener that calls
 * back(). InnerUnbinder keeps tvBack so its listener can be removed, and it may be unbound only
 * once.
 */
package com.eltavel.yxhz.module.rebate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class RebateApplyDetailActivity$$ViewBinder<T extends RebateApplyDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so tvBack can be stored on it right after it is looked up.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the layout and names the field from the
    // quoted text; castView converts the view to the field's type.
    target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    // The id tvName fills the field tvGameName.
    target.tvGameName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvGameName'"), R.id.tvName, "field 'tvGameName'");
    target.tvUsername = finder.castView((View) finder.findRequiredView(source, R.id.tvUsername, "field 'tvUsername'"), R.id.tvUsername, "field 'tvUsername'");
    target.tvSmallUsername = finder.castView((View) finder.findRequiredView(source, R.id.tvSmallUsername, "field 'tvSmallUsername'"), R.id.tvSmallUsername, "field 'tvSmallUsername'");
    target.tvTotal = finder.castView((View) finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'"), R.id.tvTotal, "field 'tvTotal'");
    target.tvRebate = finder.castView((View) finder.findRequiredView(source, R.id.tvRebate, "field 'tvRebate'"), R.id.tvRebate, "field 'tvRebate'");
    target.tvDate = finder.castView((View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
    target.tvServerName = finder.castView((View) finder.findRequiredView(source, R.id.tvServerName, "field 'tvServerName'"), R.id.tvServerName, "field 'tvServerName'");
    target.tvRoleName = finder.castView((View) finder.findRequiredView(source, R.id.tvRoleName, "field 'tvRoleName'"), R.id.tvRoleName, "field 'tvRoleName'");
    target.tvApplyDate = finder.castView((View) finder.findRequiredView(source, R.id.tvApplyDate, "field 'tvApplyDate'"), R.id.tvApplyDate, "field 'tvApplyDate'");
    target.tvRemark = finder.castView((View) finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'"), R.id.tvRemark, "field 'tvRemark'");
    target.tvRebateMark = finder.castView((View) finder.findRequiredView(source, R.id.tvRebateMark, "field 'tvRebateMark'"), R.id.tvRebateMark, "field 'tvRebateMark'");
    target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'");
    view = (View) finder.findRequiredView(source, R.id.tvBack, "method 'back'");
    unbinder.tvBack = view;
    // Debouncing drops taps that arrive before the listener's posted re-enable runs, so a double
    // tap calls back() once.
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

  /**
   * Stores the target until unbind, plus tvBack, which is the only view given a listener here.
   */
  protected static class InnerUnbinder<T extends RebateApplyDetailActivity> implements Unbinder {
    private T target;

    View tvBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field on the activity and detaches tvBack's listener so taps no longer
     * reach it.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.tvGameName = null;
      target.tvUsername = null;
      target.tvSmallUsername = null;
      target.tvTotal = null;
      target.tvRebate = null;
      target.tvDate = null;
      target.tvServerName = null;
      target.tvRoleName = null;
      target.tvApplyDate = null;
      target.tvRemark = null;
      target.tvRebateMark = null;
      target.tvStatus = null;
      tvBack.setOnClickListener(null);
    }
  }
}
