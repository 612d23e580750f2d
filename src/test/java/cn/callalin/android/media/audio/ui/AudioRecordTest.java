/*
 * Exercises audio recording under Robolectric, where time passes only as the main looper's clock
 * is moved on; hold does that, so a take gets a length. The activity tests follow the
 * tap-to-start, tap-to-stop flow and check the labels, the returned file path and the file size.
 * The widget test records while the button is held, then plays and deletes the take. Recorded
 * files are checked against 44 bytes plus 16000 bytes per whole second.
 */
package cn.callalin.android.media.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.media.R;
import cn.callalin.android.media.audio.AudioRecordResult;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CallalinConfig.init(app, false);
        // Recording needs RECORD_AUDIO, so it is granted before any activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every data source reports a 3000 ms duration, so playback can be prepared without a real
        // media file.
        ShadowMediaPlayer.setMediaInfoProvider(DataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * Advances only the main looper's clock; work scheduled on that looper within the span runs.
     */
    private static void hold(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aTakeStartedAsTheTopicEditorDoesIsReturnedAsTheFilePath() {
        Activity activity = Robolectric.buildActivity(AudioRecordActivity.class,
                new Intent(app, AudioRecordActivity.class)).setup().get();
        assertEquals("点击录音", text(activity, R.id.record_text));
        activity.findViewById(R.id.record_button).performClick();
        assertEquals("点击停止", text(activity, R.id.record_text));
        // 3 s of looper time gives a take shown as 3'' after the stop tap.
        hold(3000);
        activity.findViewById(R.id.record_button).performClick();
        assertEquals("点击播放", text(activity, R.id.record_text));
        assertEquals("3''", text(activity, R.id.audio_time));
        activity.findViewById(R.id.done).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        long size = new File(result.getStringExtra("file_path")).length();
        // For 3 s the file must hold at least 44 + 48000 = 48044 bytes and fewer than 44 + 64000 =
        // 64044, which leaves room for a partial fourth second.
        assertTrue(size >= 44 + 3 * 16000 && size < 44 + 4 * 16000);
    }

    @Test
    public void aTakeUnderOneSecondIsDropped() {
        Activity activity = Robolectric.buildActivity(AudioRecordActivity.class).setup().get();
        activity.findViewById(R.id.record_button).performClick();
        hold(500);
        activity.findViewById(R.id.record_button).performClick();
        // A short idle lets the follow-up to the stop tap run: the too-short toast and the label
        // reset.
        hold(10);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals("点击录音", text(activity, R.id.record_text));
    }

    @Test
    public void theWidgetRecordsWhileHeldThenPlaysAndDeletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioRecordView view = (AudioRecordView) LayoutInflater.from(activity).inflate(R.layout.media__audio_record_view, null);
        AudioRecordResult[] result = new AudioRecordResult[1];
        view.setAudioRecordCallback(r -> result[0] = r);
        TextView label = view.findViewById(R.id.record_text);
        long now = SystemClock.uptimeMillis();
        // The widget reacts to touch rather than clicks, so raw DOWN and UP events whose times are
        // 2000 ms apart are dispatched.
        view.findViewById(R.id.record_button).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        hold(2000);
        view.findViewById(R.id.record_button).dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 0, 0, 0));
        // Holding for 2 s gives an audio time of 2 and a file of 32044 bytes or more, but fewer
        // than 48044.
        assertEquals(2, result[0].getAudioTime());
        assertTrue(result[0].getFileSize() >= 44 + 2 * 16000 && result[0].getFileSize() < 44 + 3 * 16000);
        assertEquals("点击播放", label.getText().toString());
        view.findViewById(R.id.record_button).performClick();
        assertEquals("点击停止", label.getText().toString());
        view.findViewById(R.id.delete).performClick();
        assertEquals("按住录音", label.getText().toString());
        // Delete removes the file at the path the callback reported.
        assertTrue(!new File(result[0].getFilePah()).exists());
    }
}
