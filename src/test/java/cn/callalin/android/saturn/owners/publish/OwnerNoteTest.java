/*
 * Drives the advanced note editor of the new-topic screen from start to publish. open() starts the
 * editor through its public start path, and item() and addPicture() then work on the rows of its
 * note list. The first test fills a title, a text item, a picture and a second text item, then
 * publishes them and checks what the server stored. The second test feeds a file that is not an
 * image and checks that no image item is added. close() runs after every test and tears down
 * whatever open() built.
 */
package cn.callalin.android.saturn.owners.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import cn.callalin.android.album.library.activity.SelectImageActivity;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.base.common.util.PreferenceHelper;
import cn.callalin.android.saturn.owners.publish.advance.model.EditImageModel;
import cn.callalin.android.saturn.owners.publish.editor.EditItemAdapter;

@RunWith(RobolectricTestRunner.class)
public class OwnerNoteTest extends SaturnTesting {
    /**
     * Set only by open(), so it stays null when a test fails before opening and close() then does
     * nothing.
     */
    private ActivityController<OwnerNewTopicActivity> controller;
    private OwnerNewTopicActivity activity;
    private EditNoteFragment note;

    private void open() {
        OwnerNewTopicParams params = new OwnerNewTopicParams(100, 0);
        params.advanced = true;
        OwnerNewTopicActivity.start(app, params);
        Intent next;
        // Skips any other activities started before the editor, so only the editor's intent is
        // built below; if the queue runs out first, next is null and the loop throws.
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (!OwnerNewTopicActivity.class.getName().equals(next.getComponent().getClassName()));
        // setup() runs the activity through create, start and resume, so the fragment and its list
        // exist by the next line.
        controller = Robolectric.buildActivity(OwnerNewTopicActivity.class, next).setup();
        activity = controller.get();
        note = (EditNoteFragment) activity.publishFragment();
        // The editor starts with two rows: the title at position 0 and one text item at position
        // 1, which the tests address as item(0) and item(1).
        waitFor(() -> layout(activity) && note.noteList.getChildCount() == 2);
    }

    /**
     * Lays out first because findViewHolderForAdapterPosition only returns holders for rows that
     * are currently bound; otherwise the cast result is null.
     */
    private EditItemAdapter<?>.Holder item(int position) {
        layout(activity);
        return (EditItemAdapter<?>.Holder) note.noteList.findViewHolderForAdapterPosition(position);
    }

    /** Opens the "+" under the item, picks the picture in the album and waits for the upload. */
    private void addPicture(int under, File picture) {
        // Opening the menu must come before tapping its add-image entry, which is found under the
        // same add-menu view.
        item(under).item.addMenuView.findViewById(R.id.open_menu).performClick();
        item(under).item.addMenuView.findViewById(R.id.add_image).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectImageActivity.class.getName(), pick.getComponent().getClassName());
        // The editor asks the album for up to 9 images at once.
        assertEquals(9, pick.getIntExtra("image_select_count", 0));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // Answers as the album would, with RESULT_OK and the chosen paths under image_selected.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("image_selected", paths));
        // The upload progress view is in the window while the upload runs; its removal means the
        // upload has ended, whether it succeeded or failed.
        waitFor(() -> activity.getWindow().getDecorView().findViewById(R.id.tv_progress_cancel) == null);
    }

    @After
    public void close() {
        // Tests that publish end with the activity finishing, so destroy runs only if it has not
        // already happened.
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aNoteGoesOutAsATopicWithItsTextsAndPictureInOrder() throws Exception {
        login("20001", "老司机阿强");
        open();
        // The guide popup shows on first open; dismissing it stores the guide key as true, and the
        // second test sets that key beforehand so no popup appears.
        PopupWindow guide = shadowOf(app).getLatestPopupWindow();
        assertEquals("点击“+”可在此处添加文字或图片", ((TextView) guide.getContentView().findViewById(R.id.advance_guide_tv)).getText().toString());
        guide.dismiss();
        assertTrue(PreferenceHelper.getBoolean("key_topic_advanced_new_guide", false));
        ((EditText) item(0).item.findView(R.id.edt_title)).setText("自驾川西十日");
        // A six-character title leaves 24 on the counter.
        assertEquals("24", ((TextView) item(0).item.findView(R.id.tv_remain_count)).getText().toString());
        ((EditText) item(1).item.container.getChildAt(0)).setText("第一天到康定");
        File picture = new File(app.getCacheDir(), "kangding.png");
        // A real 40×30 PNG, so the upload can decode and accept it.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        addPicture(1, picture);
        // A picture added under item 1 takes position 2 and pushes later rows down.
        assertTrue(note.items.get(2) instanceof EditImageModel);
        // The "+" under the picture inserts a new text item at position 3.
        item(2).item.addMenuView.findViewById(R.id.open_menu).performClick();
        item(2).item.addMenuView.findViewById(R.id.add_txt).performClick();
        ((EditText) item(3).item.container.getChildAt(0)).setText("第二天翻折多山");
        text(activity.getWindow().getDecorView(), "发布").performClick();
        // Publishing both finishes the editor and shows the success toast, so the test waits for
        // both.
        waitFor(() -> activity.isFinishing() && "发表成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject topic = held("topics", "title", "自驾川西十日");
        // Text items are joined with a newline in order, while the picture goes into images with
        // the URL its model received from the upload.
        assertEquals("第一天到康定\n第二天翻折多山", topic.getString("content"));
        assertEquals(((EditImageModel) note.items.get(2)).url, topic.getJSONArray("images").getString(0));
    }

    @Test
    public void aPictureThatFailsToUploadGetsNoItem() throws Exception {
        PreferenceHelper.putBoolean("key_topic_advanced_new_guide", true);
        login("20001", "老司机阿强");
        open();
        assertNull(shadowOf(app).getLatestPopupWindow());
        File notAPicture = new File(app.getCacheDir(), "note.jpg");
        // Plain text saved under a .jpg name, so the upload fails.
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        addPicture(0, notAPicture);
        waitFor(() -> "1张图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // Still only the title and the starting text item.
        assertEquals(2, note.items.size());
        assertFalse(note.items.get(1) instanceof EditImageModel);
    }
}
