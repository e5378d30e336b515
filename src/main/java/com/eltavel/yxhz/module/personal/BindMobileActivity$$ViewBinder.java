/*
 * Binds a BindMobileActivity's title bar, two inputs, send-code text and confirm button by id from
 * the given source. The send-code view is hooked to checkMobile and the confirm button to the
 * no-argument bind, each through a debouncing listener. The InnerUnbinder stores both clickable
 * views so unbind can detach their listeners before clearing the fields. It refuses a second
 * unbind.
 */
package com.eltavel.yxhz.module.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class BindMobileActivity$$ViewBinder<T extends BindMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.etMobile = finder.castView(finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'"), R.id.etMobile, "field 'etMobile'");
    target.etCode = finder.castView(finder.findRequiredView(source, R.id.etCode, "field 'etCode'"), R.id.etCode, "field 'etCode'");
    View view;
    view = finder.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'checkMobile'");
    target.tvSendCode = finder.castView(view, R.id.tvSendCode, "field 'tvSendCode'");
    unbinder.tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMobile();
      }
    });
    // Reusing the same local for the second clickable view is harmless because the first has
    // already been saved on the unbinder.
    view = finder.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'bind'");
    target.btnSure = finder.castView(view, R.id.btnSure, "field 'btnSure'");
    unbinder.btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the no-argument bind that validates input, not the bind(BaseResult) presenter
        // callback.
        target.bind();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BindMobileActivity> implements Unbinder {
    private T target;

    View tvSendCodeView;
    View btnSureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first successful unbind, so any second call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleBar = null;
      target.etMobile = null;
      target.etCode = null;

      // Each anonymous listener holds the activity, so listeners are removed from the stored views
      // rather than only clearing the fields.
      tvSendCodeView.setOnClickListener(null);
      target.tvSendCode = null;
      btnSureView.setOnClickListener(null);
      target.btnSure = null;
    }
  }
}
