/*
 * Tests the screen that sends pictures from the phone to a computer identified by a scanned token.
 * pickAndUpload() writes a PNG, launches the screen with the token, opens the album from the first
 * grid cell, returns the picture, waits for the sync button to enable and taps it. Each test then
 * checks the resulting toast and what the local server recorded for that token. "pc-7788" is
 * accepted, and "pc-0000" is refused with an expired-code message.
 */
package cn.callalin.android.saturn.owners.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.owners.publish.sweep.upload.UploadImageActivity;
import localserver.SaturnOwnersEndpoints;

@RunWith(RobolectricTestRunner.class)
public class UploadImageTest extends SaturnTesting {
    private UploadImageActivity pickAndUpload(String token) throws Exception {
        File picture = new File(app.getCacheDir(), "car.png");
        // 64×48 so the width reported to the server can be checked as 64.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        UploadImageActivity.launch(app, token);
        UploadImageActivity activity = started(UploadImageActivity.class);
        layout(activity);
        GridView grid = activity.findViewById(R.id.upload_image_container);
        // Building cell 0 with getView and clicking it opens the album picker.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // This screen lets the album select up to 100 images.
        assertEquals(100, pick.getIntExtra("image_select_count", 0));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("image_selected", paths));
        Button sync = activity.findViewById(R.id.btn_sync_2_web);
        // The sync button enables only once a picked picture is in the grid.
        waitFor(sync::isEnabled);
        assertEquals(2, grid.getAdapter().getCount());
        sync.performClick();
        return activity;
    }

    @Test
    public void aPickedPictureIsUploadedAndSentToTheScannedComputer() throws Exception {
        login("20001", "老司机阿强");
        UploadImageActivity activity = pickAndUpload("pc-7788");
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, SaturnOwnersEndpoints.synced("pc-7788").size());
        assertEquals(64, SaturnOwnersEndpoints.synced("pc-7788").getJSONObject(0).getIntValue("width"));
        // After a successful upload the sync button turns off again.
        assertTrue(!((Button) activity.findViewById(R.id.btn_sync_2_web)).isEnabled());
    }

    @Test
    public void anExpiredCodeShowsTheServersWord() throws Exception {
        login("20001", "老司机阿强");
        pickAndUpload("pc-0000");
        waitFor(() -> "二维码已失效，请在电脑上刷新后重新扫码".equals(ShadowToast.getTextOfLatestToast()));
        // A refused token gets no pictures stored.
        assertTrue(SaturnOwnersEndpoints.synced("pc-0000").isEmpty());
    }
}
