/*
 * Binds SellAccountActivity's ten view fields and routes clicks on the game row, the account row
 * and the sell button to the single handler itemClick, then returns an unbinder that reverses
 * this. The unbinder holds the three clicked views so it can detach their listeners, and it nulls
 * every field it set. Every lookup is required, so bind fails on the first id the layout lacks.
 */
package com.eltavel.yxhz.module.deal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class SellAccountActivity$$ViewBinder<T extends SellAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any wiring so that each clicked view can be recorded on it as
    // soon as its listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    // The recyclerImage field is looked up by the id recycler; the field name and the id differ.
    target.recyclerImage = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recyclerImage'"), R.id.recycler, "field 'recyclerImage'");
    View view;
    // This view is both stored in a field and given a listener, so one lookup serves both uses and
    // the description names both.
    view = finder.findRequiredView(source, R.id.itemSelectGame, "field 'itemSelectGame' and method 'itemClick'");
    target.itemSelectGame = finder.castView(view, R.id.itemSelectGame, "field 'itemSelectGame'");
    unbinder.itemSelectGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view, and itemClick tells them apart by its id.
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemSelectAccount, "field 'itemSelectAccount' and method 'itemClick'");
    target.itemSelectAccount = finder.castView(view, R.id.itemSelectAccount, "field 'itemSelectAccount'");
    unbinder.itemSelectAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.etServer = finder.castView(finder.findRequiredView(source, R.id.etServer, "field 'etServer'"), R.id.etServer, "field 'etServer'");
    target.etPrice = finder.castView(finder.findRequiredView(source, R.id.etPrice, "field 'etPrice'"), R.id.etPrice, "field 'etPrice'");
    target.etCoin = finder.castView(finder.findRequiredView(source, R.id.etCoin, "field 'etCoin'"), R.id.etCoin, "field 'etCoin'");
    target.etTitle = finder.castView(finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'"), R.id.etTitle, "field 'etTitle'");
    target.etPwd = finder.castView(finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'"), R.id.etPwd, "field 'etPwd'");
    target.etDesc = finder.castView(finder.findRequiredView(source, R.id.etDesc, "field 'etDesc'"), R.id.etDesc, "field 'etDesc'");
    // btnSell has no field; its view is kept only on the unbinder so its listener can be removed
    // later.
    view = finder.findRequiredView(source, R.id.btnSell, "method 'itemClick'");
    unbinder.btnSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SellAccountActivity> implements Unbinder {
    private T target;

    View itemSelectGameView;

    View itemSelectAccountView;

    View btnSellView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so calling unbind again throws instead of
      // repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleBar = null;
      target.recyclerImage = null;
      target.itemSelectGame = null;
      target.itemSelectAccount = null;
      target.etServer = null;
      target.etPrice = null;
      target.etCoin = null;
      target.etTitle = null;
      target.etPwd = null;
      target.etDesc = null;

      // Removing the listeners drops the anonymous listeners' references to target, which would
      // otherwise keep the activity reachable from these views.
      itemSelectGameView.setOnClickListener(null);

      itemSelectAccountView.setOnClickListener(null);

      btnSellView.setOnClickListener(null);
    }
  }
}
