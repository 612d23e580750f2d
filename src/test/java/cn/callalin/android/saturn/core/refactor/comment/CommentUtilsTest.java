/*
 * Two Robolectric checks of comment flows for a logged-in user. Deleting reply 7001 of topic 5001
 * must remove it from the held comment records and also reach a callback registered through
 * CommentEventDispatcher. A reply launched in append mode for question 5003 must reach the
 * AskAppendManager listener's onPublishSuccess with that topic id.
 */
package cn.callalin.android.saturn.core.refactor.comment;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.topic.reply.ReplyActivityChooser;
import cn.callalin.android.saturn.core.topic.reply.ReplyTopicLayoutActivity;

@RunWith(RobolectricTestRunner.class)
public class CommentUtilsTest extends SaturnTesting {
    @Test
    public void aDeletedReplyLeavesTheServerAndTheListsHearOfIt() {
        login("20001", "老司机阿强");
        Robolectric.buildActivity(Activity.class).setup();
        List<Long> events = new ArrayList<>();
        // The dispatcher is built but never stored. Its lambda records each commentId it is given,
        // so events.contains(7001L) proves the callback fired.
        new CommentEventDispatcher((commentId, state) -> events.add(commentId));
        CommentUtils.deleteComment(7001, 5001);
        // Server-side removal and the callback are awaited in one condition because either may
        // land later. 7001L is a Long so that it matches the boxed list elements.
        waitFor(() -> held("comments", "commentId", 7001) == null && events.contains(7001L));
    }

    @Test
    public void anAdditionToAQuestionTellsTheAskPage() {
        login("20003", "SUV控");
        // A one-element array lets the anonymous listener write its result, because a local
        // captured by an inner class must be effectively final.
        long[] appended = {0};
        new AskAppendManager().setListener(new AskAppendManager.AskAppendListener() {
            public void onPublishSuccess(long topicId) {
                appended[0] = topicId;
            }

            public void onFail() {
            }
        });
        ReplyActivityChooser.ReplyParams params = new ReplyActivityChooser.ReplyParams(5003, 105);
        // setAppend(true) makes this reply an addition to question 5003, which is the case this
        // test expects to end in onPublishSuccess.
        params.setAppend(true);
        ReplyActivityChooser.launch(Robolectric.buildActivity(Activity.class).setup().get(), params);
        ReplyTopicLayoutActivity reply = started(ReplyTopicLayoutActivity.class);
        ((EditText) reply.findViewById(android.R.id.edit)).setText("补充：车是2019款");
        reply.findViewById(android.R.id.button1).performClick();
        waitFor(() -> appended[0] == 5003);
    }
}
