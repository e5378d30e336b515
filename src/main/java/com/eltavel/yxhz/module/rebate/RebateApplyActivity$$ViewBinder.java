/*
 * Binds RebateApplyActivity's views and click handlers to the activity's fields once its layout is
 * inflated, and returns an unbinder that later clears them. bind looks up each required view by id
 * and assigns twelve display fields. It then wires six clickable views: five pass the clicked view
 * to itemClick, and tvSubmit calls submit. The returned InnerUnbinder keeps those six views so
 * their listeners can be removed, and each bind may be unbound only once.
 */
package com.eltavel.yxhz.module.rebate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

/**
 * The type bound T lets the same binder serve RebateApplyActivity and any subclass of it.
 */
public class RebateApplyActivity$$ViewBinder<T extends RebateApplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and the quoted text
    // names the field in that error; castView then casts the view to the field's declared type.
    target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.panelRoleName = (View) finder.findRequiredView(source, R.id.panelRoleName, "field 'panelRoleName'");
    target.panelRoleNameEdit = (View) finder.findRequiredView(source, R.id.panelRoleNameEdit, "field 'panelRoleNameEdit'");
    // The layout id tvName fills the field named tvGameName, so the id and the field name differ
    // here.
    target.tvGameName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvGameName'"), R.id.tvName, "field 'tvGameName'");
    target.tvUsername = finder.castView((View) finder.findRequiredView(source, R.id.tvUsername, "field 'tvUsername'"), R.id.tvUsername, "field 'tvUsername'");
    target.tvSmallUsername = finder.castView((View) finder.findRequiredView(source, R.id.tvSmallUsername, "field 'tvSmallUsername'"), R.id.tvSmallUsername, "field 'tvSmallUsername'");
    target.tvTotal = finder.castView((View) finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'"), R.id.tvTotal, "field 'tvTotal'");
    target.tvDate = finder.castView((View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
    target.tvServerName = finder.castView((View) finder.findRequiredView(source, R.id.tvServerName, "field 'tvServerName'"), R.id.tvServerName, "field 'tvServerName'");
    target.tvRoleName = finder.castView((View) finder.findRequiredView(source, R.id.tvRoleName, "field 'tvRoleName'"), R.id.tvRoleName, "field 'tvRoleName'");
    target.etRoleName = finder.castView((View) finder.findRequiredView(source, R.id.etRoleName, "field 'etRoleName'"), R.id.etRoleName, "field 'etRoleName'");
    target.etRemark = finder.castView((View) finder.findRequiredView(source, R.id.etRemark, "field 'etRemark'"), R.id.etRemark, "field 'etRemark'");
    view = (View) finder.findRequiredView(source, R.id.tvEdit, "method 'itemClick'");
    unbinder.tvEdit = view;
    // The debouncing listener drops taps that arrive before its posted re-enable has run on the
    // main thread, so a quick double tap reaches itemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvSure, "method 'itemClick'");
    unbinder.tvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvCancel, "method 'itemClick'");
    unbinder.tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvHelp, "method 'itemClick'");
    unbinder.tvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ivBack, "method 'itemClick'");
    unbinder.ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // tvSubmit calls submit() without the view, unlike the five views above, which share itemClick
    // and branch on the view id.
    view = (View) finder.findRequiredView(source, R.id.tvSubmit, "method 'submit'");
    unbinder.tvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the clickable views, so unbinding can both null the activity's fields and
   * remove the listeners it set.
   */
  protected static class InnerUnbinder<T extends RebateApplyActivity> implements Unbinder {
    private T target;

    View tvEdit;

    View tvSure;

    View tvCancel;

    View tvHelp;

    View ivBack;

    View tvSubmit;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields releases the activity's view references, and removing the listeners stops
     * taps from reaching a target whose bindings are gone.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.panelRoleName = null;
      target.panelRoleNameEdit = null;
      target.tvGameName = null;
      target.tvUsername = null;
      target.tvSmallUsername = null;
      target.tvTotal = null;
      target.tvDate = null;
      target.tvServerName = null;
      target.tvRoleName = null;
      target.etRoleName = null;
      target.etRemark = null;
      tvEdit.setOnClickListener(null);
      tvSure.setOnClickListener(null);
      tvCancel.setOnClickListener(null);
      tvHelp.setOnClickListener(null);
      ivBack.setOnClickListener(null);
      tvSubmit.setOnClickListener(null);
    }
  }
}
