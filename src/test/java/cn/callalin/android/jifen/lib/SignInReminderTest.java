/*
 * Checks the sign-in reminder's whole loop. Building SignInActivity is enough to have an alarm
 * scheduled for 08:30, later than now. Firing that alarm's broadcast by hand posts a notification
 * whose tap reopens the page, marked as coming from a notification. Unchecking the page's switch
 * then cancels the alarm and clears the stored setting. The same ShadowAlarmManager is read before
 * and after, so the cancel can be seen.
 */
package cn.callalin.android.jifen.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import cn.callalin.android.jifen.lib.signin.SignInActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInReminderTest {

    /** The reminder switch arms an 08:30 alarm; its broadcast posts a notification that opens the page. */
    @Test
    public void reminderAlarmPostsTheNotificationAndTheSwitchCancelsIt() {
        Application app = JifenTesting.start();
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class, new Intent(app, SignInActivity.class)).setup().get();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The trigger must lie in the future, so once 08:30 has passed today the alarm is expected
        // on a later day.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());

        // Robolectric never fires alarms itself, so the PendingIntent's saved intent is broadcast
        // directly and the main looper is idled to run the receiver.
        app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0x1234);
        assertEquals("签到提醒", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SignInActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("__extra_is_from_notification_", false));
        // After the alarm fires, exactly one alarm remains scheduled, not zero and not two.
        assertEquals(1, alarms.getScheduledAlarms().size());

        ((CompoundButton) page.findViewById(R.id.jifen_sign_in_notification)).setChecked(false);
        assertNull(alarms.getNextScheduledAlarm());
        assertFalse(JifenSettings.isSignInNotifyEnabled());
    }
}
