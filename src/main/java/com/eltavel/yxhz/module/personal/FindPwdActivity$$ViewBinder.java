/*
 * Wires FindPwdActivity's views and click handling. bind looks up each required view in source and
 * casts it into the matching activity field. For the four clickable views it also attaches a
 * listener that forwards to target.onViewClicked. The returned InnerUnbinder keeps those four
 * views so that unbind can detach their listeners and null the activity's fields; it may be called
 * only once, after bind.
 */
package com.eltavel.yxhz.module.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as soon as that view is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'"), R.id.etPhone, "field 'etPhone'");
    target.etCode = finder.castView(finder.findRequiredView(source, R.id.etCode, "field 'etCode'"), R.id.etCode, "field 'etCode'");
    // One lookup serves both the field and the click handler, so the same View object is cast into
    // the field, remembered on the unbinder and given the listener.
    view = finder.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = finder.castView(view, R.id.tvSendCode, "field 'tvSendCode'");
    unbinder.tvSendCodeView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd = finder.castView(finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'"), R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.ivCanSeePwd, "field 'ivCanSeePwd' and method 'onViewClicked'");
    target.ivCanSeePwd = finder.castView(view, R.id.ivCanSeePwd, "field 'ivCanSeePwd'");
    unbinder.ivCanSeePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
    unbinder.btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvToService has no field in the activity, so it is kept only on the unbinder, where unbind
    // can remove its listener.
    view = finder.findRequiredView(source, R.id.tvToService, "method 'onViewClicked'");
    unbinder.tvToServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the activity and the clickable views found during bind; target is set to null once
   * unbinding finishes.
   */
  protected static class InnerUnbinder<T extends FindPwdActivity> implements Unbinder {
    private T target;

    View tvSendCodeView;

    View ivCanSeePwdView;

    View btnRegisterView;

    View tvToServiceView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here because the first call cleared the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views rather than the target fields, because
     * tvToService has no field to reach it by.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.etPhone = null;
      target.etCode = null;
      tvSendCodeView.setOnClickListener(null);
      target.tvSendCode = null;
      target.etPwd = null;
      ivCanSeePwdView.setOnClickListener(null);
      target.ivCanSeePwd = null;
      btnRegisterView.setOnClickListener(null);
      target.btnRegister = null;
      tvToServiceView.setOnClickListener(null);
    }
  }
}
