/*
 * Opens ask topic 5003 as 20001 and checks its TopicDetailCommonView row. Liking sets the count to
 * 1 and selects zanView. Keeping the topic through the 收藏 entry of the 更多 pop-up reveals the
 * favour mark, which starts hidden. After each step, a fresh TopicApi detail fetch must report
 * that the action is no longer available, so the server agrees with the row.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import static cn.callalin.android.saturn.module.topic.detail.presenter.TopicDetailSectionsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.module.topic.detail.item.TopicDetailCommonView;
import cn.callalin.android.saturn.module.api.TopicApi;
import cn.callalin.android.saturn.topicdetail.fragment.TopicDetailFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailKeepTest extends SaturnTesting {
    @Test
    public void aReaderLikesAndKeepsAnAskTopicAndItsRowFollows() throws Exception {
        login("20001", "老司机阿强");
        FragmentContainerActivity activity = TopicDetailFragmentTest.open(5003);
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> layout(activity) && text(decor, "更多") != null);
        // find comes from TopicDetailSectionsTest and returns the first matching view in
        // depth-first order.
        TopicDetailCommonView row = find(decor, TopicDetailCommonView.class);
        assertEquals(View.GONE, row.favor.getVisibility());
        row.zanView.performClick();
        waitFor(() -> "1".contentEquals(row.zanView.getText()));
        assertTrue(row.zanView.isSelected());
        // A fresh detail fetch must no longer offer the like, so the like was stored on the server
        // and not only shown.
        assertFalse(new TopicApi().getTopicDetail(5003, 0, 0).isZanable());
        text(decor, "更多").performClick();
        // The 更多 pop-up is taken as the application's latest popup window, and 收藏 is clicked
        // inside it.
        text(org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow().getContentView(), "收藏").performClick();
        waitFor(() -> row.favor.getVisibility() == View.VISIBLE);
        assertFalse(new TopicApi().getTopicDetail(5003, 0, 0).isFavorable());
        activity.finish();
    }
}
