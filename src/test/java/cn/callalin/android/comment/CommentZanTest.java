/*
 * Robolectric tests of a comment row's like ("zan") button and its reply preview, run against
 * LocalServer. setUp starts the server, resets the config, signs out and inflates a fresh
 * CommentItemView. Each test binds that view through CommentItemPresenter. A like changes the
 * shown count at once, and the tests then read the server's stored count for comment 1 from
 * AccountShareEndpoints.zanCounts. The shared config is held by the bound model, so changing it
 * after binding still takes effect, as the second test relies on.
 */
package cn.callalin.android.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.comment.reform.CommentManager;
import cn.callalin.android.comment.reform.data.AuthorJsonData;
import cn.callalin.android.comment.reform.data.CommentConfig;
import cn.callalin.android.comment.reform.data.CommentJsonData;
import cn.callalin.android.comment.reform.mvp.model.CommentItemModel;
import cn.callalin.android.comment.reform.mvp.model.CommentReplyModel;
import cn.callalin.android.comment.reform.mvp.view.CommentItemView;
import cn.callalin.android.comment.reform.presenter.CommentItemPresenter;
import cn.callalin.android.core.config.CallalinConfig;
import comment.android.mucang.cn.comment_core.R;
import localserver.AccountShareEndpoints;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class CommentZanTest {
    private CommentItemView view;
    private final CommentConfig config = new CommentConfig();

    @Before
    public void setUp() {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        CallalinConfig.init(app, false);
        AccountManager.getInstance().logout();
        view = (CommentItemView) LayoutInflater.from(app).inflate(R.layout.comment__item_view, new FrameLayout(app), false);
    }

    /**
     * Builds a comment with content "内容" plus the id and an author carrying only a nickname. Tests
     * change other fields afterwards.
     */
    private static CommentJsonData comment(long id, int zanCount, String name) {
        CommentJsonData data = new CommentJsonData();
        data.setId(id);
        data.setZanCount(zanCount);
        data.setContent("内容" + id);
        AuthorJsonData author = new AuthorJsonData();
        author.setNickname(name);
        data.setAuthor(author);
        return data;
    }

    /**
     * Position 0 is passed to the model. A new presenter binds the same view each time.
     */
    private CommentItemModel bind(CommentJsonData data) {
        CommentItemModel model = new CommentItemModel(config, data, 0);
        new CommentItemPresenter(view).bind(model);
        return model;
    }

    private String zanText() {
        return view.titleView.zanView.count.getText().toString();
    }

    private static void waitFor(BooleanSupplier done) {
        // The loop runs at most 300 rounds. Each round advances the looper by 50 ms and sleeps 20
        // ms, giving about 6 s of real time for the server to answer.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Taps again while the last request is still finishing, then waits for the server's count. */
    private void tapZanAndWait(int expectedCount) {
        String expected = String.valueOf(expectedCount);
        // The label is checked before each click because a click after it already shows the target
        // would toggle the like back. While it differs, the next poll clicks again.
        waitFor(() -> {
            if (!expected.equals(zanText())) {
                view.titleView.zanView.performClick();
            }
            return expected.equals(zanText());
        });
        // The label can show the target before the request lands, so the wait continues until the
        // server's stored count matches too.
        waitFor(() -> AccountShareEndpoints.zanCounts.get(1L) == expectedCount);
        // A further second of looper time lets UI work posted after the response run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void signedInUserZansAndCancels() {
        AuthUser user = new AuthUser();
        user.setCallalinId("10001");
        AccountManager.getInstance().loginSucceed(user);
        bind(comment(1, 5, "小李"));
        // The bound count comes straight from the comment data, 5.
        assertEquals("5", zanText());

        tapZanAndWait(6);
        assertEquals("6", zanText());
        // A like marks the icon as selected, and cancelling it clears the mark.
        assertTrue(view.titleView.zanView.image.isSelected());

        tapZanAndWait(5);
        assertEquals("5", zanText());
        assertFalse(view.titleView.zanView.image.isSelected());
    }

    @Test
    public void failedZanRollsBackAndShowsTheServersWord() {
        CommentItemModel model = bind(comment(1, 5, "小李"));
        view.titleView.zanView.performClick();
        // The count rises to 6 before any answer, as an optimistic update.
        assertEquals("6", zanText());
        // "请先登录" (please sign in first) is the server's refusal, shown as a toast.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the refusal the count returns to 5, the comment can be liked again, and the server
        // still holds 5.
        assertEquals("5", zanText());
        assertTrue(model.data.isZanable());
        assertEquals(5, (int) AccountShareEndpoints.zanCounts.get(1L));

        AuthUser user = new AuthUser();
        user.setCallalinId("10002");
        AccountManager.getInstance().loginSucceed(user);
        // The config is changed after binding, and the bound model sees it on the next click.
        config.setCanCancelZan(false);
        tapZanAndWait(6);
        view.titleView.zanView.performClick();
        // A single idle is enough, since the refusal "已经赞过了，不能取消哦" (already liked, cannot be
        // withdrawn) comes from the config and not from the server. The count stays at 6.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已经赞过了，不能取消哦", ShadowToast.getTextOfLatestToast());
        assertEquals("6", zanText());
    }

    @Test
    public void replyPreviewShowsTwoThenExpandsAndRepliesGoToTheHost() {
        CommentJsonData data = comment(2, 0, "小王");
        List<CommentJsonData> replies = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            replies.add(comment(10 + i, 0, "回复者" + i));
        }
        // The third reply quotes the first, which changes how its text is rendered and whom
        // tapping it replies to.
        replies.get(2).setQuote(replies.get(0));
        data.setReplyList(replies);
        data.setReplyCount(25);
        bind(data);
        assertEquals(View.VISIBLE, view.moreCommentViewContainer.getVisibility());
        assertEquals("查看全部3条回复", view.moreCommentView.getText().toString());
        // A missing third child and a hidden one both count as not shown.
        assertEquals(View.GONE, view.replyListLayout.getChildAt(2) == null ? View.GONE : view.replyListLayout.getChildAt(2).getVisibility());

        view.moreCommentViewContainer.performClick();
        // Tapping the prompt hides it and shows the third reply.
        assertEquals(View.GONE, view.moreCommentViewContainer.getVisibility());
        assertEquals(View.VISIBLE, view.replyListLayout.getChildAt(2).getVisibility());
        List<String> replyTargets = new ArrayList<>();
        CommentManager.getInstance().setReplyCallback(new CommentManager.ReplyCallback() {
            @Override
            public void onReply(CommentReplyModel model) {
                replyTargets.add(model.replyData.getAuthor().getNickname());
            }

            @Override
            public void onShowAllReplies(CommentItemModel model) {
            }
        });
        ((cn.callalin.android.comment.reform.mvp.view.CommentReplyContentViewImpl) view.replyListLayout.getChildAt(2)).contentTextView.performClick();
        view.replyListLayout.getChildAt(1).performClick();
        view.replyTextView.performClick();
        // Tapping the content of the quoting reply targets the quoted author. Tapping the second
        // reply row targets its author, and the row's own reply button targets the comment's
        // author.
        assertEquals("[回复者0, 回复者1, 小王]", replyTargets.toString());
        // A quoting reply is shown as "author 回复 quoted author: " before its content, where 回复
        // means "replies to".
        assertTrue(((cn.callalin.android.comment.reform.mvp.view.CommentReplyContentViewImpl) view.replyListLayout.getChildAt(2))
                .contentTextView.getText().toString().startsWith("回复者2 回复 回复者0: "));
    }
}
