/*
 * Checks what happens when a video that cannot be decoded is played while on mobile data. The test
 * builds the video view in an activity, points it at a URL on the local server, and plays it. It
 * then accepts the prompt that opens, pumps the main looper until the view reports the error
 * state, and checks the retry count and the text shown on the state label.
 */
package cn.callalin.android.video.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.video.R;
import cn.callalin.android.video.VideoEntity;
import cn.callalin.android.video.widgets.CallalinVideoView;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PlaybackManagerTest {
    /**
     * Holds the base URL from LocalServer.start. It is set once for the whole class in
     * startServer.
     */
    private static String server;

    @BeforeClass
    public static void startServer() {
        server = LocalServer.start();
    }

    @Test
    public void onMobileDataTheUserIsAskedAndASourceTheDecoderCannotReadFailsAfterThreeTries() {
        // The config is set up before the view is built.
        CallalinConfig.init(RuntimeEnvironment.getApplication(), false);
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        CallalinVideoView view = new CallalinVideoView(activity);
        activity.setContentView(view);
        VideoEntity entity = new VideoEntity();
        // The URL leads to a list endpoint on the local server. The test relies on this source
        // failing to play as video.
        entity.url = server + "/api/open/video/get-video-list.htm?idList=101";
        view.setVideoData(Collections.singletonList(entity), null, "试驾", 1, 90);
        view.play();
        // The latest dialog is the prompt shown before playback on mobile data. Pressing its
        // positive button is what makes isMobilePlayAllowed return true.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlaybackManager.isMobilePlayAllowed());
        // Runs up to 500 rounds, each advancing the looper by 20 ms and sleeping 20 ms of real
        // time, which is about ten seconds at most. It stops as soon as the view is in the error
        // state.
        for (int i = 0; i < 500 && view.getState() != PlayState.error; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        assertEquals(PlayState.error, view.getState());
        // Assumes the view's manager is the first entry in the static managers list.
        assertEquals(3, PlaybackManager.managers.get(0).retryCount);
        assertEquals("播放失败，点击重试", ((TextView) view.findViewById(R.id.video_state)).getText().toString());
    }
}
