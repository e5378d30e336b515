/*
 * Binds a CommentDetailActivity to its layout. bind fills the activity's view fields: the
 * pull-to-refresh container, the list, the title bar, and the header comment's avatar, name, time,
 * text, like and reply-count views. It then attaches click handlers: both like views call like(),
 * while the reply count and both "to comment" views call toComment(). The InnerUnbinder keeps
 * every clicked view so it can drop those listeners, and it nulls the activity's fields.
 */
package com.eltavel.yxhz.module.game;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.ui.CircleImageView;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class CommentDetailActivity$$ViewBinder<T extends CommentDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.civHead = finder.castView(finder.findRequiredView(source, R.id.civHead, "field 'civHead'"), R.id.civHead, "field 'civHead'");
    target.tvNickname = finder.castView(finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'"), R.id.tvNickname, "field 'tvNickname'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    // Some views are both a field and a click target. For these, the looked-up view is stored on
    // the unbinder first and the same instance is cast into the activity field, so one lookup
    // serves both.
    unbinder.ivLike = finder.findRequiredView(source, R.id.ivLike, "field 'ivLike' and method 'like'");
    target.ivLike = finder.castView(unbinder.ivLike, R.id.ivLike, "field 'ivLike'");
    // The debouncing listener filters rapid repeat clicks, so a quick double tap on the like icon
    // leads to a single like() call.
    unbinder.ivLike.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.like();
      }
    });
    unbinder.tvLike = finder.findRequiredView(source, R.id.tvLike, "field 'tvLike' and method 'like'");
    target.tvLike = finder.castView(unbinder.tvLike, R.id.tvLike, "field 'tvLike'");
    unbinder.tvLike.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.like();
      }
    });
    unbinder.tvReplyCount = finder.findRequiredView(source, R.id.tvReplyCount, "field 'tvReplyCount' and method 'toComment'");
    target.tvReplyCount = finder.castView(unbinder.tvReplyCount, R.id.tvReplyCount, "field 'tvReplyCount'");
    unbinder.tvReplyCount.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toComment();
      }
    });
    // tvReplyCount2 is display-only, so it is cast straight into the field with no listener and no
    // unbinder copy.
    target.tvReplyCount2 = finder.castView(finder.findRequiredView(source, R.id.tvReplyCount2, "field 'tvReplyCount2'"), R.id.tvReplyCount2, "field 'tvReplyCount2'");
    // ivToComment and tvToComment have no field on the activity. The unbinder's reference is the
    // only one kept, and unbind needs it to clear their listeners.
    unbinder.ivToComment = finder.findRequiredView(source, R.id.ivToComment, "method 'toComment'");
    unbinder.ivToComment.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toComment();
      }
    });
    unbinder.tvToComment = finder.findRequiredView(source, R.id.tvToComment, "method 'toComment'");
    unbinder.tvToComment.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toComment();
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an unbinder that clears further bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommentDetailActivity> implements Unbinder {
    private T target;

    View ivLike;
    View tvLike;
    View tvReplyCount;
    View ivToComment;
    View tvToComment;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every view that received a listener in bind has it set to null here, so no clicked view
     * keeps a reference to the activity through its listener. Display-only views are simply
     * dropped from the activity's fields.
     */
    protected void unbind(T target) {
      target.refresh = null;
      target.recycler = null;
      target.titleBar = null;
      target.civHead = null;
      target.tvNickname = null;
      target.tvTime = null;
      target.tvContent = null;
      ivLike.setOnClickListener(null);
      target.ivLike = null;
      tvLike.setOnClickListener(null);
      target.tvLike = null;
      tvReplyCount.setOnClickListener(null);
      target.tvReplyCount = null;
      target.tvReplyCount2 = null;
      ivToComment.setOnClickListener(null);
      tvToComment.setOnClickListener(null);
    }
  }
}
