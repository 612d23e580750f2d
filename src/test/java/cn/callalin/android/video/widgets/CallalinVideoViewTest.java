/*
 * Checks the tip shown when playback completes and the full-screen toggle of the video view. The
 * view sits in a plain activity with a 300-pixel-high layout. The first setTipConfig call turns on
 * both the lock tip and the guide tip. The second call turns the lock tip off, so the same tap
 * reaches the guide listener instead.
 */
package cn.callalin.android.video.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.video.R;
import cn.callalin.android.video.manager.PlayState;

@RunWith(RobolectricTestRunner.class)
public class CallalinVideoViewTest {

    /** At the end the lock tip goes before the guide tip and its tap goes to its listener; full screen fills the parent and reports each change once. */
    @Test
    public void endTipsAndFullScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallalinVideoView view = new CallalinVideoView(activity);
        // The width of -1 is MATCH_PARENT. The fixed height of 300 is what exitFullScreen has to
        // restore.
        activity.setContentView(view, new FrameLayout.LayoutParams(-1, 300));
        List<String> taps = new ArrayList<>();
        // With the lock tip on, the label shows the lock title and its action joined by a space,
        // and a tap goes to the lock listener.
        view.setTipConfig(true, true, "完整视频", "去安装", "更多视频", "去看看", v -> taps.add("lock"), v -> taps.add("guide"));
        view.updatePlayState(PlayState.complete);
        TextView state = view.findViewById(R.id.video_state);
        assertEquals("完整视频 去安装", state.getText().toString());
        state.performClick();
        view.setTipConfig(false, true, "完整视频", "去安装", "更多视频", "去看看", v -> taps.add("lock"), v -> taps.add("guide"));
        view.updatePlayState(PlayState.complete);
        state.performClick();
        assertEquals(List.of("lock", "guide"), taps);

        List<Boolean> changes = new ArrayList<>();
        view.setOnFullScreenListener(changes::add);
        view.enterFullScreen();
        // A second enterFullScreen while already in full screen must not notify again, which is
        // why changes holds a single true.
        view.enterFullScreen();
        // In full screen the height becomes MATCH_PARENT (-1).
        assertEquals(-1, view.getLayoutParams().height);
        view.exitFullScreen();
        assertEquals(300, view.getLayoutParams().height);
        assertEquals(List.of(true, false), changes);
    }
}
