/*
 * Connects a ServiceActivity to its layout. bind looks up each required view in source by id,
 * casts it and stores it in the matching field of the target. It also wires the tvJoin, btnSave
 * and ivBack views to click handlers on the activity. The returned InnerUnbinder keeps those three
 * clickable views so unbind can later remove their listeners and null every field, and the binding
 * can be cleared only once.
 */
package com.eltavel.yxhz.module.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class ServiceActivity$$ViewBinder<T extends ServiceActivity> implements ViewBinder<T> {
  /**
   * The target parameter is final because the anonymous click listeners capture it. Each lookup
   * throws when the id is missing from source or the view has another class, so a layout change
   * must keep these ids and view types.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.cover = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.tvQQGroup = finder.castView(finder.findRequiredView(source, R.id.tvQQGroup, "field 'tvQQGroup'"), R.id.tvQQGroup, "field 'tvQQGroup'");
    view = finder.findRequiredView(source, R.id.tvJoin, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = finder.castView(view, R.id.tvJoin, "field 'tvJoin'");
    // Kept in the unbinder so unbind can remove this listener without going through the target's
    // field.
    unbinder.view2131231381 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQRCode = finder.castView(finder.findRequiredView(source, R.id.ivQRCode, "field 'ivQRCode'"), R.id.ivQRCode, "field 'ivQRCode'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    unbinder.view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorkingDay = finder.castView(finder.findRequiredView(source, R.id.tvWorkingDay, "field 'tvWorkingDay'"), R.id.tvWorkingDay, "field 'tvWorkingDay'");
    target.tvHoliday = finder.castView(finder.findRequiredView(source, R.id.tvHoliday, "field 'tvHoliday'"), R.id.tvHoliday, "field 'tvHoliday'");
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    // ivBack has no field in the activity, so this view is reachable only through the unbinder and
    // serves only the back handler.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'back'");
    unbinder.view2131231009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ServiceActivity> implements Unbinder {
    private T target;

    View view2131231381;

    View view2131230815;

    View view2131231009;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first call finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.cover = null;
      target.titleBar = null;
      target.tvQQGroup = null;
      view2131231381.setOnClickListener(null);
      target.tvJoin = null;
      target.ivQRCode = null;
      view2131230815.setOnClickListener(null);
      target.btnSave = null;
      target.tvWorkingDay = null;
      target.tvHoliday = null;
      target.recycler = null;
      view2131231009.setOnClickListener(null);
    }
  }
}
