/*
 * Drives OwnerNewTopicActivity through its publish, reward, picture, voice and draft paths. open
 * builds params for a topic type and redirect, starts the editor, and skips other activities
 * queued before it. It then points the shared activity field at the newly set-up editor, so write
 * and pick act on the latest one. Results are checked through held records, the score inside a
 * topic's extraData, and DraftDb. Controllers are collected so close can destroy the ones still
 * alive.
 */
package cn.callalin.android.saturn.owners.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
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
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.media.audio.ui.AudioRecordActivity;
import cn.callalin.android.saturn.core.db.DraftDb;
import cn.callalin.android.saturn.core.newly.common.listener.EditTagListener;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

@RunWith(RobolectricTestRunner.class)
public class OwnerNewTopicTest extends SaturnTesting {
    private final List<ActivityController<OwnerNewTopicActivity>> opened = new ArrayList<>();
    private OwnerNewTopicActivity activity;

    private void open(int topicType, OwnerNewTopicParams.RedirectLocation redirect) {
        OwnerNewTopicParams params = new OwnerNewTopicParams(topicType, 0);
        params.redirect = redirect;
        OwnerNewTopicActivity.start(app, params);
        Intent next;
        // Loops over the queued starts, because other activities may be queued ahead of the
        // editor.
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (!OwnerNewTopicActivity.class.getName().equals(next.getComponent().getClassName()));
        opened.add(Robolectric.buildActivity(OwnerNewTopicActivity.class, next).setup());
        activity = opened.get(opened.size() - 1).get();
    }

    /**
     * Fills the given title and a fixed body, so the tests differ only by title.
     */
    private void write(String title) {
        ((EditText) activity.findViewById(android.R.id.title)).setText(title);
        ((EditText) activity.findViewById(android.R.id.text1)).setText("孩子两岁，想装ISOFIX的");
    }

    /**
     * Taps the picture entry, checks the 9-image limit and answers the picker with the single
     * given path.
     */
    private void pick(File picture) {
        text(activity.getWindow().getDecorView(), "图片").performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(9, pick.getIntExtra("image_select_count", 0));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("image_selected", paths));
    }

    @After
    public void close() {
        for (ActivityController<OwnerNewTopicActivity> controller : opened) {
            // Controllers whose activity is already destroyed are skipped.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    @Test
    public void aQuestionGoesOutWithItsPictureTagAndTheRewardChosen() throws Exception {
        login("20003", "SUV控");
        open(105, OwnerNewTopicParams.RedirectLocation.TOPIC);
        View decor = activity.getWindow().getDecorView();
        // Waits for the 50 reward option to appear before choosing 20.
        waitFor(() -> text(decor, "50") != null);
        write("后排能放两个儿童座椅吗");
        text(decor, "20").performClick();
        File picture = new File(app.getCacheDir(), "seat.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        pick(picture);
        // The count text reads "1 / 1" once the single picture has been handled.
        waitFor(() -> "1 / 1".contentEquals(activity.publishFragment().countText.getText()));
        TagDetailJsonData tag = new TagDetailJsonData();
        tag.setTagName("儿童座椅");
        // Adds the tag by dispatching the edit-tag event through TopicDataManager rather than
        // through any picker; the tag then shows as a removable "#tag ×" label.
        TopicDataManager.getInstance().dispatch(new EditTagListener.Event(EditTagListener.EditMode.ADD, Collections.singletonList(tag)));
        assertNotNull(text(decor, "#儿童座椅 ×"));
        text(decor, "发布").performClick();
        waitFor(activity::isFinishing);
        JSONObject topic = held("topics", "title", "后排能放两个儿童座椅吗");
        assertEquals(105, topic.getIntValue("topicType"));
        assertEquals("儿童座椅", held("tags", "tagId", topic.getJSONArray("tagIds").get(0)).getString("tagName"));
        // The chosen reward of 20 is stored as score inside the topic's extraData JSON string.
        assertEquals(20, JSON.parseObject(topic.getString("extraData")).getIntValue("score"));
        assertEquals(1, topic.getJSONArray("images").size());
    }

    @Test
    public void withoutTheRewardRulesTheQuestionPageClosesAndWithoutCoinsNoRewardIsOffered() {
        // Before any login, the reward info cannot be fetched, so the question editor closes with
        // the failure toast.
        open(105, OwnerNewTopicParams.RedirectLocation.TOPIC);
        waitFor(activity::isFinishing);
        assertEquals("获取悬赏信息失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        login("20009", "新手");
        // For a user without enough coins, the editor shows that no reward can be offered;
        // publishing still succeeds and stores score 0.
        open(105, null);
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> text(decor, "金币不足，无法悬赏") != null);
        write("雨刮器有异响怎么办");
        text(decor, "发布").performClick();
        waitFor(() -> activity.isFinishing() && "提问成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, JSON.parseObject(held("topics", "title", "雨刮器有异响怎么办").getString("extraData")).getIntValue("score"));
    }

    @Test
    public void whatIsWrittenAndRecordedStaysADraftAndAPictureThatFailsIsDropped() throws Exception {
        login("20001", "老司机阿强");
        open(100, null);
        write("新车提车作业");
        File notAPicture = new File(app.getCacheDir(), "note.jpg");
        // The .jpg holds plain text, so its upload fails and the draft's image list ends up empty.
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        pick(notAPicture);
        waitFor(() -> "1张图片上传失败".equals(ShadowToast.getTextOfLatestToast()) && activity.publishFragment().draftData.getImageList().isEmpty());
        text(activity.getWindow().getDecorView(), "语音").performClick();
        Intent record = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AudioRecordActivity.class.getName(), record.getComponent().getClassName());
        // The recorder's file_path result becomes the draft's audio path and switches the label to
        // the re-record text.
        shadowOf(activity).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("file_path", "/sdcard/voice.aac"));
        assertNotNull(text(activity.getWindow().getDecorView(), "语音已录制，点击重录"));
        // Going back with content saves a draft holding the title, no images and the recording
        // path.
        activity.onBackPressed();
        waitFor(() -> activity.isFinishing() && "已保存为草稿".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(DraftDb.getInstance().loadTopicDraft(100));
        assertTrue(DraftDb.getInstance().loadTopicDraft(100).getImageList().isEmpty());
        assertEquals("/sdcard/voice.aac", DraftDb.getInstance().loadTopicDraft(100).getDraftEntity().getAudioPath());
        // Reopening type 100 restores the title from that draft.
        open(100, null);
        assertEquals("新车提车作业", ((EditText) activity.findViewById(android.R.id.title)).getText().toString());
    }
}
