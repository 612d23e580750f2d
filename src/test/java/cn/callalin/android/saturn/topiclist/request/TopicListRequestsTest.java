/*
 * Runs topic list requests directly and compares the topic ids they return, in order. ids()
 * flattens a response's item list into its topic ids. The newest list is read before and after
 * subscribing to tag 201. The ask list for tag 103 is read for each sub-tab and without one.
 */
package cn.callalin.android.saturn.topiclist.request;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.topiclist.data.model.TopicListResponse;
import cn.callalin.android.saturn.sdk.data.AskTagSubTab;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.saturn.sdk.tag.model.SubscribeModel;
import cn.callalin.android.saturn.tag.subscribe.sync.SubscribeListener;
import cn.callalin.android.saturn.tag.subscribe.sync.SubscribeManager;

@RunWith(RobolectricTestRunner.class)
public class TopicListRequestsTest extends SaturnTesting {

    private static List<Long> ids(TopicListResponse response) {
        List<Long> ids = new ArrayList<>();
        // getData() and getItemList() are read without null checks, so a response without data
        // fails the test here with an exception.
        for (TopicListJsonData topic : response.getData().getItemList()) {
            ids.add(topic.getTopicId());
        }
        return ids;
    }

    @Test
    public void theNewestListShowsTheSubscribedTagsTopicsOrEveryTopicWithoutSubscriptions() throws Exception {
        assertEquals("[5005, 5004, 5003, 5002, 5001]", ids(new NewestTopicRequest().build().execute()).toString());
        // A one-element array lets the anonymous listener set a flag that the waitFor lambda
        // reads, since captured locals must be effectively final.
        final boolean[] done = {false};
        SubscribeModel tag = new SubscribeModel();
        tag.id = 201;
        tag.addGroup(1);
        SubscribeManager.getInstance().subscribe(tag, new SubscribeListener() {
            public void onSuccess(List<SubscribeModel> models) {
                done[0] = true;
            }

            public void onException(Exception e) {
            }
        });
        waitFor(() -> done[0]);
        // After the subscription only 5002 and 5001 remain, while the request built with false
        // still returns all five topics.
        assertEquals("[5002, 5001]", ids(new NewestTopicRequest().build().execute()).toString());
        assertEquals(5, ids(new NewestTopicRequest(false).build().execute()).size());
    }

    @Test
    public void askSubTabsListTheTagsSolvedOrUnsolvedQuestions() throws Exception {
        assertEquals("[5004]", ids(new AskListRequest().setTagId(103).setAskTagSubTab(AskTagSubTab.SOLVED).build().execute()).toString());
        assertEquals("[5003]", ids(new AskListRequest().setTagId(103).setAskTagSubTab(AskTagSubTab.UNSOLVED).build().execute()).toString());
        // With no sub-tab but with tag type and name set, both questions come back, solved 5004
        // before unsolved 5003.
        assertEquals("[5004, 5003]", ids(new AskListRequest().setTagId(103).setTagType(1).setTagName("车友问答").build().execute()).toString());
    }
}
