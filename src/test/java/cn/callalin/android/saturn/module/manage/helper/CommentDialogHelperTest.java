/*
 * Exercises the topic management menus on topic 5002 and CommentDialogHelper's request helpers.
 * openDetail opens the topic page, waits for the 管理 entry and makes sure no dialog is showing yet.
 * pick always clicks an item in the latest AlertDialog, so each pick acts on the dialog the
 * previous click opened. The tests cover deleting with a reason, silencing the writer, removing
 * essence, taking the topic off a recommended place, sending only changed tags, and a request
 * refused for a user without rights.
 */
package cn.callalin.android.saturn.module.manage.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.topicdetail.fragment.TopicDetailFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class CommentDialogHelperTest extends SaturnTesting {
    /**
     * This acts on whichever dialog was created last, so calls must follow the order in which the
     * menus open.
     */
    private static void pick(int index) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
    }

    @Test
    public void aTagManagerDeletesATopicWithAReason() {
        login("20003", "SUV控");
        FragmentContainerActivity activity = openDetail(5002);
        text(activity.getWindow().getDecorView(), "管理").performClick();
        // Item 0 of the manage menu, then item 1 of the list that follows, deletes the topic with
        // a reason.
        pick(0);
        pick(1);
        waitFor(() -> held("topics", "topicId", 5002) == null && activity.isFinishing());
    }

    @Test
    public void theServersMenuAndSilencingTheWriter() {
        login("20003", "SUV控");
        FragmentContainerActivity activity = openDetail(5002);
        text(activity.getWindow().getDecorView(), "管理").performClick();
        // Items 1, 2 and 0 of the successive lists walk down to a silencing choice.
        pick(1);
        pick(2);
        pick(0);
        // 6 * 86400000L is six days in milliseconds, so the ban must end later than six days from
        // now.
        waitFor(() -> held("users", "callalinId", "20001").getLongValue("forbidUntil") > System.currentTimeMillis() + 6 * 86400000L);
        assertEquals("广告灌水", held("users", "callalinId", "20001").getString("forbidReason"));
        text(activity.getWindow().getDecorView(), "管理").performClick();
        pick(3);
        // The follow-up menu is awaited until a showing dialog lists 取消精华 as its first item, so
        // pick(0) lands on that entry and not on the manage menu.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems() != null
                && "取消精华".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString()));
        pick(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !held("topics", "topicId", 5002).getBooleanValue("essence"));
    }

    @Test
    public void aManagerTakesATopicOffAPlaceItIsRecommendedTo() {
        login("20001", "老司机阿强");
        FragmentContainerActivity activity = openDetail(5002);
        text(activity.getWindow().getDecorView(), "管理").performClick();
        pick(2);
        // Waiting for the dialog titled 推荐位置 keeps pick(0) from hitting the previous dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "推荐位置".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        pick(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one recommended place remains for 5002, and its product is 卡罗拉车友会.
        assertEquals("卡罗拉车友会", localserver.SaturnOtherEndpoints.recommends(5002).getJSONObject(0).getString("product"));
        assertEquals(1, localserver.SaturnOtherEndpoints.recommends(5002).size());
    }

    @Test
    public void tagEditsSendOnlyTheChangesAndOthersAreRefused() {
        login("20001", "老司机阿强");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageLocationData location = new PageLocationData(PageLocation.topicDetail);
        java.util.List<Long> seen = new java.util.ArrayList<>();
        // The old tags are 102 and 201 and the new ones are 102 and 101, so only 101 is added and
        // 201 deleted. The callback packs them as 101 * 1000 + 201 = 101201.
        CommentDialogHelper.updateTopicTags(activity, 5002, Arrays.asList(tag(102), tag(201)), Arrays.asList(tag(102), tag(101)),
                (added, deleted) -> seen.add(added.iterator().next().getTagId() * 1000 + deleted.iterator().next().getTagId()), location);
        waitFor(() -> seen.contains(101201L));
        // The held topic's tags become exactly [102, 101], in that order.
        assertEquals(Arrays.asList(102L, 101L), held("topics", "topicId", 5002).getJSONArray("tagIds").toJavaList(Long.class));

        // After switching to 20002, the same delete request through requestWithLoading must be
        // refused with 没有管理权限, and 5002 must stay held.
        login("20002", "小美爱开车");
        CommentDialogHelper.requestWithLoading(activity, "删除话题", CommentDialogHelper.managerApi, "/api/open/manage/topic/delete.htm",
                Arrays.asList(new cn.callalin.android.core.http.KeyValuePair("id", "5002"), new cn.callalin.android.core.http.KeyValuePair("reason", "其他")), null);
        waitFor(() -> "没有管理权限".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(held("topics", "topicId", 5002));
    }

    private static TagDetailJsonData tag(long id) {
        TagDetailJsonData tag = new TagDetailJsonData();
        tag.setTagId(id);
        return tag;
    }

    private FragmentContainerActivity openDetail(long topicId) {
        FragmentContainerActivity activity = TopicDetailFragmentTest.open(topicId);
        waitFor(() -> layout(activity) && text(activity.getWindow().getDecorView(), "管理") != null);
        // No dialog may exist before 管理 is clicked, otherwise pick could act on a leftover one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        return activity;
    }
}
