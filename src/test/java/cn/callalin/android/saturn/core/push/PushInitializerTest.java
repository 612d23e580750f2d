/*
 * Checks that a pushed message carrying a topic-publish link opens the publish page. A user is
 * logged in, push handling is initialised, and the message goes straight into PushService's
 * onMessage; NewTopicActivity must then start.
 */
package cn.callalin.android.saturn.core.push;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.push.PushService;
import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicActivity;

@RunWith(RobolectricTestRunner.class)
public class PushInitializerTest extends SaturnTesting {
    @Test
    public void aPushedCommunityLinkOpensItsPageInsteadOfANotification() {
        login("20002", "小美爱开车");
        // Initialisation comes before onMessage, so the message arrives after push handling is
        // already wired up.
        PushInitializer.getInstance().initialize();
        PushService.getInstance().onMessage("发帖", "http://saturn.nav.app.example/topic/publish?topicType=100");
        started(NewTopicActivity.class);
    }
}
