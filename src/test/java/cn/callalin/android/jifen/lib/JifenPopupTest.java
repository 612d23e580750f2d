/*
 * Drives the coin popups end to end against the local server: JifenTesting.start signs a user in,
 * events go through JifenEventManager, and JifenTesting.next waits for each popup activity the app
 * starts and then builds it. The exercise event leads to a single popup, checked field by field
 * and then closed. The share event leads to a reward popup whose confirm starts an offer screen
 * for a result, and that screen's confirm opens the task centre.
 */
package cn.callalin.android.jifen.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.callalin.android.jifen.lib.data.JifenEvent;
import cn.callalin.android.jifen.lib.taskcenter.TaskCenterActivity;
import cn.callalin.android.jifen.lib.ui.JifenDialogActivity;
import cn.callalin.android.jifen.lib.ui.JifenMultipleDialogActivity;
import cn.callalin.android.jifen.lib.ui.view.MultiplePopActivity;

@RunWith(RobolectricTestRunner.class)
public class JifenPopupTest {

    /**
     * Reads a view's text by casting it to TextView, so an id that points at another kind of view
     * fails the test with a ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A coin event shows its popup; a reward popup offers more coins for sharing. */
    @Test
    public void eventsShowTheirCoinPopups() {
        Application app = JifenTesting.start();
        JifenEventManager.getInstance().registerEvent("do_exercise");
        JifenEventManager.getInstance().registerEvent("share_app");

        JifenEventManager.getInstance().postEvent(new JifenEvent("do_exercise"));
        // While it waits, next discards any started activity of another class, so only a
        // JifenDialogActivity is accepted here.
        JifenDialogActivity coins = JifenTesting.next(app, JifenDialogActivity.class);
        assertEquals("完成一次练习", text(coins, R.id.title));
        assertEquals("获得5个金币", text(coins, R.id.score));
        assertEquals("今日已完成1/5次", text(coins, R.id.pop_msg));
        assertEquals("继续练习", text(coins, R.id.confirm));
        coins.findViewById(R.id.pop_close).performClick();
        assertTrue(coins.isFinishing());

        JifenEventManager.getInstance().postEvent(new JifenEvent("share_app"));
        JifenMultipleDialogActivity reward = JifenTesting.next(app, JifenMultipleDialogActivity.class);
        assertEquals("获得10个金币", text(reward, R.id.score));
        reward.findViewById(R.id.confirm).performClick();
        // The offer is started for a result, so it is read from the reward activity's own shadow
        // rather than the application's, and request code 1000 is checked.
        ShadowActivity.IntentForResult offer = shadowOf(reward).getNextStartedActivityForResult();
        assertEquals(1000, offer.requestCode);
        // Built by hand from the captured intent, because Robolectric records the start but does
        // not launch the activity.
        MultiplePopActivity share = Robolectric.buildActivity(MultiplePopActivity.class, offer.intent).setup().get();
        assertEquals("把题库分享给好友，再得10金币", text(share, R.id.pop_msg));
        share.findViewById(R.id.confirm).performClick();
        JifenTesting.next(app, TaskCenterActivity.class);
        assertTrue(share.isFinishing());
    }
}
