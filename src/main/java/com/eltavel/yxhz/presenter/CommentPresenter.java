/*
 * Forwards comment actions for a game to the inherited model. Posting, liking and unliking
 * subscribe with handlerResult(), while the two paged list calls use handlerContent(). Nothing is
 * stored between calls.
 */
package com.eltavel.yxhz.presenter;

import com.eltavel.yxhz.common.base.BasePresenter;
import com.eltavel.yxhz.common.base.view.BindDataView;

public class CommentPresenter extends BasePresenter {
    public CommentPresenter(BindDataView view) {
        super(view);
    }

    public void comment(String gameId, String text, String commentId, String parentId) {
        model.comment(gameId, text, commentId, parentId).subscribe(handlerResult());
    }

    /**
     * Top-level comments use the same list request with a null commentId; commentList passes a
     * real comment id in that position instead.
     */
    public void commentListRoot(String gameId, int page) {
        model.commentList(gameId, null, page).subscribe(handlerContent());
    }

    public void commentList(String gameId, String commentId, int page) {
        model.commentList(gameId, commentId, page).subscribe(handlerContent());
    }

    public void commentLike(String gameId, String commentId, String commentPid) {
        model.commentLike(gameId, commentId, commentPid).subscribe(handlerResult());
    }

    public void commentLikeCancel(String gameId, String commentId, String commentPid) {
        model.commentLikeCancel(gameId, commentId, commentPid).subscribe(handlerResult());
    }

}
