/*
 * Connects a ChangePwdActivity to its layout views. bind looks up each required view in the
 * source, casts it into the matching field, and attaches debouncing click listeners to the submit
 * button and the back icon, both forwarding to onViewClicked. The returned InnerUnbinder keeps
 * those two views so that unbind can detach their listeners and clear the fields. It works only
 * once, because a second unbind throws.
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

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each view that gets a listener can be stored on
    // it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.etPwdOld = finder.castView(finder.findRequiredView(source, R.id.etPwdOld, "field 'etPwdOld'"), R.id.etPwdOld, "field 'etPwdOld'");
    target.etPwd = finder.castView(finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'"), R.id.etPwd, "field 'etPwd'");
    target.etPwdRe = finder.castView(finder.findRequiredView(source, R.id.etPwdRe, "field 'etPwdRe'"), R.id.etPwdRe, "field 'etPwdRe'");
    // A single lookup serves both the field and the click handler, and that same view is stored
    // for unbinding.
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
    unbinder.btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field on the activity, so the unbinder is the only place that keeps it
    // for clearing its listener later.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChangePwdActivity> implements Unbinder {
    private T target;

    View btnRegisterView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so a repeated call fails here instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.etPwdOld = null;
      target.etPwd = null;
      target.etPwdRe = null;
      // Listeners are removed through the views stored in bind, because the back icon cannot be
      // reached through the activity.
      btnRegisterView.setOnClickListener(null);
      target.btnRegister = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
