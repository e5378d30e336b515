/*
 * Wires RegisterMobileActivity's layout to its fields and click handlers, and later undoes that
 * wiring. bind() looks up each required view in source and casts it into the activity field. For
 * tvSendCode, ivCanSeePwd, tvProtocol, btnRegister and tvUsernameRegister it also attaches a
 * debounced listener that forwards every click to onViewClicked. Those five views are kept in the
 * InnerUnbinder that bind() returns, which unbind() uses to detach the listeners before nulling
 * the fields. The fields are usable only after bind() returns, and each unbinder can be used once.
 */
package com.eltavel.yxhz.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class RegisterMobileActivity$$ViewBinder<T extends RegisterMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id or a view of the wrong type makes findRequiredView or castView fail with an
    // error naming the description string, here "field 'titleBar'".
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = finder.castView(view, R.id.tvSendCode, "field 'tvSendCode'");
    // The same view object is both stored in the field and kept here, so unbind() can still remove
    // its listener after the field is cleared.
    unbinder.sendCodeView = view;
    // The debouncing listener drops repeat clicks until it re-enables itself on the main thread;
    // onViewClicked then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.ivCanSeePwd, "field 'ivCanSeePwd' and method 'onViewClicked'");
    target.ivCanSeePwd = finder.castView(view, R.id.ivCanSeePwd, "field 'ivCanSeePwd'");
    unbinder.canSeePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = finder.castView(view, R.id.tvProtocol, "field 'tvProtocol'");
    unbinder.protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUsernameRegister, "field 'tvUsernameRegister' and method 'onViewClicked'");
    target.tvUsernameRegister = finder.castView(view, R.id.tvUsernameRegister, "field 'tvUsernameRegister'");
    unbinder.usernameRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cbProtocol gets no listener here; the activity adds its own checked-change listener in
    // initView.
    view = finder.findRequiredView(source, R.id.cbProtocol, "field 'cbProtocol'");
    target.cbProtocol = finder.castView(view, R.id.cbProtocol, "field 'cbProtocol'");
    return unbinder;
  }

  /**
   * Override point for a subclass that needs an InnerUnbinder which clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the five clickable views between bind() and unbind().
   */
  protected static class InnerUnbinder<T extends RegisterMobileActivity> implements Unbinder {
    private T target;

    View sendCodeView;

    View canSeePwdView;

    View protocolView;

    View registerView;

    View usernameRegisterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Follows the same order as bind(), removing each listener before nulling its field; the
     * activity's own checked-change listener on cbProtocol is not removed here.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.etPhone = null;
      target.etCode = null;
      sendCodeView.setOnClickListener(null);
      target.tvSendCode = null;
      target.etPwd = null;
      canSeePwdView.setOnClickListener(null);
      target.ivCanSeePwd = null;
      protocolView.setOnClickListener(null);
      target.tvProtocol = null;
      registerView.setOnClickListener(null);
      target.btnRegister = null;
      usernameRegisterView.setOnClickListener(null);
      target.tvUsernameRegister = null;
      target.cbProtocol = null;
    }
  }
}
