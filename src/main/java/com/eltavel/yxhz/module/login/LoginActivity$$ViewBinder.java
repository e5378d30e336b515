/*
 * Wires LoginActivity's layout to its fields and click handlers, and later undoes that wiring.
 * bind() looks up each required view in source, casts it into the matching field of target, and
 * attaches a debounced click listener that forwards to wxLogin, aliLogin or onViewClicked. Each
 * view that gets a listener is also kept in an InnerUnbinder, so unbind() can detach the listeners
 * and null the fields in one step. The activity's bound fields are usable only after bind()
 * returns, and each returned unbinder can be used once.
 */
package com.eltavel.yxhz.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // and castView fails the same way when the view's type does not match the field, so a layout
    // change shows up here rather than as a later null.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.etAccount, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.etAccount, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.ivShowPwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = finder.castView(view, R.id.ivShowPwd, "field 'ivShowPwd'");
    // The view is kept so unbind() can remove its listener; ivWXLogin, ivAliLogin, tvForgetPwd,
    // btnLogin and tvRegister below have no field and are reachable only through these references.
    unbinder.ivShowPwdView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivWXLogin, "method 'wxLogin'");
    unbinder.wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.ivAliLogin, "method 'aliLogin'");
    unbinder.aliLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aliLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tvForgetPwd, "method 'onViewClicked'");
    unbinder.forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    unbinder.btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRegister, "method 'onViewClicked'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and each view that has a listener between bind() and unbind().
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View ivShowPwdView;

    View wxLoginView;

    View aliLoginView;

    View forgetPwdView;

    View btnLoginView;

    View registerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks this unbinder as spent, so a second unbind() throws instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the stored views because the activity keeps no field for most
     * of them; afterwards all of the activity's bound fields are null.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.etAccount = null;
      target.etPwd = null;
      ivShowPwdView.setOnClickListener(null);
      target.ivShowPwd = null;
      wxLoginView.setOnClickListener(null);
      aliLoginView.setOnClickListener(null);
      forgetPwdView.setOnClickListener(null);
      btnLoginView.setOnClickListener(null);
      registerView.setOnClickListener(null);
    }
  }
}
