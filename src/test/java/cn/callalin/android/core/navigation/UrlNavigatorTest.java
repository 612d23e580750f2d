/*
 * Checks the registry that maps link URLs to handlers. setUp registers a handler for the publish
 * path that starts PublishScreen with the link's title query parameter. The tests then drive links
 * through ActivityStarter, UrlNavigator, Navigator and ProtocolNavigator. Started activities are
 * read back from Robolectric's record of intents on the application.
 */
package cn.callalin.android.core.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.callalin.android.core.activity.ActivityStarter;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.protocol.ProtocolNavigator;
import cn.callalin.android.core.webview.HTML5Activity;
import cn.callalin.android.core.webview.HtmlExtra;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlNavigatorTest {

    /**
     * Empty target activity; only its class name is checked in the started intent.
     */
    public static class PublishScreen extends Activity {
    }

    @Before
    public void setUp() {
        CallalinConfig.init(RuntimeEnvironment.getApplication(), true);
        // The handler adds FLAG_ACTIVITY_NEW_TASK because it may be handed the application
        // context, which Android does not let start an activity without a new task. Returning true
        // reports the link as handled.
        UrlNavigator.register("http://saturn.nav.app.example/topic/publish", (context, url) -> {
            Intent intent = new Intent(context, PublishScreen.class)
                    .putExtra("title", Uri.parse(url).getQueryParameter("title"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        });
    }

    @Test
    public void linkOpensTheRegisteredScreenWithItsQuery() {
        // The link differs from the registered one in scheme case, a trailing slash and a query,
        // yet must still match, and the title in its query reaches the extra through the handler.
        assertTrue(ActivityStarter.navigate("HTTP://saturn.nav.app.example/topic/publish/?topicType=100&title=晒晒我的头像挂件"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PublishScreen.class.getName(), started.getComponent().getClassName());
        assertEquals("晒晒我的头像挂件", started.getStringExtra("title"));
        // a link is known by scheme, host and path, as JifenWebFragment asks before navigating
        assertTrue(UrlNavigator.canNavigate("http://saturn.nav.app.example/topic/publish"));
    }

    @Test
    public void unknownLinksAreNotOpenedUnlessWebFallbackIsAsked() {
        assertFalse(UrlNavigator.canNavigate("http://saturn.nav.app.example/no-such-page"));
        // With no registered match and no fallback asked for, navigation reports false and starts
        // nothing.
        assertFalse(Navigator.navigate("http://user.nav.app.example/no-such-page?userId=1"));
        assertFalse(ProtocolNavigator.tryNavigate("not a link", false));
        // With the fallback flag true, an unregistered https link opens HTML5Activity, whose
        // HtmlExtra keeps the original URL under the core extra key.
        assertTrue(UrlNavigator.navigate("https://example.org/page", true));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HTML5Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.org/page", ((HtmlExtra) started.getSerializableExtra("__core__extra_html__")).getOriginUrl());
    }
}
