/*
 * Walks a sign-in session against the local server's JifenEndpoints, whose signed dates and coin
 * count the test reads directly. Opening SignInActivity signs today in and raises a score popup.
 * After the page's 7-day strip loads, tapping the oldest day asks to spend coins on a late
 * sign-in. Confirming it records that date, takes the coins and lengthens the streak shown.
 */
package cn.callalin.android.jifen.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.time.LocalDate;

import cn.callalin.android.jifen.lib.signin.SignInActivity;
import cn.callalin.android.jifen.lib.signin.mvp.view.SignDayItemView;
import cn.callalin.android.jifen.lib.ui.JifenSignTaskDialogActivity;
import localserver.JifenEndpoints;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opening the page signs today in; a missed day is signed late for twice its score. */
    @Test
    public void signInOnOpeningThenSignAMissedDayLate() {
        Application app = JifenTesting.start();
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class, new Intent(app, SignInActivity.class)).setup().get();
        JifenSignTaskDialogActivity popup = JifenTesting.next(app, JifenSignTaskDialogActivity.class);
        // The popup's score is filled in only after the server answers, so the test polls for
        // "+10" before reading the server state.
        JifenTesting.waitFor(() -> "+10".equals(text(popup, R.id.score)));
        assertTrue(JifenEndpoints.signed.contains(LocalDate.now()));
        // Today's sign-in leaves 130 coins; the late sign-in below takes 10, leaving 120.
        assertEquals(130, JifenEndpoints.coins);

        // Moves the main looper clock on by 1.5 s, so delayed work on the page runs before the
        // strip is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        LinearLayout days = page.findViewById(R.id.jifen_sign_in_days);
        JifenTesting.waitFor(() -> days.getChildCount() == 7 && "连续签到3天".equals(text(page, R.id.jifen_serial_days)));
        assertEquals("今日已签到", text(page, R.id.jifen_sign_in_status));
        // Today sits at index 3 of the seven days, so child 0 is the date three days back, which
        // is the one checked as signed at the end.
        assertEquals("今天", ((SignDayItemView) days.getChildAt(3)).getDate().getText().toString());

        ((SignDayItemView) days.getChildAt(0)).getIconContainer().performClick();
        AlertDialog redo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("补签需要消耗10金币，确定补签吗？", shadowOf(redo).getMessage().toString());
        redo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JifenTesting.waitFor(() -> JifenEndpoints.coins == 120);
        assertTrue(JifenEndpoints.signed.contains(LocalDate.now().minusDays(3)));
        JifenTesting.waitFor(() -> "连续签到5天".equals(text(page, R.id.jifen_serial_days)));
    }
}
