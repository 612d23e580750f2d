/*
 * Exercises TopicDetailMoreMenu for a topic's author and for another reader. The show helper
 * builds a minimal topic and opens the menu against a TopicDetailDataService for the same topic.
 * The tests then click entries found by their visible text in the pop-up's content view. On the
 * author path, deleting through a confirm dialog must send a local broadcast, remove the held
 * record and finish the activity. On the reader path there is no delete entry, and favouriting
 * succeeds while the record stays.
 */
package cn.callalin.android.saturn.core.refactor.detail.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;
import cn.callalin.android.saturn.core.refactor.detail.data.TopicDetailDataService;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;
import cn.callalin.android.saturn.sdk.model.UserSimpleJsonData;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailMoreMenuTest extends SaturnTesting {
    /**
     * Only the topic id and the author's user id are filled in. The tests pick the author's or a
     * reader's menu by making authorId equal to or different from the logged-in id.
     */
    private TopicDetailMoreMenu show(Activity activity, long topicId, String authorId) {
        TopicDetailJsonData topic = new TopicDetailJsonData();
        topic.setTopicId(topicId);
        UserSimpleJsonData author = new UserSimpleJsonData();
        author.setUserId(authorId);
        topic.setAuthor(author);
        TopicDetailMoreMenu menu = new TopicDetailMoreMenu();
        menu.show(activity, topic, new TopicDetailDataService(new TopicDetailParams(topicId, 0)));
        return menu;
    }

    @Test
    public void theWriterDeletesTheirTopicAndEveryListHearsOfIt() {
        login("20001", "老司机阿强");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Long> deleted = new ArrayList<>();
        // The receiver is registered before the menu opens, so the deletion broadcast cannot be
        // missed. It records the __topic_id__ extra, or 0 if the extra is absent.
        CallalinConfig.getLocalBroadcastManager().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                deleted.add(intent.getLongExtra("__topic_id__", 0));
            }
        }, new IntentFilter(TopicDetailMoreMenu.ACTION_TOPIC_DELETED));
        TopicDetailMoreMenu menu = show(activity, 5002, "20001");
        text(menu.getPopMenu().getContentView(), "删除").performClick();
        // The 删除 entry is followed by a confirmation dialog, and its positive button is clicked to
        // go ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> held("topics", "topicId", 5002) == null && deleted.contains(5002L));
        // Deleting from the detail menu is expected to close the hosting activity as well.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReaderMayFavouriteButNotDelete() {
        login("20002", "小美爱开车");
        TopicDetailMoreMenu menu = show(Robolectric.buildActivity(Activity.class).setup().get(), 5002, "20001");
        // The user is logged in as 20002 while the author is 20001, so the 删除 entry must be absent
        // and text returns null.
        assertNull(text(menu.getPopMenu().getContentView(), "删除"));
        text(menu.getPopMenu().getContentView(), "收藏").performClick();
        waitFor(() -> "收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Favouriting must leave the topic record in place, unlike deletion.
        assertNotNull(held("topics", "topicId", 5002));
    }
}
