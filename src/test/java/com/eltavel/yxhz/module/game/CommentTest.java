/*
 * Tests two flows on a game's comment page, opened as tab index 1 of the detail screen for game id
 * 1. The first reads the seeded comments, shows that a repeat like is refused, opens a comment's
 * thread, then posts a new comment and finds it in the list. The second likes a comment inside the
 * thread and checks that the thread reloads with the new count while its text stays shown. Each
 * test builds its own AppHost and launches MainActivity before logging in.
 */
package com.eltavel.yxhz.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.GameUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Test
    public void commentsListLikeDetailAndPost() {
        GameUi.clicksOn();
        AppHost host = new AppHost();
        host.launch(com.eltavel.yxhz.module.main.MainActivity.class, new Intent());
        host.login("test01", "123456");
        // The tab extra picks the page index, and fragments.get(1) below reads that same index.
        host.launch(GameDetailActivity.class, new Intent().putExtra(GameDetailActivity.GAME_ID, "1").putExtra("tab", 1));
        host.settle(2000);
        GameDetailActivity detail = (GameDetailActivity) host.current();
        String texts = GameUi.texts(detail.fragments.get(1).getView());
        assertTrue(texts, texts.contains("画面很精美，福利也多！"));

        // test01's like is already counted for this comment, as the second test's count of 2
        // shows, so this tap only gives a toast.
        host.tap("ivLike");
        host.settle(1000);
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());

        assertTrue(GameUi.tapText(host, "画面很精美，福利也多！"));
        assertEquals(CommentDetailActivity.class, host.current().getClass());
        host.settle(1000);
        texts = GameUi.screen(host);
        assertTrue(texts, texts.contains("同感，开服活动很给力"));
        host.back();

        // the bottom bar's "write a comment" (the list rows have a tvToComment of their own)
        android.view.ViewGroup bar = (android.view.ViewGroup) host.find("ivShare").getParent();
        // Only the child of the bar that holds ivShare is clicked, because a plain lookup by
        // tvToComment could reach a list row's copy first.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getId() == com.eltavel.yxhz.R.id.tvToComment) {
                bar.getChildAt(i).performClick();
            }
        }
        host.settle(500);
        assertEquals(CommentAddActivity.class, host.current().getClass());
        // Submitting with no text gives the empty-content toast, and nothing is posted.
        host.tap("tvDone");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        host.type("etContent", "新评论：很好玩");
        host.tap("tvDone");
        host.settle(1500);
        // A successful post closes the add screen back onto the detail screen, and the list is
        // read again through the fragment reference taken earlier.
        assertEquals(GameDetailActivity.class, host.current().getClass());
        host.settle(1000);
        texts = GameUi.texts(detail.fragments.get(1).getView());
        assertTrue(texts, texts.contains("新评论：很好玩"));
    }

    @Test
    public void likeInTheThreadKeepsTheThreadOnScreen() {
        GameUi.clicksOn();
        AppHost host = new AppHost();
        host.launch(com.eltavel.yxhz.module.main.MainActivity.class, new Intent());
        // This account differs from the one used in the first test, so its like is accepted and
        // the count rises.
        host.login("player2", "abc123");
        host.launch(GameDetailActivity.class, new Intent().putExtra(GameDetailActivity.GAME_ID, "1").putExtra("tab", 1));
        host.settle(2000);
        assertTrue(GameUi.tapText(host, "画面很精美，福利也多！"));
        host.settle(1000);
        CommentDetailActivity thread = (CommentDetailActivity) host.current();
        thread.ivLike.performClick();
        host.settle(1500);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // the thread is read again after the like: test01's like and this one
        assertEquals("2", thread.tvLike.getText().toString());
        String texts = GameUi.screen(host);
        assertTrue(texts, texts.contains("画面很精美，福利也多！") && texts.contains("同感，开服活动很给力"));
    }
}
