/*
 * Binds InviteFragment's five view fields and three click handlers to views found in a source, and
 * returns an unbinder that reverses this. Views that carry a handler are found once, assigned to a
 * field where one exists, and stored in the unbinder so their listeners can be removed later. The
 * unbinder clears fields and listeners once; a second `unbind` throws.
 */
package com.eltavel.yxhz.module.task;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;

public class InviteFragment$$ViewBinder<T extends InviteFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.nsvBody = finder.castView(finder.findRequiredView(source, R.id.nsvBody, "field 'nsvBody'"), R.id.nsvBody, "field 'nsvBody'");
    // The field is a plain View, so no cast is needed. The field name `tvTitle` maps to the id
    // `tvTitleInvite`.
    target.tvTitle = finder.findRequiredView(source, R.id.tvTitleInvite, "field 'tvTitle'");
    target.tvScore = finder.castView(finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
    target.tvInviteCount = finder.castView(finder.findRequiredView(source, R.id.tvInviteCount, "field 'tvInviteCount'"), R.id.tvInviteCount, "field 'tvInviteCount'");
    View view;
    // This single lookup feeds both the `ivInvite` field and the `toInvite` handler.
    view = finder.findRequiredView(source, R.id.ivInvite, "field 'ivInvite' and method 'toInvite'");
    target.ivInvite = finder.castView(view, R.id.ivInvite, "field 'ivInvite'");
    // Stored so `unbind` can remove the listener after `target.ivInvite` is nulled.
    unbinder.ivInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvite();
      }
    });
    // Both panels bind only handlers, so the unbinder holds their only references.
    view = finder.findRequiredView(source, R.id.panelToTurnTable, "method 'toTurnTable'");
    unbinder.panelToTurnTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTurnTable();
      }
    });
    view = finder.findRequiredView(source, R.id.panelToInviteList, "method 'toInviteList'");
    unbinder.panelToInviteListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInviteList();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this hook to supply their own `InnerUnbinder`.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InviteFragment> implements Unbinder {
    View ivInviteView;
    View panelToTurnTableView;
    View panelToInviteListView;
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling `target` after the first call makes any repeat call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listener removal uses the unbinder's stored views, since the matching target fields are
     * cleared alongside.
     */
    protected void unbind(T target) {
      target.nsvBody = null;
      target.tvTitle = null;
      target.tvScore = null;
      target.tvInviteCount = null;
      ivInviteView.setOnClickListener(null);
      target.ivInvite = null;
      panelToTurnTableView.setOnClickListener(null);
      panelToInviteListView.setOnClickListener(null);
    }
  }
}
