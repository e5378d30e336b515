/*
 * Wires RegisterUserNameActivity's views into its fields and routes taps on four of them to
 * onViewClicked. bind looks up each id as required and casts it into the target field. For each
 * clickable view it records the view on InnerUnbinder before attaching a debounced listener.
 * unbind may run only once after bind: it removes the listeners and nulls every bound field, and a
 * second call throws.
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

// Binder in the form ButterKnife 8.0.1 generates (the build runs no annotation processor).
public class RegisterUserNameActivity$$ViewBinder<T extends RegisterUserNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be stored on it as soon as that view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the inflated layout, and its message
    // names the field from the description string. A layout lacking any of these ids therefore
    // fails at bind time.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.etUsername, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.ivCanSeePwd, "field 'ivCanSeePwd' and method 'onViewClicked'");
    target.ivCanSeePwd = finder.castView(view, R.id.ivCanSeePwd, "field 'ivCanSeePwd'");
    // The view itself is kept because unbind nulls the target fields but still needs the views to
    // clear their listeners.
    unbinder.canSeePwdView = view;
    // DebouncingOnClickListener ignores further taps until the main thread's next loop, so a quick
    // double tap produces a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share onViewClicked, which must tell them apart by the view passed in.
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
    view = finder.findRequiredView(source, R.id.tvMobileRegister, "field 'tvMobileRegister' and method 'onViewClicked'");
    target.tvMobileRegister = finder.castView(view, R.id.tvMobileRegister, "field 'tvMobileRegister'");
    unbinder.mobileRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; no click handler is attached to it here.
    view = finder.findRequiredView(source, R.id.cbProtocol, "field 'cbProtocol'");
    target.cbProtocol = finder.castView(view, R.id.cbProtocol, "field 'cbProtocol'");
    return unbinder;
  }

  /**
   * A hook that a binder for a subclass can override to return a wider unbinder that also clears
   * its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegisterUserNameActivity> implements Unbinder {
    private T target;

    View canSeePwdView;

    View protocolView;

    View registerView;

    View mobileRegisterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared at the end of unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleBar = null;
      target.etUsername = null;
      target.etPwd = null;
      // Each listener captures target, so removing it drops the view's reference to the activity
      // before the fields are nulled.
      canSeePwdView.setOnClickListener(null);
      target.ivCanSeePwd = null;
      protocolView.setOnClickListener(null);
      target.tvProtocol = null;
      registerView.setOnClickListener(null);
      target.btnRegister = null;
      mobileRegisterView.setOnClickListener(null);
      target.tvMobileRegister = null;
      target.cbProtocol = null;
    }
  }
}
