/*
 * Exercises one topic row on a tag's page as user 20002. The row likes topic 5002, opens the reply
 * editor and posts a comment, and asks before removing the topic from favourites. It then opens
 * the topic detail. Topic 5002 is made a favourite first, and the wait confirms the server holds
 * it, so the row starts with its favourite button. Each action is checked both against the
 * server's records, through held and SaturnTagsEndpoints, and against the row's views.
 */
package cn.callalin.android.saturn.common.adapter;

import static cn.callalin.android.saturn.module.topic.detail.presenter.TopicDetailSectionsTest.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.topic.reply.ReplyTopicLayoutActivity;
import cn.callalin.android.saturn.core.topiclist.activity.TagDetailActivity;
import cn.callalin.android.saturn.core.topiclist.mvp.view.TopicListCommonView;
import cn.callalin.android.saturn.core.utils.FavoriteHelper;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import localserver.SaturnTagsEndpoints;

@RunWith(RobolectricTestRunner.class)
public class TopicListAdapterTest extends SaturnTesting {
    @Test
    public void aTagListRowLikesRepliesLeavesTheFavouritesAndOpensItsTopic() {
        login("20002", "小美爱开车");
        FavoriteHelper.favoriteTopic(5002);
        waitFor(() -> "5002".equals(SaturnTagsEndpoints.favoriteIds("20002")));
        TagDetailNavigator.openTagDetail(102);
        // openTagDetail only records an activity start, so the page is built from that intent; the
        // controller is kept to pause and resume it later.
        ActivityController<TagDetailActivity> tagPage = Robolectric.buildActivity(TagDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TagDetailActivity activity = tagPage.get();
        View decor = activity.getWindow().getDecorView();
        // The row appears only after the list loads, and each pass lays the window out so find
        // sees laid-out children.
        waitFor(() -> layout(activity) && find(decor, TopicListCommonView.class) != null);
        TopicListCommonView row = find(decor, TopicListCommonView.class);
        assertEquals("卡罗拉提车一个月", row.getTitle().getText().toString());

        // Read before the click, so the expectation is one more than whatever the server holds; 7
        // before gives "8".
        String liked = String.valueOf(held("topics", "topicId", 5002).getIntValue("zanCount") + 1);
        row.getZanView().performClick();
        waitFor(() -> liked.contentEquals(row.getZanView().getText()));
        assertEquals(liked, held("topics", "topicId", 5002).getString("zanCount"));

        row.getReplyView().performClick();
        ReplyTopicLayoutActivity reply = started(ReplyTopicLayoutActivity.class);
        ((EditText) reply.findViewById(android.R.id.edit)).setText("一个月跑了多少公里？");
        reply.findViewById(android.R.id.button1).performClick();
        waitFor(() -> held("comments", "content", "一个月跑了多少公里？") != null);
        // Sends the tag page through pause and resume after the reply is posted, as going back
        // from the editor would.
        tagPage.pause().resume();

        row.getFavoriteView().performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("5002", SaturnTagsEndpoints.favoriteIds("20002"));
        row.getFavoriteView().performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After confirming, the user's favourite list on the server is empty and the row hides its
        // favourite button.
        assertEquals("", SaturnTagsEndpoints.favoriteIds("20002"));
        assertEquals(View.GONE, row.getFavoriteView().getVisibility());

        row.performClick();
        FragmentContainerActivity detail = started(FragmentContainerActivity.class);
        // The detail counts as loaded when the new comment shows and the server has recorded one
        // view of 5002.
        waitFor(() -> layout(detail) && text(detail.getWindow().getDecorView(), "一个月跑了多少公里？") != null
                && held("topics", "topicId", 5002).getIntValue("viewCount") == 1);
    }
}
