/*
 * Binds InviteActivity's views and click handlers to a layout, and later undoes that binding. bind
 * looks up each id through the Finder and stores the views in the activity's fields. It attaches
 * debounced click listeners that call receive, toInvite, back, toTurnTable and toInviteList. Each
 * view that gets a listener is also kept on the returned InnerUnbinder, so unbind can detach the
 * listeners and null the fields in one call.
 */
package com.eltavel.yxhz.module.main;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as it is
    // bound. A subclass can override createUnbinder to supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field if the id is absent from source.
    // castView converts the view to the field's declared type, so a missing id or a view of
    // another type stops binding here.
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.nsvBody = finder.castView(finder.findRequiredView(source, R.id.nsvBody, "field 'nsvBody'"), R.id.nsvBody, "field 'nsvBody'");
    target.tvTitle = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    // One lookup serves both the field and the click handler, and the same reference is saved for
    // unbinding.
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore' and method 'receive'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    unbinder.scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receive();
      }
    });
    target.tvInviteCount = finder.castView(finder.findRequiredView(source, R.id.tvInviteCount, "field 'tvInviteCount'"), R.id.tvInviteCount, "field 'tvInviteCount'");
    view = finder.findRequiredView(source, R.id.ivInvite, "field 'ivInvite' and method 'toInvite'");
    target.ivInvite = finder.castView(view, R.id.ivInvite, "field 'ivInvite'");
    unbinder.inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvite();
      }
    });
    // ivBack, panelToTurnTable and panelToInviteList have no field on the activity. Their views
    // are kept only so their listeners can be cleared.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.panelToTurnTable, "method 'toTurnTable'");
    unbinder.turnTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTurnTable();
      }
    });
    view = finder.findRequiredView(source, R.id.panelToInviteList, "method 'toInviteList'");
    unbinder.inviteListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInviteList();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Simplified {@code protected} wrapper for the unbinding logic.
   */
  protected static class InnerUnbinder<T extends InviteActivity> implements Unbinder {
    private T target;

    View scoreView;

    View inviteView;

    View backView;

    View turnTableView;

    View inviteListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind set and removes every listener it attached. It relies on the
     * saved views being non-null, as they are after bind.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.nsvBody = null;
      target.tvTitle = null;
      scoreView.setOnClickListener(null);
      target.tvScore = null;
      target.tvInviteCount = null;
      inviteView.setOnClickListener(null);
      target.ivInvite = null;
      backView.setOnClickListener(null);
      turnTableView.setOnClickListener(null);
      inviteListView.setOnClickListener(null);
    }
  }
}
