/*
 * Checks sections of the topic detail page for several topics: a two-car PK vote, a closed vote, a
 * reward line, and the follow button as seen by a reader and by the writer. Each test opens the
 * topic with TopicDetailFragmentTest.open, waits for layout and a known text, then finds the
 * section view by class and reads its getters or fields. Where server state matters, a direct
 * TopicSectionApi or TopicApi call confirms it.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.refactor.detail.data.TopicSectionApi;
import cn.callalin.android.saturn.core.refactor.detail.view.TopicDetailPKTwoView;
import cn.callalin.android.saturn.core.refactor.detail.view.TopicDetailWebMiscView;
import cn.callalin.android.saturn.module.api.TopicApi;
import cn.callalin.android.saturn.topicdetail.fragment.TopicDetailFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailSectionsTest extends SaturnTesting {
    /**
     * Depth-first, pre-order search: the root itself is tested first, then each child in index
     * order, and the first match or null is returned. The ViewGroup check sits in the loop
     * condition, so a plain View ends the loop at once.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aPkTopicTakesTheReadersVoteAndShowsTheCount() throws Exception {
        login("20003", "SUV控");
        FragmentContainerActivity activity = TopicDetailFragmentTest.open(5101);
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> layout(activity) && text(decor, "2人参与投票") != null);
        TopicDetailPKTwoView pk = find(decor, TopicDetailPKTwoView.class);
        assertEquals("需求：10-15万  油耗低，空间大", pk.getDemandView().getText().toString());
        assertEquals("9.98-14.98万", pk.getCarPriceRight().getText().toString());
        // Before this reader votes, 2 people have voted and the left percentage stays invisible.
        assertEquals(View.INVISIBLE, pk.getVotePercentLeft().getVisibility());
        pk.getVoteButtonRight().performClick();
        waitFor(() -> layout(activity) && text(decor, "3人参与投票") != null);
        // After this vote 3 people have voted and the right option holds 1 of them, which is shown
        // as 34% rather than 33%.
        assertEquals("(1票) 34%", pk.getVotePercentRight().getText().toString());
        assertEquals(View.VISIBLE, pk.getCarSelectedRight().getVisibility());
        // Once a vote is cast, the other option's button is disabled.
        assertFalse(pk.getVoteButtonLeft().isEnabled());
        // The server records option 3002 as this user's vote.
        assertEquals(3002, new TopicSectionApi().getCarVote(5101).getUserCarVoteResult().getCarVoteOptionId());
        activity.finish();
    }

    @Test
    public void aClosedVoteShowsItsResultsToAnyoneAndTakesNoVote() throws Exception {
        // Nobody is logged in here, yet the closed vote still shows its results.
        FragmentContainerActivity activity = TopicDetailFragmentTest.open(5102);
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> layout(activity) && text(decor, "1人参与投票") != null);
        TopicDetailPKTwoView pk = find(decor, TopicDetailPKTwoView.class);
        assertFalse(pk.getVoteButtonRight().isEnabled());
        assertEquals("(1票) 100%", pk.getVotePercentRight().getText().toString());
        assertEquals("暂无报价", pk.getCarPriceRight().getText().toString());
        login("20003", "SUV控");
        // The vote is tried straight through the API after logging in, and its message must be
        // 投票已结束. AssertionError is an Error, not an Exception, so the catch below does not swallow
        // the failure thrown when the vote goes through.
        try {
            new TopicSectionApi().vote(5102, 3003);
            throw new AssertionError("voted");
        } catch (Exception e) {
            assertEquals("投票已结束", e.getMessage());
        }
        activity.finish();
    }

    @Test
    public void aRewardTopicShowsTheRewardsItBrought() {
        FragmentContainerActivity activity = TopicDetailFragmentTest.open(5004);
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> layout(activity) && text(decor, "提额+5.00,  +10") != null);
        // isShown requires the reward line and all its parents to be visible, not merely present
        // in the tree.
        assertTrue(text(decor, "提额+5.00,  +10").isShown());
        activity.finish();
    }

    @Test
    public void theReaderFollowsTheWriterFromTheTopic() throws Exception {
        login("20001", "老司机阿强");
        FragmentContainerActivity activity = TopicDetailFragmentTest.open(5001);
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> layout(activity) && text(decor, "+ 关注") != null);
        text(decor, "+ 关注").performClick();
        // After following, the button reads 已关注 and the misc view's attentionEnabled flag is off.
        waitFor(() -> text(decor, "已关注") != null && !find(decor, TopicDetailWebMiscView.class).attentionEnabled);
        // A follow status of 1 from a fresh fetch confirms the server kept the follow.
        assertEquals(1, new TopicApi().getTopicDetail(5001, 0, 0).getAuthor().getFollowStatus());
        activity.finish();
    }

    @Test
    public void aWriterGetsNoFollowButtonOnTheirOwnTopic() {
        login("20002", "小美爱开车");
        FragmentContainerActivity activity = TopicDetailFragmentTest.open(5001);
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> layout(activity) && find(decor, TopicDetailWebMiscView.class) != null);
        // Logged in as 20002 on topic 5001, the attention button is gone, matching the case of a
        // writer viewing their own topic.
        assertEquals(View.GONE, find(decor, TopicDetailWebMiscView.class).tvAttention.getVisibility());
        activity.finish();
    }
}
