/*
 * Drives the new-topic editor end to end under Robolectric. Each test opens NewTopicActivity
 * through a navigation link, NewTopicActivity.start or built params. It then types into the
 * editor's fields, taps views by their visible text, and checks the held topic and tag records,
 * toasts, drafts and the next started activity. Every editor is built from the intent the app
 * itself queued, so the launch path is exercised too. Each controller goes into a shared list so
 * closeEditors can pause, stop and destroy it after the test.
 */
package cn.callalin.android.saturn.newtopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.api.data.form.CarForm;
import cn.callalin.android.saturn.core.db.DraftDb;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicActivity;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicParams;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;
import cn.callalin.android.saturn.publish.draft.DraftEditorFragment;
import cn.callalin.android.saturn.topicdetail.fragment.TopicDetailFragment;

@RunWith(RobolectricTestRunner.class)
public class NewTopicEditorTest extends SaturnTesting {
    private final ArrayList<ActivityController<NewTopicActivity>> opened = new ArrayList<>();

    @After
    public void closeEditors() {
        for (ActivityController<NewTopicActivity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** The editor the app was last asked to open. */
    private NewTopicActivity editor() {
        // Takes the next queued started intent and asserts it targets the editor, so a navigation
        // that opened some other screen fails here rather than in a later lookup.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewTopicActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume and makes it visible; the
        // controller is stored before get() so closeEditors can tear it down.
        opened.add(Robolectric.buildActivity(NewTopicActivity.class, intent).setup());
        NewTopicActivity activity = opened.get(opened.size() - 1).get();
        layout(activity);
        return activity;
    }

    /**
     * Starts the editor with explicit params, then builds it from the intent that start queued.
     */
    private NewTopicActivity editor(NewTopicParams params) {
        NewTopicActivity.start(app, params);
        return editor();
    }

    private static EditText input(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Finds the view showing the given text anywhere in the window and clicks it; the assertion
     * message is the text, so a missing label names itself in the failure.
     */
    private static View tap(Activity a, String text) {
        View view = text(a.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        return view;
    }

    /**
     * Delivers only a Back key-down straight to onKeyDown rather than through the window's key
     * dispatch.
     */
    private static void back(Activity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void theJifenLinkPostsTextAndEmojiUnderItsTag() {
        login("20002", "小美爱开车");
        // The link carries topic type 100, a system tag type and name, a title and a content hint;
        // navigate must report it handled, and editor() then picks up the activity it started.
        assertTrue(UrlNavigator.navigate("http://saturn.nav.app.example/topic/publish?topicType=100&systemTagTypes=0&systemTagNames=晒挂件&title=晒晒我的头像挂件&contentHint=写点什么炫耀一下吧"));
        NewTopicActivity activity = editor();
        EditText content = input(activity, android.R.id.text1);
        assertEquals("写点什么炫耀一下吧", content.getHint().toString());
        content.setText("新挂件");
        // Focus and a caret at the end are set so the emoji lands after the typed word, giving the
        // word followed by the emoji.
        content.requestFocus();
        content.setSelection(content.length());
        tap(activity, "表情");
        // Another layout pass comes before tapping the emoji so the views of the newly opened
        // panel can be found.
        layout(activity);
        tap(activity, "😀");
        assertEquals("新挂件😀", content.getText().toString());

        tap(activity, "发布");
        // Waits for both the held topic and the finishing editor, so the upload and the close
        // after publishing have both happened before the checks.
        waitFor(() -> held("topics", "content", "新挂件😀") != null && activity.isFinishing());
        JSONObject topic = held("topics", "content", "新挂件😀");
        assertEquals("晒晒我的头像挂件", topic.getString("title"));
        // The topic stores only tag ids, so its first id is looked up among the held tags to
        // confirm it names the tag from the link.
        assertEquals("晒挂件", held("tags", "tagId", topic.getJSONArray("tagIds").get(0)).getString("tagName"));
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copiedParamsKeepTheirTagAndCarsAndThePublishedTopicOpens() {
        login("20002", "小美爱开车");
        NewTopicParams first = new NewTopicParams.Builder(100, 101).setTagType("1").setTagName("用车交流")
                .setCarList(Collections.singletonList(new CarForm(7, "卡罗拉", null)))
                .setRedirect(NewTopicParams.RedirectLocation.TOPIC).build();
        // Builder(0, 0) values are replaced by copyFrom, and the assertions show tag type, tag
        // name and car list travel with the copy.
        NewTopicParams copy = new NewTopicParams.Builder(0, 0).copyFrom(first).build();
        assertEquals("1", copy.tagType);
        assertEquals("用车交流", copy.tagName);
        assertEquals("卡罗拉", copy.carList.get(0).getCarName());

        NewTopicActivity activity = editor(copy);
        input(activity, android.R.id.text1).setText("周末去哪儿自驾");
        tap(activity, "发布");
        waitFor(() -> held("topics", "content", "周末去哪儿自驾") != null && activity.isFinishing());
        JSONObject topic = held("topics", "content", "周末去哪儿自驾");
        // 101 is the second Builder argument of the original params, and it survives the copy as
        // the topic's first tag id.
        assertEquals(101L, topic.getJSONArray("tagIds").getLongValue(0));
        // With the TOPIC redirect, the next started activity is a fragment container whose
        // arguments carry detail params for the new topic's id.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        Bundle args = next.getBundleExtra("__fragment_args__");
        assertEquals(topic.getLongValue("topicId"), ((TopicDetailParams) args.getSerializable(TopicDetailFragment.EXTRA_PARAMS)).getTopicId());
    }

    @Test
    public void aPictureThatFailsToUploadIsDroppedAndTheOtherIsPublished() throws Exception {
        login("20002", "小美爱开车");
        // One real 8x6 PNG and one file of plain text, so exactly one of the two uploads can fail.
        File good = File.createTempFile("good", ".png"), bad = File.createTempFile("bad", ".png");
        good.deleteOnExit();
        bad.deleteOnExit();
        javax.imageio.ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", good);
        Files.write(bad.toPath(), "not a picture".getBytes());
        NewTopicActivity activity = editor(new NewTopicParams.Builder(100, 0).setDeleteDraft(true).build());

        tap(activity, "图片");
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker is asked for at most 9 images.
        assertEquals(9, picker.getIntExtra("image_select_count", 0));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("image_selected", new ArrayList<>(Arrays.asList(good.getPath(), bad.getPath()))));
        // Three conditions must hold together: the toast reports one failed picture, the image
        // counter reads 1, and no "1 / 2" progress is left on screen, so the bad picture was
        // removed rather than left pending.
        waitFor(() -> "1张图片上传失败".equals(ShadowToast.getTextOfLatestToast()) && "1".contentEquals(((TextView) activity.findViewById(R.id.saturn__draft_image_count)).getText())
                && text(activity.getWindow().getDecorView(), "1 / 2") == null);

        input(activity, android.R.id.text1).setText("新车到了");
        tap(activity, "发布");
        waitFor(() -> held("topics", "content", "新车到了") != null && activity.isFinishing());
        // Only the good picture reaches the published topic.
        assertEquals(1, held("topics", "content", "新车到了").getJSONArray("images").size());
    }

    @Test
    public void anEditorTakenOffBeforeTheNextLayoutAfterPickingPicturesDoesNotCrash() {
        NewTopicActivity activity = editor(new NewTopicParams.Builder(100, 0).setDeleteDraft(true).build());
        tap(activity, "图片");
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A canceled pick is delivered, then the editor fragment is removed synchronously and the
        // main looper is idled 200 ms. Anything the pick scheduled then runs against a fragment
        // with no view, and the test passes if nothing throws.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        DraftEditorFragment page = fragment(activity.getSupportFragmentManager(), DraftEditorFragment.class);
        page.getParentFragmentManager().beginTransaction().remove(page).commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertNull(page.getView());
    }

    @Test
    public void aQuestionNeedsItsTitleAndWhatIsWrittenStaysAsADraftUntilEmptied() {
        login("20002", "小美爱开车");
        // Topic type 105 is used for questions here; publishing with only a body filled in is
        // refused with the missing-question toast.
        NewTopicActivity activity = editor(new NewTopicParams.Builder(105, 0).setDeleteDraft(true).build());
        input(activity, android.R.id.text1).setText("冬天胎压多少合适");
        tap(activity, "发布");
        waitFor(() -> "请输入问题".equals(ShadowToast.getTextOfLatestToast()));
        input(activity, android.R.id.title).setText("胎压问题");
        // Back, with the title now filled in, saves both fields as the draft for type 105.
        back(activity);
        waitFor(() -> "已保存为草稿".equals(ShadowToast.getTextOfLatestToast()));
        // The first editor is destroyed and dropped from opened before reopening, so only one
        // editor is live and the @After hook does not destroy it again.
        opened.remove(0).pause().stop().destroy();

        // No setDeleteDraft here, so the saved draft fills both fields again.
        NewTopicActivity again = editor(new NewTopicParams.Builder(105, 0).build());
        assertEquals("胎压问题", input(again, android.R.id.title).getText().toString());
        assertEquals("冬天胎压多少合适", input(again, android.R.id.text1).getText().toString());
        // Clearing both fields and going back leaves nothing to keep, so no draft remains for type
        // 105 after destroy.
        input(again, android.R.id.title).setText("");
        input(again, android.R.id.text1).setText("");
        back(again);
        opened.remove(0).pause().stop().destroy();
        assertNull(DraftDb.getInstance().loadTopicDraft(105));
    }

    @Test
    public void aTaglessTopicGetsTheSubscribedTagSuggestedWhichATapTakesAway() {
        // A different user from the other tests, for whom a car tag is suggested on a topic opened
        // without a tag.
        login("20001", "老司机");
        NewTopicActivity activity = editor(new NewTopicParams.Builder(100, 0).setDeleteDraft(true).build());
        waitFor(() -> text(activity.getWindow().getDecorView(), "卡罗拉") != null);
        ((View) text(activity.getWindow().getDecorView(), "卡罗拉").getParent()).performClick();
        assertNull(text(activity.getWindow().getDecorView(), "卡罗拉"));

        input(activity, android.R.id.text1).setText("今天洗车了");
        tap(activity, "发布");
        waitFor(() -> held("topics", "content", "今天洗车了") != null && activity.isFinishing());
        assertTrue(held("topics", "content", "今天洗车了").getJSONArray("tagIds").isEmpty());
    }
}
