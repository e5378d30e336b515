/*
 * Connects PersonalInfoActivity's view fields and click handlers to its layout. bind finds each
 * required view by id, stores it in the matching activity field, and gives each clickable view a
 * DebouncingOnClickListener. The head image calls headClick, while the six profile items and the
 * logout button all call onViewClicked with the clicked view, so the activity tells them apart by
 * id. Each clickable view is also kept in the InnerUnbinder so unbind can remove its listener and
 * clear the activity fields.
 */
package com.eltavel.yxhz.module.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;

public class PersonalInfoActivity$$ViewBinder<T extends com.eltavel.yxhz.module.personal.PersonalInfoActivity> implements ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can capture it and call back into the
   * activity.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    // view is reused for every clickable lookup, and each time it is copied into its own
    // InnerUnbinder field before being overwritten.
    View view;
    target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.civHead, "field 'civHead' and method 'headClick'");
    target.civHead = finder.castView(view, R.id.civHead, "field 'civHead'");
    viewBinding.civHeadView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.headClick();
      }
    });
    view = finder.findRequiredView(source, R.id.itemNickname, "field 'itemNickname' and method 'onViewClicked'");
    target.itemNickname = finder.castView(view, R.id.itemNickname, "field 'itemNickname'");
    viewBinding.itemNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemGender, "field 'itemGender' and method 'onViewClicked'");
    target.itemGender = finder.castView(view, R.id.itemGender, "field 'itemGender'");
    viewBinding.itemGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemBindPhone, "field 'itemBindPhone' and method 'onViewClicked'");
    target.itemBindPhone = finder.castView(view, R.id.itemBindPhone, "field 'itemBindPhone'");
    viewBinding.itemBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemAuthRealName, "field 'itemAuthRealName' and method 'onViewClicked'");
    target.itemAuthRealName = finder.castView(view, R.id.itemAuthRealName, "field 'itemAuthRealName'");
    viewBinding.itemAuthRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemChangePwd, "field 'itemChangePwd' and method 'onViewClicked'");
    target.itemChangePwd = finder.castView(view, R.id.itemChangePwd, "field 'itemChangePwd'");
    viewBinding.itemChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemQQ, "field 'itemQQ' and method 'onViewClicked'");
    target.itemQQ = finder.castView(view, R.id.itemQQ, "field 'itemQQ'");
    viewBinding.itemQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccount = finder.castView((View) finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'"), R.id.tvAccount, "field 'tvAccount'");
    // The logout button has no activity field; it is looked up only to attach its click listener,
    // and its view is kept solely so unbind can detach that listener.
    view = finder.findRequiredView(source, R.id.btnLogout, "method 'onViewClicked'");
    viewBinding.btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.eltavel.yxhz.module.personal.PersonalInfoActivity> implements Unbinder {
    /**
     * The activity being bound; it is set to null after the first unbind so a second call is
     * rejected.
     */
    private T target;

    /**
     * These views are kept so unbind can remove their click listeners, including the logout
     * button's, which has no activity field to reach it through.
     */
    View civHeadView;

    View itemNicknameView;

    View itemGenderView;

    View itemBindPhoneView;

    View itemAuthRealNameView;

    View itemChangePwdView;

    View itemQQView;

    View btnLogoutView;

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
     * Each view's click listener is removed next to clearing its field, since those listeners hold
     * the activity and would otherwise keep reaching it from the views.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      civHeadView.setOnClickListener(null);
      target.civHead = null;
      itemNicknameView.setOnClickListener(null);
      target.itemNickname = null;
      itemGenderView.setOnClickListener(null);
      target.itemGender = null;
      itemBindPhoneView.setOnClickListener(null);
      target.itemBindPhone = null;
      itemAuthRealNameView.setOnClickListener(null);
      target.itemAuthRealName = null;
      itemChangePwdView.setOnClickListener(null);
      target.itemChangePwd = null;
      itemQQView.setOnClickListener(null);
      target.itemQQ = null;
      target.tvAccount = null;
      btnLogoutView.setOnClickListener(null);
    }
  }
}
