/*
 * Binds TurntableActivity's title bar, turntable view, rule text and draw-count text by id. Clicks
 * on btnRecord, ivBack and ivTurntable go to record, back and startTurn through debouncing
 * listeners. InnerUnbinder stores the three clicked views with the target, so unbind can null the
 * four fields and detach every listener it set. Calling unbind twice throws.
 */
package com.eltavel.yxhz.module.task;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.ui.TurntableView;
import com.solvonex.ui.TitleBar;

public class TurntableActivity$$ViewBinder<T extends TurntableActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tvTurntable, "field 'turntable'");
    // The turntable field is bound to the id tvTurntable, so the field name and the view id
    // differ.
    target.turntable = finder.castView(view, R.id.tvTurntable, "field 'turntable'");
    view = finder.findRequiredView(source, R.id.tvRule, "field 'tvRule'");
    target.tvRule = finder.castView(view, R.id.tvRule, "field 'tvRule'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.btnRecord, "method 'record'");
    unbinder.btnRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    view = finder.findRequiredView(source, R.id.ivBack, "method 'back'");
    unbinder.ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ivTurntable, "method 'startTurn'");
    unbinder.ivTurntable = view;
    // Debouncing stops a burst of taps from calling startTurn repeatedly; startTurn's own isTurn
    // check separately blocks taps while a spin is in progress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTurn();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TurntableActivity> implements Unbinder {
    private T target;

    View btnRecord;

    View ivBack;

    View ivTurntable;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check turns a repeated unbind into an IllegalStateException rather than a second
      // pass over cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleBar = null;
      target.turntable = null;
      target.tvRule = null;
      target.tvTime = null;

      // The click views are held by the unbinder, not by the activity, so their listeners can
      // still be removed here after the fields are nulled.
      btnRecord.setOnClickListener(null);

      ivBack.setOnClickListener(null);

      ivTurntable.setOnClickListener(null);
    }
  }
}
