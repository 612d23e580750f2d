/*
 * Drives ReplyTopicLayoutActivity through ReplyActivityChooser.launch from a bare host activity. A
 * reply to topic 5002 is typed into android.R.id.edit and sent with android.R.id.button1. The
 * editor must finish, and the comment must later appear among the held comments for that topic.
 * With topic id 0, the editor shows the 参数不全 toast and finishes.
 */
package cn.callalin.android.saturn.core.topic.reply;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.callalin.android.saturn.SaturnTesting;

@RunWith(RobolectricTestRunner.class)
public class ReplyTopicLayoutActivityTest extends SaturnTesting {
    @Test
    public void aSentReplyReachesTheTopicAndClosesTheEditor() {
        login("20002", "小美爱开车");
        ReplyActivityChooser.launch(Robolectric.buildActivity(Activity.class).setup().get(), new ReplyActivityChooser.ReplyParams(5002, 100));
        ReplyTopicLayoutActivity activity = started(ReplyTopicLayoutActivity.class);
        ((EditText) activity.findViewById(android.R.id.edit)).setText("恭喜提车！油耗真低");
        activity.findViewById(android.R.id.button1).performClick();
        // Finishing is checked right after the click and before the comment is awaited, so the
        // editor closes without waiting for the server.
        assertTrue(activity.isFinishing());
        waitFor(() -> held("comments", "content", "恭喜提车！油耗真低") != null);
        assertNotNull(held("comments", "topicId", 5002));
    }

    @Test
    public void aReplyWithoutTopicClosesTheEditor() {
        login("20002", "小美爱开车");
        // A topic id of 0 counts as a missing parameter, so the editor turns the launch down by
        // itself.
        ReplyActivityChooser.launch(Robolectric.buildActivity(Activity.class).setup().get(), new ReplyActivityChooser.ReplyParams(0, 100));
        ReplyTopicLayoutActivity activity = started(ReplyTopicLayoutActivity.class);
        waitFor(() -> ShadowToast.showedToast("参数不全"));
        assertTrue(activity.isFinishing());
    }
}
