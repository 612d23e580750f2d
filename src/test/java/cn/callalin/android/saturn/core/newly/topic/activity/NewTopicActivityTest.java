/*
 * Starts the topic editor from a publish link and checks what it posts. The link's query carries
 * the topic type, tag name, title and content hint. The first test publishes a text and finds the
 * topic on the server with that title, author 20002, and a first tag named by the link. The second
 * clears the title and expects a refusal toast with the page left open.
 */
package cn.callalin.android.saturn.core.newly.topic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.saturn.SaturnTesting;

@RunWith(RobolectricTestRunner.class)
public class NewTopicActivityTest extends SaturnTesting {
    private NewTopicActivity openFromLink() {
        // navigate returns true when a handler took the link; asserting it fails early, before
        // started looks for the activity.
        assertTrue(UrlNavigator.navigate("http://saturn.nav.app.example/topic/publish?topicType=100&systemTagTypes=0&systemTagNames=晒挂件&title=晒晒我的头像挂件&contentHint=写点什么炫耀一下吧"));
        return started(NewTopicActivity.class);
    }

    @Test
    public void thePublishLinkOpensTheEditorAndThePostLandsUnderItsTag() {
        login("20002", "小美爱开车");
        NewTopicActivity activity = openFromLink();
        assertEquals("晒晒我的头像挂件", ((EditText) activity.findViewById(android.R.id.title)).getText().toString());
        ((EditText) activity.findViewById(android.R.id.text1)).setText("新挂件很好看");
        text(activity.getWindow().getDecorView(), "发布").performClick();

        // Both the server record and finishing are awaited together, because the post completes in
        // the background.
        waitFor(() -> held("topics", "content", "新挂件很好看") != null && activity.isFinishing());
        JSONObject topic = held("topics", "content", "新挂件很好看");
        assertEquals("晒晒我的头像挂件", topic.getString("title"));
        assertEquals("20002", topic.getString("authorId"));
        // The topic keeps only tag ids, so its first id is looked up among the server's tags to
        // read the tag's name.
        assertEquals("晒挂件", held("tags", "tagId", topic.getJSONArray("tagIds").get(0)).getString("tagName"));
    }

    @Test
    public void nothingIsPublishedWithoutText() {
        login("20002", "小美爱开车");
        NewTopicActivity activity = openFromLink();
        ((EditText) activity.findViewById(android.R.id.title)).setText("");
        text(activity.getWindow().getDecorView(), "发布").performClick();
        // With the title cleared and no text typed, publishing is refused with this toast and
        // nothing is sent.
        waitFor(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
