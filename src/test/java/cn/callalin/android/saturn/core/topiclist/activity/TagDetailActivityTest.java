/*
 * Opens the detail page of tag 102 and checks that its topic list holds exactly topic 5002.
 * Subscribing must flip the button to 已订阅, and reopening the page must still show the subscription
 * along with the counts 1话题 · 2成员. The open helper is shared by both visits, so each visit runs
 * the same list checks.
 */
package cn.callalin.android.saturn.core.topiclist.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.topiclist.fragment.BaseTopicListFragment;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListCommonViewModel;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;

@RunWith(RobolectricTestRunner.class)
public class TagDetailActivityTest extends SaturnTesting {
    private TagDetailActivity open() {
        TagDetailNavigator.openTagDetail(102);
        TagDetailActivity activity = started(TagDetailActivity.class);
        // The list fragment is attached asynchronously, so it is awaited before it is fetched and
        // its adapter read.
        waitFor(() -> fragment(activity.getSupportFragmentManager(), BaseTopicListFragment.class) != null);
        BaseTopicListFragment list = fragment(activity.getSupportFragmentManager(), BaseTopicListFragment.class);
        waitFor(() -> list.adapter.getCount() == 1);
        assertEquals(5002, ((TopicListCommonViewModel) list.adapter.getItem(0)).topicData.getTopicId());
        return activity;
    }

    @Test
    public void theTagPageListsItsTopicsAndASubscriptionIsKept() {
        login("20002", "小美爱开车");
        TagDetailActivity activity = open();
        assertNotNull(text(activity.getWindow().getDecorView(), "卡罗拉"));
        text(activity.getWindow().getDecorView(), "订阅").performClick();
        waitFor(() -> text(activity.getWindow().getDecorView(), "已订阅") != null);
        // The first page is finished before reopening, so the second visit must get its subscribed
        // state from a fresh load rather than from the old view.
        activity.finish();
        TagDetailActivity again = open();
        waitFor(() -> text(again.getWindow().getDecorView(), "已订阅") != null);
        assertNotNull(text(again.getWindow().getDecorView(), "1话题 · 2成员"));
    }
}
