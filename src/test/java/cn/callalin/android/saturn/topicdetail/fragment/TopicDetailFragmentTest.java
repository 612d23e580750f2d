/*
 * Checks the topic detail screen opened through its navigation URL. It covers a topic shown with
 * its replies, the reply editor started when showReply=true, paging of replies, removal of a row
 * from the adapter, and closing when the topic is reported deleted. open() builds the URL with
 * tagId 0 and showReply false and returns the container activity that navigation started. The
 * tests then read the screen through its decor view or through the fragment's adapter.
 */
package cn.callalin.android.saturn.topicdetail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.callalin.android.core.http.KeyValuePair;
import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailCommonCommentViewModel;
import cn.callalin.android.saturn.module.api.TopicApi;
import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.topic.reply.ReplyTopicLayoutActivity;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailFragmentTest extends SaturnTesting {
    public static FragmentContainerActivity open(long topicId) {
        // The assertTrue fails the test at once if navigate returns false, rather than later when
        // no activity has started.
        assertTrue(UrlNavigator.navigate("http://saturn.nav.app.example/topic/detail?topicId=" + topicId + "&tagId=0&showReply=false"));
        return started(FragmentContainerActivity.class);
    }

    @Test
    public void theTopicLinkShowsTheTopicAndItsReplies() {
        FragmentContainerActivity activity = open(5001);
        waitFor(() -> layout(activity) && text(activity.getWindow().getDecorView(), "三分钟就行，慢慢开更好。") != null);
        assertTrue(text(activity.getWindow().getDecorView(), "冬天热车要多久？").isShown());
        assertTrue(text(activity.getWindow().getDecorView(), "1条回复") != null);
        assertTrue(text(activity.getWindow().getDecorView(), "更多").isShown());
        assertFalse("readers get no manage button", text(activity.getWindow().getDecorView(), "管理").isShown());
    }

    @Test
    public void openedForAReplyTheEditorFollowsTheTopic() {
        login("20002", "小美爱开车");
        assertTrue(UrlNavigator.navigate("http://saturn.nav.app.example/topic/detail?topicId=5004&tagId=103&showReply=true"));
        FragmentContainerActivity activity = started(FragmentContainerActivity.class);
        waitFor(() -> layout(activity) && text(activity.getWindow().getDecorView(), "雨刮器怎么换？") != null);
        // showReply=true in the URL leads to ReplyTopicLayoutActivity being started after the
        // topic screen, and it must still be running, not finishing.
        ReplyTopicLayoutActivity reply = started(ReplyTopicLayoutActivity.class);
        assertFalse(reply.isFinishing());
    }

    @Test
    public void repliesComeAPageAtATimeAndFollowOnInOrder() throws Exception {
        login("20002", "小美爱开车");
        // Twelve comments are posted on topic 5003 before its screen opens, so the replies cannot
        // all arrive in one load.
        for (int i = 1; i <= 12; i++) {
            new TopicApi().post("/api/open/comment/publish.htm", Arrays.asList(new KeyValuePair("topicId", "5003"), new KeyValuePair("content", "第" + i + "条")));
        }
        FragmentContainerActivity activity = open(5003);
        TopicDetailFragment fragment = fragment(activity.getSupportFragmentManager(), TopicDetailFragment.class);
        // The adapter count rises from 11 to 13 after one onLoadMore, so two rows are appended.
        // Rows 10 and 12 then hold the tenth and twelfth comments, which shows the new rows follow
        // on in posting order.
        waitFor(() -> fragment.adapter.getItemCount() == 11);
        fragment.onLoadMore();
        waitFor(() -> fragment.adapter.getItemCount() == 13);
        assertEquals("第12条", ((TopicDetailCommonCommentViewModel) fragment.adapter.getData().get(12)).getCommentListJsonData().getContent());
        assertEquals("第10条", ((TopicDetailCommonCommentViewModel) fragment.adapter.getData().get(10)).getCommentListJsonData().getContent());
    }

    @Test
    public void aRowTheAdapterRemovesLeavesTheList() {
        FragmentContainerActivity activity = open(5001);
        TopicDetailFragment fragment = fragment(activity.getSupportFragmentManager(), TopicDetailFragment.class);
        waitFor(() -> layout(activity) && text(activity.getWindow().getDecorView(), "三分钟就行，慢慢开更好。") != null);
        // The last adapter row is taken to be the single reply, and the instanceof check confirms
        // that before it is removed.
        int reply = fragment.adapter.getItemCount() - 1;
        assertTrue(fragment.adapter.getData().get(reply) instanceof TopicDetailCommonCommentViewModel);
        fragment.adapter.getData().remove(reply);
        // Removing from getData alone leaves the RecyclerView showing the old row.
        // notifyItemRemoved tells it to drop that view, after which the reply text is gone from
        // the screen.
        fragment.adapter.notifyItemRemoved(reply);
        waitFor(() -> layout(activity) && text(activity.getWindow().getDecorView(), "三分钟就行，慢慢开更好。") == null);
    }

    @Test
    public void aDeletedTopicClosesItsPage() {
        FragmentContainerActivity activity = open(4999);
        // Topic 4999 must make the screen finish itself and show the deleted toast; the wait needs
        // both to hold together.
        waitFor(() -> activity.isFinishing() && "话题已被删除".equals(ShadowToast.getTextOfLatestToast()));
    }
}
