/*
 * Connects GameDetailActivity's layout to its view fields and click handlers through ButterKnife's
 * Finder. bind looks up each required view by id in the source and casts it into the matching
 * target field. For six clickable views it also attaches a DebouncingOnClickListener that calls a
 * target method. Those six views are recorded on an InnerUnbinder, which bind returns; its first
 * unbind call nulls the target's view fields and removes the listeners, and any later call throws.
 */
package com.eltavel.yxhz.module.game;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;

public class GameDetailActivity$$ViewBinder<T extends GameDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any view is looked up so each view that gets a listener can
    // be recorded on it as it is bound; subclasses can override createUnbinder to supply their own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted description
    // names the field in that error; panelTop skips castView because its field is a plain View.
    target.panelTop = (View) finder.findRequiredView(source, R.id.panelTop, "field 'panelTop'");
    target.tvGameName = (TextView) finder.castView(view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvGameName'"), R.id.tvName, "field 'tvGameName'");
    target.toolbar = (Toolbar) finder.castView(view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.ivGameBg = (ImageView) finder.castView(view = (View) finder.findRequiredView(source, R.id.ivGameBg, "field 'ivGameBg'"), R.id.ivGameBg, "field 'ivGameBg'");
    target.ivGameIcon = (ImageView) finder.castView(view = (View) finder.findRequiredView(source, R.id.ivIcon, "field 'ivGameIcon'"), R.id.ivIcon, "field 'ivGameIcon'");
    target.tvGameType = (TextView) finder.castView(view = (View) finder.findRequiredView(source, R.id.tvType, "field 'tvGameType'"), R.id.tvType, "field 'tvGameType'");
    target.tvGameSize = (TextView) finder.castView(view = (View) finder.findRequiredView(source, R.id.tvGameSize, "field 'tvGameSize'"), R.id.tvGameSize, "field 'tvGameSize'");
    target.tvGameTitle = (TextView) finder.castView(view = (View) finder.findRequiredView(source, R.id.tvGameTitle, "field 'tvGameTitle'"), R.id.tvGameTitle, "field 'tvGameTitle'");
    target.appBar = (AppBarLayout) finder.castView(view = (View) finder.findRequiredView(source, R.id.app_bar, "field 'appBar'"), R.id.app_bar, "field 'appBar'");
    target.panelLabel = (LinearLayout) finder.castView(view = (View) finder.findRequiredView(source, R.id.panelLabel, "field 'panelLabel'"), R.id.panelLabel, "field 'panelLabel'");
    // tvCollection is both a field and a click target, so the view is looked up once with a
    // description naming both, then cast for the field and reused for the listener.
    view = (View) finder.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'collection'");
    target.tvCollection = (TextView) finder.castView(view, R.id.tvCollection, "field 'tvCollection'");
    // Kept on the unbinder so unbind can still reach this view to remove its listener after
    // target.tvCollection has been nulled.
    unbinder.collectionView = view;
    // DebouncingOnClickListener suppresses clicks that follow one another too quickly, so a rapid
    // double tap does not call collection() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collection();
      }
    });
    target.tvDownload = (TextView) finder.castView(view = (View) finder.findRequiredView(source, R.id.tvDownload, "field 'tvDownload'"), R.id.tvDownload, "field 'tvDownload'");
    target.pbDownload = (ProgressBar) finder.castView(view = (View) finder.findRequiredView(source, R.id.pbDownload, "field 'pbDownload'"), R.id.pbDownload, "field 'pbDownload'");
    target.viewPager = (ViewPager) finder.castView(view = (View) finder.findRequiredView(source, R.id.vpGameDetail, "field 'viewPager'"), R.id.vpGameDetail, "field 'viewPager'");
    target.tabLayout = (TabLayout) finder.castView(view = (View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    // ivBack has no field on the target, only a handler, so the unbinder holds the only reference
    // this binder keeps.
    view = (View) finder.findRequiredView(source, R.id.ivBack, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ivDownload, "method 'downloadCenter'");
    unbinder.downloadCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadCenter();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ivShare, "method 'share'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvToComment, "method 'toComment'");
    unbinder.toCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComment();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.itemDownload, "method 'download'");
    unbinder.downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    return unbinder;
  }

  /**
   * The returned InnerUnbinder is the object bind fills with views and hands back to the caller.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target plus the six views that carry listeners, from bind until unbind.
   */
  protected static class InnerUnbinder<T extends GameDetailActivity> implements Unbinder {
    private T target;

    View collectionView;

    View backView;

    View downloadCenterView;

    View shareView;

    View toCommentView;

    View downloadView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the null check cannot be skipped: the first call clears the bindings and
     * drops the target, and every later call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Assumes bind completed, since each stored view is dereferenced directly; subclasses
     * overriding this should call it so the listeners are removed.
     */
    protected void unbind(T target) {
      target.panelTop = null;
      target.tvGameName = null;
      target.toolbar = null;
      target.ivGameBg = null;
      target.ivGameIcon = null;
      target.tvGameType = null;
      target.tvGameSize = null;
      target.tvGameTitle = null;
      target.appBar = null;
      target.panelLabel = null;
      // Listeners are removed through the views stored on the unbinder rather than the target's
      // fields, which are being nulled in the same pass.
      collectionView.setOnClickListener(null);
      target.tvCollection = null;
      target.tvDownload = null;
      target.pbDownload = null;
      target.viewPager = null;
      target.tabLayout = null;
      backView.setOnClickListener(null);
      downloadCenterView.setOnClickListener(null);
      shareView.setOnClickListener(null);
      toCommentView.setOnClickListener(null);
      downloadView.setOnClickListener(null);
    }
  }
}
