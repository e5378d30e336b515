/*
 * Connects a RealNameActivity to its views. bind casts the title, name and ID inputs and the
 * submit button into the activity's fields, and gives the submit button and the back icon
 * debouncing listeners that call onViewClicked with the clicked view. The returned InnerUnbinder
 * holds those two views so unbind can remove their listeners and clear the fields. It rejects a
 * second call.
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

public class RealNameActivity$$ViewBinder<T extends RealNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder must exist before the lookups so the clickable views can be recorded on it
    // while binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.etName = finder.castView(finder.findRequiredView(source, R.id.etName, "field 'etName'"), R.id.etName, "field 'etName'");
    target.etIDNum = finder.castView(finder.findRequiredView(source, R.id.etIDNum, "field 'etIDNum'"), R.id.etIDNum, "field 'etIDNum'");
    // One lookup feeds both the btnSubmit field and its click listener.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is kept only on the unbinder, since the activity has no field for it.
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

  protected static class InnerUnbinder<T extends RealNameActivity> implements Unbinder {
    private T target;

    View btnSubmitView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so calling again throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.etName = null;
      target.etIDNum = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
