/*
 * Wires the views of a PwdEditActivity layout into its fields and makes the edit button call
 * edit(), returning an unbinder that undoes both. bind looks up each required view in source and
 * casts it into the matching target field. It also keeps the button view in the unbinder, so its
 * click listener can be removed later. unbind can run only once, because the first call clears the
 * stored target.
 */
package com.eltavel.yxhz.module.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class PwdEditActivity$$ViewBinder<T extends PwdEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.etPwdOld, "field 'etPwdOld'");
    target.etPwdOld = finder.castView(view, R.id.etPwdOld, "field 'etPwdOld'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.etPwdRe, "field 'etPwdRe'");
    target.etPwdRe = finder.castView(view, R.id.etPwdRe, "field 'etPwdRe'");
    // This description appears only in the error raised when the view is absent, and it names both
    // uses of btnEdit.
    view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'edit'");
    target.btnEdit = finder.castView(view, R.id.btnEdit, "field 'btnEdit'");
    unbinder.btnEditView = view;
    // The debouncing listener filters rapid repeated taps before it forwards a click to
    // target.edit().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PwdEditActivity> implements Unbinder {
    private T target;

    View btnEditView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a repeated call fails here instead of clearing the
      // fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleBar = null;
      target.etPwdOld = null;
      target.etPwd = null;
      target.etPwdRe = null;
      // The listener is removed through the saved view because target.btnEdit is nulled on the
      // next line.
      btnEditView.setOnClickListener(null);
      target.btnEdit = null;
    }
  }
}
