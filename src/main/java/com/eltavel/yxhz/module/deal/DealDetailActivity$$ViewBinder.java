/*
 * Wires a deal-detail screen's views and click handlers to a DealDetailActivity and removes them
 * again. bind looks up each required view by resource id in the source, casts it to the target
 * field's type and stores it. For the four clickable views it also installs a debouncing listener
 * that forwards to the activity's handler method. The returned InnerUnbinder keeps those four
 * views so unbind can later detach their listeners and null every bound field. unbind works once;
 * a second call throws.
 */
package com.eltavel.yxhz.module.deal;

import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class DealDetailActivity$$ViewBinder<T extends DealDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the description string, when the id is absent from the
    // layout, so every view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.nsvBody, "field 'nsvBody'");
    target.nsvBody = finder.castView(view, R.id.nsvBody, "field 'nsvBody'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvGameName, "field 'tvGameName'");
    target.tvGameName = finder.castView(view, R.id.tvGameName, "field 'tvGameName'");
    view = finder.findRequiredView(source, R.id.tvGameInfo, "field 'tvGameInfo'");
    target.tvGameInfo = finder.castView(view, R.id.tvGameInfo, "field 'tvGameInfo'");
    view = finder.findRequiredView(source, R.id.ivIos, "field 'ivIos'");
    target.ivIos = finder.castView(view, R.id.ivIos, "field 'ivIos'");
    view = finder.findRequiredView(source, R.id.ivAndroid, "field 'ivAndroid'");
    target.ivAndroid = finder.castView(view, R.id.ivAndroid, "field 'ivAndroid'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvServerName, "field 'tvServerName'");
    target.tvServerName = finder.castView(view, R.id.tvServerName, "field 'tvServerName'");
    view = finder.findRequiredView(source, R.id.tvSmallName, "field 'tvSmallName'");
    target.tvSmallName = finder.castView(view, R.id.tvSmallName, "field 'tvSmallName'");
    view = finder.findRequiredView(source, R.id.tvAccountInfo, "field 'tvAccountInfo'");
    target.tvAccountInfo = finder.castView(view, R.id.tvAccountInfo, "field 'tvAccountInfo'");
    view = finder.findRequiredView(source, R.id.tvAudit, "field 'tvAudit'");
    target.tvAudit = finder.castView(view, R.id.tvAudit, "field 'tvAudit'");
    view = finder.findRequiredView(source, R.id.tvAuditNote, "field 'tvAuditNote'");
    target.tvAuditNote = finder.castView(view, R.id.tvAuditNote, "field 'tvAuditNote'");
    view = finder.findRequiredView(source, R.id.tvDealTitle, "field 'tvDealTitle'");
    target.tvDealTitle = finder.castView(view, R.id.tvDealTitle, "field 'tvDealTitle'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvAbout, "field 'tvAbout'");
    target.tvAbout = finder.castView(view, R.id.tvAbout, "field 'tvAbout'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    // cbCollection is both a bound field and a click target, so one lookup serves both: the view
    // is cast into the field, remembered in the unbinder and given a listener.
    view = finder.findRequiredView(source, R.id.cbCollection, "field 'cbCollection' and method 'collection'");
    target.cbCollection = finder.castView(view, R.id.cbCollection, "field 'cbCollection'");
    unbinder.collectionView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on the checkbox reaches collection only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collection();
      }
    });
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.recyclerImage, "field 'recyclerImage'");
    target.recyclerImage = finder.castView(view, R.id.recyclerImage, "field 'recyclerImage'");
    view = finder.findRequiredView(source, R.id.recyclerAbout, "field 'recyclerAbout'");
    target.recyclerAbout = finder.castView(view, R.id.recyclerAbout, "field 'recyclerAbout'");
    view = finder.findRequiredView(source, R.id.panelBuy, "field 'panelBuy'");
    // panelBuy's field is declared as a plain View, so it is stored without a cast.
    target.panelBuy = view;
    view = finder.findRequiredView(source, R.id.groupAbout, "field 'groupAbout'");
    target.groupAbout = finder.castView(view, R.id.groupAbout, "field 'groupAbout'");
    // tvMore, tvDownload and btnBuy have click handlers but no fields, so the unbinder's
    // references are the only way to reach them again to remove their listeners.
    view = finder.findRequiredView(source, R.id.tvMore, "method 'more'");
    unbinder.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    view = finder.findRequiredView(source, R.id.tvDownload, "method 'toGameDetail'");
    unbinder.downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGameDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.btnBuy, "method 'buy'");
    unbinder.buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    return unbinder;
  }

  /**
   * An overridable factory, so a subclass binder can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; bind fills the
   * package-private view fields before it returns.
   */
  protected static class InnerUnbinder<T extends DealDetailActivity> implements Unbinder {
    private T target;

    View collectionView;

    View moreView;

    View downloadView;

    View buyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag: it is nulled after clearing, so a repeated
      // unbind fails fast instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears fields and click listeners in the order they were bound; removing the listeners stops
     * the views from calling back into the activity after unbinding.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.nsvBody = null;
      target.ivIcon = null;
      target.tvGameName = null;
      target.tvGameInfo = null;
      target.ivIos = null;
      target.ivAndroid = null;
      target.tvDate = null;
      target.tvServerName = null;
      target.tvSmallName = null;
      target.tvAccountInfo = null;
      target.tvAudit = null;
      target.tvAuditNote = null;
      target.tvDealTitle = null;
      target.tvDesc = null;
      target.tvAbout = null;
      target.tvPrice = null;
      collectionView.setOnClickListener(null);
      target.cbCollection = null;
      target.tvStatus = null;
      target.recyclerImage = null;
      target.recyclerAbout = null;
      target.panelBuy = null;
      target.groupAbout = null;
      moreView.setOnClickListener(null);
      downloadView.setOnClickListener(null);
      buyView.setOnClickListener(null);
    }
  }
}
