/*
 * Connects ChangeMobileActivity to its layout. bind finds each required view by id and casts it
 * into the target's fields. tvSendCode and btnSure also get debouncing click listeners that both
 * call onViewClicked. Those two views are kept on the InnerUnbinder, whose unbind clears the
 * fields and removes the listeners once and throws if it is called again.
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

// Generated code from Butter Knife. Do not modify!
public class ChangeMobileActivity$$ViewBinder<T extends com.eltavel.yxhz.module.personal.ChangeMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    // This view is both stored in a field and given a click handler, so the description names both
    // for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = finder.castView(view, R.id.tvSendCode, "field 'tvSendCode'");
    // The raw view is kept on the unbinder so unbind can remove its listener without going through
    // the target's field.
    unbinder.sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = finder.castView(view, R.id.btnSure, "field 'btnSure'");
    unbinder.btnSureView = view;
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

  protected static class InnerUnbinder<T extends com.eltavel.yxhz.module.personal.ChangeMobileActivity> implements Unbinder {
    private T target;

    View sendCodeView;

    View btnSureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleBar = null;
      target.etMobile = null;
      target.etCode = null;
      sendCodeView.setOnClickListener(null);
      target.tvSendCode = null;
      btnSureView.setOnClickListener(null);
      target.btnSure = null;
    }
  }
}
